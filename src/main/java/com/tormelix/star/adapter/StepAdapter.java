/*
 * Renders each child step of a task as a list row and drives the claim flow behind its buttons.
 * initView picks the label, status text, icon and which of the submit and check buttons show. It
 * reads the step's own state plus the parent task state held in taskState. Both buttons lead to
 * submitTask, which runs device checks and usage-time checks. It then either opens
 * SubmitTaskActivity for picture-proof steps or looks up the outbound IP and calls submitChildTask
 * to claim the reward from the server. A successful claim marks the step as state 3 locally and
 * refreshes the list, so the row switches to its rewarded look without a reload.
 */
package com.tormelix.star.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import com.tormelix.star.R;
import com.tormelix.star.activity.MyAssetActivity;
import com.tormelix.star.activity.SubmitTaskActivity;
import com.tormelix.star.activity.TaskDetailActivity;
import com.tormelix.star.base.MyBaseAdapter;
import com.tormelix.star.base.baseactivity.IntentActivity;
import com.tormelix.star.helper.BaseObserver;
import com.tormelix.star.helper.RetrofitCreateHelper;
import com.tormelix.star.helper.RxHelper;
import com.tormelix.star.model.BaseEntity;
import com.tormelix.star.model.TaskInfoBean;
import com.tormelix.star.utils.AppUtils;
import com.tormelix.star.utils.CustomIdUtil;
import com.tormelix.star.utils.DateUtils;
import com.tormelix.star.utils.DialogUtils;
import com.tormelix.star.utils.IPUtil;
import com.tormelix.star.utils.LogUtils;
import com.tormelix.star.utils.MyViewHolder;
import com.tormelix.star.utils.ToastUtils;
import com.tormelix.star.utils.device.EasyVirtualCheckUtil;
import com.tormelix.star.utils.device.EmulatorUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class StepAdapter extends MyBaseAdapter<TaskInfoBean.ChildTaskListBean> {
    private Context context;
    /**
     * Parent task state: 0 keeps rows in the normal child state free of action buttons, and any
     * other value lets them show submit.
     */
    private int taskState;
    /**
     * Sent with every submission and claim, together with the step's own id.
     */
    private String taskId;
    /**
     * Package whose usage time is measured for the time-limit checks, as opposed to this app's own
     * package, which is only used for the usage-access check.
     */
    private String packageName;


    /**
     * context must be an Activity, and a TaskDetailActivity for direct claims, because the click
     * handlers cast it.
     */
    public StepAdapter(Context context, List<TaskInfoBean.ChildTaskListBean> list, int state, String id, String packageName) {
        super(context, list, R.layout.item_step);
        this.context = context;
        this.taskState = state;
        this.taskId = id;
        this.packageName = packageName;
    }

    /**
     * Refreshes every row, since the normal-state branch of initView reads this value.
     */
    public void setTaskState(int taskState) {
        this.taskState = taskState;
        notifyDataSetChanged();
    }

    /**
     * Every branch sets icon, text, colour and both button visibilities, because rows are reused
     * and would otherwise keep values from an earlier step.
     */
    @Override
    protected void initView(View item, TaskInfoBean.ChildTaskListBean t, int position) {
        TextView tvTaskName = MyViewHolder.get(item, R.id.task_name);
        TextView tvTaskAward = MyViewHolder.get(item, R.id.task_award);
        TextView tvTaskDetail = MyViewHolder.get(item, R.id.task_detail);
        TextView tvTaskStatus = MyViewHolder.get(item, R.id.task_status);
        TextView check = MyViewHolder.get(item, R.id.check);
        TextView submit = MyViewHolder.get(item, R.id.submit);
        tvTaskName.setText(t.getName());
        tvTaskAward.setText("+ " + t.getReward() + " 水晶");
        tvTaskDetail.setText(t.getRemark());

        // The label matches the path submitTask takes: picture steps open the submit screen, and
        // other steps claim directly.
        if (t.getIsSubmitPic() == 1) {
            submit.setText("提交");
        } else {
            submit.setText("领奖");
        }

        if (t.getChildTaskState() == 0) {//正常状态
            if (taskState == 0) {
                tvTaskStatus.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.time, 0, 0, 0);
                tvTaskStatus.setText("截止：" + DateUtils.formatDate1(t.getEndTime()));
                tvTaskStatus.setTextColor(context.getResources().getColor(R.color.grey));
                submit.setVisibility(View.GONE);
                check.setVisibility(View.GONE);
            } else {
                // End time is in seconds, as the comparison with currentTimeMillis()/1000 shows;
                // with open limit set, the step is blocked until that moment, e.g. now 1000 and
                // end 2000 shows the wait message and hides submit.
                if (t.getIsOpenLimit() == 1 && System.currentTimeMillis() / 1000 < t.getEndTime()) {
                    tvTaskStatus.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                    tvTaskStatus.setText("未到时间，" + DateUtils.formatDateZ(t.getEndTime()) + "才可完成该任务");
                    tvTaskStatus.setTextColor(context.getResources().getColor(R.color.grey));
                    submit.setVisibility(View.GONE);
                    check.setVisibility(View.GONE);
                } else {
                    tvTaskStatus.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.time, 0, 0, 0);
                    tvTaskStatus.setText("截止：" + DateUtils.formatDate1(t.getEndTime()));
                    tvTaskStatus.setTextColor(context.getResources().getColor(R.color.grey));
                    submit.setVisibility(View.VISIBLE);
                    check.setVisibility(View.GONE);
                }
            }
        } else if (t.getChildTaskState() == 1) {//审核中
            // While the step is under review no action is offered.
            tvTaskStatus.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.checking, 0, 0, 0);
            tvTaskStatus.setText("审核中...");
            tvTaskStatus.setTextColor(context.getResources().getColor(R.color.grey));
            submit.setVisibility(View.GONE);
            check.setVisibility(View.GONE);
        } else if (t.getChildTaskState() == 2) {//未通过
            tvTaskStatus.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.time, 0, 0, 0);
            tvTaskStatus.setText("截止：" + DateUtils.formatDate1(t.getEndTime()));
            tvTaskStatus.setTextColor(context.getResources().getColor(R.color.grey));
            submit.setVisibility(View.GONE);
            check.setVisibility(View.VISIBLE);
            check.setText(R.string.check_no_pass);
        } else if (t.getChildTaskState() == 3) {//已领奖励
            // Rewarded steps offer the check button, which opens the asset screen.
            tvTaskStatus.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.success, 0, 0, 0);
            tvTaskStatus.setText("奖励已发放");
            tvTaskStatus.setTextColor(context.getResources().getColor(R.color.grey));
            submit.setVisibility(View.GONE);
            check.setVisibility(View.VISIBLE);
            check.setText(R.string.check_detail);
        } else if (t.getChildTaskState() == 4) {//已过期
            tvTaskStatus.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.time, 0, 0, 0);
            tvTaskStatus.setText("截止：" + DateUtils.formatDate1(t.getEndTime()));
            tvTaskStatus.setTextColor(context.getResources().getColor(R.color.tv_red));
            submit.setVisibility(View.GONE);
            check.setVisibility(View.GONE);
        } else {
            // Unknown states fall back to the deadline view with no buttons.
            tvTaskStatus.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.time, 0, 0, 0);
            tvTaskStatus.setText("截止：" + DateUtils.formatDate1(t.getEndTime()));
            tvTaskStatus.setTextColor(context.getResources().getColor(R.color.grey));
            submit.setVisibility(View.GONE);
            check.setVisibility(View.GONE);
        }

        // Listeners are set on every bind so they capture the step now shown in this row; in other
        // states the click does nothing, and their check button is hidden anyway.
        check.setOnClickListener(v -> {
            if (t.getChildTaskState() == 3) {
                IntentActivity.intent((Activity) context, MyAssetActivity.class, false);
            } else if (t.getChildTaskState() == 2) {
                submitTask(t);
            }
        });

        submit.setOnClickListener(view ->
                submitTask(t));
    }

    /**
     * Each early return shows a toast or dialog and leaves the step untouched; only the
     * direct-claim path reaches the server from here.
     */
    private void submitTask(TaskInfoBean.ChildTaskListBean t) {
        // The claim is refused when the device cannot vibrate, root is detected, or the same-uid
        // check reports true.
        boolean isVi = EmulatorUtil.canVibrator(context);
        if (!isVi || EmulatorUtil.checkForRoot() || EasyVirtualCheckUtil.getInstance().checkByHasSameUid(context)) {
            ToastUtils.showToast(context.getResources().getString(R.string.safety_warning));
            return;
        }
        // A zero usage reading for this app's own package is taken as missing usage access: the
        // dialog offers the usage-access settings screen with request code 2, and the click ends
        // there.
        long clickTime = AppUtils.clickRunTime(context, context.getPackageName(), 0);
        if (clickTime == 0) {
            DialogUtils.showMyDialog(context, "为了更好的统计游戏时长，请打开查看应用的权限", "暂不开启", "现在开启", new DialogUtils.DialogClickListener() {
                @Override
                public void submit() {
                    Intent intent = new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS);
                    ((Activity) context).startActivityForResult(intent, 2);
                }

                @Override
                public void cancel() {

                }
            });
        } else {
            if (t.getIsSubmitPic() == 1) {//判断哪种类型的任务
                long clickTime_ = AppUtils.clickRunTime(context, packageName, 0);
                LogUtils.e(clickTime_ + "测试的");
                // Picture steps check time only when the time-limit flag is 1, and open-limit
                // steps measure from DateUtils.getStringToDate() instead of 0; readings are
                // milliseconds, so 1,800,000 ms gives 30 minutes, refused if limitMinutes is 45.
                if (t.getIsTimeLimit() == 1) {
                    if (t.getIsOpenLimit() == 1) {
                        long time_ = AppUtils.clickRunTime(context, packageName, DateUtils.getStringToDate());
                        if (time_ / 1000 / 60 < t.getLimitMinutes()) {
                            ToastUtils.showToast("今天体验时长未达到");
                            return;
                        }

                    } else {
                        long time_ = AppUtils.clickRunTime(context, packageName, 0);
                        if (time_ / 1000 / 60 < t.getLimitMinutes()) {
                            ToastUtils.showToast("体验时长未达到");
                            return;
                        }

                    }
                }
                Intent intent = new Intent(context, SubmitTaskActivity.class);
                // The teaching picture list must be an ArrayList at runtime, or this cast throws.
                intent.putStringArrayListExtra("PicList", (ArrayList<String>) t.getTeachingPicList());
                intent.putExtra("TaskId", taskId);
                intent.putExtra("ChildTaskId", t.getId() + "");
                intent.putExtra("Reward", t.getReward());
                intent.putExtra("PackageName", packageName);
                // The result returns to the hosting activity under request code 199.
                IntentActivity.startActivityForResult((Activity) context, intent, 199, false);
            } else {
                // Direct claims always check total usage time; a limit of 0 lets any reading pass.
                long clickRunTime = AppUtils.clickRunTime(context, packageName, 0);

                if (clickRunTime / 1000 / 60 < t.getLimitMinutes()) {
                    ToastUtils.showToast("体验时长未达到");
                    return;
                }

                ((TaskDetailActivity) context).showProgress(true);

                // The progress shown above is hidden only in submitChildTask's callbacks; the
                // outbound IP lookup runs inside this Observable with the shared RxHelper
                // transformer and emits one map.
                Observable.create(new ObservableOnSubscribe<Map<String, String>>() {
                    @Override
                    public void subscribe(ObservableEmitter<Map<String, String>> e) throws Exception {
                        Map<String, String> map = IPUtil.getOutNetIP(0);
                        e.onNext(map);
                    }
                }).compose(RxHelper.rxSchedulerHelper())
                        .subscribe(ip -> {
                            // A null or empty map still submits, with blank ip and address.
                            if (ip != null && !ip.isEmpty()) {
                                submitChildTask(t, ip.get("ip"), ip.get("address"));
                            } else {
                                submitChildTask(t, "", "");
                            }
                        });
            }
        }
    }


    /**
     * Sends the claim with both today's and total usage minutes for packageName; the server
     * answers with success or a numbered state.
     */
    private void submitChildTask(TaskInfoBean.ChildTaskListBean data, String ip, String address) {
        long clickTime_ = AppUtils.clickRunTime(context, packageName, DateUtils.getStringToDate());
        long clickRunTime = AppUtils.clickRunTime(context, packageName, 0);
        // Minutes are truncated whole numbers, e.g. 150,000 ms becomes 2.
        RetrofitCreateHelper.createApi().ChildTaskAcceptPrize(AppUtils.getUserId(), AppUtils.getUserKey(), taskId, data.getId() + "", 0,
                Build.MODEL, CustomIdUtil.readId(context), ip, address, data.getReward(), data.getName(), clickTime_ / 1000 / 60, clickRunTime / 1000 / 60)
                .compose(RxHelper.rxSchedulerHelper())
                .subscribe(new BaseObserver() {
                    @Override
                    protected void onSuccess(BaseEntity baseEntity, boolean isSuccess) throws Exception {
                        ((TaskDetailActivity) context).showProgress(false);
                        if (isSuccess) {
                            ToastUtils.showToast("已领取奖励");
                            // Setting state 3 and refreshing turns the row to its rewarded look,
                            // with the check button leading to the asset screen.
                            data.setChildTaskState(3);
                            notifyDataSetChanged();

                        } else {
                            // State 0 and any state above 5 show nothing, and states 2 to 4 show
                            // the same device-safety message ending in their number.
                            if (baseEntity.getState() == 0) {

                            } else if (baseEntity.getState() == 1) {
                                ToastUtils.showToast("该任务已过期");
                            } else if (baseEntity.getState() == 2) {
                                ToastUtils.showToast("该设备存在安全问题，无法领取奖励2");
                            } else if (baseEntity.getState() == 3) {
                                ToastUtils.showToast("该设备存在安全问题，无法领取奖励3");
                            } else if (baseEntity.getState() == 4) {
                                ToastUtils.showToast("该设备存在安全问题，无法领取奖励4");
                            } else if (baseEntity.getState() == 5) {
                                ToastUtils.showToast("您已提交完成");
                            }
                        }
                    }

                    // Hides the progress so a failed request does not leave it on screen.
                    @Override
                    protected void onFailure(Throwable e, int code) throws Exception {
                        ((TaskDetailActivity) context).showProgress(false);
                        ToastUtils.showToast("网络异常");
                    }
                });
    }
}
