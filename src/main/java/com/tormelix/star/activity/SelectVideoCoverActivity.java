/*
 * Publishes a video post: the user picks a cover image, a game, a post type and a notify option,
 * then the publish button runs a chain of uploads before the post request. The chain is
 * uploadCoverBitmap, then uploadImage, then uploadVideo, then publishDynamic, and each step is
 * started only from the previous step's onComplete. When a step fails, a retry dialog offers to
 * rerun just that step, and the chain carries on from there. The upload steps write the generated
 * object names into fields (frameImageName, imageName, videoName), and publishDynamic reads them.
 * The two bottom sheets share one onClick handler that writes postType or userStatus and then
 * dismisses whichever sheet is open.
 */
package com.tormelix.star.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.media.MediaMetadataRetriever;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.tormelix.star.R;
import com.tormelix.star.base.baseactivity.AnimUtil;
import com.tormelix.star.base.baseactivity.BaseActivity;
import com.tormelix.star.global.Constants;
import com.tormelix.star.helper.BaseObserver;
import com.tormelix.star.helper.RetrofitCreateHelper;
import com.tormelix.star.helper.RxHelper;
import com.tormelix.star.homeactivity.HomeActivity;
import com.tormelix.star.model.BaseEntity;
import com.tormelix.star.model.GroupUserStatusBean;
import com.tormelix.star.utils.AppUtils;
import com.tormelix.star.utils.DialogUtils;
import com.tormelix.star.utils.DisplayUtils;
import com.tormelix.star.utils.ImageUtils;
import com.tormelix.star.utils.LogUtil;
import com.tormelix.star.utils.ToastUtils;
import com.tormelix.star.utils.uploadimage.IUpLoadCallback;
import com.tormelix.star.utils.uploadimage.UpLoadImage;
import com.tormelix.star.widgets.LoadingDialog;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.List;

/**
 * The activity is its own click listener so that rows inflated inside the bottom sheets, which
 * ButterKnife does not bind, can be handled in onClick.
 */
