/*
 * Pairs a detail view with a presenter whose single call, getDetail, loads one post by its String
 * id; the model type adds nothing.
 */
package com.elritec.socialcontactliveapp.ui.knowledge.contract;

import com.bradanix.gxqlibrary.mvp.IModel;
import com.bradanix.gxqlibrary.mvp.IPresenter;
import com.bradanix.gxqlibrary.mvp.IView;

public interface IKnowledgeDetailContract {
    interface View extends IView {
    }

    interface Model extends IModel {
    }

    /**
     * The view gets 0 with the post.
     */
    interface Presenter extends IPresenter<IKnowledgeDetailContract.View> {
        void getDetail(String id);
    }
}
