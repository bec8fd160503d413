/*
 * Shows a bottom-aligned sheet with one wheel of five fixed day labels and passes the label chosen
 * when confirm is pressed to the caller's listener. with builds the DialogX CustomDialog, and its
 * onBind callback runs setDialogView, which fills the wheel and attaches the close and confirm
 * handlers. The listener field is read only on confirm, so it may be set before or after show.
 */
package com.elritec.socialcontactliveapp.ui.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.github.gzuliyujiang.wheelview.widget.WheelView;
import com.kongzue.dialogx.dialogs.CustomDialog;
import com.kongzue.dialogx.interfaces.OnBindView;
import com.elritec.socialcontactliveapp.R;

import java.util.Arrays;

public class SelectDayDialog {
    private AppCompatActivity mActivity;

    private CustomDialog customDialog;
    private TextView tv_confirm;
    private WheelView wheel_view;

    private ImageView img_shut;
    private OnClickListener onClickListener;

    public SelectDayDialog setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
        return this;
    }

    private SelectDayDialog(AppCompatActivity mActivity) {
        this.mActivity = mActivity;
        customDialog = CustomDialog.build(new OnBindView<CustomDialog>(R.layout.dialog_select_day) {
            @Override
            public void onBind(CustomDialog dialog, View v) {
                setDialogView(v);
            }
        }).setAlign(CustomDialog.ALIGN.BOTTOM).setMaskColor(mActivity.getResources().getColor(com.elritec.socialcontactliveapp.R.color.black30));
    }

    private void setDialogView(View v) {
        img_shut = v.findViewById(R.id.img_shut);
        tv_confirm = v.findViewById(R.id.tv_confirm);
        wheel_view = v.findViewById(R.id.wheel_view);
        // The wheel items are these strings themselves, so getCurrentItem on confirm yields the
        // chosen label rather than an index. For example, with the second entry centred the
        // listener receives "3天".
        wheel_view.setData(Arrays.asList("1天", "3天", "5天", "7天", "9天"));

        // Only confirm reports a value; closing with img_shut dismisses without calling the
        // listener.
        img_shut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A missing listener is tolerated: the sheet still closes and the selection is
                // dropped.
                if (onClickListener != null){
                    onClickListener.onClick(wheel_view.getCurrentItem());
                }
                dismiss();
            }
        });
    }


    public static SelectDayDialog with(AppCompatActivity mActivity) {
        return new SelectDayDialog(mActivity);
    }

    public void show() {
        if (customDialog != null) {
            customDialog.show();
        }

    }

    public void dismiss() {
        if (customDialog != null) {
            customDialog.dismiss();
        }

    }

    public boolean isShowing() {
        return customDialog.isShow();
    }

    public interface OnClickListener {
        void onClick(String day);
    }
}
