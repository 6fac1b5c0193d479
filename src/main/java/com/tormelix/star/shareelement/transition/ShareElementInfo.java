package com.tormelix.star.shareelement.transition;

import android.view.View;

/**
 * desc   : 共享元素. A view, matched with the target screen's view by its transition name, and an
 * optional state saver (null for a plain view).
 */
public class ShareElementInfo<T extends View> {

    private final T mView;
    private final ViewStateSaver mViewStateSaver;

    public ShareElementInfo(T view) {
        this(view, null);
    }

    public ShareElementInfo(T view, ViewStateSaver viewStateSaver) {
        mView = view;
        mViewStateSaver = viewStateSaver;
    }

    public T getView() {
        return mView;
    }
}
