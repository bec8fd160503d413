/*
 * Backs the publish screen: it uploads a picked media file, loads the industry list from
 * index/trade, and posts a finished article to article/add. Each reply goes to the view's onResult
 * with its own code: 0 for an uploaded path, 1 for industries and 2 for a finished post. Every
 * failure reports -1.
 */
package com.elritec.socialcontactliveapp.ui.knowledge.presenter;

import com.luck.picture.lib.entity.LocalMedia;
import com.elritec.socialcontactliveapp.bean.Industry;
import com.elritec.socialcontactliveapp.bean.UpFile;
import com.elritec.socialcontactliveapp.ui.knowledge.contract.ISendKnowledgeContract;
import com.bradanix.gxqlibrary.http.RXHttpUtil;
import com.bradanix.gxqlibrary.http.RequestListListener;
import com.bradanix.gxqlibrary.http.RequestListener;
import com.bradanix.gxqlibrary.mvp.BasePresenterJv;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SendKnowledgePresenter extends BasePresenterJv<ISendKnowledgeContract.View, ISendKnowledgeContract.Model>
        implements  ISendKnowledgeContract.Presenter{
    @Override
    public void upFile(int type,LocalMedia path) {
        String url;
        // Type 0 uploads to upload/upload; any other type uses upload/upload_file_same.
        if (type==0){
            url="upload/upload";
        }else {
            url="upload/upload_file_same";
        }
        RXHttpUtil.requestUpLoadFile(mView, url, path, UpFile.class, new RequestListener<UpFile>() {
            @Override
            public void success(UpFile upFile) {
                // Only the file path from the UpFile reply reaches the view.
                mView.onResult(0,upFile.getFilePath());
            }

            @Override
            public void onError(String s) {
                super.onError(s);
                mView.onResult(-1,null);
            }
        });
    }

    @Override
    public void getIndustry() {
        HashMap<String,Object> map=new HashMap<>();
        RXHttpUtil.requestByFormPostAsResponseList(mView, "index/trade", map, Industry.class, new RequestListListener<Industry>() {
            @Override
            public void onResult(List<Industry> industries) {
                // The list is passed on as received, without the 全部 entry that KnowledgePresenter
                // adds.
                mView.onResult(1,industries);
            }

            @Override
            public void onError(String s) {
                super.onError(s);
                mView.onResult(-1,null);
            }
        });
    }

    @Override
    public void send(String title, String image, int category_id, int type, String content,String description) {
        Map<String,Object> map=new HashMap<>();
        map.put("title",title);
        map.put("image",image);
        map.put("category_id",category_id);
        map.put("type",type);
        map.put("content",content);
        map.put("description",description);
        // The reply body is read as a String but not used; only success matters.
        RXHttpUtil.requestByFormPostAsResponse(mView, "article/add", map, String.class, new RequestListener<String>() {
            @Override
            public void success(String result) {
                mView.onResult(2,null);
            }

            @Override
            public void onError(String s) {
                super.onError(s);
                // All three requests report -1 on failure, so the code alone does not say which
                // one failed.
                mView.onResult(-1,null);
            }
        });
    }

    @Override
    protected ISendKnowledgeContract.Model createModel() {
        // No model is built; requests go straight through RXHttpUtil.
        return null;
    }
}
