/*
 * Robolectric tests drive the profile screens against TestServer. Each test logs a user in with
 * TestServer.loggedIn, starts a screen with TestServer.start, acts on its views and checks what
 * the screen shows or what the server holds afterwards, through centre() or the Retrofit API. The
 * edit helper links two activities by hand. It clicks the entry that starts an editor, starts that
 * editor from the captured intent, saves, and passes the editor's result back to the first screen
 * only when the editor is finishing. Some tests first set up server state through
 * RetrofitCreateHelper.createApi(), blocking on each call, so the screen opened next loads data
 * that already exists.
 */
package com.tormelix.star.activity;

import static com.tormelix.star.ScreenText.dialog;
import static com.tormelix.star.ScreenText.row;
import static com.tormelix.star.ScreenText.texts;
import static com.tormelix.star.ScreenText.toastAfterClick;
import static com.tormelix.star.ScreenText.toasted;
import static com.tormelix.star.TestServer.centre;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tormelix.star.R;
import com.tormelix.star.TestServer;
import com.tormelix.star.helper.RetrofitCreateHelper;
import com.tormelix.star.homeactivity.HomeActivity;
import com.tormelix.star.model.UserLoginBean;
import com.tormelix.star.widgets.bottombar.BottomBarLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

/** Jobs 85-87 and 92: edit avatar, nickname and signature; level and privileges; personal zone; credit score. */
@RunWith(RobolectricTestRunner.class)
public class ProfileJobsTest {

