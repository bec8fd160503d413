/*
 * Wraps the RongCloud IM and call kits in one lazily created instance, and initMApi must run once
 * with the application before any other method. It starts the SDK, registers the custom message
 * types and installs listeners for join requests, unread counts, portrait clicks, user info
 * lookups and portrait images. A join request travels from sendApply on one device, as an
 * ApplyMessage, to a confirm dialog on the receiver. From there, joinQunZu posts to the server and
 * inviteApply adds the requester to the running call. startCall stores the group id and name that
 * joinQunZu later sends, and provideFromService fetches profiles from the server into the IM user
 * cache.
 */
package com.elritec.socialcontactliveapp.help;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.minlu.toast.ToastUtils;
import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.callback.RequestCallback;
import com.elritec.socialcontactliveapp.MyApplication;
import com.elritec.socialcontactliveapp.R;
import com.elritec.socialcontactliveapp.bean.ApplyMessage;
import com.elritec.socialcontactliveapp.bean.EventManager;
import com.elritec.socialcontactliveapp.bean.MyExtensionConfig;
import com.elritec.socialcontactliveapp.ui.home.view.MessageActivity;
import com.elritec.socialcontactliveapp.ui.home.view.PersonalActivity;
import com.elritec.socialcontactliveapp.zhibo.bean.IResultBack;
import com.elritec.socialcontactliveapp.zhibo.bean.RCAllBroadcastMessage;
import com.elritec.socialcontactliveapp.zhibo.bean.RCChatroomAdmin;
import com.elritec.socialcontactliveapp.zhibo.bean.RCChatroomBarrage;
import com.elritec.socialcontactliveapp.zhibo.bean.RCChatroomEnter;
import com.elritec.socialcontactliveapp.zhibo.bean.RCChatroomGift;
import com.elritec.socialcontactliveapp.zhibo.bean.RCChatroomGiftAll;
import com.elritec.socialcontactliveapp.zhibo.bean.RCChatroomKickOut;
import com.elritec.socialcontactliveapp.zhibo.bean.RCChatroomLocationMessage;
import com.elritec.socialcontactliveapp.zhibo.bean.RCChatroomVoice;
import com.elritec.socialcontactliveapp.zhibo.bean.RCFollowMsg;
import com.elritec.socialcontactliveapp.zhibo.bean.RCFollowMsgNew;
import com.elritec.socialcontactliveapp.zhibo.weiget.RCChatroomLike;
import com.bradanix.gxqlibrary.AppManager;
import com.bradanix.gxqlibrary.YLog;
import com.bradanix.gxqlibrary.http.RXHttpUtil;
import com.bradanix.gxqlibrary.http.RequestListListener;
import com.bradanix.gxqlibrary.http.RequestListener;

