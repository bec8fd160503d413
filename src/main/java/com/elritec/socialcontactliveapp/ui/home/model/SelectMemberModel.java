/*
 * Adds nothing to DefaultDisposablePoolImpl; SelectMemberPresenter never creates it, since its
 * createModel returns null.
 */
package com.elritec.socialcontactliveapp.ui.home.model;

import com.elritec.socialcontactliveapp.ui.home.contract.ISelectMemberContract;
import com.bradanix.gxqlibrary.mvp.DefaultDisposablePoolImpl;

public class SelectMemberModel extends DefaultDisposablePoolImpl implements ISelectMemberContract.Model {
}
