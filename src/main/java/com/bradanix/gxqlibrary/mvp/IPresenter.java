package com.bradanix.gxqlibrary.mvp;

/**
 * Presenter of a view; the MVP bases attach the view before the screen initialises and detach it
 * when the screen is destroyed.
 */
public interface IPresenter<V extends IView> {
    void attachView(V view);

    void detachView();
}
