/*
 * Shows the 我的 tab: head image, background, name and gender icon, all read from the UserInfo
 * singleton, plus rows that open other screens. The header is redrawn on each onResume, while the
 * choice of which rows are visible is made once in initViews. Tapping the head image uploads a
 * picked photo through upImg. Result type 0 gives its URL, which is shown and passed to alter, and
 * type 1 reloads the background and shows a toast. Logging out clears the shared preferences and
 * returns to LoginActivity.
 */
package com.elritec.socialcontactliveapp.ui.my.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.makeramen.roundedimageview.RoundedImageView;
import com.minlu.toast.ToastUtils;
import com.elritec.socialcontactliveapp.R;
import com.elritec.socialcontactliveapp.ui.login.view.LoginActivity;
import com.elritec.socialcontactliveapp.ui.my.contract.IMyContract;
import com.elritec.socialcontactliveapp.ui.my.presenter.MyPresenter;
import com.bradanix.gxqlibrary.http.UserInfo;
import com.bradanix.gxqlibrary.img.GlideEngine;
import com.bradanix.gxqlibrary.img.ImgUtils;
import com.bradanix.gxqlibrary.mvp.BaseMvpFragment;
import com.bradanix.gxqlibrary.sharedpreference.SharedUtils;

import java.util.ArrayList;

/**
 * 我的
 */

public class MyFragment extends BaseMvpFragment<IMyContract.View, IMyContract.Presenter>
        implements IMyContract.View {
    @BindView(R.id.img_head)
    RoundedImageView imgHead;
    @BindView(R.id.img_sex)
    ImageView imgSex;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.tv_my_info)
    TextView tvMyInfo;
    @BindView(R.id.tv_my_reco)
    TextView tvMyReco;
    @BindView(R.id.tv_my_adv)
    TextView tvMyAdv;
    @BindView(R.id.tv_my_wallet)
    TextView tvMyWallet;
    @BindView(R.id.tv_my_knowledge)
    TextView tvMyKnowledge;
    @BindView(R.id.tv_setting)
    TextView tvSetting;
    @BindView(R.id.tv_exit)
    TextView tvExit;
    @BindView(R.id.img_bg)
    ImageView imgBg;


    @Override
    public int getLayoutId() {
        return R.layout.frag_my;
    }

    @Override
    public void initdata() {
    }

    //跳转返回刷新
    @Override
    public void onResume() {
        super.onResume();
        // With no head image URL, the bundled bg_my_top is the background; otherwise the
        // background is drawn from the head URL with loadGsMoHu.
        if(TextUtils.isEmpty(UserInfo.getInstance().getHeadimg())){
            imgBg.setImageResource(R.mipmap.bg_my_top);
        }else {
            GlideEngine.createGlideEngine().loadGsMoHu(mActivity,UserInfo.getInstance().getHeadimg(), imgBg);
        }
        // The head image is loaded even when the URL is empty, leaving that case to loadImageHead.
        GlideEngine.createGlideEngine().loadImageHead(mActivity, UserInfo.getInstance().getHeadimg(), imgHead);
        tvUserName.setText(UserInfo.getInstance().getUsername());
        // User type 2 hides the gender icon, and every other type shows it.
        imgSex.setVisibility(UserInfo.getInstance().getType()==2?View.GONE:View.VISIBLE);
        // The icon is selected only for gender 1; its look in each state comes from the drawable.
        imgSex.setSelected(UserInfo.getInstance().getGender()==1);
    }
    @Override
    public void initViews(View rootView, ViewGroup container, Bundle savedInstanceState) {
        // These two rows are exclusive: type 2 shows tv_my_reco and every other type shows
        // tv_my_info. Because this runs only in initViews, it is not re-evaluated on resume.
        tvMyInfo.setVisibility(UserInfo.getInstance().getType()==2?View.GONE:View.VISIBLE);
        tvMyReco.setVisibility(UserInfo.getInstance().getType()==2?View.VISIBLE:View.GONE);
    }

    @Override
    protected void onRetryBtnClick() {

    }

    @Override
    public void onResult(int type, Object object) {
        // Closes the dialog that was opened before the upload, whatever type arrives.
        hideDialog();
        switch (type){
            case 0:
                String pic= (String) object;
                // The new image is shown right away, before alter has saved it.
                GlideEngine.createGlideEngine().loadImage(mActivity, pic, imgHead);
                mPresenter.alter(pic);
                break;
            case 1:
                // The background is reloaded from UserInfo's current head image, not from the URL
                // just uploaded.
                GlideEngine.createGlideEngine().loadGsMoHu(mActivity,UserInfo.getInstance().getHeadimg(), imgBg);
                ToastUtils.show("修改成功");
                break;
        }

    }

    @Override
    public IMyContract.Presenter createPresenter() {
        return new MyPresenter();
    }

    @Override
    public IMyContract.View createView() {
        return this;
    }

    @OnClick({R.id.img_edit_info,R.id.img_head,R.id.tv_my_info, R.id.tv_my_reco, R.id.tv_my_adv, R.id.tv_my_wallet,
            R.id.tv_my_knowledge, R.id.tv_setting, R.id.tv_exit})
    public void onClick(View view) {
        switch (view.getId()) {
            // Falls through, so the edit icon and the info row both open EditInfoActivity.
            case R.id.img_edit_info://个人信息
            case R.id.tv_my_info://个人信息
                startActivity(new Intent(mActivity, EditInfoActivity.class));
                break;
            case R.id.tv_my_reco:
                startActivity(new Intent(mActivity, MyRecoActivity.class));
                break;
            case R.id.tv_my_adv://我的广告
                startActivity(new Intent(mActivity, MyAdvActivity.class));
                break;
            case R.id.tv_my_wallet://充值
                startActivity(new Intent(mActivity, ChargeActivity.class));

                break;
            case R.id.tv_my_knowledge://我的知识
                startActivity(new Intent(mActivity, MyKnowledgeActivity.class));
                break;
            case R.id.tv_setting://设置
                startActivity(new Intent(mActivity, SettingActivity.class));
                break;
            case R.id.img_head://修改头像
                // Only the first picked item is uploaded; cancelling does nothing, and the head
                // image keeps its old image.
                ImgUtils.takePhotoCircle(mActivity, new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        showDialog();
                        mPresenter.upImg(result.get(0));
                    }

                    @Override
                    public void onCancel() {

                    }
                });
                break;
            case R.id.tv_exit://退出登录
                new XPopup.Builder(mActivity)
                        .isDestroyOnDismiss(true)
                        .asConfirm("", "确定退出登录吗？", "取消", "确定", new OnConfirmListener() {
                            @Override
                            public void onConfirm() {
                                // Stored preferences are wiped before LoginActivity starts.
                                // Finishing the host activity keeps it from staying behind the
                                // login screen.
                                SharedUtils.clear();
                                startActivity(new Intent(mActivity, LoginActivity.class));
                                mActivity.finish();
                            }
                        }, null, false, R.layout.dialog_confirm)
                        .show();
                break;
        }
    }
}
