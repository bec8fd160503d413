/*
 * Profile screen for the user whose id arrives in the userId extra, with a paged list of that
 * user's knowledge items. initData asks the presenter for the profile and for the page in curPage.
 * Both answers come back through onResult: flag 0 stores the profile and draws it with setView,
 * flag 1 feeds the adapter and the empty label, and flag -2 steps the page back. Pull-to-refresh
 * and load-more both rerun initData, so the profile is fetched again with every page. Item taps
 * open a detail screen by id, and tv_siliao opens a chat with the same user.
 */
package com.elritec.socialcontactliveapp.ui.home.view;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.elritec.socialcontactliveapp.R;
import com.elritec.socialcontactliveapp.bean.Knowledge;
import com.elritec.socialcontactliveapp.help.RongYunHelp;
import com.elritec.socialcontactliveapp.ui.adapter.KnowledgeAdapter;
import com.elritec.socialcontactliveapp.ui.home.contract.IPersonalContract;
import com.elritec.socialcontactliveapp.ui.home.presenter.PersonalPresenter;
import com.elritec.socialcontactliveapp.ui.knowledge.view.KnowledgeDetailActivity;
import com.bradanix.gxqlibrary.http.UserInfo;
import com.bradanix.gxqlibrary.img.GlideEngine;
import com.bradanix.gxqlibrary.mvp.BaseMvpActivity;

import java.util.List;

public class PersonalActivity extends BaseMvpActivity<IPersonalContract.View, IPersonalContract.Presenter> implements IPersonalContract.View {


    @BindView(R.id.img_top)
    ImageView imgTop;
    @BindView(R.id.tv_nickname)
    TextView tvNickname;
    @BindView(R.id.tv_p)
    TextView tvP;
    @BindView(R.id.tv_hy)
    TextView tvHy;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.img_head)
    RoundedImageView imgHead;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    @BindView(R.id.img_sex)
    ImageView imgSex;

    /**
     * Replaced in initViews by the extra, which is null if the intent has no userId; this value
     * goes to every request and to openChat.
     */
    private String userId = "";
    private UserInfo userInfo;
    /**
     * Created in initViews; initListener dereferences it, so initListener must run after
     * initViews.
     */
    private KnowledgeAdapter knowledgeAdapter;
    private int curPage = 1;


    @Override
    public IPersonalContract.View createView() {
        return this;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_personal;
    }

    @Override
    public void initViews() {

        if (getIntent() != null) {
            userId = getIntent().getStringExtra("userId");
        }
        recyclerView.setAdapter(knowledgeAdapter = new KnowledgeAdapter());
    }

    private void setView() {
        // Nothing is drawn until a profile has arrived in onResult.
        if (userInfo == null) return;
        // The same head image fills both the top image and the round head view, through two
        // different GlideEngine loaders.
        GlideEngine.createGlideEngine().loadGsMoHu(mActivity, userInfo.getHeadimg(), imgTop);
        GlideEngine.createGlideEngine().loadImageHead(mActivity, userInfo.getHeadimg(), imgHead);
        tvNickname.setText(userInfo.getUsername());
        // Type 2 hides the sex icon; otherwise the icon is shown, and it is selected only for
        // gender 1.
        imgSex.setVisibility(userInfo.getType()==2?View.GONE:View.VISIBLE);
        imgSex.setSelected(userInfo.getGender() == 1);
        tvP.setText(userInfo.getPhone());
        tvHy.setText(userInfo.getCategoryname());
        tvAddress.setText(userInfo.getAddress());
        // The address row collapses when the address is empty or null.
        tvAddress.setVisibility(!TextUtils.isEmpty(userInfo.getAddress()) ? View.VISIBLE : View.GONE);
    }

    @Override
    public void initData() {
        super.initData();

        // Refresh and load-more both come through here, so each page request also fetches the
        // profile again.
        mPresenter.getPerinfo(userId);

        mPresenter.getKnowledge(userId, curPage);
    }

    @Override
    public void initListener() {
        super.initListener();

        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // For example, after page 1 a load-more asks for page 2, and a refresh goes back
                // to 1.
                curPage++;
                initData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                curPage = 1;
                initData();
            }
        });

        knowledgeAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int position) {
                Intent intent = new Intent(mActivity, KnowledgeDetailActivity.class);
                // Passes the tapped item's id under the "id" extra.
                intent.putExtra("id", knowledgeAdapter.getItem(position).getId());
                startActivity(intent);
            }
        });
    }


    @Override
    public void onResult(int flag, Object result) {
        // Both indicators stop on any reply, so the profile reply can end a refresh before the
        // list arrives.
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadMore();

        switch (flag) {
            case 0:
                userInfo = (UserInfo) result;
                setView();
                break;

            case 1:
                List<Knowledge> knowledgeList = (List<Knowledge>) result;
                // The adapter gets the page number with the list; the empty label reflects all
                // data the adapter holds afterwards.
                knowledgeAdapter.refreshDatas(knowledgeList, curPage);
                tvEmpty.setVisibility(knowledgeAdapter.getData().size() == 0 ? View.VISIBLE : View.GONE);
                break;
            case -2:
                // A failed load-more: the next one asks for the same page again.
                if (curPage > 1) {
                    // For example, a failed load-more of page 3 puts curPage back to 2; it never
                    // drops below 1.
                    curPage--;
                }
                break;
        }
    }

    @Override
    public boolean isSetStatusBar() {
        return false;
    }

    @Override
    public IPersonalContract.Presenter createPresenter() {
        return new PersonalPresenter();
    }

    @OnClick({R.id.img_back, R.id.tv_siliao})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                onBackPressed();
                break;
            case R.id.tv_siliao:

                // Opens a chat with userId through RongYunHelp.
                RongYunHelp.getInstance().openChat(userId);
                break;
        }
    }
}
