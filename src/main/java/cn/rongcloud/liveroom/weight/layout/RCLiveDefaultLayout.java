/*
 * Supplies the built-in IRCLiveLayout: frames and canvas come straight from FrameManager for the
 * mix type, and the bind hook adds nothing. Subclasses such as RCLayout1v1 inherit all of it
 * unchanged.
 */
package cn.rongcloud.liveroom.weight.layout;

import cn.rongcloud.liveroom.api.RCLiveMixType;
import cn.rongcloud.liveroom.api.RCRect;
import cn.rongcloud.liveroom.api.model.RCLiveSeatInfo;
import cn.rongcloud.liveroom.manager.FrameManager;
import cn.rongcloud.liveroom.weight.RCLiveCanvas;
import cn.rongcloud.liveroom.weight.interfaces.IRCLiveLayout;
import cn.rongcloud.liveroom.weight.wrapper.RCLiveVideoWrapperView;
import cn.rongcloud.rtc.api.stream.RCRTCCameraOutputStream;
import cn.rongcloud.rtc.api.stream.RCRTCVideoInputStream;

import java.util.List;
import java.util.Map;

/**
 * The built-in layouts, as FrameManager gives them.
 */
public class RCLiveDefaultLayout implements IRCLiveLayout {

    @Override
    public RCRect[] seatFrameRects(int mixType) {
        // valueOf turns the int into the enum FrameManager takes; createrIndex below passes the
        // int as it is.
        return FrameManager.get().getFrames(RCLiveMixType.valueOf(mixType));
    }

    @Override
    public RCLiveCanvas configCanvas(int mixType) {
        return FrameManager.get().getCanvasConfig(RCLiveMixType.valueOf(mixType));
    }

    @Override
    public int createrIndex(int mixType) {
        // A static FrameManager call, unlike the two instance calls above.
        return FrameManager.getCreaterIndex(mixType);
    }

    /** Each seated user's video in its own seat's cell, as bound before, is all a built-in layout shows. */
    @Override
    public void onBindVideoView(int mixType, String roomUserId, List<RCLiveSeatInfo> seats, List<RCLiveVideoWrapperView> cells,
                                RCRTCCameraOutputStream localStream, Map<String, RCRTCVideoInputStream> remoteStreams) {
    }
}
