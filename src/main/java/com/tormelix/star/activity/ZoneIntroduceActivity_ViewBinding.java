/*
 * Connects the tv_enlarge_capacity view to ZoneIntroduceActivity.onViewClicked through a
 * debouncing click listener, and unbind removes that listener.
 */
package com.tormelix.star.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tormelix.star.R;

public class ZoneIntroduceActivity_ViewBinding implements Unbinder {
  private ZoneIntroduceActivity target;

  /**
   * Kept so unbind can clear the listener.
   */
  private View view7f090380;

  public ZoneIntroduceActivity_ViewBinding(ZoneIntroduceActivity target) {
    // Uses the window's decor view as the root for finding views.
    this(target, target.getWindow().getDecorView());
  }

  public ZoneIntroduceActivity_ViewBinding(final ZoneIntroduceActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_enlarge_capacity, "method 'onViewClicked'");
    view7f090380 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view7f090380.setOnClickListener(null);
    view7f090380 = null;
  }
}
