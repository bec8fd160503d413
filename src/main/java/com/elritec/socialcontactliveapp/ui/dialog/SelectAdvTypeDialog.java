/*
 * Shows a bottom-aligned sheet built from dialog_select_adv_type that offers two choices and
 * reports the tapped one to the caller as an integer. The static with factory builds the DialogX
 * CustomDialog in the private constructor, and that dialog's OnBindView callback wires the
 * inflated views through setDialogView. Callers chain setOnClickListener and then call show. The
 * listener field is read only when a choice is tapped, so it may be set before or after show.
 */
package com.elritec.socialcontactliveapp.ui.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.kongzue.dialogx.dialogs.CustomDialog;
import com.kongzue.dialogx.interfaces.OnBindView;
import com.elritec.socialcontactliveapp.R;

public class SelectAdvTypeDialog {
    private AppCompatActivity mActivity;

    private CustomDialog customDialog;
    private TextView tv_zz, tv_gd;
    private ImageView img_shut;
    private OnClickListener onClickListener;

    public SelectAdvTypeDialog setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
        return this;
    }

    private SelectAdvTypeDialog(AppCompatActivity mActivity) {
        this.mActivity = mActivity;
        // The views are not looked up here: setDialogView runs from onBind once DialogX inflates
        // the layout, so the view fields stay null until then.
        customDialog = CustomDialog.build(new OnBindView<CustomDialog>(R.layout.dialog_select_adv_type) {
            @Override
            public void onBind(CustomDialog dialog, View v) {
                setDialogView(v);
            }
        }).setAlign(CustomDialog.ALIGN.BOTTOM).setMaskColor(mActivity.getResources().getColor(com.elritec.socialcontactliveapp.R.color.black30));
    }

    private void setDialogView(View v) {
        img_shut = v.findViewById(com.elritec.socialcontactliveapp.R.id.img_shut);
        tv_zz = v.findViewById(com.elritec.socialcontactliveapp.R.id.tv_zz);
        tv_gd = v.findViewById(com.elritec.socialcontactliveapp.R.id.tv_gd);

        // Closing with img_shut dismisses without telling the listener, so the caller gets no
        // callback for a cancelled choice.
        img_shut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // tv_zz reports 0 and tv_gd reports 1, and these are the only values this dialog sends.
        // Each handler notifies the listener before dismissing; with no listener set, a tap just
        // closes the sheet.
        tv_zz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickListener != null) {
                    onClickListener.onClick(0);
                }
                dismiss();
            }
        });

        tv_gd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickListener != null) {
                    onClickListener.onClick(1);
                }
                dismiss();
            }
        });

    }


    /**
     * The constructor is private, so this is the only way to get an instance, and each call builds
     * a fresh CustomDialog.
     */
    public static SelectAdvTypeDialog with(AppCompatActivity mActivity) {
        return new SelectAdvTypeDialog(mActivity);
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
        void onClick(int type);
    }
}
