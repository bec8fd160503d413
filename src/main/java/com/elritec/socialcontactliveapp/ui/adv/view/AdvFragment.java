/*
 * Lists ads page by page using the search text and a chosen industry category, with
 * pull-to-refresh, load-more and an area picker. Every reload goes through initdata, which asks
 * the presenter for one page using curPage, category_id and the search box, and also asks whether
 * new ads exist. Results return through onResult, keyed by type. curPage is the shared state:
 * refresh, search, area change and category change reset it to 1, load-more increments it, and a
 * type -2 result steps it back. Tapping an ad opens AdvDetailActivity with type 1.
 */
package com.elritec.socialcontactliveapp.ui.adv.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.github.gzuliyujiang.wheelpicker.contract.OnAddressPickedListener;
import com.github.gzuliyujiang.wheelpicker.entity.CityEntity;
import com.github.gzuliyujiang.wheelpicker.entity.CountyEntity;
import com.github.gzuliyujiang.wheelpicker.entity.ProvinceEntity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.elritec.socialcontactliveapp.R;
import com.elritec.socialcontactliveapp.bean.Adv;
import com.elritec.socialcontactliveapp.bean.Industry;
import com.elritec.socialcontactliveapp.bean.NewAdvNotify;
import com.elritec.socialcontactliveapp.ui.adapter.AdvAdapter;
import com.elritec.socialcontactliveapp.ui.adv.contract.IAdvContract;
import com.elritec.socialcontactliveapp.ui.adv.presenter.AdvPresenter;
import com.elritec.socialcontactliveapp.ui.dialog.AddressPickerDialog;
import com.elritec.socialcontactliveapp.ui.dialog.SelectAdvTypeDialog;
import com.elritec.socialcontactliveapp.ui.dialog.SelectHYDialog;
import com.elritec.socialcontactliveapp.util.LocationUtil;
import com.bradanix.gxqlibrary.mvp.BaseMvpFragment;
import com.bradanix.gxqlibrary.utils.EditTextUtils;

import java.util.List;

public class AdvFragment extends BaseMvpFragment<IAdvContract.View, IAdvContract.Presenter> implements IAdvContract.View {

    @BindView(R.id.et_s)
    EditText etS;
    @BindView(R.id.img_msg)
    ImageView imgMsg;
    @BindView(R.id.img_send)
    ImageView imgSend;
    @BindView(R.id.tv_diqu)
    TextView tvDiqu;
    @BindView(R.id.tv_hangye)
    TextView tvHangye;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    /**
     * Filled by the type-0 result; until then the industry picker does not open.
     */
    private List<Industry> industries;
    private AdvAdapter advAdapter;
    /**
     * curPage starts at 1. category_id stays 0 until an industry is picked and is sent to the
     * presenter as it is.
     */
    private int curPage = 1, category_id;

