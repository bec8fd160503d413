/*
 * Bottom popup listing the members of a group or of a live room. With type 1 it posts the roomId
 * to chat/memberList, and with any other type it posts the userId to group/groupList. Both replace
 * the adapter's rows and toggle the empty text. The title and count come from the caller and are
 * not updated from the response, and tapping a row opens PersonalActivity for that member.
 * getMaxHeight and getMinimumHeight both return 70% of the screen height.
 */
package com.elritec.socialcontactliveapp.ui.dialog;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.util.XPopupUtils;
import com.lxj.xpopup.widget.VerticalRecyclerView;
import com.elritec.socialcontactliveapp.R;
import com.elritec.socialcontactliveapp.bean.RoomMems;
import com.elritec.socialcontactliveapp.ui.home.view.PersonalActivity;
import com.elritec.socialcontactliveapp.zhibo.adapter.GroupMemAdapter;
import com.bradanix.gxqlibrary.http.RXHttpUtil;
import com.bradanix.gxqlibrary.http.RequestListListener;
import com.bradanix.gxqlibrary.http.RequestListener;
import com.bradanix.gxqlibrary.http.UserInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 直播间团成员
 */
public class GroupMemberPopup extends BottomPopupView {
    private TextView tv_title_name;
    private TextView tv_count;
    private TextView tv_empty;
    private VerticalRecyclerView recyclerView;
    private GroupMemAdapter groupMemAdapter;
    /**
     * Two checks read this value: the count label is chosen by type == 0, and the data source by
     * type == 1.
     */
    private int type;
    private String titleName = "";
    private int count;
    private String roomId = "";
    private String userId = "";

    public GroupMemberPopup(Context context, int type, String titleName, int count, String roomId, String userId) {
        super(context);
        this.type = type;
        this.titleName = titleName;
        this.count = count;
        this.roomId = roomId;
        this.userId = userId;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        tv_title_name = findViewById(R.id.tv_title_name);
        tv_count = findViewById(R.id.tv_count);
        tv_empty = findViewById(R.id.tv_empty);
        recyclerView = findViewById(R.id.recyclerView);
        tv_title_name.setText(titleName);
        // Example: type 0 and a count of 12 give "学生成员：12人". Any other type uses the audience
        // label instead.
        tv_count.setText((type == 0 ? "学生成员：" : "在线观众：") + count + "人");
        recyclerView.setAdapter(groupMemAdapter = new GroupMemAdapter());
        groupMemAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                Intent intent = new Intent(getContext(), PersonalActivity.class);
                // The member's id is passed under the extra "userId", which is the key
                // PersonalActivity is given here.
                intent.putExtra("userId", groupMemAdapter.getItem(position).getId());
                getContext().startActivity(intent);
            }
        });
        getData();
    }


    //获取数据
    private void getData() {
        if (type == 1) {
            Map<String, Object> params = new HashMap<>();
            params.put("roomId", roomId);
            params.put("count", 500);
            params.put("order", 2);
            RXHttpUtil.requestByFormPostAsResponse((AppCompatActivity) getContext(), "chat/memberList", params, RoomMems.class, new RequestListener<RoomMems>() {
                @Override
                public void success(RoomMems data) {
                    // When the response has no user list, neither the rows nor the empty text are
                    // touched, so the popup keeps whatever it showed before.
                    if (data.getUsers() != null) {
                        groupMemAdapter.setNewInstance(data.getUsers());
                        tv_empty.setVisibility(groupMemAdapter.getData().size() == 0 ? VISIBLE : GONE);
                    }
                }

                @Override
                public void onError(String error) {
                    super.onError(error);
                }
            });
        } else {
            Map<String, Object> params = new HashMap<>();
            params.put("u_id", userId);
            RXHttpUtil.requestByFormPostAsResponseList((AppCompatActivity) getContext(), "group/groupList", params, UserInfo.class, new RequestListListener<UserInfo>() {
                @Override
                public void onResult(List<UserInfo> data) {
                    // setNewInstance replaces any earlier rows with this response's list, and the
                    // empty text follows the new size.
                    groupMemAdapter.setNewInstance(data);
                    tv_empty.setVisibility(groupMemAdapter.getData().size() == 0 ? VISIBLE : GONE);
                }

                @Override
                public void onError(String error) {
                    super.onError(error);
                }
            });
        }
    }

    @Override
    protected int getMaxHeight() {
        // Example: on a 2000 px tall screen this caps the popup at 1400 px.
        return (int) (XPopupUtils.getScreenHeight(getContext()) * .7f);
    }

    @Override
    public int getMinimumHeight() {
        // Returns the same value as getMaxHeight, so the lower and upper bounds are equal.
        return (int) (XPopupUtils.getScreenHeight(getContext()) * .7f);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_member_list;
    }
}
