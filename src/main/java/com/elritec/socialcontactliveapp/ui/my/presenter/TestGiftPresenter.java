/*
 * Presenter for the test gift screen with only the base class's behaviour; createModel returns
 * null, so there is no model.
 */
package com.elritec.socialcontactliveapp.ui.my.presenter;

import com.elritec.socialcontactliveapp.ui.my.contract.ITestGiftContract;
import com.bradanix.gxqlibrary.mvp.BasePresenterJv;

public class TestGiftPresenter extends BasePresenterJv<ITestGiftContract.View, ITestGiftContract.Model> implements ITestGiftContract.Presenter {
    @Override
    protected ITestGiftContract.Model createModel() {
        return null;
    }
}
