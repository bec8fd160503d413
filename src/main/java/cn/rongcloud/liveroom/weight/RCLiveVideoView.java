/*
 * Shows each live-room seat as a wrapper cell on screen, puts the local camera or a remote user's
 * video into those cells, subscribes remote streams and builds the server-side mix layout. A
 * mix-type change picks a layout strategy and posts init to the main thread, which rebuilds
 * cellList and places each cell at its seat frame. attachParent and updateLayout hand their work
 * to AlignQueue under fixed ids (10002, 10004), each paired with a readiness check on cell count
 * or view size. Binding goes through AlignQueue id 10001 and waits until seated users match remote
 * users. Cells, the layout strategy and the seat and room data held by the SeatManager and
 * RCDataManager singletons are shared by all of these paths.
 */
package cn.rongcloud.liveroom.weight;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import cn.rongcloud.liveroom.engine.MainThreadExecutor;
import cn.rongcloud.liveroom.api.RCLiveMixType;
import cn.rongcloud.liveroom.api.RCRect;
import cn.rongcloud.liveroom.api.interfaces.RCLiveEventListener;
import cn.rongcloud.liveroom.api.model.RCLiveSeatInfo;
import cn.rongcloud.liveroom.manager.LayoutManager;
import cn.rongcloud.liveroom.manager.RCDataManager;
import cn.rongcloud.liveroom.manager.SeatManager;
import cn.rongcloud.liveroom.utils.JsonUtils;
import cn.rongcloud.liveroom.utils.VMLog;
import cn.rongcloud.liveroom.weight.interfaces.IRCLiveLayout;
import cn.rongcloud.liveroom.weight.layout.RCLayout1v1;
import cn.rongcloud.liveroom.weight.layout.RCLiveDefaultLayout;
import cn.rongcloud.liveroom.weight.wrapper.AlignQueue;
import cn.rongcloud.liveroom.weight.wrapper.RCLiveVideoWrapperView;
import cn.rongcloud.rtc.api.RCRTCEngine;
import cn.rongcloud.rtc.api.RCRTCLocalUser;
import cn.rongcloud.rtc.api.RCRTCMixConfig;
import cn.rongcloud.rtc.api.RCRTCOtherRoom;
import cn.rongcloud.rtc.api.RCRTCRemoteUser;
import cn.rongcloud.rtc.api.RCRTCRoom;
import cn.rongcloud.rtc.api.callback.IRCRTCResultCallback;
import cn.rongcloud.rtc.api.callback.IRCRTCResultDataCallback;
import cn.rongcloud.rtc.api.stream.RCRTCAudioOutputStream;
import cn.rongcloud.rtc.api.stream.RCRTCCameraOutputStream;
import cn.rongcloud.rtc.api.stream.RCRTCInputStream;
import cn.rongcloud.rtc.api.stream.RCRTCOutputStream;
import cn.rongcloud.rtc.api.stream.RCRTCVideoInputStream;
import cn.rongcloud.rtc.api.stream.RCRTCVideoOutputStream;
import cn.rongcloud.rtc.api.stream.RCRTCVideoStreamConfig;
import cn.rongcloud.rtc.base.RCRTCStream;
import cn.rongcloud.rtc.base.RCRTCStreamType;
import cn.rongcloud.rtc.base.RTCErrorCode;
import cn.rongcloud.rtc.core.CameraVideoCapturer;

