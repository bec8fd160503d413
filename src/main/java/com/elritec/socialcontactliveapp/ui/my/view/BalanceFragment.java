/*
 * Shows the user's coin balance and a list of charge options, and runs a purchase. initdata
 * fetches the profile and the options. The pay button creates an order for the selected option,
 * and the order number that comes back through onResult opens a PayDialog, which hands it to
 * Alipay or WeChat payment on the presenter. A pay-success event from EventBus then adds the
 * bought coins to the balance held in the UserInfo singleton and redraws it. onResult branches on
 * its type code and hides the loading dialog for every result.
 */
package com.elritec.socialcontactliveapp.ui.my.view;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.elritec.socialcontactliveapp.R;
import com.elritec.socialcontactliveapp.bean.EventManager;
import com.elritec.socialcontactliveapp.ui.adapter.ChargeAdapter;
import com.elritec.socialcontactliveapp.ui.dialog.PayDialog;
import com.elritec.socialcontactliveapp.ui.my.contract.IBalanceContract;
import com.elritec.socialcontactliveapp.ui.my.presenter.BalancePresenter;
import com.bradanix.gxqlibrary.http.UserInfo;
import com.bradanix.gxqlibrary.mvp.BaseMvpFragment;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 充值
 */
public class BalanceFragment extends BaseMvpFragment<IBalanceContract.View, IBalanceContract.Presenter> implements IBalanceContract.View {

    @BindView(R.id.tv_balance_v)
    TextView tvBalanceV;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    /**
     * Holds the charge options; its select field is the option that both the pay button and the
     * success handler read.
     */
    private ChargeAdapter chargeAdapter;
    /**
     * Order number from the last createOrder result, kept in a field so the PayDialog listener can
     * read it when the user picks a payment method.
     */
    private String orderNo = "";

    @Override
    protected void onRetryBtnClick() {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnPaySuccess(EventManager.OnPaySuccess onPaySuccess) {
        // Strips the "金币" suffix from the selected option's number and adds the rest to the stored
        // balance, e.g. "100金币" with a balance of 500 gives 600.
        UserInfo.getInstance().setBalance(UserInfo.getInstance().getBalance() + Integer.parseInt(chargeAdapter.select.getNumber().replace("金币", "")));
        tvBalanceV.setText(UserInfo.getInstance().getBalance() + "");
    }

    @Override
    public boolean getRegisterEventBus() {
        // Returning true lets the base class register this fragment with EventBus, which
        // OnPaySuccess needs in order to receive events.
        return true;
    }

    @Override
    public void initViews(View rootView, ViewGroup container, Bundle savedInstanceState) {
        tvBalanceV.setText(UserInfo.getInstance().getBalance() + "");
        recyclerView.setAdapter(chargeAdapter = new ChargeAdapter());
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void initdata() {
        // Two requests start here, and each onResult call hides the dialog again.
        showDialog();
        mPresenter.getPerson();
        mPresenter.getCharge();
    }

    @Override
    public int getLayoutId() {
        return R.layout.frag_balance;
    }

    @Override
    public IBalanceContract.Presenter createPresenter() {
        return new BalancePresenter();
    }

    @Override
    public IBalanceContract.View createView() {
        return this;
    }

    @OnClick({R.id.tv_go_pay})
    public void onClick() {
        showDialog();
        // Orders whichever option is selected in the adapter; the order number comes back as
        // result type 1.
        mPresenter.createOrder(chargeAdapter.select);
    }

    @Override
    public void onResult(int type, Object obj) {
        hideDialog();
        switch (type) {
            case 0:
                // Type 0 carries the list of charge options.
                chargeAdapter.setNewInstance((List) obj);
                break;
            case 1:
                orderNo = (String) obj;
                PayDialog.with(mActivity, "充值" + chargeAdapter.select.getNumber(), chargeAdapter.select.getMoney())
                        .setOnClickListener(new PayDialog.OnClickListener() {
                            @Override
                            public void onClick(int type) {
                                switch (type) {
                                    case 0:
                                        // Choice 0 pays with Alipay and choice 1 with WeChat, both
                                        // for the saved order number.
                                        mPresenter.aliPay(orderNo);
                                        break;
                                    case 1:
                                        mPresenter.wXPay(orderNo);
                                        break;
                                }
                            }
                        }).show();
                break;
            case 2:
                // Type 2 only rereads the balance already held in UserInfo.
                tvBalanceV.setText(UserInfo.getInstance().getBalance() + "");
                break;
        }
    }
}
