/*
 * Collects a cover image, title, game, post type and team-notify choice for a post whose body
 * images and captions come from the launching intent, then uploads every image and submits the
 * post. Choices arrive through onViewClicked, the two bottom sheets handled by onClick, and
 * onActivityResult, and are kept in fields that release checks before anything is sent. release
 * appends the cover path after the body images. uploadImage uploads them in order into mPicPath.
 * Once all succeed, publishDynamic sends the last URL as the cover and the rest, paired with
 * captions, as content. getUserStatus runs at start and may set groupId.
 */
package com.tormelix.star.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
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
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class SelectCoverActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.last_step)
    TextView lastStep;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.next_step)
    TextView nextStep;
    @BindView(R.id.add_cover)
    ImageView addCover;
    @BindView(R.id.edit_title)
    EditText editTitle;
    @BindView(R.id.t_game)
    TextView tGame;
    @BindView(R.id.t_post_type)
    TextView tPostType;
    @BindView(R.id.t_status)
    TextView tStatus;
    //图片数量
    private int imageCount;
    //选择完整回调集合
    private List<LocalMedia> mediaList;
    //待上传的图片路径
    private ArrayList<String> imageList;
    /**
     * Captions from the intent, matched by index to the first imageCount entries of imageList;
     * formatPath reads one per body image, so it must hold at least imageCount items.
     */
    private ArrayList<String> contentList;
    //已上传的图片地址
    private List<String> mPicPath;
    /**
     * Holds the bottom sheet opened last; each open replaces it, and onClick dismisses that one.
     */
    private BottomSheetDialog dialog;
    private LoadingDialog loadingDialog;
    /**
     * Rows and check boxes of the two sheets, looked up again on every inflate: the 1–3 set
     * belongs to the post-type sheet and the 11/12 set to the notify sheet, and each set stays
     * null until its sheet is first shown.
     */
    private RelativeLayout rl1, rl2, rl3, rl11, rl12;
    private CheckBox check1, check2, check3, check11, check12;
    //选择的游戏Id
    private int gameId;
    //选择的帖子类型
    private int postType;
    //是否通知战队成员---默认通知
    private int userStatus = 1;
    //所属战队ID---默认是不属于任何战队
    private int groupId = 0;


    /**
     * imageCount is fixed here, before release appends the cover, so it counts only body images.
     * The launcher must supply ListPic, since a missing extra leaves imageList null and size()
     * throws.
     */
    @Override
    protected void initData() {
        setSwipeBackEnable(false);
        mediaList = new ArrayList<>();
        imageList = getIntent().getStringArrayListExtra("ListPic");
        contentList = getIntent().getStringArrayListExtra("ListContent");
        imageCount = imageList.size();
        nextStep.setText("发布");
        title.setText("选择封面");
        loadingDialog = new LoadingDialog(this);
        getUserStatus();
    }

    /**
     * 检查我是不是该战队成员
     */
    private void getUserStatus() {
        // Only the first returned record is read. When the request succeeds and that record's
        // state is 0, its group id is kept for publishDynamic, and a user group status of 1 or 3
        // reveals the notify option. Any other reply, or a failure, leaves groupId at 0 and the
        // option hidden.
        RetrofitCreateHelper.createApi().UserGroupStatus(AppUtils.getUserId(),
                AppUtils.getUserKey()).compose(RxHelper.rxSchedulerHelper()).subscribe(new BaseObserver<GroupUserStatusBean>() {
            @Override
            protected void onSuccess(BaseEntity<GroupUserStatusBean> t, boolean isSuccess) throws Exception {
                if (isSuccess && t.getObjData().get(0).getState() == 0) {
                    groupId = t.getObjData().get(0).getGroupId();
                    int status = t.getObjData().get(0).getUserGroupStatus();
                    if (status == 1 || status == 3) {
                        tStatus.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            protected void onFailure(Throwable t, int errorCode) throws Exception {

            }
        });
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_select_cover;
    }

    /**
     * Cover and game pickers answer in onActivityResult; the type and notify choices hide the
     * keyboard over the title field before opening their bottom sheets.
     */
    @OnClick({R.id.last_step, R.id.next_step, R.id.add_cover, R.id.select_game, R.id.select_type, R.id.t_status})
    public void onViewClicked(View view) {
        AppUtils.disabledView(view);
        switch (view.getId()) {
            case R.id.last_step:
                cancelHint();
                break;
            case R.id.next_step:
                release();
                break;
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
        }
    }


    /**
     * 通知战队成员
     */
    private void selectStatus() {
        // Pre-checks the row matching userStatus (1 notify, 2 do not), so reopening the sheet
        // shows the current choice.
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
        // Sheet height is half of the screen minus the status bar: a 2000 px screen with an 80 px
        // bar gives 1920 / 2 = 960 px.
        int height = DisplayUtils.getScreenHeightPixels(this) - DisplayUtils.getStatusBarH(this);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height * 1 / 2);
        dialog.setContentView(view, layoutParams);
        dialog.show();
    }


    /**
     * 选择文章类型
     */
    private void showSelectType() {
        // Post type codes 3, 5 and 6 map to the three rows; postType 0 means nothing chosen yet,
        // so no box is checked on first open.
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
        dialog = new BottomSheetDialog(this);
        int height = DisplayUtils.getScreenHeightPixels(this) - DisplayUtils.getStatusBarH(this);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height * 1 / 2);
        dialog.setContentView(view, layoutParams);
        dialog.show();
    }

    /**
     * Checks in order for exactly one picked cover, a non-blank title, a game and a post type, and
     * stops at the first failure with a toast. Passing appends the cover's compressed path to
     * imageList, so it is uploaded last and ends up as the last entry of mPicPath.
     */
    private void release() {
        if (mediaList.isEmpty() || mediaList.size() != 1) {
            ToastUtils.showToast("请选择封面");
            return;
        }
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
        imageList.add(mediaList.get(0).getCompressPath());
        uploadImage();
    }


    /**
     * concatMap subscribes to the next upload only after the previous one completes, so uploads
     * run one at a time on the io scheduler and mPicPath keeps the order of imageList. Results are
     * handled on the main thread.
     */
    final void uploadImage() {
        loadingDialog.show();
        //创建集合
        if (mPicPath == null) {
            mPicPath = new ArrayList<>();
        } else {
            mPicPath.clear();
        }
        // Each object name is the current time in milliseconds plus the path's extension from its
        // last dot: /sdcard/p/a.jpg at 1234 ms gives 1234.jpg. A path without a dot makes
        // substring(-1) throw, and Observable.create sends that to the error handler.
        Observable.fromIterable(imageList).
                concatMap(s ->
                        Observable.create((ObservableOnSubscribe<String>)
                                e -> upLoadImage(s, System.currentTimeMillis() + s.substring(s.lastIndexOf(".")), e))
                                .subscribeOn(Schedulers.io()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s -> {
                    // Stored as a full URL: Constants.IMAGE_PATH, then the folder from
                    // AppUtils.getUpLoadPath(), then the object name.
                    mPicPath.add(Constants.IMAGE_PATH + AppUtils.getUpLoadPath() + s);
                    LogUtil.e(Constants.IMAGE_PATH + AppUtils.getUpLoadPath() + s);
                    loadingDialog.setLoadText(getString(R.string.load_number, mPicPath.size(), imageList.size()));
                    LogUtil.e(mPicPath.size() + "===" + imageList.size());
                    // Publishing waits until every image, cover included, has a URL; with two body
                    // images plus the cover it fires on the third result.
                    if (mPicPath.size() == imageList.size()) {
                        publishDynamic();
                    }
                }, throwable -> {
                    // One failed upload ends the whole chain. Choosing to retry reruns
                    // uploadImage, which keeps the cover already appended to imageList and uploads
                    // every image again.
                    loadingDialog.dismiss();
                    DialogUtils.showMyDialog(this, "图片上传失败，是否重新上传", "取消", "重新上传", new DialogUtils.DialogClickListener() {
                        @Override
                        public void submit() {
                            uploadImage();
                        }

                        @Override
                        public void cancel() {

                        }
                    });
                });
    }


    /**
     * 发布
     */
    private void publishDynamic() {
        // Sends the notify status, group id (0 outside a team), game id, post type and title as
        // strings. The cover is the last URL in mPicPath, and the body images come from
        // formatPath. The loading dialog stays up from uploadImage until this request answers.
        String mTitle = editTitle.getText().toString().trim();
        RetrofitCreateHelper.createApi().UserArticlePost(AppUtils.getUserId(),
                AppUtils.getUserKey(),
                userStatus + "",
                groupId + "",
                gameId + "",
                postType + "",
                "1",
                mTitle,
                mPicPath.get(mPicPath.size() - 1),
                "",
                "",
                "",
                formatPath()
        ).compose(RxHelper.rxSchedulerHelper()).subscribe(new BaseObserver() {
            @Override
            protected void onSuccess(BaseEntity t, boolean isSuccess) throws Exception {
                loadingDialog.dismiss();
                if (isSuccess) {
                    ToastUtils.showToast("发布成功，24小时内审核通过后其他人可见！");
                    Intent intent = new Intent(SelectCoverActivity.this, HomeActivity.class);
                    intent.putExtra("ReleaseStatus", 1);
                    startActivity(intent);
                } else ToastUtils.showToast(t.getMsg());
            }

            @Override
            protected void onFailure(Throwable t, int errorCode) throws Exception {
                // A request failure only closes the loading dialog; the uploaded URLs remain in
                // mPicPath.
                loadingDialog.dismiss();
            }
        });
    }

    /**
     * 上传图片
     */
    private void upLoadImage(String mPath, String mImageNM, ObservableEmitter<String> e) {
        // Turns the callback upload into emitter events. Success emits the object name and
        // completes, which lets concatMap move to the next image. Failure emits the client
        // exception when present, otherwise the service exception. Progress reports are ignored.
        UpLoadImage.newInstance(this).upLoadFile(mImageNM, mPath, new IUpLoadCallback() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                e.onNext(mImageNM);
                e.onComplete();
                LogUtil.e(request.getUploadFilePath() + "上传成功");
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                Exception error = clientException != null ? clientException : serviceException;
                e.onError(error);
                LogUtil.e(String.valueOf(error));
            }

            @Override
            public void progress(PutObjectRequest request, long currentSize, long totalSize) {
            }
        });
    }

    private void upLoadVideo(String mPath, String mImageNM, ObservableEmitter<String> e) {
        UpLoadImage.newInstance(this).upLoadFile(mImageNM, mPath, new IUpLoadCallback() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                e.onComplete();
                LogUtil.e(request.getUploadFilePath() + "---" + result.getServerCallbackReturnBody() + "---视频上传成功");
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                e.onError(clientException);
            }

            @Override
            public void progress(PutObjectRequest request, long currentSize, long totalSize) {
                e.onNext(mImageNM);
            }
        });
    }


    /**
     * 格式化成接口要求的格式：地址|内容，多项以逗号分隔
     */
    private String formatPath() {
        // Loops to imageCount rather than mPicPath's size, so the cover URL added last is left
        // out. URLs u1 and u2 plus cover u3 with captions c1 and c2 give u1|c1,u2|c2; with no body
        // images the result is empty.
        StringBuffer buffer = new StringBuffer();
        for (int i = 0; i < imageCount; i++) {
            buffer.append(mPicPath.get(i));
            buffer.append("|");
            buffer.append(contentList.get(i));
            if (i != imageCount - 1) {
                buffer.append(",");
            }
        }
        return buffer.toString();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Picker results are read as PictureSelector media, and only the first item is used as
        // the cover.
        if (requestCode == PictureConfig.CHOOSE_REQUEST && data != null) {
            // The picker's result replaces mediaList even when empty, and release then refuses to
            // publish until a cover is chosen again.
            mediaList = PictureSelector.obtainMultipleResult(data);
            if (!mediaList.isEmpty()) {
                RequestOptions options = new RequestOptions()
                        .centerCrop()
                        .dontAnimate()
                        .diskCacheStrategy(DiskCacheStrategy.ALL);
                // The first load only measures the image. A square image sizes the cover view to
                // 150 x 150 dp and any other shape to 150 x 200 dp, then the same path is loaded
                // into the view with centerCrop.
                Glide.with(this)
                        .asDrawable()
                        .load(mediaList.get(0).getCompressPath()).apply(options)
                        .into(new SimpleTarget<Drawable>() {
                            @Override
                            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                                ViewGroup.LayoutParams layoutParams = addCover.getLayoutParams();
                                if (resource.getIntrinsicWidth() == resource.getIntrinsicHeight()) {
                                    layoutParams.width = DisplayUtils.dp2px(150);
                                    layoutParams.height = DisplayUtils.dp2px(150);
                                } else {
                                    layoutParams.width = DisplayUtils.dp2px(150);
                                    layoutParams.height = DisplayUtils.dp2px(200);
                                }
                                addCover.setLayoutParams(layoutParams);
                                RequestOptions options = new RequestOptions().centerCrop();
                                Glide.with(SelectCoverActivity.this)
                                        .load(mediaList.get(0).getCompressPath())
                                        .apply(options)
                                        .into(addCover);
                            }

                            @Override
                            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                super.onLoadFailed(errorDrawable);
                            }
                        });
            }
        } else if (requestCode == 166 && null != data) {
            // The game choice is taken only for result code 188, and gameId becomes -1 when the
            // extra is absent.
            if (resultCode == 188) {
                gameId = data.getIntExtra("gameId", -1);
                tGame.setText(data.getStringExtra("gameName"));
            }
        }
        // Any Index value is stored in postType, but only 3, 5 and 6 change the label.
        if (requestCode == 88 && resultCode == RESULT_OK && data != null) {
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
     * After a cover is picked, leaving asks first: the dialog's cancel callback finishes with the
     * slide-out animation, and submit keeps the user here. Without a cover the screen finishes at
     * once.
     */
    private void cancelHint() {
        if (mediaList != null && !mediaList.isEmpty()) {
            //取消提示
            DialogUtils.showMyDialog(this, "确认退出编辑", "退出", "继续", new DialogUtils.DialogClickListener() {
                @Override
                public void submit() {

                }

                @Override
                public void cancel() {
                    SelectCoverActivity.this.finish();
                    AnimUtil.intentSlidOut(SelectCoverActivity.this);
                }
            });
        } else {
            finish();
            AnimUtil.intentSlidOut(this);
        }
    }

    /**
     * The analytics resume and pause calls are paired across onResume and onPause to time the
     * session.
     */
    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);//统计时长
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        // Dismisses the loading dialog so it is not left attached to a window that is going away,
        // for example when leaving mid-upload.
        if (null != loadingDialog) {
            loadingDialog.dismiss();
        }
        super.onDestroy();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            // Back goes through cancelHint and is consumed, so the system never finishes the
            // activity on its own.
            case KeyEvent.KEYCODE_BACK: {
                cancelHint();
                return true;
            }
            default:
                return super.onKeyDown(keyCode, event);
        }
    }


    /**
     * Serves the rows of both sheets. Each row checks its own box, unchecks the others in that
     * sheet, stores the code and updates the label, and then the sheet currently held in dialog is
     * dismissed.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_1:
                check1.setChecked(true);
                check2.setChecked(false);
                check3.setChecked(false);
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
