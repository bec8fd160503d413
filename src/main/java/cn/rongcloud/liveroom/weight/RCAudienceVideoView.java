/*
 * Audience-side live view that renders one incoming picture, either the room's CDN stream or its
 * RTC live streams, into a single renderer and overlays one FrameLayout cell per seat.
 * initRealSize derives the drawing size and the offsets dex/dey from the parent. init then places
 * the renderer by mix type and rebuilds the seat cells. updateLayout waits until that size is
 * positive, subscribes the stream and fills each cell. Mix-type changes re-run init on the main
 * thread, and setVideoConfig caps the CDN resolution and frame rate at what the stream offers.
 */
package cn.rongcloud.liveroom.weight;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import cn.rongcloud.liveroom.engine.MainThreadExecutor;
import cn.rongcloud.liveroom.api.RCLiveMixType;
import cn.rongcloud.liveroom.api.RCRect;
import cn.rongcloud.liveroom.api.interfaces.RCLiveEventListener;
import cn.rongcloud.liveroom.api.model.RCLiveSeatInfo;
import cn.rongcloud.liveroom.manager.RCDataManager;
import cn.rongcloud.liveroom.manager.SeatManager;
import cn.rongcloud.liveroom.utils.VMLog;
import cn.rongcloud.liveroom.weight.wrapper.AlignQueue;
import cn.rongcloud.rtc.api.RCRTCEngine;
import cn.rongcloud.rtc.api.RCRTCLocalUser;
import cn.rongcloud.rtc.api.RCRTCRoom;
import cn.rongcloud.rtc.api.callback.IRCRTCResultCallback;
import cn.rongcloud.rtc.api.stream.RCRTCCDNInputStream;
import cn.rongcloud.rtc.api.stream.RCRTCInputStream;
import cn.rongcloud.rtc.api.stream.RCRTCVideoInputStream;
import cn.rongcloud.rtc.base.RCRTCParamsType;
import cn.rongcloud.rtc.base.RTCErrorCode;
import cn.rongcloud.rtc.core.RendererCommon;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 观众端显示流(支持CDN)
 */
public class RCAudienceVideoView extends RCLiveView<FrameLayout> {

    /**
     * Single renderer for the whole picture. init creates it on the first call and reuses it
     * afterwards, and dispatchDraw hands it the current real size before each draw.
     */
    private RCRTCAudienceVideoView videoView;
    /**
     * True when the parent is wider than the computed canvas outside one-to-one mode; init then
     * centres the video horizontally.
     */
    boolean isWidthPad = false;
    /**
     * Extra horizontal and vertical offsets set by initRealSize and added to the device offsets
     * when initFrame positions the seat cells.
     */
    int dex = 0;
    int dey = 0;

    public RCAudienceVideoView(Context context) {
        super(context);
    }

    /**
     * Rebuilds the seat cells from scratch: detaches and drops any previous cells, then creates
     * seatCount() new FrameLayouts. The cells are attached only when seatFrames() supplies exactly
     * one frame per seat. For example, 4 seats with 3 frames leaves 4 cells in cellList but none
     * attached.
     */
    private void initFrame() {
        int count = seatCount();
        if (cellList == null) {
            cellList = new ArrayList<>();
        }
        for (ViewGroup cell : cellList) {
            removeView(cell);
        }
        cellList.clear();
        for (int i = 0; i < count; i++) {
            FrameLayout viewGroup = new FrameLayout(context);
            cellList.add(viewGroup);
        }
        RCRect[] rcRects = seatFrames();
        int size = (rcRects == null) ? 0 : rcRects.length;
        if (count != 0 && count == size) {
            for (int i = 0; i < count; i++) {
                RCRect rcRect = rcRects[i];
                FrameLayout.LayoutParams layoutParams = WeightUtil.getLayoutParams(rcRect, realWidth, realHeight,
                        RCDataManager.get().getDevX() + dex, RCDataManager.get().getDevY() + dey);
                addView(cellList.get(i), layoutParams);
            }

        }
    }

    /**
     * Drawing-cache bitmap of the window's root view, captured whenever this view is attached to a
     * non-null parent.
     */
    Bitmap decorViewBmp;

