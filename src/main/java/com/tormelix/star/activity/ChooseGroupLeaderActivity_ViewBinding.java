/*
 * ButterKnife binding for ChooseGroupLeaderActivity: it finds the right toolbar text view and the
 * recycler view under the given root and assigns them to the activity, and binding fails if either
 * id is absent. unbind nulls both fields and throws if called twice. No click listener is
 * attached, so nothing else needs releasing.
 */
package com.tormelix.star.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tormelix.star.R;

public class ChooseGroupLeaderActivity_ViewBinding implements Unbinder {
  private ChooseGroupLeaderActivity target;

  public ChooseGroupLeaderActivity_ViewBinding(ChooseGroupLeaderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChooseGroupLeaderActivity_ViewBinding(ChooseGroupLeaderActivity target, View source) {
    this.target = target;

    target.mTvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'mTvRight'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ChooseGroupLeaderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvRight = null;
    target.mRecyclerView = null;
  }
}
