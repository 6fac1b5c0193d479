/*
 * Collects a nickname and an optional head image, saves them to the user's profile, then opens
 * HomeActivity. onViewClicked starts the picker, skips ahead, or submits the form. The picker's
 * result comes back in onActivityResult, which fills mediaList. On submit the nickname is checked
 * and the progress indicator shown. Without an image, editUserInfo runs at once with an empty
 * path. With one, the image is uploaded first and editUserInfo runs only when the upload succeeds.
 * mNickName and mPicPath are set before either call and read later by editUserInfo, and each
 * ending path hides the indicator again.
 */
package com.tormelix.star.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.tormelix.star.R;
import com.tormelix.star.base.baseactivity.BaseActivity;
import com.tormelix.star.base.baseactivity.IntentActivity;
import com.tormelix.star.base.statusbar.QMUIStatusBarHelper;
import com.tormelix.star.base.statusbar.StatusBarCompat;
import com.tormelix.star.global.Constants;
import com.tormelix.star.helper.BaseObserver;
import com.tormelix.star.helper.RetrofitCreateHelper;
import com.tormelix.star.helper.RxHelper;
import com.tormelix.star.homeactivity.HomeActivity;
import com.tormelix.star.model.BaseEntity;
import com.tormelix.star.model.UserLoginBean;
import com.tormelix.star.utils.AppUtils;
import com.tormelix.star.utils.DisplayUtils;
import com.tormelix.star.utils.ImageUtils;
import com.tormelix.star.utils.LogUtil;
import com.tormelix.star.utils.SpUtils;
import com.tormelix.star.utils.ToastUtils;
import com.tormelix.star.utils.uploadimage.IUpLoadCallback;
import com.tormelix.star.utils.uploadimage.UpLoadImage;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class NickNameActivity extends BaseActivity {
    @BindView(R.id.iv_add_pic)
    ImageButton mIvAddPic;
    @BindView(R.id.edt_nick_name)
    EditText mEdtNickName;
    /**
     * Set from the trimmed input on each submit and read by editUserInfo, which may run later from
     * the upload callback.
     */
    private String mNickName;
    /**
     * Stays null until the picker returns RESULT_OK, and a cancelled pick keeps the previous
     * choice.
     */
    private List<LocalMedia> mediaList;
    /**
     * Empty when no image was picked. Otherwise it is the remote path built before uploading, so
     * editUserInfo can send it after the upload completes.
     */
    private String mPicPath;

    @Override
    protected int setLayout() {
        return R.layout.activity_nick_name;
    }

    @Override
    protected void initData() {
        // On API 21 and above the status bar gets a light colour with dark icons. Older versions
        // get a plain colour only.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            StatusBarCompat.setStatusBarColor(this, Color.parseColor("#FFEDEDED"));
            QMUIStatusBarHelper.setStatusBarLightMode(this);
        } else {
            StatusBarCompat.setStatusBarColor(this, Color.parseColor("#BFBFBF"));
        }
        // Swipe-back is turned off, so the screen is left only through the buttons.
        setSwipeBackEnable(false);
    }

    @OnClick({R.id.iv_register, R.id.iv_add_pic, R.id.pass})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_register:
                //昵称
                mNickName = mEdtNickName.getText().toString().trim();

                // The check runs after trimming, so "  abc " is accepted as "abc" (3 characters),
                // while any input longer than 8 characters is rejected.
                if (TextUtils.isEmpty(mNickName) || mNickName.length() > 8) {
                    ToastUtils.showToast("请输入昵称，最多8位中文");
                    return;
                }
                // Each later ending hides this again: both editUserInfo callbacks and the upload
                // failure callback.
                showProgress(true);

                if (mediaList == null || mediaList.isEmpty()) {
                    // With no picked image the profile update is sent with an empty image path.
                    mPicPath = "";
                    editUserInfo();
                } else {
                    // Only the first picked item is used, and it is uploaded from its compressed
                    // path.
                    String compressPath = mediaList.get(0).getCompressPath();
                    // The compressed file's extension is added to the current time in
                    // milliseconds, so "/a/b.jpg" gives "<millis>.jpg".
                    String fileName = System.currentTimeMillis() + compressPath.substring(compressPath.lastIndexOf("."));
                    mPicPath = Constants.IMAGE_PATH + AppUtils.getUpLoadPath() + fileName;
                    upLoadImage(compressPath, fileName);
                }

                break;
            case R.id.iv_add_pic:
                // The picker's choice comes back through onActivityResult with CHOOSE_REQUEST.
                ImageUtils.selectHeadImage(this);
                break;
            case R.id.pass:
                // Goes straight to HomeActivity without sending the nickname or image.
                IntentActivity.intent(this, HomeActivity.class, true);
                break;
        }
    }

    private void upLoadImage(String compressPath, String fileName) {
        UpLoadImage.newInstance(this).upLoadFile(fileName, compressPath, new IUpLoadCallback() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                LogUtil.e(request.getUploadFilePath() + "上传成功");
                // The progress indicator stays up here. editUserInfo hides it when the profile
                // request finishes.
                editUserInfo();
                LogUtil.e(mPicPath);
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException e) {
                // mPicPath keeps its value, but the profile is not updated. The next submit
                // rebuilds the path with a new file name.
                showProgress(false);
                ToastUtils.showToast("图片上传失败，请重新上传");
                LogUtil.e(request.getUploadFilePath() + "上传失败");
            }

            @Override
            public void progress(PutObjectRequest request, long currentSize, long totalSize) {
            }
        });
    }

    private void editUserInfo() {
        // The profile request sends mNickName and mPicPath, plus an empty string as the last
        // argument.
        RetrofitCreateHelper.createApi()
                .editUserInfo(AppUtils.getUserId(), AppUtils.getUserKey(), mNickName, mPicPath, "")
                .compose(RxHelper.rxSchedulerHelper())
                .subscribe(new BaseObserver<Object>() {
                    @Override
                    protected void onSuccess(BaseEntity<Object> t, boolean isSuccess) throws Exception {
                        showProgress(false);
                        if (isSuccess) {
                            showProgress(false);
                            if (isSuccess) {
                                // Only the image path is written back into the stored user before
                                // moving to HomeActivity.
                                UserLoginBean user = SpUtils.getUser();
                                user.setPicPath(mPicPath);
                                SpUtils.saveUser(user);
                                IntentActivity.intent(NickNameActivity.this, HomeActivity.class, true);
                            } else {
                                ToastUtils.showToast(t.getMsg());
                            }
                        } else {
                            ToastUtils.showToast(t.getMsg());
                        }
                    }

                    @Override
                    protected void onFailure(Throwable e, int errorType) throws Exception {
                        showProgress(false);
                        ToastUtils.showToast("网络异常");
                    }
                });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case PictureConfig.CHOOSE_REQUEST:
                // 图片选择结果回调
                if (resultCode != RESULT_OK) {
                    break;
                }
                mediaList = PictureSelector.obtainMultipleResult(data);
                // 例如 LocalMedia 里面返回三种path
                // 1.media.getPath(); 为原图path
                // 2.media.getCutPath();为裁剪后path，需判断media.isCut();是否为true
                // 3.media.getCompressPath();为压缩后path，需判断media.isCompressed();是否为true
                if (!mediaList.isEmpty()) {
                    // The preview is shown only for cropped images and uses the crop path, while
                    // the upload always uses the compressed path.
                    if (mediaList.get(0).isCut()) {
                        DisplayUtils.displayImage(this, mediaList.get(0).getCutPath(), mIvAddPic, 0);
                    }
                }
                break;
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
}
