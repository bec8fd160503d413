/*
 * Connects LivingFragment's five @BindView fields to views found under a source root and sends
 * taps on tv_all, img_living_start and img to the fragment's onClick(View). The tapped view is
 * passed along so the switch there can tell the three apart. Each clickable view is also stored
 * here, which lets unbind detach its listener after dropping the target and clearing the
 * fragment's fields.
 */
package com.elritec.socialcontactliveapp.ui.living.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;
import com.elritec.socialcontactliveapp.R;

public class LivingFragment_ViewBinding implements Unbinder {
  private LivingFragment target;

  /**
   * These three fields exist only so listeners can be detached later, because unbind nulls the
   * fragment's own view fields first.
   */
  private View tvAllView;

  private View imgLivingStartView;

  private View imgView;

  public LivingFragment_ViewBinding(final LivingFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description if the ID is missing, and castView fails
    // if the view is not the declared type.
    view = Utils.findRequiredView(source, R.id.tv_all, "field 'tvAll' and method 'onClick'");
    target.tvAll = Utils.castView(view, R.id.tv_all, "field 'tvAll'", TextView.class);
    tvAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", XTabLayout.class);
    view = Utils.findRequiredView(source, R.id.img_living_start, "field 'imgLivingStart' and method 'onClick'");
    target.imgLivingStart = Utils.castView(view, R.id.img_living_start, "field 'imgLivingStart'", ImageView.class);
    imgLivingStartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img, "field 'img' and method 'onClick'");
    target.img = Utils.castView(view, R.id.img, "field 'img'", ImageView.class);
    imgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    LivingFragment target = this.target;
    // A repeated unbind throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAll = null;
    target.tablayout = null;
    target.imgLivingStart = null;
    target.img = null;
    target.viewPager = null;

    // Setting null detaches each debouncing listener, whose anonymous class holds the final target
    // reference to the fragment.
    tvAllView.setOnClickListener(null);
    tvAllView = null;
    imgLivingStartView.setOnClickListener(null);
    imgLivingStartView = null;
    imgView.setOnClickListener(null);
    imgView = null;
  }
}
