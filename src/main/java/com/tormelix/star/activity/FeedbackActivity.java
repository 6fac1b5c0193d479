/*
 * Collects free-text feedback and submits it with UserFeedback under the current user's id and
 * key. The toolbar's right-hand text acts as the submit button. Blank or whitespace-only input
 * gets a prompt toast instead of a request. A progress indicator covers the call and is hidden on
 * both success and failure. Success clears the input, and a rejected request shows the message the
 * server returned.
 */
package com.tormelix.star.activity;

import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tormelix.star.R;
import com.tormelix.star.base.baseactivity.ToolBarActivity;
import com.tormelix.star.helper.BaseObserver;
import com.tormelix.star.helper.RetrofitCreateHelper;
import com.tormelix.star.helper.RxHelper;
import com.tormelix.star.model.BaseEntity;
import com.tormelix.star.utils.AppUtils;
import com.tormelix.star.utils.ToastUtils;

/**
 * description: 意见
 */
public class FeedbackActivity extends ToolBarActivity {

    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.content)
    EditText content;

    @Override
    protected int setLayout() {
        return R.layout.activity_feedback;
    }

    @Override
    protected void initData() {
        super.initData();
        // Relabels the toolbar's right TextView as the submit action; its click is bound to
        // onViewClicked.
        tvRight.setText("提交");
    }

    @Override
    public String setupToolBarTitle() {
        return "意见箱";
    }

    @OnClick(R.id.tv_right)
    public void onViewClicked() {
        // Trimming makes input of only spaces count as empty.
        if (TextUtils.isEmpty(content.getText().toString().trim())) {
            ToastUtils.showToast("请输入你的宝贵意见");
        } else {
            feedback();
        }
    }

    private void feedback() {
        showProgress(true);
        // Sends the trimmed text, the same value that onViewClicked checked.
        RetrofitCreateHelper.createApi()
                .UserFeedback(AppUtils.getUserId(), AppUtils.getUserKey(), content.getText().toString().trim())
                .compose(RxHelper.rxSchedulerHelper())
                .subscribe(new BaseObserver() {
                    @Override
                    protected void onSuccess(BaseEntity baseEntity, boolean isSuccess) throws Exception {
                        showProgress(false);
                        if (isSuccess) {
                            ToastUtils.showToast("您的建议已经提交成功");
                            // Clearing the input means a second tap hits the empty check instead
                            // of sending the same text again.
                            content.setText("");
                        } else {
                            ToastUtils.showToast(baseEntity.getMsg());
                        }
                    }

                    @Override
                    protected void onFailure(Throwable e, int errorCode) throws Exception {
                        // Only hides the progress; a network error shows no toast here.
                        showProgress(false);
                    }
                });
    }
}
