/*
 * Screen for writing a group announcement, opened for a result with a group id and a type.
 * initData reads both back from the intent, and the tv_right click checks the text before
 * sendMessage posts it. On a successful reply it returns RESULT_OK and closes; otherwise it shows
 * the server's message or just hides the progress indicator.
 */
package com.tormelix.star.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.EditText;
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

public class SendMessageActivity extends ToolBarActivity {
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.content)
    EditText content;

    private String groupId;
    private String type;

    /**
     * Request code 111 is what the caller sees in onActivityResult; the extra keys "GroupId" and
     * "Type" must match those read in initData.
     */
    public static void sendMessages(Activity activity, String groupId, String type) {
        Intent intent = new Intent(activity, SendMessageActivity.class);
        intent.putExtra("GroupId", groupId);
        intent.putExtra("Type", type);
        IntentActivity.startActivityForResult(activity,intent,111,false);
    }


    @Override
    protected void initData() {
        super.initData();
        // Either value is null if the activity was started without going through sendMessages.
        groupId = getIntent().getStringExtra("GroupId");
        type = getIntent().getStringExtra("Type");
        tvRight.setText("发布");
        content.setHint("输入公告消息");
    }

    @OnClick(R.id.tv_right)
    public void onViewClicked() {
        // The text is trimmed before the check, so input made only of spaces is rejected like
        // empty input.
        if (TextUtils.isEmpty(content.getText().toString().trim())){
            ToastUtils.showToast("请输入公告消息");
        }else {
            sendMessage();
        }
    }

    private void sendMessage() {
        // Progress is shown before the request and hidden in both callbacks, so every outcome
        // removes it.
        showProgress(true);
        RetrofitCreateHelper.createApi().addGroupMessage(AppUtils.getUserId(),AppUtils.getUserKey(),groupId,type,1,content.getText().toString().trim(),"","","").compose(RxHelper.rxSchedulerHelper()).subscribe(new BaseObserver() {
            @Override
            protected void onSuccess(BaseEntity entity, boolean isSuccess) throws Exception {
                showProgress(false);
                if (isSuccess){
                    ToastUtils.showToast("公告发布成功");
                    // The result is set before finish so the caller receives RESULT_OK; on a
                    // failed reply the screen stays open with the text kept for another try.
                    setResult(RESULT_OK);
                    finish();
                }else {
                    ToastUtils.showToast(entity.getMsg());
                }
            }

            @Override
            protected void onFailure(Throwable e, int statusCode) throws Exception {
                showProgress(false);
            }
        });
    }

    @Override
    protected int setLayout() {
        // Reuses the feedback layout, which must contain the tv_right and content ids bound above.
        return R.layout.activity_feedback;
    }

    @Override
    public String setupToolBarTitle() {
        return "编辑消息";
    }
}
