/*
 * Binds EditPostContentActivity's two step buttons, title and ViewPager from a layout root. Both
 * buttons route their clicks to the same onViewClicked(View), which tells them apart by id. unbind
 * nulls all four fields and detaches both listeners. The one-argument constructor searches the
 * window's decor view.
 */
package com.tormelix.star.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tormelix.star.R;

public class EditPostContentActivity_ViewBinding implements Unbinder {
  private EditPostContentActivity target;

  /**
   * Holds the back-step button so that unbind can remove its listener.
   */
  private View view2;

  /**
   * Holds the next-step button for the same reason.
   */
  private View view4;

  @UiThread
  public EditPostContentActivity_ViewBinding(EditPostContentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditPostContentActivity_ViewBinding(EditPostContentActivity target, View source) {
    this.target = target;

    View view;
    View view3;
    // Throws if last_step is missing from the layout. The found view is then cast into the field
    // and given a debounced listener that passes the view on.
    view = Utils.findRequiredView(source, R.id.last_step, "field 'lastStep' and method 'onViewClicked'");
    target.lastStep = Utils.castView(view, R.id.last_step, "field 'lastStep'", TextView.class);
    view2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // The next-step button gets its own debounced listener, which calls the same handler with the
    // clicked view.
    view3 = Utils.findRequiredView(source, R.id.next_step, "field 'nextStep' and method 'onViewClicked'");
    target.nextStep = Utils.castView(view3, R.id.next_step, "field 'nextStep'", TextView.class);
    view4 = view3;
    view3.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    EditPostContentActivity target = this.target;
    // A second unbind call throws here, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lastStep = null;
    target.title = null;
    target.nextStep = null;
    target.viewpager = null;

    // Each listener is removed separately, so the two buttons no longer call into the released
    // activity.
    view2.setOnClickListener(null);
    view2 = null;
    view4.setOnClickListener(null);
    view4 = null;
  }
}
