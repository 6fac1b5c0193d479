package com.tormelix.star.helper;

import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * desc   : Rx线程切换
 */
public class RxHelper {

    /**
     * Subscribes on the io scheduler and delivers on the main thread. The element type is kept, so
     * a lambda after compose still sees the upstream's type.
     */
    public static <T> ObservableTransformer<T, T> rxSchedulerHelper() {
        return upstream -> upstream.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
