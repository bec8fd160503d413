/*
 * Pairs a view with a presenter offering one call, getMemCount, which takes no arguments; which
 * group it reports on is left to the presenter.
 */
package com.elritec.socialcontactliveapp.ui.living.contract;

import com.bradanix.gxqlibrary.mvp.IModel;
import com.bradanix.gxqlibrary.mvp.IPresenter;
import com.bradanix.gxqlibrary.mvp.IView;

public interface IMyGroupContract {
    interface View extends IView {
    }

    interface Model extends IModel {
    }

    /**
     * The view gets 0 with my student group.
     */
    interface Presenter extends IPresenter<IMyGroupContract.View> {
        void getMemCount();
    }
}
