/*
 * Shows two fragment pages in a ViewPager, with an XTabLayout as their tab strip and a back image
 * that leaves the screen. The layout from getLayoutId supplies the views that the BindView fields
 * receive, and initViews then builds the pager. GroupPresenter is created as the presenter, and
 * the activity passes itself as the view, so results come back through onResult.
 */
package com.elritec.socialcontactliveapp.ui.living.view;

import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.androidkun.xtablayout.XTabLayout;
import com.elritec.socialcontactliveapp.R;
import com.elritec.socialcontactliveapp.ui.living.contract.IGroupContract;
import com.elritec.socialcontactliveapp.ui.living.presenter.GroupPresenter;
import com.bradanix.gxqlibrary.base.MyFragmentPagerAdapter;
import com.bradanix.gxqlibrary.mvp.BaseMvpActivity;

/**
 * 学员团: my own student group and the groups I joined, as tabs.
 */
public class GroupActivity extends BaseMvpActivity<IGroupContract.View, IGroupContract.Presenter> implements IGroupContract.View {
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.tablayout)
    XTabLayout tablayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_group;
    }

    @Override
    public void initViews() {
        // The tab layout is hooked up only after the adapter is set, so it can build its tabs from
        // the two pages; the order of the addFragment calls fixes the tab order.
        MyFragmentPagerAdapter adapter = new MyFragmentPagerAdapter(getSupportFragmentManager());
        adapter.addFragment(new MyGroupFragment(), "我的学员团");
        adapter.addFragment(new MyJoinGroupFragment(), "我加入的");
        viewPager.setAdapter(adapter);
        tablayout.setupWithViewPager(viewPager);
    }

    @Override
    public IGroupContract.Presenter createPresenter() {
        return new GroupPresenter();
    }

    @Override
    public IGroupContract.View createView() {
        return this;
    }

    @Override
    public void onResult(int type, Object obj) {

    }

    @OnClick(R.id.img_back)
    public void onClick() {
        // onBackPressed hands the tap to the activity's normal back handling, which closes the
        // screen.
        onBackPressed();
    }
}
