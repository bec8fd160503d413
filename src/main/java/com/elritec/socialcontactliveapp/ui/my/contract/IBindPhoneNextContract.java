/*
 * Presenter contract that requests a code for a phone number and offers wxBind and alterPhone,
 * each taking a phone and a code; the view and model are empty.
 */
package com.elritec.socialcontactliveapp.ui.my.contract;

import com.bradanix.gxqlibrary.mvp.IModel;
import com.bradanix.gxqlibrary.mvp.IPresenter;
import com.bradanix.gxqlibrary.mvp.IView;

public interface IBindPhoneNextContract {

    interface Presenter extends IPresenter<View> {
        void getCode(String phone);
        void wxBind(String phone, String code);
        void alterPhone(String phone, String code);
    }

    interface View extends IView {

    }

    interface Model extends IModel {

    }
}
