/*
 * Verifies a phone number with an SMS code in one of two modes, chosen by the "type" intent extra.
 * Mode 0 changes the current number through alterPhone, and any other value binds a number through
 * wxBind. The get-code button sends a code request and, once the presenter reports success, locks
 * itself behind a 60-second countdown. Results come back through onResult, whose type code names
 * the finished request: 0 for code sent, 1 for number changed and 2 for number bound. Each result
 * hides the loading dialog.
 */
package com.elritec.socialcontactliveapp.ui.my.view;

import android.content.Intent;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.minlu.toast.ToastUtils;
import com.elritec.socialcontactliveapp.R;
import com.elritec.socialcontactliveapp.ui.login.view.SelectIdentityActivity;
import com.elritec.socialcontactliveapp.ui.main.view.MainActivity;
import com.elritec.socialcontactliveapp.ui.my.contract.IBindPhoneNextContract;
import com.elritec.socialcontactliveapp.ui.my.presenter.BindPhoneNextPresenter;
import com.bradanix.gxqlibrary.http.UserInfo;
import com.bradanix.gxqlibrary.mvp.BaseMvpActivity;
import com.bradanix.gxqlibrary.utils.EditTextUtils;

public class BindPhoneNextActivity extends BaseMvpActivity<IBindPhoneNextContract.View, IBindPhoneNextContract.Presenter> implements IBindPhoneNextContract.View {

    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.tv_get_code)
    TextView tvGetCode;
    @BindView(R.id.tv_remind)
    TextView tvRemind;
    @BindView(R.id.tv_confirm_alter)
    TextView tvConfirmAlter;

    private CountDownTimer downTimer;
    /**
     * Mode taken from the launching intent; 0, the default, is the change-number flow.
     */
    private int type;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bind_phone_next;
    }

    @Override
    public void initViews() {
        Intent intent = getIntent();
        // Without an intent the mode stays 0.
        if (intent != null) {
            type = getIntent().getIntExtra("type", 0);
        }
        setTitle(type == 0 ? "修改手机号码" : "绑定手机号");
        tvRemind.setVisibility(type == 0 ? View.VISIBLE : View.GONE);
        tvConfirmAlter.setText(type == 0 ? "确认更改" : "绑定手机号");

        // Counts down 60000 ms in 1000 ms ticks, and each tick shows the whole seconds left, e.g.
        // 42500 ms shows "42s". The finish restores the label and enables the button again.
        downTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                tvGetCode.setText(millisUntilFinished / 1000 + "s");
            }

            @Override
            public void onFinish() {
                tvGetCode.setText("获取验证码");
                tvGetCode.setEnabled(true);
            }
        };
    }

    @Override
    public void onResult(int type, Object obj) {
        hideDialog();
        // This switch reads the parameter type, which shadows the mode field, so it tests the
        // result code and not the mode.
        switch (type) {
            case 0:
                ToastUtils.show("验证码已发送");
                downTimer.start();
                // Stays disabled until onFinish, so no new code can be requested during the
                // countdown.
                tvGetCode.setEnabled(false);
                break;
            case 1:
                startActivity(new Intent(mActivity, SettingActivity.class));
                finish();
                break;
            case 2:
                // After binding, a user type of 0 goes to identity selection first, and any other
                // type goes straight to the main screen.
                if (UserInfo.getInstance().getType() == 0) {
                    startActivity(new Intent(mActivity, SelectIdentityActivity.class));
                } else {
                    startActivity(new Intent(mActivity, MainActivity.class));
                }
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the timer so its ticks no longer write to this activity's views once it is
        // destroyed.
        downTimer.cancel();
    }

    @Override
    public IBindPhoneNextContract.Presenter createPresenter() {
        return new BindPhoneNextPresenter();
    }

    @Override
    public IBindPhoneNextContract.View createView() {
        return this;
    }

    @OnClick({R.id.tv_get_code, R.id.tv_confirm_alter})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_get_code:
                // Both buttons need a phone number; TextUtils.isEmpty treats both null and "" as
                // empty.
                if (TextUtils.isEmpty(EditTextUtils.getText(etPhone))) {
                    ToastUtils.show("请输入手机号");
                    return;
                }
                showDialog();
                mPresenter.getCode(EditTextUtils.getText(etPhone));
                break;
            case R.id.tv_confirm_alter:
                if (TextUtils.isEmpty(EditTextUtils.getText(etPhone))) {
                    ToastUtils.show("请输入手机号");
                    return;
                }
                if (TextUtils.isEmpty(EditTextUtils.getText(etCode))) {
                    ToastUtils.show("请输入验证码");
                    return;
                }
                showDialog();
                // The mode picks the request: 0 changes the number, and anything else binds it.
                if (type == 0) {
                    mPresenter.alterPhone(EditTextUtils.getText(etPhone), EditTextUtils.getText(etCode));
                } else {
                    mPresenter.wxBind(EditTextUtils.getText(etPhone), EditTextUtils.getText(etCode));
                }
                break;
        }
    }
}
