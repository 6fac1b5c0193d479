/*
 * Wires a LeaderBoardActivity to its layout. The constructor looks up each required view in the
 * given root, casts it and stores it in the activity's fields, and routes taps on the back button
 * to the activity's onViewClicked. unbind reverses this once by clearing the fields and the click
 * listener, so it may run at most once after construction.
 */
package com.tormelix.star.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tormelix.star.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;

public class LeaderBoardActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null, which also marks the bindings as cleared.
   */
  private LeaderBoardActivity target;

  /**
   * Keeps the img_back view so unbind can still remove its click listener after the activity's own
   * field is cleared.
   */
  private View view1390;

  /**
   * Uses the window's decor view as the root, so every id below must exist in the activity's
   * content or construction throws.
   */
  public LeaderBoardActivity_ViewBinding(LeaderBoardActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LeaderBoardActivity_ViewBinding(final LeaderBoardActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // Looked up as a plain View first because the same view feeds both the imgBack field and the
    // click handler; a missing id fails with this description.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageButton.class);
    view1390 = view;
    // The debouncing listener drops rapid repeated taps before it hands the view to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.toolbarLayout = Utils.findRequiredViewAsType(source, R.id.toolbar_layout, "field 'toolbarLayout'", CollapsingToolbarLayout.class);
    target.appLayout = Utils.findRequiredViewAsType(source, R.id.app_layout, "field 'appLayout'", AppBarLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.tabLayout_ = Utils.findRequiredViewAsType(source, R.id.tab_layout_, "field 'tabLayout_'", TabLayout.class);
  }

  @Override
  public void unbind() {
    LeaderBoardActivity target = this.target;
    // A second unbind call fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.imgBack = null;
    target.toolbar = null;
    target.toolbarLayout = null;
    target.appLayout = null;
    target.viewpager = null;
    target.tabLayout = null;
    target.tabLayout_ = null;

    view1390.setOnClickListener(null);
    view1390 = null;
  }
}
