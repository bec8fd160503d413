/*
 * Presenter for the system-notice list. It asks for one page of notices, ten per page, by a form
 * post through RXHttpUtil. It passes the list to the view's onResult with code 0, or null with -1
 * on failure.
 */
package com.elritec.socialcontactliveapp.ui.home.presenter;

import com.elritec.socialcontactliveapp.bean.SysMsg;
import com.elritec.socialcontactliveapp.ui.home.contract.ISystemNotifyContract;
import com.bradanix.gxqlibrary.http.RXHttpUtil;
import com.bradanix.gxqlibrary.http.RequestListListener;
import com.bradanix.gxqlibrary.mvp.BasePresenterJv;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SystemNotifyPresenter extends BasePresenterJv<ISystemNotifyContract.View, ISystemNotifyContract.Model> implements ISystemNotifyContract.Presenter  {
    @Override
    protected  ISystemNotifyContract.Model createModel() {
        return null;
    }

    @Override
    public void getSysMsgs(int page) {
        Map<String,Object> map = new HashMap<>();
        map.put("page", page);
        // The limit is fixed at 10, and the page number is forwarded unchanged.
        map.put("limit", 10);
        RXHttpUtil.requestByFormPostAsResponseList(mView, "msg/getMsg", map, SysMsg.class, new RequestListListener<SysMsg>() {
            @Override
            public void onResult(List<SysMsg> datas) {
                mView.onResult(0, datas);
            }

            @Override
            public void onError(String message) {
                // Base handling of the message runs before the view gets -1.
                super.onError(message);
                mView.onResult(-1, null);
            }
        });
    }
}
