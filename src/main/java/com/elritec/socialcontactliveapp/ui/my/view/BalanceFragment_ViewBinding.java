/*
 * Attaches the balance fragment's views. The constructor looks up the balance text, the list and
 * the pay button under the given root and wires the button to onClick, and unbind undoes all of
 * it.
 */
package com.elritec.socialcontactliveapp.ui.my.view;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elritec.socialcontactliveapp.R;

public class BalanceFragment_ViewBinding implements Unbinder {
  private BalanceFragment target;

  /**
   * Pay button view, kept so unbind can remove its listener.
   */
  private View view2131297499;

  public BalanceFragment_ViewBinding(final BalanceFragment target, View source) {
    this.target = target;

    View view;
    target.tvBalanceV = Utils.findRequiredViewAsType(source, R.id.tv_balance_v, "field 'tvBalanceV'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_go_pay, "method 'onClick'");
    view2131297499 = view;
    // The debouncing listener filters rapid repeated clicks, which helps keep a double tap from
    // starting two orders.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    BalanceFragment target = this.target;
    // A second unbind fails here, since the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBalanceV = null;
    target.recyclerView = null;

    view2131297499.setOnClickListener(null);
    view2131297499 = null;
  }
}
