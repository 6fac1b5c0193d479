/*
 * Finds TeamDetailActivity's views in a layout tree by resource id, assigns them to the activity's
 * fields, and sends clicks on four of those views to the activity's onViewClicked(View). The
 * constructor does all lookups and listener setup in one pass. The description string passed with
 * each lookup names the field or method in the error that ButterKnife raises when a required view
 * is missing or has the wrong type. The four clickable views are also kept in this object so that
 * unbind can remove their listeners. unbind then clears every field it set, and it throws if it is
 * called again.
 */
package com.tormelix.star.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tormelix.star.R;
import com.tormelix.star.view.QMUIEmptyView;
import com.tormelix.star.view.StarBar;
import com.tormelix.star.view.VpSwipeRefreshLayout;
import com.flyco.tablayout.SlidingTabLayout;
import com.google.android.material.appbar.AppBarLayout;

import de.hdodenhof.circleimageview.CircleImageView;

public class TeamDetailActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. unbind sets it to null, and that null is how a second unbind call is
   * detected.
   */
  private TeamDetailActivity target;

  /**
   * The clickable views are kept here as well as on the activity because unbind nulls the
   * activity's fields before it removes the listeners.
   */
  private View groupPicView;

  private View joinGroupView;

  private View imageBackView;

  /**
   * edit_state has no field on the activity, so this is the only reference unbind can use to
   * remove its listener.
   */
  private View editStateView;

  /**
   * Uses the window's decor view as the search root, so ids are looked up across the whole window.
   * The content view must already be set when this runs.
   */
  public TeamDetailActivity_ViewBinding(TeamDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final because the anonymous click listeners below capture it.
   */
  public TeamDetailActivity_ViewBinding(final TeamDetailActivity target, View source) {
    this.target = target;

    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", SlidingTabLayout.class);
    target.mViewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewpager'", ViewPager.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    View view;
    // The description mentions both the field and the click method, so a missing view is reported
    // against both uses.
    view = Utils.findRequiredView(source, R.id.group_pic, "field 'mGroupPic' and method 'onViewClicked'");
    target.mGroupPic = Utils.castView(view, R.id.group_pic, "field 'mGroupPic'", CircleImageView.class);
    groupPicView = view;
    // The debouncing listener ignores a second click that arrives before it re-enables itself, so
    // a quick double tap reaches doClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four listeners pass the clicked view, so the single onViewClicked(View) on the
        // activity can branch on its id.
        target.onViewClicked(p0);
      }
    });
    target.mGroupName = Utils.findRequiredViewAsType(source, R.id.group_name, "field 'mGroupName'", TextView.class);
    target.mLeaderName = Utils.findRequiredViewAsType(source, R.id.leader_name, "field 'mLeaderName'", TextView.class);
    target.mSlogan = Utils.findRequiredViewAsType(source, R.id.slogan, "field 'mSlogan'", TextView.class);
    view = Utils.findRequiredView(source, R.id.join_group_, "field 'mTvJoinGroup' and method 'onViewClicked'");
    target.mTvJoinGroup = Utils.castView(view, R.id.join_group_, "field 'mTvJoinGroup'", TextView.class);
    joinGroupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mJoinCardView = Utils.findRequiredViewAsType(source, R.id.card_view, "field 'mJoinCardView'", CardView.class);
    target.mMember = Utils.findRequiredViewAsType(source, R.id.member, "field 'mMember'", TextView.class);
    target.mSignCount = Utils.findRequiredViewAsType(source, R.id.sign_count, "field 'mSignCount'", TextView.class);
    target.mCreateDate = Utils.findRequiredViewAsType(source, R.id.create_date, "field 'mCreateDate'", TextView.class);
    target.mLayout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'mLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.image_back, "field 'mImageBack' and method 'onViewClicked'");
    target.mImageBack = Utils.castView(view, R.id.image_back, "field 'mImageBack'", ImageButton.class);
    imageBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mAppLayout = Utils.findRequiredViewAsType(source, R.id.app_layout, "field 'mAppLayout'", AppBarLayout.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefresh'", VpSwipeRefreshLayout.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", QMUIEmptyView.class);
    // signLine is bound as a plain View, so no cast or type check is made.
    target.signLine = Utils.findRequiredView(source, R.id.sign_line, "field 'signLine'");
    target.ll_sign = Utils.findRequiredViewAsType(source, R.id.ll_sign, "field 'll_sign'", LinearLayout.class);
    target.singRank = Utils.findRequiredViewAsType(source, R.id.sign_rank, "field 'singRank'", TextView.class);
    target.mRatingBar = Utils.findRequiredViewAsType(source, R.id.star, "field 'mRatingBar'", StarBar.class);
    target.mTvLevel = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'mTvLevel'", TextView.class);
    target.mTabLayoutContainer = Utils.findRequiredViewAsType(source, R.id.tab_layout_container, "field 'mTabLayoutContainer'", FrameLayout.class);
    // Looked up only to attach the click listener; no activity field receives it.
    view = Utils.findRequiredView(source, R.id.edit_state, "method 'onViewClicked'");
    editStateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TeamDetailActivity target = this.target;
    // A second unbind fails here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.mViewpager = null;
    target.mToolbar = null;
    target.mGroupPic = null;
    target.mGroupName = null;
    target.mLeaderName = null;
    target.mSlogan = null;
    target.mTvJoinGroup = null;
    target.mJoinCardView = null;
    target.mMember = null;
    target.mSignCount = null;
    target.mCreateDate = null;
    target.mLayout = null;
    target.mImageBack = null;
    target.mTitle = null;
    target.mAppLayout = null;
    target.mRefresh = null;
    target.emptyView = null;
    target.signLine = null;
    target.ll_sign = null;
    target.singRank = null;
    target.mRatingBar = null;
    target.mTvLevel = null;
    target.mTabLayoutContainer = null;

    // Removing the listeners drops the anonymous classes' references to the activity. The views
    // themselves stay in the hierarchy.
    groupPicView.setOnClickListener(null);
    groupPicView = null;
    joinGroupView.setOnClickListener(null);
    joinGroupView = null;
    imageBackView.setOnClickListener(null);
    imageBackView = null;
    editStateView.setOnClickListener(null);
    editStateView = null;
  }
}
