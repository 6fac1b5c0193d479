/*
 * Binds full-screen video posts. Each row sets up a looping player for the item's URL, reports a
 * view to the server once playback reaches its fifth second, and fills in counts, author, game,
 * group, follow and like state. The articleId field is shared by all rows and holds the last
 * reported article, so the progress callback sends at most one report per change of article. Taps
 * on the action views go to the adapter's child-click listener.
 */
package com.tormelix.star.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tormelix.star.R;
import com.tormelix.star.helper.BaseObserver;
import com.tormelix.star.helper.RetrofitCreateHelper;
import com.tormelix.star.helper.RxHelper;
import com.tormelix.star.model.BaseEntity;
import com.tormelix.star.model.VideoListBean;
import com.tormelix.star.utils.AppUtils;
import com.tormelix.star.utils.DateUtils;
import com.tormelix.star.utils.DisplayUtils;
import com.tormelix.star.utils.StringUtils;
import com.tormelix.star.view.RTextView;
import com.tormelix.star.widgets.videoplayer.SampleCoverVideo;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.GSYVideoProgressListener;

public class VideoListAdapter extends BaseQuickAdapter<VideoListBean, BaseViewHolder> {

    /**
     * This is the id of the last article sent by addUserLookArticle. It starts at 0, so an article
     * whose id is 0 is never reported.
     */
    private int articleId;

    public VideoListAdapter() {
        super(R.layout.item_video);
    }

