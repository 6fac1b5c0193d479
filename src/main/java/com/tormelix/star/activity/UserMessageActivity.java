/*
 * Shows one message conversation as a bottom-anchored list and lets the user reply into it.
 * openMessage packs the sender's avatar, the conversation id and its name into the Intent.
 * initData reads them back, sets the title and layout manager, handles avatar taps and enables
 * Send only for non-blank text. The first load and pull-to-refresh both go through getData, which
 * fills the adapter or shows the empty or error view. sendMessage posts the trimmed reply for the
 * same groupId, then clears the box and reloads the list when the server accepts it.
 */
package com.tormelix.star.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.tormelix.star.R;
import com.tormelix.star.adapter.UserMessageAdapter;
import com.tormelix.star.base.baseactivity.BaseRecyclerActivity;
import com.tormelix.star.base.baseactivity.IntentActivity;
import com.tormelix.star.helper.BaseObserver;
import com.tormelix.star.helper.RetrofitCreateHelper;
import com.tormelix.star.helper.RxHelper;
import com.tormelix.star.model.BaseEntity;
import com.tormelix.star.model.UserMessageBean;
import com.tormelix.star.utils.AppUtils;
import com.tormelix.star.utils.ToastUtils;
import com.umeng.analytics.MobclickAgent;

/**
 * recyclerView, refreshLayout, mAdapter and the loading, empty and error views used below come
 * from BaseRecyclerActivity.
 */
public class UserMessageActivity extends BaseRecyclerActivity<UserMessageAdapter> {


    @BindView(R.id.edt_reply)
    EditText edtReply;
    @BindView(R.id.tv_send)
    TextView tvSend;
    @BindView(R.id.ll_reply)
    LinearLayout llReply;
    /**
     * 对方头像
     */
    private String targetHead;
    /**
     * Sent with both the list and the send request, and also parsed as an integer user id when the
     * avatar is tapped.
     */
    private String groupId;//会话ID
    private String groupName;//会话名称

    /**
     * The three extra keys must match the ones read in initData, and the target argument becomes
     * the screen title.
     */
    public static void openMessage(Activity fontActivity, String targetImage, String groupId, String target) {
        Intent intent = new Intent(fontActivity, UserMessageActivity.class);
        intent.putExtra("TargetImage", targetImage);//发送人头像
        intent.putExtra("GroupId", groupId);//回复群组ID
        intent.putExtra("GroupName", target);//名称
        IntentActivity.intentBase(fontActivity, intent, false);
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_recycler_edit;
    }

    @Override
    protected boolean setRefresh() {
        return true;
    }

    @Override
    protected UserMessageAdapter initAdapter() {
        // The avatar is passed in when the adapter is built, so it is null here unless initData
        // has already read the extras.
        return new UserMessageAdapter(targetHead);
    }

    @Override
    protected void refreshData() {
        // Unlike requestData, a pull does not swap in the loading view, so the current rows stay
        // until the response replaces them.
        getData();
    }

    @Override
    protected void requestData() {
        // The loading view stands in until getData swaps it for the data, the empty view or the
        // error view.
        mAdapter.setEmptyView(loadingView);
        getData();
    }

