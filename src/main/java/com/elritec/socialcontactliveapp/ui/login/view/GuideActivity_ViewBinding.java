/*
 * Binds GuideActivity's banner field and connects the tv_jump view's click to the activity's
 * no-argument onClick. unbind clears the field and the listener once, and a second call throws
 * IllegalStateException.
 */
package com.elritec.socialcontactliveapp.ui.login.view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elritec.socialcontactliveapp.R;
import com.youth.banner.Banner;

public class GuideActivity_ViewBinding implements Unbinder {
  private GuideActivity target;

  private View view7f0904e1;

  public GuideActivity_ViewBinding(GuideActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GuideActivity_ViewBinding(GuideActivity target, View source) {
    this.target = target;

    View view;
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    // tv_jump has no field in the activity, so this stored reference is the only one unbind can
    // use to remove its listener.
    view = Utils.findRequiredView(source, R.id.tv_jump, "method 'onClick'");
    view7f0904e1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    GuideActivity target = this.target;
    // Clearing target first makes a repeated unbind fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.banner = null;

    view7f0904e1.setOnClickListener(null);
    view7f0904e1 = null;
  }
}
