/*
 * Lists the group chats the user has joined, built from UserInfo items showing avatar and
 * username. The name view is marked selected when famous_teacher is 1, so the layout can style it
 * differently.
 */
package com.elritec.socialcontactliveapp.ui.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.elritec.socialcontactliveapp.R;
import com.bradanix.gxqlibrary.http.UserInfo;
import com.bradanix.gxqlibrary.img.GlideEngine;

import java.util.List;

/**
 * 我加入的群聊
 */
public class MyJoinGroupAdapter extends BaseQuickAdapter<UserInfo, BaseViewHolder> {


    public MyJoinGroupAdapter() {
        super(R.layout.item_my_join_group);
    }

    @Override
    protected void convert(BaseViewHolder helper, UserInfo item) {
        RoundedImageView imgHead = helper.findView(R.id.img_head);
        GlideEngine.createGlideEngine().loadImageHead(getContext(), item.getHeadimg(), imgHead);
        helper.setText(R.id.tv_name, item.getUsername());
        TextView tvName = helper.getView(R.id.tv_name);
        // Set on every bind, true or false, so recycled rows do not keep an old highlight.
        tvName.setSelected(item.getFamous_teacher() == 1);
    }

    /**
     * 刷新数据
     *
     * @param datas
     * @param page
     */
    public void refreshDatas(List<UserInfo> datas, int page) {
        // Page 1 replaces the list. Later pages append. All rows are redrawn.
        if (page == 1) {
            getData().clear();
        }
        getData().addAll(datas);
        notifyDataSetChanged();
    }
}