    @Override
    public void attachParent(ViewGroup viewGroup, ViewGroup.LayoutParams layoutParams) {
        super.attachParent(viewGroup, layoutParams);
        if (viewGroup != null) {
            View decorView = viewGroup.getRootView();
            // The drawing cache is enabled on the root view before its bitmap is requested.
            decorView.setDrawingCacheEnabled(true);
            decorViewBmp =  decorView.getDrawingCache(true);
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Pushes the latest real size into the renderer before the children draw, so it matches
        // any size initRealSize set since the previous pass.
        if (videoView != null) {
            videoView.realHeight = realHeight;
            videoView.realWidth = realWidth;
        }
        super.dispatchDraw(canvas);
    }

    @Override
    public void init() {
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(realWidth, realHeight);
        // One-to-one mode docks the video on the right, vertically centred, with no margins. The
        // other modes align it to the top and offset it by the device X/Y margins.
        if (RCDataManager.get().getMixType() == RCLiveMixType.RCMixTypeOneToOne.getValue()) {
            layoutParams.gravity = Gravity.RIGHT | Gravity.CENTER_VERTICAL;
        } else {
            if (isWidthPad) {
                layoutParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
            } else {
                layoutParams.gravity = Gravity.LEFT | Gravity.TOP;
            }
            layoutParams.setMargins(RCDataManager.get().getDevX(), RCDataManager.get().getDevY(), 0, 0);
        }
        // An existing renderer only gets new layout params, so repeated init calls never add a
        // second video child.
        if (videoView == null) {
            videoView = new RCRTCAudienceVideoView(context);
            videoView.setScalingType(RendererCommon.ScalingType.SCALE_ASPECT_FILL);
            addView(videoView, layoutParams);
        } else {
            videoView.setLayoutParams(layoutParams);
        }
        initFrame();
    }

    @Override
    public void initRealSize(View parent) {
        // Usable parent size, excluding its padding on each side.
        int parentWidth = parent.getMeasuredWidth() - parent.getPaddingRight() - parent.getPaddingLeft();
        int parentHeight = parent.getMeasuredHeight() - parent.getPaddingTop() - parent.getPaddingBottom();
        RCLiveCanvas canvasSize = WeightUtil.measureAudienceCanvas(parentWidth, parentHeight);
        this.realWidth = canvasSize.frameWidth;
        this.realHeight = canvasSize.frameHeight;
        this.dey = 0;
        this.dex = 0;
        isWidthPad = false;
        // Example: a 1080x1920 parent with a 720x1280 canvas gives dex 360 and dey 320 in
        // one-to-one mode. In other modes the same sizes give isWidthPad true, dex (1080-720)/2 =
        // 180 and dey 0.
        if (RCDataManager.get().getMixType() == RCLiveMixType.RCMixTypeOneToOne.getValue()) {
            dex = parentWidth - realWidth;
            dey = (parentHeight - realHeight) / 2;
        } else {
            isWidthPad = parentWidth > realWidth;
            if (isWidthPad) {
                dex = (parentWidth - realWidth)/ 2;
            }
        }
        VMLog.d(TAG, "initRealSize: w = " + realWidth + " h:" + realHeight + " devLeft:" + dex + " devTop:" + dey);
    }

    @Override
    public void setMixLayout() {

    }

    @Override
    public void updateTop() {

    }

    @Override
    public void onSeatUpdate(RCLiveSeatInfo seatInfo) {
        super.onSeatUpdate(seatInfo);
        // Relies on init having run first, since videoView is created there.
        videoView.invalidate(realWidth, realHeight);
    }

    /**
     * Subscribes the stream first. Then, for each seat index, it converts that seat's frame to
     * coordinates relative to the real size and fills the cell. Seat indexes beyond the frame
     * array pass a null rect.
     */
    public void safeUpdateLayout() {
        VMLog.d(TAG, "updateLayout");
        subscribeStream();
        if (provider != null) {
            int count = seatCount();
            RCRect[] rcRects = seatFrames();
            for (int i = 0; i < count; i++) {
                RCRect seatRect = null;
                if (i < rcRects.length) {
                    seatRect = rcRects[i];
                }
                RCLiveCoordRect rcParamter = WeightUtil.getRCParamter(seatRect, realWidth, realHeight);
                boolean inflate = inflateCellView(SeatManager.get().getSeatByIndex(i), rcParamter);
                VMLog.d(TAG, "inflateCellView: " + inflate);
            }
        } else {
            VMLog.d(TAG, "provider is null ");
        }
    }

    @Override
    public void updateLayout() {
        // Defers the work through AlignQueue. onChecked reports ready only once initRealSize has
        // produced a positive width and height, since the seat coordinates are derived from them.
        AlignQueue.get().align(10003, new AlignQueue.RCAliginListener() {
            @Override
            public void onAlign() {
                safeUpdateLayout();
            }

            @Override
            public boolean onChecked() {
                return realHeight > 0 && realWidth > 0;
            }
        });
    }

    private RCLiveEventListener eventListener;

    @Override
    public void setRCLiveEventListener(RCLiveEventListener eventListener) {
        this.eventListener = eventListener;
    }


    @Override
    public void setVideoConfig(boolean isCdn) {
        // Does nothing for the RTC (non-CDN) settings, without a room, or when CDN is disabled.
        if (!isCdn) {
            return;
        }
        RCRTCRoom room = RCRTCEngine.getInstance().getRoom();
        if (room == null) {
            return;
        }
            // cdn支持
        if (RCDataManager.get().isCdnEnable()) {
                RCRTCCDNInputStream cdnStream = room.getCDNStream();
                if (cdnStream == null) {
                    return;
                }
                RCRTCParamsType.RCRTCVideoResolution resolution = RCDataManager.get().getCDNResolution();
                // Caps the requested CDN resolution at the stream's highest one, but only when
                // that highest height is known (above zero). For example, a 1080-high request
                // against a 720-high maximum becomes the maximum.
                if (cdnStream.getHighestResolution().getHeight() > 0 && resolution.getHeight() > cdnStream.getHighestResolution().getHeight()) {
                    resolution = cdnStream.getHighestResolution();
                }
                RCRTCParamsType.RCRTCVideoFps fps = RCDataManager.get().getCDNFps();
                // The frame rate is capped the same way, without the above-zero check.
                if (fps.getFps() > cdnStream.getHighestFPS().getFps()) {
                    fps = cdnStream.getHighestFPS();
                }
                // Reconfigures the stream only when the chosen resolution or fps differs from its
                // current values.
                if (resolution != cdnStream.getVideoResolution() || fps != cdnStream.getVideoFps()) {
                    VMLog.d(TAG, "subscribeStream s = " + resolution);
                    VMLog.d(TAG, "subscribeStream fps = " + fps);

                    cdnStream.setVideoConfig(resolution, fps, new IRCRTCResultCallback() {
                        @Override
                        public void onSuccess() {
                            VMLog.d(TAG, "setVideoConfig onSuccess");
                        }

                        @Override
                        public void onFailed(RTCErrorCode errorCode) {
                            VMLog.e(TAG, "setVideoConfig onFailed", errorCode);
                        }
                    });
                }

            }
    }

    /**
     * Logs and stops when there is no room or no local user. Otherwise it enables the speaker,
     * binds video streams to videoView so frames render into it, and subscribes either the CDN
     * stream or all live streams.
     */
    void subscribeStream() {
        VMLog.d(TAG, "subscribeStream");
        RCRTCRoom room = RCRTCEngine.getInstance().getRoom();
        if (room == null) {
            VMLog.d(TAG, "Room Is Null");
           return;
        }
        RCRTCLocalUser localUser = room.getLocalUser();
        if (localUser == null ) {
            VMLog.d(TAG, "LocalUser Is Null");
            return;
        }
        RCRTCEngine.getInstance().enableSpeaker(true);
        // cdn支持
        if (RCDataManager.get().isCdnEnable()) {
            // The CDN stream is subscribed only after onChecked sees room.getCDNStream() return
            // one. The room and local user used are the ones captured when subscribeStream ran.
            AlignQueue.get().align(10005, new AlignQueue.RCAliginListener() {
                    @Override
                    public void onAlign() {
                        RCRTCCDNInputStream cdnStream = room.getCDNStream();
                        if (videoView != null) {
                            cdnStream.setVideoView(videoView);
                        }
                        VMLog.d(TAG, "CdnStream subscribeStreams");
                        localUser.subscribeStreams(Arrays.asList(cdnStream), new IRCRTCResultCallback() {
                            @Override
                            public void onSuccess() {
                                VMLog.d(TAG, "CdnStream onSuccess");
                            }

                            @Override
                            public void onFailed(RTCErrorCode errorCode) {
                                VMLog.e(TAG, "CdnStream onFailed", errorCode);
                            }
                        });
                    }

                    @Override
                    public boolean onChecked() {
                        return room.getCDNStream() != null;
                    }
                });
        } else {
            List<RCRTCInputStream> liveStreams = room.getLiveStreams();
            if (liveStreams == null || liveStreams.isEmpty()) {
                VMLog.d(TAG, "LiveStream Is Null");
                return;
            }
            for (RCRTCInputStream stream : liveStreams) {
                // Every video stream in the list is bound to the same videoView; non-video streams
                // are subscribed without a view.
                if (stream instanceof RCRTCVideoInputStream && videoView != null) {
                    ((RCRTCVideoInputStream)stream).setVideoView(videoView);
                }
            }

            localUser.subscribeStreams(liveStreams, new IRCRTCResultCallback() {
                @Override
                public void onSuccess() {
                    VMLog.d(TAG, "LiveStream onSuccess");
                }

                @Override
                public void onFailed(RTCErrorCode errorCode) {
                    VMLog.e(TAG, "LiveStream onFailed", errorCode);

                }
            });
        }

    }

    @Override
    public boolean updateLayout(RCLiveSeatInfo info) {
        return super.updateLayout(info);
    }


    @Override
    public void setCustomerMixType(int type) {
        super.setCustomerMixType(type);
        // init is posted to the main thread because it adds and lays out child views. It reads the
        // mix type from RCDataManager to choose gravity, margins and seat cells.
        MainThreadExecutor.getInstance().post(new Runnable() {
            @Override
            public void run() {
                init();
            }
        });
    }

    @Override
    public void setMixType(RCLiveMixType rcLiveMixType) {
        super.setMixType(rcLiveMixType);
        // Same re-run of init as for a custom mix type, so the renderer and the cells follow the
        // new layout.
        MainThreadExecutor.getInstance().post(new Runnable() {
            @Override
            public void run() {
                init();
            }
        });
    }
}
