/*
 * Callback for one parsed result; errors show a toast unless overridden.
 */
package com.bradanix.gxqlibrary.http;

import com.minlu.toast.ToastUtils;

public abstract class RequestListener<T> {
    public abstract void success(T result);
    public void onError(String msg) {
        ToastUtils.show(msg);
    }
}
