/*
 * Searches a team list handed over by the launching screen and lets the user vote for one match.
 * The list read from the Intent in initData is never fetched again. Typing, or pressing Enter or
 * Search, filters it by group name through search, and the adapter holds the matching entries
 * themselves, not copies. A vote tap first checks every entry in that list for an existing vote,
 * then calls userLikeGroup, which on success marks the shared entry as voted, so later vote taps
 * are refused locally. Status bar styling and analytics session tracking complete the screen's
 * lifecycle.
 */
package com.tormelix.star.activity;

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

import butterknife.BindView;
import butterknife.OnClick;

import com.tormelix.star.R;
import com.tormelix.star.adapter.SearchSocietyAdapter;
import com.tormelix.star.base.baseactivity.AnimUtil;
import com.tormelix.star.base.baseactivity.BaseActivity;
import com.tormelix.star.base.statusbar.QMUIStatusBarHelper;
import com.tormelix.star.base.statusbar.StatusBarCompat;
import com.tormelix.star.helper.BaseObserver;
import com.tormelix.star.helper.RetrofitCreateHelper;
import com.tormelix.star.helper.RxHelper;
import com.tormelix.star.model.BaseEntity;
import com.tormelix.star.model.GroupVoteBean;
import com.tormelix.star.utils.AppUtils;
import com.tormelix.star.utils.NetworkConnectionUtils;
import com.tormelix.star.utils.ToastUtils;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * 查找战队
 */
