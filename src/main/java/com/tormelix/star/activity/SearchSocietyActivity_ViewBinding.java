/*
 * Fills SearchSocietyActivity's annotated fields from views under a root view. Clicks on the
 * cancel text and on the delete icon both go to onViewClicked, which tells them apart by id. Both
 * click listeners ignore rapid repeat taps. unbind clears every field and both listeners, and can
 * run only once.
 */
package com.tormelix.star.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tormelix.star.R;

public class SearchSocietyActivity_ViewBinding implements Unbinder {
  private SearchSocietyActivity target;

  private View tvCancelView;

  private View ivDeleteView;

  public SearchSocietyActivity_ViewBinding(SearchSocietyActivity target) {
    // When only the activity is given, lookups start from its window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public SearchSocietyActivity_ViewBinding(final SearchSocietyActivity target, View source) {
    this.target = target;

    View view;
    // A missing id throws an exception naming the field and method, so the layout must contain
    // every bound view.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'mTvCancel' and method 'onViewClicked'");
    target.mTvCancel = Utils.castView(view, R.id.tv_cancel, "field 'mTvCancel'", TextView.class);
    tvCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mEdtSearch = Utils.findRequiredViewAsType(source, R.id.edt_search, "field 'mEdtSearch'", EditText.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_delete, "field 'mIvDelete' and method 'onViewClicked'");
    // mIvDelete is declared as a plain View, so no cast is needed.
    target.mIvDelete = view;
    // Both clickable views are kept so that unbind can detach their listeners.
    ivDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'mTvEmpty'", TextView.class);
  }

  @Override
  public void unbind() {
    SearchSocietyActivity target = this.target;
    // Calling unbind twice is an error because target was cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvCancel = null;
    target.mEdtSearch = null;
    target.mRecyclerView = null;
    target.mIvDelete = null;
    target.mTvEmpty = null;

    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
    ivDeleteView.setOnClickListener(null);
    ivDeleteView = null;
  }
}
