/*
 * Binds MyGroupFragment's level and member labels and forwards debounced taps on the member label
 * to the fragment's no-argument onClick; unbind nulls both fields and detaches that listener.
 */
package com.elritec.socialcontactliveapp.ui.living.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elritec.socialcontactliveapp.R;

public class MyGroupFragment_ViewBinding implements Unbinder {
  private MyGroupFragment target;

  /**
   * Held apart from target.tvGoMember so the listener can still be removed after that field has
   * been cleared.
   */
  private View tvGoMemberView;

  public MyGroupFragment_ViewBinding(final MyGroupFragment target, View source) {
    this.target = target;

    View view;
    target.tvLevel = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'tvLevel'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_go_member, "field 'tvGoMember' and method 'onClick'");
    target.tvGoMember = Utils.castView(view, R.id.tv_go_member, "field 'tvGoMember'", TextView.class);
    tvGoMemberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    MyGroupFragment target = this.target;
    // Throws on a second unbind, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLevel = null;
    target.tvGoMember = null;

    tvGoMemberView.setOnClickListener(null);
    tvGoMemberView = null;
  }
}
