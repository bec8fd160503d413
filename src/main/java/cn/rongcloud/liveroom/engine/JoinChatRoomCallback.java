/*
 * Continues the broadcast start once the chat room join returns. A failure is logged and reported
 * to the caller's callback as a join-room error that wraps the core error code. On success it
 * sends an enter command to the chat room and then joins the RTC room as broadcaster.
 * PublishLiveCallback handles that step and reads engine, room id and callback back through this
 * object.
 */
package cn.rongcloud.liveroom.engine;

import cn.rongcloud.liveroom.api.callback.RCLiveCallback;
import cn.rongcloud.liveroom.api.error.RCError;
import cn.rongcloud.liveroom.api.error.RCLiveError;
import cn.rongcloud.liveroom.utils.VMLog;
import cn.rongcloud.rtc.base.RCRTCLiveRole;

import io.rong.imlib.IRongCoreCallback;
import io.rong.imlib.IRongCoreEnum;
import io.rong.message.CommandMessage;

/**
 * 加入聊天室回调类
 */
class JoinChatRoomCallback extends IRongCoreCallback.OperationCallback {
    /**
     * Read later by PublishLiveCallback and PublishDefaultStreamsCallback through their outer
     * references.
     */
    final String            roomId;
    final RCLiveCallback    callback;
    final LiveEngineImpl engine;

    JoinChatRoomCallback(LiveEngineImpl engine, String roomId,
                         RCLiveCallback callback) {
        this.engine   = engine;
        this.roomId   = roomId;
        this.callback = callback;
    }

    @Override
    public void onError(IRongCoreEnum.CoreErrorCode coreErrorCode) {
        VMLog.e("RCLiveEngineImpl", "begin#joinChatRoom#onFailed: ",coreErrorCode);
        LiveRoomHelper.notifyError(callback,
                                   new RCLiveError(RCError.RCLiveVideoJoinRoomError,
                                                   coreErrorCode));
    }

    @Override
    public void onSuccess() {
        VMLog.d("RCLiveEngineImpl", "begin#joinChatRoom#onSuccess: ");
        LiveRoomHelper.sendChatRoomMessage(roomId,
                                           CommandMessage.obtain("LIVE_VIDEO_ROOM_BROADCAST_ENTER",
                                                                 ""), null);
        engine.joinRtcRoom(roomId, RCRTCLiveRole.BROADCASTER, new PublishLiveCallback(this));
    }
}
