/*
 * Binds one feed post per row of a quick-adapter list. Each row gets the author, counters, follow
 * state, team, game, a type label and up to two comment previews, and it registers the child views
 * whose taps the host handles through the adapter's child-click callback. The type passed to the
 * constructor fixes the mode for every row: type 1 pages the post's slide images with an "n/total"
 * counter, and type 2 sets up an embedded video player that starts on its own in the first row.
 * Once a video's progress reaches the 5-second bucket, the post is reported to the server as
 * viewed. The articleId field, shared by all rows, stops repeat reports for the same article.
 */
package com.tormelix.star.adapter;

import android.app.Activity;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.tormelix.star.R;
import com.tormelix.star.activity.CommentListActivity;
import com.tormelix.star.base.statusbar.QMUIDisplayHelper;
import com.tormelix.star.helper.BaseObserver;
import com.tormelix.star.helper.RetrofitCreateHelper;
import com.tormelix.star.helper.RxHelper;
import com.tormelix.star.model.BaseEntity;
import com.tormelix.star.model.VideoArticleListBean;
import com.tormelix.star.utils.AppUtils;
import com.tormelix.star.utils.DateUtils;
import com.tormelix.star.utils.DisplayUtils;
import com.tormelix.star.view.RTextView;
import com.tormelix.star.widgets.MyListView;
import com.tormelix.star.widgets.videoplayer.MyVideoPlayer;

public class VideoPostAdapter extends BaseQuickAdapter<VideoArticleListBean, BaseViewHolder> {

    /**
     * Value 1 selects the image-slide layout and 2 the video layout; any other value shows neither
     * the slide pager nor the video player.
     */
    private int mContentType;
    /**
     * The last article reported as viewed, shared by all rows. It remembers only one id, so
     * watching A, then B, then A again reports A twice.
     */
    private String articleId="";

    public VideoPostAdapter(int type) {
        super(R.layout.item_video_post);
        this.mContentType=type;
    }

