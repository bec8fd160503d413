/*
 * Presents a bottom-aligned two-level picker over a caller-supplied list of Industry items, where
 * the second wheel lists the children of the item selected in the first. with stores the list and
 * builds the DialogX CustomDialog. When DialogX binds the layout, setDialogView hands the list to
 * SelectHYLinkageProvider and wires the close and confirm buttons. On confirm the listener
 * receives both selected Industry objects and the sheet closes; closing with img_shut reports
 * nothing.
 */
package com.elritec.socialcontactliveapp.ui.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.github.gzuliyujiang.wheelpicker.widget.LinkageWheelLayout;
import com.kongzue.dialogx.dialogs.CustomDialog;
import com.kongzue.dialogx.interfaces.OnBindView;
import com.elritec.socialcontactliveapp.R;
import com.elritec.socialcontactliveapp.bean.Industry;

import java.util.List;

public class SelectHYDialog {

    private AppCompatActivity mActivity;

    private CustomDialog customDialog;
    private ImageView img_shut;
    private TextView tv_confirm;
    private LinkageWheelLayout wheel_picker_address_wheel;
    private List<Industry> industries;

    private OnClickListener onClickListener;

    public SelectHYDialog setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
        return this;
    }

    private SelectHYDialog(AppCompatActivity mActivity, List<Industry> industries) {
        this.mActivity = mActivity;
        // The list is kept by reference and first read when the layout is bound, so changes made
        // to it before binding show up in the wheels.
        this.industries = industries;

        customDialog = CustomDialog.build(new OnBindView<CustomDialog>(R.layout.dialog_select_hy) {
            @Override
            public void onBind(CustomDialog dialog, View v) {
                setDialogView(v);
            }
        }).setAlign(CustomDialog.ALIGN.BOTTOM).setMaskColor(mActivity.getResources().getColor(com.elritec.socialcontactliveapp.R.color.black30));
    }

    private void setDialogView(View v) {
        img_shut = v.findViewById(R.id.img_shut);
        tv_confirm = v.findViewById(R.id.tv_confirm);
        wheel_picker_address_wheel = v.findViewById(R.id.wheel_picker_address_wheel);
        // The layout asks the provider for the second wheel's items by first-wheel index, and the
        // provider answers from that entry's children. This keeps the two wheels linked without
        // any code here.
        wheel_picker_address_wheel.setData(new SelectHYLinkageProvider(industries));


        img_shut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // The listener is checked at tap time, so it can be attached after the dialog is already
        // showing.
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (onClickListener != null) {
                    // Both wheels hold Industry items supplied by SelectHYLinkageProvider. The
                    // second item is a child of the first.
                    onClickListener.onClick(wheel_picker_address_wheel.getFirstWheelView().getCurrentItem(),
                            wheel_picker_address_wheel.getSecondWheelView().getCurrentItem());
                }
                dismiss();
            }
        });

    }


    /**
     * Each call builds a new dialog around the list passed here.
     */
    public static SelectHYDialog with(AppCompatActivity mActivity, List<Industry> industries) {
        return new SelectHYDialog(mActivity, industries);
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

    /**
     * one is the item selected in the first wheel, and two is the item selected under it in the
     * second wheel.
     */
    public interface OnClickListener {
        void onClick(Industry one, Industry two);
    }
}
