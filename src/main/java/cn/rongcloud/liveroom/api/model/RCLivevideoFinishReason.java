package cn.rongcloud.liveroom.api.model;

/**
 * Why this user stopped publishing: it left its seat, the room's layout changed, or its seat was taken.
 */
public enum RCLivevideoFinishReason {
    RCLivevideoFinishReasonLeave, RCLivevideoFinishReasonMix, RCLivevideoFinishReasonKick
}
