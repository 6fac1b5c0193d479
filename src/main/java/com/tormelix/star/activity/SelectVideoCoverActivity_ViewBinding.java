/*
 * Wires the views of a SelectVideoCoverActivity layout into that activity's fields and sends
 * clicks on six views to its single onViewClicked(View), passing the clicked view. The constructor
 * looks up each id under the source view and casts it where the field needs a concrete widget
 * type. It keeps each clickable view in its own field so unbind can later detach the listener.
 * unbind may run only once: it nulls the activity's fields, clears every listener and drops the
 * stored views.
 */
package com.tormelix.star.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tormelix.star.R;

public class SelectVideoCoverActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which uses that null to tell that the bindings were already cleared.
   */
  private SelectVideoCoverActivity target;

  /**
   * Held only so unbind can remove the click listener; the activity's own field for the same view
   * is nulled separately.
   */
  private View lastStepClickable;
  private View nextStepClickable;
  private View addCoverClickable;
  private View tStatusClickable;
  private View selectGameClickable;
  private View selectTypeClickable;

  public SelectVideoCoverActivity_ViewBinding(SelectVideoCoverActivity target) {
    // With only an activity given, the window's decor view is the search root, so ids are looked
    // up across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  public SelectVideoCoverActivity_ViewBinding(final SelectVideoCoverActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not found; the description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.last_step, "field 'lastStep' and method 'onViewClicked'");
    target.lastStep = Utils.castView(view, R.id.last_step, "field 'lastStep'", TextView.class);
    lastStepClickable = view;
    // Each listener calls the same onViewClicked with the clicked view, so the activity tells the
    // six views apart by id; the debouncing base class drops repeated clicks that arrive in quick
    // succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler are found and cast in one step.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.next_step, "field 'nextStep' and method 'onViewClicked'");
    target.nextStep = Utils.castView(view, R.id.next_step, "field 'nextStep'", TextView.class);
    nextStepClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_cover, "field 'addCover' and method 'onViewClicked'");
    target.addCover = Utils.castView(view, R.id.add_cover, "field 'addCover'", ImageView.class);
    addCoverClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.editTitle = Utils.findRequiredViewAsType(source, R.id.edit_title, "field 'editTitle'", EditText.class);
    target.tGame = Utils.findRequiredViewAsType(source, R.id.t_game, "field 'tGame'", TextView.class);
    target.tPostType = Utils.findRequiredViewAsType(source, R.id.t_post_type, "field 'tPostType'", TextView.class);
    view = Utils.findRequiredView(source, R.id.t_status, "field 'tStatus' and method 'onViewClicked'");
    target.tStatus = Utils.castView(view, R.id.t_status, "field 'tStatus'", TextView.class);
    tStatusClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // select_game and select_type get a listener but no field, so they are reachable only through
    // the click callback.
    view = Utils.findRequiredView(source, R.id.select_game, "method 'onViewClicked'");
    selectGameClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.select_type, "method 'onViewClicked'");
    selectTypeClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SelectVideoCoverActivity target = this.target;
    // A second unbind fails here, before any field or listener is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the fields bound in the constructor are cleared; the two click-only views never had
    // fields.
    target.lastStep = null;
    target.title = null;
    target.nextStep = null;
    target.addCover = null;
    target.editTitle = null;
    target.tGame = null;
    target.tPostType = null;
    target.tStatus = null;

    // Removing the listeners also drops the anonymous objects that capture the activity, so the
    // views no longer refer to it.
    lastStepClickable.setOnClickListener(null);
    lastStepClickable = null;
    nextStepClickable.setOnClickListener(null);
    nextStepClickable = null;
    addCoverClickable.setOnClickListener(null);
    addCoverClickable = null;
    tStatusClickable.setOnClickListener(null);
    tStatusClickable = null;
    selectGameClickable.setOnClickListener(null);
    selectGameClickable = null;
    selectTypeClickable.setOnClickListener(null);
    selectTypeClickable = null;
  }
}
