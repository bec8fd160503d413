package com.elritec.socialcontactliveapp.ui.knowledge.contract;

import com.luck.picture.lib.entity.LocalMedia;

import com.bradanix.gxqlibrary.mvp.IModel;
import com.bradanix.gxqlibrary.mvp.IPresenter;
import com.bradanix.gxqlibrary.mvp.IView;

public interface ISendKnowledgeContract {
    interface View extends IView {
    }

    interface Model extends IModel {
    }

    /**
     * The view gets 0 with an uploaded file's URL, 1 with the industries and 2 once the post is published.
     */
    interface Presenter extends IPresenter<ISendKnowledgeContract.View> {
        void upFile(int type, LocalMedia path);

        void getIndustry();

        void send(String title, String image, int category_id, int type, String content, String description);
    }
}
