/*
 * Binds society vote entries: name, popularity shown as 人气 followed by the vote count, icon, and a
 * support button whose label and background reflect whether a vote has already been cast.
 */
package com.tormelix.star.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tormelix.star.R;
import com.tormelix.star.model.GroupVoteBean;
import com.tormelix.star.utils.DisplayUtils;

public class SearchSocietyAdapter extends BaseQuickAdapter<GroupVoteBean.GroupVoteListBean, BaseViewHolder> {


    public SearchSocietyAdapter() {
        super(R.layout.item_search_society);
    }

    @Override
    protected void convert(BaseViewHolder helper, GroupVoteBean.GroupVoteListBean item) {
        // Taps on the support button are not handled here; they go to the adapter's child-click
        // listener.
        helper.setText(R.id.tv_society_name, item.getGroupName())
                .setText(R.id.tv_popularity, "人气" + item.getVoteNumber())
                .addOnClickListener(R.id.tv_add_support);
        TextView addSupport = (TextView) helper.getView(R.id.tv_add_support);
        // Both branches set the text and the background because rows are recycled; dropping one
        // would let a reused row keep the previous entry's voted look.
        if (item.isIsVote()) {
            addSupport.setText("已支持");
            addSupport.setBackgroundResource(R.mipmap.support_);
        } else {
            addSupport.setText("支持");
            addSupport.setBackgroundResource(R.mipmap.support);
        }
        DisplayUtils.displayImg(mContext, item.getGroupPic(), (ImageView) helper.getView(R.id.iv_society_icon));


    }
}
