/*
 * Lists system notices in pages from the presenter; pull-to-refresh goes back to page 1 and
 * load-more asks for the next page, both through initData and the shared curPage. onResult
 * receives 0 with a page of SysMsg and treats any other code as a failure.
 */
package com.elritec.socialcontactliveapp.ui.home.view;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.elritec.socialcontactliveapp.R;
import com.elritec.socialcontactliveapp.bean.SysMsg;
import com.elritec.socialcontactliveapp.ui.adapter.SysAdapter;
import com.elritec.socialcontactliveapp.ui.home.contract.ISystemNotifyContract;
import com.elritec.socialcontactliveapp.ui.home.presenter.SystemNotifyPresenter;
import com.bradanix.gxqlibrary.mvp.BaseMvpActivity;

import java.util.List;

/**
 * 系统通知: the system notices, page by page.
 */
public class SystemNotifyActivity extends BaseMvpActivity<ISystemNotifyContract.View, ISystemNotifyContract.Presenter> implements ISystemNotifyContract.View {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;

    private SysAdapter sysAdapter;
    /**
     * Page of the last request, starting at 1; it is raised before a load-more request and lowered
     * again if that request fails.
     */
    private int curPage = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_system_notify;
    }

    @Override
    public void initViews() {
        setTitle("系统通知");
        recyclerView.setAdapter(sysAdapter = new SysAdapter());
    }

    @Override
    public void initListener() {
        super.initListener();
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                curPage++;
                initData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                curPage = 1;
                initData();
            }
        });
    }

    @Override
    public void initData() {
        super.initData();
        mPresenter.getSysMsgs(curPage);
    }

    @Override
    public void onResult(int type, Object result) {
        // Both indicators are stopped on every result, so neither keeps spinning after an error.
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadMore();
        if (type == 0) {
            // The list and curPage go to the adapter together, then the empty label follows the
            // adapter's total rows.
            sysAdapter.refreshDatas((List<SysMsg>) result, curPage);
            tvEmpty.setVisibility(sysAdapter.getData().size() == 0 ? View.VISIBLE : View.GONE);
        } else if (curPage > 1) {
            // Any non-zero code counts as a failure here: a failed load-more from page 2 to 3 sets
            // curPage back to 2, while a failed page 1 stays at 1.
            curPage--;
        }
    }

    @Override
    public ISystemNotifyContract.Presenter createPresenter() {
        return new SystemNotifyPresenter();
    }

    @Override
    public ISystemNotifyContract.View createView() {
        return this;
    }
}
