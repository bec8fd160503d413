/*
 * Connects SettingActivity to its layout. It fills tvPhone and sends clicks on the phone and
 * about-us rows through debouncing listeners to onClick. The row views are held here only so
 * unbind can later remove their listeners. unbind clears tvPhone and may run once, since a second
 * call throws.
 */
package com.elritec.socialcontactliveapp.ui.my.view;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elritec.socialcontactliveapp.R;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  private View llPhoneView;

  private View llAboutUsView;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // tvPhone needs only a field and no click handler, so it is found and type-checked in one
    // call.
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    // The row is click-only: the activity has no field for it, and it reaches the activity solely
    // through this listener.
    view = Utils.findRequiredView(source, R.id.ll_phone, "method 'onClick'");
    llPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_about_us, "method 'onClick'");
    llAboutUsView = view;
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
    SettingActivity target = this.target;
    // A repeated unbind throws here because target was set to null by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPhone = null;

    llPhoneView.setOnClickListener(null);
    llPhoneView = null;
    llAboutUsView.setOnClickListener(null);
    llAboutUsView = null;
  }
}
