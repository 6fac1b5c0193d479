/*
 * Connects TaskSquareActivity's tv_right view, recycler view and refresh layout to its fields, and
 * routes tv_right clicks to onViewClicked through a debouncing listener. The one-argument
 * constructor searches under the window's decor view. unbind clears the fields and the listener,
 * and a second call throws.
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

public class TaskSquareActivity_ViewBinding implements Unbinder
{
    private TaskSquareActivity target;

    private View viewTvRight;

    public TaskSquareActivity_ViewBinding(TaskSquareActivity target)
    {
        this(target, target.getWindow().getDecorView());
    }

    public TaskSquareActivity_ViewBinding(final TaskSquareActivity target, View source)
    {
        this.target = target;

        // tv_right is found once and kept in viewTvRight so unbind can remove its click listener.
        View view = Utils.findRequiredView(source, R.id.tv_right, "field 'mTvRight' and method 'onViewClicked'");
        target.mTvRight = Utils.castView(view, R.id.tv_right, "field 'mTvRight'", TextView.class);
        viewTvRight = view;
        // The debouncing listener drops clicks that arrive too close together before onViewClicked
        // runs.
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.onViewClicked();
            }
        });

        // A missing id or a view of the wrong type throws here, with the field name in the
        // message.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefresh'", SwipeRefreshLayout.class);
    }

    @Override
    public void unbind()
    {
        TaskSquareActivity target = this.target;
        // Unbinding twice throws, because the first call sets target to null.
        if (target == null)
        {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mTvRight = null;
        target.mRecyclerView = null;
        target.mRefresh = null;

        // The listener is removed last so a click can no longer reach an activity whose fields
        // were cleared.
        viewTvRight.setOnClickListener(null);
        viewTvRight = null;
    }
}
