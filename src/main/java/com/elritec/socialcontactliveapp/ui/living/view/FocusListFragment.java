/*
 * Lists followed hosts in pages and removes a host when its row asks to unfollow. The adapter's
 * button posts OnCancelFocus on EventBus; this fragment receives it, asks the presenter to cancel,
 * and on success code 1 deletes the matching row. Pages come from getData with curPage, which
 * refresh resets and load-more raises; every result stops both refresh animations and resets the
 * empty label.
 */
package com.elritec.socialcontactliveapp.ui.living.view;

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
import com.elritec.socialcontactliveapp.bean.EventManager;
import com.elritec.socialcontactliveapp.bean.Focus;
import com.elritec.socialcontactliveapp.ui.adapter.FocusAdapter;
import com.elritec.socialcontactliveapp.ui.living.contract.IFocusListContract;
import com.elritec.socialcontactliveapp.ui.living.presenter.FocusListPresenter;
import com.bradanix.gxqlibrary.mvp.BaseMvpFragment;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 关注: the hosts I follow, paged; a row's follow button unfollows and drops the row.
 */
public class FocusListFragment extends BaseMvpFragment<IFocusListContract.View, IFocusListContract.Presenter> implements IFocusListContract.View {
    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;

    private FocusAdapter focusAdapter;
    /**
     * Last page asked for, starting at 1; the -2 branch never lowers it below 1.
     */
    private int curPage = 1;

    /**
     * Posted by FocusAdapter's follow button with the row's id.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnCancelFocus(EventManager.OnCancelFocus onCancelFocus) {
        // Runs on the main thread; the row stays until the presenter confirms with code 1, so a
        // failed unfollow (-1) leaves the list unchanged.
        mPresenter.cancelFocus(onCancelFocus.id);
    }

    @Override
    public boolean getRegisterEventBus() {
        // True marks this fragment as an EventBus subscriber; it has one @Subscribe method,
        // OnCancelFocus.
        return true;
    }

    @Override
    public void initdata() {
        // Loads whatever page curPage holds, so callers set curPage first.
        mPresenter.getData(curPage);
    }

    @Override
    public void initViews(View view, ViewGroup container, Bundle savedInstanceState) {
        recyclerView.setAdapter(focusAdapter = new FocusAdapter());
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
    }

    @Override
    public void onResult(int resultCode, Object data) {
        // Both indicators stop on every code, including -1, which the switch does not handle, so
        // none keeps spinning.
        smartRefreshLayout.finishLoadMore();
        smartRefreshLayout.finishRefresh();
        switch (resultCode) {
            case 0:
                // The page list goes to the adapter with curPage; the empty label is updated after
                // the switch.
                focusAdapter.refreshDatas((List<Focus>) data, curPage);
                break;
            case 1:
                // data is the id of the unfollowed host.
                for (int i = 0; i < focusAdapter.getData().size(); i++) {
                    // Only the first row with that id is removed; if none matches, for example
                    // after a refresh already dropped it, the list is left as it is.
                    if (focusAdapter.getItem(i).getId().equals(data)) {
                        focusAdapter.removeAt(i);
                        break;
                    }
                }
                break;
            case -2:
                // A failed load-more: the next one asks for the same page again.
                if (curPage > 1) {
                    curPage--;
                }
                break;
        }
        // Runs after every code, so removing the last row shows the empty label at once.
        tvEmpty.setVisibility(focusAdapter.getData().size() == 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onRetryBtnClick() {

    }

    @Override
    public IFocusListContract.Presenter createPresenter() {
        return new FocusListPresenter();
    }

    @Override
    public IFocusListContract.View createView() {
        return this;
    }

    @Override
    public int getLayoutId() {
        return R.layout.frag_focus_list;
    }
}
