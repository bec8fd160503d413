/*
 * Fills KnowledgeFragment's view fields from a layout and routes clicks on its four clickable
 * views to its onClick, then undoes all of it in unbind. The constructor looks up each view by id
 * and throws if a required view is missing or has the wrong type. It keeps its own references to
 * the clickable views so that unbind can detach their listeners after the fragment's fields are
 * cleared. unbind may run only once per binding.
 */
package com.elritec.socialcontactliveapp.ui.knowledge.view;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.elritec.socialcontactliveapp.R;

public class KnowledgeFragment_ViewBinding implements Unbinder {
  /**
   * Set to null in unbind; a null value marks a binding that is already released.
   */
  private KnowledgeFragment target;

  /**
   * Kept only so unbind can remove this view's click listener.
   */
  private View imgSendViewRef;
  private View tvHangyeViewRef;
  private View tvSVViewRef;
  private View tvSPViewRef;

  @UiThread
  public KnowledgeFragment_ViewBinding(final KnowledgeFragment target, View source) {
    this.target = target;

    target.etS = Utils.findRequiredViewAsType(source, R.id.et_s, "field 'etS'", EditText.class);
    View view;
    // The description string goes into the exception message if the view is missing or cannot be
    // cast.
    view = Utils.findRequiredView(source, R.id.img_send, "field 'imgSend' and method 'onClick'");
    target.imgSend = Utils.castView(view, R.id.img_send, "field 'imgSend'", ImageView.class);
    imgSendViewRef = view;
    // DebouncingOnClickListener drops a click that follows another too closely, so a rapid double
    // tap opens one dialog or sends one query.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_hangye, "field 'tvHangye' and method 'onClick'");
    target.tvHangye = Utils.castView(view, R.id.tv_hangye, "field 'tvHangye'", TextView.class);
    tvHangyeViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_s_v, "field 'tvSV' and method 'onClick'");
    target.tvSV = Utils.castView(view, R.id.tv_s_v, "field 'tvSV'", TextView.class);
    tvSVViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_s_p, "field 'tvSP' and method 'onClick'");
    target.tvSP = Utils.castView(view, R.id.tv_s_p, "field 'tvSP'", TextView.class);
    tvSPViewRef = view;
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
  @CallSuper
  public void unbind() {
    KnowledgeFragment target = this.target;
    // A second call throws instead of clearing an already released fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before anything else makes the check above hold on any later call.
    this.target = null;

    target.etS = null;
    target.imgSend = null;
    target.tvHangye = null;
    target.tvSV = null;
    target.tvSP = null;
    target.recyclerView = null;
    target.smartRefreshLayout = null;
    target.tvEmpty = null;

    // Each listener is removed because the anonymous listener captures the fragment, and the view
    // would otherwise keep it reachable.
    imgSendViewRef.setOnClickListener(null);
    imgSendViewRef = null;
    tvHangyeViewRef.setOnClickListener(null);
    tvHangyeViewRef = null;
    tvSVViewRef.setOnClickListener(null);
    tvSVViewRef = null;
    tvSPViewRef.setOnClickListener(null);
    tvSPViewRef = null;
  }
}
