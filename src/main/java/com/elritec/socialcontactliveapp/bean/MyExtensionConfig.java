package com.elritec.socialcontactliveapp.bean;

import io.rong.imkit.conversation.extension.DefaultExtensionConfig;

/**
 * The chat screen's input extensions: the defaults.
 */
public class MyExtensionConfig extends DefaultExtensionConfig {
}
