/*
 * Fills the identity-selection contract's model role with no members beyond those of its base
 * class.
 */
package com.elritec.socialcontactliveapp.ui.login.model;

import com.elritec.socialcontactliveapp.ui.login.contract.ISelectIdentityContract;
import com.bradanix.gxqlibrary.mvp.DefaultDisposablePoolImpl;

public class SelectIdentityModel extends DefaultDisposablePoolImpl implements ISelectIdentityContract.Model {

}
