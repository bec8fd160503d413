/*
 * Lets the user choose a personal or a company identity and go on to the matching edit screen.
 * Choosing one selects its view, deselects the other, shows the next button and stores type 1 or 2
 * in the EditPerInfo singleton. The next button reads that stored type back to choose
 * EditPersonalInfoActivity or EditCompanyInfoActivity. initViews and onResult have empty bodies,
 * so the presenter plays no part in this flow.
 */
package com.elritec.socialcontactliveapp.ui.login.view;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.minlu.toast.ToastUtils;
import com.elritec.socialcontactliveapp.R;
import com.elritec.socialcontactliveapp.bean.EditPerInfo;
import com.elritec.socialcontactliveapp.ui.login.contract.ISelectIdentityContract;
import com.elritec.socialcontactliveapp.ui.login.presenter.SelectIdentityPresenter;
import com.bradanix.gxqlibrary.mvp.BaseMvpActivity;

public class SelectIdentityActivity extends BaseMvpActivity<ISelectIdentityContract.View,
        ISelectIdentityContract.Presenter> implements ISelectIdentityContract.View {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_identity;
    }

    @Override
    public void initViews() {

    }

    @Override
    public void onResult(int resultCode, Object o) {

    }

    @Override
    public ISelectIdentityContract.Presenter createPresenter() {
        return new SelectIdentityPresenter();
    }

    @Override
    public ISelectIdentityContract.View createView() {
        return this;
    }

    @Override
    public boolean isSetStatusBar() {
        return false;
    }

    @BindView(R.id.tv_personal)
    TextView tvPersonal;
    @BindView(R.id.tv_company)
    TextView tvCompany;
    @BindView(R.id.tv_next)
    TextView tvNext;

    @OnClick({R.id.img_back, R.id.tv_next, R.id.tv_personal, R.id.tv_company})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                // img_back behaves like the system Back key.
                onBackPressed();
                break;
            case R.id.tv_personal://个人
                tvPersonal.setSelected(true);
                tvCompany.setSelected(false);
                tvNext.setVisibility(View.VISIBLE);
                // The choice is stored in the EditPerInfo singleton, not in a field here; the
                // tv_next branch reads it back.
                EditPerInfo.getInstance().setType(1);
                break;
            case R.id.tv_company://企业
                tvPersonal.setSelected(false);
                tvCompany.setSelected(true);
                tvNext.setVisibility(View.VISIBLE);
                // Type 2 marks the company choice; the tv_next branch sends any type other than 0
                // or 1 to EditCompanyInfoActivity.
                EditPerInfo.getInstance().setType(2);
                break;
            case R.id.tv_next:
                // A type of 0 stops with a toast. Otherwise 1 opens EditPersonalInfoActivity and
                // any other value opens EditCompanyInfoActivity; for example, a tap on tv_company
                // stores 2, so tv_next then opens the company screen.
                if (EditPerInfo.getInstance().getType() == 0) {
                    ToastUtils.show("请选择身份");
                    return;
                }
                startActivity(new Intent(mActivity, EditPerInfo.getInstance().getType() == 1 ?
                        EditPersonalInfoActivity.class : EditCompanyInfoActivity.class));
                break;
        }
    }
}
