package com.bradanix.gxqlibrary.mvp;

import android.os.Bundle;

import com.bradanix.gxqlibrary.base.LazyBaseFragment;

/**
 * Fragment base of the MVP screens: the presenter is made and has its view before the fragment's
 * view is created, so initViews and initdata may use it.
 */
public abstract class BaseMvpFragment<V extends IView, P extends IPresenter<V>> extends LazyBaseFragment {
    protected P mPresenter;

    public abstract P createPresenter();

    public abstract V createView();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        mPresenter = createPresenter();
        mPresenter.attachView(createView());
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mPresenter.detachView();
    }
}
