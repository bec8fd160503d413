/*
 * Lists multi-person chat rooms. Each row shows the owner's avatar, username, city and category,
 * up to two member avatars, and a join button whose label and state show whether the current user
 * has joined or the room is full. Join taps go to an OnJoinClickerListener set by the host. Taps
 * on the owner's avatar open PersonalActivity with the owner's id in the "userId" extra.
 * refreshDatas replaces the list on page 1 and appends otherwise.
 */
package com.elritec.socialcontactliveapp.ui.adapter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.elritec.socialcontactliveapp.R;
import com.elritec.socialcontactliveapp.bean.MultiRoom;
import com.elritec.socialcontactliveapp.ui.home.view.PersonalActivity;
import com.bradanix.gxqlibrary.http.UserInfo;
import com.bradanix.gxqlibrary.img.GlideEngine;

import java.util.List;

/**
 * 多人聊天室列表
 */
public class MultiRoomAdapter extends BaseQuickAdapter<MultiRoom, BaseViewHolder> {


    public MultiRoomAdapter() {
        super(R.layout.item_home);
    }

    @Override
    protected void convert(BaseViewHolder helper, final MultiRoom item) {
        RoundedImageView imgHead = helper.findView(R.id.img_head);
        RoundedImageView imgHead2 = helper.findView(R.id.img_head2);
        RoundedImageView imgHead3 = helper.findView(R.id.img_head3);
        GlideEngine.createGlideEngine().loadImageHead(getContext(), item.getHeadimg(), imgHead);
        helper.setText(R.id.tv_start_p, item.getUsername())
                .setText(R.id.tv_label, item.getCity() + " | " + item.getCategoryname())
        ;

        TextView tvAdd = helper.getView(R.id.tv_add);
        // Status values are 0 for open to join, 1 for view only (full) and 2 for already joined.
        // The switch below matches these numbers.
        int nomalStatus = 0;//正常
        int lookStatus = 1;//仅查看
        int alradyAddStatus = 2;//已加入
        int status = nomalStatus;
        // A recycled row may have shown another room's members: none show until this room's do.
        imgHead2.setVisibility(View.GONE);
        imgHead3.setVisibility(View.GONE);
        // With no member list, the status stays open and both member avatars stay hidden.
        if (item.getUsers() != null) {
            // One member shows the second avatar slot and two members show both. Any other size
            // leaves both hidden.
            if (item.getUsers().size() == 1) {
                imgHead2.setVisibility(View.VISIBLE);
                imgHead3.setVisibility(View.GONE);
            } else if (item.getUsers().size() == 2) {
                imgHead2.setVisibility(View.VISIBLE);
                imgHead3.setVisibility(View.VISIBLE);
            }
            for (int i = 0; i < item.getUsers().size(); i++) {
                UserInfo userInfo = item.getUsers().get(i);

                // The user counts as joined if they own the room or appear among its members. The
                // owner test does not depend on i, so it only runs when the member list has at
                // least one entry. An owner whose list is empty stays at status 0.
                if (TextUtils.equals(item.getU_id(), UserInfo.getInstance().getId()) ||
                        TextUtils.equals(userInfo.getId(), UserInfo.getInstance().getId())) {
                    status = alradyAddStatus;
                }

                // Only the first two members get an avatar, but every member is checked for the
                // joined status.
                if (i == 0) {
                    GlideEngine.createGlideEngine().loadImageHead(getContext(), userInfo.getHeadimg(), imgHead2);
                } else if (i == 1) {
                    GlideEngine.createGlideEngine().loadImageHead(getContext(), userInfo.getHeadimg(), imgHead3);
                }

            }
            // Two members make the room full only for users who have not joined. For example, an
            // outsider seeing two members gets status 1 ("full"), while a member sees "joined".
            if (status != alradyAddStatus && item.getUsers().size() == 2) {//已满
                status = lookStatus;
            }
        } else {
            status = nomalStatus;
        }
        // Both non-open states select the button and disable it. Only status 0 leaves it enabled
        // for taps.
        switch (status) {
            case 0:
                tvAdd.setText("+加入");
                tvAdd.setSelected(false);
                tvAdd.setEnabled(true);
                break;
            case 1:
                tvAdd.setText("已满");
                tvAdd.setSelected(true);
                tvAdd.setEnabled(false);
                break;
            case 2:
                tvAdd.setText("已加入");
                tvAdd.setSelected(true);
                tvAdd.setEnabled(false);
                break;
        }
        tvAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is optional. With none set, taps are ignored.
                if (onJoinClickerListener != null) {
                    onJoinClickerListener.onJoin(item);
                }
            }
        });
        imgHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), PersonalActivity.class);
                // Passes the room owner's id, not a member's.
                intent.putExtra("userId", item.getU_id());
                getContext().startActivity(intent);
            }
        });
    }

    /**
     * 刷新数据
     *
     * @param datas
     * @param page
     */
    public void refreshDatas(List<MultiRoom> datas, int page) {
        if (page == 1) {
            getData().clear();
        }
        getData().addAll(datas);
        notifyDataSetChanged();
    }

    /**
     * Read on each tap rather than captured at bind time, so it may be set after rows are bound.
     */
    private OnJoinClickerListener onJoinClickerListener;

    public void setOnJoinClickerListener(OnJoinClickerListener onJoinClickerListener) {
        this.onJoinClickerListener = onJoinClickerListener;
    }

    /**
     * Callback that receives the room whose join button was tapped.
     */
    public interface OnJoinClickerListener {
        void onJoin(MultiRoom item);
    }
}
