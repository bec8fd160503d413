/*
 * Collects a personal profile (nickname, contact, head image, two card photos, industry and
 * region) into the shared EditPerInfo singleton and submits it through EditPersonalInfoPresenter.
 * The industry list is fetched in initData, images go up through the presenter's upImg, and every
 * answer returns to onResult by code: 0 for an uploaded path, 1 for the industry list, 2 for a
 * finished submit. The three images share one upload call and one result code, so the imgType
 * field set at tap time tells onResult which view and which EditPerInfo field get the returned
 * path. The title bar's right action checks the fields and asks for confirmation before
 * submitting.
 */
package com.elritec.socialcontactliveapp.ui.login.view;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.gzuliyujiang.wheelpicker.contract.OnAddressPickedListener;
import com.github.gzuliyujiang.wheelpicker.entity.CityEntity;
import com.github.gzuliyujiang.wheelpicker.entity.CountyEntity;
import com.github.gzuliyujiang.wheelpicker.entity.ProvinceEntity;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.makeramen.roundedimageview.RoundedImageView;
import com.minlu.toast.ToastUtils;
import com.elritec.socialcontactliveapp.R;
import com.elritec.socialcontactliveapp.bean.EditPerInfo;
import com.elritec.socialcontactliveapp.bean.Industry;
import com.elritec.socialcontactliveapp.ui.dialog.AddressPickerDialog;
import com.elritec.socialcontactliveapp.ui.dialog.SelectHYDialog;
import com.elritec.socialcontactliveapp.ui.login.contract.IEditPersonalInfoContract;
import com.elritec.socialcontactliveapp.ui.login.presenter.EditPersonalInfoPresenter;
import com.elritec.socialcontactliveapp.ui.main.view.MainActivity;
import com.elritec.socialcontactliveapp.util.LocationUtil;
import com.bradanix.gxqlibrary.img.GlideEngine;
import com.bradanix.gxqlibrary.img.ImgUtils;
import com.bradanix.gxqlibrary.mvp.BaseMvpActivity;
import com.bradanix.gxqlibrary.titleview.base.OnTitleLisenter;
import com.bradanix.gxqlibrary.utils.EditTextUtils;

import java.util.ArrayList;
import java.util.List;

public class EditPersonalInfoActivity extends BaseMvpActivity<IEditPersonalInfoContract.View, IEditPersonalInfoContract.Presenter> implements IEditPersonalInfoContract.View {
    @BindView(R.id.et_nickname)
    EditText etNickname;
    @BindView(R.id.img_head)
    RoundedImageView imgHead;
    @BindView(R.id.tv_hy)
    TextView tvHy;
    @BindView(R.id.tv_area)
    TextView tvArea;
    @BindView(R.id.et_p)
    EditText etP;
    @BindView(R.id.img_z)
    ImageView imgZ;
    @BindView(R.id.img_f)
    ImageView imgF;
    /**
     * Null until onResult code 1 delivers the list requested in initData; the industry picker does
     * nothing while it is null or empty.
     */
    private List<Industry> industries;

    /**
     * Set in onClick before the picker opens and read in onResult when the upload answers, so the
     * value current at that moment picks the target. For example, tapping the front card sets 1,
     * and the returned path lands in imgZ and setZcard.
     */
    private int imgType;//0头像,1正面,2反面

    @Override
    public void initViews() {
        setTitleLayout("个人信息", "提交", new OnTitleLisenter() {
            @Override
            public void onLeftIcon() {
                super.onLeftIcon();
                onBackPressed();
            }

            @Override
            public void onRightText() {
                super.onRightText();
                // Each failed check shows a toast and returns, so a tap reports only the first
                // problem; the card photos are not among the checks.
                if (TextUtils.isEmpty(EditTextUtils.getText(etNickname))) {
                    ToastUtils.show("昵称为空");
                    return;
                }
                if (TextUtils.isEmpty(EditTextUtils.getText(etP))) {
                    ToastUtils.show("联系方式为空");
                    return;
                }
                // Nickname and contact are stored before the head image, industry and region
                // checks, so they stay written even when a later check fails.
                EditPerInfo.getInstance().setUserkname(EditTextUtils.getText(etNickname));
                EditPerInfo.getInstance().setMobile(EditTextUtils.getText(etP));
                // The head path is set only by an upload result with imgType 0, so an empty value
                // means no head image has been uploaded.
                if (TextUtils.isEmpty(EditPerInfo.getInstance().getHeadimg())) {
                    ToastUtils.show("请上传头像");
                    return;
                }
                // Zero is the unset category id; only the industry picker callback replaces it.
                if (EditPerInfo.getInstance().getCategory_id() == 0) {
                    ToastUtils.show("请选择行业");
                    return;
                }
                // Province is set only from the address picker, so the region must have been
                // picked.
                if (TextUtils.isEmpty(EditPerInfo.getInstance().getProvince())) {
                    ToastUtils.show("请选择地址");
                    return;
                }
                new XPopup.Builder(mActivity).isDestroyOnDismiss(true)
                        .asConfirm("", "确定提交", "取消", "确定", new OnConfirmListener() {
                            @Override
                            public void onConfirm() {
                                // The loading dialog is closed by onResult's hideDialog when the
                                // presenter answers.
                                showDialog();
                                mPresenter.submit();
                            }
                        }, null, false, R.layout.dialog_confirm)
                        .show();
            }
        });
    }

