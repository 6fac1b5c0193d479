/*
 * Shows the user's friend list fetched from the server and filters it locally as the user types.
 * initData builds the placeholder views, wires the search box and the list, then calls getData.
 * getData's result replaces friendList and is filtered through search with whatever query is
 * already typed. friendList holds the full list and searchList the filtered one shown while a
 * query is present; the text watcher, search and the network callback all share both. The
 * adapter's empty view moves from loading to empty or error as the request settles.
 */
package com.tormelix.star.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tormelix.star.R;
import com.tormelix.star.adapter.FriendAdapter;
import com.tormelix.star.base.baseactivity.AnimUtil;
import com.tormelix.star.base.baseactivity.BaseActivity;
import com.tormelix.star.helper.BaseObserver;
import com.tormelix.star.helper.RetrofitCreateHelper;
import com.tormelix.star.helper.RxHelper;
import com.tormelix.star.model.BaseEntity;
import com.tormelix.star.model.FriendBean;
import com.tormelix.star.utils.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class SearchMessageActivity extends BaseActivity {

    @BindView(R.id.edit_search)
    EditText editSearch;
    @BindView(R.id.cancel)
    TextView cancel;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private FriendAdapter mAdapter;
    /**
     * Reused for every query: search clears and refills it before handing it to the adapter.
     */
    private List<FriendBean> searchList;
    private List<FriendBean> friendList;
    /**错误视图*/
    protected View errorView;
    /**加载视图*/
    protected View loadingView;
    /**空view*/
    protected View emptyView;
    @Override
    protected void initData() {
        //加载错误视图
        LayoutInflater mInflater = LayoutInflater.from(this);
        // Placeholder views are inflated without a parent. Only one at a time is the adapter's
        // empty view, and emptyView's hint text is rewritten to say why the list is empty.
        errorView = mInflater.inflate(R.layout.view_network_error, null, false);
        loadingView = mInflater.inflate(R.layout.progresswheel, null, false);
        emptyView = mInflater.inflate(R.layout.view_empty, null, false);
        // Tapping the error placeholder sends the request again.
        errorView.setOnClickListener(v -> getData());
        editSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Blank or whitespace-only input restores the full list. Otherwise the untrimmed
                // text is matched, so " a" only matches names containing a space followed by a.
                if (TextUtils.isEmpty(s.toString().trim())){
                    mAdapter.setNewData(friendList);
                }else {
                    search(s.toString());
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        editSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The search key is reported as handled without further work, since results
                // already follow each text change. Other actions fall through to default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {

                    return true;
                }
                return false;
            }
        });
        // Both lists start empty, so a query typed before the response arrives filters nothing.
        searchList = new ArrayList<>();
        friendList = new ArrayList<>();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new FriendAdapter();
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            FriendBean friendBean =  mAdapter.getItem(position);
            // The numeric user id is passed on as a string.
            UserMessageActivity.openMessage(this,friendBean.getUserPic(),friendBean.getUserId() + "",friendBean.getUserName());
        });

        getData();
        // The loading view stays until a getData callback swaps in the empty or the error view.
        mAdapter.setEmptyView(loadingView);
    }

    /**
     * Matching is a case-sensitive substring test on the user name. With names Alice and Bob, the
     * query "li" keeps Alice, while "LI" keeps nothing, sets the not-found hint and shows the
     * empty list.
     */
    private void search(String str)
    {
        searchList.clear();
        for (FriendBean bean : friendList
        ) {
            if (bean.getUserName().contains(str)) {
                searchList.add(bean);
            }
        }
        if (searchList.isEmpty()){
            TextView textView = (TextView) emptyView.findViewById(R.id.hint);
            if (textView != null) {
                textView.setText("未搜索到该联系人");
            }
        }
        mAdapter.setNewData(searchList);
    }


    private void getData() {
        RetrofitCreateHelper.createApi().GetAllFreind(AppUtils.getUserId(),AppUtils.getUserKey()).compose(RxHelper.rxSchedulerHelper()).subscribe(new BaseObserver<FriendBean>() {
            @Override
            protected void onSuccess(BaseEntity<FriendBean> baseEntity, boolean isSuccess) throws Exception {

                // This is set before the result is inspected, so the loading view goes away on
                // success or on an empty reply.
                mAdapter.setEmptyView(emptyView);
                // Only a successful, non-empty payload replaces friendList. The current query is
                // then reapplied, so text typed during loading still filters the new data.
                if (isSuccess && baseEntity.getObjData()!=null&&!baseEntity.getObjData().isEmpty()){
                    friendList = baseEntity.getObjData();
                    String query = editSearch.getText().toString();
                    if (TextUtils.isEmpty(query.trim())) {
                        mAdapter.setNewData(friendList);
                    } else {
                        search(query);
                    }
                }else {
                    // Otherwise friendList keeps its previous contents and the hint reports that
                    // there are no friends to show.
                    TextView textView = (TextView) emptyView.findViewById(R.id.hint);
                    if (textView != null) {
                        textView.setText("暂无相互关注的好友");
                    }
                }
            }

            @Override
            protected void onFailure(Throwable e, int errorCode) throws Exception {
                // Shows the error view, whose click handler calls getData again.
                mAdapter.setEmptyView(errorView);

            }
        });
    }



    @Override
    protected int setLayout() {
        return R.layout.activity_search_message;
    }


    @OnClick(R.id.cancel)
    public void onViewClicked(View view) {
        // Cancel closes the screen, and the slide-out transition is applied after finish.
        if (view.getId() == R.id.cancel) {
            finish();
            AnimUtil.intentSlidOut(this);
        }
    }
}
