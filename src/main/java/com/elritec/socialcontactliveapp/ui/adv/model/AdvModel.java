/*
 * Concrete IAdvContract.Model that declares no members, so all its behaviour comes from
 * DefaultDisposablePoolImpl.
 */
package com.elritec.socialcontactliveapp.ui.adv.model;

import com.elritec.socialcontactliveapp.ui.adv.contract.IAdvContract;
import com.bradanix.gxqlibrary.mvp.DefaultDisposablePoolImpl;

public class AdvModel extends DefaultDisposablePoolImpl implements IAdvContract.Model {
}
