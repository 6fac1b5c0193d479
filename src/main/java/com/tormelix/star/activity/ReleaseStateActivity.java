/*
 * Composes and publishes a group post made of text, a chosen game and up to nine media items. The
 * send button checks the content, the game and the network, then either publishes at once or first
 * uploads every picked item in sequence. Each upload returns a name, collected into mPicPath, and
 * publishing starts once one name per item has arrived. Picked media live in mediaList, which the
 * grid adapter displays and onActivityResult replaces, and the chosen game returns through
 * onActivityResult into mGameId. A successful post sets RESULTCODE and finishes, which lets a
 * caller that opened the screen with REQUESTCODE react.
 */
package com.tormelix.star.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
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
import com.tormelix.star.base.baseactivity.AnimUtil;
import com.tormelix.star.base.baseactivity.IntentActivity;
import com.tormelix.star.base.baseactivity.ToolBarActivity;
import com.tormelix.star.global.Constants;
import com.tormelix.star.helper.BaseObserver;
import com.tormelix.star.helper.RetrofitCreateHelper;
import com.tormelix.star.helper.RxHelper;
import com.tormelix.star.model.BaseEntity;
import com.tormelix.star.utils.AppUtils;
import com.tormelix.star.utils.DialogUtils;
import com.tormelix.star.utils.ImageUtils;
import com.tormelix.star.utils.LogUtil;
import com.tormelix.star.utils.NetworkConnectionUtils;
import com.tormelix.star.utils.ToastUtils;
import com.tormelix.star.utils.selectmedia.FullyGridLayoutManager;
import com.tormelix.star.utils.selectmedia.GridImageAdapter;
import com.tormelix.star.utils.uploadimage.IUpLoadCallback;
import com.tormelix.star.utils.uploadimage.UpLoadImage;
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

/**
 * 功能描述：发表帖子
 */
public class ReleaseStateActivity extends ToolBarActivity {


    public static final int REQUESTCODE = 32;
    public static final int RESULTCODE = 33;
    public static final String GROUPID = "groupId";

    /**
     * The group comes from the launch intent and defaults to 1 when the extra is absent. The game
     * id stays 0 until a game is chosen, and the send check rejects 0.
     */
    private int mGroupId;
    private int mGameId;

    /**
     * Starts the screen for a result with REQUESTCODE, carrying the group id as the GROUPID extra.
     */
    public static void openDynamicDetail(Activity mActivity, int groupId) {
        Intent intent = new Intent(mActivity, ReleaseStateActivity.class);
        intent.putExtra(GROUPID, groupId);
        IntentActivity.startActivityForResult(mActivity, intent, REQUESTCODE, false);
    }

