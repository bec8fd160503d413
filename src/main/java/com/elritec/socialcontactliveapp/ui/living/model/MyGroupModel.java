/*
 * Model for IMyGroupContract that declares no members and relies wholly on
 * DefaultDisposablePoolImpl.
 */
package com.elritec.socialcontactliveapp.ui.living.model;

import com.elritec.socialcontactliveapp.ui.living.contract.IMyGroupContract;
import com.bradanix.gxqlibrary.mvp.DefaultDisposablePoolImpl;

public class MyGroupModel extends DefaultDisposablePoolImpl implements IMyGroupContract.Model {
}
