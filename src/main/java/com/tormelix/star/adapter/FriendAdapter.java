/*
 * Binds each FriendBean's picture and user name into the item_friend layout.
 */
package com.tormelix.star.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tormelix.star.R;
import com.tormelix.star.model.FriendBean;
import com.tormelix.star.utils.DisplayUtils;

public class FriendAdapter extends BaseQuickAdapter<FriendBean, BaseViewHolder> {
    public FriendAdapter() {
        super(R.layout.item_friend);
    }

    @Override
    protected void convert(BaseViewHolder helper, FriendBean item) {
        // The user's picture and name go into views whose ids are game_image and game_name.
        DisplayUtils.displayCommonImg(mContext, item.getUserPic() , (ImageView) helper.getView(R.id.game_image));
        helper.setText(R.id.game_name, item.getUserName());
    }
}
