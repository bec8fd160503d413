/*
 * Collects a company's details (name, industry, region, street detail and a licence photo) into
 * the shared EditPerInfo singleton and submits them through EditCompanyInfoPresenter. initData
 * asks the presenter for the industry list. Photo uploads and the final submit are also presenter
 * calls, and each answer returns through onResult with a code: 0 for an uploaded image path, 1 for
 * the industry list, 2 for a finished submit. The picker dialogs write the industry id and region
 * codes straight into EditPerInfo, and the title bar's right action checks the fields before a
 * confirm popup starts the submit.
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
import com.minlu.toast.ToastUtils;
import com.elritec.socialcontactliveapp.R;
import com.elritec.socialcontactliveapp.bean.EditPerInfo;
import com.elritec.socialcontactliveapp.bean.Industry;
import com.elritec.socialcontactliveapp.ui.dialog.AddressPickerDialog;
import com.elritec.socialcontactliveapp.ui.dialog.SelectHYDialog;
import com.elritec.socialcontactliveapp.ui.login.contract.IEditCompanyInfoContract;
import com.elritec.socialcontactliveapp.ui.login.presenter.EditCompanyInfoPresenter;
import com.elritec.socialcontactliveapp.ui.main.view.MainActivity;
import com.elritec.socialcontactliveapp.util.LocationUtil;
import com.bradanix.gxqlibrary.img.GlideEngine;
import com.bradanix.gxqlibrary.img.ImgUtils;
import com.bradanix.gxqlibrary.mvp.BaseMvpActivity;
import com.bradanix.gxqlibrary.titleview.base.OnTitleLisenter;
import com.bradanix.gxqlibrary.utils.EditTextUtils;

import java.util.ArrayList;
import java.util.List;

public class EditCompanyInfoActivity extends BaseMvpActivity<IEditCompanyInfoContract.View, IEditCompanyInfoContract.Presenter> implements IEditCompanyInfoContract.View {


    @BindView(R.id.tv_hy)
    TextView tvHy;
    @BindView(R.id.tv_area)
    TextView tvArea;
    @BindView(R.id.et_company_name)
    EditText etCompanyName;
    @BindView(R.id.et_p)
    EditText etP;
    @BindView(R.id.img_yyzz)
    ImageView imgYyzz;
    /**
     * Null until onResult code 1 delivers the list requested in initData; the industry picker will
     * not open while it is null or empty.
     */
    private List<Industry> industries;

    @Override
    public void initViews() {
        setTitleLayout("企业信息", "提交", new OnTitleLisenter() {
            @Override
            public void onLeftIcon() {
                super.onLeftIcon();
                onBackPressed();
            }

            @Override
            public void onRightText() {
                super.onRightText();
                // Each failed check shows a toast and returns, so a tap reports only the first
                // missing item, in this order.
                if (TextUtils.isEmpty(EditTextUtils.getText(etCompanyName))) {
                    ToastUtils.show("公司名称为空");
                    return;
                }
                if (TextUtils.isEmpty(EditTextUtils.getText(etP))) {
                    ToastUtils.show("单位地址详情为空");
                    return;
                }
                // Name and address are stored before the industry and province checks, so a tap
                // that fails those checks still leaves them written. The address joins the region
                // label and the detail field with no separator, e.g. label "XY" and detail "12"
                // store "XY12".
                EditPerInfo.getInstance().setUserkname(EditTextUtils.getText(etCompanyName));
                EditPerInfo.getInstance().setAddress(tvArea.getText().toString() + EditTextUtils.getText(etP));
                // Zero means no industry has been chosen; only the industry picker's callback sets
                // a real id.
                if (EditPerInfo.getInstance().getCategory_id() == 0) {
                    ToastUtils.show("请选择行业");
                    return;
                }
                // The province code is set only by the address picker callback, so an empty value
                // means no region was picked; typing the detail alone does not pass.
                if (TextUtils.isEmpty(EditPerInfo.getInstance().getProvince())) {
                    ToastUtils.show("请选择地址");
                    return;
                }
                new XPopup.Builder(mActivity).isDestroyOnDismiss(true)
                        .asConfirm("", "确定提交", "取消", "确定", new OnConfirmListener() {
                            @Override
                            public void onConfirm() {
                                // The loading dialog opened here is closed by onResult, which
                                // calls hideDialog for every code.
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
        // The fetch is asynchronous; the list arrives later as onResult code 1.
        mPresenter.getIndustry();
    }

    @Override
    public void onResult(int code, Object value) {
        // Closes the dialog opened before upImg or submit, and runs first for every code.
        hideDialog();
        switch (code) {
            case 0:
                // The value's type depends on the code, so each cast holds only in its own case: a
                // String path for 0 and a List of Industry for 1.
                String path = (String) value;
                GlideEngine.createGlideEngine().loadImage(mActivity, path, imgYyzz);
                EditPerInfo.getInstance().setLicense(path);
                break;
            case 1:
                industries = (List<Industry>) value;
                break;
            case 2:
                ToastUtils.show("提交成功");
                // On success MainActivity is started and this screen closes through onBackPressed.
                startActivity(new Intent(mActivity, MainActivity.class));
                onBackPressed();
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_company_info;
    }

    @Override
    public IEditCompanyInfoContract.Presenter createPresenter() {
        return new EditCompanyInfoPresenter();
    }

    @OnClick({R.id.img_yyzz, R.id.tv_area, R.id.tv_hy})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_yyzz:
                // Only the first picked item is uploaded; cancelling does nothing and keeps the
                // current licence.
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
            case R.id.tv_area:
                AddressPickerDialog addressPickerDialog = new AddressPickerDialog(this);
                // Defaults come from LocationUtil's current province, city and county. Any
                // exception while reading them, such as an entity not yet set, is swallowed, and
                // the picker opens without defaults.
                try {
                    addressPickerDialog.setDefaultValue(LocationUtil.getInstance().curProvinceEntity.getName(),
                            LocationUtil.getInstance().curCityEntity.getName(), LocationUtil.getInstance().curCountyEntity.getName());
                } catch (Exception e) {

                }
                addressPickerDialog.setOnAddressPickedListener(new OnAddressPickedListener() {
                    @Override
                    public void onAddressPicked(ProvinceEntity province, CityEntity city, CountyEntity county) {
                        // Codes go to EditPerInfo for the submit, and names are only shown; the
                        // label joins the three names with no separator.
                        EditPerInfo.getInstance().setProvince(province.getCode());
                        EditPerInfo.getInstance().setCity(city.getCode());
                        EditPerInfo.getInstance().setCounty(county.getCode());
                        tvArea.setText(province.getName() + city.getName() + county.getName());
                    }
                });
                addressPickerDialog.show();
                break;
            case R.id.tv_hy:
                if (industries == null || industries.size() == 0) return;
                SelectHYDialog.with(mActivity, industries)
                        .setOnClickListener(new SelectHYDialog.OnClickListener() {
                            @Override
                            public void onClick(Industry parent, Industry child) {
                                // Only the child's id is stored; the parent appears only in the
                                // label as parent/child.
                                EditPerInfo.getInstance().setCategory_id(child.getId());
                                tvHy.setText(parent.getName() + "/" + child.getName());
                            }
                        })
                        .show();
                break;
        }
    }

    @Override
    public IEditCompanyInfoContract.View createView() {
        return this;
    }
}
