/*
 * Binds the list, the refresh layout and the empty notice of DealRecordFragment, with no click
 * listeners, and clears the three fields in unbind.
 */
package com.elritec.socialcontactliveapp.ui.my.view;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.elritec.socialcontactliveapp.R;

public class DealRecordFragment_ViewBinding implements Unbinder {
  private DealRecordFragment target;

  public DealRecordFragment_ViewBinding(DealRecordFragment target, View source) {
    this.target = target;

    // Each lookup is required and typed, so a missing view, or a view of another class, stops the
    // binding here.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
  }

  @Override
  public void unbind() {
    DealRecordFragment target = this.target;
    // A second unbind throws, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.smartRefreshLayout = null;
    target.tvEmpty = null;
  }
}
