/*
 * Presenter for IGroupContract built on BasePresenterJv; its one override, createModel, returns
 * null, so no model object is supplied here.
 */
package com.elritec.socialcontactliveapp.ui.living.presenter;

import com.elritec.socialcontactliveapp.ui.living.contract.IGroupContract;
import com.bradanix.gxqlibrary.mvp.BasePresenterJv;

public class GroupPresenter extends BasePresenterJv<IGroupContract.View, IGroupContract.Model> implements IGroupContract.Presenter {
    @Override
    protected IGroupContract.Model createModel() {
        return null;
    }

}
