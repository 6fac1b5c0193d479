/*
 * Plays one promotional video for a game and shows that game's name, label, picture and publish
 * time next to it. openVideoAd passes an article id. initData shows the progress indicator, hooks
 * the end-of-playback callback and calls getData, which fetches the article, fills the views,
 * configures the player and starts playback. When playback ends, a cover appears, and tv_again
 * rewinds and hides it. The game row and the detail buttons open the game page once mGameId is
 * known. The shared player and the analytics calls follow the activity's pause, resume and
 * destroy.
 */
package com.tormelix.star.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tormelix.star.R;
import com.tormelix.star.base.baseactivity.AnimUtil;
import com.tormelix.star.base.baseactivity.BaseActivity;
import com.tormelix.star.base.baseactivity.IntentActivity;
import com.tormelix.star.gameinformation.ui.GameDetailActivity;
import com.tormelix.star.helper.RetrofitCreateHelper;
import com.tormelix.star.helper.RxHelper;
import com.tormelix.star.utils.AppUtils;
import com.tormelix.star.utils.DateUtils;
import com.tormelix.star.utils.DisplayUtils;
import com.tormelix.star.utils.ToastUtils;
import com.tormelix.star.view.RTextView;
import com.tormelix.star.widgets.videoplayer.SampleCoverVideo;
import com.makeramen.roundedimageview.RoundedImageView;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.disposables.Disposable;

public class VideoAdActivity extends BaseActivity {


    @BindView(R.id.video_player)
    SampleCoverVideo mVideoPlayer;
    @BindView(R.id.tv_explain)
    TextView mTvExplain;
    @BindView(R.id.tv_describe)
    TextView mTvDecribe;
    @BindView(R.id.game_pic)
    RoundedImageView mGamePic;
    @BindView(R.id.iv_pic)
    RoundedImageView mIvPic;
    @BindView(R.id.tv_game_name)
    TextView mTvGameName;
    @BindView(R.id.tv_name)
    TextView mName;
    @BindView(R.id.ll_game)
    LinearLayout mLlGame;
    @BindView(R.id.tv_publish_time)
    RTextView mTvPublishTime;
    @BindView(R.id.tv_see_detail)
    RTextView mTvSeeDetail;
    @BindView(R.id.rl_cover)
    RelativeLayout mRlCover;

    private GSYVideoOptionBuilder mGsyVideoOption;
    /**
     * Kept so onDestroy can dispose the request and stop its callbacks from touching views after
     * the activity is gone.
     */
    private Disposable mDisposable;
    /**
     * The extra key shared by openVideoAd and initData.
     */
    private static String ARTICLEID = "articleId";
    /**
     * Stays 0 until a successful load sets it, and the click handler treats 0 as no game loaded
     * yet.
     */
    private int mGameId = 0;

    public static void openVideoAd(Activity activity, String articleId) {
        Intent intent = new Intent(activity, VideoAdActivity.class);
        intent.putExtra(ARTICLEID, articleId);
        IntentActivity.intentBase(activity, intent, false);
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_video_ad;
    }

    @Override
    protected void initData() {
        AppUtils.setNavigationBarStatusBarTranslucent(this);
        showProgress(true);
        String articleId = getIntent().getStringExtra(ARTICLEID);
        // With looping turned off in getData, playback reaches its end and this callback reveals
        // the cover.
        mVideoPlayer.setVideoAllCallBack(new GSYSampleCallBack() {
            @Override
            public void onAutoComplete(String url, Object... objects) {
                super.onAutoComplete(url, objects);
                mRlCover.setVisibility(View.VISIBLE);
            }
        });
        getData(articleId);
    }

    private void getData(String articleId) {
        // If the server reports failure, only the progress indicator is hidden: the views stay
        // blank, no player is built and mGameId stays 0.
        mDisposable = RetrofitCreateHelper.createApi()
                .videoAd(AppUtils.getUserId(), AppUtils.getUserKey(), articleId)
                .compose(RxHelper.rxSchedulerHelper())
                .subscribe(baseEntity -> {
                    showProgress(false);
                    if (baseEntity.isIsSuccess()) {
                        // The game name and the label each fill two views, and the game picture
                        // loads into both image views.
                        mTvGameName.setText(baseEntity.getObjData().getGameName());
                        mName.setText(baseEntity.getObjData().getGameName());
                        mTvExplain.setText(baseEntity.getObjData().getLabel());
                        mTvDecribe.setText(baseEntity.getObjData().getLabel());
                        mGameId = baseEntity.getObjData().getGameId();
                        DisplayUtils.displayImage(this, baseEntity.getObjData().getGamePic(), mIvPic);
                        DisplayUtils.displayImage(this, baseEntity.getObjData().getGamePic(), mGamePic);
                        mTvPublishTime.setText(DateUtils.getShortTime(baseEntity.getObjData().getChoiceTime()));
                        // A fresh builder is made on each successful load, and build applies its
                        // options to mVideoPlayer.
                        mGsyVideoOption = new GSYVideoOptionBuilder();
                        mGsyVideoOption.setIsTouchWiget(true)
                                .setRotateViewAuto(false)
                                .setLockLand(false)
                                .setStartAfterPrepared(true)
                                .setAutoFullWithSize(true)
                                .setShowFullAnimation(false)
                                .setNeedLockFull(true)
                                .setLooping(false)
                                .setUrl(baseEntity.getObjData().getVideoUrl())
                                .setCacheWithPlay(true)
                                .setVideoTitle("")
                                .build(mVideoPlayer);
                        mVideoPlayer.setSwitchModel(false);
                        // Starts playback right away with the options just applied.
                        mVideoPlayer.startPlayLogic();
                    }
                }, throwable -> {
                    showProgress(false);
                    // RxJava sends both request errors and exceptions thrown in the success lambda
                    // above here, so either one ends in this generic network toast.
                    ToastUtils.showToast("网络异常");
                });
    }

    @OnClick({R.id.image_back, R.id.ll_game, R.id.tv_see_detail, R.id.tv_detail, R.id.tv_again})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.image_back:
                finish();
                AnimUtil.intentSlidOut(this);
                break;
            case R.id.ll_game:
            case R.id.tv_detail:
                // Ignored until getData has loaded a game. For example, mGameId 42 opens the
                // detail page with the string "42".
                if (mGameId != 0) {
                    GameDetailActivity.openGameDetail(this, "" + mGameId);
                }
                break;
            case R.id.tv_see_detail:
                // Same guard and target as the game row and tv_detail above.
                if (mGameId != 0) {
                    GameDetailActivity.openGameDetail(this, "" + mGameId);
                }
                break;

            case R.id.tv_again:
                // Rewinds to the start, restarts playback and hides the cover that onAutoComplete
                // showed.
                mVideoPlayer.seekTo(0l);
                mVideoPlayer.startPlayLogic();
                mRlCover.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses the shared player while the activity is in the background, paired with the resume
        // call in onResume.
        GSYVideoManager.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        GSYVideoManager.onResume(false);
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onDestroy() {
        // Disposing before teardown stops a pending response from updating views that are being
        // destroyed.
        if (mDisposable != null) {
            mDisposable.dispose();
        }
        super.onDestroy();
        // The player is released only after the activity's own teardown has run.
        GSYVideoManager.releaseAllVideos();
    }
}
