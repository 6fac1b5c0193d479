/*
 * Splash screen that decides where the app starts. initData sets full-screen flags and works out
 * how long to wait. It exits if a tracer or an attached debugger is found, reads ShareType and
 * PushType from the launch URI, and then requests runtime permissions. When the
 * READ_EXTERNAL_STORAGE result arrives, PushType routes through getPushData; otherwise ShareType
 * routes through getIntentData; otherwise the countdown runs. Each route sends a logged-in user (a
 * stored user plus a non-empty id) to HomeActivity with extras copied from the URI, and sends
 * anyone else to LoginActivity.
 */
package com.tormelix.star.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.os.Debug;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.tormelix.star.R;
import com.tormelix.star.base.baseactivity.ActivityTask;
import com.tormelix.star.base.baseactivity.BaseActivity;
import com.tormelix.star.base.baseactivity.IntentActivity;
import com.tormelix.star.helper.RxHelper;
import com.tormelix.star.homeactivity.HomeActivity;
import com.tormelix.star.utils.AppUtils;
import com.tormelix.star.utils.CustomIdUtil;
import com.tormelix.star.utils.CyptoUtils;
import com.tormelix.star.utils.LogUtil;
import com.tormelix.star.utils.SpUtils;
import com.tormelix.star.utils.StringUtils;
import com.tormelix.star.utils.device.EasyProtectorLib;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.io.BufferedReader;
import java.io.FileReader;
import java.util.concurrent.TimeUnit;

/**
 * description: 闪屏页
 */
public class FlashActivity extends BaseActivity {

    private static final String TAG = "RxPermission";


    @BindView(R.id.ll_skip)
    LinearLayout llSkip;
    @BindView(R.id.tv_count_down)
    TextView tvCountDown;
    @BindView(R.id.bg_image)
    ImageView bgImage;

    /**
     * Milliseconds the countdown waits before routing; it is set once in initData.
     */
    private long time;
    private Uri uri;
    private Intent intentData;
    /**
     * Base of the displayed count; onNext shows mTime minus the tick index, so the single tick 0
     * shows "1".
     */
    private int mTime = 1;//设置秒数
    /**
     * 是否取消了
     */
    private boolean mIsCancle;
    /**
     * Query parameters from the launch URI; both stay null when there is no URI or the parameter
     * is absent.
     */
    private String shareType;
    private String pushType;

    @Override
    protected int setLayout() {
        return R.layout.activity_flash;
    }

    @Override
    protected void initData() {
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        setSwipeBackEnable(false);
        // 1500 ms minus the time since the stored "currentTime"; e.g. a value saved 400 ms ago
        // gives 1100. A value more than 1500 ms old, or the default 0, gives a negative result.
        time = 1500 - (System.currentTimeMillis() - SpUtils.getLong(this, "currentTime", 0));
        CustomIdUtil.write(this);
        LogUtil.e(CustomIdUtil.readId(FlashActivity.this) + "***XY***");
        // Any one of the three checks triggers the exit through ActivityTask.
        if (readProcStatus() || isDebuggerConnected() || EasyProtectorLib.checkIsBeingTracedByJava()) {
            // 检测到调试，退出应用
            ActivityTask.getInstance().exit(FlashActivity.this);
        }
        EasyProtectorLib.checkXposedExistAndDisableIt();
        intentData = getIntent();
        //接收shareType
        uri = intentData.getData();
        // Only a launch with a URI carries share or push parameters; without one, the countdown
        // route is taken.
        if (uri != null) {
            shareType = uri.getQueryParameter("ShareType");
            LogUtil.e("打开的地址" + uri.toString());
            LogUtil.e("pushdata = " + uri.getQueryParameter("PushType"));
            pushType = uri.getQueryParameter("PushType");
        }
        requestPermissions();

    }

