/*
 * Shows a splash screen for at least three seconds and then routes the user by login state.
 * initViews stamps the start time and posts message 0 to MyHandler: at once if the stored privacy
 * flag is true, otherwise only when the user agrees in UserRuleDialog. The handler re-posts the
 * message until three seconds have passed since that stamp, then calls nextActivity. With no
 * stored token the user goes to LoginActivity; with one, the presenter's tokenLogin runs, and
 * onResult picks LoginActivity or MainActivity from UserInfo's type before finishing.
 */
package com.elritec.socialcontactliveapp.ui.login.view;

import android.Manifest;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.minlu.toast.ToastUtils;
import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.callback.RequestCallback;
import com.elritec.socialcontactliveapp.R;
import com.elritec.socialcontactliveapp.ui.dialog.UserRuleDialog;
import com.elritec.socialcontactliveapp.ui.login.contract.ISplashContract;
import com.elritec.socialcontactliveapp.ui.login.presenter.SplashPresenter;
import com.elritec.socialcontactliveapp.ui.main.view.MainActivity;
import com.elritec.socialcontactliveapp.util.LocationUtil;
import com.bradanix.gxqlibrary.YLog;
import com.bradanix.gxqlibrary.http.UserInfo;
import com.bradanix.gxqlibrary.mvp.BaseMvpActivity;
import com.bradanix.gxqlibrary.sharedpreference.SharedUtils;

import java.lang.ref.WeakReference;
import java.util.List;

public class SplashActivity extends BaseMvpActivity<ISplashContract.View, ISplashContract.Presenter> implements ISplashContract.View {

    /**
     * Holds the activity only weakly, so a queued message does not keep a finished splash in
     * memory; once the activity is collected, messages are dropped.
     */
    private static class MyHandler extends Handler {
        WeakReference<SplashActivity> weak;
        MyHandler(SplashActivity activity) {
            this.weak = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            SplashActivity activity = weak.get();
            if (activity == null) return;
            // Only what 0 is acted on, and it is the only code this class posts.
            if (msg.what == 0) {
                long stopMillis = System.currentTimeMillis();
                // The time elapsed since initViews. For example, at 1200 ms the message is
                // re-posted for another 1800 ms.
                long elapsedMillis = stopMillis - activity.startMillis;
                YLog.e("elapsedMillis = " + elapsedMillis);
                // The wait counts from initViews, so time spent on the dialog counts too: agreeing
                // after 5000 ms passes this check at once.
                if (elapsedMillis < 3000) {
                    sendEmptyMessageDelayed(0, 3000 - elapsedMillis);
                } else {
                    activity.nextActivity();
                }
            }
        }
    }

    private long startMillis;

    /**
     * Built with no looper argument, so it posts to the looper of the thread that constructs the
     * activity, the main thread.
     */
    private MyHandler mHandler = new MyHandler(this);

    /**
     * An empty or missing token goes straight to login and closes the splash; otherwise the splash
     * stays open, with showDialog's dialog up, until tokenLogin's result reaches onResult.
     */
    private void nextActivity() {
        if (TextUtils.isEmpty(SharedUtils.getString("token"))) {
            startActivity(new Intent(mActivity, LoginActivity.class));
            finish();
        } else {
            showDialog();
            mPresenter.tokenLogin();
        }
    }

    @Override
    public ISplashContract.View createView() {
        return this;
    }

    @Override
    public void initViews() {
        startMillis = System.currentTimeMillis();
        boolean privacyPermited = SharedUtils.getBoolean("privacyIsPermited");
        // Only onAgreeClick posts the first message, so without agreement the timer never starts
        // and the screen stays as it is.
        if (!privacyPermited) {
            UserRuleDialog.with(this).setOnClickListener(new UserRuleDialog.OnClickListener() {
                @Override
                public void onAgreeClick() {
                    mHandler.sendEmptyMessage(0);
                }
            }).show();
        } else {
            mHandler.sendEmptyMessage(0);
        }
    }

    /**
     * Asks for all five permissions in one PermissionX request; the callback may start location
     * and shows one toast if any permission is denied.
     */
    private void getPermision() {
        PermissionX
                .init(this)
                .permissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.READ_PHONE_STATE)
                .request(new RequestCallback() {
                    @Override
                    public void onResult(boolean allGranted, List<String> grantedList, List<String> deniedList) {
                        // Locating needs the location permission alone (coarse comes with fine).
                        if (grantedList.contains(Manifest.permission.ACCESS_COARSE_LOCATION)) {
                            LocationUtil.getInstance();//开始定位
                        }
                        if (!allGranted) {
                            ToastUtils.show("权限不允许,影响正常使用");
                        }
                    }
                });
    }

    @Override
    public ISplashContract.Presenter createPresenter() {
        return new SplashPresenter();
    }

    /**
     * The dialog opened in nextActivity is hidden for every result, but only type 0 navigates, so
     * other types leave the splash open. A UserInfo type of 0 sends the user to login, and any
     * other value sends them to MainActivity.
     */
    @Override
    public void onResult(int type, Object data) {
        hideDialog();
        if (type == 0) {
            if (UserInfo.getInstance().getType() == 0) {
                startActivity(new Intent(mActivity, LoginActivity.class));
            } else {
                startActivity(new Intent(mActivity, MainActivity.class));
            }
            finish();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A splash left before its time opens nothing later.
        mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public boolean isSetStatusBar() {
        return false;
    }
}
