/*
 * IBindPhoneContract model with no members of its own beyond the disposable pool inherited from
 * DefaultDisposablePoolImpl.
 */
package com.elritec.socialcontactliveapp.ui.my.model;

import com.elritec.socialcontactliveapp.ui.my.contract.IBindPhoneContract;
import com.bradanix.gxqlibrary.mvp.DefaultDisposablePoolImpl;

public class BindPhoneModel extends DefaultDisposablePoolImpl implements IBindPhoneContract.Model {
}
