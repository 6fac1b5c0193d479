/*
 * Binds SelectPostPicActivity's views from a root view into its fields and routes clicks on
 * last_step and next_step to onViewClicked through debouncing listeners. unbind clears both, so
 * the activity no longer holds the views.
 */
package com.tormelix.star.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tormelix.star.R;

public class SelectPostPicActivity_ViewBinding implements Unbinder {
  private SelectPostPicActivity target;

  private View lastStepView;

  private View nextStepView;

  /**
   * Uses the window's decor view as the root, so the activity's content must already be set.
   */
  public SelectPostPicActivity_ViewBinding(SelectPostPicActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SelectPostPicActivity_ViewBinding(final SelectPostPicActivity target, View source) {
    this.target = target;

    View view;
    // Required lookup: a missing id or a wrong view type fails here, and the message quotes the
    // field and method that needed it.
    view = Utils.findRequiredView(source, R.id.last_step, "field 'lastStep' and method 'onViewClicked'");
    target.lastStep = Utils.castView(view, R.id.last_step, "field 'lastStep'", TextView.class);
    lastStepView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.next_step, "field 'nextStep' and method 'onViewClicked'");
    target.nextStep = Utils.castView(view, R.id.next_step, "field 'nextStep'", TextView.class);
    nextStepView = view;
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
    SelectPostPicActivity target = this.target;
    // A second unbind throws, because target was nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lastStep = null;
    target.title = null;
    target.nextStep = null;
    target.recyclerView = null;

    // Listeners are removed before the references are dropped, so the views stop calling into the
    // activity.
    lastStepView.setOnClickListener(null);
    lastStepView = null;
    nextStepView.setOnClickListener(null);
    nextStepView = null;
  }
}
