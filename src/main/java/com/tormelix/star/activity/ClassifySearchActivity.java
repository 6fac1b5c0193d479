/*
 * Shows a single-category search screen whose category comes from an integer extra: 0 searches
 * posts, 1 searches games and 2 searches teams. initData reads that type, installs the matching
 * adapter and its click routing, and then wires the keyboard so that Enter or Search submits the
 * trimmed query to the matching search method. Each search method calls its API endpoint with the
 * user id, the user key and the same type number. On a reply it either replaces the adapter's rows
 * or clears them and shows the empty text. mType is the shared state that every handler branches
 * on, and only the adapter for that type is ever created.
 */
package com.tormelix.star.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.tormelix.star.R;
import com.tormelix.star.adapter.SearchGameAdapter;
import com.tormelix.star.adapter.SearchPostAdapter;
import com.tormelix.star.adapter.SearchTeamAdapter;
import com.tormelix.star.base.baseactivity.AnimUtil;
import com.tormelix.star.base.baseactivity.BaseActivity;
import com.tormelix.star.base.baseactivity.IntentActivity;
import com.tormelix.star.base.statusbar.QMUIStatusBarHelper;
import com.tormelix.star.base.statusbar.StatusBarCompat;
import com.tormelix.star.gameinformation.ui.GameDetailActivity;
import com.tormelix.star.helper.BaseObserver;
import com.tormelix.star.helper.RetrofitCreateHelper;
import com.tormelix.star.helper.RxHelper;
import com.tormelix.star.model.BaseEntity;
import com.tormelix.star.model.SearchGameBean;
import com.tormelix.star.model.SearchPostBean;
import com.tormelix.star.model.SearchTeamBean;
import com.tormelix.star.utils.AppUtils;
import com.tormelix.star.utils.LogUtil;
import com.tormelix.star.utils.SpUtils;
import com.tormelix.star.utils.ToastUtils;
import com.umeng.analytics.MobclickAgent;

public class ClassifySearchActivity extends BaseActivity {
    /**
     * Intent extra key for the search category; the values 0, 1 and 2 select posts, games and
     * teams.
     */
    public static final String TYPE = "type";

