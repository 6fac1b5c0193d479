/*
 * Connects NoTeamActivity's nine annotated view fields to views under a source view, and sends
 * clicks on group_create and join_group to onViewClicked. All lookups run in the constructor, so a
 * missing id or a wrong view type fails when the activity binds, not when a field is first used.
 * The order of lookups does not matter, since nothing is read until the constructor returns.
 * unbind nulls all nine fields, removes both click listeners, and throws if called twice.
 */
package com.tormelix.star.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tormelix.star.R;

public class NoTeamActivity_ViewBinding implements Unbinder {
  private NoTeamActivity target;

  /**
   * Kept only so unbind can clear its listener. The same is true of viewJoinGroup below.
   */
  private View viewGroupCreate;

  private View viewJoinGroup;

  @UiThread
  public NoTeamActivity_ViewBinding(NoTeamActivity target) {
    // The decor view is the search root, covering the activity's whole layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NoTeamActivity_ViewBinding(final NoTeamActivity target, View source) {
    this.target = target;

    View view;
    // These six views are bound as fields only and get no click listener.
    target.mImageBack = Utils.findRequiredViewAsType(source, R.id.image_back, "field 'mImageBack'", ImageButton.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mMainLl = Utils.findRequiredViewAsType(source, R.id.main_ll, "field 'mMainLl'", LinearLayout.class);
    target.mCopy = Utils.findRequiredViewAsType(source, R.id.copy, "field 'mCopy'", TextView.class);
    target.mOpenWX = Utils.findRequiredViewAsType(source, R.id.open_WX, "field 'mOpenWX'", TextView.class);
    target.mLlCheck = Utils.findRequiredViewAsType(source, R.id.ll_check, "field 'mLlCheck'", LinearLayout.class);
    // group_create is looked up once, cast to TextView for the field, and also given the click
    // listener.
    view = Utils.findRequiredView(source, R.id.group_create, "field 'mGroupCreate' and method 'onViewClicked'");
    target.mGroupCreate = Utils.castView(view, R.id.group_create, "field 'mGroupCreate'", TextView.class);
    viewGroupCreate = view;
    // Passes the clicked view, so onViewClicked can tell the two buttons apart by id. Debouncing
    // drops rapid repeat taps, so one burst opens only one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // join_group follows the same pattern: one lookup, serving as both the field and the click
    // source.
    view = Utils.findRequiredView(source, R.id.join_group, "field 'mJoinGroup' and method 'onViewClicked'");
    target.mJoinGroup = Utils.castView(view, R.id.join_group, "field 'mJoinGroup'", TextView.class);
    viewJoinGroup = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound after the listeners. This is still inside the constructor, so the field is set before
    // the activity uses it.
    target.mLlGroup = Utils.findRequiredViewAsType(source, R.id.ll_group, "field 'mLlGroup'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NoTeamActivity target = this.target;
    // target is cleared on the first call, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All nine fields are nulled, so the activity stops holding the views after unbinding.
    target.mImageBack = null;
    target.mTitle = null;
    target.mMainLl = null;
    target.mCopy = null;
    target.mOpenWX = null;
    target.mLlCheck = null;
    target.mGroupCreate = null;
    target.mJoinGroup = null;
    target.mLlGroup = null;

    // Clearing the listeners drops the anonymous classes' references to the activity.
    viewGroupCreate.setOnClickListener(null);
    viewGroupCreate = null;
    viewJoinGroup.setOnClickListener(null);
    viewJoinGroup = null;
  }
}
