/*
 * Connects AdvDetailActivity's annotated view fields to views found in its layout and routes the
 * back button's clicks to the activity's onClick, then undoes both in unbind. Each lookup is
 * required: a missing id or a view of the wrong class fails during binding with a message naming
 * the field. unbind can run once; a second call throws because target has already been cleared.
 */
package com.elritec.socialcontactliveapp.ui.adv.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.elritec.socialcontactliveapp.R;
import com.bradanix.gxqlibrary.view.RichEditor;

public class AdvDetailActivity_ViewBinding implements Unbinder {
  private AdvDetailActivity target;

  /**
   * This keeps the back button view so unbind can remove its click listener.
   */
  private View view7f0901a3;

  public AdvDetailActivity_ViewBinding(AdvDetailActivity target) {
    // Binds against the window's decor view, so the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public AdvDetailActivity_ViewBinding(final AdvDetailActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onClick'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    view7f0901a3 = view;
    // DebouncingOnClickListener drops rapid repeat taps before forwarding to the activity's
    // onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.imgHead = Utils.findRequiredViewAsType(source, R.id.img_head, "field 'imgHead'", RoundedImageView.class);
    target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
    target.tvP = Utils.findRequiredViewAsType(source, R.id.tv_p, "field 'tvP'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvAddresss = Utils.findRequiredViewAsType(source, R.id.tv_addresss, "field 'tvAddresss'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.richEditor = Utils.findRequiredViewAsType(source, R.id.richEditor, "field 'richEditor'", RichEditor.class);
  }

  @Override
  public void unbind() {
    AdvDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so a second unbind fails the null check above.
    this.target = null;

    target.imgBack = null;
    target.imgHead = null;
    target.tvNickname = null;
    target.tvP = null;
    target.tvName = null;
    target.tvAddresss = null;
    target.tvTime = null;
    target.richEditor = null;

    // Removing the listener, which holds the activity, stops the view from reaching it.
    view7f0901a3.setOnClickListener(null);
    view7f0901a3 = null;
  }
}
