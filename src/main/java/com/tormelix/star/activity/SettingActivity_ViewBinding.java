/*
 * Binds four display views of SettingActivity to its fields and attaches click listeners to seven
 * more views. All seven listeners call the same onViewClicked(View), which switches on the view's
 * id. unbind nulls the fields, removes every listener and throws if it is called twice.
 */
package com.tormelix.star.activity;

import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tormelix.star.R;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  /**
   * These seven views have no field in the activity; they are kept here only so unbind can detach
   * their listeners.
   */
  private View tvQuitLoginView;
  private View layoutVersionView;
  private View layoutCacheView;
  private View feedbackView;
  private View commentAppView;
  private View userDealView;
  private View agreementView;

  public SettingActivity_ViewBinding(SettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType both finds and casts the view, and throws if the id is missing.
    target.mTvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'mTvVersion'", TextView.class);
    target.mTvCache = Utils.findRequiredViewAsType(source, R.id.tv_cache, "field 'mTvCache'", TextView.class);
    target.isPush = Utils.findRequiredViewAsType(source, R.id.is_push, "field 'isPush'", Switch.class);
    // redDot is used only as a plain View, so it is bound without a cast.
    target.redDot = Utils.findRequiredView(source, R.id.red_dot, "field 'redDot'");
    // Each clickable view passes itself to onViewClicked; the debouncing base class drops repeated
    // clicks in quick succession.
    view = Utils.findRequiredView(source, R.id.tv_quit_login, "method 'onViewClicked'");
    tvQuitLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_version, "method 'onViewClicked'");
    layoutVersionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_cache, "method 'onViewClicked'");
    layoutCacheView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.feedback, "method 'onViewClicked'");
    feedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.comment_app, "method 'onViewClicked'");
    commentAppView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_deal, "method 'onViewClicked'");
    userDealView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.agreement, "method 'onViewClicked'");
    agreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SettingActivity target = this.target;
    // The guard makes a second unbind fail before any state is changed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvVersion = null;
    target.mTvCache = null;
    target.isPush = null;
    target.redDot = null;

    // Removing the listeners releases the anonymous objects that capture the activity.
    tvQuitLoginView.setOnClickListener(null);
    tvQuitLoginView = null;
    layoutVersionView.setOnClickListener(null);
    layoutVersionView = null;
    layoutCacheView.setOnClickListener(null);
    layoutCacheView = null;
    feedbackView.setOnClickListener(null);
    feedbackView = null;
    commentAppView.setOnClickListener(null);
    commentAppView = null;
    userDealView.setOnClickListener(null);
    userDealView = null;
    agreementView.setOnClickListener(null);
    agreementView = null;
  }
}
