/*
 * Adds nothing to DefaultDisposablePoolImpl; PersonalPresenter never creates it, since its
 * createModel returns null.
 */
package com.elritec.socialcontactliveapp.ui.home.model;

import com.elritec.socialcontactliveapp.ui.home.contract.IPersonalContract;
import com.bradanix.gxqlibrary.mvp.DefaultDisposablePoolImpl;

public class PersonalModel extends DefaultDisposablePoolImpl implements IPersonalContract.Model {
}
