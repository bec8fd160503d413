/*
 * Ties the IMyAdvContract view and model types to BasePresenterJv and adds no requests;
 * createModel returns null.
 */
package com.elritec.socialcontactliveapp.ui.my.presenter;

import com.elritec.socialcontactliveapp.ui.my.contract.IMyAdvContract;
import com.bradanix.gxqlibrary.mvp.BasePresenterJv;

public class MyAdvPresenter extends BasePresenterJv<IMyAdvContract.View,IMyAdvContract.Model> implements IMyAdvContract.Presenter {
    @Override
    protected IMyAdvContract.Model createModel() {
        return null;
    }
}
