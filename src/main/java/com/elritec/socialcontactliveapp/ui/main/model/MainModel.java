/*
 * Main screen model with no members of its own; its behaviour comes entirely from
 * DefaultDisposablePoolImpl.
 */
package com.elritec.socialcontactliveapp.ui.main.model;

import com.elritec.socialcontactliveapp.ui.main.contract.IMainContract;
import com.bradanix.gxqlibrary.mvp.DefaultDisposablePoolImpl;

public class MainModel extends DefaultDisposablePoolImpl implements IMainContract.Model {
}
