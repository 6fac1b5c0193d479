// Stand-in for BaseRecyclerViewAdapterHelper 2.x (not served by any registry): only the members this app calls.
package com.chad.library.adapter.base.util;

import android.util.SparseIntArray;

import java.util.List;

/**
 * Picks a view type per item and the layout for each registered type.
 */
public abstract class MultiTypeDelegate<T> {

    private final SparseIntArray layouts = new SparseIntArray();

    protected abstract int getItemType(T t);

    public MultiTypeDelegate<T> registerItemType(int type, int layoutResId) {
        layouts.put(type, layoutResId);
        return this;
    }

    /** Used by BaseQuickAdapter. */
    public final int getDefItemViewType(List<T> data, int position) {
        return getItemType(data.get(position));
    }

    /** Used by BaseQuickAdapter. */
    public final int getLayoutId(int viewType) {
        return layouts.get(viewType);
    }
}
