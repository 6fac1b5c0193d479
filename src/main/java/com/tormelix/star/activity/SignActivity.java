/*
 * Loads the signed-in user's sign-in record and shows the total days, the patch-card count, the
 * today button and a strip of seven day cells for the current week; it also sends sign and patch
 * requests. getData keeps the first returned record in mSignListBean and passes it to setSignInfo,
 * which rebuilds the strip each time. The today button and each unsigned past cell lead to sign,
 * whose success reloads the record through getData instead of changing the screen locally. Days
 * are local-time millisecond timestamps at the start of the day.
 */
package com.tormelix.star.activity;

import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tormelix.star.R;
import com.tormelix.star.base.baseactivity.ToolBarActivity;
import com.tormelix.star.helper.BaseObserver;
import com.tormelix.star.helper.RetrofitCreateHelper;
import com.tormelix.star.helper.RxHelper;
import com.tormelix.star.model.BaseEntity;
import com.tormelix.star.model.SignListBean;
import com.tormelix.star.utils.AppUtils;
import com.tormelix.star.utils.DateUtils;
import com.tormelix.star.utils.DialogUtils;
import com.tormelix.star.utils.ToastUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.Calendar;
import java.util.Date;

/**
 * 每日签到：本周七天的签到状态、今日签到、用补签卡补签本周漏签的日子
 */
public class SignActivity extends ToolBarActivity {

    /**
     * DailySign Type for signing today.
     */
    private static final int TYPE_SIGN = 1;
    /**
     * DailySign Type for signing a past day with a patch card (补签卡).
     */
    private static final int TYPE_PATCH = 2;
    /**
     * Cell labels by offset from Monday; index i is the i-th cell of the strip.
     */
    private static final String[] WEEK_NAMES = {"周一", "周二", "周三", "周四", "周五", "周六", "周日"};

    @BindView(R.id.tv_total_sign)
    TextView mTvTotalSign;
    @BindView(R.id.tv_patch_card)
    TextView mTvPatchCard;
    @BindView(R.id.ll_week)
    LinearLayout mLlWeek;
    @BindView(R.id.tv_sign)
    TextView mTvSign;

    /**
     * Null until the first load succeeds.
     */
    private SignListBean mSignListBean;

    @Override
    protected int setLayout() {
        return R.layout.activity_sign;
    }

    @Override
    public String setupToolBarTitle() {
        return "每日签到";
    }

    @Override
    protected void initData() {
        super.initData();
        // Shows the loading state; the first load's callbacks replace it with content, a no-data
        // message or the no-connection view.
        OnRequestLoading();
        getData();
    }

    private void getData() {
        RetrofitCreateHelper.createApi().DailySignActivity(AppUtils.getUserId(), AppUtils.getUserKey())
                .compose(RxHelper.rxSchedulerHelper())
                .subscribe(new BaseObserver<SignListBean>() {
                    @Override
                    protected void onSuccess(BaseEntity<SignListBean> result, boolean isSuccess) throws Exception {
                        if (isSuccess && result.getObjData() != null && !result.getObjData().isEmpty()) {
                            OnRequestSuccess();
                            // Kept for the button and patch-card checks; only the first record is
                            // used.
                            mSignListBean = result.getObjData().get(0);
                            setSignInfo(mSignListBean);
                        } else {
                            OnNoData(result.getMsg());
                        }
                    }

                    @Override
                    protected void onFailure(Throwable e, int errorCode) throws Exception {
                        OnNoConnect();
                    }
                });
    }

