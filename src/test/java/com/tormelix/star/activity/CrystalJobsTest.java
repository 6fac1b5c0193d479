/*
 * Robolectric tests of the crystal screens: the balance and its history, capacity and the path to
 * enlarge it, the ways-to-earn list, daily sign-in and its rules, and the two leaderboards. Users
 * are created on the test server with TestServer.loggedIn. They get crystals and capacity through
 * CrystalKit's invite helper or the server's Tasks part, and use makes one of them the phone's
 * user. The screens are then started and their text is awaited. Some checks call the API directly
 * with blockingFirst, to test server rules the screens don't reach.
 */
package com.tormelix.star.activity;

import static com.tormelix.star.ScreenText.find;
import static com.tormelix.star.ScreenText.shown;
import static com.tormelix.star.TestServer.user;
import static com.tormelix.star.activity.CrystalKit.api;
import static com.tormelix.star.activity.CrystalKit.invitedBy;
import static com.tormelix.star.activity.CrystalKit.tapRow;
import static com.tormelix.star.activity.CrystalKit.tasks;
import static com.tormelix.star.activity.CrystalKit.use;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.tormelix.star.R;
import com.tormelix.star.TestServer;
import com.tormelix.star.fragment.CapacityLeaderBoardFragment;
import com.tormelix.star.fragment.CrystalLeaderBoardFragment;
import com.tormelix.star.model.BaseEntity;
import com.tormelix.star.model.UserLoginBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;

/** Jobs 96-98, 103 and 107: crystal and capacity balances, ways to earn, daily sign-in, leaderboards. */
@RunWith(RobolectricTestRunner.class)
public class CrystalJobsTest {

    /**
     * One day in milliseconds, 24 × 60 × 60 × 1000, used to step sign dates back by a day or by
     * eight days.
     */
    private static final long DAY = 86_400_000L;
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void myCrystalsShowTheBalanceAndWhereItCameFrom() throws Exception {
        // invitedBy returns the new user who filled in the code, and that user becomes the phone's
        // user; the screen is expected to show a 100 balance with a + 100.00 history line.
        use(invitedBy(TestServer.loggedIn()));
        MyAssetActivity asset = TestServer.start(new Intent(app, MyAssetActivity.class));
        shown(asset, "100.000  水晶");
        assertNotNull(find(asset, "填写邀请码"));
        shown(asset, "+ 100.00");
        find(asset, "兑换").performClick();
        assertEquals(ExchangeActivity.class.getName(), TestServer.nextStarted(asset).getComponent().getClassName());
    }

    @Test
    public void myCapacityShowsInvitesAndLeadsToEnlargingIt() throws Exception {
        UserLoginBean me = TestServer.loggedIn();
        invitedBy(me);
        // Here the user whose code was filled in is made the phone's user, so the enlarge screen
        // is expected to report the invite task as done.
        use(me);
        MyCapacityActivity capacity = TestServer.start(new Intent(app, MyCapacityActivity.class));
        shown(capacity, "10.000");
        assertNotNull(find(capacity, "邀请好友"));
        find(capacity, "产能说明").performClick();
        // Each screen is started from the intent the previous tap launched: capacity, then
        // introduction, then enlarge.
        ZoneIntroduceActivity intro = TestServer.start(TestServer.nextStarted(capacity));
        find(intro, "扩大产能").performClick();
        EnlargeCapacityActivity enlarge = TestServer.start(TestServer.nextStarted(intro));
        TextView invite = enlarge.findViewById(R.id.tv_invite_state);
        // Waits for the server's answer to fill the state text before comparing it.
        assertTrue(TestServer.await(() -> invite.getText().length() > 0));
        assertEquals("已完成", invite.getText().toString());
        assertEquals("未完成", ((TextView) enlarge.findViewById(R.id.tv_day_login_state)).getText().toString());
    }

