/*
 * Lists transaction records, each with its payment details, the pay_time formatted by
 * DateUtils.getDate10ToString, and the order amount after a yuan sign. New pages arrive through
 * refreshDatas.
 */
package com.elritec.socialcontactliveapp.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.elritec.socialcontactliveapp.R;
import com.elritec.socialcontactliveapp.bean.DealRecord;
import com.bradanix.gxqlibrary.utils.DateUtils;

import java.util.List;

/**
 * 交易记录
 */
public class DealRecordAdapter extends BaseQuickAdapter<DealRecord, BaseViewHolder> {


    /**
     * 交易记录
     */
    public DealRecordAdapter() {
        super(R.layout.item_deal_record);
    }

    @Override
    protected void convert(BaseViewHolder helper, DealRecord item) {
        helper.setText(R.id.tv_des, item.getPay_details())
                .setText(R.id.tv_time, DateUtils.getDate10ToString(item.getPay_time()))
                .setText(R.id.tv_v, "¥" + item.getOrder_amount())
        ;
    }

    /**
     * 刷新数据
     *
     * @param datas
     * @param page
     */
    public void refreshDatas(List<DealRecord> datas, int page) {
        // Page 1 replaces the list. Any other page number appends the new records. Every row is
        // redrawn afterwards.
        if (page == 1) {
            getData().clear();
        }
        getData().addAll(datas);
        notifyDataSetChanged();
    }
}
