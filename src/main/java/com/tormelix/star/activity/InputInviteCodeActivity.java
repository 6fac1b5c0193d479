/*
 * Lets the user enter a four-character invite code and share their own code. On start it shows a
 * loading state, asks whether a code was already submitted (if so the field is filled and locked),
 * and fetches the user's own code in the background. Submitting checks the length, sends the
 * uppercased code, and on success locks the field and the button the same way. Each share button
 * needs the user's code: if it is cached the share opens at once with a link carrying it,
 * otherwise it is fetched first and the share retried.
 */
package com.tormelix.star.activity;

import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tormelix.star.R;
import com.tormelix.star.base.baseactivity.IntentActivity;
import com.tormelix.star.base.baseactivity.ToolBarActivity;
import com.tormelix.star.helper.BaseObserver;
import com.tormelix.star.helper.RetrofitCreateHelper;
import com.tormelix.star.helper.RxHelper;
import com.tormelix.star.model.BaseEntity;
import com.tormelix.star.utils.AppUtils;
import com.tormelix.star.utils.ToastUtils;
import com.tormelix.star.view.VerificationCodeEditText;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

public class InputInviteCodeActivity extends ToolBarActivity {

    @BindView(R.id.tv_step2)
    TextView mTvStep2;

    @BindView(R.id.am_et)
    VerificationCodeEditText mAmEt;

    @BindView(R.id.tv_submit)
    TextView mTvSubmit;
    /**
     * Filled only by a successful getInviteCode. While it is empty, share fetches the code before
     * doing anything else.
     */
    private String mInviteCode;

    @Override
    protected int setLayout() {
        return R.layout.activity_input_invite_code;
    }

    @Override
    protected void initData() {
        super.initData();
        // Html.fromHtml renders the font tag, so the reward amount appears in red.
        mTvStep2.setText(Html.fromHtml("step 2：点击提交，若邀请码有效，获得<font color='#FF1919'>100</font>水晶"));

        // The loading state started here is ended by getData's OnRequestSuccess or OnNoConnect.
        // The invite code request runs beside it with isBack true, so its failure stays silent.
        OnRequestLoading();
        getData();
        getInviteCode(true, -1);
    }

    private void getData() {
        RetrofitCreateHelper.createApi()
                .getInputInviteCodeInfo(AppUtils.getUserId(), AppUtils.getUserKey())
                .compose(RxHelper.rxSchedulerHelper())
                .subscribe(baseResultBean -> {
                    if (baseResultBean.isIsSuccess()) {
                        OnRequestSuccess();
                        // A non-empty value is the code this user already submitted, so the field
                        // shows it and both input and submit are turned off. An empty value means
                        // no code yet, and the field is cleared.
                        if (!TextUtils.isEmpty(baseResultBean.getObjData())) {
                            mAmEt.setText(baseResultBean.getObjData());
                            mAmEt.setShowInput(false);
                            mTvSubmit.setText("已提交");
                            mTvSubmit.setEnabled(false);
                        } else
                            mAmEt.setText("");
                    }
                }, throwable -> {
                    OnNoConnect();
                    ToastUtils.showToast("网络异常");
                });
    }

    @Override
    public String setupToolBarTitle() {
        return "填写邀请码";
    }

    private void hideSoft() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // Skips the call when no view has focus, since there is then no window token to hide the
        // keyboard from.
        if (imm.isActive() && getCurrentFocus() != null) {
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
    }

    @OnClick({R.id.am_et, R.id.ll_wx, R.id.ll_qq, R.id.ll_wb, R.id.ll_zone, R.id.ll_circle, R.id.tv_shopping, R.id.tv_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            //分享到微信
            case R.id.ll_wx:
                share(1);
                break;
            //分享到QQ
            case R.id.ll_qq:
                share(2);
                break;
            //分享到微博
            case R.id.ll_wb:
                share(3);
                break;
            //分享到QQ空间
            case R.id.ll_zone:
                share(4);
                break;
            //分享到微信朋友圈
            case R.id.ll_circle:
                share(5);
                break;
            case R.id.tv_shopping:
                IntentActivity.intent(this, ExchangeActivity.class, false);
                break;
            //提交邀请码
            case R.id.tv_submit:
                submitCode();
                break;
        }
        // Runs after every listed click, including am_et, which has no case of its own, passing
        // the view and 1000 to AppUtils.disabledView.
        AppUtils.disabledView(view, 1000);
    }


