/*
 * Fills game rows of the combined search results in a MyBaseAdapter list. The icon, name, remark
 * and score views are looked up in the row view through MyViewHolder and set from the game entry.
 */
package com.tormelix.star.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tormelix.star.R;
import com.tormelix.star.base.MyBaseAdapter;
import com.tormelix.star.model.SearchAllBean;
import com.tormelix.star.utils.DisplayUtils;
import com.tormelix.star.utils.MyViewHolder;

import java.util.List;

public class SearchAllGameAdapter extends MyBaseAdapter<SearchAllBean.ObjDataBean.SearchGameListBean> {
    /**
     * Kept so image loading can use the context passed to the constructor, since initView receives
     * only the row view.
     */
    private Context mContext;

    public SearchAllGameAdapter(Context context, List<SearchAllBean.ObjDataBean.SearchGameListBean> datas) {
        super(context, datas, R.layout.item_search_game);
        this.mContext = context;
    }

    @Override
    protected void initView(View view, SearchAllBean.ObjDataBean.SearchGameListBean item, int position) {
        ImageView gameIcon = (ImageView) MyViewHolder.get(view, R.id.iv_game_icon);
        TextView gameName = (TextView) MyViewHolder.get(view, R.id.tv_game_name);
        TextView tvIntro = (TextView) MyViewHolder.get(view, R.id.tv_intro);
        TextView tvScore = (TextView) MyViewHolder.get(view, R.id.tv_score);
        DisplayUtils.displayImage(mContext, item.getLogo(), gameIcon, 0);
        gameName.setText(item.getGameName());
        tvIntro.setText(item.getGameRemark());
        // Appending an empty string turns the score into text; a bare int passed to setText would
        // be read as a string resource ID.
        tvScore.setText(item.getGameStar() + "");
    }
}
