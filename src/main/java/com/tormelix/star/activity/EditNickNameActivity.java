/*
 * Lets the user change their nickname. The cached user fills the field, and a changed value is
 * sent to the server. The request also carries the cached picture path and the signature passed in
 * the intent, so that only the name is meant to change. On success it updates the cached user,
 * returns the new name to the caller with result code 2, and posts event 166 on RxBus.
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
import com.tormelix.star.rxbus.RxBus;
import com.tormelix.star.utils.AppUtils;
import com.tormelix.star.utils.SpUtils;
import com.tormelix.star.utils.ToastUtils;
import com.umeng.analytics.MobclickAgent;

public class EditNickNameActivity extends ToolBarActivity {
    @BindView(R.id.edt_name)
    EditText mEdtName;
    @BindView(R.id.tv_right)
    TextView mTvSave;
    private UserLoginBean mBean;
    /**
     * This signature comes from the caller's "Sign" extra. It is never edited on this screen; it
     * is only resent with the new name.
     */
    private String mSign;


    @Override
    protected void initData() {
        super.initData();
        mBean = SpUtils.getUser();
        mTvSave.setText("保存");
        mSign = getIntent().getStringExtra("Sign");
        // If no user is cached, the field stays empty, and a later request sends a null picture
        // path.
        if (mBean != null) {
            mEdtName.setText(mBean.getUserName());
            mEdtName.setSelection(mBean.getUserName().length());
            mEdtName.requestFocus();
        }
    }

    @OnClick(R.id.tv_right)
    public void onViewClicked() {
        // The input is trimmed before any check. For example, "  Tom " becomes "Tom". If the
        // cached name is already "Tom", the screen closes without sending a request.
        String string = mEdtName.getText().toString().trim();
        if (TextUtils.isEmpty(string)) {
            ToastUtils.showToast("昵称不能为空");
        } else if (mBean != null && string.equals(mBean.getUserName())) {
            finish();
            AnimUtil.intentSlidIn(this);
        } else if ("星球小编".equals(string)) {
            ToastUtils.showToast("请使用其他昵称！");
        } else {
            editUserInfo(string);
        }
    }

    private void editUserInfo(final String string) {
        showProgress(true);
        RetrofitCreateHelper.createApi().editUserInfo(AppUtils.getUserId(), AppUtils.getUserKey(), string,
                mBean == null ? null : mBean.getPicPath(), mSign)
                .compose(RxHelper.rxSchedulerHelper())
                .subscribe(new BaseObserver<Object>() {
                    @Override
                    protected void onSuccess(BaseEntity<Object> baseEntity, boolean isSuccess) throws Exception {
                        showProgress(false);
                        if (isSuccess) {
                            ToastUtils.showToast("昵称修改成功");
                            // Updating the cached user lets later SpUtils.getUser reads see the
                            // new name even before the server is queried again.
                            if (mBean != null) {
                                mBean.setUserName(string);
                                SpUtils.saveUser(mBean);
                            }
                            Intent intent = new Intent(EditNickNameActivity.this, PersonInfoActivity.class);
                            intent.putExtra("NickName", string);
                            // The caller receives result code 2 with the "NickName" extra. Event
                            // 166 is sent after finish for any RxBus subscribers.
                            setResult(2, intent);
                            finish();
                            AnimUtil.intentSlidIn(EditNickNameActivity.this);
                            RxBus.get().send(166);
                        } else {
                            ToastUtils.showToast(baseEntity.getMsg());
                        }
                    }

                    @Override
                    protected void onFailure(Throwable e, int errCode) throws Exception {
                        // On a request error the progress indicator is hidden and the screen stays
                        // open, so the user can try again.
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
        return R.layout.activity_edit_nick_name;
    }

    @Override
    public String setupToolBarTitle() {
        return "修改昵称";
    }
}
