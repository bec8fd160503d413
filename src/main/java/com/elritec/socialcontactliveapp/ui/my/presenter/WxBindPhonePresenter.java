/*
 * Presenter whose only member, createModel, supplies a new WxBindPhoneModel, unlike the presenters
 * near it that return null from that method.
 */
package com.elritec.socialcontactliveapp.ui.my.presenter;

import com.elritec.socialcontactliveapp.ui.my.contract.IWxBindPhoneContract;
import com.elritec.socialcontactliveapp.ui.my.model.WxBindPhoneModel;
import com.bradanix.gxqlibrary.mvp.BasePresenterJv;

public class WxBindPhonePresenter extends BasePresenterJv<IWxBindPhoneContract.View, IWxBindPhoneContract.Model> implements IWxBindPhoneContract.Presenter {
    @Override
    protected IWxBindPhoneContract.Model createModel() {
        return new WxBindPhoneModel();
    }
}
