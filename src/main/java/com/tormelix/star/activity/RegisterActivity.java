/*
 * Collects a real name, an ID card number and an invite code, then registers the account in two
 * server steps. cardAuth checks the input locally and sends idCheck; only a successful check leads
 * to register, which uses the phone number saved earlier in SpUtils. On success the returned user
 * is saved and NickNameActivity opens, and every failure path hides the progress indicator and
 * shows a toast. Umeng analytics is told when the screen resumes and pauses.
 */
package com.tormelix.star.activity;

import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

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
import com.tormelix.star.model.BaseEntity;
import com.tormelix.star.model.UserLoginBean;
import com.tormelix.star.utils.CommonUtil;
import com.tormelix.star.utils.SpUtils;
import com.tormelix.star.utils.ToastUtils;
import com.umeng.analytics.MobclickAgent;

/**
 * 注册相关
 */
public class RegisterActivity extends BaseActivity {

    @BindView(R.id.edt_name)
    EditText mEdtName;
    @BindView(R.id.edt_card)
    EditText mEdtCard;
    @BindView(R.id.edt_invite)
    EditText mEdtInvite;

    /**
     * Set in cardAuth and read by register after idCheck succeeds, so both requests send the same
     * trimmed values.
     */
    private String name, card;

    @Override
    protected void initData() {
        //设置状态栏颜色
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // API 21 and above get a light bar with dark icons; older versions get a darker grey
            // because light mode is not applied there.
            StatusBarCompat.setStatusBarColor(this, Color.parseColor("#FFEDEDED"));
            QMUIStatusBarHelper.setStatusBarLightMode(this);
        } else {
            StatusBarCompat.setStatusBarColor(this, Color.parseColor("#BFBFBF"));
        }
        // Swipe-to-go-back is turned off for this screen.
        setSwipeBackEnable(false);
    }

    @OnClick({R.id.iv_next, R.id.tv_deal})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            //协议
            case R.id.tv_deal:
                IntentActivity.intent(this, DealActivity.class, false);
                break;
            //下一步
            case R.id.iv_next:
                cardAuth();
                break;
        }
    }

    /**
     * 身份认证
     */
    private void cardAuth() {
        name = mEdtName.getText().toString().trim();
        card = mEdtCard.getText().toString().trim();
        // The invite code is only trimmed and upper-cased; it is not checked and may be empty.
        String invite = mEdtInvite.getText().toString().trim().toUpperCase();

        if (TextUtils.isEmpty(name)) {
            ToastUtils.showToast("名字不能为空");
            mEdtName.requestFocus();
            return;
        }
        // The ID number format is checked before any request, while the name is only checked for
        // being non-empty.
        if (!CommonUtil.isIDCard(card)) {
            ToastUtils.showToast("请输入正确的身份证号码");
            mEdtCard.requestFocus();
            return;
        }
        // Progress stays visible across both requests; each callback path below turns it off.
        showProgress(true);
        RetrofitCreateHelper.createApi().idCheck(name, card, invite).compose(RxHelper.rxSchedulerHelper()).subscribe(new BaseObserver<Object>() {
            @Override
            protected void onSuccess(BaseEntity<Object> baseBean, boolean isSuccess) throws Exception {
                // On success, progress is left on because register continues the flow and hides it
                // itself.
                if (isSuccess) {
                    //注册接口
                    register();
                } else {
                    showProgress(false);
                    ToastUtils.showToast(baseBean.getMsg());
                }
            }

            @Override
            protected void onFailure(Throwable e, int errorCode) throws Exception {
                showProgress(false);
                ToastUtils.showToast("网络异常");
            }
        });
    }

    /**
     * 注册接口
     */
    private void register() {
        // Phone saved earlier under "phone"; if none is stored, the fixed default is sent.
        String phone = SpUtils.getString(this,"phone","13600000000");
        RetrofitCreateHelper.createApi().register(phone,"","",name,card,"Android").compose(RxHelper.rxSchedulerHelper()).subscribe(new BaseObserver<UserLoginBean>() {
            @Override
            protected void onSuccess(BaseEntity<UserLoginBean> baseBean, boolean isSuccess) throws Exception {
                showProgress(false);
                if (isSuccess) {
                    // Only the first returned user is saved before moving to NickNameActivity.
                    SpUtils.saveUser(baseBean.getObjData().get(0));
                    IntentActivity.intent(RegisterActivity.this, NickNameActivity.class,true);
                } else {
                    ToastUtils.showToast(baseBean.getMsg());
                }
            }

            @Override
            protected void onFailure(Throwable e, int errorCode) throws Exception {
                // A register failure hides progress and shows a toast, like idCheck.
                showProgress(false);
                ToastUtils.showToast("网络异常");
            }
        });
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_register;
    }

    @Override
    public void onResume() {
        super.onResume();
        // MobclickAgent.onResume and onPause are called as a pair so Umeng can time this screen's
        // session.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Delegates unchanged, so keys behave as in BaseActivity.
        return super.onKeyDown(keyCode, event);
    }
}
