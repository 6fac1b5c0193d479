/*
 * Lets the user create a new team group under a club, or edit or delete an existing one. The mode
 * comes from a boolean extra set by addGroup or editGroup. In edit mode initData loads the team's
 * current name, game and leader from the server and fills the form. In add mode the form starts
 * empty and the delete action is disabled. Game and leader are picked in separate activities whose
 * answers arrive in onActivityResult and are kept in mGameId and mTeamUserId. Confirm checks the
 * form, then sends a create or edit request; that success, or a delete, sets result 188 and closes
 * the screen.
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
import com.tormelix.star.model.EditTeamGroupInfoBean;
import com.tormelix.star.utils.AppUtils;
import com.tormelix.star.utils.DialogUtils;
import com.tormelix.star.utils.ToastUtils;
import com.tormelix.star.view.RTextView;

/**
 * @des 编辑或者添加群组
 */
public class AddGroupActivity extends ToolBarActivity {


    /**
     * Intent extra keys shared by both launchers and initData; if a key here and a key there
     * differ, initData falls back to its defaults (false or -1).
     */
    private final static String ADDTYPE = "addType";
    private final static String GROUPID = "groupId";
    private final static String TEAMID = "teamId";

    @BindView(R.id.edt_group_name)
    EditText mEdtGroupName;
    @BindView(R.id.tv_chose_game)
    TextView mTvChoseGame;
    @BindView(R.id.tv_leader_name)
    TextView mTvChooseLeaderName;
    @BindView(R.id.title)
    TextView mTvTitle;
    @BindView(R.id.tv_right)
    TextView mTvRight;
    @BindView(R.id.tv_cancel)
    RTextView mTvCancel;
    @BindView(R.id.tv_confirm)
    RTextView mTvConfirm;

    //判断是否是添加还是编辑  添加为true
    private boolean mAddType;
    //游戏id
    private int mGameId;
    //队长id
    private int mTeamUserId;
    //俱乐部id
    private int mGroupId;
    //群组id
    private int mTeamId;
    /**
     * Trimmed group name read from the input when confirm is pressed; createGroup and editGroup
     * send it, so it must be set before either runs.
     */
    private String mTeamName;


    /**
     * Launches for result with request code 155 and passes no team id, so in add mode mTeamId
     * stays 0 and initData never reads it.
     */
    public static void addGroup(Activity context, boolean addType, int groupId) {
        Intent intent = new Intent(context, AddGroupActivity.class);
        intent.putExtra(ADDTYPE, addType);
        intent.putExtra(GROUPID, groupId);
        IntentActivity.startActivityForResult(context, intent, 155, false);
    }

    /**
     * 编辑群组
     *
     * @param context
     * @param addType 是否是添加群组
     * @param groupId 社团id
     * @param teamId  群组id
     */
    public static void editGroup(Activity context, boolean addType, int groupId, int teamId) {
        Intent intent = new Intent(context, AddGroupActivity.class);
        intent.putExtra(ADDTYPE, addType);
        intent.putExtra(GROUPID, groupId);
        intent.putExtra(TEAMID, teamId);
        // Both launchers use request code 155; the caller gets result code 188 after a create,
        // edit or delete succeeds.
        IntentActivity.startActivityForResult(context, intent, 155, false);
    }


    @Override
    protected int setLayout() {
        return R.layout.activity_add_group;
    }


    @Override
    protected void initData() {
        super.initData();
        Intent intent = getIntent();
        // A missing mode extra means edit mode (false), and a missing group id becomes -1.
        mAddType = intent.getBooleanExtra(ADDTYPE, false);
        mGroupId = intent.getIntExtra(GROUPID, -1);
        if (mAddType) {
            mTvTitle.setText("添加组群");
            // A new group has nothing to delete, so the right-hand toolbar action is disabled in
            // add mode and keeps its layout text.
            mTvRight.setEnabled(false);
        } else {
            //编辑群组
            mTvTitle.setText("编辑组群");
            mTvRight.setText("删除组群");
            mTvConfirm.setText("确认修改");
            mTeamId = intent.getIntExtra(TEAMID, -1);
            // Shows the loading state first; getEditInfo's callbacks replace it with the success,
            // no-data or no-connection state.
            OnRequestLoading();
            getEditInfo();
        }
    }


