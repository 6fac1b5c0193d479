/*
 * Finds the three views that TeamGroupActivity marks with @BindView and assigns them to its
 * fields. unbind nulls those fields and the target, and it throws on a second call. No click
 * listeners are attached here.
 */
package com.tormelix.star.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tormelix.star.R;

public class TeamGroupActivity_ViewBinding implements Unbinder {
  private TeamGroupActivity target;

  public TeamGroupActivity_ViewBinding(TeamGroupActivity target) {
    // The window's decor view is the search root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  public TeamGroupActivity_ViewBinding(TeamGroupActivity target, View source) {
    this.target = target;

    target.mTvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'mTvRight'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefresh'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    TeamGroupActivity target = this.target;
    // A null target means unbind already ran, so it fails before clearing anything.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvRight = null;
    target.mRecyclerView = null;
    target.mRefresh = null;
  }
}
