/*
 * Shows a web page inside this screen through AgentWeb and gives the page a JavaScript bridge
 * named "native". The page can use it to share, pick and upload a picture, or open other screens
 * of the app. To upload, the page calls updatematchpic or uploadgradematchpic, which store number
 * or mDegree and open the image picker. onActivityResult then builds mPicPath and uploads the
 * file, and the upload callback picks one of three server calls using type and mIsUploadDegree.
 * Each of those calls reloads the page and shows a dialog. The toolbar share item calls
 * record(true), which fetches the share text from the server before opening the share panel.
 */
package com.tormelix.star.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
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

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.tormelix.sharesdk.ShareContent;
import com.tormelix.star.R;
import com.tormelix.star.base.baseactivity.IntentActivity;
import com.tormelix.star.base.baseactivity.ToolBarActivity;
import com.tormelix.star.gameinformation.ui.GameDetailActivity;
import com.tormelix.star.global.Constants;
import com.tormelix.star.helper.BaseObserver;
import com.tormelix.star.helper.BaseObserverString;
import com.tormelix.star.helper.RetrofitCreateHelper;
import com.tormelix.star.helper.RxHelper;
import com.tormelix.star.model.BaseEntity;
import com.tormelix.star.model.BaseEntityString;
import com.tormelix.star.utils.AppUtils;
import com.tormelix.star.utils.CreateBitmapUtil;
import com.tormelix.star.utils.DialogUtils;
import com.tormelix.star.utils.ImageUtils;
import com.tormelix.star.utils.LogUtil;
import com.tormelix.star.utils.ShareSignUtils;
import com.tormelix.star.utils.SpUtils;
import com.tormelix.star.utils.StringUtils;
import com.tormelix.star.utils.ToastUtils;
import com.tormelix.star.utils.uploadimage.IUpLoadCallback;
import com.tormelix.star.utils.uploadimage.UpLoadImage;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.AgentWebSettingsImpl;
import com.just.agentweb.DefaultWebClient;
import com.just.agentweb.WebChromeClient;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;

import java.util.List;

public class AgentWebActivity extends ToolBarActivity implements Toolbar.OnMenuItemClickListener {

    private LinearLayout llWeb;
    private AgentWeb agentWeb;
    private TextView title_;
    private String url;
    private String matchId;
    private String number;
    private List<LocalMedia> mediaList;
    private String mPicPath;
    private boolean isShare = false;
    private String type;
    private boolean mIsUploadDegree;
    private String mDegree;