    /**
     * 获取编辑群组的信息
     */
    private void getEditInfo() {
        // Requests the team's current settings by mTeamId, sending the user's id and key; the
        // answer arrives in the observer's onSuccess or onFailure.
        RetrofitCreateHelper.createApi().getGroupTeamInfo(AppUtils.getUserId(), AppUtils.getUserKey(), mTeamId)
                .compose(RxHelper.rxSchedulerHelper())
                .subscribe(new BaseObserver<EditTeamGroupInfoBean>() {
                    @Override
                    protected void onSuccess(BaseEntity<EditTeamGroupInfoBean> baseEntity, boolean isSuccess) throws Exception {
                        // Only the first list element is used; a failed response, a null list or
                        // an empty list all show the no-data state with a message instead of
                        // filling the form.
                        if (isSuccess && baseEntity.getObjData() != null && !baseEntity.getObjData().isEmpty()) {
                            OnRequestSuccess();
                            EditTeamGroupInfoBean infoBean = baseEntity.getObjData().get(0);
                            mEdtGroupName.setText(infoBean.getTeamName());
                            mTvChoseGame.setText(infoBean.getGameName());
                            mTvChooseLeaderName.setText(infoBean.getUserName());
                            // The ids are kept along with the shown names, so saving without
                            // re-picking resends the same game and leader.
                            mGameId = infoBean.getGameId();
                            mTeamUserId = infoBean.getUserId();
                        } else {
                            OnNoData("获取群组信息失败");
                        }
                    }

                    @Override
                    protected void onFailure(Throwable e, int errorCode) throws Exception {
                        // A transport failure shows the no-connection state instead of the form.
                        OnNoConnect();
                    }
                });
    }

    /**
     * One handler for all five clickable views, chosen by view id.
     */
    @OnClick({R.id.tv_cancel, R.id.tv_chose_game, R.id.tv_confirm, R.id.tv_leader_name, R.id.tv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                finish();
                AnimUtil.intentSlidOut(this);
                break;
            case R.id.tv_chose_game:
                // Opens the game picker for this group; onActivityResult accepts its answer only
                // under request code 166 and result code 188.
                GroupChooseGameActivity.chooseGame(this, mGroupId);
                break;
            case R.id.tv_confirm:
                // The checks below test the visible texts, not the stored ids, and the name is
                // trimmed, so input of only spaces counts as empty.
                mTeamName = mEdtGroupName.getText().toString().trim();
                if (mTeamName.isEmpty()) {
                    ToastUtils.showToast("请输入群组名");
                    return;
                }
                if (mTvChoseGame.getText().toString().trim().isEmpty()) {
                    ToastUtils.showToast("请选择组群所属游戏");
                    return;
                }
                if (mTvChooseLeaderName.getText().toString().trim().isEmpty()) {
                    ToastUtils.showToast("请任命组长");
                    return;
                }
                // Progress is shown before the request, and createGroup and editGroup hide it in
                // both their success and failure callbacks.
                showProgress(true);
                // mAddType, fixed in initData, decides whether a create or an edit request is
                // sent.
                if (mAddType) {
                    createGroup();
                } else {
                    editGroup();
                }
                break;
            case R.id.tv_leader_name:
                // Opens the leader picker; its answer comes back under request code 166 and result
                // code 177.
                ChooseGroupLeaderActivity.chooseLeader(this, mGroupId);
                break;
            case R.id.tv_right:
                // The group is deleted only through the dialog's submit button; cancel only closes
                // the dialog.
                DialogUtils.showCustomDialog(this, "提示",
                        "确定删除组群？\n组群删除后，所有成员强强制退出该组！",
                        "取消", "删除", new DialogUtils.DialogClickListener() {
                            @Override
                            public void submit() {
                                delGroup();
                            }

                            @Override
                            public void cancel() {

                            }
                        });
                break;
            default:
                break;
        }
    }

