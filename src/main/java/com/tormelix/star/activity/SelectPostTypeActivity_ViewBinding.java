/*
 * Binds SelectPostTypeActivity's views into its fields and sends clicks on last_step and the three
 * row layouts to onViewClicked through debouncing listeners. Views are looked up from one root and
 * checked for type. The clickable ones are also kept in fields here so that unbind can detach
 * their listeners. unbind nulls the activity's fields and the listeners, and may be called only
 * once.
 */
package com.tormelix.star.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tormelix.star.R;

public class SelectPostTypeActivity_ViewBinding implements Unbinder {
  private SelectPostTypeActivity target;

  private View lastStepView;

  private View rl1View;

  private View rl2View;

  private View rl3View;

  /**
   * Roots the lookup at the window's decor view, so the content view must be set before this runs.
   */
  public SelectPostTypeActivity_ViewBinding(SelectPostTypeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SelectPostTypeActivity_ViewBinding(final SelectPostTypeActivity target, View source) {
    this.target = target;

    View view;
    // Fails if last_step is absent or of the wrong type; the message names both the field and the
    // click method that needed it.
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
    // nextStep and the checkboxes are bound without listeners, so only taps on the rows and on
    // last_step reach onViewClicked.
    target.nextStep = Utils.findRequiredViewAsType(source, R.id.next_step, "field 'nextStep'", TextView.class);
    target.check1 = Utils.findRequiredViewAsType(source, R.id.check_1, "field 'check1'", CheckBox.class);
    // Each row keeps its raw View in its own field so that unbind can clear its listener after the
    // activity's fields are nulled.
    view = Utils.findRequiredView(source, R.id.rl_1, "field 'rl1' and method 'onViewClicked'");
    target.rl1 = Utils.castView(view, R.id.rl_1, "field 'rl1'", RelativeLayout.class);
    rl1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.check2 = Utils.findRequiredViewAsType(source, R.id.check_2, "field 'check2'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.rl_2, "field 'rl2' and method 'onViewClicked'");
    target.rl2 = Utils.castView(view, R.id.rl_2, "field 'rl2'", RelativeLayout.class);
    rl2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.check3 = Utils.findRequiredViewAsType(source, R.id.check_3, "field 'check3'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.rl_3, "field 'rl3' and method 'onViewClicked'");
    target.rl3 = Utils.castView(view, R.id.rl_3, "field 'rl3'", RelativeLayout.class);
    rl3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Clearing this.target first makes a repeat call throw instead of touching views that are
   * already released.
   */
  @Override
  public void unbind() {
    SelectPostTypeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lastStep = null;
    target.title = null;
    target.nextStep = null;
    target.check1 = null;
    target.rl1 = null;
    target.check2 = null;
    target.rl2 = null;
    target.check3 = null;
    target.rl3 = null;

    // Detaches each of the four click listeners, then drops its view reference.
    lastStepView.setOnClickListener(null);
    lastStepView = null;
    rl1View.setOnClickListener(null);
    rl1View = null;
    rl2View.setOnClickListener(null);
    rl2View = null;
    rl3View.setOnClickListener(null);
    rl3View = null;
  }
}
