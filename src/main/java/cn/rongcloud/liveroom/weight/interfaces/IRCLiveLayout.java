package cn.rongcloud.liveroom.weight.interfaces;

import cn.rongcloud.liveroom.api.RCRect;
import cn.rongcloud.liveroom.api.model.RCLiveSeatInfo;
import cn.rongcloud.liveroom.weight.RCLiveCanvas;
import cn.rongcloud.liveroom.weight.wrapper.RCLiveVideoWrapperView;
import cn.rongcloud.rtc.api.stream.RCRTCCameraOutputStream;
import cn.rongcloud.rtc.api.stream.RCRTCVideoInputStream;

import java.util.List;
import java.util.Map;

/**
 * A layout of the host's live view: the seats' frames and the canvas of a mix type, the seat the room owner
 * takes, and a last say on which video each seat's cell shows.
 */
public interface IRCLiveLayout {
    RCRect[] seatFrameRects(int mixType);

    RCLiveCanvas configCanvas(int mixType);

    int createrIndex(int mixType);

    /**
     * Called after each cell was bound to its seated user's video.
     *
     * @param remoteStreams remote videos by user id
     */
    void onBindVideoView(int mixType, String roomUserId, List<RCLiveSeatInfo> seats, List<RCLiveVideoWrapperView> cells,
                         RCRTCCameraOutputStream localStream, Map<String, RCRTCVideoInputStream> remoteStreams);
}
