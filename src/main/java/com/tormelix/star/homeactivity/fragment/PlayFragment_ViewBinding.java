/*
 * Binds PlayFragment's title, refresh layout, right-hand text and list views from the given root.
 * It gives the right-hand text a debouncing click listener that calls the fragment's
 * onViewClicked. unbind clears those fields and the listener, and throws if called a second time.
 */
package com.tormelix.star.homeactivity.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tormelix.star.R;

public class PlayFragment_ViewBinding implements Unbinder {
  private PlayFragment target;

  /**
   * Kept only so unbind can remove the click listener. The other three views get no listener and
   * so no field here.
   */
  private View rightTextView;

  public PlayFragment_ViewBinding(final PlayFragment target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SwipeRefreshLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.right_text, "field 'rightText' and method 'onViewClicked'");
    target.rightText = Utils.castView(view, R.id.right_text, "field 'rightText'", TextView.class);
    rightTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    PlayFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes the null check above reject any repeat call.
    this.target = null;

    target.title = null;
    target.refresh = null;
    target.rightText = null;
    target.recyclerView = null;

    rightTextView.setOnClickListener(null);
    rightTextView = null;
  }
}
