/*
 * Empty MVP contract for the main screen: its presenter, view and model add nothing to the base
 * interfaces.
 */
package com.elritec.socialcontactliveapp.ui.main.contract;

import com.bradanix.gxqlibrary.mvp.IModel;
import com.bradanix.gxqlibrary.mvp.IPresenter;
import com.bradanix.gxqlibrary.mvp.IView;

public interface IMainContract {

    interface Presenter extends IPresenter<View> {

    }

    interface View extends IView {

    }

    interface Model extends IModel {

    }
}