import io.rong.callkit.RongCallKit;
import io.rong.calllib.RongCallClient;
import io.rong.imkit.GlideKitImageEngine;
import io.rong.imkit.IMCenter;
import io.rong.imkit.RongIM;
import io.rong.imkit.config.ConversationClickListener;
import io.rong.imkit.config.RongConfigCenter;
import io.rong.imkit.conversation.extension.RongExtensionManager;
import io.rong.imkit.manager.UnReadMessageManager;
import io.rong.imkit.userinfo.RongUserInfoManager;
import io.rong.imkit.userinfo.UserDataProvider;
import io.rong.imkit.utils.RouteUtils;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongCoreClient;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.listener.OnReceiveMessageWrapperListener;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.ReceivedProfile;
import io.rong.imlib.model.UserInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class RongYunHelp {

    /**
     * Double-checked locking: volatile makes a fully built instance visible to other threads once
     * it is published.
     */
    private static volatile RongYunHelp instance = null;

    private MyApplication myApplication;

    /**
     * Latest unread count across private conversations, written by the observer registered in
     * initMApi. Readers should fetch it after the OnReceiveNewMsg event, which carries no data of
     * its own.
     */
    public int unReadCount;

    private RongYunHelp() {

    }

    public static RongYunHelp getInstance() {
        // The outer check skips locking once the instance exists; the inner check stops two
        // threads that both passed the first check from building two instances.
        if (instance == null) {
            synchronized (RongYunHelp.class) {
                if (instance == null) {
                    instance = new RongYunHelp();
                }
            }
        }
        return instance;
    }

    /**
     * Call once from the application before connectIM or any helper below; the listeners installed
     * here last for the whole process. Returns this for chaining.
     */
    public RongYunHelp initMApi(MyApplication context) {
        myApplication = context;
        //初始化应用
        RongIM.init(myApplication, "YOUR_RONGCLOUD_APP_KEY", true);
        //调用方法，设置自定义消息类型（需在初始化后调用）

        List<Class<? extends MessageContent>> messageContentList = new ArrayList<>();

        // Only registered types are decoded as their own classes when they arrive; ApplyMessage
        // carries the join request handled by the receive listener below.
        messageContentList.add(ApplyMessage.class);

        messageContentList.add(RCAllBroadcastMessage.class);
        messageContentList.add(RCChatroomAdmin.class);
        messageContentList.add(RCChatroomBarrage.class);
        messageContentList.add(RCChatroomEnter.class);
        messageContentList.add(RCChatroomGift.class);
        messageContentList.add(RCChatroomGiftAll.class);
        messageContentList.add(RCChatroomKickOut.class);
        messageContentList.add(RCChatroomLike.class);
        messageContentList.add(RCChatroomLocationMessage.class);
        messageContentList.add(RCChatroomVoice.class);
        messageContentList.add(RCFollowMsg.class);
        messageContentList.add(RCFollowMsgNew.class);

        // Must follow RongIM.init, as the comment above says; otherwise these contents cannot be
        // decoded.
        RongIMClient.registerMessageType(messageContentList);

        // Received messages do not come in on the UI thread, so the dialog is posted to the
        // current activity's UI thread. Only ApplyMessage content is acted on, and its content
        // string is what joinQunZu receives as the applicant's user id.
        RongCoreClient.addOnReceiveMessageListener(new OnReceiveMessageWrapperListener() {
            @Override
            public void onReceivedMessage(io.rong.imlib.model.Message message, ReceivedProfile receivedProfile) {
                if (message.getContent() instanceof ApplyMessage) {
                    final ApplyMessage applyMessage = (ApplyMessage) message.getContent();

                    AppManager.getInstance().currentActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The third asConfirm argument labels the cancel button and the fourth
                            // labels the confirm button. Only confirm calls joinQunZu; cancel has
                            // a null listener and just closes the dialog.
                            new XPopup.Builder(AppManager.getInstance().currentActivity())
                                    .isDestroyOnDismiss(true)
                                    .asConfirm("", applyMessage.getContent() + "申请加入", "拒绝", "同意", new OnConfirmListener() {
                                        @Override
                                        public void onConfirm() {
                                            joinQunZu(applyMessage.getContent());
                                        }
                                    }, null, false, R.layout.dialog_confirm)
                                    .show();
                        }
                    });
                }
            }
        });

        // Makes the kit open MessageActivity wherever it would show its own conversation list.
        RouteUtils.registerActivity(RouteUtils.RongActivityType.ConversationListActivity, MessageActivity.class);

        RongExtensionManager.getInstance().setExtensionConfig(new MyExtensionConfig());

        // Counts only PRIVATE conversations. Each change is stored in unReadCount first, then
        // announced on EventBus, so subscribers read a value that is already updated.
        UnReadMessageManager.getInstance().addObserver(new Conversation.ConversationType[]{Conversation.ConversationType.PRIVATE}, new UnReadMessageManager.IUnReadMessageObserver() {
            @Override
            public void onCountChanged(int count) {
                unReadCount = count;
                EventBus.getDefault().post(new EventManager.OnReceiveNewMsg());
            }
        });

        IMCenter.setConversationClickListener(new ConversationClickListener() {
            @Override
            public boolean onUserPortraitClick(Context context, Conversation.ConversationType conversationType, UserInfo userInfo, String targetId) {

                // Opens the profile only when the clicked portrait belongs to the conversation
                // target, that is, the other party in a private chat. Returning true consumes
                // every portrait click, so the kit's default handling never runs.
                if (TextUtils.equals(userInfo.getUserId(), targetId)) {
                    Intent intent = new Intent(AppManager.getInstance().currentActivity(), PersonalActivity.class);
                    intent.putExtra("userId", targetId);
                    AppManager.getInstance().currentActivity().startActivity(intent);
                }
                return true;
            }

            @Override
            public boolean onUserPortraitLongClick(Context context, Conversation.ConversationType conversationType, UserInfo userInfo, String s) {
                // Returning false here and in the handlers below leaves these events to the kit's
                // default behavior.
                return false;
            }

            @Override
            public boolean onMessageClick(Context context, View view, io.rong.imlib.model.Message message) {
                return false;
            }

            @Override
            public boolean onMessageLinkClick(Context context, String s, io.rong.imlib.model.Message message) {
                return false;
            }

            @Override
            public boolean onMessageLongClick(Context context, View view, io.rong.imlib.model.Message message) {
                return false;
            }

            @Override
            public boolean onReadReceiptStateClick(Context context, io.rong.imlib.model.Message message) {
                return false;
            }
        });

        YLog.e("****rxhttp*******setUserInfoProvider******");
        // The provider returns null at once and starts an asynchronous fetch instead; when the
        // response arrives, provideFromService refreshes the cache, and the kit shows the user
        // from there.
        RongUserInfoManager.getInstance().setUserInfoProvider(new UserDataProvider.UserInfoProvider() {
            @Override
            public UserInfo getUserInfo(String id) {
                provideFromService(Collections.singletonList(id), null);
                return null;
            }
        }, false);

        // Only conversation list portraits are overridden, cropped to circles; every other image
        // load keeps the engine's default behavior.
        RongConfigCenter.featureConfig().setKitImageEngine(new GlideKitImageEngine(){
            @Override
            public void loadConversationListPortrait(Context context, String url, ImageView imageView, Conversation conversation) {

                Glide.with(imageView).load(url).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(imageView);

            }
        });

        return this;
    }


    /**
     * Joins uids into one comma-separated value, e.g. ["7","9"] builds "7,9," and the last comma
     * is cut to give "7,9". Each returned user is cached and passed to resultBack in response
     * order. A null or empty list makes no request and calls resultBack with null; resultBack may
     * itself be null.
     */
    public void provideFromService(List<String> uids, final IResultBack<List<io.rong.imlib.model.UserInfo>> resultBack) {
        //方法内执行自定义请求用户数据

        if (uids != null && !uids.isEmpty()) {
            StringBuilder sb = new StringBuilder();
            for (String s : uids) {
                sb.append(s + ",");
            }
            Map<String, Object> map = new HashMap<>();
            map.put("userid", sb.toString().substring(0, sb.toString().length() - 1));
            RXHttpUtil.requestByFormPostAsResponseList((AppCompatActivity) AppManager.getInstance().currentActivity(), "user/getUser", map, com.bradanix.gxqlibrary.http.UserInfo.class, new RequestListListener<com.bradanix.gxqlibrary.http.UserInfo>() {
                @Override
                public void onResult(List<com.bradanix.gxqlibrary.http.UserInfo> userInfos) {
                    List<io.rong.imlib.model.UserInfo> list = new ArrayList<>();
                    for (com.bradanix.gxqlibrary.http.UserInfo u : userInfos) {
                        //用户名与头像 集合
                        io.rong.imlib.model.UserInfo info = new io.rong.imlib.model.UserInfo(u.getId(), u.getUsername(), Uri.parse(u.getHeadimg()));
                        // Refreshing the cache is what lets views that got null from the provider
                        // show the name and portrait later.
                        RongUserInfoManager.getInstance().refreshUserInfoCache(new io.rong.imlib.model.UserInfo(u.getId(), u.getUsername(), Uri.parse(u.getHeadimg())));
                        list.add(info);
                    }
                    if (resultBack != null) {
                        resultBack.onResult(list);
                    }
                }

                @Override
                public void onError(String errorMsg) {
                    // Failures go only to the base listener, so resultBack is not called on error.
                    super.onError(errorMsg);
                }
            });


        } else {
            if (resultBack != null) {
                resultBack.onResult(null);
            }
        }
    }

    /**
     * Disconnects first and then logs out of the IM session.
     */
    public void disConnectIM() {
        RongIM.getInstance().disconnect();
        RongIM.getInstance().logout();
    }

    public void connectIM() {
        // Uses the token saved for the logged-in user; with an empty token nothing is attempted.
        String token = com.bradanix.gxqlibrary.http.UserInfo.getInstance().getToken();
        if (TextUtils.isEmpty(token)) {

        } else {
            // The 10 is the time limit for the connect attempt; the result arrives through the
            // callbacks below.
            RongIM.connect(token, 10, new RongIMClient.ConnectCallback() {
                @Override
                public void onDatabaseOpened(RongIMClient.DatabaseOpenStatus code) {
                    if (RongIMClient.DatabaseOpenStatus.DATABASE_OPEN_SUCCESS.equals(code)) {

                    }
                }

                @Override
                public void onSuccess(String s) {
                    YLog.e("***************************链接成功");
                }

                @Override
                public void onError(RongIMClient.ConnectionErrorCode connectionErrorCode) {
                    YLog.e("***************************链接失败：" + connectionErrorCode.getValue());
                    if (connectionErrorCode.equals(RongIMClient.ConnectionErrorCode.RC_CONN_TOKEN_EXPIRE)) {
                    } else if (connectionErrorCode.equals(RongIMClient.ConnectionErrorCode.RC_CONNECT_TIMEOUT)) {
                    }
                }

            });
        }
    }

    /**
     * Group of the last call started with all permissions granted. joinQunZu sends these, so they
     * stay empty until a startCall succeeds.
     */
    private String mGroupId = "", mGroupName = "";

    /**
     * Requests camera, microphone and storage, plus the three Bluetooth permissions on Android 12
     * (API level S) and above. The video call starts only if every permission is granted;
     * otherwise a toast asks for them and the stored group is left unchanged.
     */
    public void startCall(String groupId, String groupName, final ArrayList<String> targetIds) {
        List<String> permissionList = new ArrayList<>();
        permissionList.add(Manifest.permission.CAMERA);
        permissionList.add(Manifest.permission.RECORD_AUDIO);
        permissionList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        permissionList.add(Manifest.permission.READ_EXTERNAL_STORAGE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            permissionList.add(Manifest.permission.BLUETOOTH_CONNECT);
            permissionList.add(Manifest.permission.BLUETOOTH_SCAN);
            permissionList.add(Manifest.permission.BLUETOOTH_ADVERTISE);
        }


        PermissionX.init((AppCompatActivity) AppManager.getInstance().currentActivity())
                .permissions(permissionList)
                .request(new RequestCallback() {
                    @Override
                    public void onResult(boolean allGranted, @NonNull List<String> grantedList, @NonNull List<String> deniedList) {
                        if (!allGranted) {
                            ToastUtils.show("请允许所有权限，否则影响正常使用");
                        } else {

                            // Stored before the call starts so that later join requests handled by
                            // joinQunZu refer to this group.
                            mGroupId = groupId;
                            mGroupName = groupName;

                            YLog.e("选择的成员id：" + targetIds.toString());

                            RongCallKit.CallMediaType mediaType = RongCallKit.CallMediaType.CALL_MEDIA_TYPE_VIDEO;
                            // Starts a multi-person video call in the group conversation with the
                            // chosen members as the invited participants.
                            RongCallKit.startMultiCall(AppManager.getInstance().currentActivity(), Conversation.ConversationType.GROUP, groupId, mediaType, targetIds);
                        }
                    }

                });


    }

    //发送组队申请
    public void sendApply(String targetId) {
        // Sends the current user's id as an ApplyMessage in a private conversation with targetId;
        // the receive listener in initMApi turns it into a confirm dialog. Only a failure is
        // reported, with a toast.
        io.rong.imlib.model.Message message = io.rong.imlib.model.Message.obtain(targetId, Conversation.ConversationType.PRIVATE, ApplyMessage.obtain(com.bradanix.gxqlibrary.http.UserInfo.getInstance().getId()));
        RongIMClient.getInstance().sendMessage(message, null, null, new IRongCallback.ISendMessageCallback() {
            @Override
            public void onAttached(io.rong.imlib.model.Message message) {
            }

            @Override
            public void onSuccess(io.rong.imlib.model.Message message) {
            }

            @Override
            public void onError(io.rong.imlib.model.Message message, RongIMClient.ErrorCode errorCode) {
                ToastUtils.show("申请发送失败");
            }
        });
    }

    //申请加入后 再发送组队邀请
    public void inviteApply(String targetId) {
        // Acts only while a call session exists; targetId is then added to that call by its id,
        // with no result callback.
        if (RongCallClient.getInstance() != null && RongCallClient.getInstance().getCallSession() != null) {
            String callId = RongCallClient.getInstance().getCallSession().getCallId();
            ArrayList<String> userList = new ArrayList<>();
            userList.add(targetId);
            RongCallClient.getInstance().addParticipants(callId, userList, null);
        }
    }

    //打开私聊会话
    public void openChat(String targetId) {
        // Opens a private conversation with targetId on top of the current activity.
        RouteUtils.routeToConversationActivity(AppManager.getInstance().currentActivity(), Conversation.ConversationType.PRIVATE, targetId, false);
    }


    /**
     * Registers the applicant on the server for the group stored by startCall. Only after the
     * server succeeds is the applicant invited into the live call through inviteApply; on error no
     * invite is sent.
     */
    public void joinQunZu(final String id) {
        Map<String, Object> map = new HashMap<>();
        map.put("userid", id);
        map.put("roomid", mGroupId);
        map.put("name", mGroupName);
        RXHttpUtil.requestByFormPostAsResponse((AppCompatActivity) AppManager.getInstance().currentActivity(), "call/JoinRoom", map, String.class, new RequestListener<String>() {
            @Override
            public void success(String s) {
                inviteApply(id);
            }

            @Override
            public void onError(String errorMsg) {
                super.onError(errorMsg);
            }
        });
    }

}
