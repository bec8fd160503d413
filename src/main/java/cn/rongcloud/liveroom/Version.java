/*
 * Holds the SDK version as a single public string constant.
 */
package cn.rongcloud.liveroom;

/**
 * SDK 版本
 */
public class Version {
    public static final String SDK_VERSION = "2.1.0.8";
}
