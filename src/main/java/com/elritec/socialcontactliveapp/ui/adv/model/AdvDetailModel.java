/*
 * Concrete IAdvDetailContract.Model that declares no members, so all its behaviour comes from
 * DefaultDisposablePoolImpl.
 */
package com.elritec.socialcontactliveapp.ui.adv.model;

import com.elritec.socialcontactliveapp.ui.adv.contract.IAdvDetailContract;
import com.bradanix.gxqlibrary.mvp.DefaultDisposablePoolImpl;

public class AdvDetailModel extends DefaultDisposablePoolImpl implements IAdvDetailContract.Model {
}
