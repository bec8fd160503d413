/*
 * Shows a paged, pull-to-refresh list of UserInfo rows fetched by the presenter and opens a member
 * popup for a tapped row. curPage is the shared state: initdata requests it, refresh resets it to
 * 1, load-more raises it, and onResult lowers it again on code -1. For code 0, onResult hands the
 * list and the page number to the adapter and then toggles the empty-state text.
 */
package com.elritec.socialcontactliveapp.ui.living.view;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.lxj.xpopup.XPopup;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.elritec.socialcontactliveapp.R;
import com.elritec.socialcontactliveapp.ui.adapter.MyJoinGroupAdapter;
import com.elritec.socialcontactliveapp.ui.dialog.GroupMemberPopup;
import com.elritec.socialcontactliveapp.ui.living.contract.IMyJoinGroupContract;
import com.elritec.socialcontactliveapp.ui.living.presenter.MyJoinGroupPresenter;
import com.bradanix.gxqlibrary.http.UserInfo;
import com.bradanix.gxqlibrary.mvp.BaseMvpFragment;

import java.util.List;

public class MyJoinGroupFragment extends BaseMvpFragment<IMyJoinGroupContract.View, IMyJoinGroupContract.Presenter> implements IMyJoinGroupContract.View {
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    private MyJoinGroupAdapter myJoinGroupAdapter;

    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    /**
     * A page index that starts at 1 and is sent with every request; onResult also passes it to
     * refreshDatas together with the returned list.
     */
    private int curPage=1;

    @Override
    public void initdata() {
        mPresenter.getData(curPage);
    }

    @Override
    public void initViews(View view, ViewGroup container, Bundle savedInstanceState) {
        // initListener dereferences myJoinGroupAdapter, so it needs this method to have run before
        // it.
        recyclerView.setAdapter(myJoinGroupAdapter = new MyJoinGroupAdapter());
    }

    @Override
    public void initListener() {
        super.initListener();
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Reset before initdata, which always requests curPage, so a refresh reloads page
                // 1.
                curPage = 1;
                initdata();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Advanced before the request, so after pages 1 and 2 this asks for 3; onResult
                // moves it back when the request fails.
                curPage++;
                initdata();
            }
        });

        myJoinGroupAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // The row at position supplies the popup title from its username, together with
                // that row's number and id.
                new XPopup.Builder(mActivity).moveUpToKeyboard(false)
                        .enableDrag(true).isDestroyOnDismiss(true).asCustom(new GroupMemberPopup(mActivity,0,myJoinGroupAdapter.getItem(position).getUsername()+"的学员团",
                                myJoinGroupAdapter.getItem(position).getNumber(),"",myJoinGroupAdapter.getItem(position).getId())).show();
            }
        });
    }

    @Override
    public void onResult(int resultCode, Object data) {
        // Both finish calls run for every result code, so whichever gesture started the request
        // has its indicator stopped.
        smartRefreshLayout.finishLoadMore();
        smartRefreshLayout.finishRefresh();
        switch (resultCode){
            case 0:
                myJoinGroupAdapter.refreshDatas((List<UserInfo>) data,curPage);
                // The empty text follows the adapter's whole data set after refreshDatas, not just
                // the size of this page.
                tvEmpty.setVisibility(myJoinGroupAdapter.getData().size()==0?View.VISIBLE:View.GONE);
                break;
            case -1:
                // A failed load-more: the next one asks for the same page again.
                if (curPage > 1) {
                    // The guard keeps a failed first-page load at page 1 rather than letting
                    // curPage drop to 0.
                    curPage--;
                }
                break;
        }
    }

    @Override
    protected void onRetryBtnClick() {

    }

    @Override
    public IMyJoinGroupContract.Presenter createPresenter() {
        return new MyJoinGroupPresenter();
    }

    @Override
    public IMyJoinGroupContract.View createView() {
        return this;
    }

    @Override
    public int getLayoutId() {
        return R.layout.frag_my_join_group;
    }
}
