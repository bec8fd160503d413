/*
 * Fills the login contract's model role with no members beyond those of its base class.
 */
package com.elritec.socialcontactliveapp.ui.login.model;

import com.elritec.socialcontactliveapp.ui.login.contract.ILoginContract;
import com.bradanix.gxqlibrary.mvp.DefaultDisposablePoolImpl;

public class LoginModel extends DefaultDisposablePoolImpl implements ILoginContract.Model {

}
