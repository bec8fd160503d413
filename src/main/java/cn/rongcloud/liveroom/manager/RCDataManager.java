/*
 * Keeps process-wide live room state: current and previous mix type, the CDN flag, the room
 * owner's user id, frame rate and resolution for the regular and CDN streams, the active PK
 * objects, and the link-mic request and invitation id lists. The instance is created lazily by
 * get() and dropped by clear(), after which the next get() starts from defaults. Video setters
 * notify a weakly held VideoConfigListener, and mix type setters record the previous type and push
 * the new one to the preview view from RCLiveEngine only when it changes. LayoutManager reads
 * getMixType for its no-argument queries.
 */
package cn.rongcloud.liveroom.manager;

import android.text.TextUtils;

import cn.rongcloud.liveroom.api.RCLiveEngine;
import cn.rongcloud.liveroom.api.RCLiveMixType;
import cn.rongcloud.liveroom.api.model.RCLiveVideoPK;
import cn.rongcloud.liveroom.utils.VMLog;
import cn.rongcloud.liveroom.weight.RCLiveView;
import cn.rongcloud.rtc.api.RCRTCOtherRoom;
import cn.rongcloud.rtc.api.stream.RCRTCVideoStreamConfig;
import cn.rongcloud.rtc.base.RCRTCParamsType.RCRTCVideoFps;
import cn.rongcloud.rtc.base.RCRTCParamsType.RCRTCVideoResolution;
import cn.rongcloud.rtc.center.config.RCVideoConfigImpl;

