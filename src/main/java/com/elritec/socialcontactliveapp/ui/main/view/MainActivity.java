/*
 * Hosts the main screen, a five-page ViewPager tied to a bottom navigation bar. initViews sets a
 * dark status bar and requests location, storage and phone-state permissions, and a granted
 * location permission starts LocationUtil. The pager gets its adapter only from the sticky
 * OnLocationSuccess subscriber. initListener recolours the bar and the status bar as pages change.
 * The user must press back twice within two seconds to exit the whole app.
 */
package com.elritec.socialcontactliveapp.ui.main.view;

import android.Manifest;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.leaf.library.StatusBarUtil;
import com.minlu.toast.ToastUtils;
import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.callback.RequestCallback;
import com.elritec.socialcontactliveapp.R;
import com.elritec.socialcontactliveapp.bean.EventManager;
import com.elritec.socialcontactliveapp.ui.adv.view.AdvFragment;
import com.elritec.socialcontactliveapp.ui.home.view.HomeFragment;
import com.elritec.socialcontactliveapp.ui.knowledge.view.KnowledgeFragment;
import com.elritec.socialcontactliveapp.ui.living.view.LivingFragment;
import com.elritec.socialcontactliveapp.ui.main.contract.IMainContract;
import com.elritec.socialcontactliveapp.ui.main.presenter.MainPresenter;
import com.elritec.socialcontactliveapp.ui.my.view.MyFragment;
import com.elritec.socialcontactliveapp.util.LocationUtil;
import com.bradanix.gxqlibrary.AppManager;
import com.bradanix.gxqlibrary.base.MyFragmentPagerAdapter;
import com.bradanix.gxqlibrary.bottomnavigationviewex.BottomNavigationViewEx;
import com.bradanix.gxqlibrary.mvp.BaseMvpActivity;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends BaseMvpActivity<IMainContract.View, IMainContract.Presenter> implements IMainContract.View {

    /**
     * Filled by MainActivity_ViewBinding from the layout ids, and set back to null by its unbind.
     */
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.bnve)
    BottomNavigationViewEx bnve;

    private int mCurrentIndex;
    /**
     * Starts at 0, so the first back press always shows the toast, because the difference is far
     * above 2000 ms.
     */
    private long lastBackMillis;

    /**
     * The pages are built only when a location success event arrives (sticky: also one posted before
     * this screen, queued until its views are bound), so the pager has no adapter until then. Each
     * event builds a new adapter with new fragment instances.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED, sticky = true)
    public void OnLocationSuccess(EventManager.OnLocationSuccess onLocationSuccess) {
        // Fragments are added in this order, so positions run from 0 to 4, and position 2, which
        // onPageSelected treats specially, is LivingFragment; all titles are empty strings.
        MyFragmentPagerAdapter myFragmentPagerAdapter = new MyFragmentPagerAdapter(getSupportFragmentManager());
        myFragmentPagerAdapter.addFragment(new HomeFragment(), "");
        myFragmentPagerAdapter.addFragment(new KnowledgeFragment(), "");
        myFragmentPagerAdapter.addFragment(new LivingFragment(), "");
        myFragmentPagerAdapter.addFragment(new AdvFragment(), "");
        myFragmentPagerAdapter.addFragment(new MyFragment(), "");
        viewPager.setAdapter(myFragmentPagerAdapter);
        // Ties the bottom bar to the pager, which by now has the new adapter.
        bnve.setupWithViewPager(viewPager);
    }

    @Override
    public void initViews() {
        StatusBarUtil.setDarkMode(this);
        // Location starts once the location permission is granted; a denial shows a toast.
        getPermision();
    }

    /**
     * Requests the same five permissions as SplashActivity's getPermision, with the same callback.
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
    public void initListener() {
        super.initListener();
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Page 2 gets the dark bar background with a light-mode status bar; every other
                // page restores the white bar and the dark mode set in initViews.
                if (position == 2) {
                    bnve.setBackgroundResource(R.color.black_191923);
                    StatusBarUtil.setLightMode(mActivity);
                } else {
                    bnve.setBackgroundResource(R.color.white);
                    StatusBarUtil.setDarkMode(mActivity);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public IMainContract.Presenter createPresenter() {
        return new MainPresenter();
    }

    @Override
    public void onResult(int type, Object obj) {

    }

    @Override
    public IMainContract.View createView() {
        return this;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public boolean getRegisterEventBus() {
        return true;
    }

    @Override
    public boolean isSetStatusBar() {
        return false;
    }

    @Override
    public void onBackPressed() {
        // Exactly 2000 ms counts as a second tap: at 1500 or 2000 ms after the toast AppExit runs,
        // while at 2500 ms the toast shows again and the clock restarts.
        if (System.currentTimeMillis() - lastBackMillis > 2000) {
            ToastUtils.show("再按一次退出程序");
            lastBackMillis = System.currentTimeMillis();
        } else {
            AppManager.getInstance().AppExit();
        }
    }
}
