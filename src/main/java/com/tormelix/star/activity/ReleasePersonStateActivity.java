/*
 * Lets the user write a text post with up to nine pictures, a chosen game and a notify-or-not
 * setting, then publish it to a group. initData sets up the picture grid and asks the server for
 * the user's group status, which can replace the group ID from the intent and show the notify
 * toggle. Publishing checks the text, game and network. If pictures were picked, uploadImage sends
 * them one at a time and gathers their URLs in mPicPath, and only after every picture succeeds
 * does publishDynamic post the text with the comma-joined URLs. mediaList, mPicPath, mGameId,
 * mGroupId and userStatus carry state between these steps.
 */
package com.tormelix.star.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.tormelix.star.R;
import com.tormelix.star.base.baseactivity.IntentActivity;
import com.tormelix.star.base.baseactivity.ToolBarActivity;
import com.tormelix.star.global.Constants;
import com.tormelix.star.helper.BaseObserver;
import com.tormelix.star.helper.RetrofitCreateHelper;
import com.tormelix.star.helper.RxHelper;
import com.tormelix.star.model.BaseEntity;
import com.tormelix.star.model.GroupUserStatusBean;
import com.tormelix.star.utils.AppUtils;
import com.tormelix.star.utils.DialogUtils;
import com.tormelix.star.utils.DisplayUtils;
import com.tormelix.star.utils.ImageUtils;
import com.tormelix.star.utils.LogUtil;
import com.tormelix.star.utils.NetworkConnectionUtils;
import com.tormelix.star.utils.ToastUtils;
import com.tormelix.star.utils.selectmedia.FullyGridLayoutManager;
import com.tormelix.star.utils.selectmedia.GridImageAdapter;
import com.tormelix.star.utils.uploadimage.IUpLoadCallback;
import com.tormelix.star.utils.uploadimage.UpLoadImage;
import com.tormelix.star.widgets.LoadingDialog;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class ReleasePersonStateActivity extends ToolBarActivity implements View.OnClickListener {

    /**
     * Request code that openDynamicDetail uses when it starts this screen for a result.
     */
    public static final int REQUESTCODE = 0x20;
    public static final int RESULTCODE = 0x21;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    public static final String GROUPID = "groupId";
    private GridImageAdapter mAdapter;
    private List<LocalMedia> mediaList;
    @BindView(R.id.edit_content)
    EditText editContent;
    /**
     * Starts as the intent extra (0 if absent) and may be replaced by getUserStatus.
     */
    private int mGroupId;

    /**
     * Full URLs of uploaded pictures in mediaList order; cleared at the start of each upload and
     * before a post without pictures.
     */
    private List<String> mPicPath;

    /**
     * 0 means no game chosen yet, which blocks publishing; set from the game picker's result.
     */
    private int mGameId;
    private LoadingDialog loadingDialog;

    @BindView(R.id.t_game)
    TextView mTvChooseGame;
    @BindView(R.id.t_status)
    TextView tStatus;
    @BindView(R.id.tv_right)
    TextView tvRight;
    private BottomSheetDialog dialog;
    /**
     * Rebound each time selectStatus inflates a new sheet, so onClick acts on the sheet that is
     * currently shown.
     */
    private CheckBox check11;
    private CheckBox check12;
    private RelativeLayout rl11;
    private RelativeLayout rl12;
    /**
     * 1 means notify team members and 2 means do not, matching the labels set in onClick; sent
     * with the post.
     */
    private int userStatus = 1;

    @Override
    protected int setLayout() {
        return R.layout.activity_release_state;
    }


    @OnClick({R.id.select_game, R.id.tv_right, R.id.t_status})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_right://发表
                // The checks run in the order text, game, network; the first one that fails shows
                // a toast and stops.
                String s = editContent.getText().toString().trim();
                if (TextUtils.isEmpty(s)) {
                    ToastUtils.showToast("请输入动态内容");
                    return;
                }
                if (mGameId == 0) {
                    ToastUtils.showToast("请先选择游戏");
                    return;
                }
                if (!NetworkConnectionUtils.isConnected(this)) {
                    ToastUtils.showToast("网络异常，请检查您的网络情况");
                    return;
                }
                // Without pictures, URLs left from an earlier upload are cleared so they are not
                // sent with this post.
                if (mediaList == null || mediaList.isEmpty()) {
                    if (mPicPath != null) {
                        mPicPath.clear();
                    }
                    publishDynamic();
                } else {
                    uploadImage();
                }
                break;
            case R.id.select_game:
                GroupChooseGameActivity.chooseGame(this, mGroupId);
                break;
            case R.id.t_status:
                AppUtils.hideSoftInput(editContent);
                selectStatus();
                break;
        }
    }

    private void selectStatus() {
        // A new sheet is built on each tap, with the box for the current userStatus pre-checked.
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
        // The sheet height is half the screen minus the status bar, in integer arithmetic: 1920 px
        // with a 60 px status bar gives (1920 - 60) * 1 / 2 = 930 px.
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                (DisplayUtils.getScreenHeightPixels(this) - DisplayUtils.getStatusBarH(this)) * 1 / 2);
        dialog.setContentView(view, layoutParams);
        dialog.show();
    }

    private GridImageAdapter.onAddPicClickListener onAddPicClickListener = new GridImageAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            // Opens the picker with a limit of 9, passing the current selection; the result comes
            // back in onActivityResult under PictureConfig.CHOOSE_REQUEST.
            ImageUtils.selectImage(ReleasePersonStateActivity.this, 9, mediaList);
        }
    };

    @Override
    public String setupToolBarTitle() {
        return "发动态";
    }

    public static void openDynamicDetail(Activity context, int groupId) {
        Intent intent = new Intent(context, ReleasePersonStateActivity.class);
        intent.putExtra(GROUPID, groupId);
        IntentActivity.startActivityForResult(context, intent, REQUESTCODE, false);
    }

    @Override
    protected void initData() {
        super.initData();
        mGroupId = getIntent().getIntExtra(GROUPID, 0);
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText("发表");

        // onActivityResult later replaces this list object and gives the new one to the adapter,
        // so the field and the adapter keep referring to the same list.
        mediaList = new ArrayList<>();
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this,
                4, GridLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(manager);
        mAdapter = new GridImageAdapter(this, onAddPicClickListener);
        mAdapter.setList(mediaList);
        mAdapter.setSelectMax(9);
        recyclerView.setAdapter(mAdapter);
        // The size check guards the lookup; the picture type maps to 1, 2 or 3 for image, video or
        // audio preview, and any other value does nothing.
        mAdapter.setOnItemClickListener((position, v) -> {
            if (mediaList.size() > 0) {
                LocalMedia media = mediaList.get(position);
                int mimeType = PictureMimeType.pictureToVideo(media.getPictureType());
                switch (mimeType) {
                    case 1:
                        // 预览图片
                        ImageUtils.externalPicturePreview(ReleasePersonStateActivity.this, position, mediaList);
                        break;
                    case 2:
                        // 预览视频
                        PictureSelector.create(ReleasePersonStateActivity.this).externalPictureVideo(media.getPath());
                        break;
                    case 3:
                        // 预览音频
                        PictureSelector.create(ReleasePersonStateActivity.this).externalPictureAudio(media.getPath());
                        break;
                }
            }
        });
        loadingDialog = new LoadingDialog(this);
        getUserStatus();
    }


    /**
     * 返回当前用户在该服的身份
     */
    private void getUserStatus() {
        RetrofitCreateHelper.createApi().UserGroupStatus(AppUtils.getUserId(), AppUtils.getUserKey())
                .compose(RxHelper.rxSchedulerHelper()).subscribe(new BaseObserver<GroupUserStatusBean>() {
            @Override
            protected void onSuccess(BaseEntity<GroupUserStatusBean> t, boolean isSuccess) throws Exception {
                if (isSuccess) {
                    // Only the first element of objData is read, so a successful response must
                    // carry at least one; its state must be 0 before the group ID and status are
                    // used.
                    if (t.getObjData().get(0).getState() == 0) {
                        mGroupId = t.getObjData().get(0).getGroupId();
                        int status = t.getObjData().get(0).getUserGroupStatus();
                        // The notify toggle appears only for statuses 1 and 3; otherwise
                        // userStatus stays at 1 with no way to change it here.
                        if (status == 1 || status == 3) {
                            tStatus.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }

            @Override
            protected void onFailure(Throwable e, int i) throws Exception {

            }
        });
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            // 图片选择结果
            case PictureConfig.CHOOSE_REQUEST:
                if (resultCode == RESULT_OK) {
                    // The picker returns a new list that replaces mediaList, so pictures removed
                    // in the picker leave both the field and the grid.
                    mediaList = PictureSelector.obtainMultipleResult(data);
                    mAdapter.setList(mediaList);
                    mAdapter.notifyDataSetChanged();
                }
                break;
            // 游戏选择结果
            case 166:
                // Only result code 188 with data is used, and a missing gameId extra gives -1. The
                // case falls through to default, which only breaks.
                if (data != null && resultCode == 188) {
                    mGameId = data.getIntExtra("gameId", -1);
                    mTvChooseGame.setText(data.getStringExtra("gameName"));
                }
            default:
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Each call starts over: mPicPath is emptied and every picture in mediaList is uploaded again,
     * including ones that succeeded before a failure.
     */
    final void uploadImage() {
        loadingDialog.show();

        if (mPicPath == null) {
            mPicPath = new ArrayList<>();
        } else {
            mPicPath.clear();
        }

        // concatMap subscribes to one upload at a time on the io scheduler, so URLs arrive in
        // mediaList order and the next upload starts only after the previous emitter completes.
        Observable.fromIterable(mediaList)
                .concatMap(localMedia -> Observable.create((ObservableOnSubscribe<String>) emitter -> {
                    String compressPath = localMedia.getCompressPath();
                    // The object name is the current time in milliseconds plus the compressed
                    // file's extension, e.g. "/p/a.jpg" gives "<millis>.jpg"; a null path or one
                    // with no dot throws, and create turns that into the error branch.
                    String imageName =
                            System.currentTimeMillis() + compressPath.substring(compressPath.lastIndexOf("."));
                    upLoadImage(compressPath, imageName, emitter);
                }).subscribeOn(Schedulers.io()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(imageName -> {
                    // Results arrive on the main thread, so mPicPath and the dialog are only
                    // touched there; the text shows the count done against the total, e.g. 2 of 3.
                    mPicPath.add(Constants.IMAGE_PATH + AppUtils.getUpLoadPath() + imageName);
                    loadingDialog.setLoadText(getString(R.string.load_number, mPicPath.size(), mediaList.size()));

                    // With 3 pictures this fires only after the third success; an earlier failure
                    // skips publishDynamic and goes to the error branch.
                    if (mPicPath.size() == mediaList.size()) {
                        //所有图片上传完毕,上传动态
                        LogUtil.e("全部上传完成", formatList(mPicPath));
                        publishDynamic();
                    }
                }, throwable -> {
                    // One failure ends the whole chain; retry repeats every upload, and cancel
                    // leaves the user on the form.
                    loadingDialog.dismiss();
                    DialogUtils.showMyDialog(this, "图片上传失败，是否重新上传", "取消", "重新上传",
                            new DialogUtils.DialogClickListener() {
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
     * 发布动态到服务器
     */
    private void publishDynamic() {
        // The text is read again here, so the post carries the trimmed content at the moment of
        // posting.
        String s = editContent.getText().toString().trim();
        // formatList turns mPicPath into the pictures field, so a post without pictures sends an
        // empty string.
        RetrofitCreateHelper.createApi()
                .postGroupComment(
                        AppUtils.getUserId(),
                        AppUtils.getUserKey(),
                        mGroupId, formatList(mPicPath),
                        s, mGameId, userStatus)
                .compose(RxHelper.rxSchedulerHelper())
                .subscribe(new BaseObserver<Object>() {
                    @Override
                    protected void onSuccess(BaseEntity<Object> t, boolean isSuccess) throws Exception {
                        // On the path without pictures the dialog was never shown, so this dismiss
                        // does nothing there.
                        loadingDialog.dismiss();
                        if (isSuccess) {
                            ToastUtils.showToast("发表成功");
                            Intent intent = new Intent(ReleasePersonStateActivity.this, UserHomePageActivity.class);
                            // Opens the user's own home page, passing the user ID as an Integer
                            // under "otherUserId".
                            intent.putExtra("otherUserId", Integer.valueOf(AppUtils.getUserId()));
                            IntentActivity.intentBase(ReleasePersonStateActivity.this, intent, true);
                        } else {
                            ToastUtils.showToast(t.getMsg());
                        }
                    }

                    @Override
                    protected void onFailure(Throwable e, int i) throws Exception {
                        loadingDialog.dismiss();
                    }
                });
    }

    private void upLoadImage(String imagePath, String imageName, ObservableEmitter<String> emitter) {
        UpLoadImage.newInstance(this).upLoadFile(imageName, imagePath, new IUpLoadCallback() {
            @Override
            public void onSuccess(PutObjectRequest request,
                                  PutObjectResult result) {
                // onNext comes before onComplete so the name reaches the subscriber before
                // concatMap moves to the next picture.
                emitter.onNext(imageName);
                emitter.onComplete();
                LogUtil.e(request.getUploadFilePath() + "上传成功");
            }

            @Override
            public void onFailure(PutObjectRequest request,
                                  ClientException clientException,
                                  ServiceException serviceException) {
                // A failed upload ends this picture's stream with an error, which stops the chain
                // in uploadImage.
                emitter.onError(clientException);
            }

            @Override
            public void progress(PutObjectRequest request, long currentSize, long totalSize) {

            }

        });
    }

    /**
     * Joins with commas and no trailing separator, so ["a", "b", "c"] becomes "a,b,c"; null or
     * empty gives "".
     */
    private String formatList(List<String> picPaths) {
        if (picPaths == null || picPaths.isEmpty()) {
            return "";
        } else {
            StringBuffer sb = new StringBuffer();
            for (int i = 0; i < picPaths.size(); i++) {
                if (i == 0) {
                    sb.append(picPaths.get(i));
                } else {
                    sb.append(",").append(picPaths.get(i));
                }
            }
            return sb.toString();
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

    @Override
    protected void onDestroy() {
        // Dismissing before destruction stops a showing dialog from outliving the activity's
        // window.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        // Each row sets the check boxes, userStatus and the label together so all three agree; a
        // tap on either row then closes the sheet.
        switch (v.getId()) {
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
        }
        dialog.dismiss();
    }
}
