/*
 * Declares one presenter call that loads a single ad by type and id; Model and View add nothing to
 * their base interfaces.
 */
package com.elritec.socialcontactliveapp.ui.adv.contract;

import com.bradanix.gxqlibrary.mvp.IModel;
import com.bradanix.gxqlibrary.mvp.IPresenter;
import com.bradanix.gxqlibrary.mvp.IView;

public interface IAdvDetailContract {

    interface Model extends IModel{
    }

    interface View extends IView{

    }

    interface Presenter extends IPresenter<View>{
        void getDetail(int type,int id);
    }
}
