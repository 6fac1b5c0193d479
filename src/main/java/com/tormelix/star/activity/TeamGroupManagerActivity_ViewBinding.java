/*
 * Binds TeamGroupManagerActivity's three view fields and sends taps on tv_right to its
 * onViewClicked method, which takes no arguments. The tv_right view is also kept in tvRightView,
 * so unbind can remove the listener after it has nulled the activity's field. A second unbind
 * throws before it changes anything.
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

public class TeamGroupManagerActivity_ViewBinding implements Unbinder {
  private TeamGroupManagerActivity target;

  private View tvRightView;

  public TeamGroupManagerActivity_ViewBinding(TeamGroupManagerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TeamGroupManagerActivity_ViewBinding(final TeamGroupManagerActivity target, View source) {
    this.target = target;

    View view;
    // This one lookup serves both the mTvRight field and the click method, and the description
    // names both for the error raised if the view is missing.
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'mTvRight' and method 'onViewClicked'");
    target.mTvRight = Utils.castView(view, R.id.tv_right, "field 'mTvRight'", TextView.class);
    tvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // onViewClicked takes no parameter, so the clicked view is dropped here.
        target.onViewClicked();
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefresh'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    TeamGroupManagerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvRight = null;
    target.mRecyclerView = null;
    target.mRefresh = null;

    // Removing the listener drops the anonymous class's reference to the activity.
    tvRightView.setOnClickListener(null);
    tvRightView = null;
  }
}
