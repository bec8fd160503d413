/*
 * Declares the public operations of the live engine, grouped as room, preview, seat, link-mic,
 * layout, cross-room PK and miscellaneous settings. Nearly all of them are asynchronous and report
 * completion through RCLiveCallback, while room info reads deliver a typed value through
 * RCLiveResultCallback. Only preview, getSeatManager and getLinkManager return values directly:
 * the preview view, plus seat and link managers that carry further operations. Room events and PK
 * events reach the app through the two listeners set here.
 */
package cn.rongcloud.liveroom.api.interfaces;

import cn.rongcloud.liveroom.api.RCLiveMixType;
import cn.rongcloud.liveroom.api.SeatViewProvider;
import cn.rongcloud.liveroom.api.callback.RCLiveCallback;
import cn.rongcloud.liveroom.api.callback.RCLiveResultCallback;
import cn.rongcloud.liveroom.weight.RCLiveView;
import cn.rongcloud.liveroom.weight.interfaces.IRCLiveLayout;
import cn.rongcloud.rtc.base.RCRTCParamsType;

import io.rong.imlib.model.MessageContent;

import java.util.List;
import java.util.Map;

public interface IRCLiveEngine {
    /*
     * 房间能力
     * */

    /**
     * 加入房间
     * */
    public void joinRoom(String roomId,RCLiveCallback callback);

    /**
     * 离开房间
     * */
    public void leaveRoom(RCLiveCallback callback);

    /**
     * 以 CDN 模式加入房间
     * */
    public void joinCDNRoom(String roomId,RCLiveCallback callback);

    /**
     * Overload of the CDN join that also passes the video resolution and frame rate;
     * RCDataManager.getCDNFps and getCDNResolution fall back to Fps_15 and 720x1280 while no CDN
     * value has been stored.
     */
    public void joinCDNRoom(String roomId,RCRTCParamsType.RCRTCVideoResolution resolution,RCRTCParamsType.RCRTCVideoFps fps,RCLiveCallback callback);

    /**
     * 发送消息
     * */
    public void sendMessage(MessageContent content, RCLiveCallback callback);

    /**
     * 踢出直播间
     */
    public void kickOutRoom(String UserId, RCLiveCallback callback);

    /**
     * Room events and cross-room PK events go to two separate listeners, so an app that uses PK
     * has to set both.
     */
    public void setLiveEventListener(RCLiveEventListener listener);
    public void setLivePKEventListener(RCLivePKListener listener);

    /*
    * 预览能力
    * */

    /**
     * 准备采集基础音视频
     * */
    public void prepare(RCLiveCallback callback);

    /**
     * 停止采集基础音视频
     * */
    public void unPrepare(RCLiveCallback callback);

    /**
     * 预览视图
     * */
    public RCLiveView preview();

    /**
     * 切换摄像头
     * */
    public void switchCamera(RCLiveCallback callback);

    /**
     * 开始推流到 CDN
     */
    public void addCDNPublishStream(String rtmpUrl, RCLiveCallback callback);

    /**
     * 停止推流到 CDN
     */
    public void removeCDNPublishStream(String rtmpUrl, RCLiveCallback callback);

    /*
    * 麦位管理
    * */

    public ISeatManager getSeatManager();

    /**
     * 上麦到指定麦位
     */
    public void enterSeat(int index, RCLiveCallback callback);

    /**
     * 下麦
     */
    public void leaveSeat(RCLiveCallback callback);

    /**
     * 将用户踢下麦
     */
    public void kickOutSeat(String userId, RCLiveCallback callback);

    /*
    * 连麦管理
    * */
    public ILinkManager getLinkManager();

    /*
    * 变更 RCLiveView 布局模式
    * */
    public void setMixType(RCLiveMixType mixType,RCLiveCallback callback);

    /**
     * 变更 RCLiveView 布局模式
     */
    public void switchTo(int customerMixType,RCLiveCallback callback);

    /**
     * Takes a raw int because custom layouts have no RCLiveMixType constant;
     * RCDataManager.setCustomerMixType accepts only values above RCMixTypeGridNine's value and
     * only once a layout has been set with setCustomerLayout, and returns false otherwise.
     */
    public void setCustomerMixType(int customerMixType,RCLiveCallback callback);

    /**
     * The layout given here is what LayoutManager asks for the canvas, seat frames and creator
     * index of every custom mix type.
     */
    public void setCustomerLayout(IRCLiveLayout customerLayout);

    /*
    * 跨房PK
    * */
    public void resumePk(RCLiveCallback callback);

    /**
     * The invitation flow names the target room and the user on both sides: the inviter sends or
     * cancels, and the invited side accepts or rejects, with rejection also carrying a reason
     * string.
     */
    public void sendPKInvitation(String targetroomid, String userId, RCLiveCallback callback);
    public void cancelPKInvitation(String targetroomid, String userId, RCLiveCallback callback);
    public void acceptPKInvitation(String targetroomid,String userId,RCLiveCallback callback);
    public void rejectPKInvitation(String targetroomid,String userId,String reason,RCLiveCallback callback);
    /**
     * Starts the PK with the given user after an invitation; unlike the invitation calls it needs
     * no target room id.
     */
    public void begin(String userId,RCLiveCallback callback);
    public void quitPK(RCLiveCallback callback);
    /**
     * One boolean both mutes and unmutes the PK counterpart.
     */
    public void mutePKUser(boolean isMute,RCLiveCallback callback);

    /*
    * 其他
    * */

    @Deprecated
    public void finish(RCLiveCallback callback);

    /**
     * Sets the frame rate of the regular stream; RCDataManager keeps regular and CDN frame rates
     * and resolutions separately and uses Fps_15 and 720x1280 in getVideoStreamConfig while none
     * is set.
     */
    public void setVideoFps(RCRTCParamsType.RCRTCVideoFps videoFps,RCLiveCallback callback);

    public void setVideoResolution(RCRTCParamsType.RCRTCVideoResolution resolution,RCLiveCallback callback);

    /**
     * Room info is a string key-value store: a whole map is written at once, and reads take either
     * a key list, giving back a map, or a single key, giving back one string.
     */
    public void setRoomInfo(Map<String, String> val, RCLiveCallback callback);

    public void getRoomInfos(List<String> keys, RCLiveResultCallback<Map<String,String>> callback);

    public void getRoomInfo(String key, RCLiveResultCallback<String> callback);

    /**
     * Supplies the views that are drawn for seats.
     */
    public void setSeatViewProvider(SeatViewProvider seatViewProvider);
}
