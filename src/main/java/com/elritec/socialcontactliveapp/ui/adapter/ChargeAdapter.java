/*
 * Shows recharge options as tiles, each with its number and its price after a yuan sign. A single
 * chosen option is kept in the public field select, which the host screen reads.
 */
package com.elritec.socialcontactliveapp.ui.adapter;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.elritec.socialcontactliveapp.R;
import com.elritec.socialcontactliveapp.bean.Charge;

/**
 * 充值列表
 */
public class ChargeAdapter extends BaseQuickAdapter<Charge, BaseViewHolder> {

    /**
     * Compared by identity, not equals. It stays null until a tile is tapped, so no tile starts
     * highlighted.
     */
    public Charge select;
    private int type;

    /**
     * 充值列表
     */
    public ChargeAdapter() {
        super(R.layout.item_charge_v);
    }

    @Override
    protected void convert(BaseViewHolder helper, Charge item) {
        ConstraintLayout constraintLayout = helper.getView(R.id.cl_charge);
        constraintLayout.setSelected(select == item);
        helper.setText(R.id.tv_v, item.getNumber())
                .setText(R.id.tv_real_v, "¥" + item.getMoney());
        constraintLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the tile that is already chosen does nothing. Otherwise all rows redraw,
                // so the old tile loses its highlight and the new one gains it.
                if (select != item) {
                    select = item;
                    notifyDataSetChanged();
                }
            }
        });
    }
}
