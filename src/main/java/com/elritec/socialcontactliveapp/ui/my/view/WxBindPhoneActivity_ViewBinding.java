/*
 * Connects WxBindPhoneActivity to its layout. It fills the two input fields and tvGetCode, and
 * sends debounced clicks from the get-code and confirm views to onClick. Both clicked views are
 * kept so unbind can remove their listeners and null the three activity fields. Every view is
 * required, so a layout without one of these ids fails at bind time. unbind may run only once.
 */
package com.elritec.socialcontactliveapp.ui.my.view;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elritec.socialcontactliveapp.R;

public class WxBindPhoneActivity_ViewBinding implements Unbinder {
  private WxBindPhoneActivity target;

  private View tvGetCodeView;

  private View tvConfirmAlterView;

  @UiThread
  public WxBindPhoneActivity_ViewBinding(WxBindPhoneActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WxBindPhoneActivity_ViewBinding(final WxBindPhoneActivity target, View source) {
    this.target = target;

    View view;
    // The two inputs are field-only bindings, each found and cast in a single call.
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    // tv_get_code is both a field and a click target. It is found once, cast for tvGetCode, and
    // also given a listener.
    view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'tvGetCode' and method 'onClick'");
    target.tvGetCode = Utils.castView(view, R.id.tv_get_code, "field 'tvGetCode'", TextView.class);
    tvGetCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // tv_confirm_alter is click-only. The activity has no field for it and only learns of it
    // through clicks.
    view = Utils.findRequiredView(source, R.id.tv_confirm_alter, "method 'onClick'");
    tvConfirmAlterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WxBindPhoneActivity target = this.target;
    // target is cleared before the fields, so a repeated unbind throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPhone = null;
    target.etCode = null;
    target.tvGetCode = null;

    // Removing the listeners means the kept views no longer hold the activity after unbind.
    tvGetCodeView.setOnClickListener(null);
    tvGetCodeView = null;
    tvConfirmAlterView.setOnClickListener(null);
    tvConfirmAlterView = null;
  }
}
