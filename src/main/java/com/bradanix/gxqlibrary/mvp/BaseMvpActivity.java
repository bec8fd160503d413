package com.bradanix.gxqlibrary.mvp;

import android.os.Bundle;

import com.bradanix.gxqlibrary.base.BaseActivity;

/**
 * Activity base of the MVP screens: the presenter is made and has its view before BaseActivity's
 * onCreate runs initViews and initData.
 */
public abstract class BaseMvpActivity<V extends IView, P extends IPresenter<V>> extends BaseActivity {
    protected P mPresenter;

    public abstract P createPresenter();

    public abstract V createView();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        mPresenter = createPresenter();
        mPresenter.attachView(createView());
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mPresenter.detachView();
    }
}
