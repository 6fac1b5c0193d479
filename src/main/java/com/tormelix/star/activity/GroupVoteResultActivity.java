/*
 * Shows a match's vote results. It reads a match id from the launching intent, requests the data
 * once on start, and fills a header banner, a title and a list adapter from the first record
 * returned. The empty view covers the screen while loading and shows the server message when
 * nothing comes back. On a network failure it turns into a retry button that calls the same
 * request again. While the screen is resumed it listens to the app bar's offset, so the toolbar
 * turns solid and the title appears only when the header is fully collapsed.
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
import com.tormelix.star.adapter.GroupVoteResultAdapter;
import com.tormelix.star.base.baseactivity.AnimUtil;
import com.tormelix.star.base.baseactivity.BaseActivity;
import com.tormelix.star.helper.BaseObserver;
import com.tormelix.star.helper.RetrofitCreateHelper;
import com.tormelix.star.helper.RxHelper;
import com.tormelix.star.model.BaseEntity;
import com.tormelix.star.model.GroupVoteResultBean;
import com.tormelix.star.utils.AppUtils;
import com.tormelix.star.utils.DisplayUtils;
import com.tormelix.star.view.QMUIEmptyView;
import com.google.android.material.appbar.AppBarLayout;
import com.umeng.analytics.MobclickAgent;

/**
 * 赛事 投票结果
 */

public class GroupVoteResultActivity extends BaseActivity implements AppBarLayout.OnOffsetChangedListener {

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

    private int matchId;
    private GroupVoteResultAdapter adapter;

    @Override
    protected int setLayout() {
        return R.layout.activity_match_result;
    }

    @Override
    protected void initData() {
        AppUtils.setNavigationBarStatusBarTranslucent(this);
        // A missing "MatchId" extra gives 0, which is still sent to the server as is.
        matchId = getIntent().getIntExtra("MatchId", 0);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new GroupVoteResultAdapter();
        recyclerView.setAdapter(adapter);
        getData();
    }

    private void getData() {
        emptyView.show(true);

        RetrofitCreateHelper.createApi()
                .MatchInfoNew_(AppUtils.getUserId(), AppUtils.getUserKey(), 1, matchId)
                .compose(RxHelper.rxSchedulerHelper())
                .subscribe(new BaseObserver<GroupVoteResultBean>() {
                    @Override
                    protected void onSuccess(BaseEntity<GroupVoteResultBean> baseResultBean, boolean isSuccess) throws Exception {
                        // The result arrives as a list and only index 0 is used. An empty or null
                        // list is therefore handled like a failure and shows the message instead.
                        if (isSuccess && baseResultBean.getObjData() != null && !baseResultBean.getObjData().isEmpty()) {
                            emptyView.hide();
                            setData(baseResultBean.getObjData().get(0));
                        } else {
                            emptyView.setLoadingShowing(false);
                            emptyView.setTitleText(baseResultBean.getMsg());
                        }
                    }

                    @Override
                    protected void onFailure(Throwable t, int errorCode) throws Exception {
                        retry();
                    }
                });
    }

    private void setData(GroupVoteResultBean bean) {
        if (bean == null) {
            return;
        }

        title.setText(bean.getMatchName());
        adapter.setNewData(bean.getGroupVoteList());
        DisplayUtils.displayBannerImage(this, bean.getBanner(), banner);
    }

    /**
     * Stops the loading indicator if it is still running and replaces it with a button. Tapping
     * the button runs getData again, which shows the loading state anew, so the user can retry any
     * number of times.
     */
    private void retry() {
        if (emptyView.isLoading()) {
            emptyView.setLoadingShowing(false);
        }
        emptyView.setButton("网络异常，请点击重试", v -> getData());
    }

    @OnClick({R.id.img_back})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.img_back) {
            finish();
            AnimUtil.intentSlidOut(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        // Registered here and removed in onPause, so the listener fires only while the screen is
        // in front and is never added twice across pause and resume cycles.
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
        // verticalOffset is zero when expanded and negative while collapsing. With a total scroll
        // range of 300, an offset of -300 counts as collapsed, while -299 still shows the
        // transparent toolbar with no title.
        if (appBarLayout.getTotalScrollRange() == Math.abs(verticalOffset)) {
            toolbar.setBackgroundResource(R.color.status_color);
            title.setVisibility(View.VISIBLE);
        } else {
            title.setVisibility(View.GONE);
            toolbar.setBackgroundResource(R.color.transparent);
        }

    }
}
