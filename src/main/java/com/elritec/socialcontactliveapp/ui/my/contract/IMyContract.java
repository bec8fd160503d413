package com.elritec.socialcontactliveapp.ui.my.contract;

import com.luck.picture.lib.entity.LocalMedia;
import com.bradanix.gxqlibrary.mvp.IModel;
import com.bradanix.gxqlibrary.mvp.IPresenter;
import com.bradanix.gxqlibrary.mvp.IView;

public interface IMyContract {

    /**
     * The presenter uploads a picked image and saves its URL as the head image.
     */
    interface Presenter extends IPresenter<View> {
        void upImg(LocalMedia media);
        void alter(String headimg);
    }

    interface View extends IView {

    }

    interface Model extends IModel {

    }
}
