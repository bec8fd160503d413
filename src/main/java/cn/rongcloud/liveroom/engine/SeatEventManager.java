package cn.rongcloud.liveroom.engine;

import android.text.TextUtils;

import cn.rongcloud.liveroom.api.callback.RCLiveCallback;
import cn.rongcloud.liveroom.api.error.RCError;
import cn.rongcloud.liveroom.api.error.RCLiveError;
import cn.rongcloud.liveroom.api.interfaces.ISeatManager;
import cn.rongcloud.liveroom.api.interfaces.RCLiveSeatListener;
import cn.rongcloud.liveroom.api.model.RCLiveSeatInfo;
import cn.rongcloud.liveroom.manager.SeatManager;
import cn.rongcloud.rtc.api.RCRTCEngine;

/**
 * Seat switches: mute and enableVideo write the seat's entry for the whole room; a seat of this user's,
 * changed by anyone, switches this device's microphone and camera to match.
 */
public class SeatEventManager implements ISeatManager {
    private static final SeatEventManager instance = new SeatEventManager();
    private RCLiveSeatListener listener;

    public static SeatEventManager getInstance() {
        return instance;
    }

    RCLiveSeatListener getListener() {
        return listener;
    }

    @Override
    public void setLiveSeatListener(RCLiveSeatListener listener) {
        this.listener = LinkListenerProxy.create(listener);
    }

    @Override
    public void mute(int index, final boolean mute, RCLiveCallback callback) {
        RCLiveSeatInfo seat = SeatManager.get().getSeatByIndex(index);
        if (seat != null) {
            seat.setMute(mute);
        }
        write(index, seat, callback);
    }

    @Override
    public void enableVideo(int index, boolean enable, RCLiveCallback callback) {
        RCLiveSeatInfo seat = SeatManager.get().getSeatByIndex(index);
        if (seat != null) {
            seat.setEnableVideo(enable);
        }
        write(index, seat, callback);
    }

    private void write(final int index, final RCLiveSeatInfo seat, final RCLiveCallback callback) {
        if (seat == null) {
            LiveRoomHelper.notifyError(callback, new RCLiveError(RCError.RCLiveVideoSeatInvalid));
            return;
        }
        LiveEngineImpl.getInstance().updateKv("LIVE_VIDEO_SEAT_INFO_PRE_" + index, seat.toJson(), false, new RCLiveCallback() {
            @Override
            public void onSuccess() {
                SeatManager.get().update(index, seat, true);
                updateSeat(null, seat);
                LiveRoomHelper.notifySuccess(callback);
            }

            @Override
            public void onError(int code, RCLiveError error) {
                LiveRoomHelper.notifyError(callback, error);
            }
        });
    }

    /**
     * A seat's entry changed from old (null when unknown) to seat: on this user's seat, the microphone is
     * muted when the seat is muted or its audio is off, the camera when its video is off.
     */
    void updateSeat(RCLiveSeatInfo old, RCLiveSeatInfo seat) {
        if (seat == null || !TextUtils.equals(seat.getUserId(), LiveEngineImpl.getInstance().getUserId())) {
            return;
        }
        RCRTCEngine engine = RCRTCEngine.getInstance();
        if (engine.getDefaultAudioStream() != null) {
            engine.getDefaultAudioStream().mute(seat.isMute() || !seat.isEnableAudio());
        }
        if (engine.getDefaultVideoStream() != null) {
            engine.getDefaultVideoStream().mute(!seat.isEnableVideo());
        }
    }
}