    private void submitCode() {
        // Input is trimmed and uppercased before the checks, so " ab1c " is sent as "AB1C". An
        // empty entry or any length other than 4 stops here with a toast.
        String code = mAmEt.getText().toString().trim().toUpperCase();
        if (TextUtils.isEmpty(code)) {
            ToastUtils.showToast("请先输入邀请码");
            return;
        }
        if (code.length() != 4) {
            ToastUtils.showToast("请输入4位邀请码");
            return;
        }

        RetrofitCreateHelper.createApi()
                .submitInviteCode(AppUtils.getUserId(), AppUtils.getUserKey(), code)
                .compose(RxHelper.rxSchedulerHelper())
                .subscribe(new BaseObserver<Object>() {
                    @Override
                    protected void onSuccess(BaseEntity<Object> baseResultBean, boolean isSuccess) throws Exception {
                        // Produces the same locked state that getData shows for an already
                        // submitted code, so a reopened screen looks the same as one just
                        // submitted.
                        if (isSuccess) {
                            ToastUtils.showToast("提交成功，获得100水晶！");
                            hideSoft();
                            mAmEt.setShowInput(false);
                            mTvSubmit.setText("已提交");
                            mTvSubmit.setEnabled(false);
                        } else
                            ToastUtils.showToast(baseResultBean.getMsg());
                    }

                    @Override
                    protected void onFailure(Throwable t, int errorCode) throws Exception {
                        ToastUtils.showToast("网络异常");
                    }
                });
    }

    /**
     * 分享朋友
     */
    private void share(int type) {

        // With no code yet there is no link to share. If the fetch fails or returns an empty code,
        // a toast is shown instead.
        if (TextUtils.isEmpty(mInviteCode)) {
            // the share is retried once the code has been fetched
            getInviteCode(false, type);
            return;
        }
        // The progress indicator shown here is hidden by any of the four share callbacks,
        // including onStart. It therefore covers only the time until the share begins, fails or is
        // cancelled.
        showProgress(true);
        UMWeb web = new UMWeb("https://api.sharehost.example/h5/invitefriend/index.html?inviteCode=" + mInviteCode);
        web.setTitle("星球——顶级战队带你玩，精彩赛事high翻天！");//标题
        web.setDescription("在星球，不再一个人玩游戏；在星球，不再默默无闻！");//描述
        UMImage image = new UMImage(this, R.mipmap.share_icon);
        web.setThumb(image);  //缩略图

        // Types 1 to 5 match the click handler's buttons, and any other value falls back to QQ.
        SHARE_MEDIA media = SHARE_MEDIA.QQ;
        switch (type) {
            //分享到微信
            case 1:
                media = SHARE_MEDIA.WEIXIN;
                break;
            //分享到QQ
            case 2:
                media = SHARE_MEDIA.QQ;
                break;
            //分享到微博
            case 3:
                media = SHARE_MEDIA.SINA;
                break;
            //分享到QQ空间
            case 4:
                media = SHARE_MEDIA.QZONE;
                break;
            //分享到微信朋友圈
            case 5:
                media = SHARE_MEDIA.WEIXIN_CIRCLE;
                break;
        }


        new ShareAction(this).setPlatform(media)//传入平台
                .withMedia(web)
                .setCallback(new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {
                        showProgress(false);
                    }

                    @Override
                    public void onResult(SHARE_MEDIA share_media) {
                        showProgress(false);
                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                        showProgress(false);
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media) {
                        showProgress(false);
                    }
                }).share();
    }


    /**
     * isBack true marks the silent fetch from initData, which passes -1 as type so no share
     * follows. share passes false together with its button's type, so the share runs once the code
     * arrives.
     */
    private void getInviteCode(boolean isBack, int type) {
        RetrofitCreateHelper.createApi()
                .getInviteCode(AppUtils.getUserId(), AppUtils.getUserKey())
                .compose(RxHelper.rxSchedulerHelper())
                .subscribe(baseResultBean -> {
                    // The code is cached only when the request succeeds with a non-empty value.
                    // Otherwise mInviteCode stays empty so the next share fetches again, and a
                    // fetch started from share shows a toast.
                    if (baseResultBean.isIsSuccess() && !TextUtils.isEmpty(baseResultBean.getObjData())) {
                        mInviteCode = baseResultBean.getObjData();

                        if (!isBack && type > 0)
                            share(type);
                    } else if (!isBack)
                        ToastUtils.showToast("获取邀请码失败");
                }, throwable -> {
                    if (!isBack)
                        ToastUtils.showToast("网络异常");
                });

    }

}
