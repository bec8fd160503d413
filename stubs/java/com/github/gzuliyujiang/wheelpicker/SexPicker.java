// Stand-in for AndroidPicker's SexPicker (com.github.gzuliyujiang.wheelpicker), not served by any registry:
// a bottom dialog with a 取消/确定 bar over a WheelView of 男 and 女; 确定 reports the picked index and item.
package com.github.gzuliyujiang.wheelpicker;

import android.app.Activity;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.gzuliyujiang.dialog.BottomDialog;
import com.github.gzuliyujiang.wheelpicker.contract.OnOptionPickedListener;
import com.github.gzuliyujiang.wheelview.widget.WheelView;

import java.util.Arrays;
import java.util.List;

public class SexPicker extends BottomDialog {
    private static final List<String> OPTIONS = Arrays.asList("男", "女");
    private WheelView wheel;
    private OnOptionPickedListener listener;

    public SexPicker(Activity activity) {
        super(activity);
    }

    @Override
    protected View createContentView() {
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        LinearLayout bar = new LinearLayout(activity);
        root.addView(bar);
        TextView cancel = button("取消", bar);
        bar.addView(new View(activity), new LinearLayout.LayoutParams(0, 1, 1));
        TextView ok = button("确定", bar);
        wheel = new WheelView(activity);
        wheel.setData(OPTIONS);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER_HORIZONTAL;
        root.addView(wheel, params);
        cancel.setOnClickListener(v -> dismiss());
        ok.setOnClickListener(v -> {
            if (listener != null) {
                listener.onOptionPicked(wheel.getValue(), wheel.getCurrentItem());
            }
            dismiss();
        });
        return root;
    }

    private TextView button(String text, LinearLayout bar) {
        TextView view = new TextView(activity);
        view.setText(text);
        view.setPadding(40, 30, 40, 30);
        bar.addView(view);
        return view;
    }

    /** Width of the wheel, in dp. */
    public void setBodyWidth(int dp) {
        wheel.getLayoutParams().width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                activity.getResources().getDisplayMetrics());
        wheel.requestLayout();
    }

    /** Selects the option equal to the value; an unknown value keeps the first. */
    public void setDefaultValue(Object value) {
        wheel.setValue(Math.max(0, OPTIONS.indexOf(value)));
    }

    public void setOnOptionPickedListener(OnOptionPickedListener listener) {
        this.listener = listener;
    }
}
