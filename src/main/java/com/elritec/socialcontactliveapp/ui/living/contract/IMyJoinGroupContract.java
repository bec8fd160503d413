package com.elritec.socialcontactliveapp.ui.living.contract;

import com.bradanix.gxqlibrary.mvp.IModel;
import com.bradanix.gxqlibrary.mvp.IPresenter;
import com.bradanix.gxqlibrary.mvp.IView;

public interface IMyJoinGroupContract {
    interface View extends IView {
    }

    interface Model extends IModel {
    }

    /**
     * The view gets 0 with a page of the hosts whose groups I joined.
     */
    interface Presenter extends IPresenter<IMyJoinGroupContract.View> {
        void getData(int page);
    }
}
