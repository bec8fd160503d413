/*
 * Binds SendAdvActivity's view fields to views in its layout and routes clicks on six of them to
 * the activity's onClick. The constructor finds each view by id, casting it to the field's type,
 * and fails if any is absent. Views with click handlers are also kept in private fields so that
 * unbind can remove their listeners. unbind clears every field and listener, and a second call
 * throws.
 */
package com.elritec.socialcontactliveapp.ui.adv.view;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elritec.socialcontactliveapp.R;
import com.bradanix.gxqlibrary.view.RichEditor;

public class SendAdvActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value is how unbind detects that it has already run.
   */
  private SendAdvActivity target;

  private View viewImgBack;
  private View viewTvSend;
  private View viewLlAddress;
  private View viewLlHangye;
  private View viewLlMember;
  private View viewImgSeletVideo;

  @UiThread
  public SendAdvActivity_ViewBinding(SendAdvActivity target) {
    // Uses the window's decor view as the search root, so the activity's layout must already be
    // set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SendAdvActivity_ViewBinding(final SendAdvActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing, and the message names the field and method for
    // that error. castView then checks the type.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onClick'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    viewImgBack = view;
    // The debouncing listener drops a second click arriving in quick succession, so fast double
    // taps on send do not reach onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_send, "field 'tvSend' and method 'onClick'");
    target.tvSend = Utils.castView(view, R.id.tv_send, "field 'tvSend'", TextView.class);
    viewTvSend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_address, "field 'llAddress' and method 'onClick'");
    target.llAddress = Utils.castView(view, R.id.ll_address, "field 'llAddress'", LinearLayout.class);
    viewLlAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvHangye = Utils.findRequiredViewAsType(source, R.id.tv_hangye, "field 'tvHangye'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_hangye, "field 'llHangye' and method 'onClick'");
    target.llHangye = Utils.castView(view, R.id.ll_hangye, "field 'llHangye'", LinearLayout.class);
    viewLlHangye = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTuisong = Utils.findRequiredViewAsType(source, R.id.tv_tuisong, "field 'tvTuisong'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_member, "field 'llMember' and method 'onClick'");
    target.llMember = Utils.castView(view, R.id.ll_member, "field 'llMember'", LinearLayout.class);
    viewLlMember = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etP = Utils.findRequiredViewAsType(source, R.id.et_p, "field 'etP'", EditText.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.richEditor = Utils.findRequiredViewAsType(source, R.id.richEditor, "field 'richEditor'", RichEditor.class);
    view = Utils.findRequiredView(source, R.id.img_selet_video, "field 'imgSeletVideo' and method 'onClick'");
    target.imgSeletVideo = Utils.castView(view, R.id.img_selet_video, "field 'imgSeletVideo'", ImageView.class);
    viewImgSeletVideo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTvTuisongR = Utils.findRequiredViewAsType(source, R.id.tv_tv_tuisong_r, "field 'tvTvTuisongR'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SendAdvActivity target = this.target;
    // The target is nulled before anything else, so a repeat call fails here instead of touching
    // cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from holding views after unbinding. Code that runs
    // later, such as the delayed scroll, must therefore null-check them.
    target.imgBack = null;
    target.tvTitle = null;
    target.tvSend = null;
    target.tvAddress = null;
    target.llAddress = null;
    target.tvHangye = null;
    target.llHangye = null;
    target.tvTuisong = null;
    target.llMember = null;
    target.etP = null;
    target.etName = null;
    target.richEditor = null;
    target.imgSeletVideo = null;
    target.tvTvTuisongR = null;

    // Listeners are removed through the kept view references, because the activity's own fields
    // were cleared just above.
    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
    viewTvSend.setOnClickListener(null);
    viewTvSend = null;
    viewLlAddress.setOnClickListener(null);
    viewLlAddress = null;
    viewLlHangye.setOnClickListener(null);
    viewLlHangye = null;
    viewLlMember.setOnClickListener(null);
    viewLlMember = null;
    viewImgSeletVideo.setOnClickListener(null);
    viewImgSeletVideo = null;
  }
}
