package com.bradanix.gxqlibrary.mvp;

/**
 * Presenter base: holds the attached view in mView and the model made by createModel.
 */
public abstract class BasePresenterJv<V extends IView, M extends IModel> implements IPresenter<V> {
    protected V mView;
    protected M mModel;

    protected abstract M createModel();

    @Override
    public void attachView(V view) {
        mView = view;
        mModel = createModel();
    }

    @Override
    public void detachView() {
        mModel = null;
    }
}
