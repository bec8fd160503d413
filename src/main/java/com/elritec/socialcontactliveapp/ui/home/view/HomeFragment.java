/*
 * Home screen that lists rooms page by page and shows whether any messages are unread. initdata
 * asks the presenter for the page in curPage and for the system notice count. Replies come back
 * through onResult, keyed by flag, which fills the adapter, toggles the empty label or marks the
 * message icon. curPage is shared by pull-to-refresh (reset to 1), load-more (incremented), the
 * address picker (reset to 1) and the failure branch (stepped back). New-message events on the bus
 * re-request only the notice count, and the city label reads from and writes to the shared
 * LocationUtil instance.
 */
package com.elritec.socialcontactliveapp.ui.home.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.github.gzuliyujiang.wheelpicker.contract.OnAddressPickedListener;
import com.github.gzuliyujiang.wheelpicker.entity.CityEntity;
import com.github.gzuliyujiang.wheelpicker.entity.CountyEntity;
import com.github.gzuliyujiang.wheelpicker.entity.ProvinceEntity;
import com.minlu.toast.ToastUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.elritec.socialcontactliveapp.R;
import com.elritec.socialcontactliveapp.bean.EventManager;
import com.elritec.socialcontactliveapp.bean.MultiRoom;
import com.elritec.socialcontactliveapp.help.RongYunHelp;
import com.elritec.socialcontactliveapp.ui.adapter.MultiRoomAdapter;
import com.elritec.socialcontactliveapp.ui.dialog.AddressPickerDialog;
import com.elritec.socialcontactliveapp.ui.home.contract.IHomeContract;
import com.elritec.socialcontactliveapp.ui.home.presenter.HomePresenter;
import com.elritec.socialcontactliveapp.util.LocationUtil;
import com.bradanix.gxqlibrary.mvp.BaseMvpFragment;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeFragment extends BaseMvpFragment<IHomeContract.View, IHomeContract.Presenter> implements IHomeContract.View {


    /**
     * Filled in by HomeFragment_ViewBinding; tv_city, img_msg and img_tel also send their taps to
     * onClick.
     */
    @BindView(R.id.tv_city)
    TextView tvCity;
    @BindView(R.id.et_s)
    EditText etS;
    @BindView(R.id.img_msg)
    ImageView imgMsg;
    @BindView(R.id.img_tel)
    ImageView imgTel;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;

    /**
     * Created in initViews; initListener dereferences it, so initListener must run after
     * initViews.
     */
    private MultiRoomAdapter multiRoomAdapter;
    /**
     * Page passed to getRooms; starts at 1 and is changed by refresh, load-more, the failure
     * branch and address changes.
     */
    private int curPage = 1;

    /**
     * Runs on the main thread for each new-message event; it is only delivered because
     * getRegisterEventBus returns true.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnReceiveNewMsg(EventManager.OnReceiveNewMsg onReceiveNewMsg) {
        mPresenter.getSysNotifyNum();
    }

    @Override
    public void initViews(View rootView, ViewGroup container, Bundle savedInstanceState) {

        // Any failure here, such as a null location or no county set, becomes a toast instead of
        // stopping setup, so the adapter below is still attached.
        try {
            AMapLocation location = LocationUtil.getInstance().getCurAMapLocation();
            location.getProvince();
            location.getCity();
            location.getDistrict();
            // The label shows the county stored in LocationUtil, not a field of the location fix.
            tvCity.setText( LocationUtil.getInstance().curCountyEntity.getName());
        } catch (Exception e) {
            ToastUtils.show(e.getMessage());
        }

        recyclerView.setAdapter(multiRoomAdapter = new MultiRoomAdapter());
        // Loads page 1 here only when mIsFirstVisible is false.
        if (!mIsFirstVisible) {
            curPage = 1;
            initdata();
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume under the same condition starts the list again from page 1.
        if (!mIsFirstVisible) {
            curPage = 1;
            initdata();
        }

    }

    @Override
    public void initListener() {
        super.initListener();
        multiRoomAdapter.setOnJoinClickerListener(new MultiRoomAdapter.OnJoinClickerListener() {
            @Override
            public void onJoin(MultiRoom item) {
                // Joining sends an apply request addressed to the room's u_id through RongYunHelp.
                RongYunHelp.getInstance().sendApply(item.getU_id());

            }
        });

        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull-down starts over at page 1; load-more asks for the next page, e.g. 2 after
                // page 1, and the -2 branch in onResult undoes that step.
                curPage = 1;
                initdata();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                curPage++;
                initdata();
            }
        });

    }

    // 网络数据
    @Override
    public void initdata() {
        // Both requests answer through onResult, flag 0 for rooms and flag 1 for the notice count.
        mPresenter.getRooms(curPage);

        mPresenter.getSysNotifyNum();

    }

    @Override
    public void onResult(int flag, Object result) {
        // Both indicators stop on every reply because one callback serves refresh and load-more,
        // so the first of the two replies ends the animation.
        smartRefreshLayout.finishLoadMore();
        smartRefreshLayout.finishRefresh();

        switch (flag) {
            case 0:
                // The adapter gets the page number with the list; the empty label is judged on all
                // data the adapter holds afterwards, not on this page alone.
                List<MultiRoom> multiRooms = (List<MultiRoom>) result;
                multiRoomAdapter.refreshDatas(multiRooms, curPage);

                tvEmpty.setVisibility(multiRoomAdapter.getData().size() == 0 ? View.VISIBLE : View.GONE);
                break;

            case 1:
                // Adds the server notice count to RongYunHelp's unread count, e.g. 0 + 3 = 3
                // selects the icon, while 0 + 0 clears it.
                int num = (int) result+RongYunHelp.getInstance().unReadCount;
                imgMsg.setSelected(num > 0 ? true : false);
                break;

            case -2:
                // A failed load more: the next one asks for the same page again.
                if (curPage > 1) {
                    // For example, load-more raised curPage from 2 to 3 and failed, so it returns
                    // to 2; it never goes below 1.
                    curPage--;
                }
                break;

        }
    }

    @Override
    protected void onRetryBtnClick() {

    }

    @Override
    public IHomeContract.Presenter createPresenter() {
        return new HomePresenter();
    }

    @Override
    public IHomeContract.View createView() {
        return this;
    }

    @Override
    public int getLayoutId() {
        return R.layout.frag_home;
    }

    @Override
    public boolean getRegisterEventBus() {
        return true;
    }

    /**
     * tv_city opens the address picker; the two icons open the message screen and
     * SelectMemberActivity.
     */
    @OnClick({R.id.tv_city, R.id.img_msg, R.id.img_tel})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_city:
                AddressPickerDialog dialog = new AddressPickerDialog(mActivity);
                // If any of the three stored entities is unset, the exception is ignored and the
                // picker still opens without these defaults.
                try {
                    dialog.setDefaultValue(LocationUtil.getInstance().curProvinceEntity.getName(), LocationUtil.getInstance().curCityEntity.getName(), LocationUtil.getInstance().curCountyEntity.getName());
                } catch (Exception e) {

                }
                dialog.setOnAddressPickedListener(new OnAddressPickedListener() {
                    @Override
                    public void onAddressPicked(ProvinceEntity province, CityEntity city, CountyEntity county) {
                        // The pick is stored back into LocationUtil so the label and later picker
                        // defaults match it, then the room list reloads from page 1.
                        LocationUtil.getInstance().curProvinceEntity = province;
                        LocationUtil.getInstance().curCityEntity = city;
                        LocationUtil.getInstance().curCountyEntity = county;
                        tvCity.setText(county.getName());

                        curPage = 1;
                        initdata();
                    }
                });
                dialog.show();

                break;
            case R.id.img_msg:
                startActivity(new Intent(mActivity,MessageActivity.class));
                break;
            case R.id.img_tel:
                startActivity(new Intent(mActivity, SelectMemberActivity.class));
                break;
        }
    }
}
