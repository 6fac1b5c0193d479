/*
 * Shows three post-category rows with checkboxes and returns the chosen one as an Index extra: 3,
 * 5 or 6 for the first, second or third row. The incoming Index pre-checks the matching box. Any
 * bound tap, cancel included, closes the screen.
 */
package com.tormelix.star.activity;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tormelix.star.R;
import com.tormelix.star.base.baseactivity.AnimUtil;
import com.tormelix.star.base.baseactivity.BaseActivity;
import com.umeng.analytics.MobclickAgent;

/**
 * 选择帖子分类
 *
 */

public class SelectPostTypeActivity extends BaseActivity {


    @BindView(R.id.last_step)
    TextView lastStep;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.next_step)
    TextView nextStep;
    @BindView(R.id.check_1)
    CheckBox check1;
    @BindView(R.id.rl_1)
    RelativeLayout rl1;
    @BindView(R.id.check_2)
    CheckBox check2;
    @BindView(R.id.rl_2)
    RelativeLayout rl2;
    @BindView(R.id.check_3)
    CheckBox check3;
    @BindView(R.id.rl_3)
    RelativeLayout rl3;

    @Override
    protected void initData() {
        // The default 0 matches no case, so no box is checked when the caller sends no Index.
        int index = getIntent().getIntExtra("Index", 0);
        lastStep.setText("取消");
        title.setText("选择帖子类型");
        // There is no next step here, because a tap on a row both selects and finishes.
        nextStep.setVisibility(View.GONE);
        if (index == 3) {
            check1.setChecked(true);
        } else if (index == 5) {
            check2.setChecked(true);
        } else if (index == 6) {
            check3.setChecked(true);
        }
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_select_post_type;
    }

    @OnClick({R.id.last_step, R.id.rl_1, R.id.rl_2, R.id.rl_3})
    public void onViewClicked(View view) {
        // Built fresh for each click. last_step falls through the switch without setResult, so the
        // caller gets the default result with no Index.
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.rl_1:
                // Checking one row and clearing the others keeps the boxes exclusive while the
                // screen closes.
                check1.setChecked(true);
                check2.setChecked(false);
                check3.setChecked(false);
                intent.putExtra("Index", 3);
                setResult(RESULT_OK, intent);
                break;
            case R.id.rl_2:
                check1.setChecked(false);
                check2.setChecked(true);
                check3.setChecked(false);
                intent.putExtra("Index", 5);
                setResult(RESULT_OK, intent);
                break;
            case R.id.rl_3:
                check1.setChecked(false);
                check2.setChecked(false);
                check3.setChecked(true);
                intent.putExtra("Index", 6);
                setResult(RESULT_OK, intent);
                break;
        }
        // Runs for every bound click, so each choice ends the screen with the slide-out animation.
        finish();
        AnimUtil.intentSlidOut(this);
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
