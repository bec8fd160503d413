/*
 * Fetches one page of order records from pay/orderList, ten per page. The list goes to the view
 * with onResult code 0, or -1 with null data on failure.
 */
package com.elritec.socialcontactliveapp.ui.my.presenter;

import com.elritec.socialcontactliveapp.bean.DealRecord;
import com.elritec.socialcontactliveapp.ui.my.contract.IDealRecordContract;
import com.bradanix.gxqlibrary.http.RXHttpUtil;
import com.bradanix.gxqlibrary.http.RequestListListener;
import com.bradanix.gxqlibrary.mvp.BasePresenterJv;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DealRecordPresenter extends BasePresenterJv<IDealRecordContract.View,IDealRecordContract.Model> implements IDealRecordContract.Presenter {
    /**
     * Only page varies between calls; limit stays at 10, so the view asks for the next page to
     * load the next batch of up to ten records.
     */
    @Override
    public void getDealRecords(int page) {
        Map<String,Object> map = new HashMap<>();
        map.put("page",page);
        map.put("limit",10);
        RXHttpUtil.requestByFormPostAsResponseList(mView, "pay/orderList", map, DealRecord.class, new RequestListListener<DealRecord>() {
            @Override
            public void onResult(List<DealRecord> dealRecords) {
                mView.onResult(0,dealRecords);
            }
            @Override
            public void onError(String error) { super.onError(error); mView.onResult(-1,null); }
        });
    }

    @Override
    protected IDealRecordContract.Model createModel() {
        return null;
    }
}
