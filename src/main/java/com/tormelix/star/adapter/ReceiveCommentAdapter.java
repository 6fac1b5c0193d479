/*
 * Binds the list of comments other users left on the current user's content. The item type picks
 * the "回复了我的…" label and a prefix for the target title: 1 post, 2 reply, 3 game review, 4 dynamic.
 * Any other type gets a plain label with no prefix. Type 3 rows swap the title line for a game
 * block with name, picture and star bar.
 */
package com.tormelix.star.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tormelix.star.R;
import com.tormelix.star.model.MyReceiveCommentBean;
import com.tormelix.star.utils.DateUtils;
import com.tormelix.star.utils.DisplayUtils;
import com.tormelix.star.view.StarBar;

public class ReceiveCommentAdapter extends BaseQuickAdapter<MyReceiveCommentBean, BaseViewHolder> {
    public ReceiveCommentAdapter() {
        super(R.layout.item_receive_comment);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyReceiveCommentBean item) {
        ImageView mIvHead = helper.getView(R.id.head_image);
        DisplayUtils.displayCommonImg(mContext, item.getUserPic(), mIvHead);
        helper.setText(R.id.user_name, item.getUserName());
        helper.setText(R.id.date, DateUtils.getShortTime(item.getDate()));
        String title;
        // Each branch sets the label text on every bind, so a recycled row never shows the
        // previous item's label.
        if (item.getType() == 1) {
            title = "帖子：";
            helper.setText(R.id.comment_type, "回复了我的帖子");
        } else if (item.getType() == 2) {
            title = "帖子：";
            helper.setText(R.id.comment_type, "回复了我的回帖");
        } else if (item.getType() == 3) {
            title = "游戏：";
            helper.setText(R.id.comment_type, "回复了我的评价");
        } else if (item.getType() == 4) {
            title = "动态：";
            helper.setText(R.id.comment_type, "回复了我的动态");
        } else {
            title = "";
            helper.setText(R.id.comment_type, "回复了我");
        }
        // Types 2 and 3 show the comment_post line with the page message. For type 3 that text is
        // replaced again below with the page title.
        if (item.getType() == 2 || item.getType() == 3) {
            helper.setGone(R.id.comment_post, true);
            helper.setText(R.id.comment_post, item.getPageMsg());
        } else {
            helper.setGone(R.id.comment_post, false);
        }
        helper.setText(R.id.comment_content, item.getContent());
        StarBar mStarBar = helper.getView(R.id.star);
        if (item.getType() == 3) {
            helper.setGone(R.id.rl_game, true);
            helper.setGone(R.id.describe, false);
            helper.setText(R.id.comment_post, item.getPageTitle());
            // The game star value is halved before it is shown, e.g. 8 becomes a mark of 4.
            mStarBar.setStarMark(item.getGameStar() / 2);
            helper.setText(R.id.title, item.getGameName());
            ImageView mIvGame = helper.getView(R.id.game_pic);
            DisplayUtils.displayBannerImage(mContext, item.getGamePic(), mIvGame);
        } else {
            helper.setGone(R.id.describe, true);
            helper.setGone(R.id.rl_game, false);
            // The prefix is followed by the title, e.g. type 1 shows "帖子：" then the page title.
            // Unknown types show the bare title.
            helper.setText(R.id.describe, title + item.getPageTitle());
        }
        // Hides the divider only for the last row. With 10 items, position 9 gives 9 + 1 == 10, so
        // the line goes.
        helper.setGone(R.id.line, helper.getAdapterPosition() + 1 != getData().size());
        // The avatar and type views report taps through the item child click listener.
        helper.addOnClickListener(R.id.head_image);
        helper.addOnClickListener(R.id.type);
    }
}
