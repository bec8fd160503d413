/*
 * Shows a two-page view pager of LivingListFragment and FocusListFragment under a tab strip and
 * handles two taps: one requests camera, microphone, storage and, from Android 12, Bluetooth
 * permissions, then opens LiveRoomActivity with the create flag set; the other opens
 * GroupActivity. Views arrive through @BindView fields and taps through the @OnClick method. The
 * fragment acts as its own MVP view and pairs with a new LivingPresenter.
 */
package com.elritec.socialcontactliveapp.ui.living.view;

import android.Manifest;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.androidkun.xtablayout.XTabLayout;
import com.minlu.toast.ToastUtils;
import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.callback.RequestCallback;
import com.elritec.socialcontactliveapp.R;
import com.elritec.socialcontactliveapp.ui.living.contract.ILivingContract;
import com.elritec.socialcontactliveapp.ui.living.presenter.LivingPresenter;
import com.elritec.socialcontactliveapp.zhibo.ui.LiveRoomActivity;
import com.bradanix.gxqlibrary.base.MyFragmentPagerAdapter;
import com.bradanix.gxqlibrary.mvp.BaseMvpFragment;

import java.util.ArrayList;
import java.util.List;

public class LivingFragment extends BaseMvpFragment<ILivingContract.View, ILivingContract.Presenter> implements ILivingContract.View {
    @BindView(R.id.img_living_start)
    ImageView imgLivingStart;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.tablayout)
    XTabLayout tablayout;
    @BindView(R.id.tv_all)
    TextView tvAll;
    @BindView(R.id.img)
    ImageView img;


    @Override
    public void initdata() {
    }

    @Override
    public void initViews(View view, ViewGroup container, Bundle savedInstanceState) {
        // The child fragment manager is used because the pages live inside this fragment; the
        // order of addFragment calls sets the tab order, so the list page comes first and the
        // focus page second.
        MyFragmentPagerAdapter adapter = new MyFragmentPagerAdapter(getChildFragmentManager());
        adapter.addFragment(new LivingListFragment(), "推荐");
        adapter.addFragment(new FocusListFragment(), "关注");
        viewPager.setAdapter(adapter);
        // Linked only after setAdapter so the tab strip can build its tabs from the two pages just
        // added.
        tablayout.setupWithViewPager(viewPager);
    }

    @Override
    public void onResult(int resultCode, Object data) {
    }

    @Override
    public ILivingContract.Presenter createPresenter() {
        return new LivingPresenter();
    }

    @Override
    public ILivingContract.View createView() {
        return this;
    }

    @Override
    public int getLayoutId() {
        return R.layout.frag_living;
    }

    @Override
    protected void onRetryBtnClick() {

    }

    /**
     * One handler serves all three bound views; the branch taken depends on the tapped view's ID.
     */
    @OnClick({R.id.tv_all,R.id.img_living_start,R.id.img})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_living_start:
                List<String> permissions = new ArrayList<>();
                permissions.add(Manifest.permission.CAMERA);
                permissions.add(Manifest.permission.RECORD_AUDIO);
                permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
                // The three Bluetooth permissions exist only from API 31 (VERSION_CODES.S), so
                // older devices request just the first four.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    permissions.add(Manifest.permission.BLUETOOTH_CONNECT);
                    permissions.add(Manifest.permission.BLUETOOTH_SCAN);
                    permissions.add(Manifest.permission.BLUETOOTH_ADVERTISE);
                }
                PermissionX.init(mActivity).permissions(permissions).request(new RequestCallback() {
                    @Override
                   public void onResult(boolean allGranted, List<String> grantedList, List<String> deniedList) {
                   // Any denial ends here with a toast; the room screen opens only when every
                   // requested permission has been granted.
                   if (!allGranted) {
                   ToastUtils.show("请允许所有权限，否则影响正常使用");
                   } else {
                       // LiveRoomActivity receives a one-element room list holding "-1", a start
                       // position of 0 within that list, and KEY_IS_CREATE set to true.
                       ArrayList<String> roomList = new ArrayList<String>();
                       roomList.add("-1");
                       Intent intent = new Intent(mActivity, LiveRoomActivity.class);
                       intent.putExtra("KEY_ROOM_IDS", roomList);
                       intent.putExtra("KEY_ROOM_POSITION", 0);
                       intent.putExtra("KEY_IS_CREATE", true);
                       startActivity(intent);
                    }
                }
                });
                break;
                // Opens GroupActivity with no extras.
                case R.id.img:
                    startActivity(new Intent(mActivity,GroupActivity.class));
                break;
        }
    }
}
