/*
 * Shows a paged, pull-to-refresh list of ads and opens the detail screen for a tapped row.
 * initData asks the presenter for the page held in curPage, and the presenter answers through
 * onResult, which stops the refresh or load-more animation and hands the list and page number to
 * the adapter. Pull-to-refresh and load-more only change curPage and call initData again.
 * initListener dereferences advAdapter, so initViews must run before it.
 */
package com.elritec.socialcontactliveapp.ui.adv.view;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.elritec.socialcontactliveapp.R;
import com.elritec.socialcontactliveapp.bean.Adv;
import com.elritec.socialcontactliveapp.ui.adapter.AdvAdapter;
import com.elritec.socialcontactliveapp.ui.adv.contract.IZiZhuAdvContract;
import com.elritec.socialcontactliveapp.ui.adv.presenter.ZiZhuAdvPresenter;
import com.bradanix.gxqlibrary.mvp.BaseMvpActivity;

import java.util.List;

public class ZiZhuAdvActivity extends BaseMvpActivity<IZiZhuAdvContract.View, IZiZhuAdvContract.Presenter> implements IZiZhuAdvContract.View {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;

    /**
     * Page number sent to the presenter. It starts at 1, is reset to 1 on pull-to-refresh and goes
     * up by one on each load-more, and back by one when that load-more fails.
     */
    private int curPage = 1;
    private AdvAdapter advAdapter;

    @Override
    public void initViews() {
        setTitle("自主广告");
        // The adapter is created here and kept in a field because initListener attaches its item
        // click listener to this same instance.
        recyclerView.setAdapter(advAdapter = new AdvAdapter(0));
    }

    @Override
    public void initData() {
        super.initData();
        // Both refresh and load-more call this method, so each request is for whatever curPage
        // holds at that moment.
        mPresenter.getData(curPage);
    }

    @Override
    public void initListener() {
        super.initListener();
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Example: after page 2 has loaded, this asks for page 3, and if that request
                // fails onResult steps curPage back to 2.
                curPage++;
                initData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                curPage = 1;
                initData();
            }
        });
        advAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                Intent intent = new Intent(mActivity, AdvDetailActivity.class);
                // The clicked row's Adv supplies the id, which the detail screen reads from the
                // extra named "id".
                intent.putExtra("id", advAdapter.getItem(position).getId());
                startActivity(intent);
            }
        });
    }

    @Override
    public void onResult(int code, Object result) {
        // Both are finished because this one callback answers a refresh as well as a load-more.
        smartRefreshLayout.finishLoadMore();
        smartRefreshLayout.finishRefresh();
        // Only result code 0 touches the list. Another code is a failed page: a failed load-more
        // steps the page back, so the next one asks for it again.
        if (code == 0) {
            // The result is cast without a check, so the presenter must deliver a List<Adv>
            // whenever the code is 0. The adapter gets the page number along with the rows.
            advAdapter.refreshDatas((List<Adv>) result, curPage);
            // The empty text shows only when the adapter holds no rows after this update.
            tvEmpty.setVisibility(advAdapter.getData().size() == 0 ? View.VISIBLE : View.GONE);
        } else if (curPage > 1) {
            // The curPage > 1 guard keeps a failed first page or refresh at page 1, so the page
            // never drops to 0.
            curPage--;
        }
    }

    @Override
    public IZiZhuAdvContract.Presenter createPresenter() {
        return new ZiZhuAdvPresenter();
    }

    @Override
    public IZiZhuAdvContract.View createView() {
        return this;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_zi_zhu_adv;
    }
}