    private void setSignInfo(SignListBean bean) {
        mTvTotalSign.setText("已累计签到" + bean.getTotalSignCount() + "天");
        mTvPatchCard.setText("补签卡：" + bean.getPatchCardCount() + "张");
        // 1 means today is already signed; the button is disabled, and onViewClicked also checks
        // the flag itself.
        if (bean.getIsSignToday() == 1) {
            mTvSign.setText("今日已签到");
            mTvSign.setEnabled(false);
        } else {
            mTvSign.setText("签到");
            mTvSign.setEnabled(true);
        }

        // One cell per day of this week, Monday first.
        mLlWeek.removeAllViews();
        // today must be a day start, because the day values built from it are compared with
        // startOfDay of each sign-in in isSigned.
        long today = DateUtils.getStringToDate();
        long monday = startOfMonday(today);
        Calendar calendar = Calendar.getInstance();
        for (int i = 0; i < 7; i++) {
            // Each day is built from Monday with calendar-day arithmetic instead of adding 24
            // hours, so a clock change inside the week keeps midnight as midnight.
            calendar.setTimeInMillis(monday);
            calendar.add(Calendar.DAY_OF_MONTH, i);
            final long day = calendar.getTimeInMillis();
            boolean signed = isSigned(bean, day);
            TextView cell = new TextView(this);
            cell.setGravity(Gravity.CENTER);
            // Padding is in pixels, not dp.
            cell.setPadding(0, 16, 0, 16);
            String state;
            // Example: on a Wednesday with only Monday signed, Monday shows 已签, Tuesday 补签,
            // Wednesday 未签, and Thursday to Sunday show no state.
            if (signed) {
                state = "已签";
            } else if (day < today) {
                state = "补签";
            } else if (day == today) {
                state = "未签";
            } else {
                state = "";
            }
            cell.setText(WEEK_NAMES[i] + "\n" + DateUtils.date2str(new Date(day), "MM.dd") + "\n" + state);
            cell.setTextColor(getResources().getColor(signed ? R.color.orange : R.color.text_gray));
            if (!signed && day < today) {
                // Only unsigned past days get a click; day is final, so each cell keeps its own
                // date.
                cell.setOnClickListener(v -> patchSign(day));
            }
            // Zero width with weight 1 gives the seven cells equal shares of the row.
            mLlWeek.addView(cell, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        }
    }

    /**
     * SignInDate is in milliseconds; any time within the day counts for that day.
     */
    private boolean isSigned(SignListBean bean, long dayStart) {
        // A null list means nothing is signed this week.
        if (bean.getUserSignInList() == null) {
            return false;
        }
        for (SignListBean.UserSignInListBean item : bean.getUserSignInList()) {
            if (startOfDay(item.getSignInDate()) == dayStart) {
                return true;
            }
        }
        return false;
    }

    private void patchSign(long day) {
        // mSignListBean is non-null here, because patch cells exist only after a successful load.
        if (mSignListBean.getPatchCardCount() <= 0) {
            ToastUtils.showToast("补签卡不足");
            return;
        }
        // The dialog names the day as month and day, and the request is sent only after 确定.
        DialogUtils.showMyDialog(this, "使用一张补签卡补签" + DateUtils.date2str(new Date(day), "MM月dd日") + "？", "取消", "确定",
                new DialogUtils.DialogClickListener() {
                    @Override
                    public void submit() {
                        sign(day, TYPE_PATCH);
                    }

                    @Override
                    public void cancel() {

                    }
                });
    }

    @OnClick(R.id.tv_sign)
    public void onViewClicked() {
        // Ignores taps before the first load and after today is signed.
        if (mSignListBean == null || mSignListBean.getIsSignToday() == 1) {
            return;
        }
        sign(DateUtils.getStringToDate(), TYPE_SIGN);
    }

    /**
     * @param day  start of the day to sign, in milliseconds
     * @param type TYPE_SIGN for today, TYPE_PATCH for a past day
     */
    private void sign(long day, int type) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(day);
        // Sundays carry the weekly bonus on the server.
        int isSunday = calendar.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY ? 1 : 0;
        // The progress indicator is hidden again in both callbacks.
        showProgress(true);
        RetrofitCreateHelper.createApi().DailySign(AppUtils.getUserId(), AppUtils.getUserKey(), day, type, isSunday)
                .compose(RxHelper.rxSchedulerHelper())
                .subscribe(new BaseObserver() {
                    @Override
                    protected void onSuccess(BaseEntity result, boolean isSuccess) throws Exception {
                        showProgress(false);
                        if (isSuccess) {
                            // The dialog text depends on type; getData then reloads the counts,
                            // the cards and the strip from the server.
                            DialogUtils.showSingleBtnDialog(SignActivity.this, type == TYPE_PATCH ? "补签成功！" : "签到成功！", "确定");
                            getData();
                        } else {
                            // An unsuccessful answer leaves the screen unchanged and shows the
                            // server's message.
                            ToastUtils.showToast(result.getMsg());
                        }
                    }

                    @Override
                    protected void onFailure(Throwable e, int errorCode) throws Exception {
                        showProgress(false);
                        ToastUtils.showToast("网络异常");
                    }
                });
    }

    /**
     * Midnight of the given instant in the device's default time zone.
     */
    private static long startOfDay(long millis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    /**
     * Start of the Monday of the week that holds dayStart.
     */
    private static long startOfMonday(long dayStart) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(dayStart);
        // DAY_OF_WEEK runs Sunday=1 .. Saturday=7; Monday is 0 days back, Sunday 6.
        int back = (calendar.get(Calendar.DAY_OF_WEEK) + 5) % 7;
        // Example: Wednesday gives (4 + 5) % 7 = 2, so the calendar steps two days back; the time
        // of day is kept, so a day start stays a day start.
        calendar.add(Calendar.DAY_OF_MONTH, -back);
        return calendar.getTimeInMillis();
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
