/*
 * Callback run when the user taps the network-error view of a status layout.
 */
package com.tormelix.star.base.manager;

/**
 * desc   : 网络错误页点击重试
 */
public interface OnRetryListener {

    void onRetry();
}
