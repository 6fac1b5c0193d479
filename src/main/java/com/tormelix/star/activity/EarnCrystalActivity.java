/*
 * Shows a list of ways to earn crystals: six fixed entries built locally, followed by modules
 * fetched from the server and appended after them. Tapping a row picks its action by position.
 * Positions 0 to 5 open fixed screens or the group check, and later positions open the module's
 * link in a web view. The group check asks the server whether the user has a group and then opens
 * either a HomeActivity tab or the team detail screen. Pull-to-refresh is turned off, so the
 * server modules load through requestData.
 */
package com.tormelix.star.activity;

import android.text.TextUtils;

import com.tormelix.star.R;
import com.tormelix.star.adapter.MakeCrystalAdapter;
import com.tormelix.star.base.baseactivity.BaseRecyclerActivity;
import com.tormelix.star.base.baseactivity.IntentActivity;
import com.tormelix.star.helper.BaseObserver;
import com.tormelix.star.helper.BaseObserverDouble;
import com.tormelix.star.helper.RetrofitCreateHelper;
import com.tormelix.star.helper.RxHelper;
import com.tormelix.star.homeactivity.HomeActivity;
import com.tormelix.star.model.BaseEntity;
import com.tormelix.star.model.BaseEntityDouble;
import com.tormelix.star.model.MakeCrystalBean;
import com.tormelix.star.model.ModulePageBean;
import com.tormelix.star.utils.AppUtils;
import com.tormelix.star.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class EarnCrystalActivity extends BaseRecyclerActivity<MakeCrystalAdapter> {

    /**
     * One list is shared by both steps. initData adds the fixed entries first and getData appends
     * the server modules after them. Each step hands this same list to the adapter.
     */
    List<MakeCrystalBean> list;

    @Override
    protected void initData() {
        super.initData();
        setTitle("赚取水晶");
        recyclerView.setBackgroundColor(getResources().getColor(R.color.f2));
        list = new ArrayList<>();
        MakeCrystalBean t1 = new MakeCrystalBean();
        t1.setTitle("游戏试玩");
        t1.setContent(getResources().getString(R.string.make_play));
        t1.setStar(5);
        MakeCrystalBean t2 = new MakeCrystalBean();
        t2.setTitle("每日签到");
        t2.setContent(getResources().getString(R.string.make_sign));
        t2.setStar(3);
        MakeCrystalBean tt = new MakeCrystalBean();
        tt.setTitle("战队签到");
        tt.setContent(getResources().getString(R.string.teamSign));
        tt.setStar(3);
        MakeCrystalBean t3 = new MakeCrystalBean();
        t3.setTitle("评论帖子");
        t3.setContent(getResources().getString(R.string.commentPost));
        t3.setStar(4);
        MakeCrystalBean t4 = new MakeCrystalBean();
        t4.setTitle("邀请好友");
        t4.setContent(getResources().getString(R.string.inviteFriend));
        t4.setStar(5);
        MakeCrystalBean t5 = new MakeCrystalBean();
        t5.setTitle("填写邀请码");
        t5.setContent(getResources().getString(R.string.inputInviteCode));
        t5.setStar(5);
        list.add(t1);
        list.add(t2);
        list.add(tt);
        list.add(t3);
        list.add(t4);
        list.add(t5);
        mAdapter.setNewData(list);
        // The branches for positions 0 to 5 follow the insertion order of the list.add calls
        // above, so reordering those adds changes what each tap opens. Any higher position is a
        // server module. For example, with two modules the list has eight items, and tapping
        // position 7 opens the second module's link, if that link is non-empty. The "" +
        // concatenation passes para3 and para2 as text, so a null becomes "null".
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
        if (position == 0) {
          IntentActivity.intent(this, CrystalTaskActivity.class, false);
        } else if (position == 1) {
          IntentActivity.intent(this, SignActivity.class, false);
        } else if (position == 2) {
          checkGroup();
        } else if (position == 3) {
          HomeActivity.appointFragment(this, 1);
        } else if (position == 4) {
          IntentActivity.intent(this, InviteFriendActivity.class, false);
        } else if (position == 5) {
          IntentActivity.intent(this, InputInviteCodeActivity.class, false);
        } else {
          if (!TextUtils.isEmpty(mAdapter.getItem(position).getJumpUrl()))
            AgentWebActivity.openAgentWeb(this, mAdapter.getItem(position).getJumpUrl(), true,"" + mAdapter.getItem(position).getPara3(),"" + mAdapter.getItem(position).getPara2());
        }

      });
    }

  @Override
  protected MakeCrystalAdapter initAdapter() {
    return new MakeCrystalAdapter();
  }

  /**
   * Returning false turns off refresh in the base class, and refreshData is left empty to match.
   */
  @Override
    protected boolean setRefresh() {
        return false;
    }

    private void checkGroup() {
        RetrofitCreateHelper.createApi().hasGroup(AppUtils.getUserId(), AppUtils.getUserKey())
                .compose(RxHelper.rxSchedulerHelper())
                .subscribe(new BaseObserverDouble() {
                    @Override
                    protected void onSuccess(BaseEntityDouble baseEntity, boolean isSuccess) throws Exception {
                        // There are three outcomes. A successful reply with state 1 switches
                        // HomeActivity to tab 2. A successful reply with any other state opens the
                        // team detail screen, using objData cast to int. Any unsuccessful reply
                        // also switches to tab 2.
                        if (baseEntity.isIsSuccess()) {
                            if (baseEntity.getState() == 1) {
                                HomeActivity.appointFragment(EarnCrystalActivity.this, 2);
                            } else {
                                // 去战队首页
                                TeamDetailActivity.openGroupDetail(EarnCrystalActivity.this, (int) baseEntity.getObjData());
                            }
                        } else {
                            HomeActivity.appointFragment(EarnCrystalActivity.this, 2);
                        }
                    }

                    @Override
                    protected void onFailure(Throwable e, int errCode) throws Exception {
                        // A request error only shows a toast, and no screen is opened.
                        ToastUtils.showToast("网络异常");
                    }
                });
    }

    @Override
    protected void requestData() {
        getData();
    }

    /**
     * Each module is mapped as follows: title to title, text to content, para1 to the star count,
     * link to the jump URL, and para2 and para3 unchanged. Each call appends to the shared list
     * rather than replacing it.
     */
    private void getData() {
        RetrofitCreateHelper.createApi().ModulePageList(AppUtils.getUserId(), AppUtils.getUserKey(), 1, 1)
                .compose(RxHelper.rxSchedulerHelper())
                .subscribe(new BaseObserver<ModulePageBean>() {
                    @Override
                    protected void onSuccess(BaseEntity<ModulePageBean> baseBean, boolean isSuccess) throws Exception {
                        // If the reply is unsuccessful or has no data, the fixed entries stay as
                        // they are. onFailure is empty as well.
                        if (isSuccess && baseBean.getObjData() != null) {
                            for (int i = 0; i < baseBean.getObjData().size(); i++) {
                                MakeCrystalBean bean = new MakeCrystalBean();
                                bean.setTitle(baseBean.getObjData().get(i).getTitle());
                                bean.setContent(baseBean.getObjData().get(i).getText());
                                bean.setStar(baseBean.getObjData().get(i).getPara1());
                                bean.setJumpUrl(baseBean.getObjData().get(i).getLink());
                                bean.setPara2(baseBean.getObjData().get(i).getPara2());
                                bean.setPara3(baseBean.getObjData().get(i).getPara3());
                                list.add(bean);
                            }
                            mAdapter.setNewData(list);
                        }
                    }

                    @Override
                    protected void onFailure(Throwable e, int code) throws Exception {

                    }
                });
    }

    @Override
    protected void refreshData() {

    }

}
