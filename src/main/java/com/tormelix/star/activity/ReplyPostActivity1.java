/*
 * Works like ReplyPostActivity: it is a rich text reply with uploaded images, started for a result
 * with request code 111. It differs in three ways. getEditData turns each space into &nbsp;.
 * release posts through addPageComment1 with a fixed title, game id 1 and the numeric user id. A
 * click on the view with id title both posts the content, with newlines turned into <br>, and
 * opens AdvanceWebActivity to display it. Image picking, upload and insertion follow the same path
 * from onActivityResult through upLoadImage to the editor, and they share the imagePath and
 * mPicPath fields.
 */
package com.tormelix.star.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.tormelix.star.R;
import com.tormelix.star.base.baseactivity.IntentActivity;
import com.tormelix.star.base.baseactivity.ToolBarActivity1;
import com.tormelix.star.global.Constants;
import com.tormelix.star.helper.BaseObserver;
import com.tormelix.star.helper.RetrofitCreateHelper;
import com.tormelix.star.helper.RxHelper;
import com.tormelix.star.model.BaseEntity;
import com.tormelix.star.utils.AppUtils;
import com.tormelix.star.utils.HttpUtils;
import com.tormelix.star.utils.ImageUtils;
import com.tormelix.star.utils.LogUtil;
import com.tormelix.star.utils.ScreenUtils;
import com.tormelix.star.utils.ToastUtils;
import com.tormelix.star.utils.uploadimage.IUpLoadCallback;
import com.tormelix.star.utils.uploadimage.UpLoadImage;
import com.tormelix.star.view.richtext.RichTextEditor;
import com.tormelix.star.view.richtext.RichTextUtil;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

/**
 * 回贴
 */