    /**
     * 删除群组
     */
    private void delGroup() {
        // Deletes the team named by mGroupId and mTeamId and also sends the current leader id; no
        // progress indicator is shown for this request.
        RetrofitCreateHelper.createApi().DelGroupTeam(AppUtils.getUserId(), AppUtils.getUserKey(), mGroupId,
                mTeamId, mTeamUserId)
                .compose(RxHelper.rxSchedulerHelper())
                .subscribe(new BaseObserver<Object>() {
                    @Override
                    protected void onSuccess(BaseEntity<Object> baseEntity, boolean isSuccess) throws Exception {
                        if (isSuccess) {
                            // Sends result code 188 back to the launching activity, the same code
                            // that create and edit use on success.
                            setResult(188);
                            finish();
                            AnimUtil.intentSlidOut(AddGroupActivity.this);
                        } else {
                            //提示错误信息
                            ToastUtils.showToast(baseEntity.getMsg());
                        }
                    }

                    @Override
                    protected void onFailure(Throwable e, int errorCode) throws Exception {
                        ToastUtils.showToast("网络异常");
                    }
                });
    }


    /**
     * 创建群组
     */
    private void createGroup() {
        // Sends the group id, the trimmed name, the chosen game id and the leader id; in add mode
        // mGameId and mTeamUserId stay 0 until a picker result sets them.
        RetrofitCreateHelper.createApi().CreateGroupTeam(AppUtils.getUserId(), AppUtils.getUserKey(), mGroupId,
                mTeamName, mGameId, mTeamUserId)
                .compose(RxHelper.rxSchedulerHelper())
                .subscribe(new BaseObserver<Object>() {
                    @Override
                    protected void onSuccess(BaseEntity<Object> baseEntity, boolean isSuccess) throws Exception {
                        // Progress is hidden first in every outcome, so after a server error
                        // message the form can be used again for a retry.
                        showProgress(false);
                        if (isSuccess) {
                            ToastUtils.showToast("群组创建成功");
                            setResult(188);
                            finish();
                            AnimUtil.intentSlidOut(AddGroupActivity.this);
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

    /**
     * 编辑群组信息
     */
    private void editGroup() {
        // Sends the same fields as createGroup plus mTeamId, which names the team being changed.
        RetrofitCreateHelper.createApi().EditGroupTeamInfo(AppUtils.getUserId(), AppUtils.getUserKey(), mGroupId,
                mTeamName, mGameId, mTeamUserId, mTeamId)
                .compose(RxHelper.rxSchedulerHelper())
                .subscribe(new BaseObserver<Object>() {
                    @Override
                    protected void onSuccess(BaseEntity<Object> baseEntity, boolean isSuccess) throws Exception {
                        showProgress(false);
                        if (isSuccess) {
                            ToastUtils.showToast("群组修改成功");
                            setResult(188);
                            finish();
                            AnimUtil.intentSlidOut(AddGroupActivity.this);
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
        // Only results that carry a data intent under request code 166 are handled; the result
        // code tells which picker answered, 177 for leader and 188 for game.
        if (data != null && requestCode == 166) {
            switch (resultCode) {
                case 177:
                    //选择组长
                    mTvChooseLeaderName.setText(data.getStringExtra("leaderName"));
                    // If the leaderId extra is missing, -1 is stored while the shown name is still
                    // updated.
                    mTeamUserId = data.getIntExtra("leaderId", -1);
                    break;
                case 188:
                    //选择游戏类型
                    mGameId = data.getIntExtra("gameId", -1);
                    mTvChoseGame.setText(data.getStringExtra("gameName"));
                    break;
                default:
                    break;
            }
        }
    }
}
