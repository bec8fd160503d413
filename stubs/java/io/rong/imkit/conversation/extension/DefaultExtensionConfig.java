// Stand-in for RongCloud IMKit's input extension configuration base (io.rong.imkit.conversation.extension):
// the plain conversation screen has a text box only, so there is nothing to configure.
package io.rong.imkit.conversation.extension;

public class DefaultExtensionConfig {
}
