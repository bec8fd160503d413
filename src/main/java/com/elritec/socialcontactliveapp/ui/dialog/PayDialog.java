/*
 * Centered dialog that shows a description and an amount and asks the user to choose one of two
 * payment options. with() builds it, and the CustomDialog's onBind calls setDialogView, which
 * fills the texts and wires the buttons. The two option buttons set payType and keep only one of
 * them selected. The pay button hands payType to the listener and closes the dialog. show, dismiss
 * and isShowing forward to the wrapped CustomDialog.
 */
package com.elritec.socialcontactliveapp.ui.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.kongzue.dialogx.dialogs.CustomDialog;
import com.kongzue.dialogx.interfaces.OnBindView;
import com.minlu.toast.ToastUtils;
import com.elritec.socialcontactliveapp.R;

public class PayDialog {
    private AppCompatActivity mActivity;
    private TextView tv_des;
    private TextView tv_money;
    private TextView tv_pay_ali;
    private TextView tv_pay_wx;
    private TextView tv_pay;
    private String countMoney;
    private String des;
    private CustomDialog customDialog;
    /**
     * -1 means no choice yet, 0 is set by tv_pay_ali and 1 by tv_pay_wx.
     */
    private int payType = -1;
    private OnClickListener onClickListener;


    private PayDialog(AppCompatActivity activity, String des, String countMoney) {
        mActivity = activity;
        this.des = des;
        this.countMoney = countMoney;
        customDialog = CustomDialog.build(new OnBindView<CustomDialog>(R.layout.dialog_pay) {
            @Override
            public void onBind(CustomDialog dialog, View v) {
                //进行View绑定
                setDialogView(v);
            }
        })
                .setAlign(CustomDialog.ALIGN.CENTER)
                .setMaskColor(activity.getResources().getColor(R.color.black30));
    }

    /**
     * Returns this, so a caller can chain with(...).setOnClickListener(...).show().
     */
    public PayDialog setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
        return this;
    }

    private void setDialogView(View v) {

        tv_des = v.findViewById(R.id.tv_des);
        tv_des.setText(des);
        tv_money = v.findViewById(R.id.tv_money);
        // The amount string is shown as given, with only a "¥" prefix and no formatting.
        tv_money.setText("¥" + countMoney);

        tv_pay_ali = v.findViewById(R.id.tv_pay_ali);
        tv_pay_wx = v.findViewById(R.id.tv_pay_wx);
        tv_pay = v.findViewById(R.id.tv_pay);
        tv_pay_ali.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                payType = 0;
                tv_pay_ali.setSelected(true);
                tv_pay_wx.setSelected(false);
            }
        });
        tv_pay_wx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                payType = 1;
                tv_pay_ali.setSelected(false);
                tv_pay_wx.setSelected(true);
            }
        });
        tv_pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickListener != null) {
                    // With a listener set, paying before choosing an option only shows a toast and
                    // keeps the dialog open. Without a listener, the pay button closes the dialog
                    // at once.
                    if (payType == -1) {
                        ToastUtils.show("请选择支付方式");
                        return;
                    }
                    onClickListener.onClick(payType);
                }
                dismiss();
            }
        });
    }

    public interface OnClickListener {
        void onClick(int payType);
    }

    /**
     * 实例化对话框
     */
    public static PayDialog with(AppCompatActivity activity, String des, String countMoney) {
        return new PayDialog(activity, des, countMoney);
    }

    /**
     * 显示对话框
     */
    public void show() {
        if (customDialog != null)
            customDialog.show();
    }

    /**
     * 关闭对话框
     */
    public void dismiss() {
        if (customDialog != null) customDialog.dismiss();
    }

    /**
     * 获取对话框当前显示状态
     */
    public boolean isShowing() {
        // customDialog is assigned in the only constructor, so this reads the wrapped dialog's own
        // state directly.
        return customDialog.isShow();
    }


}
