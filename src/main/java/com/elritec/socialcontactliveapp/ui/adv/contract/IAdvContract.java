/*
 * Declares the presenter calls for loading industries, a page of ads filtered by category and
 * title, and getNewad; Model and View add nothing to their base interfaces.
 */
package com.elritec.socialcontactliveapp.ui.adv.contract;

import com.bradanix.gxqlibrary.mvp.IModel;
import com.bradanix.gxqlibrary.mvp.IPresenter;
import com.bradanix.gxqlibrary.mvp.IView;

public interface IAdvContract {

    interface Model extends IModel{
    }

    interface View extends IView{

    }

    interface Presenter extends IPresenter<View>{
        /**
         * 行业
         */
        void getIndustry();


        void getData(int page,int categoryId,String title);

        void getNewad();
    }
}
