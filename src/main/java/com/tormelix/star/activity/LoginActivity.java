/*
 * Handles sign-in by phone number with an SMS code, by a remembered phone, or by a QQ account, and
 * opens the home screen once the server returns a user. Taps arrive in onViewClicked, which reads
 * the phone field into mPhone and picks one of three login calls. Each call sends the phone or QQ
 * uid along with root, vibrator, device-id, model and custom-id values. When the server refuses a
 * login, the flow falls through to a registration call: register_ and register_1 then call login_
 * again, while register, reached from the code login, goes straight to ChoseGameActivity. Each
 * successful login stores the first returned user, reports the sign-in to Umeng analytics and
 * starts HomeActivity.
 */
package com.tormelix.star.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tormelix.star.R;
import com.tormelix.star.base.baseactivity.BaseActivity;
import com.tormelix.star.base.baseactivity.IntentActivity;
import com.tormelix.star.base.statusbar.QMUIStatusBarHelper;
import com.tormelix.star.base.statusbar.StatusBarCompat;
import com.tormelix.star.helper.BaseObserver;
import com.tormelix.star.helper.RetrofitCreateHelper;
import com.tormelix.star.helper.RxHelper;
import com.tormelix.star.homeactivity.HomeActivity;
import com.tormelix.star.model.BaseEntity;
import com.tormelix.star.model.UserLoginBean;
import com.tormelix.star.utils.AppUtils;
import com.tormelix.star.utils.CommonUtil;
import com.tormelix.star.utils.CustomIdUtil;
import com.tormelix.star.utils.LogUtil;
import com.tormelix.star.utils.SpUtils;
import com.tormelix.star.utils.TimeCountUtil;
import com.tormelix.star.utils.ToastUtils;
import com.tormelix.star.utils.device.EmulatorUtil;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.Map;

public class LoginActivity extends BaseActivity {
    @BindView(R.id.edt_phone)
    EditText mEdtPhone;
    @BindView(R.id.edt_code)
    EditText mEdtCode;
    @BindView(R.id.btn_get_sms)
    Button mBtnGetSms;
    @BindView(R.id.iv_login)
    TextView ivLogin;
    @BindView(R.id.qq_login)
    CircleImageView qqLogin;
    @BindView(R.id.check)
    CheckBox check;

    /**
     * Phone text last read from mEdtPhone on an SMS or login tap. getSmsCode, logins, register and
     * login_ read it later, so it holds the field as it was at that tap, not any later edit.
     */
    private String mPhone;
    /**
     * Read once in initData; register uses the part after an underscore as a group code.
     */
    private String channelId;

    @Override
    protected int setLayout() {
        return R.layout.activity_login;
    }

