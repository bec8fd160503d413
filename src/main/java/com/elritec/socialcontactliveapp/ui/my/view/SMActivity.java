/*
 * Runs an ID-card verification screen. Tapping either image takes a photo, the presenter uploads
 * it, and the returned URL is shown in that image and kept for submission. imgType records which
 * image was tapped, so that the single upload result (type 0) in onResult lands in the right slot.
 * The title bar's right action checks that both URLs are set, asks for confirmation, then calls
 * submit. A result of type 2 closes the screen.
 */
package com.elritec.socialcontactliveapp.ui.my.view;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.minlu.toast.ToastUtils;
import com.elritec.socialcontactliveapp.R;
import com.elritec.socialcontactliveapp.bean.Industry;
import com.elritec.socialcontactliveapp.ui.my.contract.ISMContract;
import com.elritec.socialcontactliveapp.ui.my.presenter.SMPresenter;
import com.bradanix.gxqlibrary.img.GlideEngine;
import com.bradanix.gxqlibrary.img.ImgUtils;
import com.bradanix.gxqlibrary.mvp.BaseMvpActivity;
import com.bradanix.gxqlibrary.titleview.base.OnTitleLisenter;

import java.util.ArrayList;
import java.util.List;

public class SMActivity extends BaseMvpActivity<ISMContract.View, ISMContract.Presenter> implements ISMContract.View {
    @BindView(R.id.img_z)
    ImageView imgZ;
    @BindView(R.id.img_f)
    ImageView imgF;
    private List<Industry> industries;
    /**
     * Uploaded image URLs, where empty means nothing uploaded yet. urlZ is checked by the
     * front-side prompt and urlF by the back-side one, and either being empty blocks submission.
     */
    private String urlZ="",urlF="";
    /**
     * Set to 1 by a tap on imgZ and to 2 by a tap on imgF, before the camera opens, and read when
     * the upload result arrives. It stays 0 until the first tap, and with 0 a type-0 result
     * updates neither image.
     */
    private int imgType;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_sm;
    }

    @Override
    public void initViews() {
        setTitleLayout("实名认证", "提交", new OnTitleLisenter() {
            @Override
            public void onLeftIcon() {
                super.onLeftIcon();
                onBackPressed();
            }

            @Override
            public void onRightText() {
                super.onRightText();
                // Submission needs both sides. Each empty URL stops here with its own prompt, and
                // the front side is checked first.
                if (TextUtils.isEmpty(urlZ)) {
                    ToastUtils.show("请上传身份证正面");
                    return;
                }
                if (TextUtils.isEmpty(urlF)) {
                    ToastUtils.show("请上传身份证反面");
                    return;
                }
                new XPopup.Builder(mActivity)
                        .isDestroyOnDismiss(true)
                        .asConfirm("", "确定提交", "取消", "确定", new OnConfirmListener() {
                            @Override
                            public void onConfirm() {

                                // The progress dialog opened here is closed by onResult once the
                                // presenter reports back.
                                showDialog();
                                mPresenter.submit(urlZ, urlF);
                            }
                        }, null, false, R.layout.dialog_confirm)
                        .show();
            }
        });

    }

    @Override
    public void onResult(int type, Object result) {
        // Every result first hides the dialog opened before upImg or submit.
        hideDialog();
        switch (type) {
            case 0:
                // Example: tapping imgF sets imgType to 2, so the returned URL is loaded into imgF
                // and saved as urlF. The result is cast to String, so a type-0 result must carry a
                // String URL.
                switch (imgType){
                    case 1:
                        GlideEngine.createGlideEngine().loadImage(mActivity, (String) result,imgZ);
                        urlZ= (String) result;
                        break;
                    case 2:
                        GlideEngine.createGlideEngine().loadImage(mActivity, (String) result,imgF);
                        urlF= (String) result;
                        break;
                }

                break;
            // Type 2 follows a submit, and this is the only place the screen finishes itself.
            case 2:
                ToastUtils.show("提交成功");
                finish();
                break;

        }

    }

    @Override
    public ISMContract.Presenter createPresenter() {
        return new SMPresenter();
    }
    @OnClick({R.id.img_z,R.id.img_f})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_z:
                imgType=1;
                ImgUtils.takePhoto(mActivity, new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        showDialog();
                        // Only the first picked item is uploaded, and get(0) assumes the list is
                        // not empty.
                        mPresenter.upImg(result.get(0));
                    }
                    @Override
                    public void onCancel() {
                    }
                });
                break;
            case R.id.img_f:
                imgType=2;
                ImgUtils.takePhoto(mActivity, new OnResultCallbackListener<LocalMedia>() {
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
        }
    }

    @Override
    public ISMContract.View createView() {
        return this;
    }

}
