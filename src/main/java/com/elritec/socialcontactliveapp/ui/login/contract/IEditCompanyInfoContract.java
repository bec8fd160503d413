/*
 * Groups the view, model and presenter roles of the company-info edit screen; only the presenter
 * adds calls, for image upload, industry loading and submitting.
 */
package com.elritec.socialcontactliveapp.ui.login.contract;

import com.luck.picture.lib.entity.LocalMedia;
import com.bradanix.gxqlibrary.mvp.IModel;
import com.bradanix.gxqlibrary.mvp.IPresenter;
import com.bradanix.gxqlibrary.mvp.IView;

public interface IEditCompanyInfoContract {
    interface View extends IView {
    }

    interface Model extends IModel {

    }

    interface Presenter extends IPresenter<IEditCompanyInfoContract.View> {
        void upImg(LocalMedia file);

        void getIndustry();

        void submit();
    }
}
