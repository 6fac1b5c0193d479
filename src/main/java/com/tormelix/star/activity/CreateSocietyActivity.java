/*
 * Collects a team name, logo image, aim, founding date and an optional remark, then creates the
 * team in two chained network steps. Tapping submit validates the inputs and uploads the chosen
 * logo through UpLoadImage. Only when that upload succeeds does its callback read the form again
 * and call the createGroup API with the uploaded image's path. The logo reaches mediaList through
 * onActivityResult, and the date picker stores the chosen Date in mDate; submit depends on both
 * being set. The progress indicator is switched on before the upload and switched off in the
 * upload failure callback and in both createGroup callbacks.
 */
package com.tormelix.star.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.TimePickerView;
import com.tormelix.star.R;
import com.tormelix.star.base.baseactivity.ToolBarActivity;
import com.tormelix.star.global.Constants;
import com.tormelix.star.helper.BaseObserver;
import com.tormelix.star.helper.RetrofitCreateHelper;
import com.tormelix.star.helper.RxHelper;
import com.tormelix.star.model.BaseEntity;
import com.tormelix.star.rxbus.RxBus;
import com.tormelix.star.utils.AppUtils;
import com.tormelix.star.utils.DateUtils;
import com.tormelix.star.utils.DisplayUtils;
import com.tormelix.star.utils.ImageUtils;
import com.tormelix.star.utils.LogUtil;
import com.tormelix.star.utils.ToastUtils;
import com.tormelix.star.utils.uploadimage.IUpLoadCallback;
import com.tormelix.star.utils.uploadimage.UpLoadImage;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.umeng.analytics.MobclickAgent;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class CreateSocietyActivity extends ToolBarActivity {

    @BindView(R.id.edt_society_name)
    EditText mEdtSocietyName;
    @BindView(R.id.iv_society_icon)
    ImageView mIvSocietyIcon;
    @BindView(R.id.edt_society_aim)
    EditText mEdtSocietyAim;
    @BindView(R.id.tv_society_create_time)
    TextView mTvSocietyCreateTime;
    @BindView(R.id.edt_other_info)
    EditText mEdtOtherInfo;
    @BindView(R.id.tv_right)
    TextView mTvRight;
    /**
     * Holds the picker's result. It stays null until a pick returns with RESULT_OK, and only its
     * first item is used as the logo.
     */
    private List<LocalMedia> mediaList;
    /**
     * Set only by the date picker callback. The upload callback turns it into epoch seconds, so it
     * must be non-null by the time submit passes validation.
     */
    private Date mDate;
    /**
     * Server path of the uploaded logo: Constants.IMAGE_PATH, then the user's upload path, then
     * the generated file name.
     */
    private String mPicPath;

    @Override
    protected int setLayout() {
        return R.layout.activity_create_society;
    }


    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    public String setupToolBarTitle() {
        return "创建战队";
    }

    @OnClick({R.id.iv_society_icon, R.id.tv_society_create_time, R.id.tv_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_society_icon:
                // The picked image comes back through onActivityResult, which fills mediaList and
                // shows a preview.
                ImageUtils.selectHeadImage(this);
                break;
            case R.id.tv_society_create_time:
                // Hides any soft keyboard left open by the text fields before the date picker
                // appears.
                closeSoftKeyInput();
                chooseCreateTime();
                break;
            case R.id.tv_submit:
                // These values are used here only for validation; remark is optional and never
                // checked. The upload callback reads the fields again, so any edits made while the
                // upload runs are the values sent.
                String name = mEdtSocietyName.getText().toString().trim();
                String aim = mEdtSocietyAim.getText().toString().trim();
                String time = mTvSocietyCreateTime.getText().toString().trim();
                String remark = mEdtOtherInfo.getText().toString().trim();

                if (TextUtils.isEmpty(name)) {
                    ToastUtils.showToast("战队名不能为空");
                    return;
                }

                // A logo is required, and the check relies on mediaList, which is filled only by a
                // successful pick.
                if (mediaList == null || mediaList.isEmpty()) {
                    ToastUtils.showToast("请先选择战队LOGO");
                    return;
                }

                if (TextUtils.isEmpty(aim)) {
                    ToastUtils.showToast("战队宗旨不能为空");
                    return;
                }

                // Only the picker callback writes this text, so a non-empty value also means mDate
                // has been set.
                if (TextUtils.isEmpty(time)) {
                    ToastUtils.showToast("请选择战队成立时间");
                    return;
                }

                // Prefers the compressed file and falls back to the cropped file when no
                // compressed path exists.
                String uploadFilePath = mediaList.get(0).getCompressPath();
                if (TextUtils.isEmpty(uploadFilePath)) {
                    uploadFilePath = mediaList.get(0).getCutPath();
                }
                // The server name is the current millis plus the local file's extension. For
                // example, 1700000000000 and a path ending in "a.jpg" give "1700000000000.jpg".
                String uploadImgName = System.currentTimeMillis() + uploadFilePath.substring(uploadFilePath.lastIndexOf("."));
                // The team is not created here; createSociety runs only from the upload's success
                // callback.
                upLoadImage(uploadFilePath, uploadImgName);
                break;
            default:
                break;
        }
    }

    /**
     * 创建战队
     *
     * @param name    战队名称
     * @param picPath 战队logo
     * @param aim     宗旨
     * @param time    成立时间
     * @param remark  其他
     */
    private void createSociety(String name, String picPath, String aim, String time, String remark) {
        // Sends the user id and key along with the form fields. isResultSuccess separates a
        // server-side rejection, which shows the server's message, from a transport failure, which
        // goes to onFailure.
        RetrofitCreateHelper.createApi().createGroup(AppUtils.getUserId(), AppUtils.getUserKey(), name, picPath, aim, time, remark)
                .compose(RxHelper.rxSchedulerHelper())
                .subscribe(new BaseObserver<Object>() {
                    @Override
                    protected void onSuccess(BaseEntity<Object> baseEntity, boolean isResultSuccess) throws Exception {
                        showProgress(false);
                        if (isResultSuccess) {
                            // After a successful create it opens the group detail and posts 198 on
                            // RxBus for any subscribers.
                            NoTeamActivity.openGroupDetail(CreateSocietyActivity.this, true, true);
                            RxBus.get().send(198);
                        } else {
                            ToastUtils.showToast(baseEntity.getMsg());
                        }
                    }

                    @Override
                    protected void onFailure(Throwable throwable, int code) throws Exception {
                        showProgress(false);
                        ToastUtils.showToast("网络异常");
                    }
                });
    }

    /**
     * 选择战队创建时间
     */
    private void chooseCreateTime() {
        // calendarMin (1970-01-01) is the earliest selectable date and calendarNow is both the
        // latest date and the initial selection, so future dates cannot be picked.
        Calendar calendarNow = Calendar.getInstance();

        Calendar calendarMin = Calendar.getInstance();
        // Calendar months are zero-based, so 0 is January.
        calendarMin.set(1970, 0, 1);
        // The callback stores the raw Date for upload and shows it formatted as yyyy-MM-dd.
        TimePickerView pvTime = new TimePickerBuilder(this, (date, v) -> {
            mDate = date;
            mTvSocietyCreateTime.setText(DateUtils.date2str(date, "yyyy-MM-dd"));
        })
                .setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("年", "月", "日", "", "", "")
                .setDate(calendarNow)
                .setRangDate(calendarMin, calendarNow)
                .build();
        // The back key does not dismiss the picker.
        pvTime.setKeyBackCancelable(false);
        pvTime.show();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Ignores other request codes and cancelled picks, so a cancelled pick keeps the previous
        // mediaList.
        if (requestCode == PictureConfig.CHOOSE_REQUEST && resultCode == RESULT_OK) {
            // 图片选择结果回调
            mediaList = PictureSelector.obtainMultipleResult(data);
            if (!mediaList.isEmpty()) {
                LocalMedia localMedia = mediaList.get(0);
                // A preview is drawn only for a cropped image; an uncropped pick is still stored
                // and can still be submitted.
                if (localMedia.isCut()) {
                    DisplayUtils.displayImage(this, localMedia.getCutPath(), mIvSocietyIcon, 0);
                }
            }
        }
    }

    /**
     * 上传单张图片
     *
     * @param filePath 图片真实地址
     * @param fileName 上传至服务器的图片名称
     */
    private void upLoadImage(String filePath, String fileName) {
        showProgress(true);
        UpLoadImage.newInstance(this).upLoadFile(fileName, filePath, new IUpLoadCallback() {

            @Override
            public void onSuccess(PutObjectRequest putObjectRequest, PutObjectResult putObjectResult) {
                LogUtil.e(putObjectRequest.getUploadFilePath() + "上传成功");
                mPicPath = Constants.IMAGE_PATH + AppUtils.getUpLoadPath() + fileName;
                LogUtil.e(mPicPath);
                // Milliseconds are divided down to whole seconds, so a Date of 1500000000123 ms is
                // sent as "1500000000".
                String time = String.valueOf(mDate.getTime() / 1000);
                String name = mEdtSocietyName.getText().toString().trim();
                String aim = mEdtSocietyAim.getText().toString().trim();
                String remark = mEdtOtherInfo.getText().toString().trim();

                createSociety(name, mPicPath, aim, time, remark);
            }

            @Override
            public void onFailure(PutObjectRequest putObjectRequest, ClientException clientException, ServiceException serviceException) {
                // Ends the loading state; tapping submit again repeats both the upload and the
                // create.
                showProgress(false);
                LogUtil.e(putObjectRequest.getUploadFilePath() + "上传失败");
                ToastUtils.showToast("图片上传失败，请重新上传");
            }

            @Override
            public void progress(PutObjectRequest putObjectRequest, long currentSize, long totalSize) {

            }
        });
    }

    /**
     * 关闭键盘
     */
    private void closeSoftKeyInput() {
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // The keyboard is hidden only when the input method is active and some view holds focus,
        // since the window token comes from that view.
        if (inputMethodManager.isActive()) {
            View focusView = getCurrentFocus();
            if (focusView != null) {
                inputMethodManager.hideSoftInputFromWindow(focusView.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    /**
     * 友盟统计接入
     */
    @Override
    public void onResume() {
        super.onResume();
        // Reports the resume to MobclickAgent analytics, paired with the pause report in onPause.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
