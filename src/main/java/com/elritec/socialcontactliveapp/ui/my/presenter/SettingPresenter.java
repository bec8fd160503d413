/*
 * Presenter for the settings screen with only the base class's behaviour; createModel returns
 * null, so there is no model.
 */
package com.elritec.socialcontactliveapp.ui.my.presenter;

import com.elritec.socialcontactliveapp.ui.my.contract.ISettingContract;
import com.bradanix.gxqlibrary.mvp.BasePresenterJv;

public class SettingPresenter extends BasePresenterJv<ISettingContract.View, ISettingContract.Model> implements ISettingContract.Presenter {
    @Override
    protected ISettingContract.Model createModel() {
        return null;
    }
}
