package com.elritec.socialcontactliveapp.ui.my.contract;

import com.bradanix.gxqlibrary.mvp.IModel;
import com.bradanix.gxqlibrary.mvp.IPresenter;
import com.bradanix.gxqlibrary.mvp.IView;

public interface IAdvItemContract {

    /**
     * The presenter loads a page of items for an id and deletes by id, with a position passed
     * alongside.
     */
    interface Presenter extends IPresenter<View> {
        void getData(int id, int page);
        void delete(int id, int pos);
    }

    interface View extends IView {

    }

    interface Model extends IModel {

    }
}
