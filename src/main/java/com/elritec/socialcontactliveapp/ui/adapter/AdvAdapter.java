/*
 * Renders each ad as an item_adv row: the poster's avatar through GlideEngine, then name, city
 * with category, time, title and description. Screens feed data a page at a time through
 * refreshDatas.
 */
package com.elritec.socialcontactliveapp.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.elritec.socialcontactliveapp.R;
import com.elritec.socialcontactliveapp.bean.Adv;
import com.bradanix.gxqlibrary.img.GlideEngine;

import java.util.List;

/**
 * 广告
 */
public class AdvAdapter extends BaseQuickAdapter<Adv, BaseViewHolder> {

    private int type;

    public AdvAdapter(int type) {
        super(R.layout.item_adv);
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, Adv item) {
        RoundedImageView imgHead = helper.findView(R.id.img_head);
        GlideEngine.createGlideEngine().loadImageHead(getContext(), item.getUser().getHeadimg(), imgHead);
        // The category part is blank when the ad has none, so an ad from city "Xi'an" with no
        // category shows "Xi'an|".
        helper.setText(R.id.tv_name, item.getUser().getUsername())
                .setText(R.id.tv_address_hangye, item.getCity() + "|" + (item.getCategory() == null ? "" : item.getCategory().getName()))
                .setText(R.id.tv_time, item.getCreate_time())
                .setText(R.id.tv_content_name, item.getTitle())
                .setText(R.id.tv_content, item.getDescription())
        ;
    }

    /**
     * 刷新数据
     *
     * @param datas
     * @param page
     */
    public void refreshDatas(List<Adv> datas, int page) {
        // Page 1 is a fresh load, so old rows are dropped first. Any other page number appends to
        // what is already shown. Either way every row is redrawn afterwards.
        if (page == 1) {
            getData().clear();
        }
        getData().addAll(datas);
        notifyDataSetChanged();
    }
}
