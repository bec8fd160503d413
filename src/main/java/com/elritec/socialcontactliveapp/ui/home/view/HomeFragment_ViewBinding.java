/*
 * Connects HomeFragment's annotated fields and click handler to views in a given root view, and
 * undoes that on unbind. The constructor looks up each required view by id and casts it to the
 * field's type. Three of those views also get a debounced click listener that forwards to
 * target.onClick. Those three views are kept in fields only so unbind can remove their listeners.
 * unbind may run once: it clears the target and every bound field so the fragment no longer points
 * at the old views.
 */
package com.elritec.socialcontactliveapp.ui.home.view;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.elritec.socialcontactliveapp.R;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; null marks the bindings as already cleared.
   */
  private HomeFragment target;

  private View tvCityView;

  private View imgMsgView;

  private View imgTelView;

  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an exception naming the field if the id is not in source, so the
    // layout and the fields must match.
    view = Utils.findRequiredView(source, R.id.tv_city, "field 'tvCity' and method 'onClick'");
    target.tvCity = Utils.castView(view, R.id.tv_city, "field 'tvCity'", TextView.class);
    tvCityView = view;
    // Debounced listener: a tap that arrives while another is still being handled is dropped
    // before it reaches onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etS = Utils.findRequiredViewAsType(source, R.id.et_s, "field 'etS'", EditText.class);
    view = Utils.findRequiredView(source, R.id.img_msg, "field 'imgMsg' and method 'onClick'");
    target.imgMsg = Utils.castView(view, R.id.img_msg, "field 'imgMsg'", ImageView.class);
    imgMsgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_tel, "field 'imgTel' and method 'onClick'");
    target.imgTel = Utils.castView(view, R.id.img_tel, "field 'imgTel'", ImageView.class);
    imgTelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
  }

  @Override
  public void unbind() {
    HomeFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCity = null;
    target.etS = null;
    target.imgMsg = null;
    target.imgTel = null;
    target.recyclerView = null;
    target.smartRefreshLayout = null;
    target.tvEmpty = null;

    // Removing the listeners ends the views' references to the fragment through the forwarding
    // callbacks.
    tvCityView.setOnClickListener(null);
    tvCityView = null;
    imgMsgView.setOnClickListener(null);
    imgMsgView = null;
    imgTelView.setOnClickListener(null);
    imgTelView = null;
  }
}
