/*
 * Adds nothing to DefaultDisposablePoolImpl; MessagePresenter never creates it, since its
 * createModel returns null.
 */
package com.elritec.socialcontactliveapp.ui.home.model;

import com.elritec.socialcontactliveapp.ui.home.contract.IMessageContract;
import com.bradanix.gxqlibrary.mvp.DefaultDisposablePoolImpl;

public class MessageModel extends DefaultDisposablePoolImpl implements IMessageContract.Model {
}
