/*
 * Binds the fragment's refresh field to the layout's view when constructed, and clears that field
 * on unbind, which may run only once per binding.
 */
package com.tormelix.star.homeactivity.fragment;

import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tormelix.star.R;

public class UserFollowPostFragment_ViewBinding implements Unbinder {
  private UserFollowPostFragment target;

  public UserFollowPostFragment_ViewBinding(UserFollowPostFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the view is missing or is not a SwipeRefreshLayout.
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    UserFollowPostFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refresh = null;
  }
}
