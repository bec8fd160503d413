package com.elritec.socialcontactliveapp.ui.living.contract;

import com.bradanix.gxqlibrary.mvp.IModel;
import com.bradanix.gxqlibrary.mvp.IPresenter;
import com.bradanix.gxqlibrary.mvp.IView;

public interface ILivingListContract {
    interface View extends IView {
    }

    interface Model extends IModel {
    }

    /**
     * The view gets 0 with a page of live rooms.
     */
    interface Presenter extends IPresenter<ILivingListContract.View> {
        void getData(int page);
    }
}
