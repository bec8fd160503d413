/*
 * Empty MVP contract for the BindPhone screen; its presenter, view and model interfaces add no
 * methods to their bases.
 */
package com.elritec.socialcontactliveapp.ui.my.contract;

import com.bradanix.gxqlibrary.mvp.IModel;
import com.bradanix.gxqlibrary.mvp.IPresenter;
import com.bradanix.gxqlibrary.mvp.IView;

public interface IBindPhoneContract {

    interface Presenter extends IPresenter<View> {

    }

    interface View extends IView {

    }

    interface Model extends IModel {

    }
}
