/*
 * Connects SelectMemberActivity to its layout. The constructor finds each required view by id,
 * stores it in the activity's field and routes clicks on search and confirm to onClick; unbind
 * undoes all of it. findRequiredView fails at once when an id is missing from the layout, so a
 * renamed view stops binding instead of leaving a null field.
 */
package com.elritec.socialcontactliveapp.ui.home.view;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.elritec.socialcontactliveapp.R;

public class SelectMemberActivity_ViewBinding implements Unbinder {
  private SelectMemberActivity target;

  private View tvSearchView;

  private View tvConfirmView;

  public SelectMemberActivity_ViewBinding(SelectMemberActivity target) {
    // With no root given, views are looked up under the window's decor view, so this works only
    // after the content view is set.
    this(target, target.getWindow().getDecorView());
  }

  public SelectMemberActivity_ViewBinding(final SelectMemberActivity target, View source) {
    this.target = target;

    View view;
    target.etS = Utils.findRequiredViewAsType(source, R.id.et_s, "field 'etS'", EditText.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_search, "method 'onClick'");
    tvSearchView = view;
    // DebouncingOnClickListener drops a click that follows another too closely, so a double tap on
    // search or confirm calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onClick'");
    tvConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SelectMemberActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etS = null;
    target.recyclerView = null;
    target.smartRefreshLayout = null;
    target.tvEmpty = null;

    tvSearchView.setOnClickListener(null);
    tvSearchView = null;
    tvConfirmView.setOnClickListener(null);
    tvConfirmView = null;
  }
}
