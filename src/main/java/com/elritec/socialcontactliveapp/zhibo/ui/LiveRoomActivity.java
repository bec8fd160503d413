package com.elritec.socialcontactliveapp.zhibo.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bradanix.gxqlibrary.base.BaseActivity;
import com.bradanix.gxqlibrary.http.RXHttpUtil;
import com.bradanix.gxqlibrary.http.RequestListener;
import com.bradanix.gxqlibrary.http.UserInfo;
import com.bradanix.gxqlibrary.img.GlideEngine;
import com.bradanix.gxqlibrary.utils.EditTextUtils;
import com.elritec.socialcontactliveapp.R;
import com.elritec.socialcontactliveapp.ui.dialog.EnterGroupPopup;
import com.elritec.socialcontactliveapp.ui.dialog.GroupMemberPopup;
import com.elritec.socialcontactliveapp.zhibo.bean.RCChatroomBarrage;
import com.elritec.socialcontactliveapp.zhibo.bean.RCChatroomEnter;
import com.elritec.socialcontactliveapp.zhibo.bean.RCFollowMsg;
import com.lxj.xpopup.XPopup;
import com.minlu.toast.ToastUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import cn.rongcloud.liveroom.api.RCLiveEngine;
import cn.rongcloud.liveroom.api.callback.RCLiveCallback;
import cn.rongcloud.liveroom.api.error.RCLiveError;
import cn.rongcloud.liveroom.api.interfaces.RCLiveEventListener;
import cn.rongcloud.liveroom.api.model.RCLivevideoFinishReason;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;

/**
 * A live room. Extras: KEY_ROOM_IDS (room ids; "-1" asks for a new room), KEY_ROOM_POSITION (the
 * one to open) and KEY_IS_CREATE (true: I host it). The host prepares the camera, shows its
 * preview, begins the room (its id is the host's user id) and lists it; the audience joins it and
 * sees the host's video. Both chat; the audience may follow the host and join the host's student
 * group; leaving ends the room for the host.
 */
public class LiveRoomActivity extends BaseActivity {

    private FrameLayout flVideo;
    private ImageView imgHead;
    private TextView tvName;
    private TextView tvOnline;
    private TextView tvFollow;
    private TextView tvGroup;
    private EditText etChat;
    private ArrayAdapter<String> chatAdapter;

