/*
 * Binds SelectIdentityActivity's three text views and sends clicks from four views to its
 * onClick(View), which branches on the view id. tv_next, tv_personal and tv_company are both
 * fields and click targets; img_back is a click target only. Each clickable view is kept in a
 * private field so that unbind can detach its listener. unbind runs once: it nulls the three
 * fields and the four listeners, and throws IllegalStateException if the bindings were already
 * cleared.
 */
package com.elritec.socialcontactliveapp.ui.login.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elritec.socialcontactliveapp.R;

public class SelectIdentityActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null here means unbind has already run.
   */
  private SelectIdentityActivity target;

  /**
   * Clickable views are kept only so that unbind can remove their listeners.
   */
  private View view7f0904f1;

  private View view7f0904fe;

  private View view7f0904bf;

  private View view7f0901a3;

  /**
   * Searches the whole window through its decor view, so the activity's content must already be
   * set.
   */
  public SelectIdentityActivity_ViewBinding(SelectIdentityActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SelectIdentityActivity_ViewBinding(SelectIdentityActivity target, View source) {
    this.target = target;

    View view;
    // A missing id throws IllegalStateException with the quoted description, and a view of the
    // wrong class fails in castView.
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'onClick'");
    target.tvNext = Utils.castView(view, R.id.tv_next, "field 'tvNext'", TextView.class);
    view7f0904f1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_personal, "field 'tvPersonal' and method 'onClick'");
    target.tvPersonal = Utils.castView(view, R.id.tv_personal, "field 'tvPersonal'", TextView.class);
    view7f0904fe = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_company, "field 'tvCompany' and method 'onClick'");
    target.tvCompany = Utils.castView(view, R.id.tv_company, "field 'tvCompany'", TextView.class);
    view7f0904bf = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // img_back has no field in the activity, so this stored reference is the only way unbind can
    // reach it.
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onClick'");
    view7f0901a3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    SelectIdentityActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the cleanup makes a repeated call fail at the check above.
    this.target = null;

    target.tvNext = null;
    target.tvPersonal = null;
    target.tvCompany = null;

    // Each listener holds the binding's target, so it is detached from the view before the stored
    // reference is dropped.
    view7f0904f1.setOnClickListener(null);
    view7f0904f1 = null;
    view7f0904fe.setOnClickListener(null);
    view7f0904fe = null;
    view7f0904bf.setOnClickListener(null);
    view7f0904bf = null;
    view7f0901a3.setOnClickListener(null);
    view7f0901a3 = null;
  }
}
