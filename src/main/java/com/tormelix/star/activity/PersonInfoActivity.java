/*
 * Shows the signed-in user's profile and lets the user change the avatar, signature and nickname.
 * initData fills in the masked account from the stored user. getPersonCenter then loads profile
 * data from the server, and setData puts it into the views. Clicks open an image picker or edit
 * screens, and onActivityResult applies what they return. A new avatar goes through upLoadImage
 * and then editUserInfo, which saves the stored user and posts bus code 188 only after the server
 * accepts it; mBean and mPicPath carry state between these steps.
 */
package com.tormelix.star.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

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
import com.tormelix.star.model.MyFragmentInfoBean;
import com.tormelix.star.model.UserLoginBean;
import com.tormelix.star.rxbus.RxBus;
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

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class PersonInfoActivity extends ToolBarActivity {

    @BindView(R.id.iv_avatar)
    CircleImageView mIvAvatar;
    @BindView(R.id.tv_nick_name)
    TextView mTvNickName;
    @BindView(R.id.tv_account)
    TextView mTvAccount;
    @BindView(R.id.tv_credit_score)
    TextView mTvCreditScore;
    @BindView(R.id.tv_sign)
    TextView mTvSign;

    /**
     * User read from local storage in initData; nickname and avatar changes are written into it
     * and saved again. It is null if no user is stored.
     */
    private UserLoginBean mBean;
    /**
     * Server-side avatar path, built in onActivityResult before the upload starts. editUserInfo
     * reads it later, and it is copied into mBean only when the server accepts it.
     */
    private String mPicPath;

    @Override
    public String setupToolBarTitle() {
        return "个人信息";
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_person_info;
    }

    @Override
    protected void initData() {
        super.initData();
        // Puts the screen into its loading state; the callbacks in getPersonCenter move it to the
        // success, no-data or no-connect state.
        OnRequestLoading();
        mBean = SpUtils.getUser();
        if (mBean != null) {
            String name = mBean.getLoginName();
            // Keeps characters 0 to 2 and 7 to 10 of the login name with four stars between them,
            // so abcdefghijk shows as abc****hijk. The name needs at least 11 characters for the
            // second substring.
            mTvAccount.setText(String.format("%s****%s", name.substring(0, 3), name.substring(7, 11)));
        }
        getPersonCenter();
    }

    /**
     * Fetches profile data for the current user id and key, applying the RxHelper scheduler
     * transformer before subscribing. Only the first entry of a non-empty list is shown; a false
     * flag or an empty list shows the no-data state, and a request error shows the no-connect
     * state.
     */
    private void getPersonCenter() {
        RetrofitCreateHelper.createApi().newPersonCenterInfo(AppUtils.getUserId(), AppUtils.getUserKey())
                .compose(RxHelper.<BaseEntity<MyFragmentInfoBean>>rxSchedulerHelper())
                .subscribe(new BaseObserver<MyFragmentInfoBean>() {
                    @Override
                    protected void onSuccess(BaseEntity<MyFragmentInfoBean> baseEntity, boolean isSuccess) throws Exception {
                        if (isSuccess && baseEntity.getObjData() != null && !baseEntity.getObjData().isEmpty()) {
                            OnRequestSuccess();
                            setData(baseEntity.getObjData().get(0));
                        } else
                            OnNoData("个人信息获取失败");
                    }

                    @Override
                    protected void onFailure(Throwable e, int errorCode) throws Exception {
                        OnNoConnect();
                    }
                });
    }

    private void setData(MyFragmentInfoBean bean) {
        mTvNickName.setText(String.format("%s", bean.getUserName()));
        DisplayUtils.displayCommonImg(this, bean.getUserPic(), mIvAvatar);
        mTvSign.setText(bean.getSign());
        // Appends the points suffix to the score, so 85 shows as 85分.
        mTvCreditScore.setText(String.format("%d分", bean.getCreditScore()));
    }

    /**
     * One handler serves the four clickable views that the binding class wires to it.
     */
    @OnClick({R.id.rl_avatar, R.id.tv_sign, R.id.ll_score, R.id.tv_nick_name})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_avatar:
                ImageUtils.selectHeadImage(this);
                break;
            case R.id.tv_sign:
                Intent intent = new Intent(this, EditSignActivity.class);
                intent.putExtra("Sign", mTvSign.getText().toString());
                // Request code 3 here must match case 3 in onActivityResult, which also requires
                // result code 3.
                IntentActivity.startActivityForResult(this, intent, 3, false);
                break;
            case R.id.tv_nick_name:
                Intent nickIntent = new Intent(this, EditNickNameActivity.class);
                nickIntent.putExtra("Sign", mTvSign.getText().toString());
                // Request code 2 matches case 2 in onActivityResult, which reads the NickName
                // extra when the result code is also 2.
                IntentActivity.startActivityForResult(this, nickIntent, 2, false);
                break;
            case R.id.ll_score:
                IntentActivity.intent(this, MyScoreActivity.class, false);
                break;
        }
        // Runs after every branch, using the clicked view.
        AppUtils.disabledView(view);
    }

    /**
     * Uploads the local file under fileName, with a progress indicator shown until a callback
     * fires. Only the success callback goes on to editUserInfo, so the profile is updated only
     * after the file has been uploaded.
     */
    private void upLoadImage(String locPath, String fileName) {
        showProgress(true);
        UpLoadImage.newInstance(this).upLoadFile(fileName, locPath, new IUpLoadCallback() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                LogUtil.e(request.getUploadFilePath() + "上传成功");
                showProgress(false);
                editUserInfo();
                LogUtil.e(mPicPath);
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                showProgress(false);
                ToastUtils.showToast("头像修改失败");
                // Either exception may be null, so each one is checked before its message is
                // appended.
                LogUtil.e(request.getUploadFilePath() + "上传失败" + (clientExcepion != null ? clientExcepion.getMessage() : "") + "***" + (serviceException != null ? serviceException.getRawMessage() + serviceException.getErrorCode() : ""));
            }

            @Override
            public void progress(PutObjectRequest request, long currentSize, long totalSize) {

            }
        });
    }

    /**
     * Sends the nickname held in mBean, mPicPath and the displayed signature to the server. On
     * success the new path is stored in mBean and saved locally, and code 188 is posted on RxBus,
     * where PersonZoneActivity.updateAvatar listens so it can reload the avatar.
     */
    private void editUserInfo() {
        RetrofitCreateHelper.createApi().editUserInfo(AppUtils.getUserId(), AppUtils.getUserKey(), mBean.getUserName(), mPicPath, mTvSign.getText().toString()).compose(RxHelper.<BaseEntity<Object>>rxSchedulerHelper())
                .subscribe(new BaseObserver<Object>() {
                    @Override
                    protected void onSuccess(BaseEntity<Object> baseEntity, boolean isSuccess) throws Exception {
                        if (isSuccess) {
                            ToastUtils.showToast("头像修改成功");
                            mBean.setPicPath(mPicPath);
                            SpUtils.saveUser(mBean);
                            RxBus.get().send(188);
                        } else {
                            ToastUtils.showToast("头像修改失败");
                        }
                    }

                    @Override
                    protected void onFailure(Throwable e, int errorCode) throws Exception {
                        ToastUtils.showToast("头像修改失败");
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each case checks its own result code; any other request code or result code leaves the
        // views unchanged.
        switch (requestCode) {
            case 3:
                if (resultCode == 3) {
                    String sign = data.getStringExtra("Sign");
                    mTvSign.setText(sign);
                }
                break;
            case 2:
                if (resultCode == 2) {
                    String nickName = data.getStringExtra("NickName");
                    mTvNickName.setText(nickName);
                    mBean.setUserName(nickName);
                    // The new name is also stored in mBean and saved locally, so screens that read
                    // the stored user pick it up.
                    SpUtils.saveUser(mBean);
                }
                break;
            case PictureConfig.CHOOSE_REQUEST:
                // 图片选择结果回调
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                // Only the first picked item is used, and only if it was cropped.
                if (!selectList.isEmpty() && selectList.get(0).isCut()) {
                    // The cropped image appears at once, before the upload finishes and whatever
                    // its outcome.
                    DisplayUtils.displayImage(this, selectList.get(0).getCutPath(), mIvAvatar, 0);
                    String picPath = selectList.get(0).getCompressPath();
                    // The name is the current time in milliseconds plus the extension of the
                    // compressed file; for example, a path ending in photo.jpg at time 1234 gives
                    // 1234.jpg. The compressed file is uploaded, not the cropped one.
                    String fileName = System.currentTimeMillis() + picPath.substring(picPath.lastIndexOf("."));
                    // Built from the same fileName that is passed to the upload, so the saved path
                    // points at the uploaded object.
                    mPicPath = Constants.IMAGE_PATH + AppUtils.getUpLoadPath() + fileName;
                    upLoadImage(picPath, fileName);
                }
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with the onPause call below so the analytics agent can track this screen's
        // session.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
