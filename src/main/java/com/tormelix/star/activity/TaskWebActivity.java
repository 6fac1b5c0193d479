/*
 * Shows a web page inside an embedded AgentWeb view, loading the given URL with the current user
 * id and this screen's id added as query parameters. The chrome client copies each page title into
 * the toolbar title view. Through a JavaScript bridge named "native", the page can open other
 * native screens, and each bridge call then reloads the page. When the screen is opened with the
 * share flag, a share menu item asks the server for share text, splits it into parts and shows a
 * share dialog that links back to the same page.
 */
package com.tormelix.star.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.tormelix.sharesdk.ShareContent;
import com.tormelix.star.R;
import com.tormelix.star.base.baseactivity.IntentActivity;
import com.tormelix.star.base.baseactivity.ToolBarActivity;
import com.tormelix.star.gameinformation.ui.GameDetailActivity;
import com.tormelix.star.helper.BaseObserverString;
import com.tormelix.star.helper.RetrofitCreateHelper;
import com.tormelix.star.helper.RxHelper;
import com.tormelix.star.model.BaseEntityString;
import com.tormelix.star.utils.AppUtils;
import com.tormelix.star.utils.ShareSignUtils;
import com.tormelix.star.utils.SpUtils;
import com.tormelix.star.utils.StringUtils;
import com.tormelix.star.utils.ToastUtils;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.AgentWebSettingsImpl;
import com.just.agentweb.DefaultWebClient;
import com.just.agentweb.WebChromeClient;
import com.umeng.analytics.MobclickAgent;

public class TaskWebActivity extends ToolBarActivity implements Toolbar.OnMenuItemClickListener
{

    /**
     * Built in initData; key handling, the lifecycle callbacks and the bridge reload all use it,
     * so none of them may run before initData.
     */
    private AgentWeb agentWeb;

    private String mUrl;
    private String mId;
    private boolean mIsShowShareMenu = false;
    private String mTitle;
    private TextView mTvTitle;

    /**
     * mTvTitle is assigned in initData before the web view is built and loading starts, so the
     * title view is set by the time page titles are reported.
     */
    private WebChromeClient webChromeClient = new WebChromeClient()
    {
        @Override
        public void onReceivedTitle(WebView view, String title)
        {
            super.onReceivedTitle(view, title);
            mTitle = title;
            mTvTitle.setText(title);
        }
    };

    /**
     * Writes the url, id and share flag under the same keys that initData reads back. The context
     * is cast to Activity, so callers must pass one.
     */
    public static void openAgentWeb(Context context, String url, String id, boolean isShare)
    {
        Intent addIntent = new Intent(context, TaskWebActivity.class);
        addIntent.putExtra("URL", url);
        addIntent.putExtra("Id", id);
        addIntent.putExtra("IsShare", isShare);
        IntentActivity.intentBase((Activity) context, addIntent, false);
    }


