/*
 * Wires PersonalActivity's ten fields and its two click targets to views, and releases them on
 * unbind. The one-argument constructor searches the activity's window decor view, and the
 * two-argument one searches any given root. Each field lookup requires the id to exist and the
 * view to match the field's type. img_back and tv_siliao have no fields. Their views are held only
 * so unbind can remove the debounced listeners that forward to onClick.
 */
package com.elritec.socialcontactliveapp.ui.home.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.elritec.socialcontactliveapp.R;

public class PersonalActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind reads it once and then sets it to null.
   */
  private PersonalActivity target;

  private View imgBackView;

  private View tvSiliaoView;

  public PersonalActivity_ViewBinding(PersonalActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PersonalActivity_ViewBinding(final PersonalActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of the wrong type throws an exception naming the field, so a layout
    // change that breaks a field shows up here when binding.
    target.imgTop = Utils.findRequiredViewAsType(source, R.id.img_top, "field 'imgTop'", ImageView.class);
    target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
    target.tvP = Utils.findRequiredViewAsType(source, R.id.tv_p, "field 'tvP'", TextView.class);
    target.tvHy = Utils.findRequiredViewAsType(source, R.id.tv_hy, "field 'tvHy'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.imgHead = Utils.findRequiredViewAsType(source, R.id.img_head, "field 'imgHead'", RoundedImageView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
    target.imgSex = Utils.findRequiredViewAsType(source, R.id.img_sex, "field 'imgSex'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onClick'");
    imgBackView = view;
    // Debounced listener: a tap that arrives while another is still being handled is dropped
    // before it reaches onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_siliao, "method 'onClick'");
    tvSiliaoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PersonalActivity target = this.target;
    // Calling unbind a second time throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgTop = null;
    target.tvNickname = null;
    target.tvP = null;
    target.tvHy = null;
    target.tvAddress = null;
    target.imgHead = null;
    target.recyclerView = null;
    target.smartRefreshLayout = null;
    target.tvEmpty = null;
    target.imgSex = null;

    // Removing the listeners ends the views' references to the activity through the forwarding
    // callbacks.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    tvSiliaoView.setOnClickListener(null);
    tvSiliaoView = null;
  }
}
