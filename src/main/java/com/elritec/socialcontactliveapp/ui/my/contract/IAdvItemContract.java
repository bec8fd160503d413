package com.elritec.socialcontactliveapp.ui.my.contract;

import com.bradanix.gxqlibrary.mvp.IModel;
import com.bradanix.gxqlibrary.mvp.IPresenter;
import com.bradanix.gxqlibrary.mvp.IView;

public interface IAdvItemContract {

    /**
     * The presenter loads a page of adverts of a type (0 regular, else fixed) and deletes one by
     * type and id.
     */
    interface Presenter extends IPresenter<View> {
        void getData(int type, int page);
        void delete(int type, int id);
    }

    interface View extends IView {

    }

    interface Model extends IModel {

    }
}
