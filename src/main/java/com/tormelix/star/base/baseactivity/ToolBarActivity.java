/*
 * Activity base with a toolbar and a status overlay for network results. Because setContentView is
 * overridden, the toolbar and a StatusLayoutManager are set up as soon as BaseActivity.onCreate
 * inflates setLayout, before initData runs. The INetResult callbacks then switch the overlay
 * between loading, empty and network-error views, and onStart fills the title from
 * setupToolBarTitle.
 */
package com.tormelix.star.base.baseactivity;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.tormelix.star.R;
import com.tormelix.star.base.manager.OnRetryListener;
import com.tormelix.star.base.manager.StatusLayoutManager;

public abstract class ToolBarActivity extends BaseActivity implements IToolBarListener, INetResult {

    private Toolbar mToolbar;
    private ImageButton back;
    private TextView title;

    private LinearLayout mainLinearLayout;//修改状态的View

    private StatusLayoutManager statusLayoutManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setContentView(int layoutResID) {
        // The layout must be inflated before the lookups below; it must contain toolbar, title,
        // image_back and a LinearLayout with id main_ll.
        super.setContentView(layoutResID);

        getActionBarToolbar();//加载Toolbar

        initLayoutManager();
    }

    /**
     * 设置透明状态栏
     */
    private void setNavigationBarStatusBarTranslucent() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
    }


    private void initLayoutManager() {
        mainLinearLayout = (LinearLayout) findViewById(R.id.main_ll);
        statusLayoutManager = StatusLayoutManager.newBuilder(this)
                .emptyDataView(R.layout.emptylayout)
                .loadingView(R.layout.progresswheel)
                .netWorkErrorView(R.layout.networkerror)
                .onRetryListener(new OnRetryListener() {
                    @Override
                    public void onRetry() {//点击刷新
                    }
                }).build();
        // main_ll serves as the overlay container: it is made visible while loading and hidden on
        // success.
        mainLinearLayout.addView(statusLayoutManager.getRootLayout());
    }


    /**
     * 初始化工具栏
     */
    protected Toolbar getActionBarToolbar() {
        if (mToolbar == null) {
            mToolbar = (Toolbar) findViewById(R.id.toolbar);
            title = (TextView) findViewById(R.id.title);
            back = (ImageButton) findViewById(R.id.image_back);

            mToolbar.setTitle("");
            setSupportActionBar(mToolbar);
            back.setOnClickListener(view -> {
                // The keyboard is hidden first, while the focused view still has a window token.
                hideSoft();
                finish();
                AnimUtil.intentSlidOut(ToolBarActivity.this);
            });
        }
        return mToolbar;
    }

    /**
     * 隐藏软件盘
     */
    private void hideSoft() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // There is nothing to hide when no view has focus.
        if (imm.isActive() && getCurrentFocus() != null) {
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
    }


    @Override
    protected void onStart() {
        super.onStart();
        // The title is set in onStart, after the views exist; a null from setupToolBarTitle, the
        // default, leaves the text unchanged.
        if (title != null) {
            if (setupToolBarTitle() != null)
                title.setText(setupToolBarTitle());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    @Override
    public void OnRequestFail(String msg) {
    }

    @Override
    public void OnNoConnect() {
        // Shows the network-error view inside main_ll; the visibility of main_ll itself is not
        // changed here.
        statusLayoutManager.showNetWorkError();
    }

    @Override
    public void OnRequestLoading() {
        // The overlay container is shown first so the loading view is visible.
        mainLinearLayout.setVisibility(View.VISIBLE);
        statusLayoutManager.showLoading();
    }

    @Override
    public void OnRequestSuccess() {
        // Success only hides the overlay container; whichever status view was showing stays inside
        // it.
        mainLinearLayout.setVisibility(View.GONE);
    }

    @Override
    public void OnNoData(String message) {
        statusLayoutManager.showEmptyData();
        // The message goes into empty_text inside the empty layout, if that view exists.
        TextView emptyTextView = (TextView) statusLayoutManager.getRootLayout().findViewById(R.id.empty_text);
        if (emptyTextView != null) {
            emptyTextView.setText(message);
        }
    }

    @Override
    protected void initData() {
    }

    @Override
    public String setupToolBarTitle() {
        return null;
    }
}
