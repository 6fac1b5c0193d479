package com.tormelix.star.helper;

import com.tormelix.star.model.BaseEntityDouble;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import retrofit2.HttpException;

/**
 * desc   : 接口回调. onSuccess gets every envelope with its IsSuccess flag, so callers test the
 * flag or the State themselves. onFailure gets the HTTP status for an HTTP error, else -1.
 */
public abstract class BaseObserverDouble implements Observer<BaseEntityDouble> {

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(BaseEntityDouble t) {
        try {
            onSuccess(t, t.isIsSuccess());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(Throwable e) {
        int code = e instanceof HttpException ? ((HttpException) e).code() : -1;
        try {
            onFailure(e, code);
        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }

    @Override
    public void onComplete() {
    }

    protected abstract void onSuccess(BaseEntityDouble t, boolean isSuccess) throws Exception;

    protected abstract void onFailure(Throwable e, int errorCode) throws Exception;
}
