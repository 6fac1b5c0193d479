/*
 * Runs a combined search screen. initData wires the search box, an inflated header holding game,
 * team and post sections plus a module chooser, and a RecyclerView whose adapter lists matching
 * posts below that header. Pressing Enter or Search with non-blank text calls getData, which
 * queries the API and shows or hides each section depending on which result lists are non-empty.
 * Emptying the box or pressing delete hides every section and empties the post list. Taps on
 * games, teams and posts open the matching detail screens, and the chooser's labels open a
 * per-module search.
 */
package com.tormelix.star.activity;

import android.graphics.Color;
import android.os.Build;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.tormelix.star.R;
import com.tormelix.star.adapter.SearchAllGameAdapter;
import com.tormelix.star.adapter.SearchAllPostAdapter;
import com.tormelix.star.adapter.SearchAllTeamAdapter;
import com.tormelix.star.base.baseactivity.AnimUtil;
import com.tormelix.star.base.baseactivity.BaseActivity;
import com.tormelix.star.base.statusbar.QMUIStatusBarHelper;
import com.tormelix.star.base.statusbar.StatusBarCompat;
import com.tormelix.star.gameinformation.ui.GameDetailActivity;
import com.tormelix.star.helper.RetrofitCreateHelper;
import com.tormelix.star.helper.RxHelper;
import com.tormelix.star.model.SearchAllBean;
import com.tormelix.star.utils.AppUtils;
import com.tormelix.star.utils.LogUtil;
import com.tormelix.star.utils.SpUtils;
import com.tormelix.star.utils.ToastUtils;
import com.tormelix.star.widgets.MyListView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

/**
 * The View.OnClickListener side serves the three module labels in the header, while cancel and
 * delete clicks arrive through onViewClicked.
 */
