/*
 * Connects UserFollowStatusFragment's refresh field to the required R.id.refresh view in the given
 * root view, and clears it again on unbind.
 */
package com.tormelix.star.homeactivity.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tormelix.star.R;
import com.tormelix.star.view.VpSwipeRefreshLayout;

public class UserFollowStatusFragment_ViewBinding implements Unbinder {
  private UserFollowStatusFragment target;

  public UserFollowStatusFragment_ViewBinding(UserFollowStatusFragment target, View source) {
    this.target = target;

    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", VpSwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    UserFollowStatusFragment target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refresh = null;
  }
}
