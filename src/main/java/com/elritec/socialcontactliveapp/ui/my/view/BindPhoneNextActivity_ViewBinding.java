/*
 * Binds the two input fields, the code button, the reminder text and the confirm button of
 * BindPhoneNextActivity. The code and confirm buttons both route to the same onClick, which
 * receives the clicked view and branches on its id, so each listener passes its view through.
 * unbind clears every field, removes both listeners and fails if it runs twice.
 */
package com.elritec.socialcontactliveapp.ui.my.view;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elritec.socialcontactliveapp.R;

public class BindPhoneNextActivity_ViewBinding implements Unbinder {
  private BindPhoneNextActivity target;

  private View view2131297496;

  private View view2131297473;

  public BindPhoneNextActivity_ViewBinding(BindPhoneNextActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BindPhoneNextActivity_ViewBinding(final BindPhoneNextActivity target, View source) {
    this.target = target;

    View view;
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    // One lookup serves both the field and the click handler; castView then checks that the view
    // is a TextView.
    view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'tvGetCode' and method 'onClick'");
    target.tvGetCode = Utils.castView(view, R.id.tv_get_code, "field 'tvGetCode'", TextView.class);
    // Kept so unbind can remove the get-code listener.
    view2131297496 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passing p0 lets onClick tell the two buttons apart by id.
        target.onClick(p0);
      }
    });
    target.tvRemind = Utils.findRequiredViewAsType(source, R.id.tv_remind, "field 'tvRemind'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_confirm_alter, "field 'tvConfirmAlter' and method 'onClick'");
    target.tvConfirmAlter = Utils.castView(view, R.id.tv_confirm_alter, "field 'tvConfirmAlter'", TextView.class);
    // Kept so unbind can remove the confirm listener.
    view2131297473 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BindPhoneNextActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPhone = null;
    target.etCode = null;
    target.tvGetCode = null;
    target.tvRemind = null;
    target.tvConfirmAlter = null;

    // Clearing the listeners drops the views' references to the activity.
    view2131297496.setOnClickListener(null);
    view2131297496 = null;
    view2131297473.setOnClickListener(null);
    view2131297473 = null;
  }
}
