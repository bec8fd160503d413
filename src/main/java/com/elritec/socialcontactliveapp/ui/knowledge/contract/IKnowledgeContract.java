package com.elritec.socialcontactliveapp.ui.knowledge.contract;

import com.bradanix.gxqlibrary.mvp.IModel;
import com.bradanix.gxqlibrary.mvp.IPresenter;
import com.bradanix.gxqlibrary.mvp.IView;

public interface IKnowledgeContract {
    interface View extends IView {
    }

    interface Model extends IModel {
    }

    /**
     * The view gets 0 with the industries ("全部" first) and 1 with a page of posts.
     */
    interface Presenter extends IPresenter<IKnowledgeContract.View> {
        void getIndustry();

        void getData(int page, String title, int category_id, int type);
    }
}
