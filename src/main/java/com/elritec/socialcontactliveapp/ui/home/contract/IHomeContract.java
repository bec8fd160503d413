/*
 * Groups the home screen's model, view and presenter types; only the presenter adds anything: a
 * rooms page request and an unread-count request.
 */
package com.elritec.socialcontactliveapp.ui.home.contract;

import com.bradanix.gxqlibrary.mvp.IModel;
import com.bradanix.gxqlibrary.mvp.IPresenter;
import com.bradanix.gxqlibrary.mvp.IView;

public interface IHomeContract {

    interface Model extends IModel {
    }

    interface View extends IView {
    }

    interface Presenter extends IPresenter<View> {
        void getRooms(int page);
        void getSysNotifyNum();
    }

}
