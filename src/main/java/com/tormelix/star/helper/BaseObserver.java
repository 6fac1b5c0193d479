package com.tormelix.star.helper;

import com.tormelix.star.model.BaseEntity;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import retrofit2.HttpException;

/**
 * desc   : 接口回调. onSuccess gets every envelope with its IsSuccess flag, so callers test the
 * flag or the State themselves. onFailure gets the HTTP status for an HTTP error, else -1.
 */
public abstract class BaseObserver<T> implements Observer<BaseEntity<T>> {

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(BaseEntity<T> t) {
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

    protected abstract void onSuccess(BaseEntity<T> t, boolean isSuccess) throws Exception;

    protected abstract void onFailure(Throwable e, int errorCode) throws Exception;
}
