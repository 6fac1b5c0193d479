/*
 * Connects TeamGroupMemberActivity to its layout. Each bound field is looked up by id from a root
 * view, and the lookup fails if the view is missing or has the wrong type. Clicks on the right
 * label pass through a debouncing listener to onViewClicked. unbind clears the fields and the
 * listener and may run only once.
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

public class TeamGroupMemberActivity_ViewBinding implements Unbinder {
    private TeamGroupMemberActivity target;

    /**
     * Kept so that unbind can take the click listener off the same view.
     */
    private View tvRightView;

    public TeamGroupMemberActivity_ViewBinding(TeamGroupMemberActivity target) {
        // Given only the activity, lookups start from its window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    public TeamGroupMemberActivity_ViewBinding(final TeamGroupMemberActivity target, View source) {
        this.target = target;

        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTvTitle'", TextView.class);
        View view;
        target.mTvRight = Utils.castView(view = Utils.findRequiredView(source, R.id.tv_right, "field 'mTvRight' and method 'onViewClicked'"), R.id.tv_right, "field 'mTvRight'", TextView.class);
        tvRightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefresh'", SwipeRefreshLayout.class);
    }

    @Override
    public void unbind() {
        TeamGroupMemberActivity target = this.target;
        // A second call throws, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvTitle = null;
        target.mTvRight = null;
        target.mRecyclerView = null;
        target.mRefresh = null;

        tvRightView.setOnClickListener(null);
        tvRightView = null;
    }
}
