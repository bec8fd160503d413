/*
 * Connects TestGiftActivity to its layout. It fills llGiftParent and sends debounced clicks on the
 * rl view to the activity's no-argument onClick. The rl view is kept only so unbind can remove its
 * listener, and unbind may run once.
 */
package com.elritec.socialcontactliveapp.ui.my.view;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elritec.socialcontactliveapp.R;

public class TestGiftActivity_ViewBinding implements Unbinder {
  private TestGiftActivity target;

  private View rlView;

  @UiThread
  public TestGiftActivity_ViewBinding(TestGiftActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TestGiftActivity_ViewBinding(final TestGiftActivity target, View source) {
    this.target = target;

    View view;
    // This one call both finds the view and checks that it is a LinearLayout, throwing if either
    // fails.
    target.llGiftParent = Utils.findRequiredViewAsType(source, R.id.ll_gift_parent, "field 'llGiftParent'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.rl, "method 'onClick'");
    rlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // The handler takes no arguments, so the clicked view is not passed on.
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TestGiftActivity target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llGiftParent = null;

    rlView.setOnClickListener(null);
    rlView = null;
  }
}
