// Stand-in for AndroidPicker's LinkageWheelLayout (com.github.gzuliyujiang.wheelpicker), not served by any registry:
// three WheelViews side by side, the second and third refilled from the LinkageProvider when a wheel above them moves.
package com.github.gzuliyujiang.wheelpicker.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.github.gzuliyujiang.wheelpicker.contract.LinkageProvider;
import com.github.gzuliyujiang.wheelview.widget.WheelView;

public class LinkageWheelLayout extends LinearLayout {
    private final WheelView[] wheels = new WheelView[3];
    private final ProgressBar loading;
    private LinkageProvider provider;
    private Object[] defaults;

    public LinkageWheelLayout(Context context) {
        this(context, null);
    }

    public LinkageWheelLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        for (int i = 0; i < 3; i++) {
            wheels[i] = new WheelView(context);
            addView(wheels[i], new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        loading = new ProgressBar(context);
        loading.setVisibility(GONE);
        addView(loading, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        wheels[0].setOnValueChangedListener((picker, oldValue, newValue) -> fillSecond(null));
        wheels[1].setOnValueChangedListener((picker, oldValue, newValue) -> fillThird(null));
    }

    public void setData(LinkageProvider provider) {
        this.provider = provider;
        wheels[0].setVisibility(provider.firstLevelVisible() ? VISIBLE : GONE);
        wheels[2].setVisibility(provider.thirdLevelVisible() ? VISIBLE : GONE);
        applyDefaults();
    }

    /** Selects these values (names or codes for addresses) now or once data is set. */
    public void setDefaultValue(Object first, Object second, Object third) {
        defaults = new Object[]{first, second, third};
        if (provider != null) {
            applyDefaults();
        }
    }

    private void applyDefaults() {
        Object[] values = defaults == null ? new Object[3] : defaults;
        wheels[0].setData(provider.provideFirstData());
        wheels[0].setValue(provider.findFirstIndex(values[0]));
        fillSecond(values);
    }

    private void fillSecond(Object[] values) {
        int first = wheels[0].getValue();
        wheels[1].setData(provider.linkageSecondData(first));
        if (values != null) {
            wheels[1].setValue(provider.findSecondIndex(first, values[1]));
        }
        fillThird(values);
    }

    private void fillThird(Object[] values) {
        int first = wheels[0].getValue(), second = wheels[1].getValue();
        wheels[2].setData(provider.linkageThirdData(first, second));
        if (values != null) {
            wheels[2].setValue(provider.findThirdIndex(first, second, values[2]));
        }
    }

    public void showLoading() {
        loading.setVisibility(VISIBLE);
    }

    public void hideLoading() {
        loading.setVisibility(GONE);
    }

    public WheelView getFirstWheelView() {
        return wheels[0];
    }

    public WheelView getSecondWheelView() {
        return wheels[1];
    }

    public WheelView getThirdWheelView() {
        return wheels[2];
    }
}
