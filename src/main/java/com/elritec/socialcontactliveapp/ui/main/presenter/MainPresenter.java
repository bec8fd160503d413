/*
 * Presenter of the main contract that adds nothing to BasePresenterJv beyond supplying no model.
 */
package com.elritec.socialcontactliveapp.ui.main.presenter;

import com.elritec.socialcontactliveapp.ui.main.contract.IMainContract;
import com.bradanix.gxqlibrary.mvp.BasePresenterJv;

public class MainPresenter extends BasePresenterJv<IMainContract.View, IMainContract.Model> implements IMainContract.Presenter {
    @Override
    protected IMainContract.Model createModel() {
        // attachView stores this result, so mModel stays null even while a view is attached.
        return null;
    }
}
