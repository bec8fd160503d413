/*
 * Shows knowledge entries from the presenter in a pull-to-refresh list, filtered by the search
 * text, a chosen industry (category_id) and a type toggle, and opens detail or posting screens.
 * Each new query sets curPage to 1 and calls mPresenter.getData with the same four arguments,
 * while load-more moves to the next page. Results come back through onResult, sorted by an action
 * code: 0 for industries, 1 for a page of entries and -2 for a failed load. The industry list is
 * fetched alongside the first page in initdata and must have arrived before the industry picker
 * will open.
 */
package com.elritec.socialcontactliveapp.ui.knowledge.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.elritec.socialcontactliveapp.R;
import com.elritec.socialcontactliveapp.bean.Industry;
import com.elritec.socialcontactliveapp.bean.Knowledge;
import com.elritec.socialcontactliveapp.ui.adapter.KnowledgeAdapter;
import com.elritec.socialcontactliveapp.ui.dialog.SelectHYDialog;
import com.elritec.socialcontactliveapp.ui.dialog.SelectKnTypeDialog;
import com.elritec.socialcontactliveapp.ui.knowledge.contract.IKnowledgeContract;
import com.elritec.socialcontactliveapp.ui.knowledge.presenter.KnowledgePresenter;
import com.bradanix.gxqlibrary.mvp.BaseMvpFragment;
import com.bradanix.gxqlibrary.utils.EditTextUtils;

import java.util.List;

public class KnowledgeFragment extends BaseMvpFragment<IKnowledgeContract.View, IKnowledgeContract.Presenter> implements IKnowledgeContract.View {
    @BindView(R.id.et_s)
    EditText etS;
    @BindView(R.id.img_send)
    ImageView imgSend;
    @BindView(R.id.tv_hangye)
    TextView tvHangye;
    @BindView(R.id.tv_s_v)
    TextView tvSV;
    @BindView(R.id.tv_s_p)
    TextView tvSP;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    /**
     * Starts at 1. Load-more increments it before fetching (a failed one takes it back), and every
     * new query sets it back to 1.
     */
    private int curPage = 1;
    /**
     * Created in initViews, while initListener calls setOnItemClickListener on it, so initListener
     * relies on initViews having run first.
     */
    private KnowledgeAdapter knowledgeAdapter;
    /**
     * Stored by onResult for action 0 and null until then, which keeps the industry picker from
     * opening.
     */
    private List<Industry> industries;
    /**
     * Id of the chosen sub-industry, sent with every getData call; it stays 0 until one is picked.
     */
    private int category_id;

