/*
 * Callback for list results: onResult must be implemented, and errors show a toast by default.
 */
package com.bradanix.gxqlibrary.http;

import com.minlu.toast.ToastUtils;

import java.util.List;

public abstract class  RequestListListener<T> {
    public abstract void onResult(List<T> list);
    public void onError(String msg) {
        ToastUtils.show(msg);
    }
}
