/*
 * Binds the back image, title, tab layout and pager of ChargeActivity. Only the back image gets a
 * click listener, which calls onClick. unbind clears all four fields and that listener.
 */
package com.elritec.socialcontactliveapp.ui.my.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;
import com.elritec.socialcontactliveapp.R;

public class ChargeActivity_ViewBinding implements Unbinder {
  private ChargeActivity target;

  private View view2131296675;

  public ChargeActivity_ViewBinding(ChargeActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  public ChargeActivity_ViewBinding(final ChargeActivity target, View source) {
    this.target = target;

    View view;
    // Fetched once as a plain View, so the same reference serves the listener and, after castView
    // checks its type, the imgBack field.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onClick'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    // Kept so unbind can detach the back listener.
    view2131296675 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", XTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    ChargeActivity target = this.target;
    // Blocks a second unbind, because target is null once the bindings are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBack = null;
    target.tvTitle = null;
    target.tablayout = null;
    target.viewPager = null;

    view2131296675.setOnClickListener(null);
    view2131296675 = null;
  }
}
