/*
 * Binds VideoPostListActivity's title, right-side text button, refresh layout and recycler view.
 * Clicks on the right text go to onViewClicked through a debouncing listener. The one-argument
 * constructor searches the window's decor view. unbind nulls the four fields, detaches the
 * listener, and throws if called again.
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

public class VideoPostListActivity_ViewBinding implements Unbinder {
  private VideoPostListActivity target;

  /**
   * Held so unbind can detach the click listener; the matching activity field is nulled
   * separately.
   */
  private View tvRightView;

  public VideoPostListActivity_ViewBinding(VideoPostListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public VideoPostListActivity_ViewBinding(final VideoPostListActivity target, View source) {
    this.target = target;

    View view;
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    // The button is looked up once as a plain view, so the same reference serves both the typed
    // field and the click listener.
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'mTvRight' and method 'onViewClicked'");
    target.mTvRight = Utils.castView(view, R.id.tv_right, "field 'mTvRight'", TextView.class);
    tvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefresh'", SwipeRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    VideoPostListActivity target = this.target;
    // A null target marks bindings that were already cleared by an earlier unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mTvRight = null;
    target.mRefresh = null;
    target.mRecyclerView = null;

    tvRightView.setOnClickListener(null);
    tvRightView = null;
  }
}
