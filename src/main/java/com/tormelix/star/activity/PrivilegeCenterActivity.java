/*
 * Shows the signed-in user's level screen: avatar and name from locally saved user data, the
 * current level with its badge, and a horizontal list of levels where tapping any level above 1
 * opens a dialog of upgrade requirements. getData loads the level data and fills both the header
 * and the adapter from the first returned entry. At level 1, with the profile-edit task
 * unfinished, a picture path set and a name that differs from "ph" plus the phone's digits from
 * index 7 on, getData starts a chain. getPersonCenter fetches the profile, editUserInfo resubmits
 * it, and getData_ reloads the level data without repeating that check.
 */
package com.tormelix.star.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.tormelix.star.R;
import com.tormelix.star.adapter.UserLevelAdapter;
import com.tormelix.star.base.baseactivity.ToolBarActivity;
import com.tormelix.star.helper.BaseObserver;
import com.tormelix.star.helper.RetrofitCreateHelper;
import com.tormelix.star.helper.RxHelper;
import com.tormelix.star.model.BaseEntity;
import com.tormelix.star.model.MyFragmentInfoBean;
import com.tormelix.star.model.UserLevelBean;
import com.tormelix.star.model.UserLoginBean;
import com.tormelix.star.utils.AppUtils;
import com.tormelix.star.utils.DisplayUtils;
import com.tormelix.star.utils.SpUtils;

import de.hdodenhof.circleimageview.CircleImageView;

