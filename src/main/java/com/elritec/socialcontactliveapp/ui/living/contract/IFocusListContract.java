package com.elritec.socialcontactliveapp.ui.living.contract;

import com.bradanix.gxqlibrary.mvp.IModel;
import com.bradanix.gxqlibrary.mvp.IPresenter;
import com.bradanix.gxqlibrary.mvp.IView;

public interface IFocusListContract {
    interface View extends IView {
    }

    interface Model extends IModel {
    }

    /**
     * The view gets 0 with a page of followed hosts and 1 once a host is unfollowed.
     */
    interface Presenter extends IPresenter<IFocusListContract.View> {
        void getData(int page);

        void cancelFocus(String id);
    }
}