    @Override
    protected void initData() {
        // The extras are read before super.initData(), so targetHead is already set if the base
        // setup builds the adapter through initAdapter.
        targetHead = getIntent().getStringExtra("TargetImage");//发送人头像
        groupId = getIntent().getStringExtra("GroupId");//回复群组ID
        groupName = getIntent().getStringExtra("GroupName");//会话名称
        super.initData();
        // A missing or empty name falls back to the generic title.
        if (TextUtils.isEmpty(groupName)) {
            setTitle("消息");
        } else {
            setTitle(groupName);
        }
        edtReply.setHint("点击输入消息内容");
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        // Reverse layout draws item 0 at the bottom and keeps a short list against the bottom
        // edge, as in a chat view. Stack-from-end stays off, since with reverse layout it would
        // align a short list to the top.
        linearLayoutManager.setStackFromEnd(false);
        linearLayoutManager.setReverseLayout(true);
        recyclerView.setLayoutManager(linearLayoutManager);
        // Only the avatar's id is handled, so taps on other child views fall through the switch
        // and do nothing.
        mAdapter.setOnItemChildClickListener((baseQuickAdapter, view, i) -> {
            switch (view.getId()) {
                case R.id.head_img://查看此用户
                    // groupId must hold a decimal integer here. For example, "57" opens the page
                    // of user 57, and a null or non-numeric value makes Integer.valueOf throw.
                    UserHomePageActivity.openUserHomePage(UserMessageActivity.this, Integer.valueOf(groupId));
                    break;
            }
        });

        edtReply.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Whitespace counts as empty: "   " trims to "" and keeps Send disabled, while any
                // visible character enables it.
                if (TextUtils.isEmpty(charSequence.toString().trim())) {
                    tvSend.setEnabled(false);
                } else {
                    tvSend.setEnabled(true);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    /**
     * Always requests with the fixed argument 1 for this groupId and replaces the whole list with
     * the result rather than appending to it.
     */
    private void getData() {
        RetrofitCreateHelper.createApi()
                .UserMessageList(AppUtils.getUserId(), AppUtils.getUserKey(), groupId, 1)
                .compose(RxHelper.rxSchedulerHelper())
                .subscribe(new BaseObserver<UserMessageBean>() {
                    @Override
                    protected void onSuccess(BaseEntity<UserMessageBean> data, boolean isSuccess) throws Exception {
                        // Both callbacks stop the refresh spinner, so a pull ends the same way
                        // whether the request succeeds or fails.
                        refreshLayout.post(() -> refreshLayout.setRefreshing(false));
                        // Made visible on any successful response, even an empty one; onFailure
                        // leaves the reply bar as it was.
                        llReply.setVisibility(View.VISIBLE);
                        // A false success flag, a null list and an empty list all end in the empty
                        // view.
                        if (isSuccess && data.getObjData() != null && !data.getObjData().isEmpty()) {
                            mAdapter.setNewData(data.getObjData());
                        } else {
                            mAdapter.setEmptyView(emptyView);
                        }
                    }

                    @Override
                    protected void onFailure(Throwable e, int errorType) throws Exception {
                        refreshLayout.post(() -> refreshLayout.setRefreshing(false));
                        // A transport failure shows the error view but leaves the current rows in
                        // the adapter.
                        mAdapter.setEmptyView(errorView);
                    }
                });
    }

    @OnClick(R.id.tv_send)
    public void onViewClicked(View view) {
        sendMessage();
    }

    /**
     * The reply goes out trimmed, so "  hi " is sent as "hi".
     */
    private void sendMessage() {
        showProgress(true);
        RetrofitCreateHelper.createApi()
                .addUserMessage(AppUtils.getUserId(), AppUtils.getUserKey(), groupId, 1, edtReply.getText().toString().trim())
                .compose(RxHelper.rxSchedulerHelper())
                .subscribe(new BaseObserver() {
                    @Override
                    protected void onSuccess(BaseEntity data, boolean isSuccess) throws Exception {
                        showProgress(false);
                        if (isSuccess) {
                            ToastUtils.showToast("私信发送成功");
                            // Clearing the box fires the TextWatcher, which disables Send again,
                            // and the reload brings in the message just sent.
                            edtReply.setText("");
                            getData();
                        } else {
                            // When the server rejects the reply, its own message is shown and the
                            // typed text is kept for another try.
                            ToastUtils.showToast(data.getMsg());
                        }
                    }

                    @Override
                    protected void onFailure(Throwable e, int errorType) throws Exception {
                        // A transport failure only hides the progress indicator, with no toast,
                        // and the text stays in the box.
                        showProgress(false);
                    }
                });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Umeng page statistics: this resume call is paired with the pause call in onPause.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
