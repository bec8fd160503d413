/*
 * Groups the message screen's model, view and presenter types; only the presenter adds methods, to
 * fetch the newest system message and the unread count.
 */
package com.elritec.socialcontactliveapp.ui.home.contract;

import com.bradanix.gxqlibrary.mvp.IModel;
import com.bradanix.gxqlibrary.mvp.IPresenter;
import com.bradanix.gxqlibrary.mvp.IView;

public interface IMessageContract {

    interface Model extends IModel {
    }

    interface View extends IView {
    }

    interface Presenter extends IPresenter<View> {
        void getSysMsg();
        void getSysNotifyNum();
    }

}