import io.rong.imlib.RongCoreClient;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class RCDataManager {
    private RCLiveVideoPK rcLiveVideoPK;
    private RCRTCOtherRoom rcrtcOtherRoom;
    /**
     * Held weakly so this manager does not keep the listener alive; once it is collected, video
     * setters just stop notifying.
     */
    private WeakReference<VideoConfigListener> vcListener;

    /** 当前混流布局类型, 默认值为 RCLiveMixType.RCMixTypeOneToOne */
    private int mixType = RCLiveMixType.RCMixTypeOneToOne.getValue();

    private boolean cdnEnable = false;

    /**
     * Starts at RCMixTypeDefault and is overwritten by both mix type setters with the previous
     * mixType, even when the new value is the same.
     */
    private int lastMixType = RCLiveMixType.RCMixTypeDefault.getValue();
    private String roomUserId;

    private int devX = 0;
    private int devY = 0;

    private RCRTCVideoFps fps;

    private RCRTCVideoResolution resolution;
    private RCRTCVideoFps cdnFps;

    private RCRTCVideoResolution cdnResolution;

    /*
     * 连麦申请列表
     * */
    private final List<String> mRequestUserIds = new ArrayList<>();
    /**
     * Returned as-is by getInvitateIds, so callers edit this shared list directly.
     */
    private final List<String> mInvitateUserIds = new ArrayList<>();

    public List<String> getInvitateIds() {
        return mInvitateUserIds;
    }

    public int getMixType() {
        return mixType;
    }

    public int getDevX() {
        return devX;
    }

    public int getDevY() {
        return devY;
    }

    public void setDevX(int devX) {
        this.devX = devX;
    }

    public void setDevY(int devY) {
        this.devY = devY;
    }

    public List<String> getRequestIds() {
        // Hands out the live list itself, so additions or removals by callers change the stored
        // requests.
        return mRequestUserIds == null ? new ArrayList<>() : mRequestUserIds;
    }

    public RCRTCVideoFps getCDNFps() {
        // An unset CDN frame rate or resolution reads as Fps_15 and 720x1280, matching the
        // defaults getVideoStreamConfig uses for the regular stream.
        return cdnFps == null ? RCRTCVideoFps.Fps_15 : cdnFps;
    }

    public RCRTCVideoResolution getCDNResolution() {
        return cdnResolution == null ? RCRTCVideoResolution.RESOLUTION_720_1280 : cdnResolution;
    }

    private static volatile RCDataManager manager;

    /**
     * Double-checked locking on a volatile field: only the first callers take the lock, and the
     * volatile write keeps other threads from seeing a partly built instance.
     */
    public static RCDataManager get() {
        if (manager == null) {
            synchronized (RCDataManager.class) {
                if (manager == null) {
                    manager = new RCDataManager();
                }
            }
        }
        return manager;
    }

    /**
     * Only the static reference is cleared: code already holding the old instance keeps using it,
     * while the next get() builds a new one with mixType back at OneToOne and empty id lists.
     */
    public void clear() {
        manager = null;
    }

    public RCLiveVideoPK getRcLiveVideoPK() {
        return rcLiveVideoPK;
    }

    public RCRTCOtherRoom getRcrtcOtherRoom() {
        return rcrtcOtherRoom;
    }

    public int getLastMixType() {
        return lastMixType;
    }

    /**
     * Drops only the PK objects; mix type, video settings and the id lists are kept.
     */
    public void releasePKData() {
        rcLiveVideoPK = null;
        rcrtcOtherRoom = null;
    }

    private RCDataManager() {}

    public boolean isRoomOwner() {
        // An empty or null owner id counts as ownership, so before setRoomUserId is called every
        // user is treated as the room owner.
        if (TextUtils.isEmpty(roomUserId)) {
            return true;
        }
        return TextUtils.equals(roomUserId, RongCoreClient.getInstance().getCurrentUserId());
    }

    /**
     * isCdn picks which field is set, and the listener receives the same flag so it knows which
     * stream to reconfigure.
     */
    public void setVideoFps(RCRTCVideoFps videoFps, boolean isCdn) {
        if (isCdn) {
            cdnFps = videoFps;
        }else {
            fps = videoFps;
        }
        if (vcListener != null && vcListener.get() != null) {
            vcListener.get().setVideoConfig(isCdn);
        }
    }

    public void setVideoResolution(RCRTCVideoResolution resolution, boolean isCdn) {
        if (isCdn) {
            cdnResolution = resolution;
        }else {
            this.resolution = resolution;
        }
        if (vcListener != null && vcListener.get() != null) {
            vcListener.get().setVideoConfig(isCdn);
        }
    }

    /**
     * Builds a fresh config on each call from the regular-stream settings only, with fixed max and
     * min rates of 2200 and 250; the CDN values are read through getCDNFps and getCDNResolution.
     */
    public RCRTCVideoStreamConfig getVideoStreamConfig() {
        RCRTCVideoStreamConfig.Builder config = new RCVideoConfigImpl.Builder();
        config.setMaxRate(2200);
        config.setMinRate(250);
        config.setVideoFps(fps == null ? RCRTCVideoFps.Fps_15 : fps);
        config.setVideoResolution(resolution == null ? RCRTCVideoResolution.RESOLUTION_720_1280 : resolution);
        return config.build();
    }

    public void setOtherRoom(RCRTCOtherRoom otherRoom) {
        this.rcrtcOtherRoom = otherRoom;
    }

    public void setRCLiveVideoPK(RCLiveVideoPK rcLiveVideoPK) {
        this.rcLiveVideoPK = rcLiveVideoPK;
    }

    public boolean isCdnEnable() {
        return cdnEnable;
    }

    public void setCdnEnable(boolean cdnEnable) {
        this.cdnEnable = cdnEnable;
    }

    public void setRoomUserId(String userId) {
        this.roomUserId = userId;
    }

    public String getRoomUserId() {
        return roomUserId;
    }

    public void setVideoConfigListener(VideoConfigListener listener) {
        this.vcListener = new WeakReference<>(listener);
    }

    public interface VideoConfigListener {
        void setVideoConfig(boolean isCdn);
    }

    /**
     * 自定义混流布局类型
     * @param mixType 自定义混流布局自定义类型
     */
    public boolean setCustomerMixType(int mixType) {
        // A value at or below RCMixTypeGridNine's value is rejected without changing state, and a
        // custom value without a layout is logged and rejected, so false always means nothing was
        // changed.
        if (LayoutManager.get().isCustomerLayout(mixType)) {
            if (LayoutManager.get().getCustomerLayout() == null) {
                VMLog.e("RCLiveDataManager","setCustomerMixType: set custmer mixType fail for customerLayout is Null");
                return false;
            }
            // Recording the old value first lets the change check below work: going from 1 to 10
            // sets lastMixType 1 and updates the view, while calling again with 10 sets
            // lastMixType 10, skips the view and still returns true.
            this.lastMixType = this.mixType;
            this.mixType = mixType;

            RCLiveView liveView = RCLiveEngine.getInstance().preview();
            // With no preview view only the stored mix type changes; LayoutManager's no-argument
            // queries still pick up the new value.
            if (liveView != null && lastMixType != mixType) {
                liveView.setCustomerMixType(this.mixType);
            }
            return true;
        }
        return false;
    }

    /**
     * Performs no custom-layout check, and mixType must be non-null because getValue is called on
     * it before anything else.
     */
    public void setMixType(RCLiveMixType mixType) {
        this.lastMixType = this.mixType;
        this.mixType = mixType.getValue();

        RCLiveView liveView = RCLiveEngine.getInstance().preview();
        if (liveView != null && lastMixType != mixType.getValue()) {
            liveView.setMixType(mixType);
        }
    }
}
