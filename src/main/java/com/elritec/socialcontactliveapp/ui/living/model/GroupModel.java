/*
 * Model for IGroupContract with no members of its own; it inherits everything from
 * DefaultDisposablePoolImpl.
 */
package com.elritec.socialcontactliveapp.ui.living.model;

import com.elritec.socialcontactliveapp.ui.living.contract.IGroupContract;
import com.bradanix.gxqlibrary.mvp.DefaultDisposablePoolImpl;

public class GroupModel extends DefaultDisposablePoolImpl implements IGroupContract.Model {
}
