/*
 * Lists live streams as cards with a cover image and the creator's avatar, username and category
 * name. A badge image appears only when the creator's famous_teacher flag is 1. refreshDatas feeds
 * pages in.
 */
package com.elritec.socialcontactliveapp.ui.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.elritec.socialcontactliveapp.R;
import com.elritec.socialcontactliveapp.bean.LivingBean;
import com.bradanix.gxqlibrary.img.GlideEngine;

import java.util.List;

/**
 * 直播列表
 */
public class LivingAdapter extends BaseQuickAdapter<LivingBean, BaseViewHolder> {


    public LivingAdapter() {
        super(R.layout.item_living_frag);
    }

    @Override
    protected void convert(BaseViewHolder helper, LivingBean item) {
        RoundedImageView imgFm = helper.findView(R.id.img_fm);

        GlideEngine.createGlideEngine().loadImage(getContext(), item.getCoverUrl(), imgFm);

        RoundedImageView imgHead = helper.findView(R.id.img_head);
        GlideEngine.createGlideEngine().loadImageHead(getContext(), item.getCreateUser().getHeadimg(), imgHead);
        helper.setText(R.id.tv_nickname, item.getCreateUser().getUsername())
                .setText(R.id.tv_des, item.getCreateUser().getCategoryname());

        ImageView imgMingshi = helper.getView(R.id.img_mingshi);
        // Visibility is set in both directions on every bind, so a recycled row does not keep the
        // badge from an earlier creator.
        imgMingshi.setVisibility(item.getCreateUser().getFamous_teacher() == 1 ? View.VISIBLE : View.GONE);
    }

    /**
     * 刷新数据
     *
     * @param datas
     * @param page
     */
    public void refreshDatas(List<LivingBean> datas, int page) {
        // Page 1 replaces the list. Later pages append. All rows are redrawn.
        if (page == 1) {
            getData().clear();
        }
        getData().addAll(datas);
        notifyDataSetChanged();
    }


}