    @Test
    public void waysToEarnListTheFixedAndServerEntriesAndOpenThem() throws Exception {
        TestServer.loggedIn();
        EarnCrystalActivity earn = TestServer.start(new Intent(app, EarnCrystalActivity.class));
        RecyclerView list = earn.findViewById(R.id.recyclerView);
        // Waiting on the adapter's item count, not on laid-out children, so rows off screen count
        // toward the seven.
        assertTrue(TestServer.await(() -> list.getAdapter().getItemCount() == 7));
        // tapRow scrolls first, since row 6 may lie beyond the rows laid out so far.
        tapRow(list, 1);
        assertEquals(SignActivity.class.getName(), TestServer.nextStarted(earn).getComponent().getClassName());
        tapRow(list, 6);
        Intent web = TestServer.nextStarted(earn);
        assertEquals(AgentWebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(TestServer.get().url() + "h5/follow.html", web.getStringExtra("URL"));
        // The stand-in serves the page; its link, through the screen's bridge, opens the gift exchange.
        assertTrue(TestServer.fetch(web.getStringExtra("URL")).contains("native.openPage('0','1')"));
        AgentWebActivity page = TestServer.start(web);
        // Calls the bridge method directly with the same arguments the served page's link holds.
        page.new ShareHtml().openPage("0", "1");
        assertEquals(ExchangeActivity.class.getName(), TestServer.nextStarted(page).getComponent().getClassName());
    }

    @Test
    public void signInOnceADayAddsItsCrystals() throws Exception {
        UserLoginBean me = TestServer.loggedIn();
        SignActivity sign = TestServer.start(new Intent(app, SignActivity.class));
        // Waits for the first load, showing zero days, before tapping sign.
        assertTrue(TestServer.await(() -> find(sign, "已累计签到0天") != null));
        shown(sign, "签到").performClick();
        assertTrue(TestServer.await(() -> find(sign, "今日已签到") != null));
        assertEquals("签到成功！", ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
        assertNotNull(find(sign, "已累计签到1天"));
        assertFalse(find(sign, "今日已签到").isEnabled());
        // The expected reward comes from the test machine's calendar: 30 on a Sunday, 10 on any
        // other day.
        boolean sunday = Calendar.getInstance().get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY;
        assertEquals(sunday ? 30 : 10, tasks().crystal(user(me)), 0);
    }

    @Test
    public void signRulesOneSignADayPatchesOnlyPastDaysOfTheWeekWithACard() throws Exception {
        UserLoginBean me = TestServer.loggedIn();
        long now = System.currentTimeMillis();
        // Type 1 is a plain sign and type 2 a patch, as the messages show: a second plain sign
        // today fails, a plain sign for yesterday fails, and a patch fails while the user has no
        // card.
        assertTrue(sign(me, now, 1).isIsSuccess());
        assertEquals("今天已经签到过了", sign(me, now, 1).getMsg());
        assertEquals("只能签到今天", sign(me, now - DAY, 1).getMsg());
        assertEquals("补签卡不足", sign(me, now - DAY, 2).getMsg());
        // Once a friend fills in this user's code, the later patch for yesterday succeeds; before
        // that, a patch eight days back is refused for age and a patch for today is refused as
        // already signed.
        invitedBy(me);
        assertEquals("只能补签最近一周的日子", sign(me, now - 8 * DAY, 2).getMsg());
        assertEquals("这一天已经签到过了", sign(me, now, 2).getMsg());
        assertTrue(sign(me, now - DAY, 2).isIsSuccess());
        // Yesterday's patch spent the card, so a patch two days back fails again; the total sign
        // count ends at 2, for today plus yesterday.
        assertEquals("补签卡不足", sign(me, now - 2 * DAY, 2).getMsg());
        assertEquals(2, api().DailySignActivity(me.getUserId(), me.getUserKey()).blockingFirst().getObjData().get(0).getTotalSignCount());
    }

    private static BaseEntity sign(UserLoginBean me, long date, int type) {
        // Every call passes 0 as the last argument; the rule checks read only the result's message
        // or success flag.
        return api().DailySign(me.getUserId(), me.getUserKey(), date, type, 0).blockingFirst();
    }

    @Test
    public void leaderboardsRankUsersByCrystalsAndByCapacity() throws Exception {
        UserLoginBean rich = TestServer.loggedIn();
        UserLoginBean strong = TestServer.loggedIn();
        // rich leads on crystals (2,000,000 against 1,000,000) and strong leads on capacity
        // (2,000,000 against 1,000,000), so each board should put a different user first.
        tasks().earn(user(rich), 2_000_000, "测试");
        tasks().earn(user(strong), 1_000_000, "测试");
        tasks().addForce(user(strong), 2_000_000, 4, "");
        tasks().addForce(user(rich), 1_000_000, 4, "");
        LeaderBoardActivity board = TestServer.start(new Intent(app, LeaderBoardActivity.class));
        View crystal = fragment(board, CrystalLeaderBoardFragment.class).getView();
        View force = fragment(board, CapacityLeaderBoardFragment.class).getView();
        // Each fragment loads on its own; waiting for the 2000000.000 figure in both means both
        // lists have arrived.
        assertTrue(TestServer.await(() -> find(crystal, "2000000.000") != null && find(force, "2000000.000") != null));
        assertEquals(rich.getUserName(), ((TextView) crystal.findViewById(R.id.tv_top1_name)).getText().toString());
        assertEquals(strong.getUserName(), ((TextView) crystal.findViewById(R.id.tv_top2_name)).getText().toString());
        assertEquals(strong.getUserName(), ((TextView) force.findViewById(R.id.tv_top1_name)).getText().toString());
    }

    private static Fragment fragment(LeaderBoardActivity board, Class<?> type) {
        // Returns the first attached fragment of the given type; get throws if the activity holds
        // none.
        return board.getSupportFragmentManager().getFragments().stream().filter(type::isInstance).findFirst().get();
    }
}
