/*
 * Fragment base for a single RecyclerView list. It prepares error, loading and empty state views,
 * and the error view retries through requestData. initUI attaches a vertical LinearLayoutManager
 * and the subclass's adapter to the layout's recyclerView. requestData runs when the base
 * lazy-init hook fires and again on each retry.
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

public abstract class BaseRecycleViewFragment<K extends BaseQuickAdapter> extends BaseCompatFragment {

    protected RecyclerView recyclerView;
    /**
     * Null until initUI runs. It then holds the same adapter instance the RecyclerView displays,
     * so subclasses update data through it.
     */
    protected K mAdapter;
    protected View errorView, loadingView, emptyView;

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        requestData();
    }

    @Override
    public void initUI(View rootView, Bundle bundle) {
        // Whatever layout getLayoutId returns must contain a RecyclerView with id recyclerView, or
        // the next line throws.
        recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // initAdapter is called once per initUI call, and its result is both stored and set on the
        // list.
        mAdapter = initAdapter();
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_common;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false, so these state views are created detached, and subclasses decide
        // where to place them.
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
    public void onPause() {
        super.onPause();
    }

    protected abstract void requestData();

    protected abstract K initAdapter();

}
