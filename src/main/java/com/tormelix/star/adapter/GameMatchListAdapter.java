/*
 * Binds GameMatchListBean items into item_game_match rows with a banner, a name, a date range and
 * a status label. The status is chosen by comparing the current time in seconds with the item's
 * registration and match timestamps.
 */
package com.tormelix.star.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tormelix.star.R;
import com.tormelix.star.model.GameMatchListBean;
import com.tormelix.star.utils.DateUtils;
import com.tormelix.star.utils.DisplayUtils;

public class GameMatchListAdapter extends BaseQuickAdapter<GameMatchListBean, BaseViewHolder> {
    public GameMatchListAdapter() {
        super(R.layout.item_game_match);
    }

    @Override
    protected void convert(BaseViewHolder helper, GameMatchListBean item) {
        DisplayUtils.displayBannerImage(mContext, item.getMatchBanner(), (ImageView) helper.getView(R.id.banner));
        helper.setText(R.id.name, item.getMatchName());
        helper.setText(R.id.date, DateUtils.formatDateZ(item.getBeginTime()) + "-" +
                DateUtils.formatDateZ(item.getEndTime()));
        TextView state = helper.getView(R.id.state);

        // The item timestamps are compared in seconds, so the millisecond clock is divided by
        // 1000.
        long currentTime = System.currentTimeMillis() /1000;

        // The order matters. A zero registration start means ended, and a joined item whose state
        // is not 3 means registered. Only after those checks are the time windows tried:
        // registration (both ends excluded), then pre-match (starting at getEnrollEDate), then in
        // progress. Anything left over is shown as ended.
        if(item.getEnrollSDate() == 0){
            state.setBackgroundResource(R.color.black);
            state.setText("已结束");

        } else if(item.getState() != 3 && item.isJoinState() == true) {
            state.setBackgroundResource(R.color.has_join);
            state.setText("已报名");
        } else if(currentTime < item.getEnrollEDate() && currentTime > item.getEnrollSDate()){
            state.setBackgroundResource(R.color.orange);
            state.setText("报名中");

        }  else if(currentTime < item.getBeginTime() && currentTime >= item.getEnrollEDate()) {
            state.setBackgroundResource(R.color.jay);
            state.setText("赛前准备");

        } else if(currentTime < item.getEndTime() && currentTime > item.getBeginTime()) {
            state.setBackgroundResource(R.color.red_bg);
            state.setText("火热进行中");

        } else {
            state.setBackgroundResource(R.color.black);
            state.setText("已结束");
        }
    }
}
