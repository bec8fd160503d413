/*
 * Lists the user's transaction records page by page, with pull-to-refresh and load more. Both
 * gestures change curPage and call initdata, which asks the presenter for that page. The reply
 * arrives in onResult, which stops both indicators, hands the page to the adapter and shows the
 * empty notice when the adapter holds no rows.
 */
package com.elritec.socialcontactliveapp.ui.my.view;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.elritec.socialcontactliveapp.R;
import com.elritec.socialcontactliveapp.ui.adapter.DealRecordAdapter;
import com.elritec.socialcontactliveapp.ui.my.contract.IDealRecordContract;
import com.elritec.socialcontactliveapp.ui.my.presenter.DealRecordPresenter;
import com.bradanix.gxqlibrary.mvp.BaseMvpFragment;

import java.util.List;

/**
 * 交易记录
 */
public class DealRecordFragment extends BaseMvpFragment<IDealRecordContract.View, IDealRecordContract.Presenter> implements IDealRecordContract.View {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;

    /**
     * Receives each page, together with its page number, through refreshDatas.
     */
    private DealRecordAdapter dealRecordAdapter;

    /**
     * Pages start at 1. Refresh resets the page to 1 and load more adds one, taken back when that
     * page fails.
     */
    private int curPage = 1;

    @Override
    protected void onRetryBtnClick() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.frag_deal_record;
    }

    @Override
    public void initViews(View rootView, ViewGroup container, Bundle savedInstanceState) {
        recyclerView.setAdapter(dealRecordAdapter = new DealRecordAdapter());
    }

    @Override
    public void initListener() {
        super.initListener();
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Asks for the next page, e.g. from page 2 to 3; onResult steps back if that page
                // fails.
                curPage++;
                initdata();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh always starts again at page 1.
                curPage = 1;
                initdata();
            }
        });
    }

    @Override
    public void initdata() {

        // Sends only the request for curPage; the answer comes back in onResult.
        mPresenter.getDealRecords(curPage);
    }

    @Override
    public IDealRecordContract.Presenter createPresenter() {
        return new DealRecordPresenter();
    }

    @Override
    public IDealRecordContract.View createView() {
        return this;
    }

    @Override
    public void onResult(int type, Object obj) {
        // Both indicators are stopped because this method doesn't know which gesture, if any,
        // started the request.
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadMore();
        // Only result 0 touches the list. Another type is a failed page: a failed load more steps
        // the page back, so the next one asks for it again.
        if (type == 0) {
            dealRecordAdapter.refreshDatas((List) obj, curPage);
            // Checked against the adapter's data after the update, so the notice depends on every
            // row the adapter holds.
            tvEmpty.setVisibility(dealRecordAdapter.getData().size() == 0 ? View.VISIBLE : View.GONE);
        } else if (curPage > 1) {
            curPage--;
        }
    }
}
