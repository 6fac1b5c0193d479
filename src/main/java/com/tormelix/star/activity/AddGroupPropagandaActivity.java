/*
 * Lets the user give a club member a named publicity position. On start it loads the current
 * position name and holder from the server and fills the form. The member is chosen in the group
 * leader picker, whose answer arrives in onActivityResult. Confirm checks the form and sends the
 * group id, member id and position name in one request, closing the screen on success. It is
 * started without a request code and sets no result.
 */
package com.tormelix.star.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tormelix.star.R;
import com.tormelix.star.base.baseactivity.AnimUtil;
import com.tormelix.star.base.baseactivity.IntentActivity;
import com.tormelix.star.base.baseactivity.ToolBarActivity;
import com.tormelix.star.helper.BaseObserver;
import com.tormelix.star.helper.RetrofitCreateHelper;
import com.tormelix.star.helper.RxHelper;
import com.tormelix.star.model.BaseEntity;
import com.tormelix.star.model.PropagandaBean;
import com.tormelix.star.utils.AppUtils;
import com.tormelix.star.utils.ToastUtils;
import com.tormelix.star.view.RTextView;

/**
 * @des 添加文宣页面 或者编辑
 */
public class AddGroupPropagandaActivity extends ToolBarActivity {

    /**
     * Intent extra key used by addGroup to write and by initData to read the group id.
     */
    private static final String GROUP_ID = "groupId";

    @BindView(R.id.edt_position_name)
    EditText mEdtPositionName;
    @BindView(R.id.tv_chose_member)
    TextView mTvChoseMember;
    @BindView(R.id.tv_cancel)
    RTextView mTvCancel;
    @BindView(R.id.tv_confirm)
    RTextView mTvConfirm;

    private int mGroupId;

    /**
     * Filled from the server on load and overwritten from the trimmed input on confirm;
     * createPropaganda sends it.
     */
    private String mPositionName;
    //用户id
    private int mPropagandaId;


    /**
     * Starts the screen without asking for a result; a missing group id is read as -1 in initData.
     */
    public static void addGroup(Activity context, int groupId) {
        Intent intent = new Intent(context, AddGroupPropagandaActivity.class);
        intent.putExtra(GROUP_ID, groupId);
        IntentActivity.intentBase(context, intent, false);
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_add_group_propaganda;
    }

    @Override
    public String setupToolBarTitle() {
        return "文宣管理";
    }

    @Override
    protected void initData() {
        super.initData();
        Intent intent = getIntent();
        mGroupId = intent.getIntExtra(GROUP_ID, -1);
        // Shows the loading state, which getInfo's callbacks replace.
        OnRequestLoading();
        getInfo();
    }

    /**
     * 文宣信息
     */
    private void getInfo() {
        RetrofitCreateHelper.createApi().propagandaInfo(AppUtils.getUserId(), AppUtils.getUserKey(), mGroupId)
                .compose(RxHelper.rxSchedulerHelper())
                .subscribe(new BaseObserver<PropagandaBean>() {
                    @Override
                    protected void onSuccess(BaseEntity<PropagandaBean> baseEntity, boolean isSuccess) throws Exception {
                        // The loading state is cleared even when the response fails or holds no
                        // data, which leaves an empty form for a new assignment.
                        OnRequestSuccess();
                        if (isSuccess && baseEntity.getObjData() != null && !baseEntity.getObjData().isEmpty()) {
                            mPositionName = baseEntity.getObjData().get(0).getPositionName();
                            // The current holder's user id is kept, so confirming without picking
                            // a member resends the same holder.
                            mPropagandaId = baseEntity.getObjData().get(0).getUserId();
                            mEdtPositionName.setText(baseEntity.getObjData().get(0).getPositionName());
                            mTvChoseMember.setText(baseEntity.getObjData().get(0).getUserName());
                        }

                    }

                    @Override
                    protected void onFailure(Throwable e, int errorCode) throws Exception {
                        OnNoConnect();
                    }
                });
    }


    @OnClick({R.id.tv_cancel, R.id.tv_chose_member, R.id.tv_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                finish();
                AnimUtil.intentSlidOut(this);
                break;
            case R.id.tv_chose_member:
                // Uses the group leader picker to choose the member; its answer comes back under
                // request code 166 and result code 177.
                ChooseGroupLeaderActivity.chooseLeader(this, mGroupId);
                break;
            case R.id.tv_confirm:
                mPositionName = mEdtPositionName.getText().toString().trim();
                if (mPositionName.isEmpty()) {
                    ToastUtils.showToast("请先输入职位名");
                    return;
                }
                // Checks the shown member name, not mPropagandaId.
                if (mTvChoseMember.getText().toString().trim().isEmpty()) {
                    ToastUtils.showToast("请先选择任职成员");
                    return;
                }
                showProgress(true);
                createPropaganda();
                break;
            default:
                break;
        }
    }

    /**
     * 创建文宣
     */
    private void createPropaganda() {
        // Sends the assignment; mPropagandaId is 0 if neither the server load nor the picker set
        // it.
        RetrofitCreateHelper.createApi().SetGroupPosition(AppUtils.getUserId(), AppUtils.getUserKey(), mGroupId,
                mPropagandaId, mPositionName)
                .compose(RxHelper.rxSchedulerHelper())
                .subscribe(new BaseObserver<Object>() {
                    @Override
                    protected void onSuccess(BaseEntity<Object> baseEntity, boolean isSuccess) throws Exception {
                        // Progress is hidden in every outcome so the form works again after an
                        // error message.
                        showProgress(false);
                        if (isSuccess) {
                            ToastUtils.showToast("任职成功");
                            finish();
                            AnimUtil.intentSlidOut(AddGroupPropagandaActivity.this);
                        } else {
                            //提示错误信息
                            ToastUtils.showToast(baseEntity.getMsg());
                        }
                    }

                    @Override
                    protected void onFailure(Throwable e, int errorCode) throws Exception {
                        showProgress(false);
                        ToastUtils.showToast("网络异常");
                    }
                });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the picker's answer (request 166, result 177, with data) is used; any other result
        // is ignored.
        if (data != null && requestCode == 166 && resultCode == 177) {
            //选择成员
            mTvChoseMember.setText(data.getStringExtra("leaderName"));
            mPropagandaId = data.getIntExtra("leaderId", -1);
        }
    }
}