import io.rong.imlib.RongCoreClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RCLiveVideoView extends RCLiveView<RCLiveVideoWrapperView> {

    // 渲染控件管理
    protected IRCLiveLayout layout;
    /**
     * Set through setRCLiveEventListener and read only in setMixLayout, where it may replace the
     * built mix config; while it is null the built config is used unchanged.
     */
    private RCLiveEventListener eventListener;

    /**
     * Picks the layout strategy at once so getLayout has a value before any binding runs.
     */
    public RCLiveVideoView(Context context) {
        super(context);
        resetLayout();
    }

    /**
     * Does nothing without a provider. Seat i is paired with frame i, and when there are fewer
     * frames than seats the extra seats get a null frame. Each inflate result is only logged.
     */
    private void addFrameView() {
        if (null == provider) return;
        int count = seatCount();
        RCRect[] frames = seatFrames();
        for (int i = 0; i < count; i++) {
            RCLiveSeatInfo seat = SeatManager.get().getSeatByIndex(i);
            RCRect frame = i < frames.length ? frames[i] : null;
            boolean result = inflateCellView(seat, WeightUtil.getRCParamter(frame, realWidth, realHeight));
            VMLog.d(TAG, "inflateCellView: " + result);
        }

    }

    /**
     * Subscribes every stream of each seated remote user in this room and in the other room. Tiny
     * or normal video is chosen per seat from its enableTiny flag.
     */
    private void subscribeStream() {
        int count = seatCount();
        List<RCLiveSeatInfo> seats = SeatManager.get().getSeatList();
        // 数量对齐
        if (null == seats || seats.size() != count) {
            VMLog.d(TAG, "subscribeStream: seatcount is ill for seat is " + seats.size() + " video count = " + count);
            return;
        }
        // 关闭对应座位的小流
        if (RCLiveMixType.RCMixTypeOneToOne.getValue() == RCDataManager.get().getMixType()
                || RCLiveMixType.RCMixTypeOneToSix.getValue() == RCDataManager.get().getMixType()) {
            if (!seats.isEmpty()) {
                RCLiveSeatInfo seat = seats.get(0);
                seat.setEnableTiny(false);
                // The changed seat is written back to SeatManager at its index.
                SeatManager.get().update(0, seat);
            }
        } else if (RCLiveMixType.RCMixTypeGridTwo.getValue() == RCDataManager.get().getMixType()
                || RCLiveMixType.RCMixTypeGridThree.getValue() == RCDataManager.get().getMixType()) {
            int size = seats.size();
            for (int i = 0; i < size; i++) {
                RCLiveSeatInfo seat = seats.get(i);
                seat.setEnableTiny(false);
                SeatManager.get().update(i, seat);
            }

        }

        RCRTCRoom room = RCRTCEngine.getInstance().getRoom();

        if (null == room) {
            VMLog.d(TAG, "subscribeStream: Not Join Room");
            return;
        }
        // The speaker is switched on before any remote audio is subscribed.
        RCRTCEngine.getInstance().enableSpeaker(true);

        List<RCRTCRemoteUser> remoteUsers = room.getRemoteUsers();
        RCRTCOtherRoom otherRoom = RCDataManager.get().getRcrtcOtherRoom();
        // Users of the other room are added to the same list, so their streams are subscribed
        // through this room's local user.
        if (otherRoom != null) remoteUsers.addAll(otherRoom.getRemoteUsers());

        VMLog.e(TAG, "subscribeStream :remoteUsers" + remoteUsers);

        List<RCRTCInputStream> subscribeList = new ArrayList<>();

        for (RCRTCRemoteUser remoteUser : remoteUsers) {
            List<RCRTCInputStream> rcrtcInputStreams = remoteUser.getStreams();
            if (null == rcrtcInputStreams || rcrtcInputStreams.isEmpty()) continue;

            // Remote users without a seat are skipped, so only seated users' streams are
            // subscribed.
            RCLiveSeatInfo seat = SeatManager.get().getSeatByUserId(remoteUser.getUserId());
            if (seat == null) continue;
            // All of the user's streams are added, audio as well as video. Only the video streams
            // get a tiny or normal type.
            subscribeList.addAll(rcrtcInputStreams);
            for (RCRTCInputStream inputStream : rcrtcInputStreams) {
                if (inputStream instanceof RCRTCVideoInputStream) {
                    RCRTCVideoInputStream videoInputStream = (RCRTCVideoInputStream) inputStream;
                    videoInputStream.setStreamType(seat.isEnableTiny() ? RCRTCStreamType.TINY : RCRTCStreamType.NORMAL);
                }
            }
            VMLog.d(TAG, "subscribeStream: index = " + seat.getIndex() + " tiny = " + seat.isEnableTiny());
        }
        int length = subscribeList.size();
        VMLog.d(TAG, "subscribeStream: streamCount = " + length);

        // The subscribe result is only logged, and an empty list is still passed to the engine.
        RCRTCEngine.getInstance().getRoom().getLocalUser().subscribeStreams(subscribeList, new IRCRTCResultCallback() {
            @Override
            public void onSuccess() {
                VMLog.d(TAG, "subscribeStreams:onSuccess");

            }

            @Override
            public void onFailed(RTCErrorCode errorCode) {
                VMLog.d(TAG, "subscribeStreams:" + errorCode);

            }
        });
    }

    @Override
    public void attachParent(ViewGroup container, ViewGroup.LayoutParams params) {
        // The parent attach must finish before prepare queues the camera start, which depends on
        // cellList matching the seat count.
        super.attachParent(container, params);
        prepare();
    }

    /**
     * Compares the remote user ids from WeightUtil with the seated user ids minus the current
     * user, in both directions, so it tests set equality and ignores duplicates. Example: seats
     * hold me, A and B, and remote ids are A and B, so the result is true. If only A is listed,
     * [A] does not contain B and the result is false.
     */
    boolean checkStreamAndSeat() {
        List<String> userList = WeightUtil.getRemoteUserId();
        List<String> seatUserId = SeatManager.get().getInSeatUserIds();
        seatUserId.remove(RongCoreClient.getInstance().getCurrentUserId());
        VMLog.d(TAG, "seat   count =  " + seatUserId.size());
        VMLog.d(TAG, "stream count =  " + userList.size());

        return seatUserId.containsAll(userList) && userList.containsAll(seatUserId);

    }


    /**
     * The null check catches a custom layout that LayoutManager returned as null, because
     * resetLayout otherwise always assigns a layout.
     */
    public void customerBindVideoView() {

        if (null == getLayout()) {
            VMLog.d(TAG, "layout is null");
            return;
        }
        AlignQueue.get().align(10001, new AlignQueue.RCAliginListener() {
            @Override
            public boolean onChecked() {
                VMLog.d(TAG, "onBindVideoView");
                return checkStreamAndSeat();
            }

            @Override
            public void onAlign() {
                // Every cell is unbound first, so a user who left a seat leaves no stale video.
                // Default binding then runs, and the layout's onBindVideoView can override it with
                // the mix type, room user id, seats, cells, local stream and the remote video
                // streams by user id.
                unbindVideoView();
                defaultBindVideoView();
                if (null != getLayout())
                    getLayout().onBindVideoView(rcLiveMixType, RCDataManager.get().getRoomUserId()
                            , SeatManager.get().getSeatList(), cellList, RCRTCEngine.getInstance().getDefaultVideoStream()
                            , WeightUtil.getAllRemoteVideoStream());
            }
        });
    }

    /**
     * Seat i is bound to cell i, so cellList must be at least as long as the seat list. The
     * current user's seat gets the local camera output. Other seats get the remote video stream
     * under their user id. Empty seats and users without a video stream keep their cell unbound.
     */
    public void defaultBindVideoView() {
        RCRTCCameraOutputStream out = RCRTCEngine.getInstance().getDefaultVideoStream();
        List<RCLiveSeatInfo> seatInfos = SeatManager.get().getSeatList();
        Map<String, RCRTCVideoInputStream> inputStreamMap = WeightUtil.getAllRemoteVideoStream();
        int size = seatInfos.size();
        for (int i = 0; i < size; i++) {
            RCLiveSeatInfo seat = seatInfos.get(i);
            if (null == seat || TextUtils.isEmpty(seat.getUserId())) continue;
            String userId = seat.getUserId();
            if (TextUtils.equals(userId, RongCoreClient.getInstance().getCurrentUserId())) {
                cellList.get(i).setOutputStream(out);
            } else {
                RCRTCVideoInputStream inputStream = inputStreamMap.get(userId);
                if (inputStream != null) cellList.get(i).setInputStream(inputStream);
            }
        }

    }

    /**
     * Rebuilds the layout on demand when it is null.
     */
    IRCLiveLayout getLayout() {
        if (null == layout) resetLayout();
        return layout;
    }

    @Override
    public void init() {
        int count = seatCount();
        VMLog.d(TAG, "init: count = " + count);
        RCLiveVideoWrapperView out = null;
        // Cells are rebuilt when their count differs from the seat count or the mix type changed
        // since the last one.
        if (cellList.size() != count || RCDataManager.get().getMixType() != RCDataManager.get().getLastMixType()) {
            if (!cellList.isEmpty()) {
                // The cell at the creator index of the last mix type is kept and moved to the new
                // creator index, so the creator's view survives a layout switch. Example: the last
                // creator index is 0 and the new one is 1, so the old cellList[0] becomes the new
                // cellList[1]. All other cells are new.
                int lastCreatorIndex = LayoutManager.get().getCreatorIndex(RCDataManager.get().getLastMixType());
                out = cellList.get(lastCreatorIndex);
            }
            cellList.clear();
            int creatorIndex = LayoutManager.get().getCreatorIndex(RCDataManager.get().getMixType());
            VMLog.d(TAG, "lastIndex = " + LayoutManager.get().getCreatorIndex(RCDataManager.get().getLastMixType()));
            VMLog.d(TAG, "index = " + LayoutManager.get().getCreatorIndex(RCDataManager.get().getMixType()));
            for (int i = 0; i < count; i++) {
                if (creatorIndex == i) {
                    RCLiveVideoWrapperView cellView = null == out ? new RCLiveVideoWrapperView(context) : out;
                    cellList.add(cellView);
                } else {
                    cellList.add(new RCLiveVideoWrapperView(context));
                }
            }
        }
        RCRect[] frames = seatFrames();
        int frameSize = frames == null ? 0 : frames.length;
        // With no seats, or with frames that do not match the seat count, cellList may already be
        // rebuilt but the child views are left as they were.
        if (count == 0 || count != frameSize) {
            // 数据准备有问题
            return;
        }
        // Children are replaced in cellList order. Each cell gets layout params from its frame,
        // the measured size and the dev offsets from RCDataManager.
        removeAllViews();
        for (int i = 0; i < count; i++) {
            RCLiveVideoWrapperView cellView = cellList.get(i);
            RCRect seatInfo = frames[i];
            VMLog.d(TAG, "addView");
            addView(cellView, WeightUtil.getLayoutParams(seatInfo, realWidth, realHeight, RCDataManager.get().getDevX(), RCDataManager.get().getDevY()));
        }
    }

    /**
     * Runs on the main thread after 500 ms. For the room owner, the creator cell is given the
     * default video stream before the camera starts, even if that stream is null. When the camera
     * starts, encoding is mirrored for the front camera only.
     */
    void openCamera() {
        MainThreadExecutor.getInstance().postDelayed(() -> {
            int creatorIndex = LayoutManager.get().getCreatorIndex(RCDataManager.get().getMixType());
            if (RCDataManager.get().isRoomOwner()) {
                // 默认显示自己
                cellList.get(creatorIndex).setOutputStream(RCRTCEngine.getInstance().getDefaultVideoStream());
            }
            RCRTCCameraOutputStream out = RCRTCEngine.getInstance().getDefaultVideoStream();
            if (null == out) {
                VMLog.e(TAG, "openCamera：out is null ");
                return;
            }
            out.startCamera(new IRCRTCResultDataCallback<Boolean>() {
                @Override
                public void onSuccess(Boolean aBoolean) {
                    VMLog.e(TAG, "startCamera：onSuccess: ");
                    boolean isFront = out.isFrontCamera();
                    out.setEncoderMirror(isFront);
                }

                @Override
                public void onFailed(RTCErrorCode errorCode) {
                    VMLog.e(TAG, "startCamera：onFailed: ");

                }
            });
        }, 500L);
    }

    @Override
    public void prepare() {
        // Camera start waits until cellList is non-null and has one cell per seat, because
        // openCamera indexes cellList by the creator index.
        AlignQueue.get().align(10002, new AlignQueue.RCAliginListener() {
            @Override
            public boolean onChecked() {
                VMLog.d(TAG, "align:prepare");
                return null != cellList && cellList.size() == seatCount();
            }

            @Override
            public void onAlign() {
                openCamera();
            }
        });
    }

    /**
     * A custom layout takes priority, then the one-to-one layout, then the default layout. The
     * choice reads rcLiveMixType, so it must run after the superclass has stored the new mix type.
     */
    void resetLayout() {

        if (LayoutManager.get().isCustomerLayout(rcLiveMixType))
            layout = LayoutManager.get().getCustomerLayout();
        else if (RCLiveMixType.RCMixTypeOneToOne.getValue() == rcLiveMixType)
            layout = new RCLayout1v1();

        else layout = new RCLiveDefaultLayout();
    }


    /**
     * Frames are inflated first, then streams are subscribed. Binding is queued last, so it waits
     * until seated users and remote users line up.
     */
    public void safeUpdateLayout() {

        VMLog.d(TAG, "safeUpdateLayout");
        addFrameView();
        subscribeStream();
        customerBindVideoView();
    }

    @Override
    public void setCustomerMixType(int mixType) {
        // The mix type is stored first so resetLayout sees it. init is posted to the main thread
        // because it adds and removes child views.
        super.setCustomerMixType(mixType);
        resetLayout();
        MainThreadExecutor.getInstance().post(this::init);
    }

    /**
     * Builds a custom mix: one video region per occupied seat and one audio entry per unmuted
     * seat, on a canvas from canvasConfig. It needs liveInfo, a joined room, and a seat list as
     * long as the frame array.
     */
    @Override
    public void setMixLayout() {
        VMLog.d(TAG, "setMixLayout:");

        RCRTCRoom room = RCRTCEngine.getInstance().getRoom();
        if (null == liveInfo || null == room) {
            VMLog.d(TAG, "setMixLayout: Live Info Or Room Is Null");
            return;
        }
        List<RCLiveSeatInfo> seatInfoList = SeatManager.get().getSeatList();
        RCRect[] frames = seatFrames();

        if (null == seatInfoList || seatInfoList.size() != frames.length) {
            VMLog.d(TAG, "setMixLayout:seat count is ill ");
            return;
        }
        RCLiveCanvas canvas = canvasConfig();


        RCRTCMixConfig.MediaConfig.VideoConfig.VideoLayout videoLayout = new RCRTCMixConfig.MediaConfig.VideoConfig.VideoLayout();

        videoLayout.setHeight(canvas.frameHeight);
        videoLayout.setWidth(canvas.frameWidth);

        RCRTCMixConfig.MediaConfig.VideoConfig videoConfig = new RCRTCMixConfig.MediaConfig.VideoConfig();
        videoConfig.setVideoLayout(videoLayout);
        videoConfig.setBackgroundColor(0);
        videoConfig.setExtend(new RCRTCMixConfig.MediaConfig.VideoConfig.VideoExtend(RCRTCMixConfig.VideoRenderMode.CROP));
        RCRTCMixConfig.MediaConfig.AudioConfig audioConfig = new RCRTCMixConfig.MediaConfig.AudioConfig();
        audioConfig.setBitrate(64);
        RCRTCMixConfig.MediaConfig mediaConfig = new RCRTCMixConfig.MediaConfig();
        mediaConfig.setVideoConfig(videoConfig);
        mediaConfig.setAudioConfig(audioConfig);

        RCRTCMixConfig mixConfig = new RCRTCMixConfig();
        mixConfig.setCustomMode(true);
        mixConfig.setLayoutMode(RCRTCMixConfig.MixLayoutMode.CUSTOM);
        mixConfig.setMediaConfig(mediaConfig);
        mixConfig.setCustomLayouts(new ArrayList<>());

        // Remote video streams are keyed by user id. The local user's first video output stream is
        // then stored under its own id and replaces any remote entry with that id.
        Map<String, RCRTCStream> streams = new HashMap<>();
        streams.putAll(WeightUtil.getAllRemoteVideoStream());
        RCRTCLocalUser localUser = RCRTCEngine.getInstance().getRoom().getLocalUser();
        if (localUser != null) {
            for (RCRTCOutputStream out : localUser.getStreams()) {
                if (out instanceof RCRTCVideoOutputStream) {
                    streams.put(localUser.getUserId(), out);
                    break;
                }
            }
        }
        int streamSize = streams.size();
        VMLog.d(TAG, "setMixLayout: streamCount = " + streamSize);
        // Seats with no user, no stream or no frame are left out of the mix. Their area stays the
        // background colour set above.
        for (int i = 0; i < seatCount(); i++) {
            RCLiveSeatInfo seat = SeatManager.get().getSeatByIndex(i);
            RCRTCStream stream = streams.get(seat.getUserId());
            RCRect frame = frames[i];
            if (stream == null || frame == null || TextUtils.isEmpty(seat.getUserId())) continue;
            RCRTCMixConfig.CustomLayoutList.CustomLayout customLayout = new RCRTCMixConfig.CustomLayoutList.CustomLayout();
            customLayout.setVideoStream(stream);

            // Frame values are fractions of the canvas. Adding 0.5 before the int cast rounds to
            // the nearest pixel. Example: y = 1/3 on a 1280 canvas gives 426.67 + 0.5, which
            // becomes 427 rather than the truncated 426.
            customLayout.setX((int) (frame.getX() * canvas.frameWidth + 0.5));
            customLayout.setY((int) (frame.getY() * canvas.frameHeight + 0.5));
            customLayout.setWidth((int) (frame.getWidth() * canvas.frameWidth + 0.5));
            customLayout.setHeight((int) (frame.getHeight() * canvas.frameHeight + 0.5));
            VMLog.d(TAG, "layout" + JsonUtils.toJson(customLayout));
            mixConfig.getCustomLayouts().add(customLayout);
        }

        // Audio follows the video pattern. Remote audio streams are keyed by user id, and the
        // local user's first audio output stream is added under its own id.
        Map<String, RCRTCStream> audioStream = new HashMap<>();
        audioStream.putAll(WeightUtil.getAllRemoteAudioStream());
        List<RCLiveSeatInfo> seatInfos = SeatManager.get().getSeatList();
        List<RCRTCMixConfig.CustomLayoutList.CustomMixAudio> mixAudio = new ArrayList<>();
        if (localUser != null) {
            for (RCRTCOutputStream out : localUser.getStreams()) {
                if (out instanceof RCRTCAudioOutputStream) {
                    audioStream.put(localUser.getUserId(), out);
                    break;
                }
            }
        }
        // Muted seats, empty seats and seats without an audio stream add no audio entry.
        for (RCLiveSeatInfo info : seatInfos) {
            if (info.isMute()) continue;
            if (TextUtils.isEmpty(info.getUserId())) continue;
            RCRTCStream stream = audioStream.get(info.getUserId());
            if (stream == null) continue;
            RCRTCMixConfig.CustomLayoutList.CustomMixAudio mix = new RCRTCMixConfig.CustomLayoutList.CustomMixAudio();
            mix.setAudioStream(stream);
            mixAudio.add(mix);
        }

        mixConfig.setCustomMixAudio(mixAudio);

        if (null != eventListener) {
            // The listener may return a replacement config. A null return keeps the config built
            // here.
            RCRTCMixConfig config = eventListener.onInitMixConfig(mixConfig);
            if (config != null) mixConfig = config;
        }
        // The mix config result is only logged.
        liveInfo.setMixConfig(mixConfig, new IRCRTCResultCallback() {
            @Override
            public void onSuccess() {
                VMLog.d(TAG, "setMixLayout:onSuccess");
            }

            @Override
            public void onFailed(RTCErrorCode errorCode) {
                VMLog.d(TAG, "setMixLayout:onFailed" + errorCode);
            }
        });
    }


    @Override
    public void setMixType(RCLiveMixType mixType) {
        super.setMixType(mixType);
        resetLayout();
        MainThreadExecutor.getInstance().post(this::init);
    }

    @Override
    public void setRCLiveEventListener(RCLiveEventListener listener) {
        eventListener = listener;
    }

    @Override
    public void setVideoConfig(boolean isCdn) {
        // A CDN config is ignored; only the RTC config is applied to the camera stream.
        if (isCdn) return;
        // The config is applied only when both the camera stream and a stored config exist.
        RCRTCCameraOutputStream out = RCRTCEngine.getInstance().getDefaultVideoStream();
        RCRTCVideoStreamConfig config = RCDataManager.get().getVideoStreamConfig();
        if (out != null && config != null) {
            out.setVideoConfig(config);
        }
    }

    @Override
    public void switchCamera() {
        RCRTCCameraOutputStream out = RCRTCEngine.getInstance().getDefaultVideoStream();
        if (null == out) {
            VMLog.e(TAG, "RTC Engine Not Init ");
            return;
        }
        // After a switch, encoder mirroring follows whether the new camera faces front, matching
        // openCamera. The callback fetches the default stream again instead of using out.
        CameraVideoCapturer.CameraSwitchHandler handler = new CameraVideoCapturer.CameraSwitchHandler() {
            @Override
            public void onCameraSwitchDone(boolean isFrontCamera) {
                VMLog.e(TAG, "onCameraSwitchDone: " + isFrontCamera);
                RCRTCEngine.getInstance().getDefaultVideoStream().setEncoderMirror(isFrontCamera);
            }

            @Override
            public void onCameraSwitchError(String errorDescription) {
                VMLog.e(TAG, "onCameraSwitchError: " + errorDescription);

            }
        };
        out.switchCamera(handler);
    }

    void unbindVideoView() {
        // A null cellList counts as zero cells.
        int count = null == cellList ? 0 : cellList.size();
        for (int i = 0; i < count; i++) {
            cellList.get(i).unbindStream();
        }
    }

    @Override
    public boolean updateLayout(RCLiveSeatInfo seat) {
        // Binding is queued even when the superclass reports failure. This cell is then bound
        // directly without waiting for that queue.
        boolean result = super.updateLayout(seat);
        customerBindVideoView();
        if (!result) return false;
        RCRTCRoom room = RCRTCEngine.getInstance().getRoom();
        if (null == room) return false;
        int index = seat.getIndex();
        RCLiveVideoWrapperView cell = index < cellList.size() ? cellList.get(index) : null;
        if (null == cell) return false;
        // The current user's seat gets the local default video stream. Other seats are matched
        // only against this room's remote users, and the last user with the same id wins.
        if (TextUtils.equals(seat.getUserId(), RongCoreClient.getInstance().getCurrentUserId())) {
            cell.setOutputStream(room.getLocalUser().getDefaultVideoStream());
        } else {
            List<RCRTCRemoteUser> users = room.getRemoteUsers();
            if (null == users) return false;
            RCRTCRemoteUser remoteUser = null;
            for (RCRTCRemoteUser user : users) {
                if (TextUtils.equals(seat.getUserId(), user.getUserId()))
                    remoteUser = user;
            }
            if (null == remoteUser) return false;
            List<RCRTCInputStream> streams = remoteUser.getStreams();
            if (null == streams) return false;
            // All of that user's streams are subscribed with no callback, and the cell gets the
            // video stream that WeightUtil selects for the user. Any missing room, cell, user or
            // stream list returns false.
            room.getLocalUser().subscribeStreams(streams, null);
            cell.setInputStream(WeightUtil.getVideoStream(remoteUser));
        }

        return true;
    }

    @Override
    public void updateTop() {
        // Child i gets frame i, so frames must have at least as many entries as there are
        // children.
        RCRect[] frames = seatFrames();
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            getChildAt(i).setLayoutParams(WeightUtil.getLayoutParams(frames[i], realWidth, realHeight, RCDataManager.get().getDevX(), RCDataManager.get().getDevY()));
        }

    }

    @Override
    public void updateLayout() {

        // Waits until there is one cell per seat and the view has a positive measured width and
        // height, because frame inflation scales by realWidth and realHeight.
        AlignQueue.get().align(10004, new AlignQueue.RCAliginListener() {
            @Override
            public boolean onChecked() {
                VMLog.d(TAG, "align:updateLayout");
                return null != cellList && cellList.size() == seatCount() && realWidth > 0 && realHeight > 0;
            }

            @Override
            public void onAlign() {
                safeUpdateLayout();
            }
        });
    }
}
