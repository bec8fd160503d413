/*
 * Ties the IBindPhoneContract view and model types to BasePresenterJv and adds no requests;
 * createModel returns null, so no model is built.
 */
package com.elritec.socialcontactliveapp.ui.my.presenter;

import com.elritec.socialcontactliveapp.ui.my.contract.IBindPhoneContract;
import com.bradanix.gxqlibrary.mvp.BasePresenterJv;

public class BindPhonePresenter extends BasePresenterJv<IBindPhoneContract.View,IBindPhoneContract.Model> implements IBindPhoneContract.Presenter {
    @Override
    protected IBindPhoneContract.Model createModel() {
        return null;
    }
}
