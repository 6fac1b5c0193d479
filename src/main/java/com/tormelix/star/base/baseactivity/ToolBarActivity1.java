/*
 * Base activity that, once a subclass calls setContentView, wires a toolbar with a back button,
 * tints the status bar and embeds a StatusLayoutManager's loading, empty and network-error views
 * into the main_ll container. The INetResult callbacks drive that container: loading shows it with
 * the spinner, success hides it, and no-connection or no-data swap in the matching view.
 * Subclasses supply the title through setupToolBarTitle, which is applied in onStart.
 */
package com.tormelix.star.base.baseactivity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.appcompat.widget.Toolbar;

import com.tormelix.star.R;
import com.tormelix.star.base.manager.OnRetryListener;
import com.tormelix.star.base.manager.StatusLayoutManager;
import com.tormelix.star.base.statusbar.QMUIStatusBarHelper;
import com.tormelix.star.base.statusbar.StatusBarCompat;

public abstract class ToolBarActivity1 extends BaseActivity implements IToolBarListener,INetResult{

    private Toolbar mToolbar;
    private ImageButton back;
    private TextView title;
    /**
     * Built during setContentView. The callbacks below use it without null checks, so they must
     * not run before a layout is set.
     */
    private StatusLayoutManager statusLayoutManager;
    private LinearLayout mainLinearLayout;

    @CallSuper
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    protected void initData() {
    }


    @Override
    public void setContentView(int layoutResID) {
        // The superclass call must come first, because the lookups below use findViewById and find
        // nothing until this layout is inflated.
        super.setContentView(layoutResID);
        getActionBarToolbar();
        initLayoutManager();
        setNavigationBarStatusBarTranslucent();
    }

    private void setNavigationBarStatusBarTranslucent() {
        // 设置状态栏颜色
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            StatusBarCompat.setStatusBarColor(this, Color.parseColor("#0E2576"));
            QMUIStatusBarHelper.setStatusBarDarkMode(this);
        }else {
            StatusBarCompat.setStatusBarColor(this,Color.parseColor("#BFBFBF"));
        }
    }

    private void initLayoutManager(){
        // The layout must contain main_ll. The manager's root layout is appended as its last
        // child, so its state views appear inside that container.
        mainLinearLayout = (LinearLayout) findViewById(R.id.main_ll);
        statusLayoutManager = StatusLayoutManager.newBuilder(this)
                .emptyDataView(R.layout.emptylayout)
                .loadingView(R.layout.progresswheel)
                .netWorkErrorView(R.layout.networkerror)
                .onRetryListener(new OnRetryListener() {
                    @Override
                    public void onRetry() {

                    }
                })
                .build();
        mainLinearLayout.addView(statusLayoutManager.getRootLayout());
    }

    /**
     * 获取自定义的ToolBar
     *
     * @return Toolbar
     */
    @SuppressLint("ClickableViewAccessibility")
    protected Toolbar getActionBarToolbar() {
        // Only the first call looks up views and sets the listener. The layout must provide
        // toolbar, title and image_back, or setTitle below throws. The toolbar's own title is
        // blanked so text appears only in the separate title view.
        if (mToolbar == null) {
            mToolbar = (Toolbar) findViewById(R.id.toolbar);
            title = (TextView) findViewById(R.id.title);
            back = (ImageButton) findViewById(R.id.image_back);
            mToolbar.setTitle("");
            setSupportActionBar(mToolbar);
            back.setOnClickListener(view -> {
                //软键盘打开时先隐藏，再关闭页面
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                View focus = getCurrentFocus();
                // getCurrentFocus returns null when no view has focus, and hiding the keyboard
                // needs a window token, so both checks guard the call.
                if (imm.isActive() && focus != null) {
                    imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
                }
                finish();
                AnimUtil.intentSlidOut(ToolBarActivity1.this);
            });
        }
        return mToolbar;
    }

    @CallSuper
    @Override
    protected void onStart() {
        super.onStart();
        // With the default null title, the title view keeps whatever text the layout gives it.
        if (title != null && setupToolBarTitle() != null) {
            title.setText(setupToolBarTitle());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public String setupToolBarTitle() {
        return null;
    }

    @Override
    public void OnNoConnect() {
        statusLayoutManager.showNetWorkError();
    }

    @Override
    public void OnRequestLoading() {
        // Visibility is restored here because OnRequestSuccess sets main_ll to GONE.
        mainLinearLayout.setVisibility(View.VISIBLE);
        statusLayoutManager.showLoading();
    }

    @Override
    public void OnRequestFail(String msg) {
        
    }

    @Override
    public void OnRequestSuccess() {
        mainLinearLayout.setVisibility(View.GONE);
    }

    @Override
    public void OnNoData(String message) {
        statusLayoutManager.showEmptyData();
        // The lookup is scoped to the manager's root, and the null check allows an empty layout
        // without an empty_text view.
        TextView emptyTextView = (TextView) statusLayoutManager.getRootLayout().findViewById(R.id.empty_text);
        if (emptyTextView != null) {
            emptyTextView.setText(message);
        }
    }
}
