/*
 * One shared instance, returned by createGlideEngine, serves PictureSelector's ImageEngine
 * callbacks by handing each to a Glide request bound to the given context. Two further loaders
 * serve the app's screens: circular avatars and blurred backdrops. Because requests follow the
 * context passed to Glide.with, pauseRequests and resumeRequests act on that context's requests
 * only.
 */
package com.bradanix.gxqlibrary.img;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.luck.picture.lib.engine.ImageEngine;

/**
 * Image loading through Glide, for the app's screens and as PictureSelector's image engine.
 */
public class GlideEngine implements ImageEngine {

    private static final GlideEngine INSTANCE = new GlideEngine();

    private GlideEngine() {
    }

    public static GlideEngine createGlideEngine() {
        return INSTANCE;
    }

    @Override
    public void loadImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    @Override
    public void loadImage(Context context, ImageView imageView, String url, int maxWidth, int maxHeight) {
        // maxWidth and maxHeight cap the decoded size, so the bitmap is not kept at full
        // resolution.
        Glide.with(context).load(url).override(maxWidth, maxHeight).into(imageView);
    }

    @Override
    public void loadAlbumCover(Context context, String url, ImageView imageView) {
        // Decoded as a 180x180 bitmap and center-cropped, so covers of any shape fill a square.
        Glide.with(context).asBitmap().load(url).override(180, 180).transform(new CenterCrop()).into(imageView);
    }

    @Override
    public void loadGridImage(Context context, String url, ImageView imageView) {
        // Grid thumbnails get a 200x200 center crop, filling their square cell.
        Glide.with(context).load(url).override(200, 200).centerCrop().into(imageView);
    }

    @Override
    public void pauseRequests(Context context) {
        Glide.with(context).pauseRequests();
    }

    @Override
    public void resumeRequests(Context context) {
        Glide.with(context).resumeRequests();
    }

    /**
     * An avatar, cut to a circle.
     */
    public void loadImageHead(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(imageView);
    }

    /**
     * A blurred backdrop: the image is decoded tiny and stretched over the view.
     */
    public void loadGsMoHu(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).override(24, 24).centerCrop().into(imageView);
    }
}
