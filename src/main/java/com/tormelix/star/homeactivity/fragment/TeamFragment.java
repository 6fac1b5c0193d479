/*
 * Shows a paged list of teams beneath a header that sums up the user's own team, its latest post
 * or dynamic, top teams, a match banner and new teams. Data flows from getData, which requests one
 * page and, in its callback, either replaces the list (page 1) or appends to it. Only a page-1
 * result builds and fills the header, through setTopData. mPageIndex is the shared cursor: swipe
 * refresh, refreshData, requestData and bus events with code 198 reset it to 1, load-more advances
 * it, and a failed later page steps it back. The fragment registers with RxBus in initUI and
 * unregisters in onDestroyView.
 */
package com.tormelix.star.homeactivity.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.tormelix.star.R;
import com.tormelix.star.activity.AgentWebActivity;
import com.tormelix.star.activity.DynamicDetailActivity;
import com.tormelix.star.activity.PKActivity;
import com.tormelix.star.activity.PostDetailActivityNew;
import com.tormelix.star.activity.TeamDetailActivity;
import com.tormelix.star.activity.VoteActivity;
import com.tormelix.star.adapter.ImageAdapter;
import com.tormelix.star.adapter.TeamListAdapter;
import com.tormelix.star.adapter.TeamPeakAdapter;
import com.tormelix.star.base.fragment.HomeRefreshFragment;
import com.tormelix.star.gameinformation.ui.GameDetailActivity;
import com.tormelix.star.helper.BaseObserver;
import com.tormelix.star.helper.RetrofitCreateHelper;
import com.tormelix.star.helper.RxHelper;
import com.tormelix.star.model.BaseEntity;
import com.tormelix.star.model.GroupListBeanNew;
import com.tormelix.star.rxbus.RxBus;
import com.tormelix.star.rxbus.Subscribe;
import com.tormelix.star.utils.AppUtils;
import com.tormelix.star.utils.DateUtils;
import com.tormelix.star.utils.DisplayUtils;
import com.tormelix.star.utils.GlideCache.GlideImageLoader;
import com.tormelix.star.utils.LogUtil;
import com.tormelix.star.utils.NetworkConnectionUtils;
import com.tormelix.star.utils.StringUtils;
import com.tormelix.star.utils.ToastUtils;
import com.tormelix.star.view.StarBar;
import com.tormelix.star.widgets.SpaceGridView;
import com.google.android.material.appbar.AppBarLayout;
import com.makeramen.roundedimageview.RoundedImageView;
import com.umeng.analytics.MobclickAgent;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.Transformer;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class TeamFragment extends HomeRefreshFragment<TeamListAdapter> {
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.refresh)
    SwipeRefreshLayout refresh;
    @BindView(R.id.status_view)
    View statusView;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.appbar)
    AppBarLayout appBarLayout;
    /**
     * 1-based page number of the current request; getData reads it when sending and again in each
     * callback to drop replies that are no longer current.
     */
    private int mPageIndex = 1;

    //-------------------------------headView----------------------------------------------------------------
    private LinearLayout mLlMyTeam;
    /**
     * These header views stay null until setTopData first inflates the header through initHeader,
     * so nothing may touch them before a successful page-1 load with data.
     */
    private LinearLayout mLlMyPost;
    private RoundedImageView mIvPostImg;
    private TextView mTvPostTitle, mTvPostTime, mCommentCount, mViewCount;
    private CircleImageView mIvMyTeamIcon;
    private StarBar mStarBar;
    private TextView mTvMyTeamLevel, mTvMyTeamName, mTvLeaderName, mTvAim, mTvMyTeamCreateTime, mTvMyTeamMemberNum;
    private LinearLayout mLlDynamic;
    private TextView mTvDynamic;
    private SpaceGridView mGridViewDynamicPic;

    private LinearLayout mLlPeakTeam;
    /**
     * The peak and nova sections each use their own TeamPeakAdapter instance, attached to a
     * separate three-column grid inside the header.
     */
    private TeamPeakAdapter mPeakAdapter;

    private LinearLayout mLlBanner;
    private Banner mMatchBanner;

    private LinearLayout mLlNova;
    private TeamPeakAdapter mNovaAdapter;

    @Override
    protected TeamListAdapter initAdapter() {
        // Returns the existing adapter once mAdapter is set, so repeated calls such as the one in
        // requestData act on the same instance instead of building a fresh, unattached adapter.
        if (mAdapter == null) {
            return new TeamListAdapter();
        } else {
            return mAdapter;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_common_refresh_tab;
    }

    /**
     * Both handlers on code 198 reload from page 1.
     */
    @Subscribe(code = 198)
    public void rxBusEvent() {
        mPageIndex = 1;
        getData();
    }

    @Subscribe(code = 198)
    public void quitTeam() {
        mPageIndex = 1;
        getData();
    }

    @Override
    public void initUI(View rootView, Bundle savedInstanceState) {
        super.initUI(rootView, savedInstanceState);
        // Registration enables the code-198 handlers above; it is paired with unRegister in
        // onDestroyView so the bus does not keep calling into a destroyed view.
        RxBus.get().register(this);
        DisplayUtils.setStatusBarH(getContext(), statusView);
        title.setText("战队");
        recyclerView.setBackgroundColor(getResources().getColor(R.color.white));
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        refresh.setColorSchemeResources(R.color.status_color);

        // Load-more only advances the page when a network connection exists; offline it reports a
        // failed load without touching mPageIndex, so the next attempt asks for the same page.
        mAdapter.setOnLoadMoreListener(() -> {
            if (NetworkConnectionUtils.isNetworkConnected(getActivity())) {
                mPageIndex++;
                getData();
            } else {
                ToastUtils.showToast("请检查网络连接");
                mAdapter.loadMoreFail();
            }
        }, recyclerView);

        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            TeamDetailActivity.openGroupDetail(getContext(), mAdapter.getItem(position).getGroupId());
        });

        // Pull-to-refresh restarts from page 1; the spinner it shows is stopped in getData's
        // success or failure callback.
        refresh.setOnRefreshListener(() -> {
            mPageIndex = 1;
            getData();
        });
    }

    /**
     * Inflates the header layout without a parent and caches its views in fields. It gives each of
     * the two team grids its own adapter and three-column GridLayoutManager. It is called only
     * from setTopData, and only while the adapter has no header.
     */
    private View initHeader() {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.head_team_list, null);
        mLlMyTeam = view.findViewById(R.id.ll_my_team);
        mIvMyTeamIcon = view.findViewById(R.id.iv_my_team_icon);
        mStarBar = view.findViewById(R.id.star);
        mTvMyTeamLevel = view.findViewById(R.id.tv_my_team_level);
        mTvMyTeamName = view.findViewById(R.id.tv_my_team_name);
        mTvLeaderName = view.findViewById(R.id.tv_leader_name);
        mTvAim = view.findViewById(R.id.tv_aim);
        mTvMyTeamCreateTime = view.findViewById(R.id.tv_my_team_create_time);
        mTvMyTeamMemberNum = view.findViewById(R.id.tv_my_team_member_num);

        mLlMyPost = view.findViewById(R.id.ll_my_post);
        mIvPostImg = view.findViewById(R.id.iv_post_img);
        mTvPostTitle = view.findViewById(R.id.tv_post_title);
        mTvPostTime = view.findViewById(R.id.tv_post_time);
        mCommentCount = view.findViewById(R.id.comment_count);
        mViewCount = view.findViewById(R.id.view_count);

        mLlDynamic = view.findViewById(R.id.ll_dynamic);
        mTvDynamic = view.findViewById(R.id.tv_dynamic);
        mGridViewDynamicPic = view.findViewById(R.id.grid_view_dynamic_pic);


        mLlPeakTeam = view.findViewById(R.id.ll_peak_team);
        RecyclerView recyclerViewPeak = view.findViewById(R.id.recyclerView_peak);
        recyclerViewPeak.setLayoutManager(new GridLayoutManager(getContext(), 3));
        mPeakAdapter = new TeamPeakAdapter();
        recyclerViewPeak.setAdapter(mPeakAdapter);

        mLlBanner = view.findViewById(R.id.ll_banner);
        mMatchBanner = view.findViewById(R.id.match_banner);
        mLlNova = view.findViewById(R.id.ll_nova);

        RecyclerView recyclerViewNova = view.findViewById(R.id.recyclerView_nova);
        recyclerViewNova.setLayoutManager(new GridLayoutManager(getContext(), 3));
        mNovaAdapter = new TeamPeakAdapter();
        recyclerViewNova.setAdapter(mNovaAdapter);


        return view;
    }

    @Override
    protected void requestData() {
        // The loading view stays as the empty view until the first reply, which swaps in emptyView
        // or errorView.
        initAdapter().setEmptyView(loadingView);
        mPageIndex = 1;
        getData();
    }

    @Override
    public void refreshData() {
        try {
            // Skipping while a refresh is already showing avoids starting a second overlapping
            // page-1 request.
            if (refresh != null && !refresh.isRefreshing()) {
                appBarLayout.setExpanded(true);
                // setRefreshing is posted to the view's message queue so it runs after pending
                // layout work, while the request itself starts right away.
                refresh.post(() -> {
                    refresh.setRefreshing(true);
                });
                mPageIndex = 1;
                recyclerView.scrollToPosition(0);
                getData();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void getData() {
        // The page is captured when the request is sent. Example: a page-2 request is in flight
        // and the user pulls to refresh, setting mPageIndex to 1; the page-2 reply then sees 2 !=
        // 1 and returns without touching the list or the spinner.
        final int page = mPageIndex;
        RetrofitCreateHelper.createApi().GroupListNew(AppUtils.getUserId(), AppUtils.getUserKey(), mPageIndex)
                .compose(RxHelper.rxSchedulerHelper())
                .subscribe(new BaseObserver<GroupListBeanNew>() {
                    @Override
                    protected void onSuccess(BaseEntity<GroupListBeanNew> baseEntity, boolean isSuccess) throws Exception {
                        if (page != mPageIndex) {
                            return;
                        }
                        refresh.setRefreshing(false);
                        // The empty view is replaced before branching, so once any current reply
                        // arrives the loading view is gone; it only appears if the list ends up
                        // empty.
                        mAdapter.setEmptyView(emptyView);
                        if (isSuccess) {
                            if (baseEntity.getObjData() != null) {
                                // Only the first element of objData is used; it carries both the
                                // team list and every header section, so page 1 replaces the data
                                // and fills the header together.
                                if (mPageIndex == 1) {
                                    if (baseEntity.getObjData().isEmpty()) {
                                        mAdapter.setEmptyView(emptyView);
                                    } else {
                                        mAdapter.setNewData(baseEntity.getObjData().get(0).getOtherGroupList());
                                        setTopData(baseEntity.getObjData().get(0));
                                        mAdapter.loadMoreComplete();
                                    }
                                } else if (baseEntity.getObjData().isEmpty()) {
                                    mAdapter.loadMoreComplete();
                                    mAdapter.loadMoreEnd(true);
                                } else {
                                    mAdapter.addData(baseEntity.getObjData().get(0).getOtherGroupList());
                                    mAdapter.loadMoreComplete();
                                    // A page shorter than 20 entries is taken as the last one.
                                    // Example: 20 teams leave load-more enabled, so the next
                                    // scroll asks for page 3; 7 teams end loading.
                                    if (baseEntity.getObjData().get(0).getOtherGroupList().isEmpty() || baseEntity.getObjData().get(0).getOtherGroupList().size() < 20) {
                                        mAdapter.loadMoreEnd(true);
                                    }
                                }
                            }
                        } else {
                            // When the server reports no success, loading more is ended, so no
                            // further pages are requested.
                            mAdapter.setEmptyView(emptyView);
                            mAdapter.loadMoreEnd(true);
                        }
                    }

                    @Override
                    protected void onFailure(Throwable e, int code) throws Exception {
                        // On failure the spinner stops and the error view replaces the empty view.
                        // A failed later page steps the page index back so it is asked for again.
                        if (page != mPageIndex) {
                            return;
                        }
                        refresh.setRefreshing(false);
                        mAdapter.setEmptyView(errorView);
                        // Example: page 3 fails, mPageIndex drops back to 2, and the next
                        // load-more raises it to 3 again. A failed page 1 leaves the index at 1.
                        if (page > 1) {
                            mPageIndex--;
                            mAdapter.loadMoreFail();
                        }
                    }
                });
    }

    private void setTopData(GroupListBeanNew glbn) {
        // The header is attached only once; without this check each page-1 reload would stack
        // another header and rebind the header fields to the new copy.
        if (mAdapter.getHeaderLayoutCount() == 0) {
            mAdapter.setHeaderView(initHeader(), 0);
        }
        if (!glbn.getMyGroupList().isEmpty()) {
            mLlMyTeam.setVisibility(View.VISIBLE);
            GroupListBeanNew.MyGroupListBean myGroupListBean = glbn.getMyGroupList().get(0);
            DisplayUtils.displayImg(getContext(), myGroupListBean.getPicPath(), mIvMyTeamIcon);
            mStarBar.isChange(false);
            // The star mark is groupStar + 1, so star values 0..4 show 1..5 stars. Example:
            // groupStar 2 gives 3 stars and the level_3 icon below.
            mStarBar.setStarMark(myGroupListBean.getGroupStar() + 1);
            // For a groupStar outside 0..4, no case matches, so the level text and icon keep
            // whatever they last held.
            switch (myGroupListBean.getGroupStar()) {
                case 4:
                    mTvMyTeamLevel.setText("王者战队");
                    mTvMyTeamLevel.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_team_level_5, 0, 0, 0);
                    break;
                case 3:
                    mTvMyTeamLevel.setText("曜金战队");
                    mTvMyTeamLevel.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_team_level_4, 0, 0, 0);
                    break;
                case 2:
                    mTvMyTeamLevel.setText("钻石战队");
                    mTvMyTeamLevel.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_team_level_3, 0, 0, 0);
                    break;
                case 1:
                    mTvMyTeamLevel.setText("黄金战队");
                    mTvMyTeamLevel.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_team_level_2, 0, 0, 0);
                    break;
                case 0:
                    mTvMyTeamLevel.setText("白银战队");
                    mTvMyTeamLevel.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_team_level_1, 0, 0, 0);
                    break;
            }

            mTvMyTeamName.setText(myGroupListBean.getGroupName());
            mTvLeaderName.setText(myGroupListBean.getLeaderName());
            mTvAim.setText(myGroupListBean.getGroupRemark());
            mTvMyTeamCreateTime.setText(String.format(Locale.CANADA, "成立时间：%s", DateUtils.formatDate(myGroupListBean.getCreateDate(), "yyyy/MM/dd")));
            mTvMyTeamMemberNum.setText(String.format(Locale.CANADA, "总人数：%d", myGroupListBean.getUserCount()));
            // The listener captures this bean, and each page-1 load replaces it, so a click opens
            // the team from the latest data.
            mLlMyTeam.setOnClickListener(view -> {
                TeamDetailActivity.openGroupDetail(getContext(), myGroupListBean.getGroupId());
            });

            // Only the first entry of the user's group page list is shown; an empty list hides
            // both the post block and the dynamic block.
            if (glbn.getMyGroupPage().isEmpty()) {
                //没有我的帖子
                mLlMyPost.setVisibility(View.GONE);
                mLlDynamic.setVisibility(View.GONE);
            } else {
                GroupListBeanNew.MyGroupPageBean myGroupPageBean = glbn.getMyGroupPage().get(0);
                // Type 1 fills the dynamic block; every other type is shown as a post.
                if (myGroupPageBean.getType() == 1) {
                    //动态
                    mLlMyPost.setVisibility(View.GONE);
                    mLlDynamic.setVisibility(View.VISIBLE);
                    mTvDynamic.setText(myGroupPageBean.getContent());
                    // Columns depend on the picture count: one picture gives 2 columns, two or
                    // more give 3, and none hides the grid, although its adapter is still set
                    // below.
                    if (myGroupPageBean.getPic().size() == 1) {
                        mGridViewDynamicPic.setNumColumns(2);
                        mGridViewDynamicPic.setVisibility(View.VISIBLE);
                    } else if (myGroupPageBean.getPic().size() > 1) {
                        mGridViewDynamicPic.setNumColumns(3);
                        mGridViewDynamicPic.setVisibility(View.VISIBLE);
                    } else
                        mGridViewDynamicPic.setVisibility(View.GONE);
                    ImageAdapter imageAdapter = new ImageAdapter(getContext(), StringUtils.getLocalList(myGroupPageBean.getPic()));
                    mGridViewDynamicPic.setAdapter(imageAdapter);
                    mGridViewDynamicPic.setOnTouchInvalidPositionListener(position -> false);
                    mLlDynamic.setOnClickListener(view -> {
                        DynamicDetailActivity.openDynamicDetail(getActivity(), 1, 1, myGroupPageBean.getArticleId(), false);
                    });
                } else {
                    //有我的帖子
                    mLlMyPost.setVisibility(View.VISIBLE);
                    mLlDynamic.setVisibility(View.GONE);
                    // Article types 1 to 7 pass a type label together with the title to
                    // StringUtils.parseString_; any other type shows the bare title.
                    switch (myGroupPageBean.getArticleType()) {
                        case 1:
                            mTvPostTitle.setText(StringUtils.parseString_(mContext, "PK", myGroupPageBean.getTitle()));
                            break;
                        case 2:
                            mTvPostTitle.setText(StringUtils.parseString_(mContext, "投票", myGroupPageBean.getTitle()));
                            break;
                        case 3:
                            mTvPostTitle.setText(StringUtils.parseString_(mContext, "攻略", myGroupPageBean.getTitle()));
                            break;
                        case 4:
                            mTvPostTitle.setText(StringUtils.parseString_(mContext, "评测", myGroupPageBean.getTitle()));
                            break;
                        case 5:
                            mTvPostTitle.setText(StringUtils.parseString_(mContext, "副本", myGroupPageBean.getTitle()));
                            break;
                        case 6:
                            mTvPostTitle.setText(StringUtils.parseString_(mContext, "趣味", myGroupPageBean.getTitle()));
                            break;
                        case 7:
                            mTvPostTitle.setText(StringUtils.parseString_(mContext, "战报", myGroupPageBean.getTitle()));
                            break;
                        default:
                            mTvPostTitle.setText(myGroupPageBean.getTitle());
                            break;
                    }

                    DisplayUtils.displayImg(getContext(), myGroupPageBean.getCover(), mIvPostImg);
                    mTvPostTime.setText(DateUtils.getShortTime(myGroupPageBean.getPublishDate()));
                    mViewCount.setText(myGroupPageBean.getViewCount() + "");
                    mCommentCount.setText(myGroupPageBean.getCommentCount() + "");
                    mLlMyPost.setOnClickListener(view -> {
                        // The click routes by article type: 1 opens PK, 2 opens a vote, 3 to 7
                        // open the post detail, and 8 opens the game detail using gameId instead
                        // of articleId. Any other type does nothing.
                        switch (myGroupPageBean.getArticleType()) {
                            case 1:
                                PKActivity.joinPK(getActivity(), myGroupPageBean.getArticleId() + "");
                                break;
                            case 2:
                                VoteActivity.joinVote(getActivity(), myGroupPageBean.getArticleId() + "");
                                break;
                            case 3:
                            case 4:
                            case 5:
                            case 6:
                            case 7:
                                PostDetailActivityNew.openPostDetail(getActivity(), myGroupPageBean.getArticleId() + "");
                                break;
                            case 8:
                                GameDetailActivity.openGameDetail(getContext(), myGroupPageBean.getGameId() + "");
                                break;
                        }
                    });
                }
            }
        } else {
            mLlMyTeam.setVisibility(View.GONE);
        }

        // Like the other header sections, the top-team section is hidden whenever its list is
        // empty, so stale teams from an earlier load are not left visible.
        if (glbn.getTopGroupList().isEmpty()) {
            mLlPeakTeam.setVisibility(View.GONE);
        } else {
            mLlPeakTeam.setVisibility(View.VISIBLE);
            mPeakAdapter.setNewData(glbn.getTopGroupList());
            // The click listener is set again on each load and reads the tapped team from the
            // adapter's current data.
            mPeakAdapter.setOnItemClickListener((adapter, view, position) -> {
                TeamDetailActivity.openGroupDetail(getContext(), mPeakAdapter.getItem(position).getGroupId());
            });
        }

        // The banner is configured and restarted on every page-1 load that has matches; with no
        // matches the whole banner block is hidden.
        if (!glbn.getMatchList().isEmpty()) {
            mLlBanner.setVisibility(View.VISIBLE);
            mMatchBanner.setBannerStyle(BannerConfig.CIRCLE_INDICATOR);
            mMatchBanner.setImageLoader(new GlideImageLoader());
            mMatchBanner.setBannerAnimation(Transformer.Stack);
            //设置轮播时间
            mMatchBanner.isAutoPlay(true);
            // The delay is in milliseconds, so slides change every 2 seconds.
            mMatchBanner.setDelayTime(2000);
            mMatchBanner.setIndicatorGravity(BannerConfig.CENTER);
            mMatchBanner.setOnBannerListener(position -> {
                // The size check keeps a click whose position falls outside the current match list
                // from indexing past its end.
                if (glbn.getMatchList() != null && glbn.getMatchList().size() > position)
                    AgentWebActivity.openAgentWeb(getContext(), glbn.getMatchList().get(position).getJumpUrl(),
                            true, glbn.getMatchList().get(position).getMatchType() + "", glbn.getMatchList().get(position).getId() + "");
            });
            // Images are added in match-list order, so banner position i maps to matchList index
            // i, which the click handler above relies on.
            List<String> imgs = new ArrayList<>();
            for (int i = 0; i < glbn.getMatchList().size(); i++) {
                imgs.add(glbn.getMatchList().get(i).getMatchPic());
            }
            mMatchBanner.setImages(imgs);
            mMatchBanner.start();
        } else {
            mLlBanner.setVisibility(View.GONE);
        }

        LogUtil.e("新星战队", glbn.getNewStarGroupList().size() + "");
        if (glbn.getNewStarGroupList().isEmpty()) {
            mLlNova.setVisibility(View.GONE);
        } else {
            mLlNova.setVisibility(View.VISIBLE);
            mNovaAdapter.setNewData(glbn.getNewStarGroupList());
            mNovaAdapter.setOnItemClickListener((adapter, view, position) -> {
                TeamDetailActivity.openGroupDetail(getContext(), mNovaAdapter.getItem(position).getGroupId());
            });
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with register in initUI; handlers stop receiving bus events once the view is gone.
        RxBus.get().unRegister(this);
    }

    @Override
    public void onPause() {
        // The onPageEnd and onPageStart calls under TAG bracket the time this fragment is visible,
        // ending when it pauses and starting when it resumes.
        MobclickAgent.onPageEnd(TAG);
        super.onPause();
    }

    @Override
    public void onResume() {
        MobclickAgent.onPageStart(TAG);
        super.onResume();
    }
}
