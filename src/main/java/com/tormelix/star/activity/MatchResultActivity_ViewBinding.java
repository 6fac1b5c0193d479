/*
 * Connects MatchResultActivity's annotated fields to views in its layout and routes back-button
 * clicks to onViewClicked; unbind reverses this. The constructor must run after the layout has
 * been set. Every lookup is required and fails with an exception naming the field when a view is
 * absent or has the wrong type.
 */
package com.tormelix.star.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tormelix.star.R;
import com.tormelix.star.view.QMUIEmptyView;
import com.google.android.material.appbar.AppBarLayout;

public class MatchResultActivity_ViewBinding implements Unbinder {
  private MatchResultActivity target;

  private View imgBackView;

  public MatchResultActivity_ViewBinding(MatchResultActivity target) {
    // With no explicit root, lookups search the whole window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public MatchResultActivity_ViewBinding(final MatchResultActivity target, View source) {
    this.target = target;

    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", QMUIEmptyView.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", ImageView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageButton.class);
    // The back button is kept here so unbind can detach its listener after the activity's fields
    // are cleared.
    imgBackView = view;
    // The debouncing listener drops repeat taps that arrive before the current one has been
    // handled. This keeps one burst of clicks from finishing the activity twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.game_title, "field 'title'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.appLayout = Utils.findRequiredViewAsType(source, R.id.app_layout, "field 'appLayout'", AppBarLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MatchResultActivity target = this.target;
    // A second call to unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.emptyView = null;
    target.banner = null;
    target.imgBack = null;
    target.title = null;
    target.toolbar = null;
    target.appLayout = null;
    target.recyclerView = null;

    // Clearing the listener drops the button's reference to this binding, and through it to the
    // activity.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
  }
}
