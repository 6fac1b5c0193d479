/*
 * Assigns MatchListFragment's refresh field from the required SwipeRefreshLayout in its layout and
 * nulls it on unbind. A second unbind throws IllegalStateException because target is already null.
 */
package com.tormelix.star.homeactivity.fragment;

import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tormelix.star.R;

public class MatchListFragment_ViewBinding implements Unbinder {
  private MatchListFragment target;

  public MatchListFragment_ViewBinding(MatchListFragment target, View source) {
    this.target = target;

    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    MatchListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refresh = null;
  }
}
