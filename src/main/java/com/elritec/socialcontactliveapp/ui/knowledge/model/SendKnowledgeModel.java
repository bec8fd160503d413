/*
 * Extends DefaultDisposablePoolImpl to fill the Model role of ISendKnowledgeContract and declares
 * nothing of its own.
 */
package com.elritec.socialcontactliveapp.ui.knowledge.model;

import com.elritec.socialcontactliveapp.ui.knowledge.contract.ISendKnowledgeContract;
import com.bradanix.gxqlibrary.mvp.DefaultDisposablePoolImpl;

public class SendKnowledgeModel extends DefaultDisposablePoolImpl implements ISendKnowledgeContract.Model {
}
