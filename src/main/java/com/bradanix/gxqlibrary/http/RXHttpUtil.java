/*
 * Static helpers that send HTTP requests through RxHttp and pass the parsed result to a
 * RequestListener for a single object or a RequestListListener for a list. Each chain adds the
 * parameters and parses the response into tClass. It then switches to the Android main thread, so
 * callbacks may touch the UI, and binds the subscription to the owner's lifecycle with RxLife so
 * that it is dropped when the owner ends. Upload helpers take a local path from each LocalMedia,
 * preferring the compressed path, and send it as a multipart part, either as a content Uri or as a
 * file. Listeners are optional: with a null listener, both the result and any error are discarded.
 */
package com.bradanix.gxqlibrary.http;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.content.FileProvider;
import androidx.lifecycle.LifecycleOwner;

import com.luck.picture.lib.entity.LocalMedia;
import com.rxjava.rxlife.RxLife;
import com.bradanix.gxqlibrary.AppManager;
import com.bradanix.gxqlibrary.YLog;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rxhttp.RxHttp;
import rxhttp.wrapper.entity.UpFile;

public class RXHttpUtil {


    /**
     * Sends params through the GetMyForm request type and passes a single parsed object to
     * success.
     */
    public static  <T>void requestByGetAsResponse(LifecycleOwner owner, String url, Map<String, Object> params, Class<T> tClass, RequestListener<T> listener) {
        RxHttp.GetMyForm(url)
                .addAll(params)
                .asResponse(tClass)
                .observeOn(AndroidSchedulers.mainThread())
                .to(RxLife.as(owner))
                .subscribe(o -> {
                    // A null listener is allowed, and the result is then dropped.
                    if (listener != null) {
                        listener.success(o);
                    }
                }, e -> {
                    // Only the message reaches the listener, so the exception type is lost here,
                    // and the message may be null for exceptions created without one.
                    if (listener != null) {
                        listener.onError(e.getMessage());
                    }
                });
    }

    /**
     * Same GET request as requestByGetAsResponse, but the response is parsed as a list of tClass
     * and passed to onResult.
     */
    public static  <T>void requestByGetAsResponseList(LifecycleOwner owner, String url, Map<String, Object> params, Class<T> tClass, RequestListListener<T> listener) {
        RxHttp.GetMyForm(url)
                .addAll(params)
                .asResponseList(tClass)
                .observeOn(AndroidSchedulers.mainThread())
                .to(RxLife.as(owner))
                .subscribe(o -> {
                    if (listener != null) {
                        listener.onResult(o);
                    }
                }, e -> {
                    if (listener != null) {
                        listener.onError(e.getMessage());
                    }
                });
    }

    /**
     * Sends params as a JSON body through the PostMyJsonFormParam request type and passes a single
     * parsed object to success.
     */
    public static <T>void requestByPostAsResponse(LifecycleOwner owner, String url, Map<String, Object> params, Class<T> tClass, RequestListener<T> listener) {
        RxHttp.PostMyJsonFormParam(url)
                .addAll(params)
                .asResponse(tClass)
                .observeOn(AndroidSchedulers.mainThread())
                .to(RxLife.as(owner))
                .subscribe(o -> {
                    if (listener != null) {
                        listener.success(o);
                    }
                }, e -> {
                    if (listener != null) {
                        listener.onError(e.getMessage());
                    }
                });
    }


    /**
     * Sends params as form fields through the PostMyFormParam request type, for endpoints that
     * read form data rather than JSON.
     */
    public static  <T>void requestByFormPostAsResponse(LifecycleOwner owner, String url, Map<String, Object> params, Class<T> tClass, RequestListener<T> listener) {
        RxHttp.PostMyFormParam(url)
                .addAll(params)
                .asResponse(tClass)
                .observeOn(AndroidSchedulers.mainThread())
                .to(RxLife.as(owner))
                .subscribe(o -> {
                    if (listener != null) {
                        listener.success(o);
                    }
                }, e -> {
                    if (listener != null) {
                        listener.onError(e.getMessage());
                    }
                });
    }

    /**
     * Form-body POST whose response is parsed as a list of tClass.
     */
    public static <T>void requestByFormPostAsResponseList(LifecycleOwner owner, String url, Map<String, Object> params, Class<T> tClass, RequestListListener<T> listener) {
        RxHttp.PostMyFormParam(url)
                .addAll(params)
                .asResponseList(tClass)
                .observeOn(AndroidSchedulers.mainThread())
                .to(RxLife.as(owner))
                .subscribe(o -> {
                    if (listener != null) {
                        listener.onResult(o);
                    }
                }, e -> {
                    if (listener != null) {
                        listener.onError(e.getMessage());
                    }
                });
    }

    /**
     * JSON-body POST whose response is parsed as a list of tClass.
     */
    public static <T>void requestByPostAsResponseList(LifecycleOwner owner, String url, Map<String, Object> params, Class<T> tClass, RequestListListener<T> listener) {
        RxHttp.PostMyJsonFormParam(url)
                .addAll(params)
                .asResponseList(tClass)
                .observeOn(AndroidSchedulers.mainThread())
                .to(RxLife.as(owner))
                .subscribe(o -> {
                    if (listener != null) {
                        listener.onResult(o);
                    }
                }, e -> {
                    if (listener != null) {
                        listener.onError(e.getMessage());
                    }
                });
    }



