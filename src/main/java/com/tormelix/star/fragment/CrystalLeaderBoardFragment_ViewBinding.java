/*
 * ButterKnife binding for CrystalLeaderBoardFragment: the constructor finds the refresh layout and
 * recycler view in the inflated view and writes them into the fragment's fields, and unbind clears
 * them.
 */
package com.tormelix.star.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tormelix.star.R;

public class CrystalLeaderBoardFragment_ViewBinding implements Unbinder {
  private CrystalLeaderBoardFragment target;

  public CrystalLeaderBoardFragment_ViewBinding(CrystalLeaderBoardFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type, quoting the
    // field name in the message.
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefresh'", SwipeRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CrystalLeaderBoardFragment target = this.target;
    // target is nulled on the first unbind, so a second call fails here instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefresh = null;
    target.mRecyclerView = null;
  }
}
