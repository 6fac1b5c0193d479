/*
 * Wires the user home page's views into the activity's fields and routes clicks on five of them to
 * onViewClicked, then undoes all of it in unbind. The constructor looks up every view by id under
 * the source view and stores each one in its activity field. Each of the five clickable views also
 * gets a debouncing listener that calls onViewClicked with the clicked view, and a private copy of
 * the reference is kept here. unbind nulls every field, detaches the five listeners and drops the
 * saved references, and it may run only once.
 */
package com.tormelix.star.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tormelix.star.R;
import com.flyco.tablayout.SlidingTabLayout;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Binds UserHomePageActivity's header views, tab strip and pager, and routes the five clickable
 * views to onViewClicked.
 */
public class UserHomePageActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled. It is set to null in unbind, which is how a second unbind
   * call is detected.
   */
  private UserHomePageActivity target;

  /**
   * Kept only so unbind can remove this view's click listener. The next four fields do the same
   * for the other clickable views.
   */
  private View imageBackView;

  private View followView;

  private View teamNameView;

  private View followCountView;

  private View fansCountView;

  /**
   * Uses the window's decor view as the lookup root, so the activity's content view must already
   * be set when this runs.
   */
  public UserHomePageActivity_ViewBinding(UserHomePageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * source is the root every id is searched under. The description strings passed below only feed
   * the error raised when an id is missing or has the wrong type.
   */
  public UserHomePageActivity_ViewBinding(final UserHomePageActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: it is looked up once, cast into the activity field, then
    // saved and given its listener.
    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.image_back, "field 'mImageBack' and method 'onViewClicked'");
    target.mImageBack = Utils.castView(view, R.id.image_back, "field 'mImageBack'", ImageButton.class);
    imageBackView = view;
    // Passes the clicked view on, so onViewClicked must tell the five views apart by id, since all
    // of them call the same method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mIvUserPic = Utils.findRequiredViewAsType(source, R.id.iv_user_pic, "field 'mIvUserPic'", CircleImageView.class);
    target.mTvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'mTvUserName'", TextView.class);
    target.mLlUserLevel = Utils.findRequiredViewAsType(source, R.id.ll_user_level, "field 'mLlUserLevel'", LinearLayout.class);
    target.mIvLevelPic = Utils.findRequiredViewAsType(source, R.id.iv_level_pic, "field 'mIvLevelPic'", ImageView.class);
    target.mTvLevel = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'mTvLevel'", TextView.class);
    target.mTvSign = Utils.findRequiredViewAsType(source, R.id.tv_sign, "field 'mTvSign'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_follow, "field 'mTvFollow' and method 'onViewClicked'");
    target.mTvFollow = Utils.castView(view, R.id.tv_follow, "field 'mTvFollow'", TextView.class);
    followView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_team_name, "field 'mTvTeamName' and method 'onViewClicked'");
    target.mTvTeamName = Utils.castView(view, R.id.tv_team_name, "field 'mTvTeamName'", TextView.class);
    teamNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_follow_count, "field 'mTvFollowCount' and method 'onViewClicked'");
    target.mTvFollowCount = Utils.castView(view, R.id.tv_follow_count, "field 'mTvFollowCount'", TextView.class);
    followCountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_fans_count, "field 'mTvFansCount' and method 'onViewClicked'");
    target.mTvFansCount = Utils.castView(view, R.id.tv_fans_count, "field 'mTvFansCount'", TextView.class);
    fansCountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", SlidingTabLayout.class);
    target.mViewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewpager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    UserHomePageActivity target = this.target;
    // A second unbind throws rather than passing silently, because target was already cleared the
    // first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field resets, so this binding stops holding the activity at the start of
    // teardown.
    this.target = null;

    target.mToolbar = null;
    target.mImageBack = null;
    target.mTitle = null;
    target.mIvUserPic = null;
    target.mTvUserName = null;
    target.mLlUserLevel = null;
    target.mIvLevelPic = null;
    target.mTvLevel = null;
    target.mTvSign = null;
    target.mTvFollow = null;
    target.mTvTeamName = null;
    target.mTvFollowCount = null;
    target.mTvFansCount = null;
    target.mTabLayout = null;
    target.mViewpager = null;

    // Listeners are removed as well as the references dropped, because each anonymous listener
    // captures target and would otherwise keep the activity reachable from its view.
    imageBackView.setOnClickListener(null);
    imageBackView = null;
    followView.setOnClickListener(null);
    followView = null;
    teamNameView.setOnClickListener(null);
    teamNameView = null;
    followCountView.setOnClickListener(null);
    followCountView = null;
    fansCountView.setOnClickListener(null);
    fansCountView = null;
  }
}
