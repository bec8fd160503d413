/*
 * Presenter for the home screen that sends form posts through RXHttpUtil and reports each outcome
 * to the view as an onResult code plus data. No model is created, so each request goes straight
 * from the presenter to the network helper. The codes are 0 for the rooms list, -2 when the rooms
 * request fails, 1 for the unread count and -1 when the count request fails.
 */
package com.elritec.socialcontactliveapp.ui.home.presenter;

import com.elritec.socialcontactliveapp.bean.MultiRoom;
import com.elritec.socialcontactliveapp.ui.home.contract.IHomeContract;
import com.elritec.socialcontactliveapp.util.LocationUtil;
import com.bradanix.gxqlibrary.http.RXHttpUtil;
import com.bradanix.gxqlibrary.http.RequestListListener;
import com.bradanix.gxqlibrary.http.RequestListener;
import com.bradanix.gxqlibrary.mvp.BasePresenterJv;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomePresenter extends BasePresenterJv<IHomeContract.View, IHomeContract.Model> implements IHomeContract.Presenter {


    @Override
    protected IHomeContract.Model createModel() {
        return null;
    }

    /**
     * Requests one page of 10 rooms filtered by the current province, city and county codes. The
     * view gets code 0 with the list, or -2 with null on error (-1 is the unread count's failure).
     */
    @Override
    public void getRooms(int page) {
        Map<String,Object> map = new HashMap<>();
        map.put("page",page);
        map.put("limit",10);
        // The location codes are read from the LocationUtil singleton at call time, so its current
        // province, city and county entities must already be set.
        map.put("province", LocationUtil.getInstance().curProvinceEntity.getCode());
        map.put("city",LocationUtil.getInstance().curCityEntity.getCode());
        map.put("county",LocationUtil.getInstance().curCountyEntity.getCode());
        RXHttpUtil.requestByFormPostAsResponseList(mView, "call/callList", map, MultiRoom.class, new RequestListListener<MultiRoom>() {
            @Override
            public void onResult(List<MultiRoom> datas) {
                mView.onResult(0, datas);
            }

            @Override
            public void onError(String message) {
                mView.onResult(-2, null);
            }
        });
    }

    @Override
    public void getSysNotifyNum() {
        // Sends an empty form and parses the reply as a single Integer.
        HashMap<String,Object> map = new HashMap<>();
        RXHttpUtil.requestByFormPostAsResponse(mView, "msg/getMsgNum", map, Integer.class, new RequestListener<Integer>() {
            @Override
            public void success(Integer result) {
                mView.onResult(1, result);
            }

            @Override
            public void onError(String message) {
                // The base listener handles the message first, then the view gets -1.
                super.onError(message);
                mView.onResult(-1, null);
            }
        });
    }
}
