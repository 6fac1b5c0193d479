/*
 * Connects WeeklyHandpickFragment's refresh field to the required R.id.refresh SwipeRefreshLayout
 * in the given root view, and nulls it on unbind.
 */
package com.tormelix.star.homeactivity.fragment;

import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tormelix.star.R;

public class WeeklyHandpickFragment_ViewBinding implements Unbinder {
  private WeeklyHandpickFragment target;

  public WeeklyHandpickFragment_ViewBinding(WeeklyHandpickFragment target, View source) {
    this.target = target;

    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    WeeklyHandpickFragment target = this.target;
    // Unbinding twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refresh = null;
  }
}
