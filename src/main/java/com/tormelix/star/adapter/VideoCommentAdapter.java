/*
 * Binds the top-level comments of one article, each with author, level badge, like state and a
 * nested list of replies driven by VideoCommentReplyAdapter. The article id given at construction
 * is kept so that tapping a reply can open the detail screen of the parent comment.
 */
package com.tormelix.star.adapter;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tormelix.star.R;
import com.tormelix.star.activity.VideoCommentDetailActivity;
import com.tormelix.star.model.VideoCommentBean;
import com.tormelix.star.utils.DateUtils;
import com.tormelix.star.utils.DisplayUtils;

public class VideoCommentAdapter extends BaseQuickAdapter<VideoCommentBean, BaseViewHolder> {


    /**
     * Used only when opening the comment detail screen, together with the tapped comment's id.
     */
    private String articleId;

    public VideoCommentAdapter(String articleId) {
        super(R.layout.item_video_comment);
        this.articleId = articleId;
    }


    @Override
    protected void convert(BaseViewHolder helper, VideoCommentBean item) {

        DisplayUtils.displayCommonImg(mContext,item.getUserPic(),(ImageView) helper.getView(R.id.head_image));
        helper.setText(R.id.user_name,item.getUserName());
        helper.setText(R.id.comment,item.getMsg());
        helper.setText(R.id.date, DateUtils.getStandardDate(""+item.getDate()));

        TextView likeText = helper.getView(R.id.like_count);
        likeText.setText(""+item.getLikeCount());
        if (item.isIsDoLike()){
            likeText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_post_liked15,0 ,0 , 0);
            likeText.setTextColor(mContext.getResources().getColor(R.color.text_red));
        }else {
            likeText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_post_like15,0 ,0 , 0);
            likeText.setTextColor(mContext.getResources().getColor(R.color.text_gray));
        }

        helper.setText(R.id.user_level,""+item.getLevel());

        // Levels below 6 use the first badge style and levels of 6 or above use the second.
        if (item.getLevel()<6){
            helper.setBackgroundRes(R.id.ll_user_level,R.drawable.bg_user_level1);
            helper.setImageResource(R.id.level_pic,R.drawable.user_level1);
        }else {
            helper.setBackgroundRes(R.id.ll_user_level,R.drawable.bg_user_level2);
            helper.setImageResource(R.id.level_pic,R.drawable.user_level2);
        }

        // Taps on like, the view-all link and the nested list are reported to the adapter's
        // child-click listener.
        helper.addOnClickListener(R.id.like_count);
        helper.addOnClickListener(R.id.total_reply);
        helper.addOnClickListener(R.id.recyclerView);

        // replayCount decides the reply card: 0 hides it, 1 or 2 show it without the view-all
        // link, and 3 or more also show the link with the total, so a count of 7 puts 7 in the
        // link text.
        if (item.getReplayCount()==0){
            helper.setGone(R.id.card_view,false);
        }else if (item.getReplayCount()<=2){
            helper.setGone(R.id.card_view,true);
            helper.setGone(R.id.total_reply,false);
        }else if (item.getReplayCount()>2){
            helper.setGone(R.id.card_view,true);
            helper.setGone(R.id.total_reply,true);
            helper.setText(R.id.total_reply,"查看全部"+item.getReplayCount()+"条评论>");
        }

        RecyclerView recyclerView = helper.getView(R.id.recyclerView);

        // A new layout manager and reply adapter are created on every bind, so a recycled row
        // never keeps the previous comment's replies.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        recyclerView.setLayoutManager(linearLayoutManager);

        // The reply adapter receives the total reply count, which it uses for divider lines, and
        // the comment author's id, which it uses to decide on the reply prefix.
        VideoCommentReplyAdapter videoReplyAdapter = new VideoCommentReplyAdapter(item.getReplayCount(),item.getUserId());
        recyclerView.setAdapter(videoReplyAdapter);
        videoReplyAdapter.setNewData(item.getReplayList());
        // Tapping any reply opens the detail of the parent comment; the tapped position is not
        // used to choose a reply.
        videoReplyAdapter.setOnItemClickListener((adapter, view, position) ->
                sendReply(item, position)
        );
    }

    private void sendReply(VideoCommentBean item, int pos) {
        // mContext must be an Activity for this cast to succeed.
        VideoCommentDetailActivity.openCommentDetail((Activity) mContext, articleId,item.getCommentId());
    }
}
