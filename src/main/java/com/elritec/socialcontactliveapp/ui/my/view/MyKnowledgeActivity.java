/*
 * Shows a paged list of knowledge posts with pull-to-refresh and load-more. Both gestures set
 * curPage and call initData, which asks the presenter for that page. The presenter answers through
 * onResult with a type code: 0 carries a page of posts, 1 carries the id of a deleted post, and -2
 * comes after a failure. A tap opens the detail screen for the post's id, and a long press asks
 * the presenter to delete it. Each answer closes the progress dialog and both refresh indicators
 * before the list is updated.
 */
package com.elritec.socialcontactliveapp.ui.my.view;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnItemLongClickListener;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.minlu.toast.ToastUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.elritec.socialcontactliveapp.R;
import com.elritec.socialcontactliveapp.bean.Knowledge;
import com.elritec.socialcontactliveapp.ui.adapter.KnowledgeAdapter;
import com.elritec.socialcontactliveapp.ui.knowledge.view.KnowledgeDetailActivity;
import com.elritec.socialcontactliveapp.ui.my.contract.IMyKnowledgeContract;
import com.elritec.socialcontactliveapp.ui.my.presenter.MyKnowledgePresenter;
import com.bradanix.gxqlibrary.mvp.BaseMvpActivity;

import java.util.Iterator;
import java.util.List;

/**
 * 我的知识: my own posts; tap opens one, long press deletes it after a confirm.
 */
public class MyKnowledgeActivity extends BaseMvpActivity<IMyKnowledgeContract.View, IMyKnowledgeContract.Presenter> implements IMyKnowledgeContract.View {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;

    private KnowledgeAdapter knowledgeAdapter;
    /**
     * Page to request next, counted from 1: a refresh resets it and a load-more raises it before
     * asking, so onResult can pass the same number to the adapter.
     */
    private int curPage = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_knowledge;
    }

    @Override
    public void initViews() {
        setTitle("我的知识");
        // knowledgeAdapter is created here and used by initListener and onResult, so it must exist
        // before either runs.
        recyclerView.setAdapter(knowledgeAdapter = new KnowledgeAdapter());
    }

    @Override
    public void initListener() {
        super.initListener();
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Raised before the request; if that request fails, the -2 branch of onResult
                // lowers it back.
                curPage++;
                initData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Back to the first page; onResult hands curPage to the adapter together with the
                // posts.
                curPage = 1;
                initData();
            }
        });
        knowledgeAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                Intent intent = new Intent(mActivity, KnowledgeDetailActivity.class);
                // The post's id is passed under the "id" extra.
                intent.putExtra("id", knowledgeAdapter.getItem(position).getId());
                startActivity(intent);
            }
        });
        knowledgeAdapter.setOnItemLongClickListener(new OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Read now, so the confirm deletes the post that was pressed even if the list
                // changes before the user answers.
                final String id = knowledgeAdapter.getItem(position).getId();
                new XPopup.Builder(mActivity)
                        .isDestroyOnDismiss(true)
                        .asConfirm("", "确定删除吗？", "取消", "确定", new OnConfirmListener() {
                            @Override
                            public void onConfirm() {
                                // The progress dialog opened here is closed by hideDialog at the
                                // top of onResult.
                                showDialog();
                                mPresenter.delete(id);
                            }
                        }, null, false, R.layout.dialog_confirm)
                        .show();
                // True marks the long press as handled.
                return true;
            }
        });
    }

    @Override
    public void initData() {
        super.initData();
        // Requests the page in curPage; the answer arrives in onResult.
        mPresenter.getData(curPage);
    }

    @Override
    public void onResult(int type, Object result) {
        // Runs for every type, failures included, so no dialog or refresh animation is left
        // running.
        hideDialog();
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadMore();
        switch (type) {
            case 0:
                // The unchecked cast relies on the presenter sending a List<Knowledge> with type
                // 0.
                knowledgeAdapter.refreshDatas((List<Knowledge>) result, curPage);
                break;
            case 1:
                ToastUtils.show("删除成功");
                // Removes through the iterator so the list can shrink while it is walked; every
                // entry with the deleted id goes, e.g. ids [a, b, a] minus a leaves [b].
                for (Iterator<Knowledge> it = knowledgeAdapter.getData().iterator(); it.hasNext(); ) {
                    if (TextUtils.equals(it.next().getId(), (String) result)) {
                        it.remove();
                    }
                }
                // A full refresh, since the positions of the removed rows are not kept.
                knowledgeAdapter.notifyDataSetChanged();
                break;
            case -2:
                // A failed load-more: the next one asks for the same page again.
                if (curPage > 1) {
                    curPage--;
                }
                break;
        }
        // Checked after every type, so deleting the last post shows the empty text: one post,
        // deleted, size 0, VISIBLE.
        tvEmpty.setVisibility(knowledgeAdapter.getData().size() == 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public IMyKnowledgeContract.Presenter createPresenter() {
        // The base class pairs this presenter with the view returned by createView.
        return new MyKnowledgePresenter();
    }

    @Override
    public IMyKnowledgeContract.View createView() {
        return this;
    }
}
