/*
 * Connects SubmitTaskActivity's view fields to the views in its layout and sends taps on the
 * submit view to onViewClicked through a debouncing listener. The one-argument constructor binds
 * against the window's decor view. unbind clears the fields and the click listener and may be
 * called only once.
 */
package com.tormelix.star.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tormelix.star.R;
import com.tormelix.star.widgets.MyGridView;

public class SubmitTaskActivity_ViewBinding implements Unbinder {
  private SubmitTaskActivity target;

  private View submitView;

  public SubmitTaskActivity_ViewBinding(SubmitTaskActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SubmitTaskActivity_ViewBinding(final SubmitTaskActivity target, View source) {
    this.target = target;

    target.imageCount = Utils.findRequiredViewAsType(source, R.id.image_count, "field 'imageCount'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.gridView = Utils.findRequiredViewAsType(source, R.id.grid_view, "field 'gridView'", MyGridView.class);
    // The submit view is kept in a field so unbind can remove its listener later.
    View view = Utils.findRequiredView(source, R.id.submit, "field 'submit' and method 'onViewClicked'");
    target.submit = Utils.castView(view, R.id.submit, "field 'submit'", TextView.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    SubmitTaskActivity target = this.target;
    // Because the first call sets target to null, a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageCount = null;
    target.recyclerView = null;
    target.gridView = null;
    target.submit = null;

    submitView.setOnClickListener(null);
    submitView = null;
  }
}
