/*
 * Connects the game detail screen's layout to its fields and click handlers, and undoes that in
 * unbind. The constructor finds each view by id under the source view, casts it to the declared
 * type and stores it on the activity. Nine views also get a debounced click listener that passes
 * the tapped view to the activity's onViewClicked. Those nine are also kept in private fields, so
 * unbind can detach their listeners after clearing the activity's fields, and a second unbind
 * throws.
 */
package com.tormelix.star.gameinformation.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tormelix.star.R;
import com.tormelix.star.view.DownloadView;
import com.tormelix.star.view.PagerSlidingTabStrip;
import com.tormelix.star.view.QMUIEmptyView;
import com.tormelix.star.widgets.videoplayer.MyVideoPlayer;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public class GameDetailActivity_ViewBinding implements Unbinder {
  private GameDetailActivity target;

  /**
   * These click sources are kept only so unbind can remove their listeners. group_grade is one of
   * them even though the activity has no field for it.
   */
  private View viewScore;
  private View viewBack;
  private View viewFollow;
  private View viewPlay;
  private View viewTakePlay;
  private View viewEditComment;
  private View viewLlDownload;
  private View viewCopy;
  private View viewGroupGrade;

  /**
   * Uses the window's decor view as the search root, so any view in the activity's layout can be
   * found.
   */
  public GameDetailActivity_ViewBinding(GameDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GameDetailActivity_ViewBinding(final GameDetailActivity target, View source) {
    this.target = target;

    View view;
    // Lookups are required: a missing id or a view of another class throws at bind time, quoting
    // the field name, instead of leaving the field null.
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", QMUIEmptyView.class);
    target.mVideoPlayer = Utils.findRequiredViewAsType(source, R.id.video_player, "field 'mVideoPlayer'", MyVideoPlayer.class);
    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.fl, "field 'frameLayout'", FrameLayout.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", ImageView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.appLayout = Utils.findRequiredViewAsType(source, R.id.app_layout, "field 'appLayout'", AppBarLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.toolbarLayout = Utils.findRequiredViewAsType(source, R.id.toolbar_layout, "field 'toolbarLayout'", CollapsingToolbarLayout.class);
    target.gamePic = Utils.findRequiredViewAsType(source, R.id.game_pic, "field 'gamePic'", ImageView.class);
    target.gameName = Utils.findRequiredViewAsType(source, R.id.game_name, "field 'gameName'", TextView.class);
    // The score view is both stored and clickable. It therefore uses findRequiredView plus
    // castView instead of the one-step typed lookup, and the raw view is kept for unbind.
    view = Utils.findRequiredView(source, R.id.score, "field 'score' and method 'onViewClicked'");
    target.score = Utils.castView(view, R.id.score, "field 'score'", TextView.class);
    viewScore = view;
    // DebouncingOnClickListener ignores taps that follow in quick succession until it re-enables
    // itself, so a burst of taps runs onViewClicked once. p0 is the view that was tapped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.followCount = Utils.findRequiredViewAsType(source, R.id.follow_count, "field 'followCount'", TextView.class);
    target.company = Utils.findRequiredViewAsType(source, R.id.company, "field 'company'", TextView.class);
    target.gameIntro = Utils.findRequiredViewAsType(source, R.id.game_intro, "field 'gameIntro'", TextView.class);
    // The back button follows the same pattern and reaches the same onViewClicked.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.img_back, "field 'back'", ImageButton.class);
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.game_title, "field 'title'", TextView.class);
    target.rightImg = Utils.findRequiredViewAsType(source, R.id.right_img, "field 'rightImg'", ImageButton.class);
    target.tabs = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tabs'", PagerSlidingTabStrip.class);
    view = Utils.findRequiredView(source, R.id.follow, "field 'follow' and method 'onViewClicked'");
    target.follow = Utils.castView(view, R.id.follow, "field 'follow'", TextView.class);
    viewFollow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.play, "field 'play' and method 'onViewClicked'");
    target.play = Utils.castView(view, R.id.play, "field 'play'", TextView.class);
    viewPlay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The id task_play is bound to the field takePlay, so a search for one name will not find the
    // other.
    view = Utils.findRequiredView(source, R.id.task_play, "field 'takePlay' and method 'onViewClicked'");
    target.takePlay = Utils.castView(view, R.id.task_play, "field 'takePlay'", TextView.class);
    viewTakePlay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.edit_comment, "field 'editComment' and method 'onViewClicked'");
    target.editComment = Utils.castView(view, R.id.edit_comment, "field 'editComment'", TextView.class);
    viewEditComment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Of the download views, only llDownload is clickable; downloadView and downloading are plain
    // fields.
    target.downloadView = Utils.findRequiredViewAsType(source, R.id.download_view, "field 'downloadView'", DownloadView.class);
    target.downloading = Utils.findRequiredViewAsType(source, R.id.downloading, "field 'downloading'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_download, "field 'llDownload' and method 'onViewClicked'");
    target.llDownload = Utils.castView(view, R.id.ll_download, "field 'llDownload'", LinearLayout.class);
    viewLlDownload = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.giftImage = Utils.findRequiredViewAsType(source, R.id.gift_image, "field 'giftImage'", ImageView.class);
    target.giftName = Utils.findRequiredViewAsType(source, R.id.gift_name, "field 'giftName'", TextView.class);
    target.giftDetail = Utils.findRequiredViewAsType(source, R.id.gift_detail, "field 'giftDetail'", TextView.class);
    target.code = Utils.findRequiredViewAsType(source, R.id.code, "field 'code'", TextView.class);
    // copy is the only clickable view in the gift group; giftImage, giftName, giftDetail and code
    // are plain fields.
    view = Utils.findRequiredView(source, R.id.copy, "field 'copy' and method 'onViewClicked'");
    target.copy = Utils.castView(view, R.id.copy, "field 'copy'", TextView.class);
    viewCopy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.cardView = Utils.findRequiredViewAsType(source, R.id.card_view, "field 'cardView'", CardView.class);
    target.ll_play = Utils.findRequiredViewAsType(source, R.id.ll_play, "field 'll_play'", LinearLayout.class);
    // group_grade gets a click listener but no field, so viewGroupGrade is its only reference
    // here.
    view = Utils.findRequiredView(source, R.id.group_grade, "method 'onViewClicked'");
    viewGroupGrade = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Reads target and then clears it before anything else, so a repeat call finds null and throws
    // instead of clearing twice.
    GameDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every bound field so the activity no longer holds its views after unbinding.
    target.emptyView = null;
    target.mVideoPlayer = null;
    target.frameLayout = null;
    target.banner = null;
    target.toolbar = null;
    target.appLayout = null;
    target.viewpager = null;
    target.toolbarLayout = null;
    target.gamePic = null;
    target.gameName = null;
    target.score = null;
    target.followCount = null;
    target.company = null;
    target.gameIntro = null;
    target.back = null;
    target.title = null;
    target.rightImg = null;
    target.tabs = null;
    target.follow = null;
    target.play = null;
    target.takePlay = null;
    target.editComment = null;
    target.downloadView = null;
    target.downloading = null;
    target.llDownload = null;
    target.giftImage = null;
    target.giftName = null;
    target.giftDetail = null;
    target.code = null;
    target.copy = null;
    target.cardView = null;
    target.ll_play = null;

    // Removes each listener, since each one holds the final target, and then drops the view. These
    // nine match the nine listeners set in the constructor.
    viewScore.setOnClickListener(null);
    viewScore = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewFollow.setOnClickListener(null);
    viewFollow = null;
    viewPlay.setOnClickListener(null);
    viewPlay = null;
    viewTakePlay.setOnClickListener(null);
    viewTakePlay = null;
    viewEditComment.setOnClickListener(null);
    viewEditComment = null;
    viewLlDownload.setOnClickListener(null);
    viewLlDownload = null;
    viewCopy.setOnClickListener(null);
    viewCopy = null;
    viewGroupGrade.setOnClickListener(null);
    viewGroupGrade = null;
  }
}
