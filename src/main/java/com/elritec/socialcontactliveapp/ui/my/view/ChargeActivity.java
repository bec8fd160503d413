/*
 * Hosts the charge screen as two tabs in a ViewPager: BalanceFragment for the balance and top-up,
 * and DealRecordFragment for the transaction history. The activity sends no requests of its own,
 * so its onResult is empty. The back image closes it through onBackPressed.
 */
package com.elritec.socialcontactliveapp.ui.my.view;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.androidkun.xtablayout.XTabLayout;
import com.elritec.socialcontactliveapp.R;
import com.elritec.socialcontactliveapp.ui.my.contract.IChargeContract;
import com.elritec.socialcontactliveapp.ui.my.presenter.ChargePresenter;
import com.bradanix.gxqlibrary.base.MyFragmentPagerAdapter;
import com.bradanix.gxqlibrary.mvp.BaseMvpActivity;

public class ChargeActivity extends BaseMvpActivity<IChargeContract.View, IChargeContract.Presenter> implements IChargeContract.View {

    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tablayout)
    XTabLayout tablayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;

    @Override
    public boolean isSetStatusBar() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_charge;
    }

    @Override
    public void initViews() {
        // Pages appear in the order added, so the balance tab comes first and the record tab
        // second.
        MyFragmentPagerAdapter mAdapter = new MyFragmentPagerAdapter(getSupportFragmentManager());
        mAdapter.addFragment(new BalanceFragment(), "余额");
        mAdapter.addFragment(new DealRecordFragment(), "交易记录");
        viewPager.setAdapter(mAdapter);
        // Links the tab strip to the pager after the adapter is set, so the tabs take their labels
        // from the pages added above.
        tablayout.setupWithViewPager(viewPager);
    }

    @Override
    public IChargeContract.Presenter createPresenter() {
        return new ChargePresenter();
    }

    @Override
    public IChargeContract.View createView() {
        return this;
    }

    @Override
    public void onResult(int type, Object obj) {

    }

    @OnClick({R.id.img_back})
    public void onClick() {
        onBackPressed();
    }

}
