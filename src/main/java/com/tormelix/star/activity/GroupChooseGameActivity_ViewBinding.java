/*
 * Finds the right toolbar text, the list and the search field of GroupChooseGameActivity by id,
 * assigns them to its bound fields, and sets them back to null in unbind.
 */
package com.tormelix.star.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tormelix.star.R;

public class GroupChooseGameActivity_ViewBinding implements Unbinder {
  private GroupChooseGameActivity target;

  public GroupChooseGameActivity_ViewBinding(GroupChooseGameActivity target) {
    // Searches the window's decor view, so the content view must already be set when this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  public GroupChooseGameActivity_ViewBinding(GroupChooseGameActivity target, View source) {
    this.target = target;

    target.mTvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'mTvRight'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.search = Utils.findRequiredViewAsType(source, R.id.search, "field 'search'", EditText.class);
  }

  @Override
  public void unbind() {
    GroupChooseGameActivity target = this.target;
    // Guards against a second unbind; target is cleared right after the check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvRight = null;
    target.mRecyclerView = null;
    target.search = null;
  }
}
