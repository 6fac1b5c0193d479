/*
 * A plain GridLayoutManager subclass that only forwards its four constructor arguments to the
 * parent and adds no behaviour of its own.
 */
package com.tormelix.star.utils.selectmedia;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * 选图网格的布局。RecyclerView 设为 wrap_content 时，GridLayoutManager 会量出全部条目的高度，
 * 网格完整显示在外层滚动页面里。
 */
public class FullyGridLayoutManager extends GridLayoutManager {

    public FullyGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }
}
