/*
 * Shows the user's profile (head image, name, gender) for editing, together with the real-name
 * status text, and submits the changes. Each onResume asks the presenter for tokenLogin. The
 * presenter answers through onResult: type 0 carries an uploaded image URL, type 1 closes the
 * screen, and type 2 carries a UserInfo that setView draws. The head image, gender and name are
 * held in fields and the EditText until the confirm dialog sends all three to alter. Every upload
 * or submit opens a progress dialog first, and onResult hides it.
 */
package com.elritec.socialcontactliveapp.ui.my.view;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.gzuliyujiang.wheelpicker.SexPicker;
import com.github.gzuliyujiang.wheelpicker.contract.OnOptionPickedListener;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.makeramen.roundedimageview.RoundedImageView;
import com.elritec.socialcontactliveapp.R;
import com.elritec.socialcontactliveapp.ui.my.contract.IEditInfoContract;
import com.elritec.socialcontactliveapp.ui.my.presenter.EditInfoPresenter;
import com.bradanix.gxqlibrary.http.UserInfo;
import com.bradanix.gxqlibrary.img.GlideEngine;
import com.bradanix.gxqlibrary.img.ImgUtils;
import com.bradanix.gxqlibrary.mvp.BaseMvpActivity;
import com.bradanix.gxqlibrary.titleview.base.OnTitleLisenter;
import com.bradanix.gxqlibrary.utils.EditTextUtils;

import java.util.ArrayList;

/**
 * 个人信息
 */
public class EditInfoActivity extends BaseMvpActivity<IEditInfoContract.View, IEditInfoContract.Presenter>
        implements IEditInfoContract.View {
    @BindView(R.id.img_head)
    RoundedImageView imgHead;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.tv_sex)
    TextView tvSex;
    /**
     * Enabled only for status 0 and 3 in setView; a disabled row gets no clicks, so SMActivity can
     * be opened only from those two states.
     */
    @BindView(R.id.ll_sm)
    LinearLayout ll_sm;
    @BindView(R.id.tv_sm_state)
    TextView tv_sm_state;
    /**
     * The head image to submit: the one on the server until an upload result (type 0) stores a new
     * image URL.
     */
    private String imgUrl = "";
    /**
     * Latest UserInfo from a type 2 result; it is null until one arrives, and setView does nothing
     * while it is null.
     */
    private UserInfo userInfo;
    /**
     * The server's gender until the sex picker sets it; the picker gives 1 for 男 and 2 for 女, the
     * same coding setView reads from userInfo.
     */
    private int gender;
    /**
     * Becomes true once the form has been filled from userInfo and is never reset, so the fill
     * happens at most once per activity instance.
     */
    private boolean filled;

    @Override
    public void initViews() {
        // The right title text "提交" does not submit directly: it opens a confirm dialog, and only
        // its 确定 button calls alter.
        setTitleLayout("个人信息", "提交", new OnTitleLisenter() {
            @Override
            public void onLeftIcon() {
                super.onLeftIcon();
                onBackPressed();
            }

            @Override
            public void onRightText() {
                super.onRightText();
                new XPopup.Builder(mActivity)
                        .isDestroyOnDismiss(true)
                        .asConfirm("", "确定提交", "取消", "确定", new OnConfirmListener() {
                            @Override
                            public void onConfirm() {
                                // The dialog opened here stays up until onResult calls hideDialog
                                // for the presenter's answer.
                                showDialog();
                                // Sends the name as typed, plus imgUrl and gender, which still
                                // hold the server's values unless an upload or the picker changed
                                // them.
                                mPresenter.alter(EditTextUtils.getText(etName), imgUrl, gender);
                            }
                        }, null, false, R.layout.dialog_confirm)
                        .show();
            }
        });
    }

    //跳转返回刷新
    @Override
    protected void onResume() {
        super.onResume();
        // Runs on the first start and on every return, including from the photo picker and
        // SMActivity, so the status shown after SMActivity is refreshed.
        mPresenter.tokenLogin();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_info;
    }

    @Override
    public void onResult(int type, Object object) {
        // Called for every result type, including the type 2 reply to tokenLogin, which has no
        // dialog of its own.
        hideDialog();
        switch (type) {
            case 0:
                // The upload is not saved to the profile yet; storing the URL here is what makes
                // the next submit send it.
                imgUrl = (String) object;
                GlideEngine.createGlideEngine().loadImage(mActivity, imgUrl, imgHead);
                break;
            case 1:
                finish();
                break;
            case 2:
                // Each type 2 result replaces the stored UserInfo, and setView then redraws only
                // what its filled flag allows.
                userInfo = (UserInfo) object;
                setView();
                break;
        }
    }

    private void setView() {
        if (userInfo == null)
            return;
        // The first reply fills the form; later ones (on return from the picker or SMActivity)
        // keep what the user has changed and refresh only the verification state.
        if (!filled) {
            filled = true;
            imgUrl = userInfo.getHeadimg();
            gender = userInfo.getGender();
            GlideEngine.createGlideEngine().loadImage(mActivity, userInfo.getHeadimg(), imgHead);
            // The name comes from the UserInfo singleton, not from the userInfo object just
            // received.
            etName.setText(UserInfo.getInstance().getUsername());
            // Any gender other than 1 is shown as 女, including 0 or an unset value.
            tvSex.setText(userInfo.getGender() == 1 ? "男" : "女");
        }
        // A status outside 0 to 3 matches no case and leaves the text and the row's enabled state
        // as they were.
        switch (userInfo.getStatus()) {
            case 0:
                tv_sm_state.setText("未实名");
                ll_sm.setEnabled(true);
                break;
            case 1:
                tv_sm_state.setText("已实名");
                ll_sm.setEnabled(false);
                break;
            case 2:
                tv_sm_state.setText("审核中");
                ll_sm.setEnabled(false);
                break;
            case 3:
                tv_sm_state.setText("实名失败");
                ll_sm.setEnabled(true);
                break;
        }
    }

    @Override
    public IEditInfoContract.Presenter createPresenter() {
        return new EditInfoPresenter();
    }

    @Override
    public IEditInfoContract.View createView() {
        return this;
    }

    @OnClick({R.id.fr_alter_head, R.id.ll_sex, R.id.ll_sm})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fr_alter_head:
                // Opens the library's picker in circle mode; only the first LocalMedia is
                // uploaded, and cancel leaves everything unchanged.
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
            case R.id.ll_sex:
                SexPicker picker = new SexPicker(this);
                picker.setBodyWidth(140);
                // The picker always opens on 女, whatever gender the form currently shows.
                picker.setDefaultValue("女");
                picker.setOnOptionPickedListener(new OnOptionPickedListener() {
                    @Override
                    public void onOptionPicked(int position, Object item) {
                        // Position 0 maps to gender 1 (男) and position 1 maps to gender 2 (女),
                        // matching the coding setView reads; the value stays local until submit.
                        gender = position + 1;
                        tvSex.setText(position == 0 ? "男" : "女");
                    }
                });
                picker.show();
                break;
            case R.id.ll_sm:
                startActivity(new Intent(mActivity, SMActivity.class));
                break;
        }
    }
}
