/*
 * Binds EditInfoActivity's view fields and click handling to views found under a source view, and
 * reverses that in unbind. The one-argument constructor uses the activity window's decor view as
 * the source. Each lookup is a required one, so a missing id or wrong view type fails at bind time
 * rather than later. The three clickable views all forward to the activity's single onClick, which
 * switches on the view id. The views are kept in fields so that unbind can remove their listeners.
 */
package com.elritec.socialcontactliveapp.ui.my.view;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.elritec.socialcontactliveapp.R;

public class EditInfoActivity_ViewBinding implements Unbinder {
  private EditInfoActivity target;

  /**
   * These three fields exist only so that unbind can detach the listeners it set.
   */
  private View llSmView;

  private View fragAlterHeadView;

  private View llSexView;

  public EditInfoActivity_ViewBinding(EditInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public EditInfoActivity_ViewBinding(final EditInfoActivity target, View source) {
    this.target = target;

    View view;
    target.imgHead = Utils.findRequiredViewAsType(source, R.id.img_head, "field 'imgHead'", RoundedImageView.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.tvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tvSex'", TextView.class);
    // ll_sm is both a bound field and a click target, so it is found once, then cast and given a
    // listener.
    view = Utils.findRequiredView(source, R.id.ll_sm, "field 'll_sm' and method 'onClick'");
    target.ll_sm = Utils.castView(view, R.id.ll_sm, "field 'll_sm'", LinearLayout.class);
    llSmView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has re-enabled it, so
    // a quick double tap does not start a screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_sm_state = Utils.findRequiredViewAsType(source, R.id.tv_sm_state, "field 'tv_sm_state'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fr_alter_head, "method 'onClick'");
    fragAlterHeadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_sex, "method 'onClick'");
    llSexView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    EditInfoActivity target = this.target;
    // A null target means unbind already ran; a second call throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgHead = null;
    target.etName = null;
    target.tvSex = null;
    target.ll_sm = null;
    target.tv_sm_state = null;

    // Removing the listeners drops the references they hold to the activity, in addition to
    // clearing the fields.
    llSmView.setOnClickListener(null);
    llSmView = null;
    fragAlterHeadView.setOnClickListener(null);
    fragAlterHeadView = null;
    llSexView.setOnClickListener(null);
    llSexView = null;
  }
}
