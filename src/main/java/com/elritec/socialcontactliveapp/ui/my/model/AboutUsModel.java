/*
 * Empty IAboutUsContract model; all of its behavior is the disposable pool inherited from
 * DefaultDisposablePoolImpl.
 */
package com.elritec.socialcontactliveapp.ui.my.model;

import com.elritec.socialcontactliveapp.ui.my.contract.IAboutUsContract;
import com.bradanix.gxqlibrary.mvp.DefaultDisposablePoolImpl;

public class AboutUsModel extends DefaultDisposablePoolImpl implements IAboutUsContract.Model {
}