public class SearchSocietyActivity extends BaseActivity {
    @BindView(R.id.tv_cancel)
    TextView mTvCancel;
    @BindView(R.id.edt_search)
    EditText mEdtSearch;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.iv_delete)
    View mIvDelete;
    @BindView(R.id.tv_empty)
    TextView mTvEmpty;

    private SearchSocietyAdapter mAdapter;
    /**
     * Full team list from the Intent. search filters it, and the vote check scans all of it.
     */
    private List<GroupVoteBean.GroupVoteListBean> mInitGroupList;

    @Override
    protected int setLayout() {
        return R.layout.activity_search_society;
    }

    @Override
    protected void initData() {
        setStatusBar();

        // The launching Intent must carry a serializable list under "GroupList"; this unchecked
        // cast assumes its element type.
        mInitGroupList = (List<GroupVoteBean.GroupVoteListBean>) getIntent().getSerializableExtra("GroupList");

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mAdapter = new SearchSocietyAdapter();
        mRecyclerView.setAdapter(mAdapter);

        mEdtSearch.setOnKeyListener((v, keyCode, event) -> {
            // Only the key-down of Enter or Search reacts, so one press searches once.
            if ((keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) ||
                    (keyCode == KeyEvent.KEYCODE_SEARCH && event.getAction() == KeyEvent.ACTION_DOWN)) {
                String key = mEdtSearch.getText().toString().trim();
                // An empty query shows a prompt, and the event is passed on.
                if (TextUtils.isEmpty(key)) {
                    ToastUtils.showToast("请输入搜索内容");
                    return false;
                }

                if (!TextUtils.isEmpty(key)){
                    // The keyboard is hidden before the results are shown.
                    AppUtils.hideSoftInput(mEdtSearch);
                    mEdtSearch.requestFocus();
                    search(key);
                }
            }
            // Always false, so the key event still reaches the field's default handling.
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
                // The clear icon appears only while the field has text.
                if (TextUtils.isEmpty(s.toString())) {
                    mIvDelete.setVisibility(View.GONE);
                } else {
                    mIvDelete.setVisibility(View.VISIBLE);
                }

                // Clearing the field shows mTvEmpty with blank text instead of a message. Any
                // other text, untrimmed, is searched on every edit.
                if (TextUtils.isEmpty(s.toString())){
                    mTvEmpty.setVisibility(View.VISIBLE);
                    mTvEmpty.setText("");
                }else {
                    search(s.toString());
                }
            }
        });

        /**
         * 点赞支持
         */
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {

            // 判断是否有网络
            if (!NetworkConnectionUtils.isConnected(this)) {
                // No vote request is attempted without a connection.
                ToastUtils.showToast("网络异常，请检查您的网络");
                return;
            }
            // The row's item is the same object as the matching entry in mInitGroupList, because
            // search adds the original entries to its result.
            GroupVoteBean.GroupVoteListBean groupVoteListBean = mAdapter.getItem(position);
            switch (view.getId()) {

                case R.id.tv_add_support:
                    // 点赞支持
                    for (GroupVoteBean.GroupVoteListBean bean : mInitGroupList) {
                        // One vote is allowed across all teams: any entry already marked as voted
                        // blocks the request, for example after a successful vote from this
                        // screen.
                        if (bean.isIsVote()) {
                            ToastUtils.showToast("今天已经成功投票，明天再来吧！");
                            return;
                        }
                    }
                    // position is passed so that only the tapped row is redrawn afterwards.
                    userLikeGroup(groupVoteListBean, position);
                    break;

                default:
                    break;
            }
        });

    }

    private void search(String s) {

        // With no scheduler, this stream runs synchronously on the calling thread, so the adapter
        // is updated before search returns. Matching is a case-sensitive substring test on the
        // group name.
        Flowable.fromIterable(mInitGroupList)
                .filter(groupListBean -> groupListBean.getGroupName().contains(s))
                .collect((Callable<List<GroupVoteBean.GroupVoteListBean>>) ArrayList::new,
                        List::add)
                .subscribe(list -> {
                    // With no match, the adapter is emptied and mTvEmpty shows the no-match text.
                    if (list.isEmpty()) {
                        mTvEmpty.setVisibility(View.VISIBLE);
                        mTvEmpty.setText("暂无匹配战队，请确认该战队是否已报名");
                        mAdapter.setNewData(list);
                    } else {
                        // Matches hide the message and replace the adapter's data.
                        mTvEmpty.setVisibility(View.GONE);
                        mAdapter.setNewData(list);
                    }
                }, e -> {
                    // If the filter throws, the no-match message is shown and the adapter keeps
                    // its previous data.
                    mTvEmpty.setVisibility(View.VISIBLE);
                    mTvEmpty.setText("暂无匹配战队，请确认该战队是否已报名");
                });
    }

    /**
     * 点赞支持
     */
    private void userLikeGroup(GroupVoteBean.GroupVoteListBean groupListBean, int position) {
        // Votes for the group by its id, using the stored user id and key.
        RetrofitCreateHelper.createApi()
                .userLikeGroup(AppUtils.getUserId(), AppUtils.getUserKey(), groupListBean.getGroupId())
                .compose(RxHelper.rxSchedulerHelper())
                .subscribe(new BaseObserver<Object>() {
                    @Override
                    protected void onSuccess(BaseEntity<Object> baseEntity, boolean isSuccess) throws Exception {
                        if (isSuccess) {
                            ToastUtils.showToast("支持成功");
                            // Updating the entry in place changes both the displayed row and
                            // mInitGroupList. A count of 12 then shows 13, and later vote taps are
                            // stopped by the local check.
                            groupListBean.setIsVote(true);
                            groupListBean.setVoteNumber(groupListBean.getVoteNumber() + 1);
                            mAdapter.notifyItemChanged(position);
                        } else {
                            // A reply that is not a success is reported to the user as a vote
                            // already cast today.
                            ToastUtils.showToast("今天已经成功投票，明天再来吧！");
                        }
                    }

                    // A failed request produces no message and changes nothing.
                    @Override
                    protected void onFailure(Throwable e, int errorCode) throws Exception {
                    }
                });
    }

    @OnClick({R.id.tv_cancel, R.id.iv_delete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                finish();
                AnimUtil.intentSlidOut(this);
                break;

            case R.id.iv_delete:
                mIvDelete.setVisibility(View.GONE);
                // Setting empty text triggers afterTextChanged, which also hides the icon and
                // shows the blank mTvEmpty.
                mEdtSearch.setText("");
                break;

            default:
                break;
        }
    }

    /**
     * 设置 Status Bar
     */
    private void setStatusBar() {
        // On Lollipop and later the bar is white with dark icons; older versions get a grey bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            StatusBarCompat.setStatusBarColor(this, Color.parseColor("#FFFFFF"));
            // 将 Status Bar 里的字体颜色调整为深色
            QMUIStatusBarHelper.setStatusBarLightMode(this);
        } else {
            StatusBarCompat.setStatusBarColor(this, Color.parseColor("#BFBFBF"));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Session start and end are reported to the analytics agent along with the activity
        // lifecycle.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
