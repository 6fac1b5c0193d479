/*
 * Binds level rows. Levels above the current level show a lock and the not-yet-unlocked picture.
 * Other levels show their own picture without the lock. The current level comes from
 * setCurrentLevel and is read on every bind, so it should be set before the rows are drawn.
 */
package com.tormelix.star.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tormelix.star.R;
import com.tormelix.star.model.UserLevelBean;
import com.tormelix.star.utils.DisplayUtils;

@SuppressWarnings("all")
public class UserLevelAdapter extends BaseQuickAdapter<UserLevelBean.LevelInfoListBean, BaseViewHolder> {

    /**
     * Starts at 0 until setCurrentLevel is called. Setting it does not rebind existing rows, so
     * the host must notify the adapter for the change to show.
     */
    private int mCurrentLevel;

    public UserLevelAdapter() {
        super(R.layout.item_level_info);
    }

    public void setCurrentLevel(int currentLevel) {
        mCurrentLevel = currentLevel;
    }

    @Override
    protected void convert(BaseViewHolder helper, UserLevelBean.LevelInfoListBean item) {
        int level = item.getLevel();
        ImageView levelPic = helper.getView(R.id.iv_level_pic);
        // The comparison is strictly greater than. With a current level of 3, level 3 shows as
        // reached and level 4 shows as locked.
        if (level > mCurrentLevel) {
            //还未达到此等级
            helper.setGone(R.id.iv_lock, true);
            DisplayUtils.displayCenterInsideImg(mContext, item.getLeveWJieSuoPic(), levelPic);
        } else {
            //已达到此等级
            helper.setGone(R.id.iv_lock, false);
            DisplayUtils.displayCenterInsideImg(mContext, item.getLevelPic(), levelPic);
        }
        helper.setText(R.id.tv_level_name, item.getLevelName());
    }
}
