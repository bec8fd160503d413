/*
 * MVP contract for deal records: the presenter loads one page at a time by page number, and the
 * view and model add nothing.
 */
package com.elritec.socialcontactliveapp.ui.my.contract;

import com.bradanix.gxqlibrary.mvp.IModel;
import com.bradanix.gxqlibrary.mvp.IPresenter;
import com.bradanix.gxqlibrary.mvp.IView;

public interface IDealRecordContract {

    interface Presenter extends IPresenter<View> {
        void getDealRecords(int page);
    }

    interface View extends IView {

    }

    interface Model extends IModel {

    }
}
