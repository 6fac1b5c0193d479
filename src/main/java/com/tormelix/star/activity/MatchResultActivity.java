/*
 * Shows a match's selection results as a collapsing banner header, a title and a list. initData
 * reads the match id, sets up the list adapter and calls getData, whose network response passes
 * the first returned record to setData. On a failed request, retry turns the empty view into a
 * tap-to-retry button that calls getData again. While the activity is resumed, onOffsetChanged
 * switches the toolbar between a transparent header and a solid bar with a title as the app bar
 * collapses.
 */
package com.tormelix.star.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tormelix.star.R;
import com.tormelix.star.adapter.MatchResultAdapter;
import com.tormelix.star.base.baseactivity.AnimUtil;
import com.tormelix.star.base.baseactivity.BaseActivity;
import com.tormelix.star.helper.BaseObserver;
import com.tormelix.star.helper.RetrofitCreateHelper;
import com.tormelix.star.helper.RxHelper;
import com.tormelix.star.model.BaseEntity;
import com.tormelix.star.model.MatchResultBean;
import com.tormelix.star.utils.AppUtils;
import com.tormelix.star.utils.DisplayUtils;
import com.tormelix.star.view.QMUIEmptyView;
import com.google.android.material.appbar.AppBarLayout;
import com.umeng.analytics.MobclickAgent;

/**
 * 名称：评选结果
 */
public class MatchResultActivity extends BaseActivity implements AppBarLayout.OnOffsetChangedListener {
    @BindView(R.id.empty_view)
    QMUIEmptyView emptyView;
    @BindView(R.id.banner)
    ImageView banner;
    @BindView(R.id.img_back)
    ImageButton imgBack;
    @BindView(R.id.game_title)
    TextView title;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.app_layout)
    AppBarLayout appLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private MatchResultAdapter adapter;//适配器
    private int matchId;

    @Override
    protected void initData() {
        AppUtils.setNavigationBarStatusBarTranslucent(this);
        // A missing extra yields 0, and that 0 is still sent to the server as the match id.
        matchId = getIntent().getIntExtra("MatchId", 0);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MatchResultAdapter();
        recyclerView.setAdapter(adapter);
        getData();
    }

    private void getData() {
        // Every call puts the empty view into its loading state over the content, including each
        // retry. It stays until a response hides it or replaces it with a message.
        emptyView.show(true);
        RetrofitCreateHelper.createApi().MatchInfo_(AppUtils.getUserId(), AppUtils.getUserKey(), 1, matchId)
                .compose(RxHelper.rxSchedulerHelper())
                .subscribe(new BaseObserver<MatchResultBean>() {
                    @Override
                    protected void onSuccess(BaseEntity<MatchResultBean> baseEntity, boolean IsSuccess) throws Exception {
                        // Only the first element of the returned list is used. A failed flag, a
                        // null list or an empty list all leave the empty view in place, showing
                        // the server message.
                        if (IsSuccess && baseEntity.getObjData() != null && !baseEntity.getObjData().isEmpty()) {
                            emptyView.hide();
                            setData(baseEntity.getObjData().get(0));
                        } else {
                            emptyView.setLoadingShowing(false);
                            emptyView.setTitleText(baseEntity.getMsg());
                        }
                    }

                    @Override
                    protected void onFailure(Throwable e, int errotCode) throws Exception {
                        retry();
                    }
                });
    }

    private void setData(MatchResultBean bean) {
        // A null record returns quietly and leaves the title, adapter and banner unchanged.
        if (bean == null) {
            return;
        }
        title.setText(bean.getMatchName());
        adapter.setNewData(bean.getMatchResultList());
        DisplayUtils.displayBannerImage(this, bean.getBanner(), banner);
    }

    private void retry() {
        // The spinner is stopped before the retry button is set, so the loading and retry states
        // do not show together.
        if (emptyView.isLoading()) {
            emptyView.setLoadingShowing(false);
        }
        emptyView.setButton("网络异常，请点击重试", view -> getData());
    }

    @OnClick(R.id.img_back)
    public void onViewClicked(View view) {
        // The activity is finished first, and then the slide-out exit animation is applied.
        if (view.getId() == R.id.img_back) {
            finish();
            AnimUtil.intentSlidOut(this);
        }
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_match_result;
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        // The listener is added in onResume and removed in onPause, so header changes are only
        // tracked while the activity is in the foreground.
        appLayout.addOnOffsetChangedListener(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        appLayout.removeOnOffsetChangedListener(this);
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // Fully collapsed means the offset's magnitude equals the scroll range. With a range of
        // 300, an offset of -300 shows the solid toolbar and title, while -120 keeps the toolbar
        // transparent and the title gone.
        if (appBarLayout.getTotalScrollRange() == Math.abs(verticalOffset)) {
            toolbar.setBackgroundResource(R.color.status_color);
            title.setVisibility(View.VISIBLE);
        } else {
            title.setVisibility(View.GONE);
            toolbar.setBackgroundResource(R.color.transparent);
        }
    }
}
