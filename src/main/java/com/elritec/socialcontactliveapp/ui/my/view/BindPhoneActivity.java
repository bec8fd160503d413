/*
 * Shows the phone number bound to the current user and opens BindPhoneNextActivity when the user
 * asks to change it. The number is reread from UserInfo in onResume, so it shows a change made on
 * the next screen once the user returns.
 */
package com.elritec.socialcontactliveapp.ui.my.view;

import android.content.Intent;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.elritec.socialcontactliveapp.R;
import com.elritec.socialcontactliveapp.ui.my.contract.IBindPhoneContract;
import com.elritec.socialcontactliveapp.ui.my.presenter.BindPhonePresenter;
import com.bradanix.gxqlibrary.http.UserInfo;
import com.bradanix.gxqlibrary.mvp.BaseMvpActivity;

public class BindPhoneActivity extends BaseMvpActivity<IBindPhoneContract.View, IBindPhoneContract.Presenter> implements IBindPhoneContract.View {
    @BindView(R.id.tv_bind_p)
    TextView tvBindP;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bind_phone;
    }

    @Override
    public void initViews() {
        setTitle("绑定手机号");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Set here rather than in initViews so the text refreshes each time the screen comes back
        // into view.
        tvBindP.setText(UserInfo.getInstance().getPhone());
    }

    @Override
    public IBindPhoneContract.Presenter createPresenter() {
        return new BindPhonePresenter();
    }

    @Override
    public IBindPhoneContract.View createView() {
        return this;
    }

    @Override
    public void onResult(int type, Object obj) {

    }

    @OnClick({R.id.tv_alter_phone})
    public void onClick() {
        // Starts the next screen without a type extra, so it opens in its default mode 0, the
        // change-number flow.
        startActivity(new Intent(mActivity, BindPhoneNextActivity.class));
    }
}
