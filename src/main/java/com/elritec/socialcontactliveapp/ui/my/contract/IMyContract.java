package com.elritec.socialcontactliveapp.ui.my.contract;

import com.luck.picture.lib.entity.LocalMedia;
import com.bradanix.gxqlibrary.mvp.IModel;
import com.bradanix.gxqlibrary.mvp.IPresenter;
import com.bradanix.gxqlibrary.mvp.IView;

public interface IMyContract {

    /**
     * The presenter uploads a picked image and changes the name; alter takes a single string.
     */
    interface Presenter extends IPresenter<View> {
        void upImg(LocalMedia media);
        void alter(String name);
    }

    interface View extends IView {

    }

    interface Model extends IModel {

    }
}
