/*
 * Builds a full-size container holding a loading layout, an empty-data layout and a network-error
 * layout, and switches among them. Callers set the layout ids and the retry callback on the
 * Builder, call build once, add getRootLayout to their hierarchy, then call the show methods.
 * Tapping the error view calls the retry listener.
 */
package com.tormelix.star.base.manager;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.LayoutRes;

/**
 * desc   : 加载中/空数据/网络错误 状态布局. The root is a FrameLayout holding the three inflated layouts;
 * each show call makes exactly one of them visible. Before the first show call none is visible.
 */
public class StatusLayoutManager {

    private final FrameLayout mRootLayout;
    private final View mLoadingView;
    private final View mEmptyDataView;
    private final View mNetWorkErrorView;

    private StatusLayoutManager(Builder builder) {
        // Match-parent params let the container fill whatever parent it is added to.
        mRootLayout = new FrameLayout(builder.context);
        mRootLayout.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        LayoutInflater inflater = LayoutInflater.from(builder.context);
        // All three ids come from the Builder. An id that was never set stays 0, which is not a
        // layout resource.
        mLoadingView = inflate(inflater, builder.loadingLayoutId);
        mEmptyDataView = inflate(inflater, builder.emptyDataLayoutId);
        mNetWorkErrorView = inflate(inflater, builder.netWorkErrorLayoutId);
        final OnRetryListener listener = builder.onRetryListener;
        // The listener is captured at construction, so setting one on the Builder after build does
        // not affect this manager.
        mNetWorkErrorView.setOnClickListener(v -> listener.onRetry());
    }

    private View inflate(LayoutInflater inflater, int layoutId) {
        // Inflating against mRootLayout without attaching applies the container's params from the
        // XML, and addView then attaches the view hidden.
        View view = inflater.inflate(layoutId, mRootLayout, false);
        view.setVisibility(View.GONE);
        mRootLayout.addView(view);
        return view;
    }

    public static Builder newBuilder(Context context) {
        return new Builder(context);
    }

    public View getRootLayout() {
        return mRootLayout;
    }

    public void showLoading() {
        show(mLoadingView);
    }

    public void showEmptyData() {
        show(mEmptyDataView);
    }

    public void showNetWorkError() {
        show(mNetWorkErrorView);
    }

    private void show(View shown) {
        // Sets all three views on every call instead of tracking the current one, so the result
        // never depends on earlier calls.
        for (View view : new View[]{mLoadingView, mEmptyDataView, mNetWorkErrorView}) {
            view.setVisibility(view == shown ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Setters return the builder for chaining, and each layout id is 0 until set.
     */
    public static class Builder {

        private final Context context;
        private int loadingLayoutId;
        private int emptyDataLayoutId;
        private int netWorkErrorLayoutId;
        private OnRetryListener onRetryListener;

        Builder(Context context) {
            this.context = context;
        }

        public Builder loadingView(@LayoutRes int layoutId) {
            this.loadingLayoutId = layoutId;
            return this;
        }

        public Builder emptyDataView(@LayoutRes int layoutId) {
            this.emptyDataLayoutId = layoutId;
            return this;
        }

        public Builder netWorkErrorView(@LayoutRes int layoutId) {
            this.netWorkErrorLayoutId = layoutId;
            return this;
        }

        public Builder onRetryListener(OnRetryListener onRetryListener) {
            this.onRetryListener = onRetryListener;
            return this;
        }

        /**
         * Each build makes a new manager with newly inflated views.
         */
        public StatusLayoutManager build() {
            return new StatusLayoutManager(this);
        }
    }
}
