/*
 * Fills two text views once the screen is built: the app's label from its application info, and
 * its version name from the package manager.
 */
package com.elritec.socialcontactliveapp.ui.my.view;

import android.content.pm.PackageManager;
import android.widget.TextView;

import butterknife.BindView;

import com.elritec.socialcontactliveapp.R;
import com.elritec.socialcontactliveapp.ui.my.contract.IAboutUsContract;
import com.elritec.socialcontactliveapp.ui.my.presenter.AboutUsPresenter;
import com.bradanix.gxqlibrary.mvp.BaseMvpActivity;

/**
 * 关于我们: the app's name and version.
 */
public class AboutUsActivity extends BaseMvpActivity<IAboutUsContract.View, IAboutUsContract.Presenter> implements IAboutUsContract.View {

    @BindView(R.id.tv_app_name)
    TextView tvAppName;
    @BindView(R.id.tv_version)
    TextView tvVersion;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about_us;
    }

    @Override
    public void initViews() {
        setTitle("关于我们");
        // loadLabel resolves the label from the manifest, whether it is plain text or a string
        // resource.
        tvAppName.setText(getApplicationInfo().loadLabel(getPackageManager()));
        try {
            // Flags 0 asks only for basic package info; versionName is null when the manifest sets
            // none.
            String version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            // Example: versionName 1.4 shows "版本 1.4", while a null name shows nothing instead of
            // "版本 null".
            tvVersion.setText(version == null ? "" : "版本 " + version);
        } catch (PackageManager.NameNotFoundException e) {
            // The lookup is for the app's own package, but the exception is checked and must be
            // caught; the version text is left blank.
            tvVersion.setText("");
        }
    }

    @Override
    public void onResult(int type, Object result) {

    }

    @Override
    public IAboutUsContract.Presenter createPresenter() {
        return new AboutUsPresenter();
    }

    @Override
    public IAboutUsContract.View createView() {
        return this;
    }
}
