/*
 * Shows the user's advertisements as two tabs in a ViewPager tied to an XTabLayout, each tab an
 * AdvItemFragment built with index 0 or 1. The presenter is created for the MVP base class, but
 * onResult ignores every result.
 */
package com.elritec.socialcontactliveapp.ui.my.view;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.androidkun.xtablayout.XTabLayout;
import com.elritec.socialcontactliveapp.R;
import com.elritec.socialcontactliveapp.ui.my.contract.IMyAdvContract;
import com.elritec.socialcontactliveapp.ui.my.presenter.MyAdvPresenter;
import com.bradanix.gxqlibrary.base.MyFragmentPagerAdapter;
import com.bradanix.gxqlibrary.mvp.BaseMvpActivity;

/**
 * 我的广告列表
 */
public class MyAdvActivity extends BaseMvpActivity<IMyAdvContract.View, IMyAdvContract.Presenter>
        implements IMyAdvContract.View {
    @BindView(R.id.tablayout)
    XTabLayout tablayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @Override
    public void initViews() {
        setTitle("我的广告");
        MyFragmentPagerAdapter adapter = new MyFragmentPagerAdapter(getSupportFragmentManager());
        // The order of addFragment calls sets the tab order: index 0 "自主广告" is the first tab and
        // index 1 "固定广告" the second.
        adapter.addFragment(AdvItemFragment.newInstance(0), "自主广告");
        adapter.addFragment(AdvItemFragment.newInstance(1), "固定广告");
        viewPager.setAdapter(adapter);
        // This follows setAdapter so that the tabs take their titles from the adapter's fragments.
        tablayout.setupWithViewPager(viewPager);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_adv;
    }

    @Override
    public void onResult(int type, Object object) {

    }

    @Override
    public IMyAdvContract.Presenter createPresenter() {
        return new MyAdvPresenter();
    }

    @Override
    public IMyAdvContract.View createView() {
        return this;
    }
}
