/*
 * Binds MessageActivity's four fields and the v_sys click to views, and releases them on unbind.
 * The one-argument constructor uses the activity's window decor view as the root, so lookups
 * search the whole window. v_sys has no field. Its view is kept only so unbind can clear its
 * listener, and its debounced listener calls the no-argument onClick.
 */
package com.elritec.socialcontactliveapp.ui.home.view;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elritec.socialcontactliveapp.R;

public class MessageActivity_ViewBinding implements Unbinder {
  private MessageActivity target;

  private View vSysView;

  public MessageActivity_ViewBinding(MessageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MessageActivity_ViewBinding(final MessageActivity target, View source) {
    this.target = target;

    View view;
    target.imgPoint = Utils.findRequiredViewAsType(source, R.id.img_point, "field 'imgPoint'", ImageView.class);
    target.vLine = Utils.findRequiredView(source, R.id.v_line, "field 'vLine'");
    target.frFragment = Utils.findRequiredViewAsType(source, R.id.fr_fragment, "field 'frFragment'", FrameLayout.class);
    target.tvSysCon = Utils.findRequiredViewAsType(source, R.id.tv_sys_con, "field 'tvSysCon'", TextView.class);
    view = Utils.findRequiredView(source, R.id.v_sys, "method 'onClick'");
    vSysView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    MessageActivity target = this.target;
    // Unbinding twice throws, because target is null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgPoint = null;
    target.vLine = null;
    target.frFragment = null;
    target.tvSysCon = null;

    // Clearing the listener ends the view's reference to the activity through the callback.
    vSysView.setOnClickListener(null);
    vSysView = null;
  }
}