    /**
     * Uploads each Uri as a multipart part named by its map key. The owner is cast to Context, so
     * it must be an Activity or another Context-backed owner, or a ClassCastException is thrown
     * before any request is made.
     */
    public static  <T>void requestUpLoadFileListInAndroidQ(LifecycleOwner owner, String url, Map<String, Uri> params, Class<T> tClass, RequestListListener<T> listener) {
        RxHttp.postForm(url)
                .addParts((Context) owner,params)
                .asResponseList(tClass)
                .observeOn(AndroidSchedulers.mainThread())
                .to(RxLife.as(owner))
                .subscribe(o -> {
                    if (listener != null) {
                        listener.onResult(o);
                    }
                }, e -> {
                    if (listener != null) {
                        listener.onError(e.getMessage());
                    }
                });
    }

    /**
     * Picks the upload form by type and platform level: type 1 on Android 10 (Q) or newer sends
     * content Uris, and every other case sends files by path. Part names are file0, file1 and so
     * on in list order, so two medias give file0 and file1, and an empty list sends a form with no
     * parts.
     */
    public static  <T>void requestUpLoadFileListByFileType(LifecycleOwner owner, String url, int type, List<LocalMedia> medias, Class<T> tClass, RequestListListener<T> listener) {
       if(type==1&&Build.VERSION.SDK_INT>=Build.VERSION_CODES.Q){
           int index=0;
           Map<String,Uri> map=new HashMap<>();
           for (LocalMedia media : medias) {
               // The compressed path is used when it is non-empty; otherwise the original path is
               // parsed as a Uri.
               map.put("file"+index,Uri.parse(TextUtils.isEmpty(media.getCompressPath())?media.getPath(): media.getCompressPath()));
               index++;
           }
           // Delegates to the Uri upload, so in this branch the owner must also be a Context.
           requestUpLoadFileListInAndroidQ(owner,url,map,tClass,listener);
       }else{
           int index=0;
           List<UpFile> files=new ArrayList<>();
           for (LocalMedia media : medias) {
               YLog.e("getCompressPath:"+media.getCompressPath());
               YLog.e("getPath:"+media.getPath());
               // Same path choice as the Uri branch, but the string is used as a file path for
               // UpFile.
               files.add(new UpFile("file"+index,TextUtils.isEmpty(media.getCompressPath())?media.getPath(): media.getCompressPath()));
               index++;
           }
           RxHttp.postForm(url)
                   .addFiles(files)
                   .asResponseList(tClass)
                   .observeOn(AndroidSchedulers.mainThread())
                   .to(RxLife.as(owner))
                   .subscribe(o -> {
                       if (listener != null) {
                           listener.onResult(o);
                       }
                   }, e -> {
                       if (listener != null) {
                           listener.onError(e.getMessage());
                       }
                   });
       }
    }

    /**
     * Uploads one media as the part named file, plus a token form field read from UserInfo when
     * the request is built.
     */
    public static  <T>void requestUpLoadFile(LifecycleOwner owner, String url, LocalMedia localMedia, Class<T> tClass, RequestListener<T> listener) {
        String path=TextUtils.isEmpty(localMedia.getCompressPath())?localMedia.getPath(): localMedia.getCompressPath();
        Uri uri;
        // Any path containing the text content is treated as a content Uri. A plain file path is
        // instead wrapped by FileProvider, whose authority is the package name plus .fileProvider
        // and must match the provider the app declares, or getUriForFile fails.
        if(path.contains("content")){
            uri=Uri.parse(path);
        }else{
            File file=new File(path);
            // Uses AppManager's current activity as the Context, so AppManager must hold a current
            // activity when this runs.
            uri= FileProvider.getUriForFile(AppManager.getInstance().currentActivity(),AppManager.getInstance().currentActivity().getPackageName()+".fileProvider",file);
        }
        RxHttp.postForm(url)
                .add("token", UserInfo.getInstance().getToken())
                .addPart(AppManager.getInstance().currentActivity(),"file",uri)
                .asResponse(tClass)
                .observeOn(AndroidSchedulers.mainThread())
                .to(RxLife.as(owner))
                .subscribe(o -> {
                    if (listener != null) {
                        listener.success(o);
                    }
                }, e -> {
                    if (listener != null) {
                        listener.onError(e.getMessage());
                    }
                });
    }

    /**
     * Like requestUpLoadFile, but it also sends the caller's params as form fields next to the
     * file part.
     */
    public static  <T>void requestUpLoadFileWithParam(LifecycleOwner owner, String url,Map<String,Object> params, LocalMedia localMedia, Class<T> tClass, RequestListener<T> listener) {
        String path=TextUtils.isEmpty(localMedia.getCompressPath())?localMedia.getPath(): localMedia.getCompressPath();
        Uri uri;
        if(path.contains("content")){
            uri=Uri.parse(path);
        }else{
            File file=new File(path);
            uri= FileProvider.getUriForFile(AppManager.getInstance().currentActivity(),AppManager.getInstance().currentActivity().getPackageName()+".fileProvider",file);
        }
        // These puts write into the caller's map, so the map must be mutable and keeps key and
        // token afterwards, and any existing key or token entry is overwritten. The key value is
        // the current time in milliseconds as a string.
        params.put("key",System.currentTimeMillis()+"");
        params.put("token", UserInfo.getInstance().getToken());
        RxHttp.postForm(url)
                .addAll(params)
                .addPart(AppManager.getInstance().currentActivity(),"file",uri)
                .asResponse(tClass)
                .observeOn(AndroidSchedulers.mainThread())
                .to(RxLife.as(owner))
                .subscribe(o -> {
                    if (listener != null) {
                        listener.success(o);
                    }
                }, e -> {
                    if (listener != null) {
                        listener.onError(e.getMessage());
                    }
                });
    }

}
