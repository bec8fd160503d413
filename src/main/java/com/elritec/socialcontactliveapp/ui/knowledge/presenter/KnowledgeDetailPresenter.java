/*
 * Loads one article by id with a form POST to article/details and passes the outcome to the view's
 * onResult: code 0 with the parsed Knowledge, or code -1 with null after an error.
 */
package com.elritec.socialcontactliveapp.ui.knowledge.presenter;

import com.elritec.socialcontactliveapp.bean.Knowledge;
import com.elritec.socialcontactliveapp.ui.knowledge.contract.IKnowledgeDetailContract;
import com.bradanix.gxqlibrary.http.RXHttpUtil;
import com.bradanix.gxqlibrary.http.RequestListener;
import com.bradanix.gxqlibrary.mvp.BasePresenterJv;

import java.util.HashMap;
import java.util.Map;

public class KnowledgeDetailPresenter extends BasePresenterJv<IKnowledgeDetailContract.View, IKnowledgeDetailContract.Model>
        implements IKnowledgeDetailContract.Presenter{
    @Override
    public void getDetail(String id) {
        Map<String,Object> map=new HashMap<>();
        map.put("id",id);
        RXHttpUtil.requestByFormPostAsResponse(mView, "article/details", map, Knowledge.class, new RequestListener<Knowledge>() {
            @Override
            public void success(Knowledge knowledge) {
                mView.onResult(0,knowledge);
            }

            @Override
            public void onError(String s) {
                super.onError(s);
                // The view hides its loading dialog on any code, so the error path must still call
                // it.
                mView.onResult(-1,null);
            }
        });
    }
    @Override
    protected IKnowledgeDetailContract.Model createModel() {
        // No model is built; requests go straight through RXHttpUtil.
        return null;
    }
}
