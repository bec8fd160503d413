package com.elritec.socialcontactliveapp.zhibo.bean;

/**
 * Hands an asynchronous result back to its caller.
 */
public interface IResultBack<T> {
    void onResult(T t);
}
