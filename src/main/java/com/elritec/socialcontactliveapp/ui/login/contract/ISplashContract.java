/*
 * Groups the view, model and presenter roles of the splash screen; of the three only the presenter
 * adds a member, tokenLogin.
 */
package com.elritec.socialcontactliveapp.ui.login.contract;

import com.bradanix.gxqlibrary.mvp.IModel;
import com.bradanix.gxqlibrary.mvp.IPresenter;
import com.bradanix.gxqlibrary.mvp.IView;

public interface ISplashContract {
    interface View extends IView {
    }

    interface Model extends IModel {

    }

    interface Presenter extends IPresenter<ISplashContract.View> {
        void tokenLogin();
    }
}
