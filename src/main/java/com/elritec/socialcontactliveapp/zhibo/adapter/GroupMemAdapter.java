/*
 * Fills each item_group_mem row from one UserInfo: GlideEngine loads the head image into the
 * rounded image view, and the user name fills the name text.
 */
package com.elritec.socialcontactliveapp.zhibo.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.elritec.socialcontactliveapp.R;
import com.bradanix.gxqlibrary.http.UserInfo;
import com.bradanix.gxqlibrary.img.GlideEngine;

/**
 * 学员团成员 / 在线观众: avatar and name of each member.
 */
public class GroupMemAdapter extends BaseQuickAdapter<UserInfo, BaseViewHolder> {

    public GroupMemAdapter() {
        // Every row uses the same layout.
        super(R.layout.item_group_mem);
    }

    @Override
    protected void convert(BaseViewHolder helper, UserInfo item) {
        RoundedImageView imgHead = helper.findView(R.id.img_head);
        GlideEngine.createGlideEngine().loadImageHead(getContext(), item.getHeadimg(), imgHead);
        helper.setText(R.id.tv_name, item.getUsername());
    }
}
