/*
 * Fragment base that prepares error, loading and empty state views alongside the usual root view,
 * and calls the subclass's requestData both when the base lazy-init hook fires and when the error
 * view is tapped. The root view itself comes from the superclass, using fragment_common unless
 * getLayoutId is overridden.
 */
package com.tormelix.star.base.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.tormelix.star.R;

/**
 * 包含RecyclerView的Fragment基类
 */

public abstract class BaseRecycleFragment extends BaseCompatFragment {
    protected View errorView, loadingView, emptyView;

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        requestData();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_common;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with attachToRoot false, so none of these views is placed in the hierarchy
        // here. A subclass must add them wherever a state should be shown.
        errorView = inflater.inflate(R.layout.view_network_error, container, false);
        loadingView = inflater.inflate(R.layout.progresswheel, container, false);
        emptyView = inflater.inflate(R.layout.view_empty, container, false);
        errorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the error view retries by running the same request as the first load.
                requestData();
            }
        });
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    protected abstract void requestData();

}