    @Override
    public void initViews(View view, ViewGroup container, Bundle savedInstanceState) {
        // Runs before any click so the toggle highlight matches the default type 0, with tvSP
        // selected.
        changeStatus();
        recyclerView.setAdapter(knowledgeAdapter = new KnowledgeAdapter());
        // Page 1 is loaded here only when mIsFirstVisible is false; onResume applies the same
        // check.
        if (!mIsFirstVisible) {
            curPage = 1;
            initdata();
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // When the check passes, each resume, including a return from the detail or posting
        // screen, restarts the list at page 1.
        if (!mIsFirstVisible) {
            curPage = 1;
            initdata();
        }
    }

    @Override
    public void initdata() {
        // The industry list is requested on every call, so each reload fetches it again along with
        // page 1.
        mPresenter.getIndustry();
        mPresenter.getData(curPage, EditTextUtils.getText(etS), category_id, type);
    }

    @Override
    public void initListener() {
        super.initListener();
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is raised before the request. Example: with page 3 shown, load-more
                // asks for page 4, and a failure reported as action -2 puts curPage back to 3.
                curPage++;
                mPresenter.getData(curPage, EditTextUtils.getText(etS), category_id, type);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                curPage = 1;
                mPresenter.getData(curPage, EditTextUtils.getText(etS), category_id, type);
            }
        });
        etS.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Only the keyboard's search action starts a query; returning false for other
                // actions leaves them to default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    curPage = 1;
                    mPresenter.getData(curPage, EditTextUtils.getText(etS), category_id, type);
                    return true;
                }
                return false;
            }
        });
        knowledgeAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                Intent intent = new Intent(mActivity, KnowledgeDetailActivity.class);
                // The detail screen receives only the entry's id, under the key "id".
                intent.putExtra("id", knowledgeAdapter.getItem(position).getId());
                startActivity(intent);
            }
        });
    }

    @Override
    public void onResult(int action, Object result) {
        // Both finish calls run for every action, even the industry result, so whichever indicator
        // is spinning stops on any reply.
        smartRefreshLayout.finishLoadMore();
        smartRefreshLayout.finishRefresh();
        switch (action) {
            case 0:

                // The presenter must deliver a List<Industry> for action 0; the cast is unchecked.
                industries = (List<Industry>) result;
                break;
            case 1:
                // The current page is passed along with the batch, and the empty view is then
                // judged from the adapter's whole data rather than from this batch alone.
                knowledgeAdapter.refreshDatas((List<Knowledge>) result, curPage);
                tvEmpty.setVisibility(knowledgeAdapter.getData().size() == 0 ? View.VISIBLE : View.GONE);
                break;
            case -2:
                // A failed load-more: the next one asks for the same page again.
                if (curPage > 1) {
                    curPage--;
                }
                break;
        }
    }

    @Override
    public IKnowledgeContract.Presenter createPresenter() {
        return new KnowledgePresenter();
    }

    @Override
    public IKnowledgeContract.View createView() {
        return this;
    }

    @Override
    public int getLayoutId() {
        return R.layout.frag_knowledge;
    }

    @Override
    protected void onRetryBtnClick() {

    }

    /**
     * Type filter sent with every query: tv_s_p sets 0 and tv_s_v sets 1, and it starts at 0.
     */
    private int type;

    @OnClick({R.id.img_send, R.id.tv_hangye, R.id.tv_s_v, R.id.tv_s_p})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_send:
                // The callback's parameter type shadows the field, so the chosen type only goes to
                // SendKnowledgeActivity and the list filter stays as it was.
                SelectKnTypeDialog.with(mActivity)
                        .setOnClickListener(new SelectKnTypeDialog.OnClickListener() {
                            @Override
                            public void onClick(int type) {
                                Intent intent = new Intent(mActivity, SendKnowledgeActivity.class);
                                intent.putExtra("type", type);
                                startActivity(intent);
                            }
                        }).show();
                break;
            case R.id.tv_hangye:
                // Does nothing until onResult has stored a non-empty industry list.
                if (industries == null || industries.size() == 0)
                    return;
                SelectHYDialog.with(mActivity, industries)
                        .setOnClickListener(new SelectHYDialog.OnClickListener() {
                            @Override
                            public void onClick(Industry category, Industry sub) {
                                // The sub-industry's id becomes the filter and its name the label,
                                // then a new query starts from page 1.
                                category_id = sub.getId();
                                tvHangye.setText(sub.getName());
                                curPage = 1;
                                mPresenter.getData(curPage, EditTextUtils.getText(etS), category_id, type);
                            }
                        }).show();
                break;
            case R.id.tv_s_v:
                // Switching type restyles the toggles and then restarts from page 1 with the new
                // filter; the tv_s_p case below does the same with 0.
                type = 1;
                changeStatus();
                curPage = 1;
                mPresenter.getData(curPage, EditTextUtils.getText(etS), category_id, type);
                break;
            case R.id.tv_s_p:
                type = 0;
                changeStatus();
                curPage = 1;
                mPresenter.getData(curPage, EditTextUtils.getText(etS), category_id, type);
                break;
        }

    }

    private void changeStatus() {
        // Any type other than 0 highlights tvSV.
        if (type == 0) {
            tvSP.setSelected(true);
            tvSV.setSelected(false);
        } else {
            tvSP.setSelected(false);
            tvSV.setSelected(true);
        }
    }
}
