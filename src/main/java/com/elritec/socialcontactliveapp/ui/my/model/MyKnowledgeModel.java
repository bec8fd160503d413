/*
 * Empty IMyKnowledgeContract model that declares nothing and relies wholly on the
 * DefaultDisposablePoolImpl disposable pool.
 */
package com.elritec.socialcontactliveapp.ui.my.model;

import com.elritec.socialcontactliveapp.ui.my.contract.IMyKnowledgeContract;
import com.bradanix.gxqlibrary.mvp.DefaultDisposablePoolImpl;

public class MyKnowledgeModel extends DefaultDisposablePoolImpl implements IMyKnowledgeContract.Model {
}