public class SearchActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.tv_cancel)
    TextView mTvCancel;
    @BindView(R.id.edt_search)
    EditText mEdtSearch;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refresh)
    SwipeRefreshLayout mRefresh;
    @BindView(R.id.iv_delete)
    View mIvDelete;
    /**
     * These header views are assigned in initHeaderView rather than by binding, so they stay null
     * until initData has built the header.
     */
    private View mLlGame;
    private View mLlTeam;
    private MyListView mLvGame;
    private MyListView mLvTeam;
    private SearchAllGameAdapter mGameAdapter;
    private SearchAllTeamAdapter mTeamAdapter;
    private View mLlEmpty;
    private TextView mTvPost;
    private SearchAllPostAdapter mSearchAllPostAdapter;
    private TextView mTvChoseModule;
    private View mPostLine;
    private LinearLayout mLlChoseModule;

    @Override
    protected int setLayout() {
        return R.layout.activity_search;
    }

    @Override
    protected void initData() {
        setStatusBar();
        mRefresh.setColorSchemeResources(R.color.status_start, R.color.status_end);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mSearchAllPostAdapter = new SearchAllPostAdapter();
        mRecyclerView.setAdapter(mSearchAllPostAdapter);
        // initHeaderView must run before the listeners below are set, because they dereference
        // mLlEmpty, mLvGame and the other header fields it assigns.
        mSearchAllPostAdapter.addHeaderView(initHeaderView());
        // Pull-to-refresh only stops the spinner; it does not repeat the search.
        mRefresh.setOnRefreshListener(() -> {
            mRefresh.setRefreshing(false);
        });
        // Every path returns false, so the EditText still handles the key itself; for example, DEL
        // still deletes a character after the results are cleared.
        mEdtSearch.setOnKeyListener((v, keyCode, event) -> {
            // 判断是否为搜索键
            if (((keyCode == KeyEvent.KEYCODE_ENTER) && (event.getAction() == KeyEvent.ACTION_DOWN))||(keyCode == KeyEvent.KEYCODE_SEARCH)&&event.getAction()==KeyEvent.ACTION_DOWN) {
                // 判断是否为空
                String key = mEdtSearch.getText().toString().trim();
                // Blank or whitespace-only input, such as "  ", trims to empty and only shows a
                // toast asking for search text.
                if (TextUtils.isEmpty(key)) {
                    ToastUtils.showToast("请输入搜索内容");
                    return false;
                }
                if (!TextUtils.isEmpty(key)) {
                    AppUtils.hideSoftInput(mEdtSearch);
                    mEdtSearch.requestFocus();
                    //进行网络请求查询
                    getData(key);
                }
            }
            //按下清除键或删除键的时候
            if (keyCode == KeyEvent.KEYCODE_CLEAR || keyCode == KeyEvent.KEYCODE_DEL) {
                // Runs on every DEL press even when text remains, so deleting one character from
                // "abc" already clears the shown results.
                mLlEmpty.setVisibility(View.GONE);
                mLlGame.setVisibility(View.GONE);
                mLlTeam.setVisibility(View.GONE);
                mTvPost.setVisibility(View.GONE);
                mSearchAllPostAdapter.setNewData(new ArrayList<SearchAllBean.ObjDataBean.SearchPageListBean>());
                mPostLine.setVisibility(View.GONE);
            }
            return false;
        });
        mEdtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty text hides the delete icon, restores the module chooser and clears all
                // result sections, returning the screen to its state before any search.
                if (TextUtils.isEmpty(s.toString())) {
                    mIvDelete.setVisibility(View.GONE);
                    if (mLlEmpty.getVisibility() == View.VISIBLE) {
                        mLlEmpty.setVisibility(View.GONE);
                    }
                    // getData hides the chooser on every response, so it reappears here once the
                    // box is emptied.
                    if (mLlChoseModule.getVisibility() != View.VISIBLE) {
                        mTvChoseModule.setVisibility(View.VISIBLE);
                        mLlChoseModule.setVisibility(View.VISIBLE);
                    }
                    mLlEmpty.setVisibility(View.GONE);
                    mLlGame.setVisibility(View.GONE);
                    mLlTeam.setVisibility(View.GONE);
                    mTvPost.setVisibility(View.GONE);
                    mSearchAllPostAdapter.setNewData(new ArrayList<SearchAllBean.ObjDataBean.SearchPageListBean>());
                    mPostLine.setVisibility(View.GONE);
                } else {
                    mIvDelete.setVisibility(View.VISIBLE);
                }
            }
        });
        // mGameAdapter is replaced by each search that returns games, so position indexes the list
        // currently shown; the same holds for mTeamAdapter below.
        mLvGame.setOnItemClickListener((parent, view, position, id) -> {
            GameDetailActivity.openGameDetail(this, ((SearchAllBean.ObjDataBean.SearchGameListBean) mGameAdapter.getItem(position)).getGameId());
        });
        mLvTeam.setOnItemClickListener((parent, view, position, id) -> {
            TeamDetailActivity.openGroupDetail(this, ((SearchAllBean.ObjDataBean.SearchGroupListBean) mTeamAdapter.getItem(position)).getGroupId());
        });
        // Routes a tapped post by article type. Types 3 to 7 pick a screen by content type; types
        // 1, 2, 8, 9 and 10 open their own screens; any other type does nothing.
        mSearchAllPostAdapter.setOnItemClickListener((adapter, view, position) -> {
            switch (mSearchAllPostAdapter.getItem(position).getArticleType()) {
                case 3:
                case 4:
                case 5:
                case 6:
                case 7:
                    // Content type 1 opens the post video list. Type 2 opens VideoListActivity
                    // when the stored "lookType" flag is true (default false) and the post video
                    // list otherwise. Any other content type opens the post detail.
                    if (mSearchAllPostAdapter.getItem(position).getContentType() == 1){
                        VideoPostListActivity.openVideoList(SearchActivity.this, mSearchAllPostAdapter.getItem(position).getContentType(), mSearchAllPostAdapter.getItem(position).getArticleId()+"", false);
                        LogUtil.e(mSearchAllPostAdapter.getItem(position).getContentType()+"");
                    }else if (mSearchAllPostAdapter.getItem(position).getContentType() == 2){//视频
                        if (SpUtils.getBoolean(SearchActivity.this, "lookType", false)){
                            VideoListActivity.openVideoList(SearchActivity.this, mSearchAllPostAdapter.getItem(position).getArticleId()+"", false);
                        }else {
                            VideoPostListActivity.openVideoList(SearchActivity.this, mSearchAllPostAdapter.getItem(position).getContentType(), mSearchAllPostAdapter.getItem(position).getArticleId()+"", false);

                        }
                    }else{
                            PostDetailActivityNew.openPostDetail(this, mSearchAllPostAdapter.getItem(position).getArticleId()+"" );
                    }
                    break;
                case 2://投票
                    VoteActivity.joinVote(SearchActivity.this, mSearchAllPostAdapter.getItem(position).getArticleId()+"" );
                    break;
                case 1://PK
                    PKActivity.joinPK(SearchActivity.this, mSearchAllPostAdapter.getItem(position).getArticleId()+"");
                    break;
                case 8://游戏
                    GameDetailActivity.openGameDetail(SearchActivity.this, mSearchAllPostAdapter.getItem(position).getGameId()+"" );
                    break;
                case 9://网页
                    AgentWebActivity.openAgentWeb(SearchActivity.this, mSearchAllPostAdapter.getItem(position).getUserName(), true);
                    break;
                case 10://话题
                    TopicActivity.openTopic(SearchActivity.this, mSearchAllPostAdapter.getItem(position).getArticleId()+"" );

                    break;
            }
        });
    }

    private void getData(String key) {
        // Shows the refresh spinner; both the success and error callbacks turn it off.
        mRefresh.setRefreshing(true);
        // Sends the user id and key with the trimmed query; compose applies RxHelper's schedulers
        // before the callbacks update views.
        RetrofitCreateHelper.createApi().searchAll(AppUtils.getUserId(), AppUtils.getUserKey(), 3, key)
                .compose(RxHelper.rxSchedulerHelper())
                .subscribe(data -> {
                    mRefresh.setRefreshing(false);
                    // The chooser is hidden on any successful response and comes back only when
                    // the box is emptied.
                    mTvChoseModule.setVisibility(View.GONE);
                    mLlChoseModule.setVisibility(View.GONE);
                    if (data.isIsSuccess()) {
                        // A successful response with null data, or with all three lists empty,
                        // shows the empty state. The lists are dereferenced without null checks,
                        // so each must be non-null whenever objData is.
                        if (data.getObjData()==null||(data.getObjData().getSearchGameList().isEmpty() && data.getObjData().getSearchGroupList().isEmpty() && data.getObjData().getSearchPageList().isEmpty())) {
                            mLlEmpty.setVisibility(View.VISIBLE);
                            mLlGame.setVisibility(View.GONE);
                            mLlTeam.setVisibility(View.GONE);
                            mTvPost.setVisibility(View.GONE);
                            mPostLine.setVisibility(View.GONE);
                            mSearchAllPostAdapter.setNewData(new ArrayList<SearchAllBean.ObjDataBean.SearchPageListBean>());
                        } else {
                            mLlEmpty.setVisibility(View.GONE);
                            // Each section is decided on its own. For example, games [a], no teams
                            // and posts [b, c] show the game and post sections and hide the team
                            // section.
                            if (!data.getObjData().getSearchGameList().isEmpty()) {
                                mLlGame.setVisibility(View.VISIBLE);
                                // A new adapter is built for each search, and it becomes the one
                                // the game item click handler reads from.
                                mGameAdapter = new SearchAllGameAdapter(this, data.getObjData().getSearchGameList());
                                mLvGame.setAdapter(mGameAdapter);
                            } else {
                                mLlGame.setVisibility(View.GONE);
                            }
                            if (!data.getObjData().getSearchGroupList().isEmpty()) {
                                mLlTeam.setVisibility(View.VISIBLE);
                                mTeamAdapter = new SearchAllTeamAdapter(this, data.getObjData().getSearchGroupList());
                                mLvTeam.setAdapter(mTeamAdapter);
                            } else {
                                mLlTeam.setVisibility(View.GONE);
                            }
                            if (!data.getObjData().getSearchPageList().isEmpty()) {
                                mTvPost.setVisibility(View.VISIBLE);
                                mPostLine.setVisibility(View.VISIBLE);
                                // setNewData replaces the posts under the header; the empty
                                // branches pass a new empty list so earlier posts do not remain.
                                mSearchAllPostAdapter.setNewData(data.getObjData().getSearchPageList());
                            } else {
                                mTvPost.setVisibility(View.GONE);
                                mPostLine.setVisibility(View.GONE);
                            }
                        }
                    } else {
                        // When the result is not a success, the empty state replaces all sections.
                        mLlEmpty.setVisibility(View.VISIBLE);
                        mLlGame.setVisibility(View.GONE);
                        mLlTeam.setVisibility(View.GONE);
                        mTvPost.setVisibility(View.GONE);
                        mPostLine.setVisibility(View.GONE);
                        mSearchAllPostAdapter.setNewData(new ArrayList<SearchAllBean.ObjDataBean.SearchPageListBean>());
                    }
                }, throwable -> {
                    // On an error, earlier results are cleared, the chooser is hidden, the spinner
                    // stopped and a toast shown.
                    mLlEmpty.setVisibility(View.GONE);
                    mLlGame.setVisibility(View.GONE);
                    mLlTeam.setVisibility(View.GONE);
                    mTvPost.setVisibility(View.GONE);
                    mPostLine.setVisibility(View.GONE);
                    mSearchAllPostAdapter.setNewData(new ArrayList<SearchAllBean.ObjDataBean.SearchPageListBean>());
                    ToastUtils.showToast("搜索失败，请稍后重试");
                    mLlChoseModule.setVisibility(View.GONE);
                    mTvChoseModule.setVisibility(View.GONE);
                    mRefresh.setRefreshing(false);
                });
    }

    /**
     * Inflates the header with a null parent and keeps its section views in fields for getData and
     * the listeners; initData attaches the header to the post adapter.
     */
    private View initHeaderView() {
        View view = LayoutInflater.from(this).inflate(R.layout.header_search_new, null);
        mLlEmpty = view.findViewById(R.id.ll_empty);
        mTvPost = (TextView) view.findViewById(R.id.tv_post);
        mTvChoseModule = (TextView) view.findViewById(R.id.tv_chose_module);
        mLlChoseModule = (LinearLayout) view.findViewById(R.id.ll_chose_module);
        // The three module labels use this activity as their listener, so taps on them reach
        // onClick.
        view.findViewById(R.id.tv_information).setOnClickListener(this);
        view.findViewById(R.id.tv_game).setOnClickListener(this);
        view.findViewById(R.id.tv_team).setOnClickListener(this);
        mLlGame = view.findViewById(R.id.ll_game);
        mLvGame = (MyListView) view.findViewById(R.id.lv_game);
        mLlTeam = view.findViewById(R.id.ll_team);
        mLvTeam = (MyListView) view.findViewById(R.id.lv_team);
        mPostLine = view.findViewById(R.id.post_line);
        return view;
    }

    @Override
    public void onClick(View v) {
        // The delete and cancel cases repeat onViewClicked. The module cases pass 0 for
        // information, 1 for game and 2 for team to ClassifySearchActivity.
        switch (v.getId()) {
            case R.id.iv_delete:
                mIvDelete.setVisibility(View.GONE);
                // Setting empty text triggers afterTextChanged, which clears the results and
                // restores the chooser.
                mEdtSearch.setText("");
                break;
            case R.id.tv_cancel:
                // Finishes first, then applies the slide-out transition.
                finish();
                AnimUtil.intentSlidOut(this);
                break;
            case R.id.tv_game:
                ClassifySearchActivity.openClassifySearch(SearchActivity.this, 1);
                break;
            case R.id.tv_information:
                ClassifySearchActivity.openClassifySearch(SearchActivity.this, 0);
                break;
            case R.id.tv_team:
                ClassifySearchActivity.openClassifySearch(SearchActivity.this, 2);
                break;
        }
    }

    /**
     * Reached through the binding's debounced listeners; clearing the text here goes through
     * afterTextChanged like any other edit.
     */
    @OnClick({R.id.tv_cancel, R.id.iv_delete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                finish();
                AnimUtil.intentSlidOut(this);
                break;
            case R.id.iv_delete:
                mIvDelete.setVisibility(View.GONE);
                mEdtSearch.setText("");
                break;
        }
    }


    /**
     * 状态栏
     */
    private void setStatusBar() {
        // From Lollipop up the status bar is white and switched to light mode; older versions only
        // get a light grey colour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            StatusBarCompat.setStatusBarColor(this, Color.parseColor("#FFFFFF"));
            QMUIStatusBarHelper.setStatusBarLightMode(this);
        } else {
            StatusBarCompat.setStatusBarColor(this, Color.parseColor("#BFBFBF"));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each onResume report to Umeng analytics is paired with the onPause report below for its
        // session statistics.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
