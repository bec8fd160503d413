/*
 * Declares the presenter calls for posting an ad: industries, members by region and category,
 * image upload, the post itself, and Alipay or WeChat payment of an order.
 */
package com.elritec.socialcontactliveapp.ui.adv.contract;

import com.luck.picture.lib.entity.LocalMedia;
import com.bradanix.gxqlibrary.mvp.IModel;
import com.bradanix.gxqlibrary.mvp.IPresenter;
import com.bradanix.gxqlibrary.mvp.IView;

public interface ISendAdvContract {

    interface Model extends IModel {
    }

    interface View extends IView {

    }

    interface Presenter extends IPresenter<View> {


        void getIndustry();

        void getMembers(String province, String city, String county, int categoryId);

        /**
         * In the implementation, type picks the endpoint and any '天' in day is stripped before
         * sending.
         */
        void send(int type,String title, String province, String city, String county, int categoryId, String people, String day, String phone, String content, String description);

        void aliPay(String orderId);

        void wXPay(String orderId);

        void upImg(LocalMedia localMedia);
    }
}
