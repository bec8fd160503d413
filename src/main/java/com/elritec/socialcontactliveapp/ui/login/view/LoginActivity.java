/*
 * Handles login by phone and code, plus two other login paths whose results arrive as EventBus
 * events. initViews calls disConnectIM, starts the one-key login flow and builds a 60-second
 * countdown for the code button. Clicks check the agreement state and the inputs, show a dialog
 * and call the presenter. The presenter answers through onResult: code 0 starts the countdown, and
 * code 1 chooses the next screen from the stored user type. The two event handlers pass their code
 * or token to the same presenter, so their results also come back through onResult.
 */
package com.elritec.socialcontactliveapp.ui.login.view;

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
import com.elritec.socialcontactliveapp.bean.EventManager;
import com.elritec.socialcontactliveapp.help.OneKeyLoginHelp;
import com.elritec.socialcontactliveapp.help.RongYunHelp;
import com.elritec.socialcontactliveapp.help.WXHelp;
import com.elritec.socialcontactliveapp.ui.WebActivity;
import com.elritec.socialcontactliveapp.ui.login.contract.ILoginContract;
import com.elritec.socialcontactliveapp.ui.login.presenter.LoginPresenter;
import com.elritec.socialcontactliveapp.ui.main.view.MainActivity;
import com.bradanix.gxqlibrary.http.UserInfo;
import com.bradanix.gxqlibrary.mvp.BaseMvpActivity;
import com.bradanix.gxqlibrary.utils.EditTextUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LoginActivity extends BaseMvpActivity<ILoginContract.View, ILoginContract.Presenter>
        implements ILoginContract.View {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public void initViews() {
        //退出融云
        RongYunHelp.getInstance().disConnectIM();
        //初始化一键登录
        OneKeyLoginHelp.getInstance().initMApi(this).startOneKeyLogin();
        //倒计时
        downTimer = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // millisUntilFinished is the remaining time in ms and integer division truncates
                // it, e.g. 59 999 ms shows "59s".
                tvGetCode.setText(millisUntilFinished / 1000 + "s");
            }

            // Restores the label and re-enables the button that onResult disabled when the code
            // was sent.
            @Override
            public void onFinish() {
                tvGetCode.setText("获取验证码");
                tvGetCode.setEnabled(true);
            }
        };
    }

    /**
     * 微信登陆成功回调
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnWXLogin(EventManager.OnWXLogin onWXLogin) {
        // Runs on the main thread and passes the event's code to the presenter; the outcome
        // returns through onResult.
        mPresenter.wxlogin(onWXLogin.code);
    }

    /**
     * 一键登陆成功回调
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnOneKeyLogin(EventManager.OnOneKeyLogin onOneKeyLogin) {
        // Runs on the main thread and passes the event's token to the presenter; the outcome
        // returns through onResult.
        mPresenter.oneKeylogin(onOneKeyLogin.token);
    }

    /**
     * 注册EventBus，接收微信与一键登陆的结果
     */
    @Override
    public boolean getRegisterEventBus() {
        return true;
    }

    @Override
    public void onResult(int resultCode, Object o) {
        // hideDialog runs for every result code and closes the dialog shown before getCode or
        // login; codes other than 0 and 1 do nothing more.
        hideDialog();
        switch (resultCode) {
            case 0:
                ToastUtils.show("验证码已发送");
                // Starting the timer and disabling the button block a new code request for 60
                // seconds, until onFinish enables it again.
                downTimer.start();
                tvGetCode.setEnabled(false);
                break;
            // A stored user type of 0 opens SelectIdentityActivity, and any other value opens
            // MainActivity; finish then takes the login screen off the back stack.
            case 1:
                //跳转下一个页面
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
        // Cancelling stops the countdown callbacks from writing to tvGetCode after the activity is
        // destroyed.
        downTimer.cancel();
    }

    @Override
    public ILoginContract.Presenter createPresenter() {
        return new LoginPresenter();
    }

    @Override
    public ILoginContract.View createView() {
        return this;
    }

    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.tv_get_code)
    TextView tvGetCode;
    @BindView(R.id.tv_login)
    TextView tvLogin;
    @BindView(R.id.tv_agree)
    TextView tvAgree;

    @Override
    public boolean isSetStatusBar() {
        return false;
    }

    /**
     * Created in initViews, started by onResult on code 0 and cancelled in onDestroy.
     */
    private CountDownTimer downTimer;

    @OnClick({R.id.tv_yisi, R.id.tv_xieyi, R.id.tv_wx_login, R.id.tv_get_code, R.id.tv_login,
            R.id.tv_agree})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_agree://勾选
                // tvAgree's selected state serves as the agreement flag that the tv_wx_login and
                // tv_login branches read.
                tvAgree.setSelected(!tvAgree.isSelected());
                break;
            case R.id.tv_xieyi://服务协议
                startActivity(new Intent(mActivity, WebActivity.class).putExtra("title",
                        "服务协议").putExtra("url", "https://www.app-portal.example/index/privacy?id=2"));
                break;
            case R.id.tv_yisi://隐私政策
                startActivity(new Intent(mActivity, WebActivity.class).putExtra("title",
                        "隐私政策").putExtra("url", "https://www.app-portal.example/index/privacy?id=1"));
                break;
            case R.id.tv_wx_login://微信
                // Nothing starts until tvAgree is selected; otherwise a toast is shown and the
                // method returns.
                if (!tvAgree.isSelected()) {
                    ToastUtils.show("是否已阅读并同意服务协议与隐私政策");
                    return;
                }
                WXHelp.getInstance().WXLogin();
                break;
            case R.id.tv_get_code://获取验证码
                // Requesting a code needs only a non-empty phone field; the agreement is not
                // checked here.
                if (TextUtils.isEmpty(EditTextUtils.getText(etPhone))) {
                    ToastUtils.show("请输入手机号");
                    return;
                }
                showDialog();
                mPresenter.getCode(EditTextUtils.getText(etPhone));
                break;
            case R.id.tv_login:
                // Checks run in the order agreement, phone, code. The first one that fails shows a
                // toast and returns, so showDialog and login run only when all three pass.
                if (!tvAgree.isSelected()) {
                    ToastUtils.show("是否已阅读并同意服务协议与隐私政策");
                    return;
                }
                if (TextUtils.isEmpty(EditTextUtils.getText(etPhone))) {
                    ToastUtils.show("请输入手机号");
                    return;
                }
                if (TextUtils.isEmpty(EditTextUtils.getText(etCode))) {
                    ToastUtils.show("请输入验证码");
                    return;
                }
                showDialog();
                mPresenter.login(EditTextUtils.getText(etPhone), EditTextUtils.getText(etCode));
                break;
        }
    }
}
