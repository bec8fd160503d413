/*
 * Groups the system-notice list's model, view and presenter types; only the presenter adds a
 * method, which loads one page of notices.
 */
package com.elritec.socialcontactliveapp.ui.home.contract;

import com.bradanix.gxqlibrary.mvp.IModel;
import com.bradanix.gxqlibrary.mvp.IPresenter;
import com.bradanix.gxqlibrary.mvp.IView;

public interface ISystemNotifyContract {

    interface Model extends IModel {
    }

    interface View extends IView {
    }

    interface Presenter extends IPresenter<View> {
        void getSysMsgs(int page);
    }

}
