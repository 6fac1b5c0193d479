/*
 * Shows the user's credit score with an animated marker, plus a paged list of score change
 * records. initData sets up the list and its load-more listener, installs the empty view and
 * fetches page 1. getData reads the total score from the first returned entry, sets the score
 * text, progress bar and marker animation from it, and places that entry's detail list into the
 * adapter. pageIndex is shared between load-more, which increments it, and the failure path, which
 * rolls it back for pages after the first. Tapping the explanation text shows a dialog with the
 * scoring rules.
 */
package com.tormelix.star.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tormelix.star.R;
import com.tormelix.star.adapter.MyScoreAdapter;
import com.tormelix.star.base.baseactivity.ToolBarActivity;
import com.tormelix.star.helper.BaseObserver;
import com.tormelix.star.helper.RetrofitCreateHelper;
import com.tormelix.star.helper.RxHelper;
import com.tormelix.star.model.BaseEntity;
import com.tormelix.star.model.MyScoreBean;
import com.tormelix.star.utils.AppUtils;
import com.tormelix.star.utils.DialogUtils;
import com.tormelix.star.utils.DisplayUtils;
import com.umeng.analytics.MobclickAgent;

/**
 * 我的信用分activity
 */
public class MyScoreActivity extends ToolBarActivity {

    /**
     * Views bound by the matching binding class from the activity layout. They are null before
     * binding and again after unbind.
     */
    @BindView(R.id.score)
    TextView score;
    @BindView(R.id.vernier)
    ImageView vernier;
    @BindView(R.id.score_explain)
    TextView scoreExplain;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.progress)
    ProgressBar progressBar;

    /**
     * Page of score details being requested. A value of 1 makes getData replace the list rather
     * than append.
     */
    private int pageIndex = 1;
    private MyScoreAdapter adapter;


    @Override
    protected void initData() {
        super.initData();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MyScoreAdapter();
        recyclerView.setAdapter(adapter);
        // Load-more moves to the next page before fetching, and onFailure moves it back if that
        // page fails.
        adapter.setOnLoadMoreListener(() -> {
            pageIndex++;
            getData();
        }, recyclerView);
        // The empty view is installed before the first fetch, so an empty detail list on page 1
        // shows the hint text.
        setEmptyView();
        getData();
        OnRequestLoading();
    }

    private void setEmptyView() {
        View emptyView = LayoutInflater.from(this).inflate(R.layout.view_empty, null);
        TextView textView = emptyView.findViewById(R.id.hint);
        textView.setText("暂无信用分变动明细");
        adapter.setEmptyView(emptyView);
    }


    private void getData() {
        RetrofitCreateHelper.createApi().UserCreditScoreList(AppUtils.getUserId(), AppUtils.getUserKey(), pageIndex)
                .compose(RxHelper.rxSchedulerHelper())
                .subscribe(new BaseObserver<MyScoreBean>() {
                    @Override
                    protected void onSuccess(BaseEntity<MyScoreBean> t, boolean isSuccess) throws Exception {
                        if (isSuccess && t.getObjData() != null && !t.getObjData().isEmpty()) {
                            OnRequestSuccess();
                            // Each page response carries the total score in its first entry. The
                            // score text, progress bar and marker are therefore refreshed on every
                            // page, not only the first.
                            score.setText(t.getObjData().get(0).getTotalCreditScore() + "");
                            progressBar.setProgress(t.getObjData().get(0).getTotalCreditScore());
                            setAnim(t.getObjData().get(0).getTotalCreditScore());
                            if (pageIndex == 1) {
                                adapter.setNewData(t.getObjData().get(0).getUserCreditScoreDetailList());
                                adapter.loadMoreComplete();
                                // On page 1, any size other than 20 ends load-more. Later pages
                                // end it only when shorter than 20.
                                if (t.getObjData().get(0).getUserCreditScoreDetailList().size() != 20) {
                                    adapter.loadMoreEnd(true);
                                }
                            } else {
                                adapter.addData(t.getObjData().get(0).getUserCreditScoreDetailList());
                                adapter.loadMoreComplete();
                                if (t.getObjData().get(0).getUserCreditScoreDetailList().size() < 20) {
                                    adapter.loadMoreEnd(true);
                                }
                            }
                        } else {
                            // A failed or empty response passes the server's message to OnNoData.
                            OnNoData(t.getMsg());
                        }
                    }

                    @Override
                    protected void onFailure(Throwable t, int code) throws Exception {
                        // A failed later page restores the previous page number and shows the
                        // load-more failure state. Only a failed first page switches to the
                        // no-connection state.
                        if (pageIndex > 1) {
                            pageIndex--;
                            adapter.loadMoreFail();
                            return;
                        }
                        OnNoConnect();
                    }
                });
    }

    private void setAnim(int integer) {
        // Moves the marker by the score's share of the screen width minus 40 dp on each side.
        // Example: on a 1080 px screen where 40 dp is 120 px, the track is 840 px, so a score of
        // 75 gives 840 * 75 / 100 = 630 px. Multiplying before dividing keeps integer division
        // from rounding the share down to 0.
        int distance = (DisplayUtils.getScreenWidthPixels(this) - DisplayUtils.dp2px(40) * 2) * integer / 100;
        // Mirrors the marker image around its vertical axis over 1 ms.
        vernier.animate().rotationY(180).setDuration(1).start();
        // Slides the marker over 1.2 seconds, easing in and out.
        vernier.animate().translationX(distance).setDuration(1200).setInterpolator(new AccelerateDecelerateInterpolator())
                .start();
    }


    /**
     * Bound to the explanation text. It shows the score_explain string in a dialog with a single
     * dismiss button.
     */
    @OnClick(R.id.score_explain)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.score_explain:
                DialogUtils.showDialog(this, getResources().getString(R.string.score_explain), "知道了");
                break;
        }
    }


    @Override
    public void onResume() {
        // Reports resume to MobclickAgent analytics; it is paired with onPause.
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_my_score;
    }

    @Override
    public String setupToolBarTitle() {
        return "信用分";
    }
}
