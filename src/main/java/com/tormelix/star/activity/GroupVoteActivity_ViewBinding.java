/*
 * Binds the views of GroupVoteActivity's layout into its fields and routes clicks from six views
 * to onViewClicked. The constructor looks up each view in a root view, and unbind later clears
 * those fields and detaches the listeners. A binding is meant to be created once and unbound once.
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

/**
 * The class implements Unbinder so the owner can release the views it bound.
 */
public class GroupVoteActivity_ViewBinding implements Unbinder {
  private GroupVoteActivity target;

  /**
   * Each clicked view is kept here so that unbind can remove its listener.
   */
  private View imgBackClick;
  private View rightImgClick;
  private View searchClick;
  private View recordClick;
  private View applyClick;
  private View openBoxClick;

  public GroupVoteActivity_ViewBinding(GroupVoteActivity target) {
    // With no root given, lookups search the activity's window decor view.
    this(target, target.getWindow().getDecorView());
  }

  public GroupVoteActivity_ViewBinding(final GroupVoteActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with its quoted field or method description if the id is absent
    // or the view has the wrong type.
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageButton.class);
    imgBackClick = view;
    // The debouncing listener drops a second click that arrives right after one, which keeps quick
    // double taps from starting an action twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.game_title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.right_img, "field 'rightImg' and method 'onViewClicked'");
    target.rightImg = Utils.castView(view, R.id.right_img, "field 'rightImg'", ImageButton.class);
    rightImgClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.appLayout = Utils.findRequiredViewAsType(source, R.id.app_layout, "field 'appLayout'", AppBarLayout.class);
    view = Utils.findRequiredView(source, R.id.search, "field 'search' and method 'onViewClicked'");
    target.search = Utils.castView(view, R.id.search, "field 'search'", TextView.class);
    searchClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.record, "field 'record' and method 'onViewClicked'");
    target.record = Utils.castView(view, R.id.record, "field 'record'", TextView.class);
    recordClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.box = Utils.findRequiredViewAsType(source, R.id.box, "field 'box'", ImageView.class);
    target.remark = Utils.findRequiredViewAsType(source, R.id.remark, "field 'remark'", TextView.class);
    view = Utils.findRequiredView(source, R.id.apply, "field 'apply' and method 'onViewClicked'");
    target.apply = Utils.castView(view, R.id.apply, "field 'apply'", TextView.class);
    applyClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.gift = Utils.findRequiredViewAsType(source, R.id.gift, "field 'gift'", TextView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", QMUIEmptyView.class);
    // open_box is bound only for its click and has no matching field on the activity.
    view = Utils.findRequiredView(source, R.id.open_box, "method 'onViewClicked'");
    openBoxClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    GroupVoteActivity target = this.target;
    // A second unbind throws here, because target was set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // View fields are nulled so the activity no longer holds views after unbinding.
    target.banner = null;
    target.imgBack = null;
    target.title = null;
    target.rightImg = null;
    target.toolbar = null;
    target.appLayout = null;
    target.search = null;
    target.recyclerView = null;
    target.record = null;
    target.box = null;
    target.remark = null;
    target.apply = null;
    target.gift = null;
    target.emptyView = null;

    // Listeners are detached before the references are dropped, so no later click reaches
    // onViewClicked on an unbound activity.
    imgBackClick.setOnClickListener(null);
    imgBackClick = null;
    rightImgClick.setOnClickListener(null);
    rightImgClick = null;
    searchClick.setOnClickListener(null);
    searchClick = null;
    recordClick.setOnClickListener(null);
    recordClick = null;
    applyClick.setOnClickListener(null);
    applyClick = null;
    openBoxClick.setOnClickListener(null);
    openBoxClick = null;
  }
}