    @Override
    public void initViews(View inflate, ViewGroup container, Bundle savedInstanceState) {
        // The initial area label is the county currently held in the LocationUtil singleton.
        tvDiqu.setText(LocationUtil.getInstance().curCountyEntity.getName());
        tvHangye.setText("全部");
        // initListener attaches the item click listener to this adapter, so the adapter has to
        // exist first.
        recyclerView.setAdapter(advAdapter = new AdvAdapter(0));
        mPresenter.getIndustry();
        // Page 1 is reloaded only when mIsFirstVisible is false; onResume applies the same check.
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
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Moves to the next page. If that load fails, the -2 case steps curPage back, so
                // page 3 failing returns curPage to 2 and the next pull asks for 3 again.
                curPage++;
                initdata();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                curPage = 1;
                initdata();
            }
        });
        etS.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action reloads. Returning true consumes it, and other
                // actions are left to the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    curPage = 1;
                    initdata();
                    return true;
                }
                return false;
            }
        });
        advAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                Intent intent = new Intent(mActivity, AdvDetailActivity.class);
                // position indexes the adapter's data as it stands at tap time.
                intent.putExtra("id", advAdapter.getItem(position).getId());
                intent.putExtra("type", 1);
                startActivity(intent);
            }
        });
    }

    @Override
    public void initdata() {
        // Each call sends the current filters, so any path that changes a filter sets curPage
        // before calling this.
        mPresenter.getData(curPage,category_id,EditTextUtils.getText(etS));
        // This runs with every list reload, so the message icon's state is refreshed alongside the
        // list.
        mPresenter.getNewad();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!mIsFirstVisible) {
            curPage = 1;
            initdata();
        }
    }

    @Override
    public void onResult(int type, Object obj) {
        hideDialog();
        // Both refresh and load-more indicators stop on any result, whichever request it answers.
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadMore();
        switch (type){
            case 0:
                industries = ((List<Industry>) obj);
                break;
            case 1:
                // The adapter receives curPage with the rows. The empty label below checks the
                // adapter's whole data, not just this page.
                advAdapter.refreshDatas(((List<Adv>) obj), curPage);
                tvEmpty.setVisibility(advAdapter.getData().size() == 0 ? View.VISIBLE : View.GONE);
                break;
            case 2:
                NewAdvNotify newAdvNotify = (NewAdvNotify) obj;
                // is_have equal to 1 selects the message icon; any other value clears it.
                imgMsg.setSelected(newAdvNotify.getIs_have() == 1);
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
    public IAdvContract.Presenter createPresenter() {
        return new AdvPresenter();
    }

    @Override
    public IAdvContract.View createView() {
        return this;
    }

    @Override
    public int getLayoutId() {
        return R.layout.frag_adv;
    }

    @Override
    protected void onRetryBtnClick() {

    }


    @OnClick({R.id.img_msg, R.id.img_send, R.id.tv_diqu, R.id.tv_hangye})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_msg:
                startActivity(new Intent(mActivity, ZiZhuAdvActivity.class));
                break;
            case R.id.img_send:
                // The dialog reports a type, which is passed on to SendAdvActivity as its type
                // extra.
                SelectAdvTypeDialog.with(mActivity)
                        .setOnClickListener(new SelectAdvTypeDialog.OnClickListener() {
                            @Override
                            public void onClick(int type) {
                                Intent intent = new Intent(mActivity, SendAdvActivity.class);
                                intent.putExtra("type", type);
                                startActivity(intent);
                            }
                        }).show();
                break;
            case R.id.tv_diqu:
                AddressPickerDialog dialog = new AddressPickerDialog(mActivity);
                // Any exception while reading the current names, such as an unset entity, is
                // caught and ignored, and the dialog opens without preset values.
                try {
                    dialog.setDefaultValue(LocationUtil.getInstance().curProvinceEntity.getName(),
                            LocationUtil.getInstance().curCityEntity.getName(),
                            LocationUtil.getInstance().curCountyEntity.getName());
                }catch (Exception e){

                }
                dialog
                        .setOnAddressPickedListener(new OnAddressPickedListener() {
                            @Override
                            public void onAddressPicked(ProvinceEntity province, CityEntity city, CountyEntity county) {
                                // The pick is written into the shared LocationUtil singleton, so
                                // other readers of it see the new area, then page 1 is reloaded.
                                LocationUtil.getInstance().curProvinceEntity = province;
                                LocationUtil.getInstance().curCityEntity = city;
                                LocationUtil.getInstance().curCountyEntity = county;
                                tvDiqu.setText(county.getName());
                                curPage = 1;
                                initdata();
                            }
                        });
                dialog.show();
                break;
            case R.id.tv_hangye:
                // Does nothing until the industries have loaded and the list is non-empty.
                if (industries == null || industries.size() == 0) return;
                SelectHYDialog.with(mActivity, industries)
                        .setOnClickListener(new SelectHYDialog.OnClickListener() {
                            @Override
                            public void onClick(Industry main, Industry sub) {
                                // category_id takes the sub-category's id, and the label shows the
                                // sub-category's name.
                                category_id = sub.getId();
                                tvHangye.setText(sub.getName());
                                curPage=1;
                                initdata();
                            }
                        }).show();
                break;
        }
    }
}
