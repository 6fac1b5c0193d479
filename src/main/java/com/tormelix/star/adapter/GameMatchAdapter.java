/*
 * Fills one match card per MatchListBean through MyBaseAdapter's initView. Each card shows a
 * banner, a date range and a title. It also gets a status label and a foreground overlay, both
 * picked by comparing the current time in seconds with the item's timestamps. Tapping the card
 * opens AgentWebActivity with the item's jump URL and ids.
 */
package com.tormelix.star.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.tormelix.star.R;
import com.tormelix.star.activity.AgentWebActivity;
import com.tormelix.star.base.MyBaseAdapter;
import com.tormelix.star.model.MatchListNewBean;
import com.tormelix.star.utils.DateUtils;
import com.tormelix.star.utils.DisplayUtils;
import com.tormelix.star.utils.MyViewHolder;

import java.util.List;

public class GameMatchAdapter extends MyBaseAdapter<MatchListNewBean.MatchListBean> {
    /**
     * Kept for image loading and for the click lambda, which runs after initView has returned.
     */
    private Context mContext;
    public GameMatchAdapter(Context context, List<MatchListNewBean.MatchListBean> dataList) {
        super(context, dataList, R.layout.item_match);
        mContext = context;
    }

    @Override
    protected void initView(View view, MatchListNewBean.MatchListBean item, int position) {
        ImageView banner = MyViewHolder.get(view, R.id.banner);
        DisplayUtils.displayBannerImage(mContext ,item.getMatchBanner(), banner);
        TextView tv_time = MyViewHolder.get(view, R.id.tv_time);
        tv_time.setText(DateUtils.formatDateZ(item.getBeginTime()) + "-" +
                DateUtils.formatDateZ(item.getEndTime()));
        TextView state = MyViewHolder.get(view, R.id.state);
        ImageView iv_foreground = MyViewHolder.get(view, R.id.iv_foreground);

        // The timestamps are compared in seconds, so milliseconds are divided by 1000 before any
        // comparison.
        long currentTime = System.currentTimeMillis() /1000;
        TextView tv_title = MyViewHolder.get(view, R.id.tv_title);
        tv_title.setText(item.getMatchName());

        // The branches are checked in order. A zero registration start always shows the ended
        // state. A joined item whose state is not 3 shows "registered" before any time window is
        // considered.
        if(item.getEnrollSDate() == 0){
            state.setBackgroundResource(R.color.black);
            iv_foreground.setImageResource(R.drawable.activity_black_foreground);
            state.setText("已结束");

        } else if(item.getState() != 3 && item.isJoinState() == true) {
            state.setBackgroundResource(R.color.has_join);
            iv_foreground.setImageResource(R.drawable.activity_green_foreground);
            state.setText("已报名");
        } else if(currentTime < item.getEnrollEDate() && currentTime > item.getEnrollSDate()){
            state.setBackgroundResource(R.color.orange);
            iv_foreground.setImageResource(R.drawable.activity_orange_foreground);
            state.setText("报名中");

        }  else if(currentTime < item.getBeginTime() && currentTime >= item.getEnrollEDate()) {
            state.setBackgroundResource(R.color.jay);
            iv_foreground.setImageResource(R.drawable.activity_jay_foreground);
            state.setText("赛前准备");

        } else if(currentTime < item.getEndTime() && currentTime > item.getBeginTime()) {
            state.setBackgroundResource(R.color.red_bg);
            iv_foreground.setImageResource(R.drawable.activity_red_foreground);
            state.setText("火热进行中");

        } else {
            state.setBackgroundResource(R.color.black);
            iv_foreground.setImageResource(R.drawable.activity_black_foreground);
            state.setText("已结束");
        }

        CardView card_view = MyViewHolder.get(view, R.id.card_view);
        // The lambda captures this item, so each recycled view gets a listener for its current
        // item whenever initView runs. matchType and matchId are passed on as strings.
        card_view.setOnClickListener(v -> {
            AgentWebActivity.openAgentWeb(mContext ,
                    item.getJumpUrl(),true,
                    item.getMatchType() + "", item.getMatchId() + "");
        });
    }
}
