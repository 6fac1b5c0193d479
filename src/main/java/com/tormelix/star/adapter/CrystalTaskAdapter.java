/*
 * Binds each crystal task card: logo, name, remark, credit requirement, a time line with remaining
 * copies, and the reward. When the task has time rounds, they are sorted by begin time and
 * compared with the current time in seconds. The card then shows either the next round to open
 * (red) or the round now running, with that round's copies; if every round has ended, it shows
 * expired with the task's remaining count. Without rounds, the task's own begin and end strings
 * are shown. A remaining count of zero or less adds a marker icon and a card overlay and greys the
 * reward.
 */
package com.tormelix.star.adapter;

import android.graphics.Color;
import android.text.Html;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tormelix.star.R;
import com.tormelix.star.model.CrystalTaskBean;
import com.tormelix.star.utils.AppUtils;
import com.tormelix.star.utils.DateUtils;
import com.tormelix.star.utils.DisplayUtils;
import com.tormelix.star.utils.ResourcesUtils;

import java.util.Collections;
import java.util.List;

//任务adapter
public class CrystalTaskAdapter extends BaseQuickAdapter<CrystalTaskBean, BaseViewHolder> {


    public CrystalTaskAdapter() {
        super(R.layout.item_crystal_task);

    }

    @Override
    protected void convert(BaseViewHolder helper, CrystalTaskBean item) {
        DisplayUtils.displayImage(AppUtils.getContext(), item.getLogo(), ((ImageView) helper.getView(R.id.iv_task_pic)), 4);
        helper.setText(R.id.tv_task_name, item.getTaskName()).setText(R.id.tv_task_explain, item.getTaskRemark());
        // Default remaining count; the round logic below may replace it with the copies of a
        // single round.
        helper.setText(R.id.tv_surplus, item.getRemainCount() + "");
        // A credit score of 0 means no requirement and shows 不限; any other score, such as 80,
        // shows "≥80".
        if (item.getCreditScore() == 0) {
            helper.setText(R.id.tv_credit, "不限");
        } else {
            helper.setText(R.id.tv_credit, "≥" + item.getCreditScore());
        }
        String startDate = "无";//任务开始日期
        String endDate = "无";//任务结束日期
        // A string longer than six characters loses its first five, and a shorter one keeps 无.
        // These two values are read only when the task has no rounds.
        if (item.getTaskBeginTime().length() > 6) {
            startDate = item.getTaskBeginTime().substring(5);
        }
        if (item.getTaskEndtTime().length() > 6) {
            endDate = item.getTaskEndtTime().substring(5);
        }
        // Current time in whole seconds, the unit in which the round begin and end times are
        // compared.
        long currentTime = System.currentTimeMillis() / 1000;
        List<CrystalTaskBean.TaskTimeZoneListBean> list = item.getTaskTimeZoneList();
        if (!list.isEmpty()) {
            // Sorts the returned list in place by ascending begin time, so the scan meets rounds
            // in time order and the first future round it finds is the nearest one.
            Collections.sort(list, (s1, s2) -> {
                return (int) (s1.getBeginTime() - s2.getBeginTime());
            });

            // Example with rounds 100-200 and 300-400: at now 250, round one has ended and the
            // next has not begun, so the card shows round two in red with its copies. At now 450,
            // both checks fail for each round, and the card ends on 已过期 with the task's remaining
            // count.
            for (int i = 0; i < list.size(); i++) {
                CrystalTaskBean.TaskTimeZoneListBean bean = list.get(i);
                // The checks run in this order: not yet begun, then strictly running. A time
                // exactly equal to a begin or end time falls through to the ended branch.
                if (currentTime < bean.getBeginTime()) {//下次开抢
                    helper.setText(R.id.tv_time_title, "下次开抢：");
                    helper.setText(R.id.tv_time, DateUtils.formatTaskStartDate(bean.getBeginTime()) + "-" + DateUtils.formatTaskEndDate(bean.getEndTime()));
                    helper.setText(R.id.tv_surplus, bean.getCopies() + "");//本轮剩余份数
                    helper.setTextColor(R.id.tv_time, Color.parseColor("#FF0000"));
                    break;
                } else if (bean.getBeginTime() < currentTime && currentTime < bean.getEndTime()) {//当前轮开抢
                    helper.setText(R.id.tv_time_title, "时间：");
                    helper.setText(R.id.tv_time, DateUtils.formatTaskStartDate(bean.getBeginTime()) + "-" + DateUtils.formatTaskEndDate(bean.getEndTime()));
                    helper.setText(R.id.tv_surplus, bean.getCopies() + "");//本轮剩余份数
                    helper.setTextColor(R.id.tv_time, Color.parseColor("#333333"));
                    break;
                } else {
                    // This round has ended, so the next one is checked. If it has also ended,
                    // "expired" is written and the loop goes on. The last round writes "expired"
                    // too, so a task whose rounds have all ended shows "已过期".
                    if (i <= list.size() - 2) {//还有下一轮时检查下一轮
                        CrystalTaskBean.TaskTimeZoneListBean beanNext = list.get(i + 1);
                        if (currentTime < beanNext.getBeginTime()) {//下次开抢
                            helper.setText(R.id.tv_time_title, "下次开抢：");
                            helper.setText(R.id.tv_time, DateUtils.formatTaskStartDate(beanNext.getBeginTime()) + "-" + DateUtils.formatTaskEndDate(beanNext.getEndTime()));
                            helper.setText(R.id.tv_surplus, beanNext.getCopies() + "");//下一轮剩余份数
                            helper.setTextColor(R.id.tv_time, Color.parseColor("#FF0000"));
                            break;
                        } else if (beanNext.getBeginTime() < currentTime && currentTime < beanNext.getEndTime()) {//当前轮开抢
                            helper.setText(R.id.tv_time_title, "时间：");
                            helper.setText(R.id.tv_time, DateUtils.formatTaskStartDate(beanNext.getBeginTime()) + "-" + DateUtils.formatTaskEndDate(beanNext.getEndTime()));
                            helper.setText(R.id.tv_surplus, beanNext.getCopies() + "");//下一轮剩余份数
                            helper.setTextColor(R.id.tv_time, Color.parseColor("#333333"));

                            break;
                        } else {
                            helper.setText(R.id.tv_time_title, "时间：");
                            helper.setText(R.id.tv_time, "已过期");
                            helper.setText(R.id.tv_surplus, item.getRemainCount() + "");
                            helper.setTextColor(R.id.tv_time, Color.parseColor("#FF0000"));
                        }
                    } else {
                        helper.setText(R.id.tv_time_title, "时间：");
                        helper.setText(R.id.tv_time, "已过期");
                        helper.setText(R.id.tv_surplus, item.getRemainCount() + "");
                        helper.setTextColor(R.id.tv_time, Color.parseColor("#FF0000"));
                    }
                }
            }
        } else {
            // Without rounds, the trimmed begin and end strings form the time line, for example
            // 无-无 when both are six characters or shorter. The color is reset to dark because a
            // reused card may still be red.
            helper.setText(R.id.tv_time_title, "时间：");
            helper.setText(R.id.tv_time, startDate + "-" + endDate);
            helper.setText(R.id.tv_surplus, item.getRemainCount() + "");
            helper.setTextColor(R.id.tv_time, Color.parseColor("#333333"));
        }


        // A positive remaining count hides the marker icon (INVISIBLE, keeping its space) and
        // clears the card's foreground. Zero or negative shows the icon, overlays card_foreground
        // and greys the reward. Both branches set each of these, so a recycled card never keeps
        // another task's overlay.
        if (item.getRemainCount() > 0) {
            helper.setVisible(R.id.iv_task_without, false);
            CardView cardView = helper.getView(R.id.card);
            cardView.setForeground(null);
            // The reward amount is followed by 水晶, wrapped in a font tag (orange here, grey below)
            // and parsed by Html.fromHtml.
            helper.setText(R.id.tv_reward, Html.fromHtml("奖励：" + "<font color='#F5A623'>" + item.getTaskReward() + "水晶" + "</font>"));
        } else {
            helper.setVisible(R.id.iv_task_without, true);
            CardView cardView = helper.getView(R.id.card);
            cardView.setForeground(ResourcesUtils.getDrawable(R.drawable.card_foreground));
            helper.setText(R.id.tv_reward, Html.fromHtml("奖励：" + "<font color='#838383'>" + item.getTaskReward() + "水晶" + "</font>"));
        }


    }


}