    @Override
    protected void initData() {

        // From Lollipop on, a light grey status bar is paired with light-mode status bar styling;
        // older versions only get a darker grey colour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            StatusBarCompat.setStatusBarColor(this, Color.parseColor("#FFEDEDED"));
            QMUIStatusBarHelper.setStatusBarLightMode(this);
        } else {
            StatusBarCompat.setStatusBarColor(this, Color.parseColor("#BFBFBF"));
        }
        setSwipeBackEnable(false);
        channelId = CommonUtil.getChannelId(this);
        qqLogin.setVisibility(View.GONE);
        // The remembered phone is shown masked; with it, login() goes without a code.
        String phone = SpUtils.getString(this, "phone", "");
        // Only an 11-character value is masked. For 13812345678 the field shows 138****5678, which
        // is the first three and last four characters around four asterisks; any other length
        // leaves the field unchanged.
        if (phone.length() == 11) {
            mEdtPhone.setText(String.format("%s****%s", phone.substring(0, 3), phone.substring(7, 11)));
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is always consumed by returning true. The app exits only while the SMS
        // button is clickable, so back does nothing while getSmsCode has the button disabled.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                if (mBtnGetSms.isClickable()) {
                    getActivityTask().exit(this);
                }
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @OnClick({R.id.back, R.id.iv_login, R.id.btn_get_sms, R.id.tv_deal, R.id.tv_agreement, R.id.qq_login})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                getActivityTask().exit(this);
                break;
            // A value that passes isMobileNo is still refused if it holds an asterisk, so the
            // masked remembered phone never has a code sent to it.
            case R.id.btn_get_sms:// 获取验证码
                mPhone = mEdtPhone.getText().toString().trim();
                if (CommonUtil.isMobileNo(mPhone)) {
                    if (mPhone.contains("*")) {
                        ToastUtils.showToast("请输入正确手机号");
                        return;
                    }
                    mEdtCode.requestFocus();
                    getSmsCode();
                } else {
                    ToastUtils.showToast("请输入正确手机号");
                }
                break;
            case R.id.iv_login:// 登录
                mPhone = mEdtPhone.getText().toString().trim();
                String code = mEdtCode.getText().toString().trim();
                // The agreement box gates both login paths. The asterisk test picks login over
                // logins, and only logins requires a non-empty code.
                if (check.isChecked()) {
                    if (mPhone.contains("*")) {
                        showProgress(true);
                        login(mPhone);
                    } else {
                        if (!code.isEmpty()) {
                            showProgress(true);
                            logins(code);
                        } else {
                            ToastUtils.showToast("请先输入验证码");
                        }
                    }
                } else {
                    ToastUtils.showToast("请先阅读并同意《用户协议》和《隐私政策》");
                }
                break;
            case R.id.qq_login:// qq登录
                qqLogin();
                break;
            case R.id.tv_deal:
                IntentActivity.intent(this, DealActivity.class, false);
                break;
            case R.id.tv_agreement:
                IntentActivity.intent(this, AgreementActivity.class, false);
                break;
        }
    }

    /**
     * 获取验证码
     */
    private void getSmsCode() {
        // Disabling the button first blocks a second request while this one is pending; it is
        // re-enabled only on a failed or rejected send.
        mBtnGetSms.setClickable(false);
        RetrofitCreateHelper.createApi().getSmsCodes(mPhone)
                .compose(RxHelper.rxSchedulerHelper())
                .subscribe(new BaseObserver() {
                    @Override
                    protected void onSuccess(BaseEntity model, boolean isSuccess) throws Exception {
                        if (isSuccess) {
                            // On success the button is left unclickable here and handed to
                            // TimeCountUtil for a countdown of 60 * 1000 = 60000 ms in 1000 ms
                            // steps.
                            TimeCountUtil timer = new TimeCountUtil(60 * 1000, 1000, mBtnGetSms);
                            timer.start();
                            ToastUtils.showToast("验证码发送成功");
                        } else {
                            mBtnGetSms.setClickable(true);
                            ToastUtils.showToast(model.getMsg());
                        }
                    }

                    @Override
                    protected void onFailure(Throwable e, int code) throws Exception {
                        mBtnGetSms.setClickable(true);
                        ToastUtils.showToast("网络异常");
                    }
                });
    }

    /**
     * 登录
     */
    private void login(final String phone) {
        // The second argument is 1 when checkForRoot reports root, and the third is 1 when the
        // device cannot vibrate. login_ and logins send the same device values.
        RetrofitCreateHelper.createApi().login(phone,
                EmulatorUtil.checkForRoot() ? 1 : 0,
                EmulatorUtil.canVibrator(this) ? 0 : 1,
                AppUtils.getDeviceId(this),
                Build.MODEL,
                CustomIdUtil.readId(LoginActivity.this))
                .compose(RxHelper.rxSchedulerHelper())
                .subscribe(new BaseObserver<UserLoginBean>() {
                    @Override
                    protected void onSuccess(BaseEntity<UserLoginBean> model, boolean isSuccess) throws Exception {
                        showProgress(false);
                        // The phone is stored before the success check, so it is remembered even
                        // when the server refuses the login.
                        SpUtils.putString(LoginActivity.this, "phone", phone);
                        if (isSuccess) {
                            // A successful response is expected to carry at least one user; get(0)
                            // is the one signed in and saved.
                            MobclickAgent.onProfileSignIn(model.getObjData().get(0).getUserId());
                            SpUtils.saveUser(model.getObjData().get(0));
                            IntentActivity.intent(LoginActivity.this, HomeActivity.class, true);
                        } else {
                            // A refused login leads to register_1, which registers the phone as
                            // the uid with an empty name and picture, and then retries through
                            // login_.
                            register_1(phone, "", "");
                        }
                    }


                    @Override
                    protected void onFailure(Throwable e, int code) throws Exception {
                        showProgress(false);
                        ToastUtils.showToast("网络异常");
                    }
                });
    }

    /**
     * 登录
     */
    private void login_(final String UID, final String userName, final String picUrl) {
        // The progress indicator stays up through a refused login and the register_ call that
        // follows; register_ hides it, and this method shows it again on the retry.
        showProgress(true);
        RetrofitCreateHelper.createApi().login(UID
                , EmulatorUtil.checkForRoot() ? 1 : 0,
                EmulatorUtil.canVibrator(this) ? 0 : 1,
                AppUtils.getDeviceId(this),
                Build.MODEL,
                CustomIdUtil.readId(LoginActivity.this))
                .compose(RxHelper.rxSchedulerHelper())
                .subscribe(new BaseObserver<UserLoginBean>() {
                    @Override
                    protected void onSuccess(BaseEntity<UserLoginBean> model, boolean isSuccess) throws Exception {
                        // Stores mPhone, the phone read at the last tap, rather than the uid
                        // passed in.
                        SpUtils.putString(LoginActivity.this, "phone", mPhone);
                        if (isSuccess) {
                            showProgress(false);
                            MobclickAgent.onProfileSignIn(model.getObjData().get(0).getUserId());
                            SpUtils.saveUser(model.getObjData().get(0));
                            IntentActivity.intent(LoginActivity.this, HomeActivity.class, true);
                        } else {
                            // A refused login registers the uid as a QQ account through register_,
                            // which calls back into this method after registering.
                            register_(UID, userName, picUrl);
                        }
                    }


                    @Override
                    protected void onFailure(Throwable e, int code) throws Exception {
                        showProgress(false);
                        ToastUtils.showToast("网络异常");
                    }
                });
    }

    /**
     * 登录
     */
    private void logins(String code) {
        // Sends the typed code with the phone read at the tap, plus the same device values as
        // login.
        RetrofitCreateHelper.createApi().logins(mPhone,
                code,
                EmulatorUtil.checkForRoot() ? 1 : 0,
                EmulatorUtil.canVibrator(this) ? 0 : 1,
                AppUtils.getDeviceId(this),
                Build.MODEL,
                CustomIdUtil.readId(LoginActivity.this))
                .compose(RxHelper.rxSchedulerHelper())
                .subscribe(new BaseObserver<UserLoginBean>() {
                    @Override
                    protected void onSuccess(BaseEntity<UserLoginBean> model, boolean isSuccess) throws Exception {
                        showProgress(false);
                        SpUtils.putString(LoginActivity.this, "phone", mPhone);
                        if (isSuccess) {
                            MobclickAgent.onProfileSignIn(model.getObjData().get(0).getUserId());
                            SpUtils.saveUser(model.getObjData().get(0));
                            IntentActivity.intent(LoginActivity.this, HomeActivity.class, true);
                        } else {
                            // State 5 leads to registration of mPhone; any other refusal shows the
                            // server's message and stays on this screen.
                            if (model.getState() == 5) {
                                register();
                            } else {
                                ToastUtils.showToast(model.getMsg());
                            }
                        }
                    }

                    @Override
                    protected void onFailure(Throwable e, int code) throws Exception {
                        showProgress(false);
                        ToastUtils.showToast("网络异常");
                    }
                });
    }

    /**
     * Registers mPhone with empty profile fields and "Android" as the last argument. On success
     * the returned user is saved and the user is sent to ChoseGameActivity rather than
     * HomeActivity.
     */
    private void register() {
        RetrofitCreateHelper.createApi().register(mPhone,
                "",
                "",
                "",
                "",
                "Android")
                .compose(RxHelper.rxSchedulerHelper())
                .subscribe(new BaseObserver<UserLoginBean>() {
                    @Override
                    protected void onSuccess(BaseEntity<UserLoginBean> model, boolean isSuccess) throws Exception {
                        showProgress(false);
                        if (isSuccess) {
                            MobclickAgent.onProfileSignIn(model.getObjData().get(0).getUserId());
                            SpUtils.saveUser(model.getObjData().get(0));
                            // Only a channel id with exactly one underscore joins a group, using
                            // the part after it. abc_42 splits into {abc, 42} and joins 42; a_b_c
                            // splits into three parts and abc has no underscore, so both are
                            // skipped.
                            if (!channelId.isEmpty()) {
                                if (channelId.contains("_")) {
                                    String[] shopIds = channelId.split("_");
                                    if (shopIds.length == 2) {
                                        joinGroup(shopIds[1]);
                                    }
                                }
                            }
                            // The screen change does not wait for joinGroup, whose request runs on
                            // its own.
                            IntentActivity.intent(LoginActivity.this, ChoseGameActivity.class, true);
                        } else {
                            ToastUtils.showToast(model.getMsg());
                        }
                    }


                    @Override
                    protected void onFailure(Throwable e, int code) throws Exception {
                        showProgress(false);
                        ToastUtils.showToast("网络异常");
                    }
                });
    }

    /**
     * 加入渠道号中的分组
     */
    private void joinGroup(String code) {
        // Called by register after saveUser, so getUserId and getUserKey are read after the new
        // user has been saved.
        RetrofitCreateHelper.createApi().addGroup(AppUtils.getUserId(),
                AppUtils.getUserKey(),
                code)
                .compose(RxHelper.rxSchedulerHelper())
                .subscribe(new BaseObserver<Object>() {
                    @Override
                    protected void onSuccess(BaseEntity<Object> model, boolean isSuccess) throws Exception {
                    }

                    @Override
                    protected void onFailure(Throwable e, int code) throws Exception {
                        showProgress(false);
                        ToastUtils.showToast("网络异常");
                    }
                });
    }

    /**
     * 注册
     */
    private void register_(final String UID, final String userName, final String userPic) {
        // Same as register_1 except for the last argument, qq_xy. On success it hands the same
        // uid, name and picture back to login_.
        RetrofitCreateHelper.createApi().register(UID, userName, userPic, "", "", "qq_xy")
                .compose(RxHelper.rxSchedulerHelper())
                .subscribe(new BaseObserver<UserLoginBean>() {
                    @Override
                    protected void onSuccess(BaseEntity<UserLoginBean> model, boolean isSuccess) throws Exception {
                        showProgress(false);
                        if (isSuccess) {
                            login_(UID, userName, userPic);
                        } else {
                            ToastUtils.showToast(model.getMsg());
                        }
                    }

                    @Override
                    protected void onFailure(Throwable e, int code) throws Exception {
                        showProgress(false);
                        ToastUtils.showToast("网络异常");
                    }
                });
    }


    /**
     * 注册
     */
    private void register_1(final String UID, final String userName, final String userPic) {
        // Used by the remembered-phone path with "Android" as the last argument. A success retries
        // through login_, not login.
        RetrofitCreateHelper.createApi().register(UID, userName, userPic, "", "", "Android")
                .compose(RxHelper.rxSchedulerHelper())
                .subscribe(new BaseObserver<UserLoginBean>() {
                    @Override
                    protected void onSuccess(BaseEntity<UserLoginBean> model, boolean isSuccess) throws Exception {
                        showProgress(false);
                        if (isSuccess) {
                            login_(UID, userName, userPic);
                        } else {
                            ToastUtils.showToast(model.getMsg());
                        }
                    }

                    @Override
                    protected void onFailure(Throwable e, int code) throws Exception {
                        showProgress(false);
                        ToastUtils.showToast("网络异常");
                    }
                });
    }


    @Override
    public void onResume() {
        // Paired MobclickAgent resume and pause calls let Umeng count time spent on this screen.
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    /**
     * qq登录
     */
    private void qqLogin() {
        // Fetches the QQ user's profile through Umeng. Only onComplete acts, so an error or a
        // cancel leaves the screen as it is.
        UMShareAPI.get(this).getPlatformInfo(this, SHARE_MEDIA.QQ, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {

            }

            @Override
            public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                LogUtil.e("uid = " + map.get("uid"));
                LogUtil.e("name = " + map.get("name"));
                LogUtil.e("gender = " + map.get("gender"));
                LogUtil.e("iconurl = " + map.get("iconurl"));
                // Login is attempted only when a uid came back. The name and iconurl are passed on
                // as the profile for any registration that follows.
                if (!TextUtils.isEmpty(map.get("uid"))) {
                    login_(map.get("uid"), map.get("name"), map.get("iconurl"));
                }
            }

            @Override
            public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {

            }

            @Override
            public void onCancel(SHARE_MEDIA share_media, int i) {

            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarding the result to UMShareAPI lets the QQ authorization started in qqLogin deliver
        // its callback.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
