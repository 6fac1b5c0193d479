/*
 * Assigns StrategyFragment's refresh and survey fields from views found by id in source, and
 * unbind clears them again.
 */
package com.tormelix.star.homeactivity.fragment;

import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tormelix.star.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class StrategyFragment_ViewBinding implements Unbinder {
    private StrategyFragment target;

    /**
     * Each lookup throws if the id is missing from source or the view is not of the given class.
     */
    public StrategyFragment_ViewBinding(StrategyFragment target, View source) {
        this.target = target;

        target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SwipeRefreshLayout.class);
        target.survey = Utils.findRequiredViewAsType(source, R.id.survey, "field 'survey'", FloatingActionButton.class);
    }

    /**
     * Nulls target first, so a second call throws, and then drops both view references.
     */
    @Override
    public void unbind() {
        StrategyFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.refresh = null;
        target.survey = null;
    }
}
