package com.elritec.socialcontactliveapp.ui.my.contract;

import com.bradanix.gxqlibrary.mvp.IModel;
import com.bradanix.gxqlibrary.mvp.IPresenter;
import com.bradanix.gxqlibrary.mvp.IView;

public interface IMyKnowledgeContract {

    /**
     * Data is loaded by page number, while delete takes a string id.
     */
    interface Presenter extends IPresenter<View> {
        void getData(int page);
        void delete(String id);
    }

    interface View extends IView {

    }

    interface Model extends IModel {

    }
}
