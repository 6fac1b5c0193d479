/*
 * Binds task progress to item_my_task rows. It shows logo, name, explanation, total reward and
 * obtained reward, then swaps the obtained text for a finish mark when both reward values match.
 */
package com.tormelix.star.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tormelix.star.R;
import com.tormelix.star.model.MyTaskBean;
import com.tormelix.star.utils.AppUtils;
import com.tormelix.star.utils.DisplayUtils;

/**
 * 我的任务进展Adapter
 */
public class MyTaskAdapter extends BaseQuickAdapter<MyTaskBean, BaseViewHolder> {
    public MyTaskAdapter() {
        super(R.layout.item_my_task);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyTaskBean item) {
        DisplayUtils.displayImage(AppUtils.getContext(), item.getTaskLogo(), (ImageView) helper.getView(R.id.iv_task_pic), 4);
        helper.setText(R.id.tv_task_name, item.getTaskName())
                .setText(R.id.tv_task_explain, item.getTaskRewark())
                .setText(R.id.tv_reward, "奖励：" + item.getTotalReward() + "水晶")
                .setText(R.id.tv_obtain, "已获取：" + item.getGetReward() + "水晶");

        // Completion needs exact equality, e.g. 50 of 50. Then the obtained text is hidden and the
        // finish mark shown. setVisible only toggles visibility, so the hidden view still keeps
        // its space.
        if (item.getGetReward() == item.getTotalReward()) {//完成
            helper.setVisible(R.id.tv_obtain, false);
            helper.setVisible(R.id.iv_finish, true);
        } else {
            helper.setVisible(R.id.tv_obtain, true);
            helper.setVisible(R.id.iv_finish, false);
        }
    }

}
