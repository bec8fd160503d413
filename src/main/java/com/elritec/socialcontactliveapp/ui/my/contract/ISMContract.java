package com.elritec.socialcontactliveapp.ui.my.contract;

import com.luck.picture.lib.entity.LocalMedia;
import com.bradanix.gxqlibrary.mvp.IModel;
import com.bradanix.gxqlibrary.mvp.IPresenter;
import com.bradanix.gxqlibrary.mvp.IView;

public interface ISMContract {

    /**
     * The presenter loads industries, uploads a picked image and submits the URLs of the ID card's
     * front and back.
     */
    interface Presenter extends IPresenter<View> {
        void getIndustry();
        void submit(String front, String back);
        void upImg(LocalMedia media);
    }

    interface View extends IView {

    }

    interface Model extends IModel {

    }
}