    private String getM(){
     return CyptoUtils.decode("DECODE_KEY_PLACEHOLDER" , "0EF653C54D91C58CD6691FF29F4DB10B18F1D87843AD79E4486E3044F9CD416DB6313F2B9720CAA5");
    }

    // 检查 TracerPid，非 0 表示正在被跟踪
    public boolean readProcStatus() {
        try {
            // Reads the process's own status file, whose TracerPid line holds the pid of any
            // tracer; e.g. "TracerPid:\t0" trims to "0" and returns false, and any other value
            // returns true. A missing line or a read error returns false.
            BufferedReader in = new BufferedReader(new FileReader("/proc/" + android.os.Process.myPid() + "/status"));
            String line;
            while ((line = in.readLine()) != null) {
                if (line.contains("TracerPid")) {
                    // 读取TracerPid后面的数值
                    String result = line.substring(line.indexOf(":") + 1, line
                            .length()).trim();
                    in.close();
                    return !("0".equals(result));
                }
            }
            in.close();
        } catch (Exception e) {
            return false;
        }
        return false;
    }

    public boolean isDebuggerConnected() {
        // Debug.isDebuggerConnected reports whether a debugger is currently attached to this
        // process.
        boolean result = Debug.isDebuggerConnected();
        return result;
    }

    public boolean isDebugVersion(Context context) {
        //value为0，非调试版本 value不为0，调试版本
        int value = context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE;
        return value != 0;
    }

