/*
 * Groups the view, model and presenter roles of the identity-selection screen; none of the three
 * adds a member to its base interface.
 */
package com.elritec.socialcontactliveapp.ui.login.contract;

import com.bradanix.gxqlibrary.mvp.IModel;
import com.bradanix.gxqlibrary.mvp.IPresenter;
import com.bradanix.gxqlibrary.mvp.IView;

public interface ISelectIdentityContract {
    interface View extends IView {
    }

    interface Model extends IModel {

    }

    interface Presenter extends IPresenter<ISelectIdentityContract.View> {
    }
}
