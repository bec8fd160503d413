package com.elritec.socialcontactliveapp.ui.my.contract;

import com.luck.picture.lib.entity.LocalMedia;
import com.bradanix.gxqlibrary.mvp.IModel;
import com.bradanix.gxqlibrary.mvp.IPresenter;
import com.bradanix.gxqlibrary.mvp.IView;

public interface IEditInfoContract {

    /**
     * The presenter uploads a picked image, saves the user name, head image and gender, and can
     * rerun token login.
     */
    interface Presenter extends IPresenter<View> {
        void upImg(LocalMedia media);
        void alter(String username, String headimg, int gender);
        void tokenLogin();
    }

    interface View extends IView {

    }

    interface Model extends IModel {

    }
}
