/*
 * Binds MyCapacityActivity's three views by id and routes clicks on the intro text to
 * onViewClicked. It keeps that clicked view in a field so unbind can detach the listener.
 */
package com.tormelix.star.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tormelix.star.R;

public class MyCapacityActivity_ViewBinding implements Unbinder {
  private MyCapacityActivity target;

  private View view7f090358;

  public MyCapacityActivity_ViewBinding(MyCapacityActivity target) {
    // With only the activity given, views are searched in its window's decor view, so the content
    // view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public MyCapacityActivity_ViewBinding(final MyCapacityActivity target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click handler, and a missing id fails with this
    // description.
    view = Utils.findRequiredView(source, R.id.tv_capacity_intro, "field 'mTvCapacityIntro' and method 'onViewClicked'");
    target.mTvCapacityIntro = Utils.castView(view, R.id.tv_capacity_intro, "field 'mTvCapacityIntro'", TextView.class);
    view7f090358 = view;
    // The debouncing listener drops a repeat click that arrives before the previous one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.mTvCurrentCapacity = Utils.findRequiredViewAsType(source, R.id.tv_current_capacity, "field 'mTvCurrentCapacity'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MyCapacityActivity target = this.target;
    // unbind may run only once, and a second call throws because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvCapacityIntro = null;
    target.mTvCurrentCapacity = null;
    target.mRecyclerView = null;

    // The listener is removed so the view no longer holds a reference back to the activity.
    view7f090358.setOnClickListener(null);
    view7f090358 = null;
  }
}
