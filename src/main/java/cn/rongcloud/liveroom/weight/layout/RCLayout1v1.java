package cn.rongcloud.liveroom.weight.layout;

/**
 * The layout of RCMixTypeOneToOne: the host full size, the guest's small window over it (cells are added in
 * seat order, so seat 1 lies on top).
 */
public class RCLayout1v1 extends RCLiveDefaultLayout {
}
