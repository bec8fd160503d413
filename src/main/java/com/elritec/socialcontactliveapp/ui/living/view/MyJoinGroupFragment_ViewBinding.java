/*
 * Looks up three views of the join-group fragment's layout by id, casts each to its type and
 * stores it in the fragment's fields; unbind later sets those fields back to null so the fragment
 * no longer holds the views.
 */
package com.elritec.socialcontactliveapp.ui.living.view;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.elritec.socialcontactliveapp.R;

public class MyJoinGroupFragment_ViewBinding implements Unbinder {
  private MyJoinGroupFragment target;

  public MyJoinGroupFragment_ViewBinding(MyJoinGroupFragment target, View source) {
    this.target = target;

    // Each lookup fails at once if the id is missing from the source view or the view found is not
    // of the requested type.
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    MyJoinGroupFragment target = this.target;
    // A second unbind finds the target already cleared and throws, so each binding can be unbound
    // only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvEmpty = null;
    target.recyclerView = null;
    target.smartRefreshLayout = null;
  }
}
