/*
 * Connects AdvFragment's annotated fields to views inside the given source view and routes clicks
 * on the message icon, send icon, area label and industry label to the single onClick(View), which
 * tells them apart by id. Every lookup is required and type-checked, so a missing id or wrong
 * class fails during binding with the field named in the message. The four clickable views are
 * kept in fields so unbind can remove their listeners, and unbind throws if it is called a second
 * time.
 */
package com.elritec.socialcontactliveapp.ui.adv.view;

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

public class AdvFragment_ViewBinding implements Unbinder {
  private AdvFragment target;

  /**
   * This and the next three fields hold the clickable views only so that unbind can clear their
   * listeners.
   */
  private View view7f0901b7;

  private View view7f0901be;

  private View view7f0904cf;

  private View view7f0904dc;

  /**
   * The caller supplies the source view; there is no constructor that finds it on its own.
   */
  public AdvFragment_ViewBinding(final AdvFragment target, View source) {
    this.target = target;

    View view;
    target.etS = Utils.findRequiredViewAsType(source, R.id.et_s, "field 'etS'", EditText.class);
    view = Utils.findRequiredView(source, R.id.img_msg, "field 'imgMsg' and method 'onClick'");
    target.imgMsg = Utils.castView(view, R.id.img_msg, "field 'imgMsg'", ImageView.class);
    view7f0901b7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view so onClick can switch on its id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_send, "field 'imgSend' and method 'onClick'");
    target.imgSend = Utils.castView(view, R.id.img_send, "field 'imgSend'", ImageView.class);
    view7f0901be = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_diqu, "field 'tvDiqu' and method 'onClick'");
    target.tvDiqu = Utils.castView(view, R.id.tv_diqu, "field 'tvDiqu'", TextView.class);
    view7f0904cf = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_hangye, "field 'tvHangye' and method 'onClick'");
    target.tvHangye = Utils.castView(view, R.id.tv_hangye, "field 'tvHangye'", TextView.class);
    view7f0904dc = view;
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
    AdvFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so calling unbind again fails the null check above.
    this.target = null;

    target.etS = null;
    target.imgMsg = null;
    target.imgSend = null;
    target.tvDiqu = null;
    target.tvHangye = null;
    target.recyclerView = null;
    target.smartRefreshLayout = null;
    target.tvEmpty = null;

    // Removing the listeners stops the four views from holding references to the fragment.
    view7f0901b7.setOnClickListener(null);
    view7f0901b7 = null;
    view7f0901be.setOnClickListener(null);
    view7f0901be = null;
    view7f0904cf.setOnClickListener(null);
    view7f0904cf = null;
    view7f0904dc.setOnClickListener(null);
    view7f0904dc = null;
  }
}
