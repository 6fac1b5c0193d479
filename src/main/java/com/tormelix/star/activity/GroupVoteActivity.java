/*
 * Shows one match's group-vote page: it loads the match by the id passed in the launching Intent,
 * fills a horizontal grid of groups, and lets the user vote, open a reward box, view past rewards,
 * search groups or register their group. Each server call runs through RetrofitCreateHelper and
 * RxHelper, and its BaseObserver callbacks update views on success or failure. mMatchInfo holds
 * the last loaded match, and the search and apply actions do nothing until setData has stored it.
 * A successful vote changes the local item in place, while a successful registration reloads the
 * whole page through getData.
 */
package com.tormelix.star.activity;

import android.animation.Animator;
import android.content.Intent;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tormelix.star.R;
import com.tormelix.star.adapter.GiftRecordAdapter;
import com.tormelix.star.adapter.GroupVoteAdapter;
import com.tormelix.star.base.baseactivity.AnimUtil;
import com.tormelix.star.base.baseactivity.BaseActivity;
import com.tormelix.star.base.baseactivity.IntentActivity;
import com.tormelix.star.helper.BaseObserver;
import com.tormelix.star.helper.RetrofitCreateHelper;
import com.tormelix.star.helper.RxHelper;
import com.tormelix.star.model.BaseEntity;
import com.tormelix.star.model.GiftRecordBean;
import com.tormelix.star.model.GroupVoteBean;
import com.tormelix.star.utils.AppUtils;
import com.tormelix.star.utils.DialogUtils;
import com.tormelix.star.utils.DisplayUtils;
import com.tormelix.star.utils.ToastUtils;
import com.tormelix.star.view.QMUIEmptyView;
import com.google.android.material.appbar.AppBarLayout;
import com.umeng.analytics.MobclickAgent;

import java.io.Serializable;
import java.util.List;

/**
 * The activity listens to the app bar's collapse offset so the toolbar look can follow scrolling.
 * It registers only between onResume and onPause.
 */
