/*
 * Ties the IChargeContract view and model types to BasePresenterJv and adds no requests;
 * createModel returns null, so no model is built.
 */
package com.elritec.socialcontactliveapp.ui.my.presenter;

import com.elritec.socialcontactliveapp.ui.my.contract.IChargeContract;
import com.bradanix.gxqlibrary.mvp.BasePresenterJv;

public class ChargePresenter extends BasePresenterJv<IChargeContract.View,IChargeContract.Model> implements IChargeContract.Presenter {
    @Override
    protected IChargeContract.Model createModel() {
        return null;
    }
}