    @Override
    public void initData() {
        super.initData();
        // The fetch is asynchronous; the list returns as onResult code 1.
        mPresenter.getIndustry();
    }

    @Override
    public void onResult(int code, Object value) {
        // Closes the dialog opened before upImg or submit, for every code.
        hideDialog();
        switch (code) {
            case 0:
                // The path is routed by the image type chosen at tap time; the String cast holds
                // only for code 0.
                switch (imgType) {
                    case 0:
                        String headPath = (String) value;
                        GlideEngine.createGlideEngine().loadImage(mActivity, headPath, imgHead);
                        EditPerInfo.getInstance().setHeadimg(headPath);
                        break;
                    case 1:
                        String zCard = (String) value;
                        GlideEngine.createGlideEngine().loadImage(mActivity, zCard, imgZ);
                        EditPerInfo.getInstance().setZcard(zCard);
                        break;
                    case 2:
                        String fCard = (String) value;
                        GlideEngine.createGlideEngine().loadImage(mActivity, fCard, imgF);
                        EditPerInfo.getInstance().setFcard(fCard);
                        break;
                }
                break;
            case 1:
                // This cast relies on the presenter sending a List of Industry for code 1.
                industries = (List<Industry>) value;
                break;
            case 2:
                ToastUtils.show("提交成功");
                // On success MainActivity opens and this screen closes through onBackPressed.
                startActivity(new Intent(mActivity, MainActivity.class));
                onBackPressed();
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_personal_info;
    }

    @Override
    public IEditPersonalInfoContract.Presenter createPresenter() {
        return new EditPersonalInfoPresenter();
    }

    @Override
    public IEditPersonalInfoContract.View createView() {
        return this;
    }

    @OnClick({R.id.img_head, R.id.img_z, R.id.img_f, R.id.tv_hy, R.id.tv_area})
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.img_head:
                // Recorded before the picker opens, so the later upload result is routed to the
                // head image; the head uses the circle variant of the picker.
                imgType = 0;
                ImgUtils.takePhotoCircle(mActivity, new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        showDialog();
                        // Only the first selected item is uploaded. On cancel imgType keeps its
                        // new value, but no upload starts, so nothing is routed.
                        mPresenter.upImg(result.get(0));
                    }

                    @Override
                    public void onCancel() {
                    }
                });
                break;
            case R.id.img_z:
                // Front card: the returned path goes to imgZ and the zcard field.
                imgType = 1;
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
            case R.id.img_f:
                // Back card: the returned path goes to imgF and the fcard field.
                imgType = 2;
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
            case R.id.tv_hy:
                // Opens only once the industry list has arrived and is non-empty.
                if (industries == null || industries.size() == 0) return;
                SelectHYDialog.with(mActivity, industries)
                        .setOnClickListener(new SelectHYDialog.OnClickListener() {
                            @Override
                            public void onClick(Industry parent, Industry child) {
                                // Only the child id is stored for the submit; the parent's name
                                // appears only in the label.
                                EditPerInfo.getInstance().setCategory_id(child.getId());
                                tvHy.setText(parent.getName() + "/" + child.getName());
                            }
                        })
                        .show();
                break;
            case R.id.tv_area:
                AddressPickerDialog addressPickerDialog = new AddressPickerDialog(this);
                // Defaults come from LocationUtil's current entities. Any exception while reading
                // them, such as an entity not yet set, is swallowed, and the picker opens without
                // defaults.
                try {
                    addressPickerDialog.setDefaultValue(LocationUtil.getInstance().curProvinceEntity.getName(),
                            LocationUtil.getInstance().curCityEntity.getName(), LocationUtil.getInstance().curCountyEntity.getName());
                } catch (Exception e) {

                }
                addressPickerDialog.setOnAddressPickedListener(new OnAddressPickedListener() {
                    @Override
                    public void onAddressPicked(ProvinceEntity province, CityEntity city, CountyEntity county) {
                        // Codes are stored for the submit, and names are only shown, joined with
                        // no separator.
                        EditPerInfo.getInstance().setProvince(province.getCode());
                        EditPerInfo.getInstance().setCity(city.getCode());
                        EditPerInfo.getInstance().setCounty(county.getCode());
                        tvArea.setText(province.getName() + city.getName() + county.getName());
                    }
                });
                addressPickerDialog.show();
                break;
        }
    }

}