    @Override
    protected void initData()
    {
        super.initData();
        mUrl = getIntent().getStringExtra("URL");
        mId = getIntent().getStringExtra("Id");
        // If the flag is missing it defaults to false, and then no share item is shown.
        mIsShowShareMenu = getIntent().getBooleanExtra("IsShare", false);
        getActionBarToolbar().setOnMenuItemClickListener(this);
        mTvTitle = (TextView) findViewById(R.id.title);
        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.ll_web);
        agentWeb = AgentWeb.with(this)
                .setAgentWebParent(linearLayout, new ViewGroup.LayoutParams(-1, -1))
                .useDefaultIndicator()
                .setAgentWebWebSettings(AgentWebSettingsImpl.getInstance())
                .setWebChromeClient(webChromeClient)
                .interceptUnkownUrl()
                .setMainFrameErrorView(R.layout.view_network_error, -1)
                .setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.DISALLOW)
                .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)
                .createAgentWeb()
                .ready()
                .go(mUrl + "?UserId=" + AppUtils.getUserId() + "&MatchId=" + mId);
        agentWeb.getWebCreator().getWebView().getSettings().setUseWideViewPort(true);
        agentWeb.getWebCreator().getWebView().getSettings().setLoadWithOverviewMode(true);
        // The "native" bridge added below can only be reached from the page while JavaScript is
        // enabled.
        agentWeb.getWebCreator().getWebView().getSettings().setJavaScriptEnabled(true);// 这句话对于标签（js调用java）必须加

        agentWeb.getWebCreator().getWebView().addJavascriptInterface(new ShareHtml(), "native");
        // 获得当前WEBVIEW的默认UA
        WebSettings mWebSettings = agentWeb.getWebCreator().getWebView().getSettings();
        // 在当前UA的基础上设置我们自己的UA
        String newUserAgent = mWebSettings.getUserAgentString() + "daShuAndroid";
        // 设置当前的UA为新的UA
        mWebSettings.setUserAgentString(newUserAgent);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // AgentWeb gets the key first, so Back steps through the page history. The default
        // handling, which closes the screen, applies only when AgentWeb does not consume the key.
        if (agentWeb.handleKeyEvent(keyCode, event))
        {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        // The share item is inflated only when the share flag is set, so the share branch in
        // onMenuItemClick can only fire in that case.
        if (mIsShowShareMenu)
        {
            getMenuInflater().inflate(R.menu.menu_share, menu);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onMenuItemClick(MenuItem item)
    {
        int id = item.getItemId();
        if (id == R.id.action_share)
        {
            record();
        }
        // Returning false reports the click as not consumed, even after the share request has
        // started.
        return false;
    }

    private void record()
    {
        // Asks for this screen's share text with the type "10". The shared link below uses the
        // same value as MatchType.
        RetrofitCreateHelper.createApi()
                .ActivityShareCount(AppUtils.getUserId(), AppUtils.getUserKey(), "10", mId)
                .compose(RxHelper.rxSchedulerHelper())
                .subscribe(new BaseObserverString()
                {
                    @Override
                    protected void onSuccess(BaseEntityString data, boolean isSuccess) throws Exception
                    {
                        showProgress(false);
                        if (isSuccess)
                        {
                            // The server text holds parts separated by "===". For "T===D===img",
                            // the title is T, the text is D and the image is img. For "T===D", the
                            // image is empty. For "T", both the text and the image are empty.
                            String[] str = data.getObjData().split("===");

                            if (str.length == 3)
                            {
                                // The shared link is built from the formatted base url and carries
                                // MatchId and MatchType but not UserId. mId is parsed as an int
                                // for showShare, so it must be numeric.
                                ShareContent shareContent = new ShareContent(str[0], str[1], StringUtils.formatUrl(mUrl) + "?MatchId=" + mId + "&MatchType=10", str[2]);
                                ShareSignUtils.newInstance(TaskWebActivity.this).showShare(shareContent, Integer.parseInt(mId));
                            } else
                            {
                                ShareContent shareContent = new ShareContent(str[0], str.length > 1 ? str[1] : "", StringUtils.formatUrl(mUrl) + "?MatchId=" + mId + "&MatchType=10", "");
                                ShareSignUtils.newInstance(TaskWebActivity.this).showShare(shareContent, Integer.parseInt(mId));
                            }

                        }
                    }

                    @Override
                    protected void onFailure(Throwable e, int errCode) throws Exception
                    {
                        showProgress(false);
                        // On failure only a toast is shown and no share dialog opens.
                        ToastUtils.showToast("网络异常");
                    }
                });
    }

    @Override
    protected void onPause()
    {
        // The web view pauses before the activity's own pause, and in onResume it resumes before
        // the activity does. The analytics calls are paired the same way, one in each callback.
        agentWeb.getWebLifeCycle().onPause();
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume()
    {
        agentWeb.getWebLifeCycle().onResume();
        super.onResume();
        //友盟统计
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onDestroy()
    {
        // The web view is destroyed and its cache cleared before super.onDestroy, so cached page
        // data is dropped when this screen closes.
        agentWeb.getWebLifeCycle().onDestroy();
        agentWeb.clearWebCache();
        super.onDestroy();
    }

    @Override
    protected int setLayout()
    {
        return R.layout.activity_agent_web;
    }

    /**
     * Its methods are exposed to page JavaScript under the name "native". Android calls them on a
     * background thread, not the UI thread. The type strings are parsed as integers, so text that
     * is not a number throws.
     */
    public class ShareHtml
    {
        @JavascriptInterface
        public void openPage(String id, String type)
        {
            // Type 1 opens ExchangeActivity and ignores id. Type 2 opens game detail and type 3
            // opens task detail, both for id. Any other value does nothing, and unlike
            // openPostActivity this method does not reload the page.
            switch (Integer.valueOf(type))
            {
                case 1:
                    IntentActivity.intent(TaskWebActivity.this, ExchangeActivity.class, true);
                    break;
                case 2:
                    GameDetailActivity.openGameDetail(TaskWebActivity.this, id);
                    break;
                case 3:
                    TaskDetailActivity.enterTaskDetail(TaskWebActivity.this, id);
                    break;
            }
        }

        @JavascriptInterface
        public void openPostActivity(String id, String type, String contentType)
        {
            // Types 3 to 7 share the routing by content type. Types 8 and 10 have their own
            // screens. Any other value, such as 9, opens nothing but still reaches the reload
            // below.
            switch (Integer.parseInt(type))
            {
                case 1:
                    PKActivity.joinPK(TaskWebActivity.this, id);
                    break;
                case 2:
                    VoteActivity.joinVote(TaskWebActivity.this, id);
                    break;
                case 3:
                case 4:
                case 5:
                case 6:
                case 7:
                    // contentType 1 opens the video post list. contentType 2 chooses between two
                    // list screens using the stored "lookType" flag, which defaults to false and
                    // then selects the post list. Any other value opens post detail.
                    if (Integer.parseInt(contentType) == 1)
                    {
                        //视频
                        VideoPostListActivity.openVideoList(TaskWebActivity.this, Integer.parseInt(contentType), id, false);
                    } else if (Integer.parseInt(contentType) == 2)
                    {

                        if(SpUtils.getBoolean(TaskWebActivity.this,"lookType",false))
                        {
                            VideoListActivity.openVideoList(TaskWebActivity.this,id,false);
                        }
                        else
                        {
                            VideoPostListActivity.openVideoList(TaskWebActivity.this, Integer.parseInt(contentType), id, false);
                        }


                    } else
                    {
                        //文章
                        PostDetailActivityNew.openPostDetail(TaskWebActivity.this, id);
                    }
                    break;
                case 8:
                    VideoAdActivity.openVideoAd(TaskWebActivity.this, id);
                    break;
                case 10:
                    TopicActivity.openTopic(TaskWebActivity.this, id);
                    break;
            }

            // Runs after every call, matched type or not, so the page refreshes while the new
            // screen opens over it.
            agentWeb.getUrlLoader().reload(); //刷新
        }
    }
}
