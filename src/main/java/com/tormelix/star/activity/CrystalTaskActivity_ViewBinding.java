/*
 * Binds CrystalTaskActivity's right toolbar text, list and refresh layout by id, and sends taps on
 * the right text to the activity's onViewClicked. The one-argument constructor binds against the
 * decor view. unbind clears the fields and the listener once and throws on any repeat call.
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

public class CrystalTaskActivity_ViewBinding implements Unbinder {
    private CrystalTaskActivity target;

    /**
     * Kept so that unbind can detach the click listener from the right toolbar text.
     */
    private View view2131297223;

    public CrystalTaskActivity_ViewBinding(CrystalTaskActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public CrystalTaskActivity_ViewBinding(final CrystalTaskActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.tv_right, "field 'mTvRight' and method 'onViewClicked'");
        target.mTvRight = Utils.castView(view, R.id.tv_right, "field 'mTvRight'", TextView.class);
        view2131297223 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The activity's handler takes no arguments, so the tapped view is dropped.
                target.onViewClicked();
            }
        });
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefresh'", SwipeRefreshLayout.class);
    }

    @Override
    public void unbind() {
        CrystalTaskActivity target = this.target;
        // Guards against a second unbind after target has been cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvRight = null;
        target.mRecyclerView = null;
        target.mRefresh = null;

        view2131297223.setOnClickListener(null);
        view2131297223 = null;
    }
}
