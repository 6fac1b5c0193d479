/*
 * Connects CompetitionActivity to its layout: the constructor looks up each required view by id
 * and assigns it to the matching activity field. For img_back, right_img, apply and check_more it
 * also installs a DebouncingOnClickListener that forwards to onViewClicked. Those four views are
 * kept in fields so that unbind can detach their listeners before it clears every field it set.
 * unbind may run only once per instance.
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

public class CompetitionActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null marks bindings that have already been
   * released.
   */
  private CompetitionActivity target;

  /**
   * As assigned in the constructor, view2131296319 holds apply, view2131296381 check_more,
   * view2131296900 right_img and view2131296612 img_back.
   */
  private View view2131296319;

  private View view2131296381;

  private View view2131296900;

  private View view2131296612;

  /**
   * Uses the window's decor view as the lookup root, so the activity's content view must already
   * be set when this runs.
   */
  public CompetitionActivity_ViewBinding(CompetitionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CompetitionActivity_ViewBinding(final CompetitionActivity target, View source) {
    this.target = target;

    View view;
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", ImageView.class);
    // For clickable views the raw view is fetched first so the same instance can be cast into the
    // field, stored for unbind and given a listener.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageButton.class);
    view2131296612 = view;
    // All four listeners call the same onViewClicked, which tells the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.game_title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.right_img, "field 'rightImg' and method 'onViewClicked'");
    target.rightImg = Utils.castView(view, R.id.right_img, "field 'rightImg'", ImageButton.class);
    view2131296900 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.appLayout = Utils.findRequiredViewAsType(source, R.id.app_layout, "field 'appLayout'", AppBarLayout.class);
    target.first = Utils.findRequiredViewAsType(source, R.id.first, "field 'first'", TextView.class);
    target.second = Utils.findRequiredViewAsType(source, R.id.second, "field 'second'", TextView.class);
    target.third = Utils.findRequiredViewAsType(source, R.id.third, "field 'third'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.apply, "field 'apply' and method 'onViewClicked'");
    target.apply = Utils.castView(view, R.id.apply, "field 'apply'", TextView.class);
    view2131296319 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.remark = Utils.findRequiredViewAsType(source, R.id.remark, "field 'remark'", TextView.class);
    view = Utils.findRequiredView(source, R.id.check_more, "field 'checkMore' and method 'onViewClicked'");
    target.checkMore = Utils.castView(view, R.id.check_more, "field 'checkMore'", TextView.class);
    view2131296381 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", QMUIEmptyView.class);
  }

  @Override
  public void unbind() {
    CompetitionActivity target = this.target;
    // A second call throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.banner = null;
    target.imgBack = null;
    target.title = null;
    target.rightImg = null;
    target.toolbar = null;
    target.appLayout = null;
    target.first = null;
    target.second = null;
    target.third = null;
    target.recyclerView = null;
    target.apply = null;
    target.remark = null;
    target.checkMore = null;
    target.emptyView = null;

    // Removing the listeners drops the references they hold to the activity through the captured
    // target.
    view2131296612.setOnClickListener(null);
    view2131296612 = null;
    view2131296900.setOnClickListener(null);
    view2131296900 = null;
    view2131296319.setOnClickListener(null);
    view2131296319 = null;
    view2131296381.setOnClickListener(null);
    view2131296381 = null;
  }
}
