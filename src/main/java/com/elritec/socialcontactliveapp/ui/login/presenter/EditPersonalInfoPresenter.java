/*
 * Sends the personal-info screen's requests and reports results to the view through onResult: code
 * 0 carries the uploaded file's path, 1 the industry list, 2 marks a finished submit, and -1 with
 * null marks any failure. Submit takes all its values from the shared EditPerInfo instance, which
 * the screen must fill beforehand. No model backs this presenter, since createModel returns null;
 * requests go straight through RXHttpUtil with the view passed along.
 */
package com.elritec.socialcontactliveapp.ui.login.presenter;

import com.luck.picture.lib.entity.LocalMedia;
import com.elritec.socialcontactliveapp.bean.EditPerInfo;
import com.elritec.socialcontactliveapp.bean.Industry;
import com.elritec.socialcontactliveapp.bean.UpFile;
import com.elritec.socialcontactliveapp.ui.login.contract.IEditPersonalInfoContract;
import com.bradanix.gxqlibrary.http.RXHttpUtil;
import com.bradanix.gxqlibrary.http.RequestListListener;
import com.bradanix.gxqlibrary.http.RequestListener;
import com.bradanix.gxqlibrary.http.UserInfo;
import com.bradanix.gxqlibrary.mvp.BasePresenterJv;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EditPersonalInfoPresenter extends BasePresenterJv<IEditPersonalInfoContract.View, IEditPersonalInfoContract.Model> implements IEditPersonalInfoContract.Presenter {
    @Override
    protected IEditPersonalInfoContract.Model createModel() {
        return null;
    }


    /**
     * 上传图片
     *
     * @param file
     */
    @Override
    public void upImg(LocalMedia file) {
        RXHttpUtil.requestUpLoadFile(mView, "upload/upload", file, UpFile.class, new RequestListener<UpFile>() {
            @Override
            public void success(UpFile result) {
                mView.onResult(0, result.getFilePath());
            }

            @Override
            public void onError(String msg) {
                // The base listener handles the error message before the view receives -1, so that
                // handling happens on every failure.
                super.onError(msg);
                mView.onResult(-1, null);
            }
        });
    }

    @Override
    public void getIndustry() {
        // No parameters are needed for the industry list, so an empty map is posted.
        HashMap<String, Object> map = new HashMap<>();
        RXHttpUtil.requestByFormPostAsResponseList(mView, "index/trade", map, Industry.class, new RequestListListener<Industry>() {
            @Override
            public void onResult(List<Industry> result) {
                mView.onResult(1, result);
            }

            @Override
            public void onError(String msg) {
                super.onError(msg);
                mView.onResult(-1, null);
            }
        });
    }

    @Override
    public void submit() {
        Map<String, Object> map = new HashMap<>();
        EditPerInfo editPerInfo = EditPerInfo.getInstance();
        map.put("username", editPerInfo.getUserkname());
        map.put("type", editPerInfo.getType());
        map.put("category_id", editPerInfo.getCategory_id());
        map.put("province", editPerInfo.getProvince());
        map.put("city", editPerInfo.getCity());
        map.put("county", editPerInfo.getCounty());
        // Unlike the company-info submit, this form carries headimg and mobile rather than address
        // and license, while still posting to user/chooseRole.
        map.put("headimg", editPerInfo.getHeadimg());
        map.put("mobile", editPerInfo.getMobile());
        RXHttpUtil.requestByFormPostAsResponse(mView, "user/chooseRole", map, UserInfo.class, new RequestListener<UserInfo>() {
            @Override
            public void success(UserInfo result) {
                // The shared UserInfo is refreshed from the reply before code 2 reaches the view,
                // so the view sees the updated user when it reacts.
                UserInfo.getInstance().init(result);
                mView.onResult(2, null);
            }

            @Override
            public void onError(String msg) {
                super.onError(msg);
                mView.onResult(-1, null);
            }
        });
    }
}
