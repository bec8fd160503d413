/*
 * Turns fractional seat frames (RCRect values scaled by a view's width and height) into pixel
 * rectangles, layout params and clip rects, and gathers remote users' streams from both the RTC
 * room and the PK room held by RCDataManager. getRCParamter is the base of both frame helpers, and
 * remoteUsers is the shared source of the three stream queries, so a room that is absent simply
 * adds no users.
 */
package cn.rongcloud.liveroom.weight;

import android.graphics.Rect;
import android.view.Gravity;
import android.widget.FrameLayout;

import cn.rongcloud.liveroom.api.RCRect;
import cn.rongcloud.liveroom.manager.LayoutManager;
import cn.rongcloud.liveroom.manager.RCDataManager;
import cn.rongcloud.rtc.api.RCRTCEngine;
import cn.rongcloud.rtc.api.RCRTCOtherRoom;
import cn.rongcloud.rtc.api.RCRTCRemoteUser;
import cn.rongcloud.rtc.api.RCRTCRoom;
import cn.rongcloud.rtc.api.stream.RCRTCAudioInputStream;
import cn.rongcloud.rtc.api.stream.RCRTCInputStream;
import cn.rongcloud.rtc.api.stream.RCRTCVideoInputStream;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Frames in pixels, and the remote users and streams the live views show: of the room and of the PK room.
 */
public class WeightUtil {

    /** The frame in pixels of a width x height view; null for no frame. */
    public static RCLiveCoordRect getRCParamter(RCRect rect, int width, int height) {
        if (rect == null) {
            return null;
        }
        // Each fraction is multiplied by the matching side and rounded: x 0.25 of width 720 gives
        // 180, and width 0.5 of 720 gives 360.
        return new RCLiveCoordRect(Math.round(rect.getX() * width), Math.round(rect.getY() * height),
                Math.round(rect.getWidth() * width), Math.round(rect.getHeight() * height));
    }

    /** Top-left placed params of the frame, moved by devX and devY; zero size for no frame. */
    public static FrameLayout.LayoutParams getLayoutParams(RCRect rect, int width, int height, int devX, int devY) {
        RCLiveCoordRect r = getRCParamter(rect, width, height);
        if (r == null) {
            return new FrameLayout.LayoutParams(0, 0);
        }
        // Gravity LEFT|TOP makes the margins offsets from the parent's top-left corner; devX and
        // devY are added after scaling, so they are pixels, not fractions.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(r.getWidth(), r.getHeight(), Gravity.LEFT | Gravity.TOP);
        params.leftMargin = r.getX() + devX;
        params.topMargin = r.getY() + devY;
        return params;
    }

    /**
     * Same pixel frame and dev offset as getLayoutParams, given as left, top, right, bottom: x
     * 180, width 360 and devX 10 give left 190 and right 550. No frame yields an empty Rect.
     */
    public static Rect getClipRect(RCRect rect, int width, int height, int devX, int devY) {
        RCLiveCoordRect r = getRCParamter(rect, width, height);
        if (r == null) {
            return new Rect();
        }
        return new Rect(r.getX() + devX, r.getY() + devY, r.getX() + r.getWidth() + devX, r.getY() + r.getHeight() + devY);
    }

    /**
     * Room users are added first, then PK room users; either room may be null and is then skipped.
     */
    private static List<RCRTCRemoteUser> remoteUsers() {
        List<RCRTCRemoteUser> users = new ArrayList<>();
        RCRTCRoom room = RCRTCEngine.getInstance().getRoom();
        if (room != null) {
            users.addAll(room.getRemoteUsers());
        }
        RCRTCOtherRoom otherRoom = RCDataManager.get().getRcrtcOtherRoom();
        if (otherRoom != null) {
            users.addAll(otherRoom.getRemoteUsers());
        }
        return users;
    }

    /** The remote users that publish streams. */
    public static List<String> getRemoteUserId() {
        List<String> ids = new ArrayList<>();
        for (RCRTCRemoteUser user : remoteUsers()) {
            // Users who publish no streams are left out.
            if (!user.getStreams().isEmpty()) {
                ids.add(user.getUserId());
            }
        }
        return ids;
    }

    public static Map<String, RCRTCVideoInputStream> getAllRemoteVideoStream() {
        Map<String, RCRTCVideoInputStream> streams = new HashMap<>();
        for (RCRTCRemoteUser user : remoteUsers()) {
            RCRTCVideoInputStream stream = getVideoStream(user);
            if (stream != null) {
                // Keyed by user id, so if the same id is in both rooms the later put, from the PK
                // room, wins.
                streams.put(user.getUserId(), stream);
            }
        }
        return streams;
    }

    public static Map<String, RCRTCAudioInputStream> getAllRemoteAudioStream() {
        Map<String, RCRTCAudioInputStream> streams = new HashMap<>();
        for (RCRTCRemoteUser user : remoteUsers()) {
            for (RCRTCInputStream stream : user.getStreams()) {
                // Only the user's first audio stream is kept; break stops at it.
                if (stream instanceof RCRTCAudioInputStream) {
                    streams.put(user.getUserId(), (RCRTCAudioInputStream) stream);
                    break;
                }
            }
        }
        return streams;
    }

    /** The user's first video stream, or null. */
    public static RCRTCVideoInputStream getVideoStream(RCRTCRemoteUser user) {
        for (RCRTCInputStream stream : user.getStreams()) {
            if (stream instanceof RCRTCVideoInputStream) {
                return (RCRTCVideoInputStream) stream;
            }
        }
        return null;
    }

    /** The current layout's canvas scaled to fit width x height whole. */
    public static RCLiveCanvas measureAudienceCanvas(int width, int height) {
        RCLiveCanvas canvas = LayoutManager.get().getCanvas();
        // The smaller ratio keeps the canvas aspect and fits both sides: a 360x960 area against a
        // 720x1280 canvas gives min(0.5, 0.75) = 0.5, so 360x640.
        float scale = Math.min(width / (float) canvas.frameWidth, height / (float) canvas.frameHeight);
        return new RCLiveCanvas(Math.round(canvas.frameWidth * scale), Math.round(canvas.frameHeight * scale));
    }
}
