/*
 * Binds group vote entries into item_group_vote rows with a picture, a name, a vote count and a
 * support button. Taps on the button go to the adapter's child-click listener. Once the item
 * reports a vote, the button is disabled and relabelled.
 */
package com.tormelix.star.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tormelix.star.R;
import com.tormelix.star.model.GroupVoteBean;
import com.tormelix.star.utils.DisplayUtils;

public class GroupVoteAdapter extends BaseQuickAdapter<GroupVoteBean.GroupVoteListBean, BaseViewHolder> {
    public GroupVoteAdapter() {
        super(R.layout.item_group_vote);
    }

    @Override
    protected void convert(BaseViewHolder helper, GroupVoteBean.GroupVoteListBean item) {
        DisplayUtils.displayCommonImg(mContext, item.getGroupPic() , (ImageView) helper.getView(R.id.group_image));
        helper.setText(R.id.group_name, item.getGroupName());
        helper.setText(R.id.vote_value,  item.getVoteNumber() + "");
        // The tap is handled by whoever set the adapter's child-click listener. While the button
        // is disabled, it delivers no click.
        helper.addOnClickListener(R.id.support);

        TextView button = helper.getView(R.id.support);
        // Each branch sets the enabled state, the text and the background together, so a recycled
        // row never keeps the previous item's voted look.
        if(item.isIsVote()) {
            button.setEnabled(false);
            button.setText("已支持");
            button.setBackgroundResource(R.mipmap.support_);
        } else {
            button.setEnabled(true);
            button.setText("支持");
            button.setBackgroundResource(R.mipmap.support);
        }
    }
}
