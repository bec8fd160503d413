/*
 * Concrete IZiZhuAdvContract.Model that declares no members, so all its behaviour comes from
 * DefaultDisposablePoolImpl.
 */
package com.elritec.socialcontactliveapp.ui.adv.model;

import com.elritec.socialcontactliveapp.ui.adv.contract.IZiZhuAdvContract;
import com.bradanix.gxqlibrary.mvp.DefaultDisposablePoolImpl;

public class ZiZhuAdvModel extends DefaultDisposablePoolImpl implements IZiZhuAdvContract.Model {
}
