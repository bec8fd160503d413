/*
 * Sends two requests for the profile screen: upImg uploads one picked media file and reports the
 * stored path, and alter saves a head image string to the user's profile. Each callback calls
 * super.onError before reporting -1, so the base listener's error handling runs first.
 */
package com.elritec.socialcontactliveapp.ui.my.presenter;

import com.luck.picture.lib.entity.LocalMedia;
import com.elritec.socialcontactliveapp.bean.UpFile;
import com.elritec.socialcontactliveapp.ui.my.contract.IMyContract;
import com.bradanix.gxqlibrary.http.RXHttpUtil;
import com.bradanix.gxqlibrary.http.RequestListener;
import com.bradanix.gxqlibrary.http.UserInfo;
import com.bradanix.gxqlibrary.mvp.BasePresenterJv;

import java.util.HashMap;
import java.util.Map;

/**
 * Result codes to the view are 0 for an uploaded file path, 1 for a saved head image, and -1 for
 * any failure.
 */
public class MyPresenter extends BasePresenterJv<IMyContract.View, IMyContract.Model> implements IMyContract.Presenter {
    @Override
    public void upImg(LocalMedia media) {
        RXHttpUtil.requestUpLoadFile(mView, "upload/upload", media, UpFile.class, new RequestListener<UpFile>() {
            @Override
            public void success(UpFile upFile) {
                // Only the path from the UpFile reply reaches the view.
                mView.onResult(0, upFile.getFilePath());
            }

            @Override
            public void onError(String error) {
                super.onError(error);
                mView.onResult(-1, null);
            }
        });
    }

    @Override
    public void alter(final String headimg) {
        // Same endpoint and fields as the profile edit; name and gender are sent unchanged.
        Map<String, Object> map = new HashMap<>();
        map.put("username", UserInfo.getInstance().getUsername());
        map.put("headimg", headimg);
        map.put("gender", UserInfo.getInstance().getGender());
        RXHttpUtil.requestByFormPostAsResponse(mView, "user/editMyInfo", map, String.class, new RequestListener<String>() {
            @Override
            public void success(String s) {
                // The cached UserInfo changes only after the server accepts the edit, so a failed
                // save leaves the old head image in place for other screens.
                UserInfo.getInstance().setHeadimg(headimg);
                mView.onResult(1, null);
            }

            @Override
            public void onError(String error) {
                super.onError(error);
                mView.onResult(-1, null);
            }
        });
    }

    @Override
    protected IMyContract.Model createModel() {
        return null;
    }
}
