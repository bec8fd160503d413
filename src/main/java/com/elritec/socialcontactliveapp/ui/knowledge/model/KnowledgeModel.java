/*
 * Extends DefaultDisposablePoolImpl to fill the Model role of IKnowledgeContract and declares
 * nothing of its own.
 */
package com.elritec.socialcontactliveapp.ui.knowledge.model;

import com.elritec.socialcontactliveapp.ui.knowledge.contract.IKnowledgeContract;
import com.bradanix.gxqlibrary.mvp.DefaultDisposablePoolImpl;

public class KnowledgeModel extends DefaultDisposablePoolImpl implements IKnowledgeContract.Model {
}
