package com.tormelix.star.widgets;

/**
 * MyLayoutManager 整页滑动的回调。
 */
public interface OnViewPagerListener {

    /**
     * 第一页已经显示
     */
    void onInitComplete();

    /**
     * 页面滑出屏幕
     *
     * @param isNext 是否向下（下一页方向）滑动
     */
    void onPageRelease(boolean isNext, int position);

    /**
     * 滑动停止后选中的页面
     *
     * @param isBottom 是否是最后一页
     */
    void onPageSelected(int position, boolean isBottom);
}
