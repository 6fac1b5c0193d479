/*
 * Activity base for a single RecyclerView list with pull-to-refresh. initData runs from
 * BaseActivity.onCreate after the fixed layout is set; it wires the toolbar, builds the error,
 * loading and empty views, sets up the refresh layout and the list, then requests the first data.
 * Subclasses supply the adapter, whether refresh is on, and the first-load and refresh requests.
 */
package com.tormelix.star.base.baseactivity;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tormelix.star.R;

public abstract class BaseRecyclerActivity<K extends BaseQuickAdapter> extends BaseActivity {

    protected View errorView, loadingView, emptyView;
    protected SwipeRefreshLayout refreshLayout;
    protected RecyclerView recyclerView;
    protected K mAdapter;


    private Toolbar mToolbar;
    private ImageButton back;
    private TextView title;

    @Override
    protected void initData() {
        getActionBarToolbar();//加入Toolbar

        LayoutInflater inflater = LayoutInflater.from(this);
        // These views are inflated without a parent, so they can be attached elsewhere later.
        errorView = inflater.inflate(R.layout.view_network_error, null, false);
        loadingView = inflater.inflate(R.layout.progresswheel, null, false);
        emptyView = inflater.inflate(R.layout.view_empty, null, false);

        // Tapping the error view repeats the first request.
        errorView.setOnClickListener(view -> requestData());

        refreshLayout = findViewById(R.id.refresh);
        refreshLayout.setColorSchemeResources(R.color.status_color);
        // Pull-to-refresh is enabled only when setRefresh returns true; a pull then calls
        // refreshData.
        refreshLayout.setEnabled(setRefresh());
        refreshLayout.setOnRefreshListener(this::refreshData);

        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is created and attached before requestData runs.
        mAdapter = initAdapter();
        recyclerView.setAdapter(mAdapter);
        //开始请求第一次数据
        requestData();
    }

    protected abstract K initAdapter();

    protected abstract boolean setRefresh();

    /**
     * 这是请求第一次数据的方法
     */
    protected abstract void requestData();

    protected abstract void refreshData();

    @Override
    protected int setLayout() {
        return R.layout.activity_common_recycler;
    }


    /**
     * 初始化工具栏
     */
    protected Toolbar getActionBarToolbar() {
        // Views are looked up only on the first call; the layout must contain toolbar, title and
        // image_back.
        if (mToolbar == null) {
            mToolbar = (Toolbar) findViewById(R.id.toolbar);
            title= (TextView) findViewById(R.id.title);
            back = (ImageButton) findViewById(R.id.image_back);

            back.setOnClickListener(view -> {
                finish();
                AnimUtil.intentSlidOut(BaseRecyclerActivity.this);
            });
            // The toolbar's own title is blanked, so only the title TextView shows text.
            mToolbar.setTitle("");
            setSupportActionBar(mToolbar);
        }
        return mToolbar;
    }



    /**
     * 设置TviewToolbar标题
     * @param textStr
     */
    protected void setTitle(String textStr){
        // Before initData has run, the title view is null and the call does nothing.
        if(title!=null){
            title.setText(textStr);
        }
    }



    /**
     * @param Msg 设置无数据显示的信息
     * @return
     */
    protected View setEmptyViewMsg(String Msg) {
        // Returns the shared empty view, so it can only be used after initData has inflated it.
        View view = emptyView;
        TextView textView = (TextView) view.findViewById(R.id.hint);
        if (null != textView) {
            textView.setText(Msg);
        }
        return view;
    }

}
