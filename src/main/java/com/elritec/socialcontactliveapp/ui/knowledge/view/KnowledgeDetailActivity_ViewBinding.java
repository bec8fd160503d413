/*
 * Binds KnowledgeDetailActivity's annotated fields to views from its layout and wires the back
 * button, then undoes all of it on unbind. The constructors look each view up by id, cast it to
 * the field's type and assign it; unbind clears every field and the stored listener view.
 */
package com.elritec.socialcontactliveapp.ui.knowledge.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.elritec.socialcontactliveapp.R;
import com.bradanix.gxqlibrary.view.RichEditor;

import xyz.doikki.videoplayer.player.VideoView;

public class KnowledgeDetailActivity_ViewBinding implements Unbinder {
  private KnowledgeDetailActivity target;

  /**
   * Kept so unbind can remove the click listener set on img_back.
   */
  private View view7f0901a3;

  public KnowledgeDetailActivity_ViewBinding(KnowledgeDetailActivity target) {
    // Without a root view, lookups start at the window's decor view, so the layout must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  public KnowledgeDetailActivity_ViewBinding(KnowledgeDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description when the id is missing, so the layout must
    // contain each of these ids.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onClick'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    view7f0901a3 = view;
    // DebouncingOnClickListener drops clicks that follow too closely, then forwards the rest to
    // onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
    target.imgHead = Utils.findRequiredViewAsType(source, R.id.img_head, "field 'imgHead'", RoundedImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.richEditor = Utils.findRequiredViewAsType(source, R.id.richEditor, "field 'richEditor'", RichEditor.class);
    target.video = Utils.findRequiredViewAsType(source, R.id.video, "field 'video'", VideoView.class);
    target.tvVideoContent = Utils.findRequiredViewAsType(source, R.id.tv_video_content, "field 'tvVideoContent'", TextView.class);
    target.clVideo = Utils.findRequiredViewAsType(source, R.id.cl_video, "field 'clVideo'", ConstraintLayout.class);
    target.tvAuthorName = Utils.findRequiredViewAsType(source, R.id.tv_author_name, "field 'tvAuthorName'", TextView.class);
  }

  @Override
  public void unbind() {
    KnowledgeDetailActivity target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBack = null;
    target.imgHead = null;
    target.tvName = null;
    target.tvTime = null;
    target.richEditor = null;
    target.video = null;
    target.tvVideoContent = null;
    target.clVideo = null;
    target.tvAuthorName = null;

    // Removing the listener drops the activity reference it holds.
    view7f0901a3.setOnClickListener(null);
    view7f0901a3 = null;
  }
}
