/*
 * Groups the personal page's model, view and presenter types; only the presenter adds methods, to
 * fetch a user's profile and a page of that user's posts.
 */
package com.elritec.socialcontactliveapp.ui.home.contract;

import com.bradanix.gxqlibrary.mvp.IModel;
import com.bradanix.gxqlibrary.mvp.IPresenter;
import com.bradanix.gxqlibrary.mvp.IView;

public interface IPersonalContract {

    interface Model extends IModel {
    }

    interface View extends IView {
    }

    interface Presenter extends IPresenter<View> {
        void getPerinfo(String userId);
        void getKnowledge(String userId, int page);
    }

}
