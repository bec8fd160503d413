package cn.rongcloud.liveroom.api.interfaces;

import cn.rongcloud.liveroom.api.RCLiveMixType;
import cn.rongcloud.liveroom.api.model.RCLivevideoFinishReason;
import cn.rongcloud.rtc.api.RCRTCConfig;
import cn.rongcloud.rtc.api.RCRTCMixConfig;
import cn.rongcloud.rtc.api.stream.RCRTCInputStream;
import cn.rongcloud.rtc.base.RCRTCMediaType;
import cn.rongcloud.rtc.base.RCRTCVideoFrame;

import io.rong.imlib.model.Message;

import java.util.List;

/**
 * Room events; each has a default, so a caller overrides the ones it needs. The two that answer a value
 * may hand back a replacement; null keeps the engine's own.
 */
public interface RCLiveEventListener {
    /** Round trip to the service, in ms. */
    default void onNetworkStatus(int rtt) {
    }

    default void onFirstRemoteVideoFrame(String userId, String tag) {
    }

    default void onReportFirstFrame(RCRTCInputStream stream, RCRTCMediaType mediaType) {
    }

    /** The seated users changed. */
    default void onLiveVideoUpdate(List<String> userIds) {
    }

    /** The room's entries are ready to read after joining. */
    default void onRoomInfoReady() {
    }

    default void onRoomDestroy() {
    }

    /** A chat room message that is not one of the engine's commands. */
    default void onReceiveMessage(Message message) {
    }

    /** Each camera frame before it is sent; called on the capturing thread. */
    default void onOutputSampleBuffer(RCRTCVideoFrame frame) {
    }

    default RCRTCConfig.Builder onInitRCRTCConfig(RCRTCConfig.Builder builder) {
        return null;
    }

    /** A built-in type with customerType -1, or RCMixTypeDefault with the custom type. */
    default void onRoomMixTypeChange(RCLiveMixType mixType, int customerType) {
    }

    default void onRoomInfoUpdate(String key, String value) {
    }

    /** This user now publishes. */
    default void onLiveVideoStarted() {
    }

    default void onLiveVideoStopped(RCLivevideoFinishReason reason) {
    }

    default void onUserEnter(String userId, int onlineCount) {
    }

    default void onUserExit(String userId, int onlineCount) {
    }

    default void onUserKickOut(String userId, String operatorId) {
    }

    default RCRTCMixConfig onInitMixConfig(RCRTCMixConfig config) {
        return null;
    }
}
