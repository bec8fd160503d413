/*
 * Empty ISettingContract model that declares nothing and relies on the DefaultDisposablePoolImpl
 * disposable pool.
 */
package com.elritec.socialcontactliveapp.ui.my.model;

import com.elritec.socialcontactliveapp.ui.my.contract.ISettingContract;
import com.bradanix.gxqlibrary.mvp.DefaultDisposablePoolImpl;

public class SettingModel extends DefaultDisposablePoolImpl implements ISettingContract.Model {
}
