/*
 * Binds the views of MyFragment's layout. The constructor looks up each id under the given root
 * view and stores the typed views in the fragment's fields. Each clickable view gets a debouncing
 * click listener that forwards to the fragment's single onViewClicked method. The views that carry
 * a listener are also kept in this object's own fields, so unbind can detach the listeners after
 * clearing the fragment's fields. The constructor runs before unbind, and unbind may run only
 * once, because a second call throws.
 */
package com.tormelix.star.homeactivity.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tormelix.star.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class MyFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. unbind sets it to null, and that null marks the bindings as cleared.
   */
  private MyFragment target;

  /**
   * Each of these fields holds a view that got a click listener and is kept only so unbind can
   * remove it. Views bound without a listener get no field here.
   */
  private View largeHeadView;

  private View userNameView;

  private View tvChangeGameView;

  private View userHomeView;

  private View fansCountView;

  private View followCountView;

  private View mLlUserLevelView;

  private View myGiftView;

  private View getCardView;

  private View myDiamondView;

  private View getGiftView;

  private View mallView;

  private View tvEarnCrystalView;

  private View tvInputInviteCodeView;

  private View tvInviteFriendView;

  private View mySignView;

  private View gameListView;

  private View myCommentView;

  private View groupView;

  private View settingView;

  /**
   * If an id is missing from source, or a view has the wrong class, the matching Utils call throws
   * with the field or method named in its description string. A layout change that drops or
   * retypes one of these views therefore fails here at bind time, not later at first use.
   */
  public MyFragment_ViewBinding(final MyFragment target, View source) {
    this.target = target;

    // One local variable is reused for every lookup, so each value is copied into its own field
    // before the next lookup overwrites it.
    View view;
    // findRequiredView returns a plain View. castView below converts it to a CircleImageView
    // before it is stored, and the listener is attached to the untyped view.
    view = Utils.findRequiredView(source, R.id.large_head, "field 'largeHead' and method 'onViewClicked'");
    target.largeHead = Utils.castView(view, R.id.large_head, "field 'largeHead'", CircleImageView.class);
    largeHeadView = view;
    // Every listener passes the clicked view straight through, so onViewClicked must tell the
    // sources apart, for example by the view's id. The debouncing base class ignores further
    // clicks until it re-enables itself on a later pass of the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // headImage is a field with no click handling, so findRequiredViewAsType looks it up and casts
    // it in one call and no View is kept for unbind.
    target.headImage = Utils.findRequiredViewAsType(source, R.id.head_image_, "field 'headImage'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.user_name, "field 'userName' and method 'onViewClicked'");
    target.userName = Utils.castView(view, R.id.user_name, "field 'userName'", TextView.class);
    userNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_change_game, "field 'tvChangeGame' and method 'onViewClicked'");
    target.tvChangeGame = Utils.castView(view, R.id.tv_change_game, "field 'tvChangeGame'", TextView.class);
    tvChangeGameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_home, "field 'userHome' and method 'onViewClicked'");
    target.userHome = Utils.castView(view, R.id.user_home, "field 'userHome'", TextView.class);
    userHomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fans_count, "field 'fansCount' and method 'onViewClicked'");
    target.fansCount = Utils.castView(view, R.id.fans_count, "field 'fansCount'", TextView.class);
    fansCountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.follow_count, "field 'followCount' and method 'onViewClicked'");
    target.followCount = Utils.castView(view, R.id.follow_count, "field 'followCount'", TextView.class);
    followCountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The gift and diamond counts are display-only fields, bound the same way without listeners.
    target.giftCount = Utils.findRequiredViewAsType(source, R.id.gift_count, "field 'giftCount'", TextView.class);
    target.diamondCount = Utils.findRequiredViewAsType(source, R.id.diamond_count, "field 'diamondCount'", TextView.class);
    // The level row is bound as a LinearLayout and clicked as a whole. Its picture and text below
    // are plain fields.
    view = Utils.findRequiredView(source, R.id.ll_user_level, "field 'mLlUserLevel' and method 'onViewClicked'");
    target.mLlUserLevel = Utils.castView(view, R.id.ll_user_level, "field 'mLlUserLevel'", LinearLayout.class);
    mLlUserLevelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mIvLevelPic = Utils.findRequiredViewAsType(source, R.id.iv_level_pic, "field 'mIvLevelPic'", ImageView.class);
    target.mTvUserLevel = Utils.findRequiredViewAsType(source, R.id.tv_user_level, "field 'mTvUserLevel'", TextView.class);
    // From here on the views carry only a click handler and no fragment field, so the description
    // names just the method and no castView step follows.
    view = Utils.findRequiredView(source, R.id.my_gift, "method 'onViewClicked'");
    myGiftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.get_card, "method 'onViewClicked'");
    getCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_diamond, "method 'onViewClicked'");
    myDiamondView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.get_gift, "method 'onViewClicked'");
    getGiftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mall, "method 'onViewClicked'");
    mallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_earn_crystal, "method 'onViewClicked'");
    tvEarnCrystalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_input_invite_code, "method 'onViewClicked'");
    tvInputInviteCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_invite_friend, "method 'onViewClicked'");
    tvInviteFriendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_sign, "method 'onViewClicked'");
    mySignView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.game_list, "method 'onViewClicked'");
    gameListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_comment, "method 'onViewClicked'");
    myCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.group, "method 'onViewClicked'");
    groupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting, "method 'onViewClicked'");
    settingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The fragment is read into a local and this.target is cleared before any other work. A second
    // unbind then hits the null check and throws instead of touching the views twice.
    MyFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these fields are cleared, any use of them in the fragment sees null until a new
    // binding is made.
    target.largeHead = null;
    target.headImage = null;
    target.userName = null;
    target.tvChangeGame = null;
    target.userHome = null;
    target.fansCount = null;
    target.followCount = null;
    target.giftCount = null;
    target.diamondCount = null;
    target.mLlUserLevel = null;
    target.mIvLevelPic = null;
    target.mTvUserLevel = null;

    // Each listener is an anonymous class that captures the fragment, so removing it breaks the
    // link from the view back to the fragment. The view field is dropped right after.
    largeHeadView.setOnClickListener(null);
    largeHeadView = null;
    userNameView.setOnClickListener(null);
    userNameView = null;
    tvChangeGameView.setOnClickListener(null);
    tvChangeGameView = null;
    userHomeView.setOnClickListener(null);
    userHomeView = null;
    fansCountView.setOnClickListener(null);
    fansCountView = null;
    followCountView.setOnClickListener(null);
    followCountView = null;
    mLlUserLevelView.setOnClickListener(null);
    mLlUserLevelView = null;
    myGiftView.setOnClickListener(null);
    myGiftView = null;
    getCardView.setOnClickListener(null);
    getCardView = null;
    myDiamondView.setOnClickListener(null);
    myDiamondView = null;
    getGiftView.setOnClickListener(null);
    getGiftView = null;
    mallView.setOnClickListener(null);
    mallView = null;
    tvEarnCrystalView.setOnClickListener(null);
    tvEarnCrystalView = null;
    tvInputInviteCodeView.setOnClickListener(null);
    tvInputInviteCodeView = null;
    tvInviteFriendView.setOnClickListener(null);
    tvInviteFriendView = null;
    mySignView.setOnClickListener(null);
    mySignView = null;
    gameListView.setOnClickListener(null);
    gameListView = null;
    myCommentView.setOnClickListener(null);
    myCommentView = null;
    groupView.setOnClickListener(null);
    groupView = null;
    settingView.setOnClickListener(null);
    settingView = null;
  }
}