    @BindView(R.id.edt_search)
    EditText mEdtSearch;
    @BindView(R.id.tv_empty)
    TextView mTvEmpty;
    @BindView(R.id.refresh)
    SwipeRefreshLayout mRefresh;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.iv_delete)
    View mIvDelete;

    /**
     * Search category. initData overwrites the initializer and stores -1 when the extra is absent;
     * in that case no adapter is installed and no search runs, because every branch tests for 0, 1
     * or 2.
     */
    private int mType = 1;
    /**
     * Only the adapter matching mType is created and the other two stay null, so each one is used
     * only inside branches for its own type.
     */
    private SearchPostAdapter mPostAdapter;
    private SearchGameAdapter mGameAdapter;
    private SearchTeamAdapter mTeamAdapter;

    /**
     * Starts the screen with the given category stored under TYPE; pass 0, 1 or 2 to get a working
     * list.
     */
    public static void openClassifySearch(Activity activity, int type) {
        Intent searchIntent = new Intent(activity, ClassifySearchActivity.class);
        searchIntent.putExtra(TYPE, type);
        IntentActivity.intentBase(activity, searchIntent, false);
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_search_classify;
    }

    @Override
    protected void initData() {
        setStatusBar();
        // This must run before the branches below, which read mType to choose the hint, the
        // adapter and the click routing.
        mType = getIntent().getIntExtra(TYPE, -1);
        mRefresh.setColorSchemeResources(R.color.status_start, R.color.status_end);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(RecyclerView.VERTICAL);
        mRecyclerView.setLayoutManager(manager);
        if (mType == 0) {
            mEdtSearch.setHint("搜索帖子");
            mPostAdapter = new SearchPostAdapter();
            mRecyclerView.setAdapter(mPostAdapter);
            // Post rows are routed by article type: 1 opens a PK, 2 opens a vote, 3 to 7 are
            // chosen by content type, 8 opens the game detail with the row's game id, and 9 opens
            // a web page with the row's user name as its argument; any other type does nothing.
            mPostAdapter.setOnItemClickListener((adapter, view, position) -> {
                switch (mPostAdapter.getItem(position).getArticleType()) {
                    case 1://PK
                        PKActivity.joinPK(ClassifySearchActivity.this, mPostAdapter.getItem(position).getArticleId() + "");
                        break;
                    case 2://投票
                        VoteActivity.joinVote(ClassifySearchActivity.this, mPostAdapter.getItem(position).getArticleId() + "");
                        break;
                    case 3:
                    case 4:
                    case 5:
                    case 6:
                    case 7:
                        // Content type 1 always opens the video post list. Type 2 opens the plain
                        // video list only when the saved lookType preference is true, and
                        // otherwise the video post list. Any other content type opens the post
                        // detail.
                        if (mPostAdapter.getItem(position).getContentType() == 1) {
                            VideoPostListActivity.openVideoList(ClassifySearchActivity.this, mPostAdapter.getItem(position).getContentType(), mPostAdapter.getItem(position).getArticleId() + "", false);
                            LogUtil.e(mPostAdapter.getItem(position).getContentType() + "");
                        } else if (mPostAdapter.getItem(position).getContentType() == 2) {
                            if (SpUtils.getBoolean(ClassifySearchActivity.this,"lookType",false))
                                VideoListActivity.openVideoList(ClassifySearchActivity.this, mPostAdapter.getItem(position).getArticleId() + "", false);
                            else
                                VideoPostListActivity.openVideoList(ClassifySearchActivity.this, mPostAdapter.getItem(position).getContentType(), mPostAdapter.getItem(position).getArticleId() + "", false);
                        } else
                            PostDetailActivityNew.openPostDetail(ClassifySearchActivity.this, mPostAdapter.getItem(position).getArticleId() + "");
                        break;
                    case 8://详情
                        GameDetailActivity.openGameDetail(ClassifySearchActivity.this, mPostAdapter.getItem(position).getGameId() + "");
                        break;
                    case 9://页面
                        AgentWebActivity.openAgentWeb(ClassifySearchActivity.this, mPostAdapter.getItem(position).getUserName(), true);
                        break;
                }

            });
        } else if (mType == 1) {
            mEdtSearch.setHint("搜索游戏");
            mGameAdapter = new SearchGameAdapter();
            mRecyclerView.setAdapter(mGameAdapter);
            // Game and team rows open their detail screen with the row's own id; no type check is
            // needed because each list holds a single kind.
            mGameAdapter.setOnItemClickListener((adapter, view, position) -> GameDetailActivity.openGameDetail(ClassifySearchActivity.this, mGameAdapter.getItem(position).getGameId()));
        } else if (mType == 2) {
            mEdtSearch.setHint("搜索战队");
            mTeamAdapter = new SearchTeamAdapter();
            mRecyclerView.setAdapter(mTeamAdapter);
            mTeamAdapter.setOnItemClickListener((adapter, view, position) -> TeamDetailActivity.openGroupDetail(ClassifySearchActivity.this, mTeamAdapter.getItem(position).getGroupId()));
        }
        // Pull-to-refresh only stops the spinner; it does not repeat the last search.
        mRefresh.setOnRefreshListener(() -> mRefresh.setRefreshing(false));
        mEdtSearch.setOnKeyListener((view, keyCode, event) -> {
            // Only the key-down half of Enter or Search submits, so one press sends one search
            // rather than two.
            if ((keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN)
                    || (keyCode == KeyEvent.KEYCODE_SEARCH && event.getAction() == KeyEvent.ACTION_DOWN)) {
                String searchContent = mEdtSearch.getText().toString().trim();
                // A blank query shows a toast and sends nothing; because the text is trimmed
                // first, a query of only spaces also counts as blank.
                if (TextUtils.isEmpty(searchContent)) {
                    ToastUtils.showToast("请输入搜索内容");
                    return false;
                }
                if (!TextUtils.isEmpty(searchContent)) {
                    // Hides the keyboard before the request so the results area is visible, while
                    // focus stays on the search field.
                    AppUtils.hideSoftInput(mEdtSearch);
                    mEdtSearch.requestFocus();
                    // The same type value that chose the adapter also picks the request, so the
                    // results always land in the adapter that was created.
                    if (mType == 0) {
                        searchPost(searchContent);
                    } else if (mType == 1) {
                        searchGame(searchContent);
                    } else if (mType == 2) {
                        searchTeam(searchContent);
                    }
                }

            }
            // Returning false leaves the key event unconsumed in every case, so the field's
            // default key handling still runs.
            return false;
        });
        mEdtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The clear button is shown only while the field holds text, and that includes
                // text made only of spaces, since no trim is applied here.
                if (TextUtils.isEmpty(editable.toString()))
                    mIvDelete.setVisibility(View.GONE);
                else
                    mIvDelete.setVisibility(View.VISIBLE);
            }
        });
    }


    /**
     * The list is replaced when results arrive. A failed, null or empty reply empties the adapter
     * and shows the empty view.
     */
    private void searchPost(String searchContent) {
        RetrofitCreateHelper.createApi().searchPost(AppUtils.getUserId(), AppUtils.getUserKey(), 0, searchContent).compose(RxHelper.rxSchedulerHelper()).subscribe(new BaseObserver<SearchPostBean>() {
            @Override
            protected void onSuccess(BaseEntity<SearchPostBean> t, boolean isSuccess) throws Exception {
                // The spinner is stopped first on every reply, whether rows are shown or not.
                mRefresh.setRefreshing(false);
                // All three conditions must hold for the rows to be replaced. Otherwise the rows
                // are cleared and the empty text is shown.
                if (isSuccess && t.getObjData() != null && !t.getObjData().isEmpty()) {
                    mTvEmpty.setVisibility(View.GONE);
                    mPostAdapter.setNewData(t.getObjData());
                } else {
                    mPostAdapter.setNewData(null);
                    mTvEmpty.setVisibility(View.VISIBLE);
                }
            }

            @Override
            protected void onFailure(Throwable e, int errorCode) throws Exception {
                mRefresh.setRefreshing(false);
                // On a network failure the current rows and the empty-view state are left as they
                // were; only a toast is shown.
                ToastUtils.showToast("网络开小差了");
            }
        });
    }

    private void searchGame(String searchContent) {
        // Same flow as searchPost, with type number 1 and the game adapter.
        RetrofitCreateHelper.createApi().searchGame(AppUtils.getUserId(), AppUtils.getUserKey(), 1, searchContent).compose(RxHelper.rxSchedulerHelper()).subscribe(new BaseObserver<SearchGameBean>() {
            @Override
            protected void onSuccess(BaseEntity<SearchGameBean> t, boolean isSuccess) throws Exception {
                mRefresh.setRefreshing(false);
                if (isSuccess && t.getObjData() != null && !t.getObjData().isEmpty()) {
                    mGameAdapter.setNewData(t.getObjData());
                    mTvEmpty.setVisibility(View.GONE);
                } else {
                    mGameAdapter.setNewData(null);
                    mTvEmpty.setVisibility(View.VISIBLE);
                }
            }

            @Override
            protected void onFailure(Throwable e, int errorCode) throws Exception {
                mRefresh.setRefreshing(false);
                ToastUtils.showToast("网络开小差了");
            }
        });
    }

    private void searchTeam(String searchContent) {
        // Same flow as searchPost, with type number 2 and the team adapter.
        RetrofitCreateHelper.createApi().searchTeam(AppUtils.getUserId(), AppUtils.getUserKey(), 2, searchContent).compose(RxHelper.rxSchedulerHelper()).subscribe(new BaseObserver<SearchTeamBean>() {
            @Override
            protected void onSuccess(BaseEntity<SearchTeamBean> t, boolean isSuccess) throws Exception {
                mRefresh.setRefreshing(false);
                if (isSuccess && t.getObjData() != null && !t.getObjData().isEmpty()) {
                    mTeamAdapter.setNewData(t.getObjData());
                    mTvEmpty.setVisibility(View.GONE);
                } else {
                    mTeamAdapter.setNewData(null);
                    mTvEmpty.setVisibility(View.VISIBLE);
                }
            }

            @Override
            protected void onFailure(Throwable e, int errorCode) throws Exception {
                mRefresh.setRefreshing(false);
                ToastUtils.showToast("网络开小差了");
            }
        });
    }

    /**
     * Cancel closes the screen and then plays the slide-out transition; delete clears the query.
     */
    @OnClick({R.id.tv_cancel, R.id.iv_delete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                finish();
                AnimUtil.intentSlidOut(ClassifySearchActivity.this);
                break;
            case R.id.iv_delete:
                mIvDelete.setVisibility(View.GONE);
                // Clearing the text also fires afterTextChanged, which keeps the button hidden;
                // the rows from the last search stay in the list.
                mEdtSearch.setText("");
                break;
        }
    }

    private void setStatusBar() {
        // From Lollipop up, the status bar is white with dark icons so that they stay readable. On
        // older versions only a grey colour is set, and the icon colour is left unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            StatusBarCompat.setStatusBarColor(ClassifySearchActivity.this, Color.parseColor("#FFFFFF"));
            //将状态栏图标和字体置为黑色
            QMUIStatusBarHelper.setStatusBarLightMode(ClassifySearchActivity.this);
        } else {
            StatusBarCompat.setStatusBarColor(ClassifySearchActivity.this, Color.parseColor("#BFBFBF"));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with the onPause call so the analytics agent records this screen's session; each
        // resume must be matched by a pause.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
