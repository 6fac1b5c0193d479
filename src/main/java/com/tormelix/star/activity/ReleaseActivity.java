/*
 * Shows a full-screen publish menu over a blurred copy of the window content, with today's day of
 * month, weekday and month/year, and sends each menu button to a publishing screen. initData fills
 * in the date, sets up the blur and slides the status and post buttons up into place.
 * onViewClicked dispatches clicks; the post button runs setAnimate, which swaps those two buttons
 * for the video and post choices once the stored level check passes. Closing by button or back key
 * finishes with the same exit animation.
 */
package com.tormelix.star.activity;

import android.animation.Animator;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AnticipateOvershootInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tormelix.star.R;
import com.tormelix.star.base.baseactivity.BaseActivity;
import com.tormelix.star.base.baseactivity.IntentActivity;
import com.tormelix.star.base.statusbar.StatusBarCompat;
import com.tormelix.star.utils.DateUtils;
import com.tormelix.star.utils.DisplayUtils;
import com.tormelix.star.utils.SpUtils;
import com.tormelix.star.utils.ToastUtils;
import com.umeng.analytics.MobclickAgent;

import eightbitlab.com.blurview.BlurView;
import eightbitlab.com.blurview.RenderScriptBlur;

import java.util.Calendar;

public class ReleaseActivity extends BaseActivity {
    @BindView(R.id.day)
    TextView day;
    @BindView(R.id.week)
    TextView week;
    @BindView(R.id.date)
    TextView date;
    @BindView(R.id.video)
    TextView video;
    @BindView(R.id.user_state)
    TextView userState;
    @BindView(R.id.user_post)
    TextView userPost;
    @BindView(R.id.post_)
    TextView posts;
    @BindView(R.id.blur_view)
    BlurView blurView;

    @Override
    protected int setLayout() {
        return R.layout.activity_release;
    }

    @Override
    protected void initData() {
        // From API 23 the status bar takes the gray color resource; older versions get a fixed
        // parsed color instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.gray));
        } else {
            StatusBarCompat.setStatusBarColor(this, Color.parseColor("#BFBFBF"));
        }
        Calendar calendar = Calendar.getInstance();
        // Calendar.DATE is the day of the month; appending an empty string turns the int into
        // text.
        day.setText(calendar.get(Calendar.DATE) + "");
        week.setText(DateUtils.getWeek());
        // Calendar.MONTH counts from 0, so 1 is added: January reads as "1/" followed by the
        // four-digit year.
        date.setText((calendar.get(Calendar.MONTH) + 1) + "/" + calendar.get(Calendar.YEAR));

        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.alpha = 0.991f;
        getWindow().setAttributes(params);

        // The blur samples the activity's content root, and the window background is drawn beneath
        // the captured content in each blurred frame.
        View decorView = getWindow().getDecorView();
        ViewGroup rootView = decorView.findViewById(android.R.id.content);
        Drawable windowBackground = decorView.getBackground();

        // BlurView redraws rootView through RenderScript with radius 23; the fixed-transformation
        // flag tells the library this view does not move relative to the root, so the mapping is
        // not recomputed each frame.
        blurView.setupWith(rootView)
                .setFrameClearDrawable(windowBackground)
                .setBlurAlgorithm(new RenderScriptBlur(this))
                .setBlurRadius(23f)
                .setHasFixedTransformationMatrix(true);

        // Both buttons rise 160 dp on an anticipate-overshoot curve after a 60 ms delay; the post
        // button takes 350 ms against 300 ms, so it settles slightly later.
        userState.animate().translationY(-DisplayUtils.dp2px(160))
                .setInterpolator(new AnticipateOvershootInterpolator())
                .setDuration(300)
                .setStartDelay(60)
                .start();
        userPost.animate().translationY(-DisplayUtils.dp2px(160))
                .setInterpolator(new AnticipateOvershootInterpolator())
                .setDuration(350)
                .setStartDelay(60)
                .start();
    }


    /**
     * The close button and the back key share one exit path: finish, then no enter animation and
     * R.anim.a3 as the exit animation.
     */
    @OnClick({R.id.close, R.id.video, R.id.user_state, R.id.user_post, R.id.post_})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.close:
                finish();
                overridePendingTransition(0, R.anim.a3);
                break;
            case R.id.video://发布视频
                IntentActivity.intent(this, ReleaseVideoActivity.class, true);
                break;
            case R.id.user_state://动态
                IntentActivity.intent(this, ReleasePersonStateActivity.class, true);
                break;
            case R.id.user_post://弹贴
                // This opens no screen; it reveals the video and post choices in place, gated by
                // the level check in setAnimate.
                setAnimate();
                break;
            case R.id.post_://发布帖子
                IntentActivity.intent(this, SelectPostPicActivity.class, true);
                break;
        }
    }

    private void setAnimate() {
        // The cached "Level" defaults to 0, so a user with no stored level counts as below 5 and
        // only gets the toast.
        if (SpUtils.getInt(this, "Level", 0) < 5) {
            ToastUtils.showToast("个人等级达到5级才可以发布帖子");
            return;
        }
        // video and posts become visible here; each is first put in its start state by a
        // zero-length animation and then animated to its end state.
        video.setVisibility(View.VISIBLE);
        posts.setVisibility(View.VISIBLE);
        video.animate().alpha(0).setDuration(0).start();
        video.animate().alpha(1).setDuration(200).setStartDelay(200).start();
        posts.animate().scaleX(0.3f).scaleY(0.3f).setDuration(0).start();
        // posts moves left by the screen width minus userPost's width and 128 dp: on a 1080 px
        // screen with a 300 px userPost and dp2px(128) returning 384, the shift is -(1080 - 300 -
        // 384) = -396 px.
        posts.animate().scaleX(1f).scaleY(1f).translationX(-(DisplayUtils.getScreenWidthPixels(this) - userPost.getWidth() - DisplayUtils.dp2px(128)))
                .setInterpolator(new OvershootInterpolator())
                .setDuration(400)
                .start();
        userPost.animate().alpha(0).setDuration(200).start();
        // When the 400 ms fade ends, both original buttons become GONE, so they stop taking clicks
        // and give up their layout space; userPost's 200 ms fade has finished by then.
        userState.animate().alpha(0).setDuration(400).setListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                userPost.setVisibility(View.GONE);
                userState.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        }).start();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resume and pause are reported to Umeng analytics as a pair in onResume and onPause.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed so it uses the same exit animation as the close button; every other key
        // goes to the default handling.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                finish();
                overridePendingTransition(0, R.anim.a3);
                return true;
            default:
                return super.onKeyDown(keyCode, event);
        }
    }
}
