/*
 * Robolectric tests for the invite flow. Each test logs users in, starts an invite screen and
 * clicks views found by their text. It then checks toasts, the clipboard, and the crystal and
 * force totals that the server's tasks part keeps per user. CrystalKit supplies the clipboard
 * text, the tasks part, use to switch the current user, and invitedBy to make a new user who
 * filled in a given user's code. The input screen hides main_ll when its first answer returns, and
 * the input tests wait for that before typing.
 */
package com.tormelix.star.activity;

import static com.tormelix.star.ScreenText.find;
import static com.tormelix.star.ScreenText.shown;
import static com.tormelix.star.ScreenText.toasted;
import static com.tormelix.star.TestServer.user;
import static com.tormelix.star.activity.CrystalKit.clipboard;
import static com.tormelix.star.activity.CrystalKit.invitedBy;
import static com.tormelix.star.activity.CrystalKit.tasks;
import static com.tormelix.star.activity.CrystalKit.use;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.provider.MediaStore;
import android.view.View;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.tormelix.star.R;
import com.tormelix.star.TestServer;
import com.tormelix.star.helper.RetrofitCreateHelper;
import com.tormelix.star.model.UserLoginBean;
import com.tormelix.star.utils.SpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Jobs 108-110: show, copy and share my invite code; fill in a friend's; the invite card with its QR code. */
@RunWith(RobolectricTestRunner.class)
public class InviteJobsTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void inviteFriendsShowsAndCopiesMyCode() throws Exception {
        UserLoginBean me = TestServer.loggedIn();
        InviteFriendActivity invite = TestServer.start(new Intent(app, InviteFriendActivity.class));
        shown(invite, me.getInviteCode());
        find(invite, "复制").performClick();
        assertTrue(toasted("复制成功"));
        assertEquals(me.getInviteCode(), clipboard());
        find(invite, "微信").performClick();
        TestServer.await(() -> true);
        find(invite, "用水晶兑换礼品").performClick();
        // The gift link starts the exchange screen; only the class of the next started intent is
        // checked.
        assertEquals(ExchangeActivity.class.getName(), TestServer.nextStarted(invite).getComponent().getClassName());
    }

    @Test
    public void fillInAFriendsCodeRewardsBoth() throws Exception {
        UserLoginBean friend = TestServer.loggedIn();
        UserLoginBean me = TestServer.loggedIn();
        InputInviteCodeActivity input = TestServer.start(new Intent(app, InputInviteCodeActivity.class));
        // the screen's first answer clears the code's field (main_ll hidden then): type only after it
        assertTrue(TestServer.await(() -> input.findViewById(R.id.main_ll).getVisibility() == android.view.View.GONE));
        ((EditText) input.findViewById(R.id.am_et)).setText(friend.getInviteCode().toLowerCase());
        // The friend's code is typed in lower case, so submitting must accept it whatever its
        // case.
        shown(input, "提交").performClick();
        assertTrue(toasted("提交成功，获得100水晶！"));
        assertFalse(find(input, "已提交").isEnabled());
        // One filled-in code gives the filler 100 crystal and the owner 500 crystal plus 10 force.
        // This is the first reward tier, the same one eachLaterFriendIsWorthLess counts.
        assertEquals(100, tasks().crystal(user(me)), 0);
        assertEquals(500, tasks().crystal(user(friend)), 0);
        assertEquals(10, tasks().force(user(friend)), 0);
        // A new screen for the same user shows the stored code and a disabled submitted button, so
        // the submitted state outlasts the first screen.
        InputInviteCodeActivity again = TestServer.start(new Intent(app, InputInviteCodeActivity.class));
        assertFalse(shown(again, "已提交").isEnabled());
        assertEquals(friend.getInviteCode(), ((EditText) again.findViewById(R.id.am_et)).getText().toString());
    }

    @Test
    public void codesRefusedEmptyShortOwnUnknownOrFull() throws Exception {
        UserLoginBean me = TestServer.loggedIn();
        InputInviteCodeActivity input = TestServer.start(new Intent(app, InputInviteCodeActivity.class));
        EditText code = input.findViewById(R.id.am_et);
        assertTrue(TestServer.await(() -> input.findViewById(R.id.main_ll).getVisibility() == android.view.View.GONE));
        View submit = shown(input, "提交");
        // Each pair is an input and the toast it must produce: empty, too short, the user's own
        // code, and a four-character code that no user holds.
        String[][] cases = {{"", "请先输入邀请码"}, {"AB", "请输入4位邀请码"}, {me.getInviteCode(), "不能填写自己的邀请码"},
                {"0O1I", "邀请码不存在"}};
        for (String[] c : cases) {
            code.setText(c[0]);
            submit.performClick();
            assertTrue(c[1], toasted(c[1]));
        }
        UserLoginBean full = TestServer.loggedIn();
        // Setting invitedCount to 10 on the server record fills that code's quota directly.
        // use(me) then switches back to me before submitting.
        user(full).invitedCount = 10;
        use(me);
        code.setText(full.getInviteCode());
        submit.performClick();
        assertTrue(toasted("该邀请码的邀请名额已用完"));
        // None of the refused attempts gives me any crystal.
        assertEquals(0, tasks().crystal(user(me)), 0);
    }

    @Test
    public void eachLaterFriendIsWorthLess() throws Exception {
        UserLoginBean me = TestServer.loggedIn();
        for (int i = 0; i < 3; i++) {
            invitedBy(me);
        }
        // Three friends give 500, 200 and 50 crystal, so each later friend is worth less, while
        // force grows by 10 per friend to 30.
        assertEquals(500 + 200 + 50, tasks().crystal(user(me)), 0);
        assertEquals(30, tasks().force(user(me)), 0);
        // A friend who has already filled in a code gets this message when trying a second one.
        UserLoginBean late = use(invitedBy(me));
        assertEquals("你已填写过邀请码", RetrofitCreateHelper.createApi().submitInviteCode(late.getUserId(), late.getUserKey(), me.getInviteCode())
                .blockingFirst().getMsg());
    }

    @Test
    public void inviteCardShowsCodeCountsAndQrThenCopiesSavesAndShares() throws Exception {
        UserLoginBean me = TestServer.loggedIn();
        // One friend is added so that the card shows 1 invited and 10 force earned. use(me) makes
        // me current again afterwards.
        invitedBy(me);
        use(me);
        // Permissions are granted before the screen starts, so saving the picture is not held up
        // by a permission request.
        TestServer.grantPermissions();
        ShareInviteCodeActivity card = TestServer.start(new Intent(app, ShareInviteCodeActivity.class));
        shown(card, "已邀请1名好友");
        assertEquals(me.getInviteCode(), ((TextView) card.findViewById(R.id.invite_code)).getText().toString());
        assertNotNull(find(card, "累计获得10产能"));
        // The QR view must hold a BitmapDrawable with a bitmap; the cast fails if the drawable is
        // of another kind.
        assertNotNull(((BitmapDrawable) ((ImageView) card.findViewById(R.id.QR_code)).getDrawable()).getBitmap());
        find(card, "复制").performClick();
        assertEquals(me.getInviteCode(), clipboard());
        TestServer.await(() -> true);
        find(card, "保存图片").performClick();
        assertTrue(toasted("图片已保存到相册"));
        // Saving inserts into the external images collection; the first recorded insert must
        // target that URI.
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, shadowOf(app.getContentResolver()).getInsertStatements().get(0).getUri());
        // The share item is passed straight to the menu handler. The next started activity must be
        // a chooser whose wrapped intent carries a stream extra.
        card.onMenuItemClick(((androidx.appcompat.widget.Toolbar) card.findViewById(R.id.toolbar)).getMenu().findItem(R.id.action_share));
        Intent chooser = shadowOf(card).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertNotNull(((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM));
        // It logged in again for the code: the key it was given is the one now saved, so the app goes on working.
        assertEquals(user(me).key, SpUtils.getUser().getUserKey());
    }
}