public class SelectVideoCoverActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.add_cover)
    ImageView addCover;
    @BindView(R.id.t_game)
    TextView tGame;
    @BindView(R.id.t_post_type)
    TextView tPostType;
    @BindView(R.id.t_status)
    TextView tStatus;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.next_step)
    TextView nextStep;
    @BindView(R.id.last_step)
    TextView lastStep;
    @BindView(R.id.edit_title)
    EditText editTitle;

    /**
     * Path of the video to publish, read from the "VideoPath" extra. It is uploaded as is and also
     * used to grab the frame cover.
     */
    private String videoPath;
    /**
     * Result of the cover picker. release accepts it only when it holds exactly one item, and
     * cancelHint asks for confirmation whenever it is non-empty.
     */
    private List<LocalMedia> mediaList;
    /**
     * gameId stays 0 until a game is chosen, and release blocks on 0. groupId stays 0 unless the
     * status request succeeds. userStatus starts at 1, which matches the first row of the notify
     * sheet.
     */
    private int gameId, groupId = 0, userStatus = 1;
    /**
     * coverPath is the picked image's compressed path. The three names are generated during upload
     * and read later by publishDynamic.
     */
    private String coverPath, frameImageName, videoName, imageName;
    /**
     * postType is 0 until a type is chosen, and release blocks on 0. The sheet and result handling
     * only produce 3, 5 or 6.
     */
    private int postType;
    /**
     * Holds the most recently created bottom sheet, either the type sheet or the status sheet, so
     * onClick can dismiss it.
     */
    private BottomSheetDialog dialog;
    private LoadingDialog loadingDialog;
    /**
     * These views are reassigned each time a sheet is inflated, so onClick always toggles the
     * boxes of the sheet currently shown.
     */
    private CheckBox check1, check2, check3, check11, check12;
    private RelativeLayout rl1, rl2, rl3, rl11, rl12;
    private String titleContent;
    /**
     * The grabbed frame. It is shared between the background grab and the completion callback,
     * which drops the reference.
     */
    private Bitmap bitmap;

    @Override
    protected int setLayout() {
        return R.layout.activity_select_cover;
    }

    @Override
    protected void initData() {
        // If the "VideoPath" extra is empty, finish() is requested, but the rest of setup still
        // runs in this call.
        setSwipeBackEnable(false);
        videoPath = getIntent().getStringExtra("VideoPath");
        titleContent = getIntent().getStringExtra("TitleContent");
        if (TextUtils.isEmpty(videoPath)) {
            finish();
        }
        nextStep.setText("发布");
        title.setText("选择封面");
        loadingDialog = new LoadingDialog(this);
        // The status request decides whether the notify option is offered at all.
        getUserStatus();
    }

    @SuppressLint("CheckResult")
    private void getUserStatus() {
        // The status request reads only the first element of the returned list. groupId and the
        // visibility of tStatus change only when the call succeeds with state 0. For example, a
        // first item with userGroupStatus 3 shows the notify row, while 2 leaves it hidden.
        // Failures are ignored, so groupId stays 0.
        RetrofitCreateHelper.createApi().UserGroupStatus(AppUtils.getUserId(), AppUtils.getUserKey())
                .compose(RxHelper.rxSchedulerHelper()).subscribe(new BaseObserver<GroupUserStatusBean>() {
            @Override
            protected void onSuccess(BaseEntity<GroupUserStatusBean> data, boolean isSuccess) throws Exception {
                if (isSuccess && data.getObjData().get(0).getState() == 0) {
                    groupId = data.getObjData().get(0).getGroupId();
                    int status = data.getObjData().get(0).getUserGroupStatus();
                    if (status == 1 || status == 3) {
                        tStatus.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            protected void onFailure(Throwable t, int stateCode) throws Exception {

            }
        });
    }

    @OnClick({R.id.add_cover, R.id.select_game, R.id.select_type, R.id.t_status, R.id.next_step, R.id.last_step})
    public void onViewClicked(View view) {
        AppUtils.disabledView(view);
        switch (view.getId()) {
            case R.id.add_cover:
                ImageUtils.selectCover(this);
                break;
            case R.id.select_game:
                GroupChooseGameActivity.chooseGame(this, 1);
                break;
            case R.id.select_type:
                AppUtils.hideSoftInput(editTitle);
                showSelectType();
                break;
            case R.id.t_status:
                AppUtils.hideSoftInput(editTitle);
                selectStatus();
                break;
            case R.id.next_step:
                release();
                break;
            case R.id.last_step:
                cancelHint();
                break;
        }
    }

    /**
     * Inflates a new type sheet on every call and pre-checks the box matching the current
     * postType. Row clicks go to onClick, which records the choice and closes the sheet.
     */
    private void showSelectType() {
        View view = LayoutInflater.from(this).inflate(R.layout.layout_select_post_type, null);
        check1 = view.findViewById(R.id.check_1);
        check2 = view.findViewById(R.id.check_2);
        check3 = view.findViewById(R.id.check_3);
        rl1 = view.findViewById(R.id.rl_1);
        rl2 = view.findViewById(R.id.rl_2);
        rl3 = view.findViewById(R.id.rl_3);
        rl1.setOnClickListener(this);
        rl2.setOnClickListener(this);
        rl3.setOnClickListener(this);
        if (postType == 3) {
            check1.setChecked(true);
        } else if (postType == 5) {
            check2.setChecked(true);
        } else if (postType == 6) {
            check3.setChecked(true);
        }
        // The sheet height is half the screen minus the status bar. For example, (2340 - 80) * 1 /
        // 2 gives 1130 px.
        dialog = new BottomSheetDialog(this);
        //设置弹出框高度
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                (DisplayUtils.getScreenHeightPixels(this) - DisplayUtils.getStatusBarH(this)) * 1 / 2);
        dialog.setContentView(view, lp);

        dialog.show();
    }

    /**
     * The same pattern as showSelectType, for the notify choice. userStatus 1 checks the first box
     * and 2 checks the second.
     */
    private void selectStatus() {
        View view = LayoutInflater.from(this).inflate(R.layout.layout_select_status, null);
        check11 = view.findViewById(R.id.check_11);
        check12 = view.findViewById(R.id.check_12);
        rl11 = view.findViewById(R.id.rl_11);
        rl12 = view.findViewById(R.id.rl_12);
        rl11.setOnClickListener(this);
        rl12.setOnClickListener(this);
        if (userStatus == 1) {
            check11.setChecked(true);
        } else if (userStatus == 2) {
            check12.setChecked(true);
        }
        dialog = new BottomSheetDialog(this);
        //设置弹出框高度
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                (DisplayUtils.getScreenHeightPixels(this) - DisplayUtils.getStatusBarH(this)) * 1 / 2);
        dialog.setContentView(view, lp);

        dialog.show();
    }

    /**
     * Validation happens in a fixed order: cover count, title, game, then post type. Only the
     * first missing item is reported. Uploads begin only when all four are present.
     */
    private void release() {
        if (mediaList != null && !mediaList.isEmpty() && mediaList.size() == 1) {
            if (TextUtils.isEmpty(editTitle.getText().toString().trim())) {
                ToastUtils.showToast("请输入帖子标题");
                return;
            }
            if (gameId == 0) {
                ToastUtils.showToast("请选择游戏");
                return;
            }
            if (postType == 0) {
                ToastUtils.showToast("请选择帖子类型");
                return;
            }
            uploadCoverBitmap();
        } else {
            ToastUtils.showToast("请选择封面");
        }
    }

    /**
     * Second upload step. The picked cover is stored under a millisecond timestamp plus its own
     * extension, taken from the last dot. For example, "a.b.jpg" uploaded at 12345 becomes
     * "12345.jpg". Progress is ignored here, and only completion starts the video upload.
     */
    private void uploadImage() {
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<String> emitter) {
                imageName = System.currentTimeMillis() + coverPath.substring(coverPath.lastIndexOf("."));
                upLoadImage(coverPath, imageName, emitter);
            }
        }).compose(RxHelper.rxSchedulerHelper()).subscribe(new Observer<String>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {

            }

            @Override
            public void onNext(@NonNull String s) {

            }

            @Override
            public void onError(@NonNull Throwable e) {
                loadingDialog.dismiss();
                // A retry reruns only this cover upload. On success the chain still continues to
                // the video step.
                DialogUtils.showMyDialog(SelectVideoCoverActivity.this, "封面上传失败，是否重新上传", "取消", "重新上传", new DialogUtils.DialogClickListener() {
                    @Override
                    public void submit() {
                        uploadImage();
                    }

                    @Override
                    public void cancel() {

                    }
                });
            }

            @Override
            public void onComplete() {
                uploadVideo();
            }
        });
    }

    /**
     * First step of publishing. It grabs a frame from the video as an extra cover. If no frame
     * comes back, it completes without uploading and leaves frameImageName null, so publishDynamic
     * falls back to the picked cover's name.
     */
    private void uploadCoverBitmap() {
        // The loading dialog is shown here, and not in the later steps, because this is the
        // chain's entry point and also where its own retry restarts.
        loadingDialog.show();
        loadingDialog.setLoadText("封面上传中...");
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<String> emitter) {
                // The retriever runs inside the observable, so the frame grab runs on the
                // schedulers that rxSchedulerHelper applies. getFrameAtTime() with no arguments
                // returns a representative frame.
                MediaMetadataRetriever media = new MediaMetadataRetriever();
                try {
                    media.setDataSource(videoPath);
                    bitmap = media.getFrameAtTime();
                } finally {
                    // release() is called in finally so the native retriever is freed even when
                    // setDataSource throws. Its own exceptions are swallowed because release can
                    // declare IOException on newer platform versions.
                    try {
                        media.release();
                    } catch (Exception ignored) {
                    }
                }
                if (bitmap == null) {
                    frameImageName = null;
                    emitter.onComplete();
                } else {
                    // The frame gets a timestamp name with a fixed ".JPEG" extension, whatever the
                    // format of the video.
                    frameImageName = System.currentTimeMillis() + ".JPEG";
                    upLoadBitmap(bitmap, frameImageName, emitter);
                }
            }
        }).compose(RxHelper.rxSchedulerHelper()).subscribe(new Observer<String>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {

            }

            @Override
            public void onNext(@NonNull String s) {

            }

            @Override
            public void onError(@NonNull Throwable e) {
                loadingDialog.dismiss();
                DialogUtils.showMyDialog(SelectVideoCoverActivity.this, "封面上传失败，是否重新上传", "取消", "重新上传", new DialogUtils.DialogClickListener() {
                    @Override
                    public void submit() {
                        uploadCoverBitmap();
                    }

                    @Override
                    public void cancel() {

                    }
                });
            }

            @Override
            public void onComplete() {
                // The bitmap reference is cleared once uploaded or when absent, so the frame is
                // not kept alive through the rest of the chain.
                if (bitmap != null) {
                    bitmap = null;
                }
                uploadImage();
            }
        });
    }

    /**
     * Final step. It sends the post with the generated names turned into full paths by setPath.
     * The text the user typed goes in as content, and the "TitleContent" extra is sent separately.
     * The loading dialog is dismissed on both success and failure.
     */
    @SuppressLint("CheckResult")
    private void publishDynamic() {
        String content = editTitle.getText().toString().trim();
        RetrofitCreateHelper.createApi().UserArticlePost(AppUtils.getUserId(), AppUtils.getUserKey(), "" + userStatus,
                "" + groupId, "" + gameId, "" + postType, "2", content, setPath(imageName), titleContent,
                setPath(TextUtils.isEmpty(frameImageName) ? imageName : frameImageName),
                setPath(videoName), "")
                .compose(RxHelper.rxSchedulerHelper()).subscribe(new BaseObserver() {
            @Override
            protected void onSuccess(BaseEntity data, boolean isSuccess) throws Exception {
                loadingDialog.dismiss();
                if (isSuccess) {
                    ToastUtils.showToast("发布成功，24小时内审核通过后其他人可见！");
                    // On success the home screen is started with "ReleaseStatus" set to 1. This
                    // activity is not finished here.
                    Intent intent = new Intent(SelectVideoCoverActivity.this, HomeActivity.class);
                    intent.putExtra("ReleaseStatus", 1);
                    startActivity(intent);
                } else {
                    // On a non-success response, the server's message is shown and the dialog is
                    // already gone, so the user can press publish again, which restarts the whole
                    // upload chain.
                    ToastUtils.showToast(data.getMsg());
                }
            }

            @Override
            protected void onFailure(Throwable t, int stateCode) throws Exception {
                loadingDialog.dismiss();

            }
        });
    }

    /**
     * Uploads a file path under the given object name and bridges the upload callback to the
     * emitter. Progress becomes onNext percentages, success becomes onComplete, and failure
     * becomes onError. Both the cover step and the video step use it.
     */
    private void upLoadImage(String path, String imageName, ObservableEmitter<String> emitter) {
        UpLoadImage.newInstance(this).upLoadFile(imageName, path, new IUpLoadCallback() {

            @Override
            public void progress(PutObjectRequest request, long currentSize, long totalSize) {
                // The percentage is truncated to an int. For example, 512 of 2048 bytes gives 0.25
                // * 100, which is "25".
                emitter.onNext(String.valueOf((int) (currentSize * 1.0 / totalSize * 100)));
            }

            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                // onComplete is what advances the chain to the next step. onFailure routes the
                // client or service exception to the observer's onError.
                emitter.onComplete();
                LogUtil.e(request.getUploadFilePath() + "---" + result.getServerCallbackReturnBody() + "---上传成功");
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                // The client exception is preferred when present. Otherwise the service exception
                // is passed on.
                Exception error = clientExcepion != null ? clientExcepion : serviceException;
                emitter.onError(error);
                LogUtil.e(String.valueOf(error));
            }
        });
    }

    /**
     * Works the same way as upLoadImage but uploads an in-memory bitmap instead of a file path.
     * Only the frame cover step uses it.
     */
    private void upLoadBitmap(Bitmap bitmap, String imageName, ObservableEmitter<String> emitter) {
        UpLoadImage.newInstance(this).upLoadBitmap(imageName, bitmap, new IUpLoadCallback() {

            @Override
            public void progress(PutObjectRequest request, long currentSize, long totalSize) {
                emitter.onNext(String.valueOf((int) (currentSize * 1.0 / totalSize * 100)));
            }

            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                emitter.onComplete();
                LogUtil.e(request.getUploadFilePath() + "---" + result.getServerCallbackReturnBody() + "---上传成功");
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                Exception error = clientExcepion != null ? clientExcepion : serviceException;
                emitter.onError(error);
                LogUtil.e(String.valueOf(error));
            }
        });
    }

    /**
     * Third step. The dialog may have been dismissed by an earlier error before a retry, so it is
     * shown again if needed. The video name is a timestamp plus the video's extension, built the
     * same way as the cover name.
     */
    private void uploadVideo() {
        if (!loadingDialog.isShowing()){
            loadingDialog.show();
        }
        Observable.create((ObservableEmitter<String> emitter) -> {
            long time = System.currentTimeMillis();
            videoName = time + videoPath.substring(videoPath.lastIndexOf("."));
            upLoadImage(videoPath, videoName, emitter);
        }).compose(RxHelper.rxSchedulerHelper()).subscribe(new Observer<String>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {

            }

            @Override
            public void onNext(@NonNull String s) {
                // This is the only step that shows upload progress, as "...25%" style text in the
                // loading dialog.
                loadingDialog.setLoadText("视频上传中..." + s + "%");
            }

            @Override
            public void onError(@NonNull Throwable e) {
                loadingDialog.dismiss();
                DialogUtils.showMyDialog(SelectVideoCoverActivity.this, "视频上传失败，是否重新上传", "取消", "重新上传", new DialogUtils.DialogClickListener() {
                    @Override
                    public void submit() {
                        // A retry regenerates videoName with a new timestamp and uploads the whole
                        // file again.
                        uploadVideo();
                    }

                    @Override
                    public void cancel() {

                    }
                });
            }

            @Override
            public void onComplete() {
                publishDynamic();
            }
        });
    }

    /**
     * Builds the full path sent to the server by concatenating the image base, the per-app upload
     * folder and the object name, with no separator added.
     */
    private String setPath(String value) {
        return Constants.IMAGE_PATH + AppUtils.getUpLoadPath() + value;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case PictureConfig.CHOOSE_REQUEST:
                if (data != null) {
                    // The list is replaced even when it comes back empty, in which case release
                    // then asks for a cover again.
                    mediaList = PictureSelector.obtainMultipleResult(data);
                    if (!mediaList.isEmpty()) {
                        coverPath = mediaList.get(0).getCompressPath();
                        RequestOptions options = new RequestOptions()
                                .centerCrop()
                                .dontAnimate()
                                .diskCacheStrategy(DiskCacheStrategy.ALL);
                        // The picked image is first loaded as a drawable only to read its size. A
                        // square image sizes the cover view to 150x150 dp, and any other shape to
                        // 150x200 dp. The image is then loaded again into the resized view with
                        // centerCrop.
                        Glide.with(this).asDrawable()
                                .load(mediaList.get(0).getCompressPath()).apply(options)
                                .into(new SimpleTarget<Drawable>() {
                                    @Override
                                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                                        ViewGroup.LayoutParams params = addCover.getLayoutParams();
                                        if (resource.getIntrinsicWidth() == resource.getIntrinsicHeight()) {
                                            params.width = DisplayUtils.dp2px(150);
                                            params.height = DisplayUtils.dp2px(150);
                                        } else {
                                            params.width = DisplayUtils.dp2px(150);
                                            params.height = DisplayUtils.dp2px(200);
                                        }
                                        addCover.setLayoutParams(params);
                                        // 设置配置
                                        RequestOptions options = new RequestOptions().centerCrop();
                                        Glide.with(SelectVideoCoverActivity.this).load(mediaList.get(0).getCompressPath()).apply(options).into(addCover);
                                    }

                                    @Override
                                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                        super.onLoadFailed(errorDrawable);
                                    }
                                });
                    }
                }
                break;
            // A game result counts only when it arrives with result code 188. A missing "gameId"
            // extra becomes -1, which passes the non-zero check in release.
            case 166:
                if (data != null && resultCode == 188) {
                    gameId = data.getIntExtra("gameId", -1);
                    tGame.setText(data.getStringExtra("gameName"));
                }
                break;
        }
        // A post type chosen through another screen arrives under request 88 as "Index". The label
        // is set only for 3, 5 or 6, and any other value changes postType but leaves the old
        // label.
        if (requestCode == 88 && resultCode == Activity.RESULT_OK && data != null) {
            postType = data.getIntExtra("Index", 0);
            if (postType == 3) {
                tPostType.setText("攻略");
            } else if (postType == 5) {
                tPostType.setText("指挥");
            } else if (postType == 6) {
                tPostType.setText("趣味");
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * When a cover has been picked, leaving needs confirmation. The dialog's cancel button exits
     * with the slide-out animation, and its submit button keeps the user here. With no cover
     * picked, the activity exits straight away.
     */
    private void cancelHint() {
        if (mediaList != null && !mediaList.isEmpty()) {
            DialogUtils.showMyDialog(this, "确认重新选择视频", "退出", "继续", new DialogUtils.DialogClickListener() {
                @Override
                public void submit() {

                }

                @Override
                public void cancel() {
                    finish();
                    AnimUtil.intentSlidOut(SelectVideoCoverActivity.this);
                }
            });
        } else {
            finish();
            AnimUtil.intentSlidOut(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    /**
     * The loading dialog is dismissed before the activity goes away, so its window is not left
     * attached if an upload is still running.
     */
    @Override
    protected void onDestroy() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            // Back is consumed and routed through cancelHint, so it follows the same confirmation
            // rule as the back button in the title bar.
            case KeyEvent.KEYCODE_BACK:
                cancelHint();
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Handles the rows of both bottom sheets. Each row checks its own box, unchecks its siblings,
     * stores the matching code and updates the summary text. The field dialog is dismissed after
     * every click, including the last_step case, which changes nothing else.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_1:
                check1.setChecked(true);
                check2.setChecked(false);
                check3.setChecked(false);
                // The type codes are 3, 5 and 6. showSelectType and onActivityResult test for
                // these same values.
                postType = 3;
                tPostType.setText("攻略");
                break;
            case R.id.rl_2:
                check1.setChecked(false);
                check2.setChecked(true);
                check3.setChecked(false);
                postType = 5;
                tPostType.setText("指挥");
                break;
            case R.id.rl_3:
                check1.setChecked(false);
                check2.setChecked(false);
                check3.setChecked(true);
                postType = 6;
                tPostType.setText("趣味");
                break;
            case R.id.rl_11:
                check11.setChecked(true);
                check12.setChecked(false);
                userStatus = 1;
                tStatus.setText("通知战队成员");
                break;
            case R.id.rl_12:
                check11.setChecked(false);
                check12.setChecked(true);
                userStatus = 2;
                tStatus.setText("不通知战队成员");
                break;
            case R.id.last_step:
                break;
        }
        dialog.dismiss();
    }

}
