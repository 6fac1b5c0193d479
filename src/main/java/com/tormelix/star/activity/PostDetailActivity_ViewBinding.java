/*
 * Binds the post-detail activity's list, refresh layout and reply button. Clicks on both the reply
 * button and the tv_right view go to the same onViewClicked(View), which receives the clicked
 * view. Only reply keeps a field; tv_right is held here just so its listener can be cleared.
 * unbind throws if called a second time.
 */
package com.tormelix.star.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tormelix.star.R;

public class PostDetailActivity_ViewBinding implements Unbinder {
    private PostDetailActivity target;

    private View replyView;
    private View tvRightView;

    public PostDetailActivity_ViewBinding(PostDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public PostDetailActivity_ViewBinding(final PostDetailActivity target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefresh'", SwipeRefreshLayout.class);
        View view = Utils.findRequiredView(source, R.id.reply, "field 'reply' and method 'onViewClicked'");
        target.reply = Utils.castView(view, R.id.reply, "field 'reply'", TextView.class);
        replyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The local view variable is reused for the second lookup, because replyView already holds
        // the first one.
        view = Utils.findRequiredView(source, R.id.tv_right, "method 'onViewClicked'");
        tvRightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        PostDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.mRefresh = null;
        target.reply = null;

        // Each listener is removed before its reference is dropped, so neither view calls into the
        // unbound activity.
        replyView.setOnClickListener(null);
        replyView = null;
        tvRightView.setOnClickListener(null);
        tvRightView = null;

    }
}
