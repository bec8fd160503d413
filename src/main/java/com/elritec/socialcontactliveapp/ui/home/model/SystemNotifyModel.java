/*
 * Adds nothing to DefaultDisposablePoolImpl; SystemNotifyPresenter never creates it, since its
 * createModel returns null.
 */
package com.elritec.socialcontactliveapp.ui.home.model;

import com.elritec.socialcontactliveapp.ui.home.contract.ISystemNotifyContract;
import com.bradanix.gxqlibrary.mvp.DefaultDisposablePoolImpl;

public class SystemNotifyModel extends DefaultDisposablePoolImpl implements ISystemNotifyContract.Model {
}
