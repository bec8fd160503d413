/*
 * Adds nothing to DefaultDisposablePoolImpl; HomePresenter never creates it, since its createModel
 * returns null.
 */
package com.elritec.socialcontactliveapp.ui.home.model;

import com.elritec.socialcontactliveapp.ui.home.contract.IHomeContract;
import com.bradanix.gxqlibrary.mvp.DefaultDisposablePoolImpl;

public class HomeModel extends DefaultDisposablePoolImpl implements IHomeContract.Model {
}
