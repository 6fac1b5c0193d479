/*
 * Shows one message group as a chat-style list with a reply bar; the screen is opened through
 * openMessage with a type, a group id and a group name. initData reads those extras and sets up
 * the title, the layout and click handling. Both base-class refresh hooks end in getData, which
 * fetches the group's messages and decides whether the reply bar is shown. sendMessage posts the
 * trimmed reply and, on success, reloads the list through getData. The type string is shared by
 * all of these: type "0" hides the reply bar, disables avatar taps and stores the first fetched
 * message id.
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
import com.tormelix.star.adapter.MessageAdapter;
import com.tormelix.star.base.baseactivity.BaseRecyclerActivity;
import com.tormelix.star.base.baseactivity.IntentActivity;
import com.tormelix.star.helper.BaseObserver;
import com.tormelix.star.helper.RetrofitCreateHelper;
import com.tormelix.star.helper.RxHelper;
import com.tormelix.star.model.BaseEntity;
import com.tormelix.star.model.MessageDetailBean;
import com.tormelix.star.utils.AppUtils;
import com.tormelix.star.utils.SpUtils;
import com.tormelix.star.utils.ToastUtils;
import com.umeng.analytics.MobclickAgent;

/**
 * 名称：消息详情页
 */
public class MessageActivity extends BaseRecyclerActivity<MessageAdapter> {
    @BindView(R.id.edt_reply)
    EditText edtReply;
    @BindView(R.id.tv_send)
    TextView tvSend;
    @BindView(R.id.ll_reply)
    LinearLayout llReply;
    private String type;
    private String groupId;
    private String groupName;

    /**
     * This static entry point puts three extras that initData reads back, so their keys must stay
     * in step.
     */
    public static void openMessage(Activity activity, String type, String groupId, String groupName) {
        Intent intent = new Intent(activity, MessageActivity.class);
        intent.putExtra("Type", type);
        intent.putExtra("GroupId", groupId);
        intent.putExtra("GroupName", groupName);
        IntentActivity.intentBase(activity, intent, false);
    }

    @Override
    protected MessageAdapter initAdapter() {
        return new MessageAdapter();
    }

    @Override
    protected void refreshData() {
        getData();
    }

    @Override
    protected void requestData() {
        // An initial load shows the loading view first. A pull-to-refresh relies on the refresh
        // spinner instead.
        mAdapter.setEmptyView(loadingView);
        getData();
    }

    @Override
    protected boolean setRefresh() {
        return true;
    }


