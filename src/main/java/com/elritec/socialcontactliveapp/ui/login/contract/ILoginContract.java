/*
 * Groups the view, model and presenter roles of the login screen; only the presenter adds calls,
 * to request a code and to log in by phone code, WeChat code or token.
 */
package com.elritec.socialcontactliveapp.ui.login.contract;

import com.bradanix.gxqlibrary.mvp.IModel;
import com.bradanix.gxqlibrary.mvp.IPresenter;
import com.bradanix.gxqlibrary.mvp.IView;

public interface ILoginContract {
    interface View extends IView {
    }

    interface Model extends IModel {

    }

    interface Presenter extends IPresenter<ILoginContract.View> {
        void getCode(String phone);

        void login(String phone, String code);

        void wxlogin(String code);

        void oneKeylogin(String token);
    }
}
