/*
 * Fills the company-info contract's model role with no members beyond those of its base class.
 */
package com.elritec.socialcontactliveapp.ui.login.model;

import com.elritec.socialcontactliveapp.ui.login.contract.IEditCompanyInfoContract;
import com.bradanix.gxqlibrary.mvp.DefaultDisposablePoolImpl;

public class EditCompanyInfoModel extends DefaultDisposablePoolImpl implements IEditCompanyInfoContract.Model {

}
