/*
 * Fills each item_limit_time_task row for a timed task with its picture, name, a "+N产能" reward
 * line and an activity time range. It uses a Context handed in at construction rather than the one
 * the base adapter provides.
 */
package com.tormelix.star.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tormelix.star.R;
import com.tormelix.star.model.LimitTimeBean;
import com.tormelix.star.utils.DateUtils;
import com.tormelix.star.utils.DisplayUtils;

public class LimitTimeTaskAdapter extends BaseQuickAdapter<LimitTimeBean.TaskListBean, BaseViewHolder> {

    /**
     * This declaration hides the base adapter's own mContext, so convert uses the Context passed
     * to the constructor.
     */
    private Context mContext;

    public LimitTimeTaskAdapter(Context context) {
        super(R.layout.item_limit_time_task);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, LimitTimeBean.TaskListBean item) {
        DisplayUtils.displayCommonImg(mContext, item.getTaskPic(), (ImageView) helper.getView(R.id.iv_task_pic));
        helper.setText(R.id.tv_task_name, item.getName());
        helper.setText(R.id.tv_reward, "+" + item.getTaskReward() + "产能");
        // Both ends of the range go through formatDate_ and are joined with a plain "-". The row
        // reads "活动时间：begin-end".
        helper.setText(R.id.tv_task_time,
                "活动时间："
                + DateUtils.formatDate_(item.getTaskBeginDate()) + "-" + DateUtils.formatDate_(item.getTaskEndDate()));
    }
}
