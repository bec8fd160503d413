/*
 * Loads the industry list and saves the user's chosen industry through the same profile edit
 * endpoint that the head image uses. The industry request posts an empty form and forwards the
 * parsed Industry list. The save builds the full profile form from UserInfo plus the two category
 * fields. On success it copies the new category name into UserInfo, so that other screens show it
 * without reloading.
 */
package com.elritec.socialcontactliveapp.ui.my.presenter;

import com.elritec.socialcontactliveapp.bean.Industry;
import com.elritec.socialcontactliveapp.ui.my.contract.IMyRecoContract;
import com.bradanix.gxqlibrary.http.RXHttpUtil;
import com.bradanix.gxqlibrary.http.RequestListListener;
import com.bradanix.gxqlibrary.http.RequestListener;
import com.bradanix.gxqlibrary.http.UserInfo;
import com.bradanix.gxqlibrary.mvp.BasePresenterJv;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Result codes to the view are 0 for industries, 1 for a saved industry, and -1 for any failure.
 */
public class MyRecoPresenter extends BasePresenterJv<IMyRecoContract.View, IMyRecoContract.Model> implements IMyRecoContract.Presenter {
    @Override
    public void getIndustry() {
        RXHttpUtil.requestByFormPostAsResponseList(mView, "index/trade", new HashMap<>(), Industry.class, new RequestListListener<Industry>() {
            @Override
            public void onResult(List<Industry> result) {
                mView.onResult(0, result);
            }

            @Override
            public void onError(String msg) {
                super.onError(msg);
                mView.onResult(-1, null);
            }
        });
    }

    /**
     * type 0: the industry picked from the list (name, id); type 1: one typed in as otherName.
     */
    @Override
    public void alter(String name, String id, int type, String otherName) {
        // Any type other than 1 uses the picked name. Example: type 1 with name "Sales" and
        // otherName "Design" sends categoryname "Design" and category_id "0"; type 0 sends "Sales"
        // together with the picked id.
        final String categoryname = type == 1 ? otherName : name;
        // Same endpoint as the profile edit; name, head image and gender are sent unchanged.
        Map<String, Object> map = new HashMap<>();
        map.put("username", UserInfo.getInstance().getUsername());
        map.put("headimg", UserInfo.getInstance().getHeadimg());
        map.put("gender", UserInfo.getInstance().getGender());
        map.put("category_id", type == 1 ? "0" : id);
        map.put("categoryname", categoryname);
        RXHttpUtil.requestByFormPostAsResponse(mView, "user/editMyInfo", map, String.class, new RequestListener<String>() {
            @Override
            public void success(String s) {
                // Only the name is cached here; the category id is not kept in UserInfo.
                UserInfo.getInstance().setCategoryname(categoryname);
                mView.onResult(1, null);
            }

            @Override
            public void onError(String msg) {
                super.onError(msg);
                mView.onResult(-1, null);
            }
        });
    }

    @Override
    protected IMyRecoContract.Model createModel() {
        return null;
    }
}
