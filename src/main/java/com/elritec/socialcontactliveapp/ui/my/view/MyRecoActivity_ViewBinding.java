/*
 * Binds tvHy and etOther and routes taps on tvHy to the activity's onClick through a ButterKnife
 * listener that drops rapid repeat clicks. unbind clears both fields and removes that listener,
 * and it can run only once.
 */
package com.elritec.socialcontactliveapp.ui.my.view;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elritec.socialcontactliveapp.R;

public class MyRecoActivity_ViewBinding implements Unbinder {
  private MyRecoActivity target;

  /**
   * Kept so that unbind can remove the listener after target.tvHy has been set to null.
   */
  private View tvHyView;

  public MyRecoActivity_ViewBinding(MyRecoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyRecoActivity_ViewBinding(final MyRecoActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_hy, "field 'tvHy' and method 'onClick'");
    // Cast after the lookup because the same view also receives the click listener.
    target.tvHy = Utils.castView(view, R.id.tv_hy, "field 'tvHy'", TextView.class);
    tvHyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.etOther = Utils.findRequiredViewAsType(source, R.id.et_other, "field 'etOther'", EditText.class);
  }

  @Override
  public void unbind() {
    MyRecoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvHy = null;
    target.etOther = null;

    // Drops the listener, which holds the activity, so the view no longer keeps the activity
    // reachable.
    tvHyView.setOnClickListener(null);
    tvHyView = null;
  }
}
