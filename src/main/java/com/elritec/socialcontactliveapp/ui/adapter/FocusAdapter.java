/*
 * Lists followed users with avatar, username and a description line. Cancelling a follow is not
 * done here. Tapping the follow-state icon posts an OnCancelFocus event with the user's id on the
 * default EventBus, and changes to the list are left to the event's subscriber and a later
 * refreshDatas.
 */
package com.elritec.socialcontactliveapp.ui.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.elritec.socialcontactliveapp.R;
import com.elritec.socialcontactliveapp.bean.EventManager;
import com.elritec.socialcontactliveapp.bean.Focus;
import com.bradanix.gxqlibrary.img.GlideEngine;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 关注
 */
public class FocusAdapter extends BaseQuickAdapter<Focus, BaseViewHolder> {

    /**
     * 关注
     */
    public FocusAdapter() {
        super(R.layout.item_focus_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, Focus item) {
        RoundedImageView imgHead = helper.findView(R.id.img_head);
        GlideEngine.createGlideEngine().loadImageHead(getContext(), item.getHeadimg(), imgHead);
        helper.setText(R.id.tv_nickname, item.getUsername())
                .setText(R.id.tv_des, item.getName())
        ;
        imgHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        ImageView imgState = helper.getView(R.id.img_have_focus);
        imgState.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The event carries only the id, and the row stays in the list until the data is
                // refreshed.
                EventBus.getDefault().post(new EventManager.OnCancelFocus(item.getId()));
            }
        });
    }

    /**
     * 刷新数据
     *
     * @param datas
     * @param page
     */
    public void refreshDatas(List<Focus> datas, int page) {
        // Page 1 replaces the list. Later pages append. All rows are redrawn.
        if (page == 1) {
            getData().clear();
        }
        getData().addAll(datas);
        notifyDataSetChanged();
    }
}
