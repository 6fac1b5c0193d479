/*
 * Presenter base: attachMV stores the model and view and starts the presenter, while detachMV
 * cancels its RxManager subscriptions and clears both references.
 */
package com.tormelix.star.base;

import com.tormelix.star.RxManager;

/**
 * desc   : Present层的基类
 */
public abstract class BasePresenter<M, V> {

    protected RxManager mRxManager = new RxManager();


    public M mIModel;  //一定区别于实际的Model
    public V mIView;  //ACTIVITY


    /**
     * M和V层与P建立连接
     *
     * @param model
     * @param view
     */
    public void attachMV(M model, V view) {
        mIModel = model;
        mIView = view;
        // onStart is called last, so it can already use mIModel and mIView.
        onStart();
    }

    /**
     * 解绑
     */
    public void detachMV() {
        mRxManager.unSubscribe();
        mIView = null;
        mIModel = null;
    }

    public abstract M getModel();

    public abstract void onStart();
}
