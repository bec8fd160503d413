package com.elritec.socialcontactliveapp.ui.my.presenter;

import com.elritec.socialcontactliveapp.bean.Adv;
import com.elritec.socialcontactliveapp.ui.my.contract.IAdvItemContract;
import com.bradanix.gxqlibrary.http.RXHttpUtil;
import com.bradanix.gxqlibrary.http.RequestListListener;
import com.bradanix.gxqlibrary.http.RequestListener;
import com.bradanix.gxqlibrary.mvp.BasePresenterJv;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Result codes to the view are 0 for a page of adverts, 1 for a completed delete, -1 for a failed
 * delete and -2 for a failed page, both with null data.
 */
public class AdvItemPresenter extends BasePresenterJv<IAdvItemContract.View,IAdvItemContract.Model> implements IAdvItemContract.Presenter {
    // type 0 selects regular adverts, any other value fixed adverts
    @Override
    public void getData(final int type, int page) {
        Map<String,Object> map = new HashMap<>();
        map.put("page",page);
        // The page size is fixed at 10, so a page with fewer items is the last one.
        map.put("limit",10);
        RXHttpUtil.requestByFormPostAsResponseList(mView, type==0?"user/myadvert":"user/myfixadvert", map, Adv.class, new RequestListListener<Adv>() {
            @Override
            public void onResult(List<Adv> list) {
                mView.onResult(0,list);
            }

            @Override
            public void onError(String error) {
                // The base error handling runs first, and only then does the view hear of the
                // failure.
                super.onError(error);
                // -2, not -1: the view steps its page back on this failure alone.
                mView.onResult(-2,null);
            }
        });
    }

    @Override
    public void delete(int type, int id) {
        Map<String,Object> map = new HashMap<>();
        map.put("id",id);
        // This uses the same type rule as getData: 0 deletes a regular advert, and any other value
        // deletes a fixed one.
        RXHttpUtil.requestByFormPostAsResponse(mView, type==0?"advert/del":"fixadvert/del", map, String.class, new RequestListener<String>() {
            @Override
            public void success(String s) {
                mView.onResult(1,null);
            }

            @Override
            public void onError(String error) {
                super.onError(error);
                mView.onResult(-1,null);
            }
        });
    }

    @Override
    protected IAdvItemContract.Model createModel() {
        return null;
    }
}
