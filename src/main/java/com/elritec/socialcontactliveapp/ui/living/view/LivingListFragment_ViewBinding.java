/*
 * Binds LivingListFragment's empty-state text, RecyclerView and SmartRefreshLayout from a source
 * view and nulls them on unbind; it adds no click handling.
 */
package com.elritec.socialcontactliveapp.ui.living.view;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.elritec.socialcontactliveapp.R;

public class LivingListFragment_ViewBinding implements Unbinder {
  private LivingListFragment target;

  public LivingListFragment_ViewBinding(LivingListFragment target, View source) {
    this.target = target;

    // Every view is required: a missing ID or a view of the wrong type fails here with the quoted
    // field description.
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    LivingListFragment target = this.target;
    // target is nulled before the fields are cleared, so calling unbind a second time throws
    // instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvEmpty = null;
    target.recyclerView = null;
    target.smartRefreshLayout = null;
  }
}
