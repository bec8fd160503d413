/*
 * Loads data for an ad list through three independent form-post requests. Each request answers on
 * mView.onResult with its own code, so one callback can tell them apart: 0 for the industry list,
 * 1 for a page of ads, 2 for the new-ad notice. Failures report -1, except in getData, which
 * reports -2. No state is kept between calls; getData takes its region from the shared
 * LocationUtil singleton.
 */
package com.elritec.socialcontactliveapp.ui.adv.presenter;

import com.elritec.socialcontactliveapp.bean.Adv;
import com.elritec.socialcontactliveapp.bean.Industry;
import com.elritec.socialcontactliveapp.bean.NewAdvNotify;
import com.elritec.socialcontactliveapp.ui.adv.contract.IAdvContract;
import com.elritec.socialcontactliveapp.util.LocationUtil;
import com.bradanix.gxqlibrary.http.RXHttpUtil;
import com.bradanix.gxqlibrary.http.RequestListListener;
import com.bradanix.gxqlibrary.http.RequestListener;
import com.bradanix.gxqlibrary.mvp.BasePresenterJv;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AdvPresenter extends BasePresenterJv<IAdvContract.View, IAdvContract.Model> implements IAdvContract.Presenter {


    @Override
    public void getIndustry() {
        HashMap<String, Object> map = new HashMap<>();
        RXHttpUtil.requestByFormPostAsResponseList(mView, "index/trade", map, Industry.class, new RequestListListener<Industry>() {

            @Override
            public void onResult(List<Industry> list) {
                // Builds a new list with a made-up id-0 '全部' (all) entry first, followed by the
                // server's industries. That entry has one id-0 '全部' child, so its child level
                // offers the same choice.
                List<Industry> industries = new ArrayList<>();
                Industry industry = new Industry();
                industry.setName("全部");
                industry.setId(0);

                List<Industry> children = new ArrayList<>();
                Industry child = new Industry();
                child.setName("全部");
                child.setId(0);
                children.add(child);
                industry.setChildren(children);

                industries.add(industry);
                industries.addAll(list);

                mView.onResult(0, industries);
            }

            @Override
            public void onError(String e) {
                super.onError(e);
                mView.onResult(-1, null);
            }

        });
    }

    @Override
    protected IAdvContract.Model createModel() {
        return null;
    }

    @Override
    public void getData(int page, int categoryId, String title) {
        Map<String, Object> map = new HashMap<>();
        map.put("page", page);
        // Page size is fixed at 10; page is sent as given.
        map.put("limit", 10);
        map.put("title", title);
        // The province, city and county codes come from LocationUtil's current entities. These
        // must be set before this call, or reading getCode throws before any request is made.
        map.put("province", LocationUtil.getInstance().curProvinceEntity.getCode());
        map.put("city", LocationUtil.getInstance().curCityEntity.getCode());
        map.put("county", LocationUtil.getInstance().curCountyEntity.getCode());
        // Zero means no category filter, and category_id is left out. Picking the id-0 entry built
        // in getIndustry therefore sends no category.
        if (categoryId != 0) {
            map.put("category_id", categoryId);
        }
        RXHttpUtil.requestByFormPostAsResponseList(mView, "fixadvert/datalist", map, Adv.class, new RequestListListener<Adv>() {

            @Override
            public void onResult(List<Adv> list) {
                mView.onResult(1, list);
            }

            @Override
            public void onError(String e) {
                super.onError(e);
                // -2, not -1: the view steps its page back on this failure alone.
                mView.onResult(-2, null);
            }

        });
    }

    @Override
    public void getNewad() {
        HashMap<String, Object> map = new HashMap<>();
        RXHttpUtil.requestByFormPostAsResponse(mView, "msg/getNewad", map, NewAdvNotify.class, new RequestListener<NewAdvNotify>() {

            @Override
            public void success(NewAdvNotify bean) {
                mView.onResult(2, bean);
            }

            @Override
            public void onError(String e) {
                super.onError(e);
                mView.onResult(-1, null);
            }

        });
    }
}
