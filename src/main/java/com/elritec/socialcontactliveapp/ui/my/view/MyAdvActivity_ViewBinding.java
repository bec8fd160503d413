/*
 * Binds MyAdvActivity's tab layout and pager fields to required views under a source view, which
 * is the window's decor view by default, and clears them in unbind.
 */
package com.elritec.socialcontactliveapp.ui.my.view;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;
import com.elritec.socialcontactliveapp.R;

public class MyAdvActivity_ViewBinding implements Unbinder {
  private MyAdvActivity target;

  public MyAdvActivity_ViewBinding(MyAdvActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyAdvActivity_ViewBinding(MyAdvActivity target, View source) {
    this.target = target;

    target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", XTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    MyAdvActivity target = this.target;
    // A null target means the bindings were already cleared, so a repeated unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tablayout = null;
    target.viewPager = null;
  }
}
