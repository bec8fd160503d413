package cn.rongcloud.liveroom.api.interfaces;

import cn.rongcloud.liveroom.api.callback.RCLiveCallback;
import cn.rongcloud.liveroom.api.callback.RCLiveResultCallback;

import java.util.List;

/**
 * Link mic: the host invites an audience member to a seat, or an audience member asks for one. A seat
 * index of -1 means the first free, unlocked seat.
 */
public interface ILinkManager {
    void inviteLiveVideo(String userId, int index, RCLiveCallback callback);

    void cancelInvitation(String userId, RCLiveCallback callback);

    void acceptInvitation(String userId, int index, RCLiveCallback callback);

    void rejectInvitation(String userId, RCLiveCallback callback);

    void requestLiveVideo(int index, RCLiveCallback callback);

    void cancelRequest(RCLiveCallback callback);

    void getRequestLiveVideoIds(RCLiveResultCallback<List<String>> callback);

    void acceptRequest(String userId, RCLiveCallback callback);

    void rejectRequest(String userId, RCLiveCallback callback);

    void setLiveLinkListener(RCLiveLinkListener listener);
}
