/*
 * Connects SendKnowledgeActivity's view fields and its click handler to views found under a root
 * view. The one-argument constructor uses the activity window's decor view as that root. Each
 * lookup requires the id to be present and casts the view to the field's type. Four clickable
 * views get debouncing listeners that forward to target.onClick, and unbind clears the fields and
 * listeners and may run only once.
 */
package com.elritec.socialcontactliveapp.ui.knowledge.view;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elritec.socialcontactliveapp.R;
import com.bradanix.gxqlibrary.view.RichEditor;

import xyz.doikki.videoplayer.player.VideoView;

public class SendKnowledgeActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; unbind sets it to null, which is how a second unbind call is detected.
   */
  private SendKnowledgeActivity target;

  /**
   * These view references are kept only so unbind can remove their click listeners.
   */
  private View imgBackView;

  private View tvSendView;

  private View imgSeletVideoView;

  private View llSelectIndusView;

  public SendKnowledgeActivity_ViewBinding(SendKnowledgeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SendKnowledgeActivity_ViewBinding(final SendKnowledgeActivity target, View source) {
    this.target = target;

    View view;
    // The description string names the field and method in the error raised when the id is missing
    // or the cast fails.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onClick'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_send, "field 'tvSend' and method 'onClick'");
    target.tvSend = Utils.castView(view, R.id.tv_send, "field 'tvSend'", TextView.class);
    tvSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.richEditor = Utils.findRequiredViewAsType(source, R.id.richEditor, "field 'richEditor'", RichEditor.class);
    view = Utils.findRequiredView(source, R.id.img_selet_video, "field 'imgSeletVideo' and method 'onClick'");
    target.imgSeletVideo = Utils.castView(view, R.id.img_selet_video, "field 'imgSeletVideo'", ImageView.class);
    imgSeletVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.video = Utils.findRequiredViewAsType(source, R.id.video, "field 'video'", VideoView.class);
    target.etVideoContent = Utils.findRequiredViewAsType(source, R.id.et_video_content, "field 'etVideoContent'", EditText.class);
    target.clVideo = Utils.findRequiredViewAsType(source, R.id.cl_video, "field 'clVideo'", ConstraintLayout.class);
    target.tvInd = Utils.findRequiredViewAsType(source, R.id.tv_ind, "field 'tvInd'", TextView.class);
    target.lineVideo = Utils.findRequiredView(source, R.id.line_video, "field 'lineVideo'");
    // ll_select_indus has no field, only a click binding, so only its view reference is kept.
    view = Utils.findRequiredView(source, R.id.ll_select_indus, "method 'onClick'");
    llSelectIndusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SendKnowledgeActivity target = this.target;
    // A second call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity's view fields are nulled, so any access after unbind sees null; the runnable in
    // onResult checks for this.
    target.imgBack = null;
    target.tvTitle = null;
    target.tvSend = null;
    target.etName = null;
    target.richEditor = null;
    target.imgSeletVideo = null;
    target.video = null;
    target.etVideoContent = null;
    target.clVideo = null;
    target.tvInd = null;
    target.lineVideo = null;

    // The listeners are removed so the views no longer call into the activity.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    tvSendView.setOnClickListener(null);
    tvSendView = null;
    imgSeletVideoView.setOnClickListener(null);
    imgSeletVideoView = null;
    llSelectIndusView.setOnClickListener(null);
    llSelectIndusView = null;
  }
}
