/*
 * Serves the real-name screen with three independent requests: an image upload that reports the
 * stored path, the industry list, and a submit that posts two image strings. The callbacks call
 * super.onError before reporting -1, so the base listener's error handling runs first. The
 * industry list comes back under code 1 here, while MyRecoPresenter reports the same endpoint
 * under code 0, so the view must follow this class's numbering.
 */
package com.elritec.socialcontactliveapp.ui.my.presenter;

import com.luck.picture.lib.entity.LocalMedia;
import com.elritec.socialcontactliveapp.bean.Industry;
import com.elritec.socialcontactliveapp.bean.UpFile;
import com.elritec.socialcontactliveapp.ui.my.contract.ISMContract;
import com.bradanix.gxqlibrary.http.RXHttpUtil;
import com.bradanix.gxqlibrary.http.RequestListListener;
import com.bradanix.gxqlibrary.http.RequestListener;
import com.bradanix.gxqlibrary.mvp.BasePresenterJv;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Result codes to the view are 0 for an uploaded file path, 1 for industries, 2 for a submitted
 * real-name request, and -1 for any failure.
 */
public class SMPresenter extends BasePresenterJv<ISMContract.View, ISMContract.Model> implements ISMContract.Presenter {
    @Override
    public void getIndustry() {
        RXHttpUtil.requestByFormPostAsResponseList(mView, "index/trade", new HashMap<>(), Industry.class, new RequestListListener<Industry>() {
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
    public void submit(String front, String back) {
        Map<String, Object> map = new HashMap<>();
        // front is sent as zcard and back as fcard, both exactly as given, with no check for null
        // or empty values.
        map.put("zcard", front);
        map.put("fcard", back);
        RXHttpUtil.requestByFormPostAsResponse(mView, "user/realName", map, String.class, new RequestListener<String>() {
            @Override
            public void success(String s) {
                // The reply text is ignored; only the code tells the view that the request went
                // through.
                mView.onResult(2, null);
            }

            @Override
            public void onError(String msg) {
                super.onError(msg);
                mView.onResult(-1, null);
            }
        });
    }

    @Override
    public void upImg(LocalMedia media) {
        // Same upload endpoint and handling as MyPresenter.upImg.
        RXHttpUtil.requestUpLoadFile(mView, "upload/upload", media, UpFile.class, new RequestListener<UpFile>() {
            @Override
            public void success(UpFile upFile) {
                mView.onResult(0, upFile.getFilePath());
            }

            @Override
            public void onError(String msg) {
                super.onError(msg);
                mView.onResult(-1, null);
            }
        });
    }

    @Override
    protected ISMContract.Model createModel() {
        return null;
    }
}
