/*
 * Serves the article list screen with two form POST requests through RXHttpUtil, each answering
 * through the view's onResult. getIndustry loads index/trade and puts a made-up "all" entry first;
 * getData loads one page of article/datalist filtered by title, type and, optionally, category.
 * Codes tell the replies apart: 0 for industries, 1 for articles, and -1 and -2 for their
 * failures.
 */
package com.elritec.socialcontactliveapp.ui.knowledge.presenter;

import com.elritec.socialcontactliveapp.bean.Industry;
import com.elritec.socialcontactliveapp.bean.Knowledge;
import com.elritec.socialcontactliveapp.ui.knowledge.contract.IKnowledgeContract;
import com.bradanix.gxqlibrary.http.RXHttpUtil;
import com.bradanix.gxqlibrary.http.RequestListListener;
import com.bradanix.gxqlibrary.mvp.BasePresenterJv;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class KnowledgePresenter extends BasePresenterJv<IKnowledgeContract.View, IKnowledgeContract.Model>
        implements  IKnowledgeContract.Presenter{

    @Override
    public void getIndustry() {
        HashMap<String,Object> map=new HashMap<>();
        RXHttpUtil.requestByFormPostAsResponseList(mView, "index/trade", map, Industry.class, new RequestListListener<Industry>() {
            @Override
            public void onResult(List<Industry> industries) {
                // Builds a leading 全部 entry with id 0 whose only child is also 全部 with id 0, so a
                // picker has an unfiltered choice at both levels.
                List<Industry> list=new ArrayList<>();
                Industry industry=new Industry();
                industry.setName("全部");
                industry.setId(0);
                List<Industry> industryList=new ArrayList<>();
                Industry child=new Industry();
                child.setName("全部");
                child.setId(0);
                industryList.add(child);
                industry.setChildren(industryList);
                list.add(industry);
                list.addAll(industries);
                mView.onResult(0,list);
            }

            @Override
            public void onError(String s) {
                super.onError(s);
                mView.onResult(-1,null);
            }
        });
    }

    @Override
    public void getData(int page,String title,int category_id,int type) {
        Map<String,Object> map=new HashMap<>();
        map.put("page",page);
        // Each page holds ten items.
        map.put("limit",10);
        map.put("title",title);
        // Category 0, the id of that leading entry, leaves the key out, so the request carries no
        // category filter.
        if (category_id!=0){
            map.put("category_id",category_id);
        }
        map.put("type",type);
        RXHttpUtil.requestByFormPostAsResponseList(mView, "article/datalist", map, Knowledge.class, new RequestListListener<Knowledge>() {
            @Override
            public void onResult(List<Knowledge> knowledgeList) {
                // Code 1, not 0, keeps list pages apart from the industry reply.
                mView.onResult(1,knowledgeList);
            }

            @Override
            public void onError(String s) {
                super.onError(s);
                // -2, not -1: the view steps its page back on this failure alone.
                mView.onResult(-2,null);
            }
        });
    }

    @Override
    protected IKnowledgeContract.Model createModel() {
        return null;
    }
}
