/*
 * Binds the company activity's layout views to its fields and routes clicks on the industry label,
 * the region label and the licence image to its onClick. unbind undoes all of this. The three
 * clickable views are kept in fields so unbind can detach their listeners, and unbind can run only
 * once per binding.
 */
package com.elritec.socialcontactliveapp.ui.login.view;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elritec.socialcontactliveapp.R;

public class EditCompanyInfoActivity_ViewBinding implements Unbinder {
  private EditCompanyInfoActivity target;

  private View view7f0904dd;

  private View view7f0904b4;

  private View view7f0901c7;

  public EditCompanyInfoActivity_ViewBinding(EditCompanyInfoActivity target) {
    // Without an explicit root, lookups search the window's decor view, so the activity's content
    // must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public EditCompanyInfoActivity_ViewBinding(final EditCompanyInfoActivity target, View source) {
    this.target = target;

    View view;
    // The description string names the field in the error raised when the required view is
    // missing. The view is then cast, stored for unbind, and given a debouncing listener so that
    // rapid repeated taps collapse into one onClick.
    view = Utils.findRequiredView(source, R.id.tv_hy, "field 'tvHy' and method 'onClick'");
    target.tvHy = Utils.castView(view, R.id.tv_hy, "field 'tvHy'", TextView.class);
    view7f0904dd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_area, "field 'tvArea' and method 'onClick'");
    target.tvArea = Utils.castView(view, R.id.tv_area, "field 'tvArea'", TextView.class);
    view7f0904b4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etCompanyName = Utils.findRequiredViewAsType(source, R.id.et_company_name, "field 'etCompanyName'", EditText.class);
    target.etP = Utils.findRequiredViewAsType(source, R.id.et_p, "field 'etP'", EditText.class);
    view = Utils.findRequiredView(source, R.id.img_yyzz, "field 'imgYyzz' and method 'onClick'");
    target.imgYyzz = Utils.castView(view, R.id.img_yyzz, "field 'imgYyzz'", ImageView.class);
    view7f0901c7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    EditCompanyInfoActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvHy = null;
    target.tvArea = null;
    target.etCompanyName = null;
    target.etP = null;
    target.imgYyzz = null;

    // Removing the listeners means the views no longer hold references back into the activity.
    view7f0904dd.setOnClickListener(null);
    view7f0904dd = null;
    view7f0904b4.setOnClickListener(null);
    view7f0904b4 = null;
    view7f0901c7.setOnClickListener(null);
    view7f0901c7 = null;
  }
}
