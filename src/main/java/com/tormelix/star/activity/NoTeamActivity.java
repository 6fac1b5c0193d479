/*
 * Shows the team screen in one of two modes, chosen by the "hasCheck" extra. True shows the
 * mLlCheck panel. False or missing shows the create and join buttons in mLlGroup. initData
 * registers the activity on RxBus, and onDestroy removes it, so an event with code 198 can close
 * the screen while it is alive. The create and join buttons open CreateSocietyActivity and
 * JoinSocietyActivity.
 */
package com.tormelix.star.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tormelix.star.R;
import com.tormelix.star.base.baseactivity.IntentActivity;
import com.tormelix.star.base.baseactivity.ToolBarActivity;
import com.tormelix.star.rxbus.RxBus;
import com.tormelix.star.rxbus.Subscribe;

public class NoTeamActivity extends ToolBarActivity {
    @BindView(R.id.image_back)
    ImageButton mImageBack;
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.main_ll)
    LinearLayout mMainLl;
    @BindView(R.id.copy)
    TextView mCopy;
    @BindView(R.id.open_WX)
    TextView mOpenWX;
    @BindView(R.id.ll_check)
    LinearLayout mLlCheck;
    @BindView(R.id.group_create)
    TextView mGroupCreate;
    @BindView(R.id.join_group)
    TextView mJoinGroup;
    @BindView(R.id.ll_group)
    LinearLayout mLlGroup;
    /**
     * Stays false when the intent carries no extra, which selects the create and join panel.
     */
    private boolean mhasCheck;

    /**
     * The context is cast to Activity, so callers must pass an Activity or the cast throws
     * ClassCastException.
     */
    public static void openGroupDetail(Context context, boolean hasCheck, boolean isAnim) {
        Intent noTeam = new Intent(context, NoTeamActivity.class);
        noTeam.putExtra("hasCheck", hasCheck);
        IntentActivity.intentBase((Activity) context, noTeam, isAnim);
    }

    /**
     * Run by RxBus for events with code 198. The isFinishing check skips finish when the screen is
     * already closing.
     */
    @Subscribe(code = 198)
    public void rxBusEvent() {
        if (!isFinishing()) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register in initData, so the bus stops delivering to a destroyed activity.
        RxBus.get().unRegister(this);
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_none_team;
    }

    @Override
    protected void initData() {
        super.initData();

        // Registering here, not in onCreate directly, relies on initData running once per activity
        // instance.
        RxBus.get().register(this);

        if (getIntent() != null) {
            mhasCheck = getIntent().getBooleanExtra("hasCheck", false);
        }

        // Exactly one of the two panels is visible after this branch.
        if (mhasCheck) {
            mLlCheck.setVisibility(View.VISIBLE);
            mLlGroup.setVisibility(View.GONE);
        } else {
            mLlCheck.setVisibility(View.GONE);
            mLlGroup.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public String setupToolBarTitle() {
        return "我的战队";
    }

    @OnClick({R.id.group_create, R.id.join_group})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.group_create:
                // Both buttons open the next screen without closing this one, so back returns
                // here.
                IntentActivity.intent(this, CreateSocietyActivity.class, false);
                break;
            case R.id.join_group:
                IntentActivity.intent(this, JoinSocietyActivity.class, false);
                break;
        }
    }
}
