/*
 * Binds each received-likes entry to a row: a nested horizontal strip of liker avatars, a summary
 * sentence naming the first liker and the like count, the date, and optional game and quoted-text
 * sections. The entry's numeric type (1 to 4) picks the noun used in the summary and the prefix
 * placed before the page title. The same type also decides whether the quoted-text block appears
 * and what it holds. Clicks on the type view are passed on to whatever child-click listener is
 * registered on the adapter.
 */
package com.tormelix.star.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tormelix.star.R;
import com.tormelix.star.model.MyReceiveLikeBean;
import com.tormelix.star.utils.DateUtils;
import com.tormelix.star.utils.DisplayUtils;
import com.tormelix.star.view.StarBar;

public class ReceiveLikeAdapter extends BaseQuickAdapter<MyReceiveLikeBean, BaseViewHolder> {


    public ReceiveLikeAdapter() {
        super(R.layout.item_receive_like);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyReceiveLikeBean item) {

        // A fresh avatar adapter is created on every bind, so a recycled row never shows the
        // likers of the entry it displayed before.
        RecyclerView recyclerView = helper.getView(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        ReceiveLikeUserPicAdapter adapter = new ReceiveLikeUserPicAdapter();
        recyclerView.setAdapter(adapter);
        adapter.setNewData(item.getUserLikeList());

        String title = "";
        String describe = "";
        // Types outside 1 to 4 leave both strings empty, so the describe line shows only the page
        // title and the summary ends without a noun.
        switch (item.getType()) {

            case 1:
                title = "帖子";
                describe = "帖子:";
                break;
            case 2:
                title = "游戏评价";
                describe = "游戏：";
                break;
            case 3:
                title = "回帖";
                describe = "帖子：";
                break;
            case 4:
                title = "动态";
                describe = "动态：";
                break;
            default:
                break;
        }
        helper.setText(R.id.date, DateUtils.getShortTime(item.getDate()))
                .setText(R.id.describe, describe + item.getPageTitle())
                .setText(R.id.title, item.getGameName());
        helper.setGone(R.id.ll_game_info, !TextUtils.isEmpty(item.getGameName()));

        StarBar starBar = helper.getView(R.id.star);
        // The stored star value is halved before it reaches the star bar.
        starBar.setStarMark(item.getGameStar() / 2);
        DisplayUtils.displayBannerImage(mContext, item.getGamePic(), (ImageView) helper.getView(R.id.game_pic));
        // Only the first element of the liker list is named: for first liker "A", a count of 3 and
        // type 1 this reads "A等3名用户赞了我的帖子".
        helper.setText(R.id.comment_type, String.format("%s等%d名用户赞了我的%s", item.getUserLikeList().get(0).getName(), item.getLikeCount(), title));

        // setGone shows the view when its flag is true, so the divider appears on every row except
        // the last; with 5 rows, position 4 gives 4 + 1 == 5 and hides it.
        helper.setGone(R.id.line, helper.getAdapterPosition() + 1 != getData().size());

        // The quoted block is shown only for types 2 and 3, the two cases that receive text below.
        if (item.getType() == 3 || item.getType() == 2) {
            helper.setGone(R.id.comment_post, true);
        } else {
            helper.setGone(R.id.comment_post, false);
        }

        if (item.getType() == 3 || item.getType() == 2) {
            helper.setGone(R.id.comment_post, true);
        } else {
            helper.setGone(R.id.comment_post, false);
        }

        // Type 3 quotes the reply's comment and type 2 repeats the page title; for other types the
        // block stays hidden and its text is not set.
        if (item.getType() == 3) {
            helper.setText(R.id.comment_post, item.getComment());
        } else if (item.getType() == 2) {
            helper.setText(R.id.comment_post, item.getPageTitle());

        }
        helper.addOnClickListener(R.id.type);
    }
}