    private boolean isCreate;
    private String roomId;
    private UserInfo host;
    private boolean inRoom;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_live_room;
    }

    @Override
    public boolean isSetStatusBar() {
        return false;
    }

    @Override
    public void initViews() {
        flVideo = findViewById(R.id.fl_video);
        imgHead = findViewById(R.id.img_head);
        tvName = findViewById(R.id.tv_name);
        tvOnline = findViewById(R.id.tv_online);
        tvFollow = findViewById(R.id.tv_follow);
        tvGroup = findViewById(R.id.tv_group);
        etChat = findViewById(R.id.et_chat);
        ListView lvChat = findViewById(R.id.lv_chat);
        lvChat.setAdapter(chatAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<>()));
        findViewById(R.id.tv_send).setOnClickListener(v -> sendChat());
        findViewById(R.id.tv_close).setOnClickListener(v -> onBackPressed());
        tvOnline.setOnClickListener(v -> new XPopup.Builder(mActivity).isDestroyOnDismiss(true)
                .asCustom(new GroupMemberPopup(mActivity, 1, "在线观众", 0, roomId, roomId)).show());

        isCreate = getIntent().getBooleanExtra("KEY_IS_CREATE", false);
        List<String> ids = getIntent().getStringArrayListExtra("KEY_ROOM_IDS");
        String id = ids.get(getIntent().getIntExtra("KEY_ROOM_POSITION", 0));
        roomId = isCreate || "-1".equals(id) ? UserInfo.getInstance().getId() : id;
        tvFollow.setVisibility(isCreate ? View.GONE : View.VISIBLE);
        tvGroup.setVisibility(isCreate ? View.GONE : View.VISIBLE);
        tvFollow.setOnClickListener(v -> follow());
        tvGroup.setOnClickListener(v -> new XPopup.Builder(mActivity).isDestroyOnDismiss(true)
                .asCustom(new EnterGroupPopup(mActivity, host.getId(), host.getUsername(), host.getHeadimg())).show());
        loadHost();

        RCLiveEngine.getInstance().setLiveEventListener(new RCLiveEventListener() {
            @Override
            public void onReceiveMessage(Message message) {
                runOnUiThread(() -> showMessage(message.getContent()));
            }

            @Override
            public void onUserEnter(String userId, int onlineCount) {
                runOnUiThread(() -> tvOnline.setText("在线 " + onlineCount));
            }

            @Override
            public void onUserExit(String userId, int onlineCount) {
                runOnUiThread(() -> tvOnline.setText("在线 " + onlineCount));
            }

            @Override
            public void onRoomDestroy() {
                runOnUiThread(() -> ended());
            }

            @Override
            public void onLiveVideoStopped(RCLivevideoFinishReason reason) {
                runOnUiThread(() -> ended());
            }
        });
        if (isCreate) {
            RCLiveEngine.getInstance().prepare(callback(() -> {
                showVideo();
                RCLiveEngine.getInstance().begin(roomId, callback(() -> {
                    inRoom = true;
                    post("live/addLive", roomId, null);
                }));
            }));
        } else {
            RCLiveEngine.getInstance().joinRoom(roomId, callback(() -> {
                inRoom = true;
                showVideo();
                UserInfo me = UserInfo.getInstance();
                RCLiveEngine.getInstance().sendMessage(new RCChatroomEnter(me.getId(), me.getUsername()), callback(() -> {
                }));
            }));
        }
    }

    private void loadHost() {
        RXHttpUtil.requestByFormPostAsResponse(this, "user/userhome", Collections.singletonMap("u_id", roomId), UserInfo.class, new RequestListener<UserInfo>() {
            @Override
            public void success(UserInfo user) {
                host = user;
                tvName.setText(user.getUsername());
                GlideEngine.createGlideEngine().loadImageHead(mActivity, user.getHeadimg(), imgHead);
            }
        });
    }

    private void showVideo() {
        View video = RCLiveEngine.getInstance().preview();
        if (video != null && video.getParent() != flVideo) {
            if (video.getParent() != null) {
                ((ViewGroup) video.getParent()).removeView(video);
            }
            flVideo.addView(video, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    private void showMessage(MessageContent content) {
        if (content instanceof RCChatroomBarrage) {
            RCChatroomBarrage barrage = (RCChatroomBarrage) content;
            chatAdapter.add(barrage.getUserName() + "：" + barrage.getContent());
        } else if (content instanceof RCChatroomEnter) {
            chatAdapter.add(((RCChatroomEnter) content).getUserName() + " 进入了直播间");
        } else if (content instanceof RCFollowMsg) {
            chatAdapter.add(((RCFollowMsg) content).getUserName() + " 关注了主播");
        }
    }

    private void sendChat() {
        String text = EditTextUtils.getText(etChat);
        if (text.isEmpty() || !inRoom) {
            return;
        }
        UserInfo me = UserInfo.getInstance();
        RCChatroomBarrage barrage = new RCChatroomBarrage(me.getId(), me.getUsername(), text);
        RCLiveEngine.getInstance().sendMessage(barrage, callback(() -> {
            etChat.setText("");
            showMessage(barrage);
        }));
    }

    private void follow() {
        post("follow/addFollow", roomId, () -> {
            ToastUtils.show("关注成功");
            tvFollow.setVisibility(View.GONE);
            UserInfo me = UserInfo.getInstance();
            RCFollowMsg followMsg = new RCFollowMsg(me.getId(), me.getUsername());
            RCLiveEngine.getInstance().sendMessage(followMsg, callback(() -> showMessage(followMsg)));
        });
    }

    private void post(String path, String id, Runnable onSuccess) {
        Map<String, Object> map = new java.util.HashMap<>();
        map.put(path.startsWith("live/") ? "roomId" : "u_id", id);
        RXHttpUtil.requestByFormPostAsResponse(this, path, map, String.class, new RequestListener<String>() {
            @Override
            public void success(String result) {
                if (onSuccess != null) {
                    onSuccess.run();
                }
            }
        });
    }

    /** The engine calls back on its own thread; the step runs on the main thread. */
    private RCLiveCallback callback(Runnable onSuccess) {
        return new RCLiveCallback() {
            @Override
            public void onSuccess() {
                runOnUiThread(onSuccess);
            }

            @Override
            public void onError(int code, RCLiveError error) {
                runOnUiThread(() -> ToastUtils.show("直播间出错：" + code));
            }
        };
    }

    private void ended() {
        if (!isCreate && !isFinishing()) {
            ToastUtils.show("直播已结束");
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        if (inRoom) {
            inRoom = false;
            if (isCreate) {
                post("live/closeLive", roomId, null);
            }
            RCLiveEngine.getInstance().leaveRoom(callback(() -> {
            }));
        }
        super.onBackPressed();
    }
}
