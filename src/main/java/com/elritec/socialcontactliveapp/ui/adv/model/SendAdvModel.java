/*
 * Concrete ISendAdvContract.Model that declares no members, so all its behaviour comes from
 * DefaultDisposablePoolImpl.
 */
package com.elritec.socialcontactliveapp.ui.adv.model;

import com.elritec.socialcontactliveapp.ui.adv.contract.ISendAdvContract;
import com.bradanix.gxqlibrary.mvp.DefaultDisposablePoolImpl;

public class SendAdvModel extends DefaultDisposablePoolImpl implements ISendAdvContract.Model {
}
