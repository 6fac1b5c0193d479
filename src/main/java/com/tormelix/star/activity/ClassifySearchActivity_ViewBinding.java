/*
 * Connects the search activity to its layout. The constructor looks up each required view in the
 * source view, assigns it to the activity's field, and routes the delete and cancel buttons to
 * onViewClicked through debouncing listeners that ignore rapid repeated clicks. The two clickable
 * views are kept in fields so that unbind can detach their listeners. unbind clears every field it
 * set and refuses a second call.
 */
package com.tormelix.star.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tormelix.star.R;

public class ClassifySearchActivity_ViewBinding implements Unbinder {
  private ClassifySearchActivity target;

  /**
   * Cancel button, held only so that unbind can remove its click listener.
   */
  private View view7f090356;

  /**
   * Delete button, held for the same reason.
   */
  private View view7f090180;

  public ClassifySearchActivity_ViewBinding(ClassifySearchActivity target) {
    // Uses the window's decor view as the source, so the lookups search the whole activity window.
    this(target, target.getWindow().getDecorView());
  }

  public ClassifySearchActivity_ViewBinding(final ClassifySearchActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has the wrong type, so the layout must
    // contain all of these views.
    target.mEdtSearch = Utils.findRequiredViewAsType(source, R.id.edt_search, "field 'mEdtSearch'", EditText.class);
    target.mTvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'mTvEmpty'", TextView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefresh'", SwipeRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_delete, "field 'mIvDelete' and method 'onViewClicked'");
    target.mIvDelete = view;
    view7f090180 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onViewClicked'");
    view7f090356 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ClassifySearchActivity target = this.target;
    // A null target marks the bindings as already cleared, so a second unbind fails instead of
    // touching released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEdtSearch = null;
    target.mTvEmpty = null;
    target.mRefresh = null;
    target.mRecyclerView = null;
    target.mIvDelete = null;

    view7f090180.setOnClickListener(null);
    view7f090180 = null;
    view7f090356.setOnClickListener(null);
    view7f090356 = null;
  }
}
