/*
 * Connects SMActivity to its layout. It finds the two required image views, stores them in imgZ
 * and imgF, and sends their clicks through a debouncing listener to onClick. It keeps both views
 * so unbind can clear their listeners along with the activity's fields. Bindings can be cleared
 * only once, because a second unbind finds target null and throws.
 */
package com.elritec.socialcontactliveapp.ui.my.view;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elritec.socialcontactliveapp.R;

public class SMActivity_ViewBinding implements Unbinder {
  private SMActivity target;

  private View imgZView;

  private View imgFView;

  @UiThread
  public SMActivity_ViewBinding(SMActivity target) {
    // Uses the window's decor view as the root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SMActivity_ViewBinding(final SMActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with this description if the id is missing from the layout, instead
    // of leaving a null field.
    view = Utils.findRequiredView(source, R.id.img_z, "field 'imgZ' and method 'onClick'");
    target.imgZ = Utils.castView(view, R.id.img_z, "field 'imgZ'", ImageView.class);
    imgZView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_f, "field 'imgF' and method 'onClick'");
    target.imgF = Utils.castView(view, R.id.img_f, "field 'imgF'", ImageView.class);
    imgFView = view;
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
    SMActivity target = this.target;
    // target is cleared first, so a repeated unbind throws instead of touching the activity again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgZ = null;
    target.imgF = null;

    imgZView.setOnClickListener(null);
    imgZView = null;
    imgFView.setOnClickListener(null);
    imgFView = null;
  }
}
