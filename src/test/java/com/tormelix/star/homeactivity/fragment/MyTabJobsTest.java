/*
 * Makes a viewer who follows one user and is followed back by that same user, and who has chosen
 * game 1, then opens home, switches the bottom bar to item 4 and checks the profile texts the tab
 * shows. The first test clicks each entry view in turn and checks the activity it starts; the
 * second adds one post and one DailySign call and checks the post, crystal and gift counts.
 */
package com.tormelix.star.homeactivity.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.tormelix.star.R;
import com.tormelix.star.TestServer;
import com.tormelix.star.activity.ChoseGameActivity;
import com.tormelix.star.activity.EarnCrystalActivity;
import com.tormelix.star.activity.ExchangeActivity;
import com.tormelix.star.activity.FansActivity;
import com.tormelix.star.activity.GameListActivity;
import com.tormelix.star.activity.HasGiftActivity;
import com.tormelix.star.activity.InputInviteCodeActivity;
import com.tormelix.star.activity.InviteFriendActivity;
import com.tormelix.star.activity.MyAssetActivity;
import com.tormelix.star.activity.MyEvaluateActivity;
import com.tormelix.star.activity.MyFollowActivity;
import com.tormelix.star.activity.PrivilegeCenterActivity;
import com.tormelix.star.activity.ReplyPostActivity1;
import com.tormelix.star.activity.SettingActivity;
import com.tormelix.star.activity.SignActivity;
import com.tormelix.star.activity.UserHomePageActivity;
import com.tormelix.star.helper.RetrofitCreateHelper;
import com.tormelix.star.homeactivity.HomeActivity;
import com.tormelix.star.model.UserLoginBean;
import com.tormelix.star.widgets.bottombar.BottomBarLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 84: the My tab shows the profile, counts, level and game, and each entry opens its screen. */
@RunWith(RobolectricTestRunner.class)
public class MyTabJobsTest {

    @Test
    public void myTabShowsTheServersProfileAndEachEntryOpensItsScreen() throws Exception {
        UserLoginBean fan = TestServer.loggedIn();
        UserLoginBean me = TestServer.loggedIn();
        // Follows run both ways between the two users, so the viewer has exactly one fan and
        // follows exactly one user.
        TestServer.follow(fan, me);
        TestServer.follow(me, fan);
        RetrofitCreateHelper.createApi().choseGame(me.getUserId(), me.getUserKey(), 1).blockingFirst();

        HomeActivity home = TestServer.start(TestServer.intent(HomeActivity.class));
        ((BottomBarLayout) home.findViewById(R.id.bbl)).getBottomItem(4).callOnClick();
        // Idling lets the switch to item 4 finish before views are looked up.
        shadowOf(Looper.getMainLooper()).idle();
        TextView game = home.findViewById(R.id.tv_change_game);
        // Only the game text is waited on; the name, counts and level are then read once, expected
        // to be filled in by the time it is.
        assertTrue(TestServer.await(() -> game.getText().toString().equals("当前在玩：星际远征")));
        assertEquals(me.getUserName(), ((TextView) home.findViewById(R.id.user_name)).getText().toString());
        assertEquals("1粉丝", ((TextView) home.findViewById(R.id.fans_count)).getText().toString());
        assertEquals("1关注", ((TextView) home.findViewById(R.id.follow_count)).getText().toString());
        assertEquals("1", ((TextView) home.findViewById(R.id.tv_user_level)).getText().toString());

        // Each row pairs a view id with the activity its click must start; the ids sit boxed in
        // the Object array, and the cast below unboxes them.
        Object[][] entries = {{R.id.ll_user_level, PrivilegeCenterActivity.class}, {R.id.my_diamond, MyAssetActivity.class},
                {R.id.user_name, ReplyPostActivity1.class}, {R.id.fans_count, FansActivity.class},
                {R.id.user_home, UserHomePageActivity.class}, {R.id.follow_count, MyFollowActivity.class},
                {R.id.my_sign, SignActivity.class}, {R.id.my_gift, HasGiftActivity.class}, {R.id.get_gift, ExchangeActivity.class},
                {R.id.my_comment, MyEvaluateActivity.class}, {R.id.game_list, GameListActivity.class},
                {R.id.setting, SettingActivity.class}, {R.id.tv_change_game, ChoseGameActivity.class},
                {R.id.tv_earn_crystal, EarnCrystalActivity.class}, {R.id.tv_invite_friend, InviteFriendActivity.class},
                {R.id.tv_input_invite_code, InputInviteCodeActivity.class}};
        for (Object[] entry : entries) {
            View view = home.findViewById((int) entry[0]);
            view.performClick();
            // The looper is idled before the check so a start the click queued on the main thread
            // has happened; getNextStartedActivity then removes that intent, so the next pass sees
            // only its own click's start.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(((Class<?>) entry[1]).getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void myTabCountsMyPostsAndTheCrystalsTasksHold() throws Exception {
        UserLoginBean me = TestServer.loggedIn();
        // One post by the viewer, expected to show as 1 on the user_home text.
        RetrofitCreateHelper.createApi().UserArticlePost(me.getUserId(), me.getUserKey(), "0", "0", "1", "3", "3", "我的帖子", "", "正文", "", "", "")
                .blockingFirst();
        RetrofitCreateHelper.createApi().DailySign(me.getUserId(), me.getUserKey(), System.currentTimeMillis(), 1, 0).blockingFirst();
        // The expected crystal count follows the day of the week on this machine: 30 on a Sunday,
        // 10 otherwise; on a Wednesday, DAY_OF_WEEK is 4, not SUNDAY's 1, so the count is "10".
        String crystals = java.util.Calendar.getInstance().get(java.util.Calendar.DAY_OF_WEEK) == java.util.Calendar.SUNDAY ? "30" : "10";
        HomeActivity home = TestServer.start(TestServer.intent(HomeActivity.class));
        ((BottomBarLayout) home.findViewById(R.id.bbl)).getBottomItem(4).callOnClick();
        shadowOf(Looper.getMainLooper()).idle();
        TextView posts = home.findViewById(R.id.user_home);
        assertTrue(TestServer.await(() -> posts.getText().toString().equals("1主页")));
        assertEquals(crystals, ((TextView) home.findViewById(R.id.diamond_count)).getText().toString());
        // The gift count is expected to stay at 0.
        assertEquals("0", ((TextView) home.findViewById(R.id.gift_count)).getText().toString());
    }
}
