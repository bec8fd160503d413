// Stand-in for RongCloud IMKit's input extension manager (io.rong.imkit.conversation.extension.RongExtensionManager):
// keeps the app's extension configuration; the plain conversation screen has no extension panel to apply it to.
package io.rong.imkit.conversation.extension;

public class RongExtensionManager {
    private static final RongExtensionManager instance = new RongExtensionManager();
    private DefaultExtensionConfig extensionConfig;

    public static RongExtensionManager getInstance() {
        return instance;
    }

    public void setExtensionConfig(DefaultExtensionConfig config) {
        extensionConfig = config;
    }
}
