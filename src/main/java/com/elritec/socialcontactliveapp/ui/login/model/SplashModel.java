/*
 * Fills the splash contract's model role with no members beyond those of its base class.
 */
package com.elritec.socialcontactliveapp.ui.login.model;

import com.elritec.socialcontactliveapp.ui.login.contract.ISplashContract;
import com.bradanix.gxqlibrary.mvp.DefaultDisposablePoolImpl;

public class SplashModel extends DefaultDisposablePoolImpl implements ISplashContract.Model {

}
