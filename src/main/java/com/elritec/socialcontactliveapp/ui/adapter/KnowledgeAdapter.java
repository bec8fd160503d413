/*
 * Renders posts (Knowledge items) with title, author avatar and name, creation time, description
 * and an optional preview image. When the author is missing, an empty avatar URL and an empty name
 * are used instead. Whether the preview image and the video play mark show depends on the image
 * and type fields.
 */
package com.elritec.socialcontactliveapp.ui.adapter;

import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.elritec.socialcontactliveapp.R;
import com.elritec.socialcontactliveapp.bean.Knowledge;
import com.bradanix.gxqlibrary.img.GlideEngine;

import java.util.List;

/**
 * 通讯号下的发布
 */
public class KnowledgeAdapter extends BaseQuickAdapter<Knowledge, BaseViewHolder> {


    public KnowledgeAdapter() {
        super(R.layout.item_knowledge);

    }

    @Override
    protected void convert(BaseViewHolder helper, Knowledge item) {
        helper.setText(R.id.tv_content_name, item.getTitle());

        RoundedImageView imgHead = helper.findView(R.id.img_head);
        GlideEngine.createGlideEngine().loadImageHead(getContext(), item.getUser() == null ? "" : item.getUser().getHeadimg(), imgHead);
        helper.setText(R.id.tv_name, item.getUser() != null ? item.getUser().getUsername() : "")
                .setText(R.id.tv_time, item.getCreate_time())
                .setText(R.id.tv_content, item.getDescription());
        RoundedImageView roundedImageView = helper.findView(R.id.img_content);
        // With no image, both the preview and its play mark are hidden, whatever the type.
        if (TextUtils.isEmpty(item.getImage())) {
            roundedImageView.setVisibility(View.GONE);
            helper.setGone(R.id.img_video_pause, true);
        } else {
            roundedImageView.setVisibility(View.VISIBLE);
            // With an image, the play mark is hidden for type 0 and shown for any other type. For
            // example, type 1 with an image shows the mark over the preview.
            helper.setGone(R.id.img_video_pause, item.getType() == 0);
            GlideEngine.createGlideEngine().loadImage(getContext(), item.getImage(), roundedImageView);
        }

    }

    /**
     * 刷新数据
     *
     * @param datas
     * @param page
     */
    public void refreshDatas(List<Knowledge> datas, int page) {
        // Page 1 replaces the list. Later pages append. All rows are redrawn.
        if (page == 1) {
            getData().clear();
        }
        getData().addAll(datas);
        notifyDataSetChanged();
    }
}
