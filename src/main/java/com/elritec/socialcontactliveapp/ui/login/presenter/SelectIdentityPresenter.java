/*
 * Presenter for the identity-selection screen with no calls of its own; createModel returns null,
 * so no model backs it.
 */
package com.elritec.socialcontactliveapp.ui.login.presenter;

import com.elritec.socialcontactliveapp.ui.login.contract.ISelectIdentityContract;
import com.bradanix.gxqlibrary.mvp.BasePresenterJv;

public class SelectIdentityPresenter extends BasePresenterJv<ISelectIdentityContract.View, ISelectIdentityContract.Model> implements ISelectIdentityContract.Presenter {
    @Override
    protected ISelectIdentityContract.Model createModel() {
        return null;
    }
}
