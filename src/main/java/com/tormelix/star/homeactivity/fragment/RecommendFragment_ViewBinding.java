/*
 * Assigns RecommendFragment's five view fields from views found by id in source, and unbind clears
 * them so the fragment no longer holds them. The constructor has to run before any code reads
 * those fields.
 */
package com.tormelix.star.homeactivity.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tormelix.star.R;
import com.tormelix.star.view.VpSwipeRefreshLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.youth.banner.Banner;

public class RecommendFragment_ViewBinding implements Unbinder {
    private RecommendFragment target;

    /**
     * Each required lookup throws if source lacks the id or the view is not of the given class, so
     * a layout missing any of the five ids fails here.
     */
    public RecommendFragment_ViewBinding(RecommendFragment target, View source) {
        this.target = target;

        target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", VpSwipeRefreshLayout.class);
        target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_layout, "field 'appBarLayout'", AppBarLayout.class);
        target.gameRecycler = Utils.findRequiredViewAsType(source, R.id.game_recycler, "field 'gameRecycler'", RecyclerView.class);
        target.banner = Utils.findRequiredViewAsType(source, R.id.vp_banner, "field 'banner'", Banner.class);
        target.groupRecommend = Utils.findRequiredViewAsType(source, R.id.group_recommend, "field 'groupRecommend'", TextView.class);
    }

    /**
     * target is cleared before the fields, so a second unbind throws IllegalStateException instead
     * of acting twice.
     */
    @Override
    public void unbind() {
        RecommendFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.refresh = null;
        target.appBarLayout = null;
        target.gameRecycler = null;
        target.banner = null;
        target.groupRecommend = null;
    }
}
