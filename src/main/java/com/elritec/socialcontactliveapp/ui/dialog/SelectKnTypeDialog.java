/*
 * Shows a bottom-aligned sheet from dialog_select_kn_type with two options and a cancel button,
 * and reports the chosen option to a listener as 0 or 1. with builds the DialogX CustomDialog,
 * whose onBind callback runs setDialogView to find the three text views and attach their handlers.
 * Both option handlers notify the listener first and then dismiss; cancel only dismisses.
 */
package com.elritec.socialcontactliveapp.ui.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.kongzue.dialogx.dialogs.CustomDialog;
import com.kongzue.dialogx.interfaces.OnBindView;
import com.elritec.socialcontactliveapp.R;

public class SelectKnTypeDialog {

    private AppCompatActivity mActivity;

    private CustomDialog customDialog;
    private TextView tv_tw, tv_sp, tv_cancel;
    private OnClickListener onClickListener;

    public SelectKnTypeDialog setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
        return this;
    }

    private SelectKnTypeDialog(AppCompatActivity mActivity) {
        this.mActivity = mActivity;
        // The text views are looked up when DialogX binds the layout, not in this constructor, so
        // setDialogView is the only place that touches them.
        customDialog = CustomDialog.build(new OnBindView<CustomDialog>(R.layout.dialog_select_kn_type) {
            @Override
            public void onBind(CustomDialog dialog, View v) {
                setDialogView(v);
            }
        }).setAlign(CustomDialog.ALIGN.BOTTOM).setMaskColor(mActivity.getResources().getColor(com.elritec.socialcontactliveapp.R.color.black30));
    }

    private void setDialogView(View v) {
        tv_cancel = v.findViewById(R.id.tv_cancel);
        tv_tw = v.findViewById(R.id.tv_tw);
        tv_sp = v.findViewById(R.id.tv_sp);

        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // tv_tw maps to 0 and tv_sp maps to 1. These are the only two values this dialog ever
        // sends.
        tv_tw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickListener != null) {
                    onClickListener.onClick(0);
                }
                dismiss();
            }
        });
        tv_sp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickListener != null) {
                    onClickListener.onClick(1);
                }
                dismiss();
            }
        });
    }


    public static SelectKnTypeDialog with(AppCompatActivity mActivity) {
        return new SelectKnTypeDialog(mActivity);
    }

    /**
     * The listener field is read only at tap time, so calling setOnClickListener after show still
     * takes effect.
     */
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
        void onClick(int type);
    }
}
