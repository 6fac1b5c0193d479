/*
 * Shows one game's detail page. It loads the game by id from the server, then fills a header with
 * either a banner or a video player, a tab pager of comment fragments, an optional gift card and a
 * download/open button. The download path runs from a play click through a storage permission
 * check and a network check into a FileDownloader task. That task reports to one shared listener,
 * which drives the progress views and installs the APK when the download finishes. The follow
 * button updates the screen first and is switched back if the server request fails. Collapsing the
 * app bar changes the toolbar and pauses the video.
 */
package com.tormelix.star.gameinformation.ui;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.tormelix.star.R;
import com.tormelix.star.activity.TaskDetailActivity;
import com.tormelix.star.adapter.FragmentAdapter;
import com.tormelix.star.base.baseactivity.AnimUtil;
import com.tormelix.star.base.baseactivity.BaseActivity;
import com.tormelix.star.base.baseactivity.IntentActivity;
import com.tormelix.star.base.statusbar.QMUIStatusBarHelper;
import com.tormelix.star.base.statusbar.StatusBarCompat;
import com.tormelix.star.gameinformation.fragment.GameCommentFragmentNew;
import com.tormelix.star.gameinformation.fragment.StrategyFragment;
import com.tormelix.star.gameinformation.fragment.UserCommentFragment;
import com.tormelix.star.gameinformation.model.GameBean;
import com.tormelix.star.gameinformation.model.GameListBean;
import com.tormelix.star.helper.BaseObserver;
import com.tormelix.star.helper.BaseObserverString;
import com.tormelix.star.helper.RetrofitCreateHelper;
import com.tormelix.star.helper.RxHelper;
import com.tormelix.star.model.BaseEntity;
import com.tormelix.star.model.BaseEntityString;
import com.tormelix.star.shareelement.YcShareElement;
import com.tormelix.star.shareelement.transition.IShareElements;
import com.tormelix.star.shareelement.transition.ShareElementInfo;
import com.tormelix.star.utils.AppUtils;
import com.tormelix.star.utils.DialogUtils;
import com.tormelix.star.utils.DisplayUtils;
import com.tormelix.star.utils.LogUtil;
import com.tormelix.star.utils.NetworkConnectionUtils;
import com.tormelix.star.utils.StringUtils;
import com.tormelix.star.utils.ToastUtils;
import com.tormelix.star.view.DownloadView;
import com.tormelix.star.view.PagerSlidingTabStrip;
import com.tormelix.star.view.QMUIEmptyView;
import com.tormelix.star.widgets.videoplayer.MyVideoPlayer;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.exception.FileDownloadHttpException;
import com.liulishuo.filedownloader.exception.FileDownloadOutOfSpaceException;
import com.liulishuo.filedownloader.model.FileDownloadStatus;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.SSLException;

/**
 * Listens to app bar offsets so onOffsetChanged can switch the toolbar between its collapsed and
 * expanded look; it is registered in onResume and removed in onPause.
 */
public class GameDetailActivity extends BaseActivity implements AppBarLayout.OnOffsetChangedListener {