    /**
     * Robolectric's application context, used as the base for the explicit intents the tests
     * build.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Reads a view's current text. The id must name a TextView or a subclass on that activity, or
     * the cast or the call on null fails.
     */
    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Opens the editor the view starts for a result, types the text, saves, and hands its result back. */
    private static String edit(Activity info, int view, int field, String value) throws Exception {
        // The click must start the editor as the next started activity. The same captured intent
        // object is later passed to receiveResult, so it matches the pending request.
        info.findViewById(view).performClick();
        Intent request = shadowOf(info).getNextStartedActivity();
        Activity editor = TestServer.start(request);
        ((EditText) editor.findViewById(field)).setText(value);
        // Clicking the title bar's right button saves. The toast it shows is what edit returns,
        // whether the save passed or a check refused the text.
        String toast = toastAfterClick(editor, R.id.tv_right);
        // An editor that refuses the text stays open, so no result is delivered and the info
        // screen keeps its old text. Only a finishing editor's result code and data go back.
        if (editor.isFinishing()) {
            shadowOf(info).receiveResult(request, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
        }
        // Drains queued main-thread work so the info screen has applied the result before the
        // caller reads its views.
        shadowOf(Looper.getMainLooper()).idle();
        return toast;
    }

    @Test
    public void avatarNicknameAndSignatureEditedShowInMy() throws Exception {
        UserLoginBean me = TestServer.loggedIn();
        Activity info = TestServer.start(new Intent(app, PersonInfoActivity.class));
        // Waiting for the score text first makes sure the profile has loaded before the account
        // line and the edits are checked.
        assertTrue(TestServer.await(() -> text(info, R.id.tv_credit_score).equals("100分")));
        String phone = me.getLoginName();
        // The account line masks characters 4 to 7 of the login name. For 12345678901,
        // substring(0, 3) is 123 and substring(7) is 8901, which gives 123****8901.
        assertEquals(phone.substring(0, 3) + "****" + phone.substring(7), text(info, R.id.tv_account));

        // The avatar row starts a picker. Its intent stays queued and is answered below with the
        // URI of a three-byte file.
        info.findViewById(R.id.rl_avatar).performClick();
        File png = new File(app.getCacheDir(), "face.png");
        Files.write(png.toPath(), new byte[]{1, 2, 3});
        // Clearing earlier toasts lets toasted match only the toast shown after the picked file is
        // handed back.
        ShadowToast.reset();
        shadowOf(info).receiveResult(shadowOf(info).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        assertTrue(toasted("头像修改成功"));
        // Adding the user id makes the nickname differ for each logged-in user, so the name-taken
        // check is not hit.
        assertEquals("昵称修改成功", edit(info, R.id.tv_nick_name, R.id.edt_name, "阿星" + me.getUserId()));
        assertEquals("阿星" + me.getUserId(), text(info, R.id.tv_nick_name));
        assertEquals("签名修改成功", edit(info, R.id.tv_sign, R.id.edt_sign, "天天开黑"));
        assertEquals("天天开黑", text(info, R.id.tv_sign));
        // centre() reads the profile back from the test server, which shows the signature was
        // saved there and not only on screen.
        assertEquals("天天开黑", centre().getSign());

        HomeActivity home = TestServer.start(TestServer.intent(HomeActivity.class));
        ((BottomBarLayout) home.findViewById(R.id.bbl)).getBottomItem(4).callOnClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(TestServer.await(() -> text(home, R.id.user_name).equals("阿星" + me.getUserId())));
        // The stored avatar URL ends in .png, like the picked face.png file.
        assertTrue(centre().getUserPic().endsWith(".png"));
    }

    @Test
    public void nicknameAndSignatureChecksAnswerWithTheirMessages() throws Exception {
        UserLoginBean other = TestServer.loggedIn();
        // The first user only supplies a nickname that is already taken. The screen opens after
        // the second loggedIn call, and the test relies on that later user being the one who
        // edits.
        TestServer.loggedIn();
        Activity info = TestServer.start(new Intent(app, PersonInfoActivity.class));
        // Any score text at all marks the profile as loaded.
        assertTrue(TestServer.await(() -> !text(info, R.id.tv_credit_score).isEmpty()));
        // A single space counts as empty. The editor refuses it with its message and stays open,
        // so nothing is passed back.
        assertEquals("昵称不能为空", edit(info, R.id.tv_nick_name, R.id.edt_name, " "));
        // This particular nickname is refused with its own message, which is separate from the
        // taken-name case.
        assertEquals("请使用其他昵称！", edit(info, R.id.tv_nick_name, R.id.edt_name, "星球小编"));
        assertEquals("该昵称已被使用", edit(info, R.id.tv_nick_name, R.id.edt_name, other.getUserName()));
        assertEquals("签名不能为空", edit(info, R.id.tv_sign, R.id.edt_sign, ""));
    }

    /** The level and what the next levels ask for (the level rising once that is done: aDynamicPublishedCountsTowardsTheNextLevel). */
    @Test
    public void privilegeCenterShowsTheLevelAndWhatTheNextLevelsAskFor() throws Exception {
        TestServer.loggedIn();
        Activity a = TestServer.start(new Intent(app, PrivilegeCenterActivity.class));
        // A fresh user starts at LV1. Waiting on it ensures the level list has loaded before its
        // rows are clicked.
        assertTrue(TestServer.await(() -> text(a, R.id.tv_level).equals("LV1")));
        assertEquals("新兵", text(a, R.id.tv_level_name));
        RecyclerView levels = a.findViewById(R.id.recyclerView);
        // Clicking a level row opens a dialog that lists the level's tasks with progress as
        // done/needed. Here (0/1) shows the new user has not yet changed nickname and avatar.
        row(levels, "预备兵").performClick();
        assertTrue(dialog().contains("2、修改昵称&头像(0/1)"));
        // Scrolling and then idling lays out rows further down the list, so row can find a later
        // level by its text.
        levels.scrollToPosition(2);
        shadowOf(Looper.getMainLooper()).idle();
        row(levels, "列兵").performClick();
        assertTrue(dialog().contains("2、累计发布1条动态(0/1)"));
    }

    @Test
    public void personalZoneShowsTheUserAndLinksOut() throws Exception {
        UserLoginBean me = TestServer.loggedIn();
        Activity zone = TestServer.start(new Intent(app, PersonZoneActivity.class));
        assertEquals(me.getUserName(), text(zone, R.id.tv_name));
        // views and screens are parallel arrays: the view at index i must start the activity at
        // index i.
        int[] views = {R.id.iv_my_crystal, R.id.iv_enlarge_capacity, R.id.ll_user_info};
        Class<?>[] screens = {MyAssetActivity.class, EnlargeCapacityActivity.class, SettingActivity.class};
        for (int i = 0; i < views.length; i++) {
            zone.findViewById(views[i]).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // getNextStartedActivity consumes each intent, so every click is checked against its
            // own start only.
            assertEquals(screens[i].getName(), shadowOf(zone).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void creditScoreFromPersonInfoShowsTheScoreAndItsChanges() throws Exception {
        TestServer.loggedIn();
        Activity info = TestServer.start(new Intent(app, PersonInfoActivity.class));
        // The score entry's started intent is taken and started by hand, because Robolectric does
        // not launch it.
        info.findViewById(R.id.ll_score).performClick();
        Activity score = TestServer.start(shadowOf(info).getNextStartedActivity());
        // A new account's score is 100, and its history holds the registration row that adds +100.
        assertTrue(TestServer.await(() -> text(score, R.id.score).equals("100")));
        assertNotNull(row(score.findViewById(R.id.recyclerView), "注册账号"));
        assertTrue(texts(row(score.findViewById(R.id.recyclerView), "注册账号")).contains("+100"));
    }

    @Test
    public void aDynamicPublishedCountsTowardsTheNextLevel() throws Exception {
        UserLoginBean me = TestServer.loggedIn();
        // Setting nickname and avatar through the API and then posting one dynamic gives a new
        // user the progress that the test expects to reach LV3.
        RetrofitCreateHelper.createApi().editUserInfo(me.getUserId(), me.getUserKey(), "阿星" + me.getUserId(), "http://pic/a.png", "")
                .blockingFirst();
        RetrofitCreateHelper.createApi().postGroupComment(me.getUserId(), me.getUserKey(), 0, "", "第一条动态", 1, 1).blockingFirst();
        Activity a = TestServer.start(new Intent(app, PrivilegeCenterActivity.class));
        assertTrue(TestServer.await(() -> text(a, R.id.tv_level).equals("LV3")));
        RecyclerView levels = a.findViewById(R.id.recyclerView);
        levels.scrollToPosition(3);
        shadowOf(Looper.getMainLooper()).idle();
        row(levels, "三等兵").performClick();
        // (1/3) counts the one dynamic posted above toward the three that this level asks for.
        assertTrue(dialog().contains("累计发布3条动态(1/3)"));
    }

    /** Job 91: games reviewed (as EditCommentActivity posts them) are listed under My ▸ my reviews, with their games, on one page. */
    @Test
    public void myReviewsListTheGamesIReviewed() throws Exception {
        UserLoginBean me = TestServer.loggedIn();
        // Two reviews of different games are posted, so the list must end up with exactly two
        // rows.
        RetrofitCreateHelper.createApi().PostGamePage(me.getUserId(), me.getUserKey(), "1", 8, "开荒很爽").blockingFirst();
        RetrofitCreateHelper.createApi().PostGamePage(me.getUserId(), me.getUserKey(), "2", 6, "团战好玩").blockingFirst();
        MyEvaluateActivity mine = TestServer.start(new Intent(RuntimeEnvironment.getApplication(), MyEvaluateActivity.class));
        RecyclerView list = mine.findViewById(R.id.recyclerView);
        View review = row(list, "开荒很爽");
        assertNotNull(review);
        // The row's texts include the reviewed game's name, which shows the review is listed
        // together with its game.
        assertTrue(texts(review).contains("星际远征"));
        // A short page ends paging: no load-more row comes back to ask for page 2.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        // mPageIndex is private, so reflection reads it. A value still at 1 shows that no second
        // page was requested.
        java.lang.reflect.Field page = MyEvaluateActivity.class.getDeclaredField("mPageIndex");
        page.setAccessible(true);
        assertEquals(1, page.getInt(mine));
        assertEquals(2, list.getAdapter().getItemCount());
    }
}
