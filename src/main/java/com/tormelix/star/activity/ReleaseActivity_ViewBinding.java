/*
 * Connects ReleaseActivity's annotated fields and click handler to the views under a given root.
 * The constructor looks up each required view by ID and casts it into the activity's field. For
 * the five clickable views it installs a debouncing listener that forwards to onViewClicked, and
 * it keeps those views so unbind can later detach their listeners and clear every field. unbind
 * may run only once.
 */
package com.tormelix.star.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tormelix.star.R;

import eightbitlab.com.blurview.BlurView;

public class ReleaseActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private ReleaseActivity target;

  /**
   * The five view7f... fields hold the video, user_state, user_post, post_ and close views, kept
   * only so unbind can remove their listeners.
   */
  private View view7f09041b;

  private View view7f090417;

  private View view7f090416;

  private View view7f09025b;

  private View view7f090088;

  public ReleaseActivity_ViewBinding(ReleaseActivity target) {
    // The window's decor view is the lookup root, so views anywhere in the activity's hierarchy
    // are found.
    this(target, target.getWindow().getDecorView());
  }

  public ReleaseActivity_ViewBinding(final ReleaseActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with the quoted description if the ID is absent under source or
    // the view is not the stated type.
    target.day = Utils.findRequiredViewAsType(source, R.id.day, "field 'day'", TextView.class);
    target.week = Utils.findRequiredViewAsType(source, R.id.week, "field 'week'", TextView.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'", TextView.class);
    view = Utils.findRequiredView(source, R.id.video, "field 'video' and method 'onViewClicked'");
    target.video = Utils.castView(view, R.id.video, "field 'video'", TextView.class);
    view7f09041b = view;
    // DebouncingOnClickListener drops rapid repeat clicks before calling doClick, so a quick
    // double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_state, "field 'userState' and method 'onViewClicked'");
    target.userState = Utils.castView(view, R.id.user_state, "field 'userState'", TextView.class);
    view7f090417 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_post, "field 'userPost' and method 'onViewClicked'");
    target.userPost = Utils.castView(view, R.id.user_post, "field 'userPost'", TextView.class);
    view7f090416 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.post_, "field 'posts' and method 'onViewClicked'");
    target.posts = Utils.castView(view, R.id.post_, "field 'posts'", TextView.class);
    view7f09025b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.blurView = Utils.findRequiredViewAsType(source, R.id.blur_view, "field 'blurView'", BlurView.class);
    // close has no field in the activity, so only its listener is set and the view is kept for
    // unbind.
    view = Utils.findRequiredView(source, R.id.close, "method 'onViewClicked'");
    view7f090088 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    ReleaseActivity target = this.target;
    // A second call throws instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.day = null;
    target.week = null;
    target.date = null;
    target.video = null;
    target.userState = null;
    target.userPost = null;
    target.posts = null;
    target.blurView = null;

    // The listeners are removed as well as the references, so these views no longer call back into
    // the activity.
    view7f09041b.setOnClickListener(null);
    view7f09041b = null;
    view7f090417.setOnClickListener(null);
    view7f090417 = null;
    view7f090416.setOnClickListener(null);
    view7f090416 = null;
    view7f09025b.setOnClickListener(null);
    view7f09025b = null;
    view7f090088.setOnClickListener(null);
    view7f090088 = null;
  }
}
