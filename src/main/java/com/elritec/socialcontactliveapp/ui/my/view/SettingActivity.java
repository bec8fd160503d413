/*
 * Shows a settings screen with the user's phone number and two rows that open the bind-phone and
 * about-us screens. onResult ignores every result, so the presenter drives nothing on this view.
 */
package com.elritec.socialcontactliveapp.ui.my.view;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.elritec.socialcontactliveapp.R;
import com.elritec.socialcontactliveapp.ui.my.contract.ISettingContract;
import com.elritec.socialcontactliveapp.ui.my.presenter.SettingPresenter;
import com.bradanix.gxqlibrary.http.UserInfo;
import com.bradanix.gxqlibrary.mvp.BaseMvpActivity;

public class SettingActivity extends BaseMvpActivity<ISettingContract.View, ISettingContract.Presenter> implements ISettingContract.View {
    @BindView(R.id.tv_phone)
    TextView tvPhone;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    public void initViews() {
        setTitle("设置");

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The number is reread on every resume rather than once in initViews. That way it shows
        // whatever UserInfo holds when the user comes back, for example from BindPhoneActivity.
        tvPhone.setText(UserInfo.getInstance().getPhone() );
    }

    @Override
    public void onResult(int type, Object data) {

    }

    @Override
    public ISettingContract.Presenter createPresenter() {
        return new SettingPresenter();
    }

    @OnClick({R.id.ll_phone, R.id.ll_about_us})
    public void onClick(View view) {
        // Both rows only start a new activity on top, leaving this screen on the back stack to
        // return to.
        switch (view.getId()) {
            case R.id.ll_phone:
                startActivity(new Intent(mActivity,BindPhoneActivity.class));
                break;
            case R.id.ll_about_us:
                startActivity(new Intent(mActivity,AboutUsActivity.class));
                break;
        }
    }

    @Override
    public ISettingContract.View createView() {
        return this;
    }
}
