/*
 * Lets the user change their signature. The field starts with the value from the "Sign" extra, and
 * a changed value is sent to the server together with the cached user's name and picture path. On
 * success it returns the new text to the caller with result code 3. Unlike the nickname screen, it
 * does not update the cached user or post an RxBus event.
 */
package com.tormelix.star.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tormelix.star.R;
import com.tormelix.star.base.baseactivity.AnimUtil;
import com.tormelix.star.base.baseactivity.ToolBarActivity;
import com.tormelix.star.helper.BaseObserver;
import com.tormelix.star.helper.RetrofitCreateHelper;
import com.tormelix.star.helper.RxHelper;
import com.tormelix.star.model.BaseEntity;
import com.tormelix.star.model.UserLoginBean;
import com.tormelix.star.utils.AppUtils;
import com.tormelix.star.utils.SpUtils;
import com.tormelix.star.utils.ToastUtils;
import com.umeng.analytics.MobclickAgent;

public class EditSignActivity extends ToolBarActivity {
    @BindView(R.id.edt_sign)
    EditText mEdtSign;
    @BindView(R.id.tv_right)
    TextView mTvSave;
    /**
     * The cached user is read once in initData and dereferenced without a null check when saving.
     */
    private UserLoginBean mBean;
    /**
     * This value is the initial text of the field and also the baseline for detecting a change.
     */
    private String mSign;

    @Override
    protected void initData() {
        super.initData();
        mBean = SpUtils.getUser();
        mSign = getIntent().getStringExtra("Sign");
        mTvSave.setText("保存");
        mEdtSign.setText(mSign);
    }

    @OnClick(R.id.tv_right)
    public void onViewClicked() {
        // The input is trimmed and compared with the passed-in signature, not with anything
        // cached. For example, "hi " when the extra was "hi" closes the screen without a request.
        String string = mEdtSign.getText().toString().trim();
        if (TextUtils.isEmpty(string)) {
            ToastUtils.showToast("签名不能为空");
        } else if (mSign.equals(string)) {
            finish();
            AnimUtil.intentSlidIn(this);
        } else {
            editUserInfo(string);
        }
    }

    private void editUserInfo(final String string) {
        showProgress(true);
        // The name and picture path come from the cached user, so only the signature differs from
        // what is stored.
        RetrofitCreateHelper.createApi().editUserInfo(AppUtils.getUserId(), AppUtils.getUserKey(), mBean.getUserName(),
                mBean.getPicPath(), string)
                .compose(RxHelper.rxSchedulerHelper())
                .subscribe(new BaseObserver<Object>() {
                    @Override
                    protected void onSuccess(BaseEntity<Object> baseEntity, boolean isSuccess) throws Exception {
                        showProgress(false);
                        if (isSuccess) {
                            ToastUtils.showToast("签名修改成功");
                            Intent intent = new Intent(EditSignActivity.this, PersonInfoActivity.class);
                            intent.putExtra("Sign", string);
                            // The caller receives result code 3 with the new text in the "Sign"
                            // extra.
                            setResult(3, intent);
                            finish();
                            AnimUtil.intentSlidIn(EditSignActivity.this);
                        } else {
                            ToastUtils.showToast(baseEntity.getMsg());
                        }
                    }

                    @Override
                    protected void onFailure(Throwable e, int errCode) throws Exception {
                        // On a request error only the progress indicator is hidden, and the screen
                        // stays open.
                        showProgress(false);
                    }
                });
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
    protected int setLayout() {
        return R.layout.activity_edit_sign;
    }

    @Override
    public String setupToolBarTitle() {
        return "修改签名";
    }
}