    @BindView(R.id.edit_content)
    EditText editContent;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.t_game)
    TextView mTvChooseGame;

    private GridImageAdapter mAdapter;
    /**
     * Holds the picked media shown in the grid. Each picker result replaces this list rather than
     * adding to it.
     */
    private List<LocalMedia> mediaList;
    /**
     * Holds the remote paths built during upload, in mediaList order. It stays null until the
     * first upload or send.
     */
    private List<String> mPicPath;
    @BindView(R.id.tv_right)
    TextView tvRight;

    @Override
    protected void initData() {
        super.initData();
        mGroupId = getIntent().getIntExtra(GROUPID, 1);
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText("发表");
        mediaList = new ArrayList<>();
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this, 4, GridLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(manager);
        mAdapter = new GridImageAdapter(this, onAddPicClickListener);
        mAdapter.setList(mediaList);
        // The cap of nine matches the limit passed to the picker in onAddPicClickListener.
        mAdapter.setSelectMax(9);
        recyclerView.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener((position, v) -> {
            // The branch codes follow the comments below: 1 previews an image, 2 a video and 3
            // audio, and any other value does nothing.
            if (mediaList.size() > 0) {
                LocalMedia media = mediaList.get(position);
                int mediaType = PictureMimeType.pictureToVideo(media.getPictureType());
                switch (mediaType) {
                    case 1:
                        // 预览图片
                        ImageUtils.externalPicturePreview(this, position, mediaList);
                        break;
                    case 2:
                        // 预览视频
                        PictureSelector.create(this).externalPictureVideo(media.getPath());
                        break;
                    case 3:
                        // 预览音频
                        PictureSelector.create(this).externalPictureAudio(media.getPath());
                        break;
                }
            }
        });
    }

    /**
     * 添加图片事件
     */
    private GridImageAdapter.onAddPicClickListener onAddPicClickListener = new GridImageAdapter.onAddPicClickListener() {
        // Passes the current selection along with the same cap of 9 used by the adapter.
        @Override
        public void onAddPicClick() {
            //拍照或者选择
            ImageUtils.selectImage(ReleaseStateActivity.this, 9, mediaList);
        }
    };

    @OnClick({R.id.tv_right, R.id.select_game})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_right:
                // The checks run in order, and each one stops at the first failure with a toast:
                // non-blank content, then a chosen game (label text and a nonzero mGameId), then
                // connectivity.
                if (TextUtils.isEmpty(editContent.getText().toString().trim())) {
                    ToastUtils.showToast("请输入动态内容");
                    return;
                }
                if (mTvChooseGame.getText().toString().trim().isEmpty() || mGameId == 0) {
                    ToastUtils.showToast("请先选择游戏");
                    return;
                }
                if (!NetworkConnectionUtils.isConnected(this)) {
                    ToastUtils.showToast("网络异常，请检查您的网络情况");
                    return;
                }
                // With no media the post goes out at once. Clearing mPicPath stops paths from an
                // earlier upload from being sent with it.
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
            default:
                break;
        }
    }

    /**
     * Rebuilds mPicPath from scratch on every call, so a retry after a failure uploads every item
     * again, not only the missing ones. The progress indicator stays up until publishDynamic's
     * callbacks or the error handler hide it.
     */
    final void uploadImage() {
        showProgress(true);
        if (mPicPath == null) {
            mPicPath = new ArrayList<>();
        } else {
            mPicPath.clear();
        }
        // concatMap subscribes to one upload at a time, so names arrive in mediaList order. Each
        // upload runs on the io scheduler, and results are handled on the main thread, where
        // mPicPath and the views are touched.
        Observable.fromIterable(mediaList)
                .concatMap(entity -> Observable.create((ObservableOnSubscribe<String>) emitter -> {
                    String url = entity.getCompressPath();
                    // The object name is the current millisecond count plus the file's extension;
                    // for example, /a/b.jpg at 1000 ms gives 1000.jpg. A path with no dot makes
                    // substring(-1) throw, and Observable.create passes that to the error handler.
                    upLoadImage(url, System.currentTimeMillis() + url.substring(url.lastIndexOf(".")), emitter);
                }).subscribeOn(Schedulers.io()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(path -> {
                    // Each name becomes a full address by prefixing the image base and the upload
                    // directory. Publishing starts only when the count of addresses equals the
                    // number of picked items.
                    mPicPath.add(Constants.IMAGE_PATH + AppUtils.getUpLoadPath() + path);
                    if (mPicPath.size() == mediaList.size()) {
                        LogUtil.e("全部上传完成", formatList(mPicPath));
                        publishDynamic();
                    }
                }, throwable -> {
                    // The first failed upload ends the whole chain. The dialog's submit restarts
                    // uploadImage, and cancel leaves the post unsent.
                    showProgress(false);
                    DialogUtils.showMyDialog(this, "图片上传失败，是否重新上传", "取消", "重新上传", new DialogUtils.DialogClickListener() {
                        @Override
                        public void cancel() {

                        }

                        @Override
                        public void submit() {
                            uploadImage();
                        }
                    });
                });
    }

    /**
     * Sends the post with the comma-joined image paths, or an empty string when there are none.
     * Both callbacks hide the progress indicator, and a rejected post shows the response's message
     * and keeps the screen open.
     */
    private void publishDynamic() {
        String content = editContent.getText().toString().trim();
        RetrofitCreateHelper.createApi().postGroupComment(AppUtils.getUserId(),
                AppUtils.getUserKey(), mGroupId, formatList(mPicPath), content, mGameId, 1)
                .compose(RxHelper.rxSchedulerHelper())
                .subscribe(new BaseObserver<Object>() {
                    @Override
                    protected void onSuccess(BaseEntity<Object> data, boolean isSuccess) throws Exception {
                        showProgress(false);
                        if (isSuccess) {
                            ToastUtils.showToast("发表成功");
                            setResult(RESULTCODE);
                            finish();
                            AnimUtil.intentSlidIn(ReleaseStateActivity.this);
                        } else {
                            ToastUtils.showToast(data.getMsg());
                        }
                    }

                    @Override
                    protected void onFailure(Throwable e, int errorCode) throws Exception {
                        showProgress(false);
                    }
                });
    }

    /**
     * Bridges the callback-based uploader to the emitter. On success it emits the object name and
     * then completes, so each inner Observable yields one value.
     */
    private void upLoadImage(final String path, final String name, final ObservableEmitter<String> emitter) {
        UpLoadImage.newInstance(this).upLoadFile(name, path, new IUpLoadCallback() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                emitter.onNext(name);
                emitter.onComplete();
                LogUtil.e(request.getUploadFilePath() + "上传成功");
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                // Only the client exception is forwarded to the emitter, and progress updates are
                // ignored.
                emitter.onError(clientExcepion);
            }

            @Override
            public void progress(PutObjectRequest putObjectRequest, long currentSize, long totalSize) {

            }
        });
    }

    /**
     * 替换成String类型的路径
     */
    private String formatList(List<String> list) {
        // Joins with commas and no trailing separator; for example, [a, b, c] gives "a,b,c", and
        // null or empty gives "".
        if (list == null || list.isEmpty()) {
            return "";
        }
        StringBuffer buffer = new StringBuffer();
        for (int i = 0; i < list.size(); i++) {
            if (i == 0) {
                buffer.append(list.get(i));
            } else {
                buffer.append(",");
                buffer.append(list.get(i));
            }
        }
        return buffer.toString();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reports resume and pause to the analytics agent in step with the lifecycle.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_release_state;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        switch (requestCode) {
            // A cancelled pick keeps the current selection. A confirmed pick replaces mediaList
            // and hands the new list to the adapter.
            case PictureConfig.CHOOSE_REQUEST:
                // 图片选择结果回调
                if (resultCode != Activity.RESULT_OK) {
                    break;
                }
                mediaList = PictureSelector.obtainMultipleResult(data);
                mAdapter.setList(mediaList);
                mAdapter.notifyDataSetChanged();
                break;
            // Only request 166 with result 188 and non-null data updates the game; a missing
            // gameId extra gives -1.
            case 166:
                // 选择游戏结果回调
                if (data != null && resultCode == 188) {
                    mGameId = data.getIntExtra("gameId", -1);
                    mTvChooseGame.setText(data.getStringExtra("gameName"));
                }
                break;
            default:
                break;
        }
        // The base class receives every result after this activity has handled it.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public String setupToolBarTitle() {
        return "发表动态";
    }
}