    /**
     * 获取权限
     */
    private void requestPermissions() {
        // requestEach emits one Permission per name. Only the READ_EXTERNAL_STORAGE result starts
        // routing, so routing happens once whether that permission is granted or denied.
        RxPermissions rxPermission = new RxPermissions(this);
        rxPermission
                .requestEach(Manifest.permission.READ_PHONE_STATE,
                        Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(new Consumer<Permission>() {
                    @Override
                    public void accept(Permission permission) throws Exception {
                        if (permission.name.equals(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                            // A push link takes precedence over a share link when both parameters
                            // are present.
                            if (!TextUtils.isEmpty(pushType)) {
                                getPushData();
                            } else {
                                if (!TextUtils.isEmpty(shareType)) {
                                    //分享过来的key
                                    getIntentData();
                                } else {
                                    initCountDown();
                                }
                            }
                        }
                    }
                });
    }

    /**
     * interval plus take(1) emits a single tick 0 after time milliseconds, then completes, which
     * triggers the routing in onComplete.
     */
    private void initCountDown() {
        //倒计时最后结束
        Observable.interval(time, TimeUnit.MILLISECONDS)
                .take(1)
                .map(new Function<Long, Long>() {
                    @Override
                    public Long apply(Long aLong) throws Exception {
                        return mTime - aLong;
                    }
                })
                .compose(RxHelper.rxSchedulerHelper())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Long aLong) {
                        String timeCount = String.valueOf(aLong);
                        if (tvCountDown != null) {
                            tvCountDown.setText(StringUtils.isEmpty(timeCount) ? "" : timeCount);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {
                        // A logged-in user goes to HomeActivity and the splash finishes; otherwise
                        // the return skips finish().
                        if (SpUtils.getUser() != null && !TextUtils.isEmpty(AppUtils.getUserId())) {
                            startActivity(new Intent(FlashActivity.this, HomeActivity.class));
                        } else {
                            IntentActivity.intent(FlashActivity.this, LoginActivity.class, true);
                            return;
                        }
                        finish();

                    }
                });
    }

    /**
     * 接收的type
     */
    private void getIntentData() {
        // Same logged-in test as the countdown route; getIntentData runs only when shareType is
        // non-empty, so uri is non-null here.
        if (SpUtils.getUser() != null && !TextUtils.isEmpty(AppUtils.getUserId())) {
            Intent intent = new Intent(this, HomeActivity.class);
            if (uri != null) {
                intent.putExtra("ShareType", shareType);
                LogUtil.e("ShareType = " + shareType);
                if (!TextUtils.isEmpty(shareType)) {
                    // ShareType "1" copies PostType and PostId, and "2" copies the match
                    // parameters; each set is added only when its first two values are non-empty.
                    // Any other value passes only ShareType.
                    if (shareType.equals(String.valueOf(1))) {
                        String postType = uri.getQueryParameter("PostType");
                        String postId = uri.getQueryParameter("PostId");
                        LogUtil.e("postType = " + postType);
                        LogUtil.e("postId = " + postId);
                        if (!TextUtils.isEmpty(postType) && !TextUtils.isEmpty(postId)) {
                            intent.putExtra("PostType", postType);
                            intent.putExtra("PostId", postId);
                        }
                    } else if (shareType.equals(String.valueOf(2))) {
                        String matchId = uri.getQueryParameter("MatchId");
                        String matchType = uri.getQueryParameter("MatchType");
                        String matchUrl = uri.getQueryParameter("MatchUrl");
                        LogUtil.e("matchId = " + matchId);
                        LogUtil.e("matchType = " + matchType);
                        LogUtil.e("matchUrl = " + matchUrl);
                        if (!TextUtils.isEmpty(matchId) && !TextUtils.isEmpty(matchType)) {
                            intent.putExtra("MatchId", matchId);
                            intent.putExtra("MatchType", matchType);
                            // MatchUrl is copied even when it is empty, as long as MatchId and
                            // MatchType are present.
                            intent.putExtra("MatchUrl", matchUrl);
                        }
                    }
                }

            }
            IntentActivity.intentBase(this, intent, true);
        } else {
            IntentActivity.intent(this, LoginActivity.class, true);
        }
    }

    private void getPushData() {
        //判断跳哪里，跳首页还是登陆页
        if (SpUtils.getUser() != null && !TextUtils.isEmpty(AppUtils.getUserId())) {
            Intent intent = new Intent(this, HomeActivity.class);
            // A PushType that is not a number, like an unlisted number, opens home with no push
            // extras.
            int type;
            try {
                type = Integer.parseInt(pushType);
            } catch (NumberFormatException e) {
                type = -1;
            }
            // e.g. "5" copies Target, MatchId and MatchType; "abc" parses to -1 and falls to
            // default. uri is non-null in every case, because pushType was read from it.
            switch (type) {
                case 1:
                case 2:
                    intent.putExtra("PushType", pushType);
                    intent.putExtra("Type", uri.getQueryParameter("Type"));
                    intent.putExtra("ArticleType", uri.getQueryParameter("ArticleType"));
                    intent.putExtra("PageId", uri.getQueryParameter("PageId"));
                    intent.putExtra("ChildPageId", uri.getQueryParameter("ChildPageId"));
                    break;
                case 3:
                case 4:
                    intent.putExtra("PushType", pushType);
                    intent.putExtra("ArticleType", uri.getQueryParameter("ArticleType"));
                    intent.putExtra("Target", uri.getQueryParameter("Target"));
                    break;
                case 5:
                    intent.putExtra("PushType", pushType);
                    intent.putExtra("Target", uri.getQueryParameter("Target"));
                    intent.putExtra("MatchId", uri.getQueryParameter("MatchId"));
                    intent.putExtra("MatchType", uri.getQueryParameter("MatchType"));
                    break;
                case 6:
                    intent.putExtra("PushType", pushType);
                    intent.putExtra("Type", uri.getQueryParameter("Type"));
                    intent.putExtra("GroupTeamId", uri.getQueryParameter("GroupTeamId"));
                    break;
                default:
                    break;
            }
            IntentActivity.intentBase(this, intent, true);
        } else {
            IntentActivity.intent(this, LoginActivity.class, true);
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Paired with onPause so the analytics agent can track this screen's sessions.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes every key press, so Back cannot leave the splash before routing.
        return true;
    }


}
