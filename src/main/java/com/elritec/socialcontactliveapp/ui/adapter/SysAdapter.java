/*
 * Lists system notifications with title, content and a creation time converted by
 * DateUtils.getDate10ToString. refreshDatas clears the list when page is 1, then appends the new
 * notices and redraws every row.
 */
package com.elritec.socialcontactliveapp.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.elritec.socialcontactliveapp.R;
import com.elritec.socialcontactliveapp.bean.SysMsg;
import com.bradanix.gxqlibrary.utils.DateUtils;

import java.util.List;

public class SysAdapter extends BaseQuickAdapter<SysMsg, BaseViewHolder> {


    public SysAdapter() {
        super(R.layout.item_system_notify);
    }


    @Override
    protected void convert(BaseViewHolder helper, SysMsg item) {
        // create_time goes through the same formatter as pay_time in the transaction list.
        helper.setText(R.id.tv_name, item.getTitle())
                .setText(R.id.tv_time, DateUtils.getDate10ToString(item.getCreate_time()))
                .setText(R.id.tv_content, item.getContent());
    }

    /**
     * 刷新数据
     *
     * @param datas
     * @param page
     */
    public void refreshDatas(List<SysMsg> datas, int page) {
        if (page == 1) {
            getData().clear();
        }
        getData().addAll(datas);
        notifyDataSetChanged();
    }
}
