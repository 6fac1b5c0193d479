/*
 * Shows the signed-in user's invite code with a QR image, and lets the user copy the code, save a
 * share card to the gallery, or share that card. On start, initData draws the on-screen QR code,
 * builds a detached card layout with a larger QR code, and calls getData. getData logs in again
 * and fills both the screen and the card with the returned invite code and counts. The save button
 * asks for storage permissions and saves the card once both are granted, while the toolbar share
 * item shares the card directly. Both paths call layoutView first, because the card is never
 * attached to a window and must be measured and laid out before it can be drawn.
 */
package com.tormelix.star.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.tormelix.star.R;
import com.tormelix.star.base.baseactivity.ToolBarActivity;
import com.tormelix.star.base.statusbar.StatusBarCompat;
import com.tormelix.star.helper.BaseObserver;
import com.tormelix.star.helper.RetrofitCreateHelper;
import com.tormelix.star.helper.RxHelper;
import com.tormelix.star.model.BaseEntity;
import com.tormelix.star.model.UserLoginBean;
import com.tormelix.star.utils.AppUtils;
import com.tormelix.star.utils.CreateBitmapUtil;
import com.tormelix.star.utils.CustomIdUtil;
import com.tormelix.star.utils.DialogUtils;
import com.tormelix.star.utils.DisplayUtils;
import com.tormelix.star.utils.SpUtils;
import com.tormelix.star.utils.StringUtils;
import com.tormelix.star.utils.device.EmulatorUtil;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;

import io.reactivex.functions.Consumer;

public class ShareInviteCodeActivity extends ToolBarActivity implements Toolbar.OnMenuItemClickListener {
    @BindView(R.id.invite_code)
    TextView inviteCode;
    @BindView(R.id.iv_copy)
    Button ivCopy;
    @BindView(R.id.invited)
    TextView invited;
    @BindView(R.id.get_power)
    TextView getPower;
    @BindView(R.id.QR_code)
    ImageView QRCode;
    /**
     * Card inflated with no parent view; it is laid out by layoutView and turned into an image for
     * saving or sharing.
     */
    private View mInflateView;
    /**
     * Invite code text and QR image inside the card, filled separately from the on-screen views.
     */
    private TextView mInvite_code1;
    private ImageView mQR_code1;

    /**
     * Tallies of the two storage permission results, reset to zero at the start of each
     * requestPermissions call.
     */
    private int grantedCount;
    private int deniedCount;
    /**
     * Invite code from the last successful getData, null before that, and the value the copy
     * button passes to StringUtils.copy.
     */
    private String code;


    @Override
    protected int setLayout() {
        return R.layout.actvity_share_invite_code;
    }

    @Override
    public String setupToolBarTitle() {
        return "邀请码";
    }

    @Override
    protected void initData() {
        super.initData();
        StatusBarCompat.setStatusBarColor(this, Color.parseColor("#050D31"));
        // The on-screen QR code is 130dp square, and the card copy below encodes the same address
        // at 150dp.
        Bitmap bitmap = CreateBitmapUtil.createQRImage("https://api.invite.example/h5/jump.html", DisplayUtils.dp2px(130), DisplayUtils.dp2px(130));
        QRCode.setImageBitmap(bitmap);
        // Puts the screen into its loading state, which getData's callbacks replace with success,
        // no data or no connection.
        OnRequestLoading();
        getData();
        mInflateView = LayoutInflater.from(this).inflate(R.layout.share_invite_view, null);
        mInvite_code1 = (TextView) mInflateView.findViewById(R.id.invite_code1);
        mQR_code1 = (ImageView) mInflateView.findViewById(R.id.QR_code1);
        Bitmap bitmap1 = CreateBitmapUtil.createQRImage("https://api.invite.example/h5/jump.html", DisplayUtils.dp2px(150), DisplayUtils.dp2px(150));
        mQR_code1.setImageBitmap(bitmap1);
        // Sends toolbar menu clicks to onMenuItemClick.
        getActionBarToolbar().setOnMenuItemClickListener(this);

    }

