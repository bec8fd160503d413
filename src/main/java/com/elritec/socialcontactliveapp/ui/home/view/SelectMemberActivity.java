/*
 * Searches users page by page, lets the user tick members in SelectMemAdapter, asks the presenter
 * to create a room for the ticked ids and then starts a call in that room through RongYunHelp. The
 * search key and curPage are shared by search, pull-to-refresh and load-more, so every request
 * repeats the last searched key. Results come back through onResult by code: 0 is a page of users,
 * 1 is the created room and -2 is a failed page.
 */
package com.elritec.socialcontactliveapp.ui.home.view;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.minlu.toast.ToastUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.elritec.socialcontactliveapp.R;
import com.elritec.socialcontactliveapp.bean.Knowledge;
import com.elritec.socialcontactliveapp.bean.ShiPinRoom;
import com.elritec.socialcontactliveapp.help.RongYunHelp;
import com.elritec.socialcontactliveapp.ui.adapter.SelectMemAdapter;
import com.elritec.socialcontactliveapp.ui.home.contract.ISelectMemberContract;
import com.elritec.socialcontactliveapp.ui.home.presenter.SelectMemberPresenter;
import com.bradanix.gxqlibrary.mvp.BaseMvpActivity;
import com.bradanix.gxqlibrary.utils.EditTextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择成员: search users by key, pick at most two, make a room for them and start the video call.
 */
public class SelectMemberActivity extends BaseMvpActivity<ISelectMemberContract.View, ISelectMemberContract.Presenter> implements ISelectMemberContract.View {

    @BindView(R.id.et_s)
    EditText etS;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;

    private SelectMemAdapter selectMemAdapter;
    /**
     * Page last asked for, starting at 1; load-more raises it before the request and a -2 result
     * lowers it again, so 2 becomes 3 and a failed load returns it to 2.
     */
    private int curPage = 1;
    /**
     * Search key sent with every page request; it changes only when the search button is pressed,
     * so refresh and load-more keep the current filter.
     */
    private String key = "";
    /**
     * The members picked when the room was asked for; the call invites them once the room is made.
     */
    private ArrayList<String> pickedIds = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_member;
    }

    @Override
    public void initViews() {
        setTitle("选择成员");
        recyclerView.setAdapter(selectMemAdapter = new SelectMemAdapter());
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
        mPresenter.getMembers(key, curPage);
    }

    @Override
    public void onResult(int type, Object result) {
        // Every result, success or failure, closes the progress dialog and both refresh
        // indicators, so none of them keeps spinning.
        hideDialog();
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadMore();
        switch (type) {
            case 0:
                // The list and curPage go to the adapter together; the empty label is then set
                // from the adapter's total rows, not from this page alone.
                selectMemAdapter.refreshDatas((List<Knowledge.UserBean>) result, curPage);
                tvEmpty.setVisibility(selectMemAdapter.getData().size() == 0 ? View.VISIBLE : View.GONE);
                break;
            case 1:
                ShiPinRoom room = (ShiPinRoom) result;
                // The invitees are the ids saved when confirm was pressed, not the adapter's
                // current selection, so ticks changed while the room is being created do not alter
                // the call.
                RongYunHelp.getInstance().startCall(room.getId(), room.getName(), pickedIds);
                break;
            case -2:
                // A failed load-more: the next one asks for the same page again.
                if (curPage > 1) {
                    curPage--;
                }
                break;
        }
    }

    @OnClick({R.id.tv_search, R.id.tv_confirm})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_search:
                // A new search stores the key and starts over at page 1, so later load-mores page
                // through the new results.
                key = EditTextUtils.getText(etS);
                curPage = 1;
                initData();
                break;
            case R.id.tv_confirm:
                // With nothing ticked, no room is asked for and no dialog is shown.
                if (selectMemAdapter.getSelectCount() == 0) {
                    ToastUtils.show("请选择成员");
                    return;
                }
                // The ids are saved before the request so that case 1 can invite them; the
                // presenter is sent the adapter's other form of the same selection.
                pickedIds = selectMemAdapter.getSelectedUserIdArray();
                showDialog();
                mPresenter.createRoom(selectMemAdapter.getSelectedUserIds());
                break;
        }
    }

    @Override
    public ISelectMemberContract.Presenter createPresenter() {
        return new SelectMemberPresenter();
    }

    @Override
    public ISelectMemberContract.View createView() {
        return this;
    }
}
