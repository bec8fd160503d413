/*
 * Hosts a phone-binding screen with a phone input, a code input and a get-code button, paired with
 * WxBindPhonePresenter through the MVP base class. Clicks on the get-code and confirm views arrive
 * in onClick through the view binding. onResult takes no action for any type.
 */
package com.elritec.socialcontactliveapp.ui.my.view;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.elritec.socialcontactliveapp.R;
import com.elritec.socialcontactliveapp.ui.my.contract.IWxBindPhoneContract;
import com.elritec.socialcontactliveapp.ui.my.presenter.WxBindPhonePresenter;
import com.bradanix.gxqlibrary.mvp.BaseMvpActivity;

public class WxBindPhoneActivity extends BaseMvpActivity<IWxBindPhoneContract.View, IWxBindPhoneContract.Presenter> implements IWxBindPhoneContract.View{
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.tv_get_code)
    TextView tvGetCode;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_wx_bind_phone;
    }

    @Override
    public void initViews() {
        // Only the title is set here. The inputs and buttons come from the layout and the binding.
        setTitle("绑定手机号");

    }

    @Override
    public void onResult(int type, Object result) {

    }

    @Override
    public IWxBindPhoneContract.Presenter createPresenter() {
        return new WxBindPhonePresenter();
    }

    @Override
    public IWxBindPhoneContract.View createView() {
        return this;
    }

    @OnClick({R.id.tv_get_code, R.id.tv_confirm_alter})
    public void onClick(View view) {
        // Chooses by the clicked view's id, and each id listed in @OnClick has its own case.
        switch (view.getId()) {
            case R.id.tv_get_code:
                break;
            case R.id.tv_confirm_alter:
                break;
        }
    }
}
