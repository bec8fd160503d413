/*
 * Contract whose presenter loads the industry list and submits alter with a name, an id, an
 * integer type and another name; the view and model are empty.
 */
package com.elritec.socialcontactliveapp.ui.my.contract;

import com.bradanix.gxqlibrary.mvp.IModel;
import com.bradanix.gxqlibrary.mvp.IPresenter;
import com.bradanix.gxqlibrary.mvp.IView;

public interface IMyRecoContract {

    interface Presenter extends IPresenter<View> {
        void getIndustry();
        void alter(String name, String id, int type, String otherName);
    }

    interface View extends IView {

    }

    interface Model extends IModel {

    }
}