public class PrivilegeCenterActivity extends ToolBarActivity {
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.iv_user_pic)
    CircleImageView mIvUserPic;
    @BindView(R.id.tv_user_name)
    TextView mTvUserName;
    @BindView(R.id.tv_level_name)
    TextView mTvLevelName;
    @BindView(R.id.tv_level)
    TextView mTvLevel;
    @BindView(R.id.iv_level_pic)
    ImageView mIvLevelPic;
    /**
     * Adapter for the level list; setNewData replaces all its items on each successful load.
     */
    private UserLevelAdapter mAdapter;
    /**
     * Level from the latest successful response; it stays 0 until one arrives, so the resubmit
     * check in getData cannot pass before then.
     */
    private int mCurrentLevel = 0;
    /**
     * User read from SpUtils in initData; it may be null, and then the header keeps its layout
     * defaults and the resubmit check is skipped.
     */
    private UserLoginBean bean;

    @Override
    protected void initData() {
        super.initData();
        // Puts the screen into its loading state; getData's callbacks end it with OnRequestSuccess
        // or OnNoConnect.
        OnRequestLoading();
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(RecyclerView.HORIZONTAL);
        mRecyclerView.setLayoutManager(manager);
        mAdapter = new UserLevelAdapter();
        mRecyclerView.setAdapter(mAdapter);
        // Only levels above 1 open the requirement dialog; tapping level 1 or lower does nothing.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            UserLevelBean.LevelInfoListBean item = mAdapter.getItem(position);
            if (item.getLevel() > 1) {
                showTeamLevelDialog(item);
            }
        });
        // The request is asynchronous, so the user header below is filled before the level data
        // returns.
        getData();
        // 显示头像，名字
        bean = SpUtils.getUser();
        if (null != bean) {
            DisplayUtils.displayCommonImg(this, bean.getPicPath(), mIvUserPic);
            mTvUserName.setText(bean.getUserName());
        }
    }

    private void getData() {
        RetrofitCreateHelper.createApi().privilegeCenter(AppUtils.getUserId(), AppUtils.getUserKey())
                .compose(RxHelper.rxSchedulerHelper())
                .subscribe(new BaseObserver<UserLevelBean>() {
                    @Override
                    protected void onSuccess(BaseEntity<UserLevelBean> baseBean, boolean isSuccess) throws Exception {
                        OnRequestSuccess();
                        // OnRequestSuccess has already run even when isSuccess is false, so a
                        // rejected request leaves an empty list instead of the no-connection
                        // state; only the first objData entry is used.
                        if (isSuccess && !baseBean.getObjData().isEmpty()) {
                            mCurrentLevel = baseBean.getObjData().get(0).getUserLevel();
                            mAdapter.setCurrentLevel(baseBean.getObjData().get(0).getUserLevel());
                            mTvLevelName.setText(baseBean.getObjData().get(0).getLevelName());
                            mTvLevel.setText("LV" + baseBean.getObjData().get(0).getUserLevel());
                            DisplayUtils.displayCenterInsideImg(PrivilegeCenterActivity.this, baseBean.getObjData().get(0).getLevelPic(), mIvLevelPic);
                            mAdapter.setNewData(baseBean.getObjData().get(0).getLevelInfoList());
                            // 1级且未完成修改资料任务，但头像和昵称已非默认时，重新提交个人资料
                            String phone = SpUtils.getString(PrivilegeCenterActivity.this, "phone", "");
                            // The empty default phone fails the length test and skips the
                            // resubmit. For phone "12345678901", substring(7) is "8901", so the
                            // name compared against is "ph8901". The length test keeps
                            // substring(7) in range, and reading index 1 of the level list expects
                            // at least two entries there.
                            if (mCurrentLevel == 1 &&
                                    baseBean.getObjData().get(0).getLevelInfoList().get(1).getIsEditInfo() == 0
                                    && null != bean
                                    && !bean.getPicPath().isEmpty()
                                    && phone.length() >= 7
                                    && !bean.getUserName().equals("ph" + phone.substring(7))) {
                                getPersonCenter();
                            }
                        }
                    }

                    @Override
                    protected void onFailure(Throwable e, int errorCode) throws Exception {
                        // Any request failure switches the screen to its no-connection state.
                        OnNoConnect();
                    }
                });
    }

    /** 获取个人信息 */
    private void getPersonCenter() {
        RetrofitCreateHelper.createApi().newPersonCenterInfo(AppUtils.getUserId(), AppUtils.getUserKey())
                .compose(RxHelper.rxSchedulerHelper())
                .subscribe(new BaseObserver<MyFragmentInfoBean>() {
                    @Override
                    protected void onSuccess(BaseEntity<MyFragmentInfoBean> baseBean, boolean isSuccess) throws Exception {
                        // Only the first profile entry is passed on; editUserInfo returns early if
                        // that entry is null.
                        if (isSuccess && null != baseBean.getObjData()) editUserInfo(baseBean.getObjData().get(0));
                    }

                    @Override
                    protected void onFailure(Throwable e, int errorCode) throws Exception {
                    }
                });
    }
    // 提交当前的头像、昵称和签名
    private void editUserInfo(MyFragmentInfoBean info) {
        if (info == null) return;
        // Sends the profile back unchanged (name, picture, signature) and reloads the level data
        // only when the server accepts it; failures are ignored.
        RetrofitCreateHelper.createApi().editUserInfo(AppUtils.getUserId(), AppUtils.getUserKey(), info.getUserName(), info.getUserPic(), info.getSign())
                .compose(RxHelper.rxSchedulerHelper())
                .subscribe(new BaseObserver<Object>() {
                    @Override
                    protected void onSuccess(BaseEntity<Object> baseBean, boolean isSuccess) {
                        if (isSuccess) getData_();
                    }

                    @Override
                    protected void onFailure(Throwable e, int errorCode) {
                    }
                });
    }
    // 重新刷新界面
    private void getData_() {
        // Same refresh as getData but without the loading-state calls or the resubmit check, so
        // the getPersonCenter → editUserInfo chain cannot trigger itself again.
        RetrofitCreateHelper.createApi().privilegeCenter(AppUtils.getUserId(), AppUtils.getUserKey())
                .compose(RxHelper.rxSchedulerHelper())
                .subscribe(new BaseObserver<UserLevelBean>() {
                    @Override
                    protected void onSuccess(BaseEntity<UserLevelBean> baseBean, boolean isSuccess) throws Exception {
                        if (isSuccess && !baseBean.getObjData().isEmpty()) {
                            mCurrentLevel = baseBean.getObjData().get(0).getUserLevel();
                            mAdapter.setCurrentLevel(baseBean.getObjData().get(0).getUserLevel());
                            mTvLevelName.setText(baseBean.getObjData().get(0).getLevelName());
                            mTvLevel.setText("LV" + baseBean.getObjData().get(0).getUserLevel());
                            DisplayUtils.displayCenterInsideImg(PrivilegeCenterActivity.this, baseBean.getObjData().get(0).getLevelPic(), mIvLevelPic);
                            mAdapter.setNewData(baseBean.getObjData().get(0).getLevelInfoList());
                        }
                    }

                    @Override
                    protected void onFailure(Throwable e, int errorCode) throws Exception {
                    }
                });
    }

    /**
     * 查看要升级的条件说明 dialog
     */
    private void showTeamLevelDialog(UserLevelBean.LevelInfoListBean data) {
        // Each tap builds a new dialog; the view is inflated without a parent because setView
        // attaches it.
        final AlertDialog dialog = new AlertDialog.Builder(this, R.style.trans_dialog).create();
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_level_detail_info, null);
        // 图片
        ImageView imageView = view.findViewById(R.id.iv_level_pic);
        // 1、解锁上一等级
        TextView tvPreviousLevel = view.findViewById(R.id.tv_previous_level);
        // 第一行等级名字
        TextView tvLevelName = view.findViewById(R.id.tv_level_name);
        // （n）、修改昵称&头像（1/1）
        TextView tvEditInfo = view.findViewById(R.id.tv_edit_info);
        // (n+1)、累计发布XX条动态(1/1)
        TextView tvDynamic = view.findViewById(R.id.tv_dynamic);
        // (n+2)、累计发布XX篇帖子(1/1)
        TextView tvPost = view.findViewById(R.id.tv_post);
        // (n+3)、累计参加XX次活动(1/1)
        TextView tvActivity = view.findViewById(R.id.tv_activity);

        // 解锁上一等级
        tvPreviousLevel.setText("1、解锁上一等级");
        tvLevelName.setText(data.getLevelName());
        int level = data.getLevel();
        DisplayUtils.displayCenterInsideImg(PrivilegeCenterActivity.this, data.getLevelPic(), imageView);
        // Item 1 is always "unlock the previous level", so the numbering of later items starts at
        // 2.
        int index = 2;
        // Only level 2 lists the profile-edit task, as item 2, and moves the counters to start at
        // 3; index - 1 is evaluated before string concatenation, giving "2、".
        if (level == 2) {
            index = 3;
            tvEditInfo.setVisibility(View.VISIBLE);
            if (data.getIsEditInfo() == 1) {
                tvEditInfo.setText(index - 1 + "、修改昵称&头像(1/1)");
            } else {
                tvEditInfo.setText(index - 1 + "、修改昵称&头像(0/1)");
            }
        } else {
            tvEditInfo.setVisibility(View.GONE);
        }
        // 累计动态、帖子、活动
        if (data.getTotalCommentCount() == 0) {
            // A counter with a zero total is hidden and does not use up a number.
            tvDynamic.setVisibility(View.GONE);
        } else {
            // index is joined into the format string itself, and the %d slots take total,
            // finished, total. For level 3 with totals of 5 posts, 0 articles and 2 activities,
            // this gives "2、累计发布5条动态(f/5)", hides the article row and numbers the activity row 3.
            tvDynamic.setText(String.format(index + "、累计发布%d条动态(%d/%d)",data.getTotalCommentCount(), data.getFinishCommentCount(),data.getTotalCommentCount()));
            index++;
        }
        if (data.getTotalArticleCount() == 0) {
            tvPost.setVisibility(View.GONE);
        } else {
            tvPost.setVisibility(View.VISIBLE);
            tvPost.setText(String.format(index + "、累计发布%d篇帖子(%d/%d)", data.getTotalArticleCount(), data.getFinishArticleCount(),data.getTotalArticleCount()));
            index++;
        }
        if (data.getTotalActivityCount() == 0) {
            tvActivity.setVisibility(View.GONE);
        } else {
            tvActivity.setVisibility(View.VISIBLE);
            // Last counter, so index is not incremented.
            tvActivity.setText(String.format(index + "、累计参加%d次活动(%d/%d)", data.getTotalActivityCount(), data.getFinishActivityCount(),data.getTotalActivityCount()));
        }
        dialog.setView(view);
        dialog.show();
    }

    @Override
    protected int setLayout() {
        // Layout that holds the views the @BindView fields refer to.
        return R.layout.activity_privilege_center;
    }

    @Override
    public String setupToolBarTitle() {
        return "特权中心";
    }
}
