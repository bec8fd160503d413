/*
 * Edits the profile through three requests. upImg uploads a picked LocalMedia file and returns its
 * server path with code 0. alter saves name, head image and gender to user/editMyInfo, then
 * mirrors them into the UserInfo singleton with code 1. tokenLogin fetches the current user record
 * and passes it on with code 2. Any failure reports -1 with null data.
 */
package com.elritec.socialcontactliveapp.ui.my.presenter;

import com.luck.picture.lib.entity.LocalMedia;
import com.elritec.socialcontactliveapp.bean.UpFile;
import com.elritec.socialcontactliveapp.ui.my.contract.IEditInfoContract;
import com.bradanix.gxqlibrary.http.RXHttpUtil;
import com.bradanix.gxqlibrary.http.RequestListener;
import com.bradanix.gxqlibrary.http.UserInfo;
import com.bradanix.gxqlibrary.mvp.BasePresenterJv;

import java.util.HashMap;
import java.util.Map;

public class EditInfoPresenter extends BasePresenterJv<IEditInfoContract.View,IEditInfoContract.Model> implements IEditInfoContract.Presenter {
    @Override
    public void upImg(LocalMedia media) {
        RXHttpUtil.requestUpLoadFile(mView, "upload/upload", media, UpFile.class, new RequestListener<UpFile>() {
            @Override
            public void success(UpFile upFile) {
                mView.onResult(0,upFile.getFilePath());
            }
            @Override
            public void onError(String error) {
                super.onError(error); mView.onResult(-1,null);
            }
        });
    }

    @Override
    public void alter(final String username, final String headimg, final int gender) {
        Map<String,Object> map = new HashMap<>();
        map.put("username",username);
        map.put("headimg",headimg);
        map.put("gender",gender);
        RXHttpUtil.requestByFormPostAsResponse(mView, "user/editMyInfo", map, String.class, new RequestListener<String>() {
            @Override
            public void success(String s) {
                UserInfo.getInstance().setUsername(username);
                UserInfo.getInstance().setHeadimg(headimg);
                UserInfo.getInstance().setGender(gender);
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
    public void tokenLogin() {
        HashMap<String,Object> map = new HashMap<>();
        RXHttpUtil.requestByFormPostAsResponse(mView, "user/myinfo", map, UserInfo.class, new RequestListener<UserInfo>() {
            @Override
            public void success(UserInfo userInfo) {
                mView.onResult(2,userInfo);
            }

            @Override
            public void onError(String error) {
                super.onError(error);
                mView.onResult(-1,null);
            }
        });
    }

    @Override
    protected IEditInfoContract.Model createModel() {
        return null;
    }
}
