/*
 * Butter Knife binding for ZiZhuAdvActivity. The constructors look up the recycler view, refresh
 * layout and empty text by id under a root view and assign them to the activity's fields. unbind
 * clears those fields and drops the target.
 */
package com.elritec.socialcontactliveapp.ui.adv.view;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.elritec.socialcontactliveapp.R;

public class ZiZhuAdvActivity_ViewBinding implements Unbinder {
  private ZiZhuAdvActivity target;

  public ZiZhuAdvActivity_ViewBinding(ZiZhuAdvActivity target) {
    // Without an explicit root, the window's decor view is searched, so the activity's layout must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  public ZiZhuAdvActivity_ViewBinding(ZiZhuAdvActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
  }

  @Override
  public void unbind() {
    ZiZhuAdvActivity target = this.target;
    // The target is nulled on the first unbind, so a second call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.smartRefreshLayout = null;
    target.tvEmpty = null;
  }
}
