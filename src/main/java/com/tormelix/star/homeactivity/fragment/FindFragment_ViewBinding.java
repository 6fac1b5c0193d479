/*
 * Links FindFragment's refresh and survey fields to views looked up by id in source, failing with
 * an exception if either is missing or has another type, and clears them in unbind.
 */
package com.tormelix.star.homeactivity.fragment;

import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tormelix.star.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class FindFragment_ViewBinding implements Unbinder {
  private FindFragment target;

  public FindFragment_ViewBinding(FindFragment target, View source) {
    this.target = target;

    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SwipeRefreshLayout.class);
    target.survey = Utils.findRequiredViewAsType(source, R.id.survey, "field 'survey'", FloatingActionButton.class);
  }

  @Override
  public void unbind() {
    FindFragment target = this.target;
    // target is cleared on the first call, so a second unbind throws; nulling the fields drops the
    // fragment's references to the views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refresh = null;
    target.survey = null;
  }
}
