/*
 * Same list-fragment scaffold as the plain RecyclerView base: detached error, loading and empty
 * views, a vertical list bound to the adapter from initAdapter, and requestData on lazy init and
 * on error-view taps. It adds a public abstract refreshData hook for refreshing the list from
 * outside the fragment.
 */
package com.tormelix.star.base.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tormelix.star.R;

public abstract class HomeRefreshFragment<K extends BaseQuickAdapter> extends BaseCompatFragment {

    protected RecyclerView recyclerView;
    protected K mAdapter;
    protected View errorView, loadingView, emptyView;

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        requestData();
    }

    @Override
    public void initUI(View rootView, Bundle bundle) {
        // The layout from getLayoutId must contain a view with id recyclerView, otherwise
        // setLayoutManager throws.
        recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = initAdapter();
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // These views are not attached to any parent here. A subclass shows them by adding them
        // itself.
        errorView = inflater.inflate(R.layout.view_network_error, container, false);
        loadingView = inflater.inflate(R.layout.progresswheel, container, false);
        emptyView = inflater.inflate(R.layout.view_empty, container, false);
        errorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestData();
            }
        });
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_common;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Public, unlike requestData, so other classes holding this fragment can ask it to reload.
     */
    public abstract void refreshData();

    protected abstract void requestData();

    protected abstract K initAdapter();

}
