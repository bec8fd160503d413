/*
 * Loads live rooms one page at a time through the presenter and shows them in a RecyclerView
 * inside a pull-to-refresh layout. The field curPage is the state that all these paths share: a
 * refresh resets it to 1, a load-more adds 1, initdata asks the presenter for that page, and
 * onResult either hands the rows to the adapter or, after a failure past page 1, steps the counter
 * back. Tapping a row opens LiveRoomActivity on that single room. The adapter is created in
 * initViews and gets its click listener in initListener, which therefore needs initViews to have
 * run first.
 */
package com.elritec.socialcontactliveapp.ui.living.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.elritec.socialcontactliveapp.R;
import com.elritec.socialcontactliveapp.bean.LivingBean;
import com.elritec.socialcontactliveapp.ui.adapter.LivingAdapter;
import com.elritec.socialcontactliveapp.ui.living.contract.ILivingListContract;
import com.elritec.socialcontactliveapp.ui.living.presenter.LivingListPresenter;
import com.elritec.socialcontactliveapp.zhibo.ui.LiveRoomActivity;
import com.bradanix.gxqlibrary.mvp.BaseMvpFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 推荐: the live rooms, paged; a row joins its room as audience.
 */
public class LivingListFragment extends BaseMvpFragment<ILivingListContract.View, ILivingListContract.Presenter> implements ILivingListContract.View {
    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;

    private LivingAdapter livingAdapter;
    /**
     * Page most recently asked for, counting from 1. Example: pages 1 and 2 are shown, a load-more
     * asks for 3, that request fails, onResult sets the counter back to 2, and the next load-more
     * asks for 3 again.
     */
    private int curPage = 1;

    @Override
    public void initdata() {
        // The answer arrives later in onResult; nothing is shown here.
        mPresenter.getData(curPage);
    }

    @Override
    public void initViews(View view, ViewGroup container, Bundle savedInstanceState) {
        recyclerView.setAdapter(livingAdapter = new LivingAdapter());
        // A view that the pager recreates loads its list again, from page 1.
        if (!mIsFirstVisible) {
            curPage = 1;
            initdata();
        }
    }

    @Override
    public void initListener() {
        super.initListener();
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                curPage = 1;
                initdata();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                curPage++;
                initdata();
            }
        });
        livingAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // The same extras as LivingFragment's host start, with this room's id and
                // KEY_IS_CREATE false.
                ArrayList<String> roomList = new ArrayList<String>();
                // The room id of the tapped row becomes the list's only entry, so the position 0
                // passed below points at it.
                roomList.add(livingAdapter.getItem(position).getRoomId());
                Intent intent = new Intent(mActivity, LiveRoomActivity.class);
                intent.putExtra("KEY_ROOM_IDS", roomList);
                intent.putExtra("KEY_ROOM_POSITION", 0);
                intent.putExtra("KEY_IS_CREATE", false);
                startActivity(intent);
            }
        });
    }

    @Override
    public void onResult(int resultCode, Object data) {
        // Both indicators are stopped because a result does not say whether a refresh or a
        // load-more asked for it.
        smartRefreshLayout.finishLoadMore();
        smartRefreshLayout.finishRefresh();
        if (resultCode == 0) {
            // The cast relies on code 0 carrying a List<LivingBean>; the current page number goes
            // to the adapter along with the rows.
            livingAdapter.refreshDatas((List<LivingBean>) data, curPage);
            // The empty text follows the adapter's whole list, so an empty later page after filled
            // ones keeps it hidden.
            tvEmpty.setVisibility(livingAdapter.getData().size() == 0 ? View.VISIBLE : View.GONE);
        } else if (curPage > 1) {
            // Only a failure past page 1 steps the counter back; a failed refresh leaves it at 1.
            curPage--;
        }
    }

    @Override
    protected void onRetryBtnClick() {

    }

    @Override
    public ILivingListContract.Presenter createPresenter() {
        return new LivingListPresenter();
    }

    @Override
    public ILivingListContract.View createView() {
        return this;
    }

    @Override
    public int getLayoutId() {
        return R.layout.frag_living_list;
    }
}
