/*
 * Balance screen contract: the presenter loads charge options, creates an order for a chosen
 * Charge, passes an order info string to wXPay or aliPay, and loads person data.
 */
package com.elritec.socialcontactliveapp.ui.my.contract;

import com.elritec.socialcontactliveapp.bean.Charge;
import com.bradanix.gxqlibrary.mvp.IModel;
import com.bradanix.gxqlibrary.mvp.IPresenter;
import com.bradanix.gxqlibrary.mvp.IView;

public interface IBalanceContract {

    interface Presenter extends IPresenter<View> {

        void getCharge();

        void createOrder(Charge charge);

        void wXPay(String orderInfo);

        void aliPay(String orderInfo);

        void getPerson();
    }

    interface View extends IView {

    }

    interface Model extends IModel {

    }
}
