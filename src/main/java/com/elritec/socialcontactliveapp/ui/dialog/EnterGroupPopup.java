/*
 * Bottom popup for a user's student group: it shows the avatar, a title built from the user name,
 * the member count and a join/leave toggle. onCreate binds the views, then posts to
 * group/groupNumber for the count, kept in memCount, and to group/isGroup for the toggle's state.
 * The toggle calls exit or join depending on its selected state, and each of them flips that state
 * and fetches the count again on success. Tapping the count opens GroupMemberPopup on the group
 * list and closes this popup.
 */
package com.elritec.socialcontactliveapp.ui.dialog;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BottomPopupView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.minlu.toast.ToastUtils;
import com.elritec.socialcontactliveapp.R;
import com.elritec.socialcontactliveapp.bean.FollowStatus;
import com.bradanix.gxqlibrary.http.RXHttpUtil;
import com.bradanix.gxqlibrary.http.RequestListener;
import com.bradanix.gxqlibrary.img.GlideEngine;

import java.util.HashMap;
import java.util.Map;

public class EnterGroupPopup extends BottomPopupView {
    private String headImg, userName;
    private String userId;
    private FrameLayout fr_enter_group;
    private RoundedImageView img_head;
    private TextView tv_name;
    private TextView tv_count_group;
    /**
     * Stays 0 until group/groupNumber answers, so opening the member list earlier shows a count of
     * 0.
     */
    private int memCount;

    public EnterGroupPopup(Context context, String userId, String userName, String headImg) {
        super(context);
        this.userId = userId;
        this.userName = userName;
        this.headImg = headImg;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        img_head = findViewById(R.id.img_head);
        tv_name = findViewById(R.id.tv_name);
        tv_count_group = findViewById(R.id.tv_count_group);
        fr_enter_group = findViewById(R.id.fr_enter_group);
        GlideEngine.createGlideEngine().loadImageHead(getContext(), headImg, img_head);
        tv_name.setText(userName + "的学员团");
        tv_count_group.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                new XPopup.Builder(getContext())
                        .moveUpToKeyboard(false)
                        .enableDrag(true)
                        .isDestroyOnDismiss(true)
                        .asCustom(new GroupMemberPopup(getContext(), 0, userName + "的学员团", memCount, "", userId))
                        .show();
                // This popup is closed after the member list is shown, so the list takes its
                // place.
                dismiss();
            }
        });
        fr_enter_group.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The view's selected state serves as the joined flag: isGroup sets it first, and
                // join and exit update it after a successful request.
                if (fr_enter_group.isSelected()) {
                    exit();
                } else {
                    join();
                }
            }
        });
        getMemCount();
        adjust();
    }

    private void getMemCount() {
        Map<String, Object> params = new HashMap<>();
        params.put("u_id", userId);
        // Every request here casts the context to AppCompatActivity, so the popup must be built
        // with an AppCompatActivity context or the cast throws.
        RXHttpUtil.requestByFormPostAsResponse((AppCompatActivity) getContext(), "group/groupNumber", params, FollowStatus.class, new RequestListener<FollowStatus>() {
            @Override
            public void success(FollowStatus data) {
                memCount = data.getNumber();
                tv_count_group.setText("学生成员：" + data.getNumber());
            }

            @Override
            public void onError(String error) {
                super.onError(error);
            }
        });
    }

    //查询是否已加入学员团
    private void adjust() {
        Map<String, Object> params = new HashMap<>();
        params.put("u_id", userId);
        RXHttpUtil.requestByFormPostAsResponse((AppCompatActivity) getContext(), "group/isGroup", params, FollowStatus.class, new RequestListener<FollowStatus>() {
            @Override
            public void success(FollowStatus data) {
                // An is_add of 1 marks the group as joined, and any other value shows it as not
                // joined.
                fr_enter_group.setSelected(data.getIs_add() == 1);
            }

            @Override
            public void onError(String error) {
                super.onError(error);
            }
        });
    }

    /**
     * 加入学员团
     */
    private void join() {
        Map<String, Object> params = new HashMap<>();
        params.put("u_id", userId);
        RXHttpUtil.requestByFormPostAsResponse((AppCompatActivity) getContext(), "group/addGroup", params, String.class, new RequestListener<String>() {
            @Override
            public void success(String data) {
                ToastUtils.show("加入成功");
                fr_enter_group.setSelected(true);
                // The count is fetched again so the shown number includes the member just added.
                getMemCount();
            }

            @Override
            public void onError(String error) {
                // On failure only the base handler runs and the selected state is unchanged, so
                // tapping again retries the same action.
                super.onError(error);
            }
        });
    }

    //退出学员团
    private void exit() {
        Map<String, Object> params = new HashMap<>();
        params.put("u_id", userId);
        RXHttpUtil.requestByFormPostAsResponse((AppCompatActivity) getContext(), "group/destoryGroup", params, String.class, new RequestListener<String>() {
            @Override
            public void success(String data) {
                ToastUtils.show("退出成功");
                fr_enter_group.setSelected(false);
                getMemCount();
            }

            @Override
            public void onError(String error) {
                super.onError(error);
            }
        });
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_enter_group;
    }
}
