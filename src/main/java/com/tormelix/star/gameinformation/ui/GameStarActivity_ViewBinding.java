/*
 * Binds the tab screen's two header buttons, its pager and its tab strip by id. Both button clicks
 * go to onViewClicked with the tapped view, and unbind clears all of it.
 */
package com.tormelix.star.gameinformation.ui;

import android.view.View;
import android.widget.ImageButton;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tormelix.star.R;
import com.google.android.material.tabs.TabLayout;

public class GameStarActivity_ViewBinding implements Unbinder {
  private GameStarActivity target;

  /**
   * Kept only so unbind can remove the two click listeners.
   */
  private View viewImgBack;
  private View viewRightImg;

  /**
   * Searches the activity's whole window for the ids.
   */
  public GameStarActivity_ViewBinding(GameStarActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GameStarActivity_ViewBinding(final GameStarActivity target, View source) {
    this.target = target;

    View view;
    // Both buttons share one handler, which tells them apart by the id of p0. Repeated quick taps
    // are debounced.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageButton.class);
    viewImgBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.right_img, "field 'rightImg' and method 'onViewClicked'");
    target.rightImg = Utils.castView(view, R.id.right_img, "field 'rightImg'", ImageButton.class);
    viewRightImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
  }

  @Override
  public void unbind() {
    GameStarActivity target = this.target;
    // A second unbind throws, because target has already been set to null here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBack = null;
    target.rightImg = null;
    target.viewpager = null;
    target.tabLayout = null;

    // Detaching the listeners releases their hold on the activity before the views themselves are
    // dropped.
    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
    viewRightImg.setOnClickListener(null);
    viewRightImg = null;
  }
}
