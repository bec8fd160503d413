/*
 * Fills the personal-info contract's model role with no members beyond those inherited from its
 * base class.
 */
package com.elritec.socialcontactliveapp.ui.login.model;

import com.elritec.socialcontactliveapp.ui.login.contract.IEditPersonalInfoContract;
import com.bradanix.gxqlibrary.mvp.DefaultDisposablePoolImpl;

public class EditPersonalInfoModel extends DefaultDisposablePoolImpl implements IEditPersonalInfoContract.Model {

}