    /**
     * Used both as the intent extra key and as the argument key in the bundle given to every tab
     * fragment.
     */
    public static final String GAMEID = "GameId";
    @BindView(R.id.app_layout)
    AppBarLayout appLayout;
    @BindView(R.id.img_back)
    ImageButton back;
    @BindView(R.id.right_img)
    ImageButton rightImg;
    @BindView(R.id.banner)
    ImageView banner;
    @BindView(R.id.game_pic)
    ImageView gamePic;
    @BindView(R.id.game_name)
    TextView gameName;
    @BindView(R.id.follow_count)
    TextView followCount;
    @BindView(R.id.follow)
    TextView follow;
    @BindView(R.id.game_intro)
    TextView gameIntro;
    @BindView(R.id.game_title)
    TextView title;
    @BindView(R.id.company)
    TextView company;
    @BindView(R.id.score)
    TextView score;
    @BindView(R.id.tab)
    PagerSlidingTabStrip tabs;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.edit_comment)
    TextView editComment;
    @BindView(R.id.card_view)
    CardView cardView;
    @BindView(R.id.gift_image)
    ImageView giftImage;
    @BindView(R.id.gift_name)
    TextView giftName;
    @BindView(R.id.gift_detail)
    TextView giftDetail;
    @BindView(R.id.code)
    TextView code;
    @BindView(R.id.copy)
    TextView copy;
    @BindView(R.id.video_player)
    MyVideoPlayer mVideoPlayer;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.fl)
    FrameLayout frameLayout;
    @BindView(R.id.empty_view)
    QMUIEmptyView emptyView;
    @BindView(R.id.toolbar_layout)
    CollapsingToolbarLayout toolbarLayout;
    @BindView(R.id.task_play)
    TextView takePlay;


    @BindView(R.id.ll_play)
    LinearLayout ll_play;
    @BindView(R.id.play)
    TextView play;
    @BindView(R.id.ll_download)
    LinearLayout llDownload;
    @BindView(R.id.download_view)
    DownloadView downloadView;
    @BindView(R.id.downloading)
    TextView downloading;


    /**
     * Target file built in setData as download/<gameName>_<gameId>.apk under external storage;
     * together with apkUrl it is the key FileDownloader uses to look up the task status.
     */
    private File apk;
    private String apkUrl;
    private String packageName;
    /**
     * Id returned when downLoad starts a task; stays 0 until downLoad runs in this activity
     * instance, and the pause click passes it to FileDownloader.
     */
    private int downloadId;
    /**
     * Replaced in setData by the server's list, which may be null; the task_play click checks for
     * that.
     */
    private List<GameBean.TaskListBean> taskList = new ArrayList<>();
    /**
     * Local copy of the follow count shown in followCount; seeded by setData and changed by
     * toggleFollow and by the play click's automatic follow.
     */
    private int followCounts;
    private List<Fragment> fragments;
    private String gameId;
    /**
     * The user's own comment and rating; setData fills them from the server, onActivityResult
     * refreshes them, and the edit_comment click passes them to EditCommentActivity.
     */
    private String myComment;
    private int star;


    /**
     * Casts context to Activity, so callers must pass an Activity or the cast throws; this path
     * sets the GameId extra, so initData takes the loading-view branch.
     */
    public static void openGameDetail(Context context, String gameId) {
        Intent intent = new Intent(context, GameDetailActivity.class);
        intent.putExtra(GAMEID, gameId);
        IntentActivity.intentBase((Activity) context, intent, false);
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_game_detail;
    }

    @Override
    protected void initData() {
        //初始化底部navBar
        AppUtils.setNavigationBarStatusBarTranslucent(this);
        // On API 23 and later the status bar switches to light mode; older versions get a fixed
        // grey colour instead.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            QMUIStatusBarHelper.setStatusBarLightMode(this);
        } else {
            StatusBarCompat.setStatusBarColor(this, Color.parseColor("#BFBFBF"));
        }


        // There are two entry paths. If a GameId extra is present, the loading view shows until
        // the request returns. Otherwise a GameListBean under "GameData" is required, because a
        // missing extra makes getGameId throw. Its id becomes the string id, for example 42
        // becomes "42". Its fields prefill the header while the full data loads.
        gameId = getIntent().getStringExtra(GAMEID);
        if (TextUtils.isEmpty(gameId)) {
            emptyView.hide();
            GameListBean serializable = (GameListBean) getIntent().getSerializableExtra("GameData");
            gameId = "" + serializable.getGameId();
            setShareData(serializable);
            // Registers the banner as the shared element of the enter transition; setShareData has
            // already given it its transition name.
            YcShareElement.setEnterTransitions(this, new IShareElements() {
                @Override
                public ShareElementInfo[] getShareElements() {
                    return new ShareElementInfo[]{new ShareElementInfo(banner)};
                }
            }, false);
        }else {
            emptyView.show(true);
        }
        // Both entry paths fetch the full game data; the list bean only covers the header until
        // the response arrives.
        getGameData();

    }

    /**
     * Fills the header from the list item that was passed in, so the screen is not empty during
     * the transition; setData later overwrites these views with server data.
     */
    private void setShareData(GameListBean bean) {
        DisplayUtils.displayBannerImage(this, bean.getBanner(), banner);
        DisplayUtils.displayBannerImage(this, bean.getGamePic(), gamePic);
        gameName.setText(bean.getGameName());
        gameIntro.setText(bean.getGameRemark());
        score.setText("" + bean.getGameStar());
        ViewCompat.setTransitionName(banner, "banner:");
    }


    /**
     * Builds the tabs only once, so a later call with new data leaves the existing fragments and
     * badges alone. With guides published and a guide count above 0 there are three tabs,
     * otherwise two. The badge indices shift to match. For example, with a guide count of 0 the
     * comment count badge goes on tab 0, not tab 1. Every fragment gets the same bundle holding
     * gameId.
     */
    private void initFragments(GameBean bean) {
        if (fragments == null || fragments.isEmpty()) {
            Bundle bundle = new Bundle();
            bundle.putString(GAMEID, gameId);
            fragments = new ArrayList<>();
            if (bean.isPushGonglue() && bean.getGonglueCount() > 0) {
                //有攻略显示
                StrategyFragment strategyFragment = new StrategyFragment();
                GameCommentFragmentNew gameCommentFragment = new GameCommentFragmentNew();
                UserCommentFragment userCommentFragment = new UserCommentFragment();

                strategyFragment.setArguments(bundle);
                gameCommentFragment.setArguments(bundle);
                userCommentFragment.setArguments(bundle);

                fragments.add(strategyFragment);
                fragments.add(gameCommentFragment);
                fragments.add(userCommentFragment);
                String[] ss = new String[]{"攻略", "测评", "评价"};
                // Keeps all three pages alive; the two-tab branch leaves the pager's default limit
                // in place.
                viewpager.setOffscreenPageLimit(3);
                viewpager.setAdapter(new FragmentAdapter(getSupportFragmentManager(), fragments, ss));
                tabs.setViewPager(viewpager);
                tabs.showMsg(1, bean.getCommentCount());//测评
                tabs.showMsg(2, bean.getGameCommentCount());//评论
            } else {
                //没有攻略显示
                GameCommentFragmentNew gameCommentFragmentNew = new GameCommentFragmentNew();
                UserCommentFragment userCommentFragment = new UserCommentFragment();

                gameCommentFragmentNew.setArguments(bundle);
                userCommentFragment.setArguments(bundle);

                fragments.add(gameCommentFragmentNew);
                fragments.add(userCommentFragment);

                String[] ss = new String[]{"测评", "评价"};
                viewpager.setAdapter(new FragmentAdapter(getSupportFragmentManager(), fragments, ss));
                tabs.setViewPager(viewpager);
                tabs.showMsg(0, bean.getCommentCount());//测评
                tabs.showMsg(1, bean.getGameCommentCount());//评论
            }
        }
    }

    /**
     * Requests the game page with the user id and key. A successful, non-empty response uses only
     * its first element. An empty or unsuccessful one shows the server message in the empty view.
     * A transport failure goes to retry so the user can ask again.
     */
    private void getGameData() {
        RetrofitCreateHelper.createApi().gamePageInfo(AppUtils.getUserId(), AppUtils.getUserKey(), gameId)
                .compose(RxHelper.rxSchedulerHelper())
                .subscribe(new BaseObserver<GameBean>() {
                    @Override
                    protected void onSuccess(BaseEntity<GameBean> entity, boolean isSuccess) throws Exception {
                        if (isSuccess && entity.getObjData()!=null && !entity.getObjData().isEmpty()) {
                            emptyView.hide();
                            setData(entity.getObjData().get(0));
                        }else {
                            emptyView.show(entity.getMsg(),null);
                        }
                    }

                    @Override
                    protected void onFailure(Throwable e, int errorCode) throws Exception {
                        retry();
                    }
                });
    }

    /**
     * A null bean does nothing. Otherwise it builds the tabs, chooses video or banner, fills the
     * header and gift card, works out the download button state and shows the task button.
     */
    private void setData(GameBean bean) {

        if (bean == null) {
            return;
        }
        initFragments(bean);//显示fragment
        // With no video URL the static banner stays; otherwise the video player takes the banner's
        // place.
        if (TextUtils.isEmpty(bean.getVideoUrl())) {
            banner.setVisibility(View.VISIBLE);
            mVideoPlayer.setVisibility(View.GONE);
            DisplayUtils.displayBannerImage(AppUtils.getContext(), bean.getBanner(), banner);

        } else {
            banner.setVisibility(View.GONE);
            mVideoPlayer.setVisibility(View.VISIBLE);
            initVideoPlayer(bean);
        }

        gameName.setText(bean.getGameName());
        DisplayUtils.displayImage(AppUtils.getContext(), bean.getGamePic(), gamePic);
        company.setText("厂商：" + bean.getCompany());
        followCount.setText("关注：" + bean.getFocusCount());
        followCounts = bean.getFocusCount();
        // The follow label text is itself the follow state that toggleFollow and the play click
        // read, so the two texts must stay as they are.
        if (bean.isIsFocus()) {
            follow.setText("已关注");
        } else {
            follow.setText("关注");
        }

        score.setText("" + bean.getGameStar());
        gameIntro.setText("游戏简介：" + bean.getGameRemark());
        title.setText(bean.getGameName());
        star = bean.getMyGameStar();
        myComment = bean.getMyContent();


        //礼包
        if (TextUtils.isEmpty(bean.getGiftId())) {
            cardView.setVisibility(View.GONE);
        } else {
            cardView.setVisibility(View.VISIBLE);
            if (TextUtils.isEmpty(bean.getGiftPic())) {
                giftImage.setImageResource(R.drawable.ic_photo_gray);
            } else {
                DisplayUtils.displayImage(AppUtils.getContext(), bean.getGiftPic(), giftImage);
            }

            giftName.setText(bean.getGiftName());
            giftDetail.setText(bean.getGiftContent());
            if (bean.isHaveReceive()) {
                copy.setText("复制");
                code.setText(bean.getActiveCode());
            } else if (bean.isHaveDownLoad()) {
                copy.setTag(1);
                copy.setText("领取");
                code.setText("点击领取");
            } else {
                copy.setTag(0);
                copy.setText("领取");
                code.setText("点击领取");
            }
        }

        //apk下载
        File dirFile = new File(Environment.getExternalStorageDirectory(), "download");
        String name = bean.getGameName() + "_" + gameId + ".apk";
        apk = new File(dirFile.getPath(), name);
        apkUrl = bean.getAndroidDownloadUrl();
        packageName = bean.getAndroidPackage();
        // INVALID_STATUS means FileDownloader knows no task for this URL and path, and then the
        // button keeps its default state.
        byte status = FileDownloader.getImpl().getStatus(apkUrl, apk.getPath());
        if (status != FileDownloadStatus.INVALID_STATUS) {
            // A finished file keeps the "下载" label; the play click then sees the completed status
            // and installs instead of downloading again.
            if (status == FileDownloadStatus.completed) {
                play.setText("下载");
            } else if (status != FileDownloadStatus.paused && status != FileDownloadStatus.error) {//未暂停且未出错的任务，接回下载监听
                play.setVisibility(View.GONE);
                llDownload.setVisibility(View.VISIBLE);
                FileDownloader.getImpl().replaceListener(apkUrl, apk.getAbsolutePath(), listener);
            }
        }

        // An installed app overrides any download label; onResume also resets this label on every
        // resume.
        if (AppUtils.isAppInstalled(this, bean.getAndroidPackage())) {
            play.setText("打开");
        }
        taskList = bean.getTaskList();

        // The play-with-task button shows if any task has show type 0 or 2; the task_play click
        // uses the same rule to pick the first such task.
        ll_play.setVisibility(View.GONE);
        if (taskList != null && !taskList.isEmpty()) {
            for (int i = 0; i < taskList.size(); i++) {
                if (taskList.get(i).getShowType() == 0 || taskList.get(i).getShowType() == 2) {
                    ll_play.setVisibility(View.VISIBLE);
                }
            }
        }

    }


    /**
     * Uses the banner as the video cover and hides the player's title and back button. Rotation
     * stays off and full screen stays locked until onPrepared, so neither can happen before
     * playback starts. isPlay also turns true only in onPrepared.
     */
    private void initVideoPlayer(GameBean bean) {

        //视频封面
        ImageView faceIv = new ImageView(this);
        DisplayUtils.displayBannerImage(this, bean.getBanner(), faceIv);

        mVideoPlayer.getTitleTextView().setVisibility(View.GONE);
        mVideoPlayer.getBackButton().setVisibility(View.GONE);
        mOrientationUtils = new OrientationUtils(this, mVideoPlayer);
        mOrientationUtils.setEnable(false);
        GSYVideoOptionBuilder gsyVideoOption = new GSYVideoOptionBuilder();
        gsyVideoOption.setThumbImageView(faceIv)
                .setIsTouchWiget(true)
                .setRotateViewAuto(false)
                .setLockLand(false)
                .setAutoFullWithSize(true)
                .setShowFullAnimation(false)
                .setNeedLockFull(true)
                .setUrl(bean.getVideoUrl())
                .setCacheWithPlay(false)
                .setVideoTitle("")
                .setVideoAllCallBack(new GSYSampleCallBack() {
                    @Override
                    public void onPrepared(String url, Object... objects) {
                        super.onPrepared(url, objects);
                        //开始播放了才能旋转和全屏
                        mOrientationUtils.setEnable(true);
                        isPlay = true;
                        mVideoPlayer.setNeedLockFull(false);
                    }

                    @Override
                    public void onQuitFullscreen(String url, Object... objects) {
                        super.onQuitFullscreen(url, objects);
                        if (mOrientationUtils != null) {
                            mOrientationUtils.backToProtVideo();
                        }
                    }

                    @Override
                    public void onAutoComplete(String url, Object... objects) {
                        super.onAutoComplete(url, objects);
                        // Leaves full screen through the orientation helper when playback ends
                        // while full screen.
                        if (mVideoPlayer.isIfCurrentIsFullscreen())
                            mOrientationUtils.resolveByClick();
                    }
                }).setLockClickListener((view, lock) -> {
            if (mOrientationUtils != null) {
                //配合下方的onConfigurationChanged
                mOrientationUtils.setEnable(!lock);
            }
        }).build(mVideoPlayer);

        //设置全屏按键功能
        mVideoPlayer.getFullscreenButton().setOnClickListener(view -> {
            mOrientationUtils.resolveByClick();
            mVideoPlayer.startWindowFullscreen(GameDetailActivity.this, true, true);
        });


    }

    /**
     * Stops the loading spinner if it is still running, then gives the empty view a button that
     * shows loading again and repeats getGameData.
     */
    private void retry() {
        if (emptyView.isLoading()) {
            emptyView.setLoadingShowing(false);
        }
        emptyView.setButton(view -> {
            emptyView.show(true);
            getGameData();
        });
    }

    /**
     * Asks for storage write permission on every attempt. Granted goes on to the network check;
     * denied opens a dialog that can lead to the app settings. requestEach emits once per
     * permission, so this runs once here.
     */
    private void startDownLoad() {
        RxPermissions rxPermissions = new RxPermissions(GameDetailActivity.this);
        rxPermissions.requestEach(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Consumer<Permission>() {
                    @Override
                    public void accept(Permission permission) throws Exception {
                        if (permission.granted) {
                            downloadHint();
                        } else {
                            showAlert();
                        }
                    }
                });
    }

    /**
     * With no network it only shows a toast. On Wi-Fi it downloads at once. On any other
     * connection it asks first, and cancelling does nothing.
     */
    private void downloadHint() {
        if (NetworkConnectionUtils.isConnected(this)) {
            if (NetworkConnectionUtils.isWifi(this)) {
                downLoad();
            } else {
                DialogUtils.showMyDialog(this, "本机现在没有连接Wifi网络是否继续下载", "暂不下载", "继续下载", new DialogUtils.DialogClickListener() {
                    @Override
                    public void submit() {
                        downLoad();
                    }

                    @Override
                    public void cancel() {

                    }
                });
            }
        } else {
            ToastUtils.showToast("未连接网络");
        }
    }

    private void showAlert() {
        DialogUtils.showMyDialog(this, "你拒绝了内存读写权限，无法下载应用", "暂不开启", "现在开启", new DialogUtils.DialogClickListener() {
            @Override
            public void submit() {
                AppUtils.openAppSetting(GameDetailActivity.this);
            }

            @Override
            public void cancel() {

            }
        });
    }

    /**
     * One listener serves every task started by downLoad and any task reattached by setData, so
     * all callbacks update this activity's views.
     */
    private FileDownloadListener listener = new FileDownloadListener() {
        @Override
        protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
            LogUtil.e("XS", "开始下载");
        }

        @Override
        protected void connected(BaseDownloadTask task, String etag, boolean isContinue, int soFarBytes, int totalBytes) {
            LogUtil.e("XS", "下载连接");
        }

        @Override
        protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
            // A downloadId of 0 means this instance never created a task, as when setData only
            // reattached the listener; calling downLoad gets an id the pause click can use.
            if (downloadId == 0) {//尚无下载任务id时重新创建任务
                downLoad();
            }
            llDownload.setVisibility(View.VISIBLE);
            downloading.setText("下载中");
            // Returns when the total is not above the bytes so far, which includes an unknown
            // total of -1. Example: 30 of 120 bytes gives 30/120*100 = 25 percent.
            if (totalBytes <= soFarBytes)
                return;
            if (totalBytes > 0) {//总大小已知
                LogUtil.e(soFarBytes + "---" + totalBytes);
                downloadView.setProgress((int) ((double) soFarBytes / (double) totalBytes * 100));

            }

        }

        @Override
        protected void blockComplete(BaseDownloadTask task) {
            LogUtil.e("XS", "blockComplete");
        }

        @Override
        protected void retry(BaseDownloadTask task, Throwable ex, int retryingTimes, int soFarBytes) {
            LogUtil.e("重试");
        }

        // Fills the bar, swaps the progress row back to the play button, reports the download to
        // the server and then starts the install of the saved file.
        @Override
        protected void completed(BaseDownloadTask task) {
            downloadView.setProgress(100.0f);
            llDownload.setVisibility(View.GONE);
            play.setVisibility(View.VISIBLE);
            UserDownloadGame();
            AppUtils.installFile(apk);
        }

        @Override
        protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
            downloading.setText("继续");
        }

        // Network-type errors restart through startDownLoad, with permission and network checks
        // again, when the device is online. Every other case sets the label to "继续", so a later
        // ll_download click resumes. The out-of-space case shows a different message.
        @Override
        protected void error(BaseDownloadTask task, Throwable e) {
            if (e instanceof SocketException || e instanceof UnknownHostException || e instanceof SSLException) {
                //网络连接失败
                if (NetworkConnectionUtils.isNetworkConnected(GameDetailActivity.this) && NetworkConnectionUtils.internetAvailable(GameDetailActivity.this)) {
                    startDownLoad();
                } else {
                    downloading.setText("继续");
                    ToastUtils.showToast("暂无网络连接");
                }
            } else if (e instanceof FileDownloadHttpException) {
                downloading.setText("继续");
                ToastUtils.showToast("下载链接失效");
            } else if (e instanceof FileDownloadOutOfSpaceException) {
                ToastUtils.showToast("存储空间不足");
                downloading.setText("继续");
            } else {
                downloading.setText("继续");
                ToastUtils.showToast("未知错误");
            }
        }

        @Override
        protected void warn(BaseDownloadTask task) {
            LogUtil.e("下载异常");
        }
    };

    /**
     * Swaps the play button for the progress row and starts a task for apkUrl saved to apk's path.
     * The task retries 3 times on its own and reports to the shared listener. apkUrl and apk must
     * already be set by setData.
     */
    private void downLoad() {
        play.setVisibility(View.GONE);
        llDownload.setVisibility(View.VISIBLE);
        downloadId = FileDownloader.getImpl().create(apkUrl)
                .setPath(apk.getPath())//设置下载路径文件路径
                .setAutoRetryTimes(3)//设置自动重试
                .setListener(listener)
                .start();
        LogUtil.e("downloadId = " + downloadId);
    }

    /**
     * isPlay turns true once the video has been prepared and gates release, rotation and pausing;
     * isPause follows the activity lifecycle.
     */
    private boolean isPlay, isPause;
    private OrientationUtils mOrientationUtils;

    /**
     * Resumes the video before super, then registers the offset listener. The play label is
     * recomputed because the app may have been installed or removed while away. packageName is
     * still null before data arrives, which gives "下载".
     */
    @Override
    public void onResume() {
        mVideoPlayer.getCurrentPlayer().onVideoResume(false);
        super.onResume();
        MobclickAgent.onResume(this);
        appLayout.addOnOffsetChangedListener(this);
        isPause = false;


        if (!TextUtils.isEmpty(packageName) && AppUtils.isAppInstalled(this, packageName)) {
            play.setText("打开");
        } else {
            play.setText("下载");
        }
    }

    /**
     * Unregisters the offset listener, marks the activity paused so rotation is ignored, and
     * pauses the video.
     */
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        appLayout.removeOnOffsetChangedListener(this);
        isPause = true;
        mVideoPlayer.getCurrentPlayer().onVideoPause();
    }

    /**
     * Releases the player only if it ever started playing, then frees the orientation listener
     * when one was created.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (isPlay) {
            mVideoPlayer.getCurrentPlayer().release();
        }
        if (mOrientationUtils != null)
            mOrientationUtils.releaseListener();
    }


    /**
     * Rotation switches the video to full screen only while it has played and the activity is not
     * paused.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        //如果旋转了就全屏
        if (isPlay && !isPause) {
            mVideoPlayer.onConfigurationChanged(this, newConfig, mOrientationUtils, true, true);
        }
    }


    /**
     * Counts the header as collapsed once the scroll passes the frame height minus the toolbar
     * height. Example: a 600 px frame and a 150 px toolbar collapse past 450 px. When collapsed,
     * the toolbar turns white, the title shows and a playing video pauses.
     */
    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {

        if (frameLayout.getHeight() - toolbar.getHeight() < Math.abs(verticalOffset)) {
            //已折叠
            toolbar.setBackgroundColor(getResources().getColor(R.color.white));
            title.setVisibility(View.VISIBLE);
            if (isPlay) {
                mVideoPlayer.onVideoPause();
            }

        } else {
            title.setVisibility(View.GONE);
            toolbar.setBackgroundResource(R.color.transparent);

        }


    }


    @OnClick({R.id.img_back, R.id.copy, R.id.edit_comment, R.id.follow, R.id.group_grade, R.id.score, R.id.play, R.id.ll_download, R.id.task_play})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                AnimUtil.intentSlidOut(this);
                break;
            // The label text chooses the action: "复制" copies the shown code, and "领取" asks the
            // server to grant the gift.
            case R.id.copy:
                String s = copy.getText().toString();
                if (s.equals("复制")) {
                    StringUtils.copy(this, code.getText().toString());
                } else if (s.equals("领取")) {
                    UserReceiveGift();
                }
                break;
            case R.id.edit_comment:
                EditCommentActivity.editComment(this, gameId, star, myComment);
                break;
            // Switches the button at once and then sends the request; isFollow switches it back if
            // the request fails.
            case R.id.follow:
                toggleFollow();
                isFollow();
                break;
            case R.id.score:
            case R.id.group_grade:
                String t = "1、此评分由众多权威战队共同给出\n2、各战队全方面深度体验游戏，并对给出的评分负责";
                DialogUtils.showDialog(this, t, "知道了");
                break;
            // With no download URL there is nothing to fetch. Otherwise a user who does not follow
            // yet is followed automatically. Then an installed app opens, a completed file
            // installs, and any other state starts the download flow.
            case R.id.play:
                if (TextUtils.isEmpty(apkUrl)) {
                    ToastUtils.showToast("游戏未开放下载或处于封测阶段，敬请期待！");
                    return;
                } else {
                    if ("关注".equals(follow.getText().toString())) {
                        follow.setText("已关注");
                        followCounts++;
                        followCount.setText("关注：" + followCounts);
                        isFollow();
                    }
                    if (AppUtils.isAppInstalled(this, packageName)) {
                        AppUtils.openApp(this, packageName);
                    } else if (apk.exists() && FileDownloader.getImpl().getStatus(apkUrl, apk.getPath()) == FileDownloadStatus.completed) {
                        AppUtils.installFile(apk);
                    } else {
                        startDownLoad();
                    }
                }
                break;
            // The row label holds the download state: "下载中" pauses the task by id, and "继续" goes
            // through the permission and network checks again.
            case R.id.ll_download:
                if (downloading.getText().toString().equals("下载中")) {
                    FileDownloader.getImpl().pause(downloadId);
                } else if (downloading.getText().toString().equals("继续")) {
                    startDownLoad();
                }
                break;
            case R.id.task_play:
                if (taskList == null) {
                    return;
                }
                for (int i = 0; i < taskList.size(); i++) {
                    if (taskList.get(i).getShowType() == 0 || taskList.get(i).getShowType() == 2) {
                        TaskDetailActivity.enterTaskDetail(this, taskList.get(i).getTaskId() + "");
                        break;
                    }
                }
                break;
            default:
                break;
        }
        // The early returns in the play and task_play cases skip this call.
        AppUtils.disabledView(view);
    }

    /**
     * Tells the server the game was downloaded; on success the copy tag becomes 1, the same value
     * setData gives for a downloaded game.
     */
    private void UserDownloadGame() {
        RetrofitCreateHelper.createApi().UserDownloadGame(AppUtils.getUserId(), AppUtils.getUserKey(), gameId)
                .compose(RxHelper.rxSchedulerHelper())
                .subscribe(new BaseObserver() {
                    @Override
                    protected void onSuccess(BaseEntity entity, boolean isSuccess) throws Exception {//接口返回结果
                        if (isSuccess) {
                            copy.setTag(1);
                        } else {
                            ToastUtils.showToast(entity.getMsg());
                        }
                    }

                    @Override
                    protected void onFailure(Throwable e, int errorCode) throws Exception {//接口异常
                        ToastUtils.showToast("网络异常");
                    }
                });
    }

    /**
     * On success the server's string payload is the gift code, and the label switches to "复制" so
     * the next click copies it.
     */
    private void UserReceiveGift() {
        RetrofitCreateHelper.createApi().UserReceiveGift(AppUtils.getUserId(), AppUtils.getUserKey(), gameId)
                .compose(RxHelper.rxSchedulerHelper())
                .subscribe(new BaseObserverString() {
                    @Override
                    protected void onSuccess(BaseEntityString entity, boolean isSuccess) throws Exception {//接口返回结果
                        if (isSuccess) {
                            copy.setText("复制");
                            code.setText(entity.getObjData());
                        }
                    }

                    @Override
                    protected void onFailure(Throwable e, int errorCode) throws Exception {//接口异常
                        ToastUtils.showToast("网络异常");
                    }
                });
    }

    /**
     * Sends the follow request for this game. Both a non-success reply and a transport failure
     * call toggleFollow, which restores the label and count the click changed.
     */
    private void isFollow() {
        RetrofitCreateHelper.createApi().UserFocusGame(AppUtils.getUserId(), AppUtils.getUserKey(), gameId)
                .compose(RxHelper.rxSchedulerHelper())
                .subscribe(new BaseObserver() {
                    @Override
                    protected void onSuccess(BaseEntity entity, boolean isSuccess) throws Exception {//接口返回结果
                        if (!isSuccess) {
                            toggleFollow();
                            ToastUtils.showToast(entity.getMsg());
                        }
                    }

                    @Override
                    protected void onFailure(Throwable e, int errorCode) throws Exception {//接口异常
                        toggleFollow();
                        ToastUtils.showToast("网络异常");
                    }
                });
    }

    /**
     * 切换关注按钮和关注数：点击时先切换，关注请求未成功时再切回
     */
    private void toggleFollow() {
        // The current label decides the direction: "关注" becomes "已关注" and the count goes up by
        // one; any other label goes the other way. Example: a count of 10 becomes 11, and a failed
        // request brings it back to 10.
        if ("关注".equals(follow.getText().toString())) {
            follow.setText("已关注");
            followCounts++;
        } else {
            follow.setText("关注");
            followCounts--;
        }
        followCount.setText("关注：" + followCounts);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first returns the video to portrait. If the player was in window full screen,
        // leaving that uses up the key. Otherwise the activity finishes with a slide animation and
        // then still passes the key to super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            //先返回正常状态
            if (mOrientationUtils != null) {
                mOrientationUtils.backToProtVideo();
            }
            if (GSYVideoManager.backFromWindowFull(this)) {
                return true;
            }
            finish();
            AnimUtil.intentSlidOut(this);
        }


        return super.onKeyDown(keyCode, event);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 111 with RESULT_OK and data counts. It stores the new comment and
        // rating, then forwards the result to the last fragment. That is the UserCommentFragment
        // in both tab layouts.
        if (requestCode == 111 && resultCode == Activity.RESULT_OK && data != null) {
            myComment = data.getStringExtra("content");
            star = data.getIntExtra("star", 0);
            if (fragments != null && !fragments.isEmpty()) {
                fragments.get(fragments.size() - 1).onActivityResult(requestCode, resultCode, data);
            }
        }
    }
}