    /**
     * Gets fresh user data by logging in again with the saved login name plus device signals: 1 if
     * root is detected else 0, 1 if the device cannot vibrate else 0, the device id, the model
     * name and a stored custom id.
     */
    private void getData() {
        RetrofitCreateHelper
                .createApi()
                .login(SpUtils.getUser().getLoginName(), EmulatorUtil.checkForRoot() ? 1 : 0, !EmulatorUtil.canVibrator(this) ? 1 : 0, AppUtils.getDeviceId(this), Build.MODEL, CustomIdUtil.readId(this))
                .compose(RxHelper.rxSchedulerHelper())
                .subscribe(new BaseObserver<UserLoginBean>() {
                    @Override
                    protected void onSuccess(BaseEntity<UserLoginBean> response, boolean isSuccess) throws Exception {
                        // Only a successful response with at least one item counts, and only its
                        // first item is used; anything else shows the server message as no data.
                        if (isSuccess && response.getObjData() != null && !response.getObjData().isEmpty()) {
                            OnRequestSuccess();
                            UserLoginBean userLoginBean = response.getObjData().get(0);
                            // Logging in again issues a new key, which the saved user must carry.
                            SpUtils.saveUser(userLoginBean);
                            inviteCode.setText(userLoginBean.getInviteCode());
                            // Both figures assume a quota of 10 invites: with availableCount 7 the
                            // text reads 3 friends invited and 3 × 10 = 30 capacity earned.
                            invited.setText("已邀请" + (10 - userLoginBean.getAvailableCount()) + "名好友");
                            getPower.setText("累计获得" + (10 - userLoginBean.getAvailableCount()) * 10 + "产能");
                            code = userLoginBean.getInviteCode();
                            mInvite_code1.setText(userLoginBean.getInviteCode());
                        } else {
                            OnNoData(response.getMsg());
                        }
                    }

                    @Override
                    protected void onFailure(Throwable e, int errorCode) throws Exception {
                        // Any request failure shows the no-connection state, and code keeps
                        // whatever value it had before.
                        OnNoConnect();
                    }
                });
    }

    @OnClick({R.id.btn_save, R.id.iv_copy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_save:
                requestPermissions();
                break;
            case R.id.iv_copy:
                StringUtils.copy(ShareInviteCodeActivity.this, code);
                break;
        }
    }

    /**
     * Asks for write and read storage access; requestEach emits one result per permission, and the
     * counters decide when to act.
     */
    private void requestPermissions() {
        grantedCount = 0;
        deniedCount = 0;
        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions.requestEach(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE
        ).subscribe(new Consumer<Permission>() {
            @Override
            public void accept(Permission permission) throws Exception {
                if (permission.granted) {
                    grantedCount++;
                } else {
                    deniedCount++;
                }
                // The card is laid out and saved only after both grants are counted, so a single
                // grant saves nothing.
                if (grantedCount == 2) {
                    layoutView(mInflateView);
                    CreateBitmapUtil.saveBitmapToGallery(ShareInviteCodeActivity.this, mInflateView);
                }
                // The settings alert opens when the first denial is counted, so denying both shows
                // it once.
                if (deniedCount == 1) {
                    showAlert();
                }
            }
        });
    }

    /**
     * 跳转系统权限设置对话框 Alert
     */
    private void showAlert() {
        // Confirming opens this app's system settings page so the user can grant storage access;
        // cancelling does nothing.
        DialogUtils.DialogClickListener listener = new DialogUtils.DialogClickListener() {
            @Override
            public void submit() {
                AppUtils.openAppSetting(ShareInviteCodeActivity.this);
            }

            @Override
            public void cancel() {

            }
        };
        DialogUtils.showMyDialog(this, getResources().getString(R.string.open_permission), "暂不开启", "现在开启", listener);
    }

    /**
     * Gives the detached card the full screen size by using an exact measure spec for width and
     * height, measuring, and then laying out to the measured size so later drawing has nonzero
     * bounds.
     */
    private void layoutView(View view) {
        int widthPixels = DisplayUtils.getScreenWidthPixels(this);
        int heightPixels = DisplayUtils.getScreenHeightPixels(this);
        // 测量使得view指定大小
        int measuredWidth = View.MeasureSpec.makeMeasureSpec(widthPixels, View.MeasureSpec.EXACTLY);
        int measuredHeight = View.MeasureSpec.makeMeasureSpec(heightPixels, View.MeasureSpec.EXACTLY);
        // This layout before measuring only sets provisional bounds, and the final bounds come
        // from the layout after measure.
        view.layout(0, 0, widthPixels, heightPixels);
        view.measure(measuredWidth, measuredHeight);
        // 调用layout方法布局后，可以得到view的尺寸大小
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
    }


    @Override
    public void onResume() {
        super.onResume();
        // Sets the transparent toolbar background again each time the screen comes back to the
        // front.
        getActionBarToolbar().setBackgroundResource(R.color.transparent);
        // Analytics page time is tracked by this resume call paired with the pause call in
        // onPause.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_share, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_share:
                layoutView(mInflateView);
                CreateBitmapUtil.shareImage(ShareInviteCodeActivity.this, mInflateView);
                break;
        }
        // Returning false reports that the click was not consumed here.
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Hands activity results to the share SDK, which needs them to finish share flows started
        // from this screen.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
