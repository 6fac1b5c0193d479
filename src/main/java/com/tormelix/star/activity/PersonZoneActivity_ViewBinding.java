/*
 * Binds PersonZoneActivity's avatar, name and two buttons from a root view. It routes clicks on
 * the crystal button, the capacity button and the user-info row to onViewClicked through
 * debouncing listeners. Those three views are kept in fields so unbind can detach their listeners.
 * unbind also clears the activity's bound fields and may be called only once.
 */
package com.tormelix.star.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tormelix.star.R;
import com.tormelix.star.widgets.MyButton;

public class PersonZoneActivity_ViewBinding implements Unbinder {
  private PersonZoneActivity target;

  private View view7f09018e;

  private View view7f090183;

  private View view7f0901ed;

  public PersonZoneActivity_ViewBinding(PersonZoneActivity target) {
    // When no view is given, the window's decor view is the root under which the ids are looked
    // up.
    this(target, target.getWindow().getDecorView());
  }

  public PersonZoneActivity_ViewBinding(final PersonZoneActivity target, View source) {
    this.target = target;

    View view;
    // The avatar and name get no listener of their own here.
    target.mIvAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'mIvAvatar'", ImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    // Each required lookup throws if the id is missing, and the description string names the field
    // and method in the message.
    view = Utils.findRequiredView(source, R.id.iv_my_crystal, "field 'mIvMyCrystal' and method 'onViewClicked'");
    target.mIvMyCrystal = Utils.castView(view, R.id.iv_my_crystal, "field 'mIvMyCrystal'", MyButton.class);
    view7f09018e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_enlarge_capacity, "field 'mIvEnlargeCapacity' and method 'onViewClicked'");
    target.mIvEnlargeCapacity = Utils.castView(view, R.id.iv_enlarge_capacity, "field 'mIvEnlargeCapacity'", MyButton.class);
    view7f090183 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The user-info row gets a listener only; the activity keeps no field for it.
    view = Utils.findRequiredView(source, R.id.ll_user_info, "method 'onViewClicked'");
    view7f0901ed = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PersonZoneActivity target = this.target;
    // Guards against a second unbind, because target is set to null right after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvAvatar = null;
    target.mTvName = null;
    target.mIvMyCrystal = null;
    target.mIvEnlargeCapacity = null;

    // Listeners are removed before the references are dropped, so these views no longer call into
    // the activity.
    view7f09018e.setOnClickListener(null);
    view7f09018e = null;
    view7f090183.setOnClickListener(null);
    view7f090183 = null;
    view7f0901ed.setOnClickListener(null);
    view7f0901ed = null;
  }
}
