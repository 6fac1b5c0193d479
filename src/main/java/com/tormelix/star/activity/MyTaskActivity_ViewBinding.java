/*
 * Connects MyTaskActivity's annotated view fields to views found under a source view, and sends
 * clicks on btn_receive to onViewClicked. The constructor resolves every view at once, so a
 * missing id or wrong view type fails when binding, not on first use. unbind reverses the work by
 * clearing the activity's fields and the button's listener.
 */
package com.tormelix.star.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tormelix.star.R;

public class MyTaskActivity_ViewBinding implements Unbinder {
  private MyTaskActivity target;

  /**
   * Kept only so unbind can detach the listener it set on btn_receive.
   */
  private View view7f090066;

  @UiThread
  public MyTaskActivity_ViewBinding(MyTaskActivity target) {
    // Uses the window's decor view as the root, so any view in the activity's layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyTaskActivity_ViewBinding(final MyTaskActivity target, View source) {
    this.target = target;

    View view;
    target.mLlEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'mLlEmpty'", LinearLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefresh'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_receive, "method 'onViewClicked'");
    view7f090066 = view;
    // The debouncing listener drops rapid repeat clicks, so one burst of taps calls finish only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyTaskActivity target = this.target;
    // A second unbind throws instead of silently doing nothing, because target was cleared the
    // first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLlEmpty = null;
    target.mRecyclerView = null;
    target.mRefresh = null;

    // Removing the listener drops its reference to the activity, which is captured by the
    // anonymous class.
    view7f090066.setOnClickListener(null);
    view7f090066 = null;
  }
}
