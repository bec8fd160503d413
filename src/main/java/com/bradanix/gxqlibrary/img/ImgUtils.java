package com.bradanix.gxqlibrary.img;

import android.app.Activity;

import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.config.SelectModeConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;

/**
 * Picks one picture or video from the gallery (or the camera, from the gallery screen) through
 * PictureSelector; the listener gets the picked item.
 */
public class ImgUtils {

    public static void takePhoto(Activity activity, OnResultCallbackListener<LocalMedia> listener) {
        pick(activity, SelectMimeType.ofImage(), listener);
    }

    /**
     * For avatars, which the screens show cut to a circle.
     */
    public static void takePhotoCircle(Activity activity, OnResultCallbackListener<LocalMedia> listener) {
        pick(activity, SelectMimeType.ofImage(), listener);
    }

    public static void takeVideo(Activity activity, OnResultCallbackListener<LocalMedia> listener) {
        pick(activity, SelectMimeType.ofVideo(), listener);
    }

    private static void pick(Activity activity, int mimeType, OnResultCallbackListener<LocalMedia> listener) {
        PictureSelector.create(activity)
                .openGallery(mimeType)
                .setImageEngine(GlideEngine.createGlideEngine())
                .setSelectionMode(SelectModeConfig.SINGLE)
                .setMaxSelectNum(1)
                .forResult(listener);
    }
}
