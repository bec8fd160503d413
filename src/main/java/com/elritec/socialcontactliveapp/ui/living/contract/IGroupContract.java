/*
 * Empty view, model and presenter types; a screen using them gets only what IView, IModel and
 * IPresenter already declare.
 */
package com.elritec.socialcontactliveapp.ui.living.contract;

import com.bradanix.gxqlibrary.mvp.IModel;
import com.bradanix.gxqlibrary.mvp.IPresenter;
import com.bradanix.gxqlibrary.mvp.IView;

public interface IGroupContract {
    interface View extends IView {
    }

    interface Model extends IModel {
    }

    interface Presenter extends IPresenter<IGroupContract.View> {
    }
}
