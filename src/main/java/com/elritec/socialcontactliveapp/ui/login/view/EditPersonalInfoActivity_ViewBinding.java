/*
 * Connects the views of the EditPersonalInfoActivity layout to the activity's fields and sends
 * their clicks to its onClick. The constructor finds each required view by id in the source view,
 * casts it to the field's type and assigns it. Five of those views also get a debouncing listener
 * that passes the clicked view to target.onClick, which tells them apart by id. Each clickable
 * view is also kept in a private field so that unbind can detach its listener. unbind may run only
 * once: it nulls the activity's fields and the listeners, and a second call throws.
 */
package com.elritec.socialcontactliveapp.ui.login.view;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.elritec.socialcontactliveapp.R;

public class EditPersonalInfoActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null here means the bindings were already
   * cleared.
   */
  private EditPersonalInfoActivity target;

  /**
   * A clickable view is kept here only so that unbind can remove its listener; the same holds for
   * the four View fields below.
   */
  private View view7f0901ae;

  private View view7f0904dd;

  private View view7f0904b4;

  private View view7f0901c8;

  private View view7f0901ab;

  /**
   * Binds against the window's decor view, so views anywhere in the content are searched; the
   * content must already be set, or the required lookups fail.
   */
  public EditPersonalInfoActivity_ViewBinding(EditPersonalInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public EditPersonalInfoActivity_ViewBinding(EditPersonalInfoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException quoting this description if the id is not in
    // the layout, and castView throws if the view is not the named class.
    view = Utils.findRequiredView(source, R.id.img_head, "field 'imgHead' and method 'onClick'");
    target.imgHead = Utils.castView(view, R.id.img_head, "field 'imgHead'", RoundedImageView.class);
    view7f0901ae = view;
    // The debouncing listener ignores further clicks on any such listener until its re-enable post
    // runs on the main thread, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // etNickname and etP are looked up and type-checked only; they get no listener.
    target.etNickname = Utils.findRequiredViewAsType(source, R.id.et_nickname, "field 'etNickname'", EditText.class);
    target.etP = Utils.findRequiredViewAsType(source, R.id.et_p, "field 'etP'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_hy, "field 'tvHy' and method 'onClick'");
    target.tvHy = Utils.castView(view, R.id.tv_hy, "field 'tvHy'", TextView.class);
    view7f0904dd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_area, "field 'tvArea' and method 'onClick'");
    target.tvArea = Utils.castView(view, R.id.tv_area, "field 'tvArea'", TextView.class);
    view7f0904b4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_z, "field 'imgZ' and method 'onClick'");
    target.imgZ = Utils.castView(view, R.id.img_z, "field 'imgZ'", ImageView.class);
    view7f0901c8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_f, "field 'imgF' and method 'onClick'");
    target.imgF = Utils.castView(view, R.id.img_f, "field 'imgF'", ImageView.class);
    view7f0901ab = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    EditPersonalInfoActivity target = this.target;
    // A second unbind fails here instead of working on fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgHead = null;
    target.etNickname = null;
    target.etP = null;
    target.tvHy = null;
    target.tvArea = null;
    target.imgZ = null;
    target.imgF = null;

    // Each listener holds the binding's target, so it is detached from the view before the stored
    // reference is dropped.
    view7f0901ae.setOnClickListener(null);
    view7f0901ae = null;
    view7f0904dd.setOnClickListener(null);
    view7f0904dd = null;
    view7f0904b4.setOnClickListener(null);
    view7f0904b4 = null;
    view7f0901c8.setOnClickListener(null);
    view7f0901c8 = null;
    view7f0901ab.setOnClickListener(null);
    view7f0901ab = null;
  }
}
