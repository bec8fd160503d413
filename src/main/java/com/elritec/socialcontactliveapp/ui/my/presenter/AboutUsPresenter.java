/*
 * Ties the IAboutUsContract view and model types to BasePresenterJv and adds no requests;
 * createModel returns null, so no model instance is built.
 */
package com.elritec.socialcontactliveapp.ui.my.presenter;

import com.elritec.socialcontactliveapp.ui.my.contract.IAboutUsContract;
import com.bradanix.gxqlibrary.mvp.BasePresenterJv;

public class AboutUsPresenter extends BasePresenterJv<IAboutUsContract.View,IAboutUsContract.Model> implements IAboutUsContract.Presenter {
    @Override
    protected IAboutUsContract.Model createModel() {
        return null;
    }
}
