/*
 * Binds the phone text and the change button of BindPhoneActivity, and clears both in unbind.
 */
package com.elritec.socialcontactliveapp.ui.my.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elritec.socialcontactliveapp.R;

public class BindPhoneActivity_ViewBinding implements Unbinder {
  private BindPhoneActivity target;

  private View view2131297459;

  public BindPhoneActivity_ViewBinding(BindPhoneActivity target) {
    // With no root given, views are looked up under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public BindPhoneActivity_ViewBinding(final BindPhoneActivity target, View source) {
    this.target = target;

    View view;
    target.tvBindP = Utils.findRequiredViewAsType(source, R.id.tv_bind_p, "field 'tvBindP'", TextView.class);
    // This is a required lookup, so binding fails at once if the layout lacks this view.
    view = Utils.findRequiredView(source, R.id.tv_alter_phone, "method 'onClick'");
    view2131297459 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    BindPhoneActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBindP = null;

    // Removing the listener drops the button's reference to the activity.
    view2131297459.setOnClickListener(null);
    view2131297459 = null;
  }
}