    /**
     * Puts each page title that the web view reports into the toolbar title view; title_ is looked
     * up in initData before the page is loaded.
     */
    private WebChromeClient webChromeClient = new WebChromeClient() {
        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            title_.setText(title);
        }
    };

    /**
     * Starts the screen with only the URL and share flag, so TYPE and MatchId are absent and
     * initData reads type and matchId as null.
     */
    public static void openAgentWeb(Context context, String path, boolean isShare) {
        Intent webIntent = new Intent(context, AgentWebActivity.class);
        webIntent.putExtra("URL", path);
        webIntent.putExtra("IsShare", isShare);
        IntentActivity.intentBase((Activity) context, webIntent, false);
    }

    /**
     * Also passes TYPE and MatchId: type decides which upload endpoint runs, and both values are
     * sent to the server with share records.
     */
    public static void openAgentWeb(Context context, String path, boolean isShare, String type, String matchId) {
        Intent webIntent = new Intent(context, AgentWebActivity.class);
        webIntent.putExtra("URL", path);
        webIntent.putExtra("IsShare", isShare);
        webIntent.putExtra("TYPE", type);
        webIntent.putExtra("MatchId", matchId);
        IntentActivity.intentBase((Activity) context, webIntent, false);
    }

    @Override
    protected void initData() {
        super.initData();
        // Loads the URL with UserId and MatchId appended as query parameters; for example, url
        // "page" with user id 7 and match id 12 loads "page?UserId=7&MatchId=12".
        url = getIntent().getStringExtra("URL");
        type = getIntent().getStringExtra("TYPE");
        matchId = getIntent().getStringExtra("MatchId");
        // IsShare is read only when a URL was passed; with an empty URL isShare stays false and
        // the share menu is not inflated.
        if (!TextUtils.isEmpty(url)) {
            isShare = getIntent().getBooleanExtra("IsShare", false);
        }
        // Toolbar menu clicks arrive in onMenuItemClick below.
        getActionBarToolbar().setOnMenuItemClickListener(this);
        title_ = (TextView) findViewById(R.id.title);
        llWeb = (LinearLayout) findViewById(R.id.ll_web);
        agentWeb = AgentWeb.with(this)
                .setAgentWebParent(llWeb, new ViewGroup.LayoutParams(-1, -1))//传入AgentWeb 的父控件
                .useDefaultIndicator()
                .setAgentWebWebSettings(AgentWebSettingsImpl.getInstance())
                .setWebChromeClient(webChromeClient)
                .interceptUnkownUrl() //拦截找不到相关页面的Url
                .setMainFrameErrorView(R.layout.view_network_error, -1)
                .setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.DISALLOW)
                .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)
                .createAgentWeb()
                .ready()
                .go(url + "?UserId=" + AppUtils.getUserId() + "&MatchId=" + matchId);
        agentWeb.getWebCreator().getWebView().getSettings().setUseWideViewPort(true);//任何比例缩放
        agentWeb.getWebCreator().getWebView().getSettings().setLoadWithOverviewMode(true);
        // JavaScript must be on for the page to call the bridge registered on the next line.
        agentWeb.getWebCreator().getWebView().getSettings().setJavaScriptEnabled(true);
        // Page script reaches ShareHtml as native.methodName(...); Android runs these methods on a
        // WebView background thread, not the UI thread.
        agentWeb.getWebCreator().getWebView().addJavascriptInterface(new ShareHtml(), "native");
        WebSettings webSettings = agentWeb.getWebCreator().getWebView().getSettings();
        String ua = webSettings.getUserAgentString();
        // Appends a marker to the user agent with no separator, so a page can detect it runs
        // inside this app; "Mozilla/5.0 ..." becomes "Mozilla/5.0 ...daShuAndroid".
        webSettings.setUserAgentString(ua + "daShuAndroid");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // AgentWeb gets the key first, so Back can step back through web history; only when it
        // declines does the activity handle the key.
        if (agentWeb.handleKeyEvent(keyCode, event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        // The web view is paused before the activity itself, and the analytics session is paused
        // after it.
        agentWeb.getWebLifeCycle().onPause();

        super.onPause();
        MobclickAgent.onPause(this);

    }

    @Override
    protected void onResume() {
        agentWeb.getWebLifeCycle().onResume();
        super.onResume();
        MobclickAgent.onResume(this);

    }

    @Override
    protected void onDestroy() {
        // Destroys the web view and clears its cache before the activity's own teardown.
        agentWeb.getWebLifeCycle().onDestroy();
        agentWeb.clearWebCache();
        super.onDestroy();

    }

    @Override
    protected int setLayout() {
        return R.layout.activity_agent_web;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The share item appears only when isShare was set from the intent in initData.
        if (isShare) {
            getMenuInflater().inflate(R.menu.menu_share, menu);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // Shows progress, then record(true) asks the server for share text; the panel opens in its
        // success callback. Returning false leaves the click unconsumed.
        if (item.getItemId() == R.id.action_share) {
            showProgress(true);
            record(true);
        }
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result goes to the share SDK first so its own callbacks are delivered; only the
        // image-picker result is handled here.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case PictureConfig.CHOOSE_REQUEST:
                // 图片选择结果回调
                mediaList = PictureSelector.obtainMultipleResult(data);
                // Only the first selected item is uploaded.
                if (!mediaList.isEmpty()) {
                    String originPath = mediaList.get(0).getCompressPath();
                    // Names the upload from the current time plus the original extension; for
                    // example, "/dir/a.jpg" at millis 1700 becomes "1700.jpg".
                    String fileName = System.currentTimeMillis() + originPath.substring(originPath.lastIndexOf("."));
                    // mPicPath is the remote path reported to the server after upload: image base,
                    // per-user upload folder, then the file name.
                    mPicPath = Constants.IMAGE_PATH + AppUtils.getUpLoadPath() + fileName;
                    upLoadImage(originPath, fileName);
                }
                break;
        }
    }

    /**
     * Progress stays visible through the upload and the follow-up server call; it is hidden only
     * on upload failure or when that call answers.
     */
    private void upLoadImage(String filePath, String fileName) {
        showProgress(true);
        UpLoadImage.newInstance(this).upLoadFile(fileName, filePath, new IUpLoadCallback() {
            @Override
            public void onSuccess(PutObjectRequest putObjectRequest, PutObjectResult putObjectResult) {
                //上传成功回调
                LogUtil.e(putObjectRequest.getUploadFilePath() + "上传成功");
                // type "1" goes to uploadScreenshot with number. Any other type goes to
                // uploadDegreePic when the page last called uploadgradematchpic, otherwise to
                // uploadScreenshotNew. For example, type "2" after uploadgradematchpic leads to
                // uploadDegreePic.
                if ("1".equals(type)) {
                    uploadScreenshot();
                } else {
                    if (mIsUploadDegree) {
                        uploadDegreePic();
                    } else {
                        uploadScreenshotNew();
                    }
                }
                LogUtil.e(mPicPath);
            }

            @Override
            public void onFailure(PutObjectRequest putObjectRequest, ClientException clientExcepion, ServiceException serviceException) {
                //上传失败回调
                showProgress(false);
                ToastUtils.showToast("截图上传失败，请重新上传");
            }

            @Override
            public void progress(PutObjectRequest putObjectRequest, long currentSize, long totalSize) {
                //进度回调
            }
        });
    }

    /**
     * Reports the uploaded path for the match together with the number the page passed to
     * updatematchpic. Any reply hides progress and reloads the page; the dialog uses code 2 on
     * success and code 3 with the server message otherwise.
     */
    private void uploadScreenshot() {
        RetrofitCreateHelper.createApi()
                .addUserMatchPic(AppUtils.getUserId(), AppUtils.getUserKey(), matchId, mPicPath, number)
                .compose(RxHelper.rxSchedulerHelper())
                .subscribe(new BaseObserver() {
                    @Override
                    protected void onSuccess(BaseEntity response, boolean ifRequestSuccess) throws Exception {
                        showProgress(false);
                        // Reloads before showing the dialog, so the page reflects the server state
                        // even when the request was rejected.
                        agentWeb.getUrlLoader().reload();
                        if (ifRequestSuccess) {
                            DialogUtils.showTipDialog(AgentWebActivity.this, 2, "上传成功");
                        } else {
                            DialogUtils.showTipDialog(AgentWebActivity.this, 3, response.getMsg());
                        }
                    }

                    @Override
                    protected void onFailure(Throwable e, int errorType) throws Exception {
                        showProgress(false);
                        DialogUtils.showTipDialog(AgentWebActivity.this, 3, "网络异常");
                    }
                });
    }

    /**
     * Same flow as uploadScreenshot, but sends type and the mDegree stored by uploadgradematchpic
     * instead of number.
     */
    private void uploadDegreePic() {
        RetrofitCreateHelper.createApi()
                .addUserDegreeMatchPic(AppUtils.getUserId(), AppUtils.getUserKey(), matchId, mPicPath, type, mDegree)
                .compose(RxHelper.rxSchedulerHelper())
                .subscribe(new BaseObserver() {
                    @Override
                    protected void onSuccess(BaseEntity response, boolean ifRequestSuccess) throws Exception {
                        showProgress(false);
                        agentWeb.getUrlLoader().reload();
                        if (ifRequestSuccess) {
                            DialogUtils.showTipDialog(AgentWebActivity.this, 2, "上传成功");
                        } else {
                            DialogUtils.showTipDialog(AgentWebActivity.this, 3, response.getMsg());
                        }
                    }

                    @Override
                    protected void onFailure(Throwable e, int errorType) throws Exception {
                        showProgress(false);
                        DialogUtils.showTipDialog(AgentWebActivity.this, 3, "网络异常");
                    }
                });
    }

    /**
     * Same flow again, sending type instead of number.
     */
    private void uploadScreenshotNew() {
        RetrofitCreateHelper.createApi()
                .addUserMatchPicNew(AppUtils.getUserId(), AppUtils.getUserKey(), matchId, type, mPicPath)
                .compose(RxHelper.rxSchedulerHelper())
                .subscribe(new BaseObserver() {
                    @Override
                    protected void onSuccess(BaseEntity response, boolean ifRequestSuccess) throws Exception {
                        showProgress(false);
                        agentWeb.getUrlLoader().reload();
                        if (ifRequestSuccess) {
                            DialogUtils.showTipDialog(AgentWebActivity.this, 2, "上传成功");
                        } else {
                            DialogUtils.showTipDialog(AgentWebActivity.this, 3, response.getMsg());
                        }
                    }

                    @Override
                    protected void onFailure(Throwable e, int errorType) throws Exception {
                        showProgress(false);
                        DialogUtils.showTipDialog(AgentWebActivity.this, 3, "网络异常");
                    }
                });
    }

    /**
     * Stored for uploadScreenshot, which reads it only after the picker and upload finish.
     */
    private void setNumber(String number) {
        this.number = number;
    }

    /**
     * The parameter shadows the field: true comes from the toolbar and opens the share panel after
     * the server answers, while false comes from the bridge and only records the share.
     */
    private void record(final boolean isShare) {
        RetrofitCreateHelper.createApi()
                .ActivityShareCount(AppUtils.getUserId(), AppUtils.getUserKey(), type, matchId)
                .compose(RxHelper.rxSchedulerHelper())
                .subscribe(new BaseObserverString() {
                    @Override
                    protected void onSuccess(BaseEntityString response, boolean ifRequestSuccess) throws Exception {
                        showProgress(false);
                        if (isShare && ifRequestSuccess) {
                            // objData holds title, text and image joined by "==="; "T===D===img"
                            // gives three parts, "T===D" gives title and text with no image, and
                            // "T" gives a title with empty text.
                            String[] shareInfo = response.getObjData().split("===");
                            if (shareInfo.length == 3) {
                                // The shared link is the formatted page URL with MatchId and
                                // MatchType; the second argument is matchId as an int, or 0 when
                                // matchId is empty.
                                ShareSignUtils.newInstance(AgentWebActivity.this).showShare(new ShareContent(shareInfo[0], shareInfo[1], StringUtils.formatUrl(url) + "?MatchId=" + matchId + "&MatchType=" + type, shareInfo[2]), TextUtils.isEmpty(matchId) ? 0 : Integer.parseInt(matchId));
                            } else {
                                ShareSignUtils.newInstance(AgentWebActivity.this).showShare(new ShareContent(shareInfo[0], shareInfo.length > 1 ? shareInfo[1] : "", StringUtils.formatUrl(url) + "?MatchId=" + matchId + "&MatchType=" + type, ""), TextUtils.isEmpty(matchId) ? 0 : Integer.parseInt(matchId));
                            }
                        }
                    }

                    @Override
                    protected void onFailure(Throwable e, int errorType) throws Exception {
                        showProgress(false);
                        ToastUtils.showToast("网络异常");
                    }
                });
    }

    /**
     * Methods the page calls through the "native" bridge name.
     */
    public class ShareHtml {

        @JavascriptInterface
        public void sendValueFromHtmlToOCWithValueWithValueTwo(String title, String content, String picPath) {
            // Opens the share panel with page-supplied text and image; unlike the toolbar share,
            // this link also carries UserId.
            ShareSignUtils.newInstance(AgentWebActivity.this).showShare(new ShareContent(title, content, StringUtils.formatUrl(url) + "?UserId=" + AppUtils.getUserId() + "&MatchId=" + matchId + "&MatchType=" + type, picPath), TextUtils.isEmpty(matchId) ? 0 : Integer.parseInt(matchId));
            // Records the share only; passing false stops record from opening a second panel.
            record(false);
        }

        @JavascriptInterface
        public void sharepic(String picPath, int itemId) {
            // Builds and shows an invite image from the page-supplied picture path.
            CreateBitmapUtil.showSignInvite(AgentWebActivity.this, picPath);
        }

        @JavascriptInterface
        public void updatematchpic(String number) {
            // Clearing the flag before the picker opens routes the later upload to
            // uploadScreenshot or uploadScreenshotNew, depending on type.
            mIsUploadDegree = false;
            setNumber(number);
            ImageUtils.selectImage(AgentWebActivity.this);
        }

        @JavascriptInterface
        public void uploadgradematchpic(String degree) {
            // Setting the flag and degree before the picker opens routes the later upload to
            // uploadDegreePic, unless type is "1".
            mIsUploadDegree = true;
            mDegree = degree;
            ImageUtils.selectImage(AgentWebActivity.this);
        }

        @JavascriptInterface
        public void openPage(String number, String type) {
            // type 1 opens the exchange screen, 2 opens game detail with number as its id, and 3
            // opens task detail; any other value opens nothing.
            switch (Integer.valueOf(type)) {
                case 1:
                    IntentActivity.intent(AgentWebActivity.this, ExchangeActivity.class, true);
                    break;
                case 2:
                    GameDetailActivity.openGameDetail(AgentWebActivity.this, number);
                    break;
                case 3:
                    TaskDetailActivity.enterTaskDetail(AgentWebActivity.this, number);
                    break;
            }
        }

        @JavascriptInterface
        public void openPostActivity(String id, String type, String pictureType) {
            // Parses type and, for types 3 to 7, pictureType too. For example, type "5" with
            // pictureType "2" opens VideoListActivity when the saved "lookType" preference is
            // true, and the video post list otherwise.
            switch (Integer.parseInt(type)) {
                case 1:
                    PKActivity.joinPK(AgentWebActivity.this, id);
                    break;
                case 2:
                    VoteActivity.joinVote(AgentWebActivity.this, id);
                    break;
                case 3:
                case 4:
                case 5:
                case 6:
                case 7:
                    if (Integer.parseInt(pictureType) == 1) {
                        VideoPostListActivity.openVideoList(AgentWebActivity.this, Integer.parseInt(pictureType), id, false);
                    } else if (Integer.parseInt(pictureType) == 2) {
                        // The "lookType" preference, false by default, picks between the two video
                        // list screens.
                        if (SpUtils.getBoolean(AgentWebActivity.this, "lookType", false)) {
                            VideoListActivity.openVideoList(AgentWebActivity.this, id, false);
                        } else {
                            VideoPostListActivity.openVideoList(AgentWebActivity.this, Integer.parseInt(pictureType), id, false);
                        }

                    } else {
                        // Any pictureType other than 1 or 2 opens the post detail screen.
                        PostDetailActivityNew.openPostDetail(AgentWebActivity.this, id);
                    }
                    break;
                case 8:
                    VideoAdActivity.openVideoAd(AgentWebActivity.this, id);
                    break;
                case 10:
                    TopicActivity.openTopic(AgentWebActivity.this, id);
                    break;
            }
            // Runs after every parsed type, including values that matched no case, so the page
            // reloads while the new screen opens.
            agentWeb.getUrlLoader().reload();
        }
    }
}
