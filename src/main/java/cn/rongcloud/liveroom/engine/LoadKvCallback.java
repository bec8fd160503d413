/*
 * Turns the chat room's key-value entries into local room state and then joins the RTC room. It
 * applies the mix type, stores the room user id and loads each seat's JSON into SeatManager. It
 * picks broadcaster as the local role when any seat holds the local user's id, and audience
 * otherwise. JoinRtcRoomCallback continues the join and reaches engine, room id and callback
 * through this object.
 */
package cn.rongcloud.liveroom.engine;

import android.text.TextUtils;

import cn.rongcloud.liveroom.api.callback.RCLiveCallback;
import cn.rongcloud.liveroom.api.callback.RCLiveResultCallback;
import cn.rongcloud.liveroom.api.error.RCError;
import cn.rongcloud.liveroom.api.error.RCLiveError;
import cn.rongcloud.liveroom.api.model.RCLiveSeatInfo;
import cn.rongcloud.liveroom.manager.LayoutManager;
import cn.rongcloud.liveroom.manager.RCDataManager;
import cn.rongcloud.liveroom.manager.SeatManager;
import cn.rongcloud.liveroom.utils.JsonUtils;
import cn.rongcloud.liveroom.utils.VMLog;
import cn.rongcloud.rtc.base.RCRTCLiveRole;

import java.util.List;
import java.util.Map;

/**
 * 加载 KV 回调类
 */
class LoadKvCallback implements RCLiveResultCallback<Map<String, String>> {
    final LiveEngineImpl engine;
    final RCLiveCallback callback;
    final String            roomId;

    LoadKvCallback(LiveEngineImpl engine, RCLiveCallback callback,
                   String roomId) {
        this.engine   = engine;
        this.callback = callback;
        this.roomId   = roomId;
    }

    @Override
    public void onResult(Map<String, String> map) {
        VMLog.d("RCLiveEngineImpl", "loadKVAndJoinRtcRoom#getAllChatRoomEntries#onSuccess: size = " + (map == null ? 0 : map.size()));
        // A null or empty map means nothing could be read, and it is reported as an unknown error
        // rather than as a missing room.
        if (null == map || map.isEmpty()) {
            LiveRoomHelper.notifyError(callback, new RCLiveError(RCError.Unknown_Error));
        } else {
            String userId = map.get("LIVE_VIDEO_ROOM_USER_ID");
            String mixType = map.get("LIVE_VIDEO_ROOM_MIX_TYPE");
            // Both keys are required; if either is absent or empty, the room is treated as
            // nonexistent and nothing is applied.
            if (TextUtils.isEmpty(userId) || TextUtils.isEmpty(mixType)) {
                LiveRoomHelper.notifyError(callback,
                                           new RCLiveError(RCError.RCLiveVideoRoomNotExsit));
            } else {
                engine.applyMixType(mixType);
                RCDataManager.get().setRoomUserId(userId);
                // Seat keys are indexed from zero to the layout's seat count minus one. With a
                // count of 4, LIVE_VIDEO_SEAT_INFO_PRE_0 to _3 are read. A seat whose key is
                // missing or empty keeps whatever SeatManager already held.
                int  seatCount = LayoutManager.get().getCount();
                for (int i = 0; i < seatCount; i++) {
                    String seatJson =
                            map.get("LIVE_VIDEO_SEAT_INFO_PRE_" + i);
                    if (!TextUtils.isEmpty(seatJson)) {
                        RCLiveSeatInfo seatInfo = JsonUtils.fromJson(seatJson,
                                                                     RCLiveSeatInfo.class);
                        SeatManager.get().update(i, seatInfo);
                    }
                }
                List<RCLiveSeatInfo> dataList   = SeatManager.get().getSeatList();
                // The role is chosen after all seats are updated, so it reflects the freshly
                // loaded seat list.
                RCRTCLiveRole        localRole  = RCRTCLiveRole.AUDIENCE;
                for (RCLiveSeatInfo info : dataList) {
                    if (engine.getUserId().equals(info.getUserId())) {
                        localRole = RCRTCLiveRole.BROADCASTER;
                        break;
                    }
                }
                engine.joinRtcRoom(roomId, localRole, new JoinRtcRoomCallback(this, localRole));
            }
        }
    }

    @Override
    public void onError(int code, RCLiveError rcLiveError) {
        LiveRoomHelper.notifyError(callback,
                                   new RCLiveError(RCError.RCLiveVideoRoomInfoGetError));
    }
}
