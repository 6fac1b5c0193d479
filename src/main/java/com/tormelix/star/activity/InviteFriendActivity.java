/*
 * Shows the user's invite code and the rewards for inviting friends, and lets the user copy the
 * code or share an invite web page through Umeng. initData colours the three reward texts and then
 * calls getData, which fetches the code and stores it in mInviteCode and in the code box. Clicks
 * go through onViewClicked: the share buttons map to share types 1–5, and share() turns each type
 * into a SHARE_MEDIA platform. mInviteCode is the state these paths share: share refuses to run
 * until getData has filled it, while copy reads the text box instead.
 */
package com.tormelix.star.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tormelix.star.R;
import com.tormelix.star.base.baseactivity.IntentActivity;
import com.tormelix.star.base.baseactivity.ToolBarActivity;
import com.tormelix.star.helper.RetrofitCreateHelper;
import com.tormelix.star.helper.RxHelper;
import com.tormelix.star.utils.AppUtils;
import com.tormelix.star.utils.ToastUtils;
import com.tormelix.star.view.VerificationCodeEditText;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

public class InviteFriendActivity extends ToolBarActivity {
    @BindView(R.id.am_et)
    VerificationCodeEditText mAmEt;
    @BindView(R.id.tv_first_invite)
    TextView mTvFirstInvite;
    @BindView(R.id.tv_after_invite)
    TextView mTvAfterInvite;
    @BindView(R.id.tv_end_invite)
    TextView mTvEndInvite;

    /**
     * Code from the last successful fetch. It is null until then, and a failed or empty response
     * leaves it unchanged, so share stays blocked while it is empty.
     */
    private String mInviteCode;

    @Override
    public String setupToolBarTitle() {
        return "邀请好友";
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_invite_friend;
    }

    @Override
    protected void initData() {
        super.initData();
        mAmEt.setShowInput(false);

        // Loading state is ended inside getData by OnRequestSuccess or OnNoConnect.
        OnRequestLoading();

        SpannableStringBuilder first = new SpannableStringBuilder("500水晶+补签卡");
        SpannableStringBuilder two = new SpannableStringBuilder("200水晶+补签卡");
        SpannableStringBuilder end = new SpannableStringBuilder("50水晶or补签卡");
        // One span object is applied to all three texts; the end index excludes its own position,
        // so ranges 0–3 and 0–2 cover only the leading number.
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#FF1919"));
        // For example, in "500水晶+补签卡" positions 0–2 hold "500", so only "500" turns red and
        // "水晶+补签卡" keeps the default colour; end uses 2 because "50" has two digits.
        first.setSpan(colorSpan, 0, 3, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        two.setSpan(colorSpan, 0, 3, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        end.setSpan(colorSpan, 0, 2, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        mTvFirstInvite.setText(first);
        mTvAfterInvite.setText(two);
        mTvEndInvite.setText(end);
        getData();
    }

    private void getData() {
        // Requests the invite code with the stored user id and key; the first lambda handles the
        // response and the second handles errors.
        RetrofitCreateHelper.createApi()
                .getInviteCode(AppUtils.getUserId(), AppUtils.getUserKey())
                .compose(RxHelper.rxSchedulerHelper())
                .subscribe(value -> {
                    OnRequestSuccess();
                    // A response counts only if it is flagged as successful and carries a
                    // non-empty code; otherwise the box is cleared, but mInviteCode keeps any
                    // earlier value.
                    if (value.isIsSuccess() && !TextUtils.isEmpty(value.getObjData())) {
                        mInviteCode = value.getObjData();
                        mAmEt.setText(value.getObjData());
                    } else {
                        mAmEt.setText("");
                    }
                }, throwable -> {
                    // On an error the screen switches to its no-connection state and shows a
                    // toast; neither the box nor mInviteCode is changed.
                    OnNoConnect();
                    ToastUtils.showToast("网络异常");
                });
    }

    /**
     * tv_step is listed but has no case, so a click on it reaches only the default branch and the
     * 1-second disable below.
     */
    @OnClick({R.id.ll_wx, R.id.ll_qq, R.id.ll_wb, R.id.ll_zone, R.id.ll_circle, R.id.tv_shopping,R.id.tv_copy, R.id.tv_step})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_wx:
                share(1);
                break;
            case R.id.ll_qq:
                share(2);
                break;
            case R.id.ll_wb:
                share(3);
                break;
            case R.id.ll_zone:
                share(4);
                break;
            case R.id.ll_circle:
                share(5);
                break;
            case R.id.tv_shopping:
                IntentActivity.intent(this, ExchangeActivity.class, false);
                break;
            case R.id.tv_copy:
                // Copies what the box shows, trimmed and upper-cased, so " ab12 " becomes "AB12";
                // an empty box copies an empty string and still shows the success toast.
                copy(mAmEt.getText() .toString().trim().toUpperCase());
                break;

            default:
                break;
        }
        //禁用当前按钮1s
        AppUtils.disabledView(view, 1000);
    }

    /**
     * Puts pwd on the system clipboard as plain text with the label "text" and confirms with a
     * toast; the value is not checked.
     */
    private void copy(String pwd) {
        ClipboardManager cmb = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("text", pwd);
        cmb.setPrimaryClip(clip);
        ToastUtils.showToast("复制成功");
    }

    /**
     * 分享事件
     */
    private void share(int shareType) {
        // Sharing needs a code from getData; before one arrives, or after failed fetches, this
        // shows a toast and returns before any progress is shown.
        if (TextUtils.isEmpty(mInviteCode)) {
            ToastUtils.showToast("暂无邀请码");
            return;
        }
        // Every listener callback below hides this progress again, so it stays up only until the
        // share flow starts, ends, fails or is cancelled.
        showProgress(true);
        // The link carries the invite code as its inviteCode query parameter.
        UMWeb umWeb = new UMWeb("https://api.invite.example/h5/invitefriend/index.html?inviteCode="+mInviteCode);
        umWeb.setTitle("星球——顶级战队带你玩，精彩赛事high翻天！");
        umWeb.setDescription("在星球，不再一个人玩游戏；在星球，不再默默无闻！");
        umWeb.setThumb(new UMImage(this, R.mipmap.share_icon));
        // QQ is the fallback for any shareType outside 1–5; case 2 sets the same value again.
        SHARE_MEDIA share_media = SHARE_MEDIA.QQ;
        switch (shareType) {
            case 1:           //微信好友
                share_media = SHARE_MEDIA.WEIXIN;
                break;
            case 2:           //QQ好友
                share_media = SHARE_MEDIA.QQ;
                break;
            case 3:           //新浪微博
                share_media = SHARE_MEDIA.SINA;
                break;
            case 4:           //QQ空间
                share_media = SHARE_MEDIA.QZONE;
                break;
            case 5:           //朋友圈
                share_media = SHARE_MEDIA.WEIXIN_CIRCLE;
                break;
        }
        // Builds the share for the chosen platform with the web page as its media, attaches the
        // listener and starts it with share().
        new ShareAction(this).setPlatform(share_media).withMedia(umWeb).setCallback(new UMShareListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
                showProgress(false);
            }

            @Override
            public void onResult(SHARE_MEDIA share_media) {
                showProgress(false);
            }

            @Override
            public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                showProgress(false);
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media) {
                showProgress(false);
            }
        }).share();

    }
}
