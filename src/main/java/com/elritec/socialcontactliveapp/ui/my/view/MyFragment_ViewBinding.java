/*
 * Connects MyFragment's eleven view fields to the views under the given root, and sends clicks on
 * nine views to the fragment's single onClick method. Each clickable view also keeps a reference
 * of its own here, so that unbind can remove its listener after the fragment's fields are already
 * null. unbind nulls the fields first, then clears each listener and its reference; calling it
 * twice throws.
 */
package com.elritec.socialcontactliveapp.ui.my.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.elritec.socialcontactliveapp.R;

public class MyFragment_ViewBinding implements Unbinder {
  private MyFragment target;

  /**
   * Kept only for unbind, which removes this view's listener and then drops the reference; the
   * other click views below are held the same way.
   */
  private View imgHeadView;

  private View tvMyInfoView;

  private View tvMyRecoView;

  private View tvMyAdvView;

  private View tvMyWalletView;

  private View tvMyKnowledgeView;

  private View tvSettingView;

  private View tvExitView;

  private View imgEditInfoView;

  public MyFragment_ViewBinding(final MyFragment target, View source) {
    this.target = target;

    View view;
    // The plain view is fetched first because it is the one that gets the listener; castView then
    // gives the field its RoundedImageView type.
    view = Utils.findRequiredView(source, R.id.img_head, "field 'imgHead' and method 'onClick'");
    target.imgHead = Utils.castView(view, R.id.img_head, "field 'imgHead'", RoundedImageView.class);
    imgHeadView = view;
    // DebouncingOnClickListener drops a repeat tap that lands before the first has been handled,
    // so a double tap does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The tapped view is handed over; all nine targets share this method, so it has to tell
        // them apart from that view.
        target.onClick(p0);
      }
    });
    // imgSex and tvUserName are display fields with no listener.
    target.imgSex = Utils.findRequiredViewAsType(source, R.id.img_sex, "field 'imgSex'", ImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_my_info, "field 'tvMyInfo' and method 'onClick'");
    target.tvMyInfo = Utils.castView(view, R.id.tv_my_info, "field 'tvMyInfo'", TextView.class);
    tvMyInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_my_reco, "field 'tvMyReco' and method 'onClick'");
    target.tvMyReco = Utils.castView(view, R.id.tv_my_reco, "field 'tvMyReco'", TextView.class);
    tvMyRecoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_my_adv, "field 'tvMyAdv' and method 'onClick'");
    target.tvMyAdv = Utils.castView(view, R.id.tv_my_adv, "field 'tvMyAdv'", TextView.class);
    tvMyAdvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_my_wallet, "field 'tvMyWallet' and method 'onClick'");
    target.tvMyWallet = Utils.castView(view, R.id.tv_my_wallet, "field 'tvMyWallet'", TextView.class);
    tvMyWalletView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_my_knowledge, "field 'tvMyKnowledge' and method 'onClick'");
    target.tvMyKnowledge = Utils.castView(view, R.id.tv_my_knowledge, "field 'tvMyKnowledge'", TextView.class);
    tvMyKnowledgeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_setting, "field 'tvSetting' and method 'onClick'");
    target.tvSetting = Utils.castView(view, R.id.tv_setting, "field 'tvSetting'", TextView.class);
    tvSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_exit, "field 'tvExit' and method 'onClick'");
    target.tvExit = Utils.castView(view, R.id.tv_exit, "field 'tvExit'", TextView.class);
    tvExitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // imgBg, like imgSex, is bound without a click.
    target.imgBg = Utils.findRequiredViewAsType(source, R.id.img_bg, "field 'imgBg'", ImageView.class);
    // No field exists for img_edit_info; it is looked up only to carry a click, so imgEditInfoView
    // is the sole reference to it.
    view = Utils.findRequiredView(source, R.id.img_edit_info, "method 'onClick'");
    imgEditInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MyFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields means the fragment stops holding its views once they are unbound.
    target.imgHead = null;
    target.imgSex = null;
    target.tvUserName = null;
    target.tvMyInfo = null;
    target.tvMyReco = null;
    target.tvMyAdv = null;
    target.tvMyWallet = null;
    target.tvMyKnowledge = null;
    target.tvSetting = null;
    target.tvExit = null;
    target.imgBg = null;

    // Removing the listeners stops the views from calling back into the fragment after unbinding.
    imgHeadView.setOnClickListener(null);
    imgHeadView = null;
    tvMyInfoView.setOnClickListener(null);
    tvMyInfoView = null;
    tvMyRecoView.setOnClickListener(null);
    tvMyRecoView = null;
    tvMyAdvView.setOnClickListener(null);
    tvMyAdvView = null;
    tvMyWalletView.setOnClickListener(null);
    tvMyWalletView = null;
    tvMyKnowledgeView.setOnClickListener(null);
    tvMyKnowledgeView = null;
    tvSettingView.setOnClickListener(null);
    tvSettingView = null;
    tvExitView.setOnClickListener(null);
    tvExitView = null;
    imgEditInfoView.setOnClickListener(null);
    imgEditInfoView = null;
  }
}
