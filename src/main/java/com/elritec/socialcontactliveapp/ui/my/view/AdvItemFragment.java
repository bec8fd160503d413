/*
 * Lists one type of the user's adverts, paged through the presenter, and lets the user open or
 * delete them. The type comes from the arguments set by newInstance; initViews reads it and builds
 * the adapter with it, and it then goes with every presenter call and to the detail screen.
 * curPage works as in the other paged lists: a refresh resets it to 1, a load-more adds 1, and a
 * failed page steps it back. A delete runs from long press to confirm to presenter, and its
 * success lands in onResult, which removes the advert held in deleting.
 */
package com.elritec.socialcontactliveapp.ui.my.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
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
import com.elritec.socialcontactliveapp.bean.Adv;
import com.elritec.socialcontactliveapp.ui.adapter.AdvAdapter;
import com.elritec.socialcontactliveapp.ui.adv.view.AdvDetailActivity;
import com.elritec.socialcontactliveapp.ui.my.contract.IAdvItemContract;
import com.elritec.socialcontactliveapp.ui.my.presenter.AdvItemPresenter;
import com.bradanix.gxqlibrary.mvp.BaseMvpFragment;

import java.util.List;

/**
 * 我的广告 of one type (0 自主, 1 固定): tap opens the advert, long press deletes it after a confirm.
 */
public class AdvItemFragment extends BaseMvpFragment<IAdvItemContract.View, IAdvItemContract.Presenter> implements IAdvItemContract.View {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;

    private AdvAdapter advAdapter;
    /**
     * Read in initViews; before that it holds 0.
     */
    private int type;
    private int curPage = 1;
    /**
     * The advert whose delete request is under way; it leaves the list when the server confirms.
     */
    private Adv deleting;

    /**
     * Build instances through this method, because initViews reads the type from the arguments
     * bundle and fails when there is none.
     */
    public static Fragment newInstance(int type) {
        AdvItemFragment fragment = new AdvItemFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.frag_adv_item;
    }

    @Override
    public void initViews(View rootView, ViewGroup container, Bundle savedInstanceState) {
        type = getArguments().getInt("type");
        recyclerView.setAdapter(advAdapter = new AdvAdapter(type));
    }

    @Override
    public void initListener() {
        super.initListener();
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                curPage++;
                initdata();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                curPage = 1;
                initdata();
            }
        });
        advAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                Intent intent = new Intent(mActivity, AdvDetailActivity.class);
                intent.putExtra("id", advAdapter.getItem(position).getId());
                intent.putExtra("type", type);
                startActivity(intent);
            }
        });
        advAdapter.setOnItemLongClickListener(new OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // The advert itself is captured, not its position, so the later removal finds the
                // right item even if the list changed while the dialog was open.
                final Adv adv = advAdapter.getItem(position);
                // The popup is destroyed when dismissed, has no cancel callback, keeps its cancel
                // button, and uses the dialog_confirm layout.
                new XPopup.Builder(mActivity)
                        .isDestroyOnDismiss(true)
                        .asConfirm("", "确定删除该广告吗？", "取消", "确定", new OnConfirmListener() {
                            @Override
                            public void onConfirm() {
                                // Stored before the request so that onResult knows which advert to
                                // drop; the progress dialog shown next is closed in onResult.
                                deleting = adv;
                                showDialog();
                                mPresenter.delete(type, adv.getId());
                            }
                        }, null, false, R.layout.dialog_confirm)
                        .show();
                // Returning true consumes the long press, so no item click follows it.
                return true;
            }
        });
    }

    @Override
    public void initdata() {
        mPresenter.getData(type, curPage);
    }

    @Override
    public void onResult(int flag, Object result) {
        // Every result closes the progress dialog, whatever its code.
        hideDialog();
        // Both indicators stop, because a result does not say which gesture asked for it.
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadMore();
        switch (flag) {
            case 0:
                advAdapter.refreshDatas((List<Adv>) result, curPage);
                break;
            case 1:
                ToastUtils.show("删除成功");
                // List.remove(Object) drops the first element equal to deleting, and
                // notifyDataSetChanged then redraws the whole list.
                advAdapter.getData().remove(deleting);
                advAdapter.notifyDataSetChanged();
                break;
            case -2:
                // A failed load-more: the next one asks for the same page again.
                if (curPage > 1) {
                    curPage--;
                }
                break;
        }
        // Codes other than 0, 1 and -2 leave the list as it is; the empty text is still updated
        // after every result, so deleting the last advert shows it.
        tvEmpty.setVisibility(advAdapter.getData().size() == 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onRetryBtnClick() {

    }

    @Override
    public IAdvItemContract.Presenter createPresenter() {
        return new AdvItemPresenter();
    }

    @Override
    public IAdvItemContract.View createView() {
        return this;
    }
}