public class GroupVoteActivity extends BaseActivity implements AppBarLayout.OnOffsetChangedListener {
    @BindView(R.id.banner)
    ImageView banner;
    @BindView(R.id.img_back)
    ImageButton imgBack;
    @BindView(R.id.game_title)
    TextView title;
    @BindView(R.id.right_img)
    ImageButton rightImg;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.app_layout)
    AppBarLayout appLayout;
    @BindView(R.id.search)
    TextView search;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.record)
    TextView record;
    @BindView(R.id.box)
    ImageView box;
    @BindView(R.id.remark)
    TextView remark;
    @BindView(R.id.apply)
    TextView apply;
    @BindView(R.id.gift)
    TextView gift;
    @BindView(R.id.empty_view)
    QMUIEmptyView emptyView;
    /**
     * Comes from the "MatchId" Intent extra and is 0 when that extra is missing. It is sent with
     * both the load and the register requests.
     */
    private int matchId;
    /**
     * Null until the first successful load. The search and apply click paths return early while it
     * is null.
     */
    private GroupVoteBean mMatchInfo;
    private GroupVoteAdapter adapter;

    @Override
    protected int setLayout() {
        return R.layout.activity_group_vote;
    }

    @Override
    protected void initData() {
        AppUtils.setNavigationBarStatusBarTranslucent(this);
        // Read before the first request, because getData sends this value.
        matchId = getIntent().getIntExtra("MatchId", 0);
        recyclerView.setNestedScrollingEnabled(true);
        adapter = new GroupVoteAdapter();
        recyclerView.setAdapter(adapter);
        adapter.setOnItemChildClickListener((adapter1, view, position) -> {
            switch (view.getId()) {
                case R.id.support:
                    // Voting is allowed once across the whole list. If any item already has isVote
                    // set, the click only shows a toast. For example, a list of 5 groups where
                    // item 3 was voted blocks a vote for item 0.
                    List<GroupVoteBean.GroupVoteListBean> data = this.adapter.getData();
                    if (data == null) {
                        return;
                    }
                    for (int i = 0; i < data.size(); i++) {
                        if (data.get(i).isIsVote()) {
                            ToastUtils.showToast("今天已经成功投票，明天再来吧！");
                            return;
                        }
                    }
                    // The position is captured here, and supportGroup later changes that same
                    // adapter slot on success.
                    supportGroup(this.adapter.getItem(position).getGroupId(), position);
                    break;
            }
        });
        // The loading state is shown before the request, so the empty view covers the page until
        // onSuccess hides it or retry swaps in a button.
        emptyView.show(true);
        getData();
    }

    private void getData() {
        // The request sends the user id, key and matchId.
        RetrofitCreateHelper.createApi().MatchInfoNew(AppUtils.getUserId(), AppUtils.getUserKey(), 0, matchId).compose(RxHelper.rxSchedulerHelper()).subscribe(new BaseObserver<GroupVoteBean>() {
            @Override
            protected void onSuccess(BaseEntity<GroupVoteBean> baseEntity, boolean isSuccess) throws Exception {
                // Only the first element of the returned list is used. A failed or empty reply
                // leaves the empty view up and shows the server message as its title.
                if (isSuccess&&baseEntity.getObjData()!=null&&!baseEntity.getObjData().isEmpty()) {
                    emptyView.hide();
                    setData(baseEntity.getObjData().get(0));
                }else {
                    emptyView.setLoadingShowing(false);
                    emptyView.setTitleText(baseEntity.getMsg());
                }
            }

            @Override
            protected void onFailure(Throwable e, int code) throws Exception {
                retry();
            }
        });
    }

    private void setData(GroupVoteBean info) {
        if (info == null) {
            return;
        }
        title.setText(info.getMatchName());
        // The search entry appears only from 9 groups up, while the two-row grid starts at 8. With
        // exactly 8 groups the list uses two rows and search stays hidden.
        if (info.getGroupVoteList()==null||info.getGroupVoteList().size()<9){
            search.setVisibility(View.GONE);
        }else {
            search.setVisibility(View.VISIBLE);
        }
        // A null or empty list gets a centred 60dp text view as the adapter's empty view.
        if (info.getGroupVoteList() == null || info.getGroupVoteList().isEmpty()) {
            TextView textView=new TextView(this);
            textView.setText("暂无战队报名");
            textView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtils.dp2px(60)));
            textView.setGravity(Gravity.CENTER);
            adapter.setEmptyView(textView);
        }
        if (info.getGroupVoteList() != null && info.getGroupVoteList().size() >= 8) {
            // A horizontal grid with span count 2 lays items out in two rows that scroll sideways.
            // Fewer groups get a single row.
            recyclerView.setLayoutManager(new GridLayoutManager(this, 2, GridLayoutManager.HORIZONTAL, false));
        } else {
            recyclerView.setLayoutManager(new GridLayoutManager(this, 1, GridLayoutManager.HORIZONTAL, false));
        }
        adapter.setNewData(info.getGroupVoteList());
        DisplayUtils.displayBannerImage(this,info.getBanner(),banner);
        // The match rule is rendered as HTML.
        remark.setText(Html.fromHtml(info.getMatchRule()));
        // The match is stored last, so the click handlers see it only after the views have been
        // filled.
        mMatchInfo = info;
    }

    private void retry() {
        // Stops the spinner and shows a retry button. Tapping it returns to loading and repeats
        // getData. The same retry can run any number of times.
        if (emptyView.isLoading()) {
            emptyView.setLoadingShowing(false);
        }
        emptyView.setButton("网络异常，请点击重试", v -> {
            emptyView.show(true);
            getData();
        });
    }


    @OnClick({R.id.img_back, R.id.right_img, R.id.search,  R.id.record, R.id.open_box,R.id.apply})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                AnimUtil.intentSlidOut(this);
                break;
            case R.id.search:
                if (mMatchInfo == null) {
                    return;
                }
                Intent intent=new Intent(this,SearchSocietyActivity.class);
                // Passes the full group list to the search screen as a Serializable extra under
                // "GroupList".
                intent.putExtra("GroupList", (Serializable) mMatchInfo.getGroupVoteList());
                IntentActivity.intentBase(this,intent,false);
                break;
            case R.id.record:
                showRecord();
                break;
            case R.id.open_box:
                openBox();
                break;
            case R.id.apply:
                if (mMatchInfo == null) {
                    return;
                }
                // The apply checks run in order: the user has no group, then the group is already
                // registered (btnState), then the user is not the leader. Only a group leader
                // whose group is not yet registered reaches registerMatch.
                if(!mMatchInfo.isHaveGroup()){
                    DialogUtils.showMyDialog(this, "人气点赞活动，仅支持战队队长报名！", "创建战队", "加入战队", new DialogUtils.DialogClickListener() {
                        @Override
                        public void cancel() {
                            // The dialog's cancel callback opens group creation and submit opens
                            // joining, matching the order of the two button labels.
                            IntentActivity.intent(GroupVoteActivity.this,CreateSocietyActivity.class,false);
                        }

                        @Override
                        public void submit() {
                            IntentActivity.intent(GroupVoteActivity.this,JoinSocietyActivity.class,false);
                        }
                    });
                    return;
                }
                if(mMatchInfo.isBtnState()){
                    DialogUtils.showSingleBtnDialog(this,"你目前所在战队已经报名成功了。","确定");
                    return;
                }
                if(!mMatchInfo.isIsGroupLeader()){
                    DialogUtils.showSingleBtnDialog(this,"你目前所在战队还尚未报名，请联系队长报名。","确定");
                    return;
                }
                registerMatch();
                break;
        }
    }

    /**
     * These fields belong to the most recently opened record dialog. showRecord overwrites them
     * each time, and getRecord writes into whichever giftAdapter is current.
     */
    private View errorView;
    private View loadingView;
    private View emptyView_;
    private GiftRecordAdapter giftAdapter;
    private RecyclerView recordRecyclerView;

    /**
     * Builds a new dialog, adapter and state views on every call. Loading is set as the empty view
     * before the fetch, so the dialog shows a spinner until getRecord swaps in the empty or error
     * layout.
     */
    private void showRecord() {
        AlertDialog dialog = new AlertDialog.Builder(this).create();
        LayoutInflater layoutInflater = LayoutInflater.from(this);
        errorView = layoutInflater.inflate(R.layout.view_network_error, null, false);
        loadingView = layoutInflater.inflate(R.layout.progresswheel, null, false);
        emptyView_ = layoutInflater.inflate(R.layout.view_empty, null, false);
        // Tapping the error layout returns to loading and fetches again.
        errorView.setOnClickListener(v -> {
            giftAdapter.setEmptyView(loadingView);
            getRecord();
        });
        View inflate = layoutInflater.inflate(R.layout.dialog_gift_record, null);
        ImageView imageView = inflate.findViewById(R.id.close);
        recordRecyclerView = inflate.findViewById(R.id.recyclerView);
        recordRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        giftAdapter = new GiftRecordAdapter();
        recordRecyclerView.setAdapter(giftAdapter);
        imageView.setOnClickListener(v -> dialog.dismiss());
        dialog.setView(inflate);
        dialog.show();
        giftAdapter.setEmptyView(loadingView);
        getRecord();
    }

    private void getRecord() {
        RetrofitCreateHelper.createApi().MyPrizeResultList(AppUtils.getUserId(), AppUtils.getUserKey()).compose(RxHelper.rxSchedulerHelper()).subscribe(new BaseObserver<GiftRecordBean>() {
            @Override
            protected void onSuccess(BaseEntity<GiftRecordBean> baseEntity, boolean isSuccess) throws Exception {
                // The empty layout is set first in both branches. A successful but empty list
                // therefore shows "empty", and an unsuccessful reply keeps the old data with the
                // empty layout behind it.
                giftAdapter.setEmptyView(emptyView_);
                if (isSuccess) {
                    giftAdapter.setNewData(baseEntity.getObjData());
                }
            }

            @Override
            protected void onFailure(Throwable e, int code) throws Exception {
                giftAdapter.setEmptyView(errorView);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        //友盟统计
        MobclickAgent.onResume(this);
        // Paired with the removal in onPause, so offset callbacks arrive only while the activity
        // is resumed.
        appLayout.addOnOffsetChangedListener(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        //友盟统计
        MobclickAgent.onPause(this);
        appLayout.removeOnOffsetChangedListener(this);
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
        // The offset is 0 when the bar is expanded and goes negative as it collapses. It counts as
        // collapsed only when its absolute value equals the total scroll range, for example -300
        // with a range of 300. Only then does the toolbar get a solid color and show the title.
        if (appBarLayout.getTotalScrollRange() == Math.abs(i)) {
            toolbar.setBackgroundColor(getResources().getColor(R.color.status_color));
            title.setVisibility(View.VISIBLE);
        } else {
            title.setVisibility(View.GONE);
            toolbar.setBackgroundResource(R.color.transparent);
        }
    }


    private void supportGroup(int ID, int position) {
        showProgress(true);
        RetrofitCreateHelper.createApi().UserLikeGroup(AppUtils.getUserId(), AppUtils.getUserKey(), ID).compose(RxHelper.rxSchedulerHelper()).subscribe(new BaseObserver() {
            @Override
            protected void onSuccess(BaseEntity baseEntity, boolean isSuccess) throws Exception {
                showProgress(false);
                if (isSuccess) {
                    // On success the item is updated locally instead of being reloaded. Setting
                    // isVote also makes the check in the click listener block any further vote.
                    // For example, a count of 12 becomes 13 and only that row is redrawn.
                    GroupVoteBean.GroupVoteListBean item = adapter.getItem(position);
                    item.setIsVote(true);
                    item.setVoteNumber(item.getVoteNumber() + 1);
                    adapter.notifyItemChanged(position);
                    ToastUtils.showToast("投票成功，获得一次开宝箱的机会");
                } else {
                    ToastUtils.showToast(baseEntity.getMsg());
                }
            }

            @Override
            protected void onFailure(Throwable e, int code) throws Exception {
                showProgress(false);
                ToastUtils.showToast("网络异常");
            }
        });
    }

    private void openBox() {
        showProgress(true);
        RetrofitCreateHelper.createApi().UserOpenTreasureBox(AppUtils.getUserId(), AppUtils.getUserKey()).compose(RxHelper.rxSchedulerHelper()).subscribe(new BaseObserver() {
            @Override
            protected void onSuccess(BaseEntity baseEntity, boolean isSuccess) throws Exception {
                showProgress(false);
                if (isSuccess) {
                    // The reply's state field is passed on as the reward code that getGift maps to
                    // a label.
                    getGift(baseEntity.getState());
                } else {
                    ToastUtils.showToast(baseEntity.getMsg());
                }
            }

            @Override
            protected void onFailure(Throwable e, int code) throws Exception {
                showProgress(false);
                ToastUtils.showToast("网络异常");
            }
        });
    }

    private void getGift(int state) {
        // rotationY(360 * 5) animates to 1800 degrees, which is five full turns, over 3000 ms with
        // easing at both ends. The reward appears only when the animation ends.
        box.animate().rotationY(360 * 5).setDuration(3000).setInterpolator(new AccelerateDecelerateInterpolator()).setListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The box is hidden and the reward label shown for any state. States 0 to 2 give 1
                // to 3 crystals with the diamond icon, and states 3 and 4 give 2 or 5 power points
                // with the power icon. Any other state shows the label with its existing text and
                // no toast.
                box.setVisibility(View.GONE);
                gift.setVisibility(View.VISIBLE);

                if (state == 0) {
                    gift.setText("水晶*1");
                    gift.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.diamond, 0, 0);
                    ToastUtils.showToast("恭喜你获得1颗水晶");
                } else if (state == 1) {
                    gift.setText("水晶*2");
                    gift.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.diamond, 0, 0);
                    ToastUtils.showToast("恭喜你获得2颗水晶");
                } else if (state == 2) {
                    gift.setText("水晶*3");
                    gift.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.diamond, 0, 0);
                    ToastUtils.showToast("恭喜你获得3颗水晶");
                } else if (state == 3) {
                    gift.setText("产能*2");
                    gift.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.power, 0, 0);
                    ToastUtils.showToast("恭喜你获得2点产能");
                } else if (state == 4) {
                    gift.setText("产能*5");
                    gift.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.power, 0, 0);
                    ToastUtils.showToast("恭喜你获得5点产能");
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        }).start();

    }

    /**
     * 队长报名
     */
    private void registerMatch() {
        showProgress(true);
        RetrofitCreateHelper.createApi().RegisterMatch(AppUtils.getUserId(), AppUtils.getUserKey(), matchId).compose(RxHelper.rxSchedulerHelper()).subscribe(new BaseObserver() {
            @Override
            protected void onSuccess(BaseEntity baseEntity, boolean isSuccess) throws Exception {
                showProgress(false);
                if (isSuccess) {
                    // Reloads the match so that flags such as btnState reflect the new
                    // registration. A later apply tap then hits the "already registered" branch.
                    getData();
                    DialogUtils.showSingleBtnDialog(GroupVoteActivity.this,"恭喜你报名成功，请召集你的队员一起征战沙场吧。","确定");
                } else {
                    ToastUtils.showToast(baseEntity.getMsg());
                }
            }

            @Override
            protected void onFailure(Throwable e, int code) throws Exception {
                showProgress(false);
                ToastUtils.showToast("网络异常");
            }
        });
    }
}