    @Override
    protected void initData() {
        // The extras are read before super.initData() so the fields are already set if the base
        // setup starts a load.
        type = getIntent().getStringExtra("Type");
        groupId = getIntent().getStringExtra("GroupId");
        groupName = getIntent().getStringExtra("GroupName");
        super.initData();
        // An empty or null group name falls back to a generic title.
        if (TextUtils.isEmpty(groupName)) {
            setTitle("消息");
        } else {
            setTitle(groupName);
        }
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        // Reverse layout draws item 0 at the bottom and anchors the list there, chat style.
        // Stack-from-end stays off, since with reverse layout it would align a short list to the
        // top.
        linearLayoutManager.setStackFromEnd(false);
        linearLayoutManager.setReverseLayout(true);
        recyclerView.setLayoutManager(linearLayoutManager);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            MessageDetailBean detailBean = mAdapter.getItem(position);
            // Dispatches on message type, passing each message's parameter: 2 opens a dynamic, 1
            // and 3 open a post, 4 joins a PK and 5 joins a vote. Any other type does nothing.
            if (detailBean.getMessageType() == 2) {
                DynamicDetailActivity.openDynamicDetail(this, position, 4, detailBean.getMessagePara(), false);
            } else if (detailBean.getMessageType() == 3 || detailBean.getMessageType() == 1) {
                PostDetailActivityNew.openPostDetail(this, detailBean.getMessagePara());
            } else if (detailBean.getMessageType() == 4) {
                PKActivity.joinPK(MessageActivity.this, detailBean.getMessagePara());
            } else if (detailBean.getMessageType() == 5) {
                VoteActivity.joinVote(MessageActivity.this, detailBean.getMessagePara());
            }
        });
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // Tapping an avatar opens the sender's home page, except in groups of type "0".
            if (view.getId() == R.id.head_img && !type.equals("0")) {
                UserHomePageActivity.openUserHomePage(this, mAdapter.getItem(position).getSendUserId());
            }
        });
        edtReply.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Whitespace-only input counts as empty, so typing "   " keeps the send button
                // disabled.
                if (TextUtils.isEmpty(s.toString().trim())) {
                    tvSend.setEnabled(false);
                } else {
                    tvSend.setEnabled(true);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void getData() {
        RetrofitCreateHelper.createApi().GroupMessageList(AppUtils.getUserId(), AppUtils.getUserKey(), groupId, type, "", 1)
                .compose(RxHelper.rxSchedulerHelper())
                .subscribe(new BaseObserver<MessageDetailBean>() {
                    @Override
                    protected void onSuccess(BaseEntity<MessageDetailBean> baseEntity, boolean IsSuccess) throws Exception {
                        // Both callbacks stop the refresh spinner, posting the change through the
                        // refresh layout's own queue.
                        refreshLayout.post(() -> refreshLayout.setRefreshing(false));
                        // States 1, 3 and 5 allow replies unless the type is "0". Any other state
                        // hides the reply bar, even when messages are shown.
                        if (baseEntity.getState() == 1 || baseEntity.getState() == 5 || baseEntity.getState() == 3) {
                            if (type.equals("0")) {
                                llReply.setVisibility(View.GONE);
                            } else {
                                llReply.setVisibility(View.VISIBLE);
                            }
                        } else {
                            llReply.setVisibility(View.GONE);
                        }
                        if (IsSuccess && baseEntity.getObjData() != null && !baseEntity.getObjData().isEmpty()) {
                            // setNewData replaces the whole list. With the reversed layout, the
                            // first returned item sits at the bottom.
                            mAdapter.setNewData(baseEntity.getObjData());
                            if (type.equals("0")) {
                                // For type "0", the id of the first returned message is saved
                                // under "MessageId" in shared preferences.
                                SpUtils.putString(MessageActivity.this, "MessageId", baseEntity.getObjData().get(0).getMessageId());
                            }
                        } else {
                            // A failed flag, a null list or an empty list shows the empty view.
                            mAdapter.setEmptyView(emptyView);
                        }
                    }

                    @Override
                    protected void onFailure(Throwable e, int errotCode) throws Exception {
                        refreshLayout.post(() -> refreshLayout.setRefreshing(false));
                        // Network or parse failures show the error view instead.
                        mAdapter.setEmptyView(errorView);
                    }
                });
    }

    @OnClick(R.id.tv_send)
    public void onViewClicked(View view) {
        sendMessage();
    }

    private void sendMessage() {
        // A progress indicator stays up until one of the two callbacks hides it.
        showProgress(true);
        // The reply text is trimmed before it is sent. The send button is only enabled while that
        // trimmed text is non-empty.
        RetrofitCreateHelper.createApi().addGroupMessage(AppUtils.getUserId(), AppUtils.getUserKey(), groupId, type, 1, edtReply.getText().toString().trim(),
                "", "", "")
                .compose(RxHelper.rxSchedulerHelper())
                .subscribe(new BaseObserver() {
                    @Override
                    protected void onSuccess(BaseEntity baseEntity, boolean IsSuccess) throws Exception {
                        showProgress(false);
                        if (IsSuccess) {
                            ToastUtils.showToast("公告发布成功");
                            // Clearing the field fires the text watcher, which disables the send
                            // button again before the list reloads.
                            edtReply.setText("");
                            getData();
                        } else {
                            ToastUtils.showToast(baseEntity.getMsg());
                        }
                    }

                    @Override
                    protected void onFailure(Throwable e, int errotCode) throws Exception {
                        // On failure only the progress indicator is hidden. The typed text stays
                        // in the field so it can be sent again.
                        showProgress(false);
                    }
                });
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_recycler_edit;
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
}
