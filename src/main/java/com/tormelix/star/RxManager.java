/*
 * Gathers RxJava subscriptions in one CompositeDisposable and cancels them all together; once
 * disposed, it immediately disposes anything registered afterwards.
 */
package com.tormelix.star;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public class RxManager {


    private CompositeDisposable mCompositeDisposable = new CompositeDisposable();

    public void register(Disposable disposable){
        mCompositeDisposable.add(disposable);
    }


    public void unSubscribe(){
            mCompositeDisposable.dispose();
    }






}
