package com.bradanix.gxqlibrary.mvp;

/**
 * Base class of the models. Requests are tied to the view's lifecycle through RxLife, so a model
 * keeps no disposables of its own.
 */
public class DefaultDisposablePoolImpl {
}