    @Override
    protected void convert(BaseViewHolder helper, VideoArticleListBean item) {
        //个人信息
        ImageView ivUserPic = (ImageView) helper.getView(R.id.iv_user_pic);
        DisplayUtils.displayCommonImg(mContext, item.getUserPic(),ivUserPic);
        // BaseViewHolder.setGone shows a view when its flag is true and hides it (GONE) otherwise.
        // With 5 comments, both the list and the "all comments" link show; with exactly 2, only
        // the list shows. The follow button is hidden on the viewing user's own posts, and
        // Integer.valueOf throws if the stored user id is not numeric. The comment and slide lists
        // must be non-null here.
        helper.setText(R.id.tv_publish_name, item.getUserName())
              .setText(R.id.tv_post_title, item.getTitle())
              .setText(R.id.tv_game_name, item.getGameName())
              .setText(R.id.tv_publish_time, DateUtils.getShortTime(item.getPublishDate()))
              .setText(R.id.tv_content, item.getContent())
              .setText(R.id.tv_like_count, item.getLikeCount()+"")
              .setText(R.id.tv_reward_count, item.getArticleTipCount()+"")
              .setText(R.id.tv_comment_count, item.getCommentCount()+"")
              .setText(R.id.tv_share_count, item.getSharedCount()+"")
              .setText(R.id.tv_user_level, item.getLevel()+"")
              .setGone(R.id.tv_all_comment,item.getCommentCount()>2)
              .setGone(R.id.tv_empty_comment,item.getCommentCount()==0)
              .setGone(R.id.lv_comment,item.getCommentdataList().size()>0)
              .setGone(R.id.rl_vp,mContentType==1&&item.getSlideList().size()>0)
              .setGone(R.id.tv_content,mContentType==2)
              .setGone(R.id.video_player,mContentType==2)
              .setGone(R.id.tv_follow, item.getUserId() != Integer.valueOf(AppUtils.getUserId()))
              .setImageResource(R.id.iv_level_pic,item.getLevel()<6?R.drawable.user_level1:R.drawable.user_level2)
              .setBackgroundRes(R.id.ll_user_level,item.getLevel()<6?R.drawable.bg_user_level1:R.drawable.bg_user_level2)
              .addOnClickListener(R.id.tv_follow)
              .addOnClickListener(R.id.tv_comment_count)
              .addOnClickListener(R.id.ll_game)
              .addOnClickListener(R.id.tv_like_count)
              .addOnClickListener(R.id.tv_reward_count)
              .addOnClickListener(R.id.tv_share_count)
              .addOnClickListener(R.id.tv_all_comment)
              .addOnClickListener(R.id.iv_user_pic)
              .addOnClickListener(R.id.tv_publish_team);

        final TextView tvLikeCount = helper.getView(R.id.tv_like_count);
        if (item.isIsDoLike()) {
            tvLikeCount.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_like_20, 0, 0, 0);
            tvLikeCount.setTextColor(mContext.getResources().getColor(R.color.text_red));
        } else {
            tvLikeCount.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_like20, 0, 0, 0);
            tvLikeCount.setTextColor(mContext.getResources().getColor(R.color.text_gray));
        }
        if (mContentType==1){
            final TextView pictureTitle =  helper.getView(R.id.picture_title);
            final ViewPager viewpager = helper.getView(R.id.viewpager);
            viewpager.setAdapter(new PostPicAdapter(mContext,item.getSlideList()));
            // Pages are 0-based, so the counter starts at 1. The selection handler below adds 1
            // the same way, so page index 2 of 5 reads "3/5".
            pictureTitle.setText("1/"+item.getSlideList().size());
            viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageSelected(int position) {
                    pictureTitle.setText(position+1+"/"+item.getSlideList().size());
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
        }else if (mContentType==2){
            final MyVideoPlayer videoPlayer=helper.getView(R.id.video_player);
            // The title passed here is never seen, because the title view is hidden on the next
            // line.
            videoPlayer.setUpLazy(item.getVideoUrl(), true, null, null, "这是title");
            videoPlayer.getTitleTextView().setVisibility(View.GONE);
            videoPlayer.getBackButton().setVisibility(View.GONE);
            videoPlayer.getFullscreenButton().setVisibility(View.GONE);
            videoPlayer.getFullscreenButton().setOnClickListener(v -> videoPlayer.startWindowFullscreen(mContext, false, true));
            // The play tag and the adapter position together mark which list row owns the current
            // playback, so the player can tell whether the row it is bound to is the one playing.
            videoPlayer.setPlayTag(item.getVideoUrl());
            videoPlayer.setTag(item.getArticleId());
            videoPlayer.setPlayPosition(helper.getAdapterPosition());
            videoPlayer.setAutoFullWithSize(false);
            videoPlayer.setReleaseWhenLossAudio(false);
            videoPlayer.setShowFullAnimation(true);
            videoPlayer.setIsTouchWiget(false);
            ImageView imageView = new ImageView(mContext);
            DisplayUtils.displayBannerImage(mContext,item.getCover(),imageView);
            // With thumbnail play enabled, a tap on the cover image loaded just above starts
            // playback.
            videoPlayer.setThumbPlay(true);
            videoPlayer.setThumbImageView(imageView);
            videoPlayer.getStartButton().setVisibility(View.VISIBLE);
            videoPlayer.getThumbImageViewLayout().setVisibility(View.VISIBLE);
            // auto-play the first item while the player is still idle
            if (helper.getAdapterPosition()==0&&videoPlayer.getCurrentPlayer().getCurrentState()==StandardGSYVideoPlayer.CURRENT_STATE_NORMAL) {
                videoPlayer.startPlayLogic();
            }
            videoPlayer.setOnVideoPlayerListener(new MyVideoPlayer.onVideoPlayerListener() {
                @Override
                public void setProgressChange(int duration) {
                    // Integer division makes this true for every value from 5000 to 5999. The
                    // callback can fire several times in that window, so the articleId check lets
                    // each article be reported only once while it stays the most recent.
                    if (duration / 1000 == 5){
                        if (!item.getArticleId().equals(articleId)){
                            articleId=item.getArticleId();
                            addUserLookArticle(item);
                        }
                    }
                }

                @Override
                public void playComplete() {

                }
            });
            videoPlayer.setTag(item.getArticleId());
        }

        //关注
        RTextView tvFollow = helper.getView(R.id.tv_follow);
        // A value of 1 means the viewer already follows the author. Both branches set the corner
        // radius, so a recycled row always gets the same shape.
        if (item.getIsFocus() == 1) {
            tvFollow.setText("已关注");
            tvFollow.setBackgroundColorNormal(mContext.getResources().getColor(R.color.orange_unable));
            tvFollow.setCornerRadius(QMUIDisplayHelper.dpToPx(3));
        } else {
            tvFollow.setText("+关注");
            tvFollow.setBackgroundColorNormal(mContext.getResources().getColor(R.color.orange));
            tvFollow.setCornerRadius(QMUIDisplayHelper.dpToPx(3));
        }

        //发布战队
        if (item.getGroupId()==0){
            // A group id of 0 means the post has no team, so the team label is hidden. Otherwise
            // it shows the group name.
            helper.setGone(R.id.tv_publish_team,false);
        }else {
            helper.setGone(R.id.tv_publish_team,true);
            helper.setText(R.id.tv_publish_team,item.getGroupName());
        }

        //游戏
        if (item.getGameId()==0){
            // A game id of 0 hides the game block. Otherwise the block shows the game's logo and
            // name.
            helper.setGone(R.id.ll_game,false);
        }else {
            helper.setGone(R.id.ll_game,true);
            ImageView gamePic = helper.getView(R.id.game_pic);
            DisplayUtils.displayImage(mContext,item.getGameLogo(),gamePic);
            helper.setText(R.id.tv_game_name,item.getGameName());
        }

        //帖子类型
        TextView tvArticleType = (TextView) helper.getView(R.id.tv_article_type);
        // This value is also the default label, so types 9, 0 and any value above 10 show the same
        // label as case 3. Cases 2 and 7 share one label.
        String typeName="攻略";
        switch (item.getArticleType()) {
            case 1:
                typeName="PK";
                break;
            case 2:
                typeName="投票";
                break;
            case 3:
                typeName="攻略";
                break;
            case 4:
                typeName="测评";
                break;
            case 5:
                typeName="副本";
                break;
            case 6:
                typeName="趣味";
                break;
            case 7:
                typeName="投票";
                break;
            case 8:
                typeName="战报";
                break;
            case 10:
                typeName="话题";
                break;
        }

        tvArticleType.setText(typeName);

        ImageView ivPic = helper.getView(R.id.game_pic);
        DisplayUtils.displayImg(mContext, item.getGameLogo(),ivPic);
        // Wrapping the text in a <u> tag through Html.fromHtml underlines the link text.
        helper.setText(R.id.tv_all_comment, Html.fromHtml("<u>" + "查看全部评论" + "</u>"));

        MyListView lvComment = helper.getView(R.id.lv_comment);
        // Only the first two comments are previewed. A post with 7 comments shows comments 0 and
        // 1, and the full list is reached through the link or a row tap.
        lvComment.setAdapter(item.getCommentdataList().size()>=2?new CommentAdapter(mContext, item.getCommentdataList().subList(0,2)):new CommentAdapter(mContext,item.getCommentdataList()));

        // A tap on any preview row opens the full comment list for this post. The context must be
        // an Activity, or the cast throws.
        lvComment.setOnItemClickListener((parent, view, position, id) -> CommentListActivity.openCommentList((Activity) mContext, item.getArticleId(), item.getUserId()+""));
    }
    /**
     * Reports the post as viewed, using the current user id and key plus the article and game ids.
     * Both callbacks are empty, so success and failure leave the UI unchanged.
     */
    private void addUserLookArticle(VideoArticleListBean item) {
        RetrofitCreateHelper.createApi().addUserLookArticle(AppUtils.getUserId(),AppUtils.getUserKey(),item.getArticleId(),item.getGameId())
                .compose(RxHelper.rxSchedulerHelper())
                .subscribe(new BaseObserver() {
                    @Override
                    protected void onFailure(Throwable e, int errorType) throws Exception {

                    }

                    @Override
                    protected void onSuccess(BaseEntity baseEntity, boolean isSuccess) throws Exception {

                    }
                });
    }
}
