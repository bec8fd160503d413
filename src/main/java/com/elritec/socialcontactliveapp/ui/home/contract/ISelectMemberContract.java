/*
 * Groups the member-picking screen's model, view and presenter types; only the presenter adds
 * methods, to search members by key page by page and to create a room for a chosen user.
 */
package com.elritec.socialcontactliveapp.ui.home.contract;

import com.bradanix.gxqlibrary.mvp.IModel;
import com.bradanix.gxqlibrary.mvp.IPresenter;
import com.bradanix.gxqlibrary.mvp.IView;

public interface ISelectMemberContract {

    interface Model extends IModel {
    }

    interface View extends IView {
    }

    interface Presenter extends IPresenter<View> {
        void getMembers(String key, int page);
        void createRoom(String userId);
    }

}
