package com.elritec.socialcontactliveapp.zhibo.ui;

import android.view.View;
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
import com.elritec.socialcontactliveapp.bean.LivingBean;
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

import cn.rongcloud.liveroom.api.RCLiveEngine;
import cn.rongcloud.liveroom.api.callback.RCLiveCallback;
import cn.rongcloud.liveroom.api.error.RCLiveError;
import cn.rongcloud.liveroom.api.interfaces.RCLiveEventListener;
import cn.rongcloud.liveroom.weight.RCLiveView;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.ChatRoomInfo;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;

/**
 * A live room. Extras: KEY_ROOM_IDS (room ids; "-1" asks for a new room), KEY_ROOM_POSITION (the
 * one to open) and KEY_IS_CREATE (true: I host it). The host prepares the camera, shows its
 * preview, begins the room (its id is the host's user id) and lists it; the audience joins it and
 * sees the host's video. Both chat; the audience may follow the host and join the host's student
 * group. Leaving ends the room for the host: the backend unlists it and ends its chat room, which
 * closes the room for the audience.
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
    private int online;
    private RCLiveEventListener events;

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
        lvChat.setAdapter(chatAdapter = new ArrayAdapter<>(this, R.layout.item_live_chat, new ArrayList<>()));
        findViewById(R.id.tv_send).setOnClickListener(v -> sendChat());
        findViewById(R.id.tv_close).setOnClickListener(v -> onBackPressed());
        tvOnline.setOnClickListener(v -> new XPopup.Builder(mActivity).isDestroyOnDismiss(true)
                .asCustom(new GroupMemberPopup(mActivity, 1, "在线观众", online, roomId, roomId)).show());

        isCreate = getIntent().getBooleanExtra("KEY_IS_CREATE", false);
        List<String> ids = getIntent().getStringArrayListExtra("KEY_ROOM_IDS");
        String id = ids.get(getIntent().getIntExtra("KEY_ROOM_POSITION", 0));
        roomId = isCreate || "-1".equals(id) ? UserInfo.getInstance().getId() : id;
        tvFollow.setVisibility(View.GONE);
        tvGroup.setVisibility(View.GONE);
        tvFollow.setOnClickListener(v -> follow());
        tvGroup.setOnClickListener(v -> new XPopup.Builder(mActivity).isDestroyOnDismiss(true)
                .asCustom(new EnterGroupPopup(mActivity, host.getId(), host.getUsername(), host.getHeadimg())).show());
        if (isCreate) {
            showHost(UserInfo.getInstance());
        } else {
            loadHost();
        }

        // The engine holds its listener weakly: this screen keeps it while it lives.
        RCLiveEngine.getInstance().setLiveEventListener(events = new RCLiveEventListener() {
            @Override
            public void onReceiveMessage(Message message) {
                runOnUiThread(() -> showMessage(message.getContent()));
            }

            @Override
            public void onUserEnter(String userId, int onlineCount) {
                runOnUiThread(() -> showOnline(onlineCount));
            }

            @Override
            public void onUserExit(String userId, int onlineCount) {
                runOnUiThread(() -> showOnline(onlineCount));
            }

            @Override
            public void onRoomDestroy() {
                runOnUiThread(() -> ended());
            }
        });
        if (isCreate) {
            RCLiveEngine.getInstance().prepare(callback(() -> {
                showVideo();
                RCLiveEngine.getInstance().begin(roomId, callback(() -> {
                    inRoom = true;
                    countOnline();
                    post("live/addLive", "roomId", null);
                }));
            }));
        } else {
            RCLiveEngine.getInstance().joinRoom(roomId, callback(() -> {
                inRoom = true;
                showVideo();
                countOnline();
                UserInfo me = UserInfo.getInstance();
                RCLiveEngine.getInstance().sendMessage(new RCChatroomEnter(me.getId(), me.getUsername()), callback(() -> {
                }));
            }));
        }
    }

    /** The audience learns the host from the listed room, which also tells whether it still lives. */
    private void loadHost() {
        RXHttpUtil.requestByFormPostAsResponse(this, "live/liveInfo", Collections.singletonMap("roomId", roomId), LivingBean.class, new RequestListener<LivingBean>() {
            @Override
            public void success(LivingBean room) {
                showHost(room.getCreateUser());
                tvFollow.setVisibility(View.VISIBLE);
                tvGroup.setVisibility(View.VISIBLE);
            }
        });
    }

    private void showHost(UserInfo user) {
        host = user;
        tvName.setText(user.getUsername());
        GlideEngine.createGlideEngine().loadImageHead(mActivity, user.getHeadimg(), imgHead);
    }

    private void showVideo() {
        RCLiveView<?> video = RCLiveEngine.getInstance().preview();
        if (video != null && video.getParent() != flVideo) {
            video.attachParent(flVideo, null);
        }
    }

    /** The chat room's member count as the IM service has it; entries and exits update it. */
    private void countOnline() {
        RongIMClient.getInstance().getChatRoomInfo(roomId, 0, ChatRoomInfo.ChatRoomMemberOrder.RC_CHAT_ROOM_MEMBER_ASC, new RongIMClient.ResultCallback<ChatRoomInfo>() {
            @Override
            public void onSuccess(ChatRoomInfo info) {
                runOnUiThread(() -> showOnline(info.getTotalMemberCount()));
            }

            @Override
            public void onError(RongIMClient.ErrorCode e) {
            }
        });
    }

    private void showOnline(int count) {
        online = count;
        tvOnline.setText("在线 " + count);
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
        post("follow/addFollow", "u_id", () -> {
            ToastUtils.show("关注成功");
            tvFollow.setVisibility(View.GONE);
            UserInfo me = UserInfo.getInstance();
            RCFollowMsg followMsg = new RCFollowMsg(me.getId(), me.getUsername());
            RCLiveEngine.getInstance().sendMessage(followMsg, callback(() -> showMessage(followMsg)));
        });
    }

    /** A request about this room (the host's id under the given field). */
    private void post(String path, String field, Runnable onSuccess) {
        RXHttpUtil.requestByFormPostAsResponse(this, path, Collections.singletonMap(field, roomId), String.class, new RequestListener<String>() {
            @Override
            public void success(String result) {
                if (onSuccess != null) {
                    onSuccess.run();
                }
            }
        });
    }

    /**
     * The engine calls back on its own thread; the step runs on the main thread. A failure before the
     * room is begun or joined (e.g. a room that has ended) closes the screen.
     */
    private RCLiveCallback callback(Runnable onSuccess) {
        return new RCLiveCallback() {
            @Override
            public void onSuccess() {
                runOnUiThread(onSuccess);
            }

            @Override
            public void onError(int code, RCLiveError error) {
                runOnUiThread(() -> {
                    ToastUtils.show("直播间出错：" + code);
                    if (!inRoom) {
                        finish();
                    }
                });
            }
        };
    }

    /** The host ended the room: the audience leaves it too. */
    private void ended() {
        if (!isCreate && inRoom) {
            inRoom = false;
            ToastUtils.show("直播已结束");
            leave(this::finish);
        }
    }

    /** Leaves the room through the engine, then runs next whatever the engine answers. */
    private void leave(Runnable next) {
        RCLiveEngine.getInstance().leaveRoom(new RCLiveCallback() {
            @Override
            public void onSuccess() {
                runOnUiThread(next);
            }

            @Override
            public void onError(int code, RCLiveError error) {
                runOnUiThread(next);
            }
        });
    }

    /** Closes once the engine has left the room and, for the host, the backend has unlisted it. */
    @Override
    public void onBackPressed() {
        if (!inRoom) {
            super.onBackPressed();
            return;
        }
        inRoom = false;
        showDialog();
        leave(() -> {
            if (!isCreate) {
                finish();
                return;
            }
            RXHttpUtil.requestByFormPostAsResponse(this, "live/closeLive", Collections.singletonMap("roomId", roomId), String.class, new RequestListener<String>() {
                @Override
                public void success(String result) {
                    finish();
                }

                @Override
                public void onError(String msg) {
                    super.onError(msg);
                    finish();
                }
            });
        });
    }
}