public class ReplyPostActivity1 extends ToolBarActivity1 {
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.tv_right)
    TextView mTvRight;
    @BindView(R.id.et_new_content)
    RichTextEditor mRichEdit;//编辑器
    @BindView(R.id.tv_add_pic)
    TextView mTvAddPic;

    /**
     * Extra key written by openReply and read in initData.
     */
    private static final String POSTID = "PostId";
    private String postId;
    /**
     * Compressed local path of the last picked image. The upload success callback reads this field
     * when it inserts the image.
     */
    private String imagePath;//本地路径
    /**
     * Remote URL computed before the upload and inserted into the editor after the upload
     * succeeds.
     */
    private String mPicPath;//网络路径


    public static void openReply(Activity activity, String postId) {
        Intent intent = new Intent(activity, ReplyPostActivity1.class);
        intent.putExtra(POSTID, postId);
        // Uses the same request code 111 as the other reply screen, so a caller can handle
        // RESULT_OK from either one the same way.
        IntentActivity.startActivityForResult(activity, intent, 111, false);
    }

    @Override
    public String setupToolBarTitle() {
        return "回帖";
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_reply_post;
    }

    @Override
    protected void initData() {
        super.initData();
        mTvRight.setText("发表");
        postId = getIntent().getStringExtra(POSTID);
        //点击图片预览
        mRichEdit.setOnRtImageClickListener(clickedPath -> {
            // The clicked path's position in the parsed list selects the first preview page. A
            // path that is not found gives -1, which is passed on unchanged.
            List<String> paths = RichTextUtil.getTextFromHtml(getEditData(), true);
            int position = paths.indexOf(clickedPath);
            List<LocalMedia> list = new ArrayList<>();
            for (String path : paths) {
                LocalMedia localMedia = new LocalMedia();
                localMedia.setPath(path);
                list.add(localMedia);
            }
            ImageUtils.externalPicturePreview(ReplyPostActivity1.this, position, list);
        });
        //监听键盘隐藏
        getWindow().getDecorView().getViewTreeObserver()
                .addOnGlobalLayoutListener(() -> {
                    // Runs on every layout pass of the window.
                    Rect rect = new Rect();
                    getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
                    int screenHeight = ScreenUtils.getScreenHeight(ReplyPostActivity1.this);
                    // Example: on a 1600 px screen, a frame ending at 900 gives 700, which is
                    // above 1600 / 5 = 320, so the keyboard counts as open. A frame ending at 1550
                    // gives 50, so it counts as closed.
                    int heightDifference = screenHeight - rect.bottom;
                    boolean visible = Math.abs(heightDifference) > screenHeight / 5;
                    if (visible) {//键盘弹起
                        mTvAddPic.setVisibility(View.VISIBLE);
                    } else {//键盘隐藏
                        mTvAddPic.setVisibility(View.GONE);
                    }
                });
    }


    /**
     * Besides the two buttons, clicks on the view with id title are also routed here.
     */
    @OnClick({R.id.tv_right, R.id.tv_add_pic,R.id.title})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_right:
                LogUtil.e(getEditData());
                String editData = getEditData();
                // A text made only of spaces turns into &nbsp; entities in getEditData, so it
                // passes this check.
                if (TextUtils.isEmpty(editData)) {
                    ToastUtils.showToast("请输入回复内容");
                } else {
                    release(editData);
                    LogUtil.e(editData);
                }
                break;
            case R.id.tv_add_pic:
                closeSoftKeyInput();
                ImageUtils.selectImage(this);
                break;
            // This case both posts and previews. release sends the converted text, and the web
            // screen opens at once without waiting for the reply, so a successful post then
            // finishes this activity while the web screen stays on top.
            case R.id.title:

                // Example: editor text a b, a newline, then c becomes a&nbsp;b\nc in getEditData
                // and a&nbsp;b<br>c here. The tv_right path keeps the raw newline.
                String replaceAll = getEditData().replaceAll("\n", "<br>");
                LogUtil.e(replaceAll);
                release(replaceAll);

                Intent intent = new Intent(this, AdvanceWebActivity.class);
                intent.putExtra("Body",replaceAll);
                intent.putExtra("Url","");
                intent.putExtra("Title","测试");
                startActivity(intent);
                break;
        }
        // Runs after all three cases.
        AppUtils.disabledView(view);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //图片选择返回
        if (requestCode == PictureConfig.CHOOSE_REQUEST) {
            // resultCode is not checked. Only a non-empty list from the picker starts an upload.
            List<LocalMedia> result = PictureSelector.obtainMultipleResult(data);
            if (!result.isEmpty()) {
                LogUtil.e(result.get(0).getPictureType());
                // Only the first selected item's compressed path is used.
                imagePath = result.get(0).getCompressPath();
                // The name is the milliseconds plus the extension: 1234567890123 with abc.png
                // gives 1234567890123.png. A path without a dot makes substring(-1) throw.
                String fileName = System.currentTimeMillis() + imagePath.substring(imagePath.lastIndexOf("."));
                mPicPath = Constants.IMAGE_PATH + AppUtils.getUpLoadPath() + fileName;
                upLoadImage(imagePath, fileName);
            }
        }
    }

    private void upLoadImage(final String imagePath, final String fileName) {
        // Progress stays visible until one of the callbacks hides it.
        showProgress(true);
        UpLoadImage.newInstance(this).upLoadFile(fileName, imagePath, new IUpLoadCallback() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                LogUtil.e(request.getUploadFilePath() + "上传成功");
                LogUtil.e(mPicPath);
                showProgress(false);
                // Routed through RxHelper.rxSchedulerHelper so the editor is updated on that
                // helper's schedulers. The emitted url is ignored in favour of the fields.
                Observable.just(mPicPath)
                        .compose(RxHelper.rxSchedulerHelper())
                        .subscribe(new Consumer<String>() {
                            @Override
                            public void accept(String url) throws Exception {
                                mRichEdit.insertImage(ReplyPostActivity1.this.mPicPath, ReplyPostActivity1.this.imagePath);
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                ToastUtils.showToast("图片插入失败");
                            }
                        });
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                // Failure is only logged, and the user gets no message.
                showProgress(false);
                LogUtil.e(request.getUploadFilePath() + "上传失败");
            }

            @Override
            public void progress(PutObjectRequest request, long currentSize, long totalSize) {

            }
        });
    }

    /**
     * @return 返回数据
     */
    private String getEditData() {
        List<RichTextEditor.EditData> editList = mRichEdit.buildEditData();
        StringBuffer stringBuilder = new StringBuffer();
        for (RichTextEditor.EditData item : editList) {
            if (item.inputStr != null) {
                // Each plain space becomes &nbsp;, so runs of spaces survive when the content is
                // shown as HTML. Newlines and tabs are left as they are.
                stringBuilder
                        .append(item.inputStr.replace(" ","&nbsp;"));
            } else if (item.imagePath != null) {
                stringBuilder.append("<img src=\"");
                stringBuilder.append(item.imagePath);
                stringBuilder.append("\"/>");
            }
        }
        return stringBuilder.toString();
    }


    /**
     * 关闭软键盘
     */
    private void closeSoftKeyInput() {
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // Without a focused view there is no window token, so the keyboard is left alone.
        if (inputMethodManager.isActive() && getCurrentFocus() != null) {
            inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }


    /**
     * 发表
     *
     * @param mReleaseContext 内容
     */

    private void release(String mReleaseContext) {
        // Progress goes up first. Integer.valueOf on the user id below throws
        // NumberFormatException for an id that is not a plain integer, before any request exists,
        // and the progress is left showing.
        showProgress(true);
        // The posted string is what HttpUtils.html2String returns, not the raw editor output.
        String filter = HttpUtils.html2String(mReleaseContext);

        LogUtil.e("base64:"+filter);
        // Unlike ReplyPostActivity, this call sends no user key or post id. The title and the GameId
        // are fixed; the UserId is the logged-in user's.
        RetrofitCreateHelper.createApi()
                .addPageComment1("这是标题",filter,1,Integer.valueOf(AppUtils.getUserId()))
                .compose(RxHelper.rxSchedulerHelper())
                .subscribe(new BaseObserver<Object>() {

                    @Override
                    protected void onSuccess(BaseEntity baseEntity, boolean isSuccess) throws Exception {
                        showProgress(false);
                        // On success it returns RESULT_OK to the request-code-111 caller and
                        // closes. Otherwise the server's message is shown.
                        if (isSuccess) {
                            ToastUtils.showToast("回帖成功");
                            setResult(RESULT_OK);
                            finish();
                        } else {
                            ToastUtils.showToast(baseEntity.getMsg());
                        }
                    }

                    @Override
                    protected void onFailure(Throwable e, int stateCode) throws Exception {
                        showProgress(false);
                        // Every transport error shows the same network message, whatever stateCode
                        // holds.
                        ToastUtils.showToast("网络异常，请检查网络");

                    }
                });
    }


    @Override
    public void onResume() {
        super.onResume();
        // Umeng session tracking needs this call paired with the one in onPause.
        MobclickAgent.onResume(this);

    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);

    }

}
