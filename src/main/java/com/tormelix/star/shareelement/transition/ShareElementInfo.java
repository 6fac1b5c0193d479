package com.tormelix.star.shareelement.transition;

import android.view.View;

/**
 * desc   : 共享元素. A view, matched with the target screen's view by its transition name. The
 * state saver passed with a TextView is not kept.
 */
public class ShareElementInfo<T extends View> {

    private final T mView;

    public ShareElementInfo(T view) {
        this(view, null);
    }

    public ShareElementInfo(T view, TextViewStateSaver viewStateSaver) {
        mView = view;
    }

    public T getView() {
        return mView;
    }
}
