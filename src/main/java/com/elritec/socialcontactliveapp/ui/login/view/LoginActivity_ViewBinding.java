/*
 * Binds LoginActivity's two edit fields and three text views, and connects six views to its
 * onClick(View). Three views are both fields and click targets; tv_wx_login, tv_yisi and tv_xieyi
 * are click targets only. Every listener passes the clicked view along, so onClick switches on its
 * id. Each clickable view is kept in a private field so that unbind can remove its listener.
 * unbind works once: it clears the fields and listeners, and a second call throws.
 */
package com.elritec.socialcontactliveapp.ui.login.view;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elritec.socialcontactliveapp.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View view7f0904d8;

  private View view7f0904e5;

  private View view7f0904af;

  private View view7f090533;

  private View view7f090536;

  private View view7f090534;

  /**
   * Uses the decor view, so the lookups search the whole window's content.
   */
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    this.target = target;

    View view;
    // etPhone and etCode are found and type-checked only; they get no click listener.
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    // tvGetCode gets both the activity field and a listener, and the same view is stored here for
    // unbind.
    view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'tvGetCode' and method 'onClick'");
    target.tvGetCode = Utils.castView(view, R.id.tv_get_code, "field 'tvGetCode'", TextView.class);
    view7f0904d8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login, "field 'tvLogin' and method 'onClick'");
    target.tvLogin = Utils.castView(view, R.id.tv_login, "field 'tvLogin'", TextView.class);
    view7f0904e5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_agree, "field 'tvAgree' and method 'onClick'");
    target.tvAgree = Utils.castView(view, R.id.tv_agree, "field 'tvAgree'", TextView.class);
    view7f0904af = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // These last three views have no field in the activity, so the reference stored here is the
    // only one unbind can use.
    view = Utils.findRequiredView(source, R.id.tv_wx_login, "method 'onClick'");
    view7f090533 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_yisi, "method 'onClick'");
    view7f090536 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_xieyi, "method 'onClick'");
    view7f090534 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // target is cleared right after this check, so a second unbind always throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPhone = null;
    target.etCode = null;
    target.tvGetCode = null;
    target.tvLogin = null;
    target.tvAgree = null;

    // Each listener holds the binding's target, so it is detached from the view before the stored
    // reference is dropped.
    view7f0904d8.setOnClickListener(null);
    view7f0904d8 = null;
    view7f0904e5.setOnClickListener(null);
    view7f0904e5 = null;
    view7f0904af.setOnClickListener(null);
    view7f0904af = null;
    view7f090533.setOnClickListener(null);
    view7f090533 = null;
    view7f090536.setOnClickListener(null);
    view7f090536 = null;
    view7f090534.setOnClickListener(null);
    view7f090534 = null;
  }
}