    @Override
    protected void convert(BaseViewHolder helper, VideoListBean item) {
        SampleCoverVideo gsyVideoPlayer = helper.getView(R.id.video_player);

        GSYVideoOptionBuilder builder = new GSYVideoOptionBuilder();
        // A fresh option set is built and applied on every bind so a recycled player picks up the
        // new URL and title. The video loops, starts as soon as it is prepared, and is not cached
        // while playing.
        builder.setIsTouchWiget(true)
                .setRotateViewAuto(false)
                .setLockLand(false)
                .setStartAfterPrepared(true)
                .setAutoFullWithSize(true)
                .setShowFullAnimation(false)
                .setNeedLockFull(true)
                .setLooping(true)
                .setUrl(item.getVideoUrl())
                .setCacheWithPlay(false)
                .setVideoTitle(item.getTitle())
                .build(gsyVideoPlayer);
        // A new listener replaces the old one on every bind and captures this row's item.
        gsyVideoPlayer.setGSYVideoProgressListener(new GSYVideoProgressListener() {
            @Override
            public void onProgress(int progress, int secProgress, int currentPosition, int duration) {
                // currentPosition is in milliseconds, so this test holds from 5000 to 5999 ms.
                // Several callbacks in that second all pass, and the id check lets only the first
                // one send a report.
                if (currentPosition/1000==5){
                    // Because the comparison uses the shared field, looping the same article does
                    // not report it again unless another article was reported in between.
                    if (item.getArticleId()!=articleId){
                        articleId = item.getArticleId();
                        addUserLookArticle(item);
                    }
                }
            }
        });


        helper.addOnClickListener(R.id.comment);
        helper.addOnClickListener(R.id.like);
        helper.addOnClickListener(R.id.reward);
        helper.addOnClickListener(R.id.share);
        helper.addOnClickListener(R.id.follow);
        helper.addOnClickListener(R.id.user_pic);
        helper.addOnClickListener(R.id.group);
        helper.addOnClickListener(R.id.ll_game);

        // An empty label from StringUtils.setLabel hides the type tag.
        String label = StringUtils.setLabel(item.getArticleType());
        if (TextUtils.isEmpty(label)) {
            helper.setGone(R.id.type, false);
        } else {
            helper.setGone(R.id.type, true);
            helper.setText(R.id.type, label);
        }

        helper.setText(R.id.date, DateUtils.getStandardDate("" + item.getPublishDate()));

        // A gameId of 0 means there is no game, so the game row is hidden.
        if (item.getGameId()==0){
            helper.setGone(R.id.ll_game, false);

        }else {
            helper.setGone(R.id.ll_game, true);
            helper.setText(R.id.game_name,item.getGameName());
            DisplayUtils.displayBannerImage(mContext,item.getGameLogo(), (ImageView) helper.getView(R.id.game_pic));
        }

        helper.setText(R.id.share, "" + item.getSharedCount());
        helper.setText(R.id.comment, "" + item.getCommentCount());
        helper.setText(R.id.reward, "" + item.getArticleTipCount());
        helper.setText(R.id.like, "" + item.getLikeCount());

        helper.setText(R.id.content, item.getContent());

        DisplayUtils.displayCommonImg(mContext, item.getUserPic(), (ImageView) helper.getView(R.id.user_pic));
        helper.setText(R.id.user_name, item.getUserName());

        helper.setText(R.id.user_level,""+item.getLevel());

        if (item.getLevel()<6){
            helper.setBackgroundRes(R.id.ll_user_level,R.drawable.bg_user_level1);
            helper.setImageResource(R.id.level_pic,R.drawable.user_level1);
        }else {
            helper.setBackgroundRes(R.id.ll_user_level,R.drawable.bg_user_level2);
            helper.setImageResource(R.id.level_pic,R.drawable.user_level2);
        }

        // A groupId of 0 hides the group tag; otherwise the tag shows the group name.
        if (item.getGroupId() == 0) {
            helper.setGone(R.id.group, false);
        } else {
            helper.setGone(R.id.group, true);
            RTextView group = helper.getView(R.id.group);
            group.setText(item.getGroupName());
        }

        RTextView follow = helper.getView(R.id.follow);
        helper.setGone(R.id.follow, !(item.getIsFocus() == 1));

        // The user ids are compared as text, and the viewer's own posts get no follow button. For
        // other users the button shows the followed style when isFocus is 1 and the follow style
        // otherwise.
        if (TextUtils.equals("" + item.getUserId(), AppUtils.getUserId())) {
            follow.setVisibility(View.GONE);
        } else {
            follow.setVisibility(View.VISIBLE);
            if (item.getIsFocus() == 1) {
                follow.setText("已关注");
                follow.setBackgroundColorNormal(mContext.getResources().getColor(R.color.orange_unable));
            } else {
                follow.setText("+ 关注");
                follow.setBackgroundColorNormal(mContext.getResources().getColor(R.color.orange));
            }
        }

        TextView likeText = helper.getView(R.id.like);

        // A liked post gets red text with the liked icon on top, otherwise white text with the
        // plain icon.
        if (item.isDoLike()){
            likeText.setTextColor(mContext.getResources().getColor(R.color.text_red));
            likeText.setCompoundDrawablesWithIntrinsicBounds(0,R.drawable.ic_like_,0 , 0);
        }else {
            likeText.setTextColor(mContext.getResources().getColor(R.color.white));
            likeText.setCompoundDrawablesWithIntrinsicBounds(0,R.drawable.ic_like,0 , 0);
        }
    }

    /**
     * Sends the user's id and key, the article id as a string, and the game id, using schedulers
     * from RxHelper. Both callbacks are empty, so neither success nor failure changes anything
     * here.
     */
    private void addUserLookArticle(VideoListBean item) {
        RetrofitCreateHelper.createApi().addUserLookArticle(
                AppUtils.getUserId(),
                AppUtils.getUserKey(),
                item.getArticleId()+"",
                item.getGameId()
        ).compose(RxHelper.rxSchedulerHelper())
                .subscribe(new BaseObserver() {
                    @Override
                    protected void onFailure(Throwable e, int code) throws Exception {

                    }

                    @Override
                    protected void onSuccess(BaseEntity bean, boolean isSuccess) throws Exception {

                    }
                });

    }
}
