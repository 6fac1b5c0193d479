/*
 * Callbacks a screen implements to reflect network request state: loading, success, failure, no
 * connection, and no data with a message.
 */
package com.tormelix.star.base.baseactivity;

public interface INetResult {

    /**
     * 请求失败显示错误信息
     */
    void OnRequestFail(String msg);

    /**
     * 请求开始显示重新加载提示
     */
    void OnRequestLoading();

    void OnRequestSuccess();


    void OnNoConnect();

    /**
     * @param msg 没加载出数据显示的提示
     */
    void OnNoData(String msg);
}
