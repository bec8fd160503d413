/*
 * Presenter for ILivingContract built on BasePresenterJv; its one override, createModel, returns
 * null, so no model object is supplied here.
 */
package com.elritec.socialcontactliveapp.ui.living.presenter;

import com.elritec.socialcontactliveapp.ui.living.contract.ILivingContract;
import com.bradanix.gxqlibrary.mvp.BasePresenterJv;

public class LivingPresenter extends BasePresenterJv<ILivingContract.View, ILivingContract.Model> implements ILivingContract.Presenter {
    @Override
    protected ILivingContract.Model createModel() {
        return null;
    }

}
