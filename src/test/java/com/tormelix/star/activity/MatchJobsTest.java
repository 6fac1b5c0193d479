/*
 * Tests the match screens against the test server: registering a team for a match, the daily vote
 * and the treasure box it unlocks, team search, the ranked results, and the web page that uploads
 * a match screenshot. The helpers set up each test's state. registered() makes a team whose leader
 * stays the saved user and registers it through the API, vote() opens the vote list scrolled to
 * its end, and match() adds the match id extra. Screens are checked through ScreenText and
 * TestServer.await. Server state is read back from the test server's Games part or through direct
 * API calls.
 */
package com.tormelix.star.activity;

import static com.tormelix.star.ScreenText.shows;
import static com.tormelix.star.ScreenText.tap;
import static com.tormelix.star.ScreenText.toasted;
import static com.tormelix.star.ScreenText.webView;
import static com.tormelix.star.TestServer.intent;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.tormelix.star.R;
import com.tormelix.star.ScreenText;
import com.tormelix.star.TestServer;
import com.tormelix.star.helper.RetrofitCreateHelper;
import com.tormelix.star.model.UserLoginBean;
import com.tormelix.star.utils.SpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Map;
import java.util.Scanner;

import server.Games;
import server.Teams;

/** Jobs 64-67: a match's page, registering a team, voting, the results and the web activity pages. */
@RunWith(RobolectricTestRunner.class)
public class MatchJobsTest {

    /**
     * Match ids sent as the "MatchId" extra or API argument; the web test expects CITY_WAR to
     * appear as MatchId=1 in the page URL.
     */
    static final int CITY_WAR = 1, POPULARITY = 2, ENDED = 3;

    /** A new team registered in the match by its leader, who stays logged in. */
    static Teams.Team registered(int matchId) throws Exception {
        // TeamJobsTest.team leaves the saved user as the team's leader, and the next line reads
        // that user back to register.
        Teams.Team t = TeamJobsTest.team(TeamJobsTest.unique("参赛"));
        UserLoginBean leader = SpUtils.getUser();
        // Registers through the API, not the screen, and blocks until the reply so the team is
        // registered before any screen loads.
        RetrofitCreateHelper.createApi().RegisterMatch(leader.getUserId(), leader.getUserKey(), matchId).blockingFirst();
        return t;
    }

    /** The vote screen of the match, scrolled (as a user swipes) to the teams registered last. */
    static GroupVoteActivity vote() throws Exception {
        GroupVoteActivity a = TestServer.start(match(GroupVoteActivity.class, POPULARITY));
        RecyclerView list = a.findViewById(R.id.recyclerView);
        // Waits for the list to fill, because scrolling to getItemCount() - 1 on an empty list
        // would ask for position -1.
        assertTrue(TestServer.await(() -> list.getAdapter().getItemCount() > 0));
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        return a;
    }

    static Intent match(Class<?> screen, int matchId) {
        return intent(screen).putExtra("MatchId", matchId);
    }

    @Test
    public void theLeaderRegistersHisTeamForAMatch() throws Exception {
        Teams.Team t = TeamJobsTest.team(TeamJobsTest.unique("城战"));
        CompetitionActivity a = TestServer.start(match(CompetitionActivity.class, CITY_WAR));
        // Waiting for the reward texts proves the match details have loaded before apply is
        // tapped.
        assertTrue(shows(a, "水晶*500") && shows(a, "最佳指挥"));
        tap(a, R.id.apply);
        assertTrue(TestServer.await(() -> ScreenText.dialog().contains("恭喜你报名成功")));
        tap(a, R.id.check_more);
        assertTrue(TestServer.await(() -> ScreenText.dialog().contains(t.name)));
    }

    /** Once registered, the leader's second tap on apply is answered by the page itself, with no second registration sent. */
    @Test
    public void theLeaderTapsApplyAgainOnceRegistered() throws Exception {
        TeamJobsTest.team(TeamJobsTest.unique("再报"));
        CompetitionActivity a = TestServer.start(match(CompetitionActivity.class, CITY_WAR));
        assertTrue(shows(a, "水晶*500"));
        tap(a, R.id.apply);
        assertTrue(TestServer.await(() -> ScreenText.dialog().contains("恭喜你报名成功")));
        // Dismisses the success dialog; the page must then show its content, not the empty view,
        // before apply is tapped a second time.
        ScreenText.confirm();
        assertTrue(TestServer.await(() -> !a.findViewById(R.id.empty_view).isShown()));
        tap(a, R.id.apply);
        assertTrue(TestServer.await(() -> ScreenText.dialog().contains("你目前所在战队已经报名成功了")));
        // No toast at all shows that the second tap was answered only by the dialog.
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    /** Only a team's leader registers it, once, while enrolment is open; the others are told why. */
    @Test
    public void registeringIsTheLeadersWhileEnrolmentIsOpen() throws Exception {
        // After the squad is built the saved user is a member but not the leader, so apply gives
        // the contact-the-leader dialog.
        TeamJobsTest.Squad s = new TeamJobsTest.Squad();
        CompetitionActivity a = TestServer.start(match(CompetitionActivity.class, CITY_WAR));
        assertTrue(shows(a, "水晶*500"));
        tap(a, R.id.apply);
        assertTrue(TestServer.await(() -> ScreenText.dialog().contains("请联系队长报名")));
        // A new user replaces the saved user and reopens the page, so the refusal comes from a
        // separate case.
        TestServer.loggedIn();
        a = TestServer.start(match(CompetitionActivity.class, CITY_WAR));
        assertTrue(shows(a, "水晶*500"));
        tap(a, R.id.apply);
        assertTrue(TestServer.await(() -> ScreenText.dialog().contains("仅支持战队队长报名")));
        UserLoginBean leader = s.leader;
        // Match ENDED is outside its enrolment window, so even the leader is refused, with that
        // message.
        assertEquals("不在报名时间内", RetrofitCreateHelper.createApi().RegisterMatch(leader.getUserId(), leader.getUserKey(), ENDED)
                .blockingFirst().getMsg());
        assertTrue(RetrofitCreateHelper.createApi().RegisterMatch(leader.getUserId(), leader.getUserKey(), CITY_WAR).blockingFirst().isIsSuccess());
        // A second registration of the same team for the same match fails on the server.
        assertFalse(RetrofitCreateHelper.createApi().RegisterMatch(leader.getUserId(), leader.getUserKey(), CITY_WAR).blockingFirst().isIsSuccess());
    }

    @Test
    public void voteForATeamAndOpenTheBox() throws Exception {
        Teams.Team t = registered(POPULARITY);
        // Voting as a new user keeps the voter separate from the team's leader.
        UserLoginBean me = TestServer.loggedIn();
        GroupVoteActivity a = vote();
        assertTrue(shows(a, t.name));
        TeamJobsTest.tapInRow(a, t.name, R.id.support);
        assertTrue(toasted("投票成功，获得一次开宝箱的机会"));
        assertTrue(shows(a, "已支持"));
        tap(a, R.id.open_box);
        // Moves the main looper's clock four seconds ahead so delayed work posted by the box tap
        // runs before its toast is awaited.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertTrue(TestServer.await(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("恭喜你获得")));
        // Finds this user's prize on the server; UserId is stored as an Integer, so the string id
        // is parsed before comparing.
        Map<String, Object> prize = TestServer.get().part(Games.class).prizes.stream()
                .filter(p -> p.get("UserId").equals(Integer.parseInt(me.getUserId()))).findFirst().get();
        tap(a, R.id.record);
        // The record dialog must list the key of the prize the server recorded.
        assertTrue(TestServer.await(() -> ScreenText.dialog().contains((String) prize.get("Key"))));
    }

    /** One vote a day, and one box per vote: the screen stops a second vote, and so does the server. */
    @Test
    public void oneVoteADayAndABoxPerVote() throws Exception {
        Teams.Team first = registered(POPULARITY), second = registered(POPULARITY);
        UserLoginBean me = TestServer.loggedIn();
        // Before any vote, opening the box is refused with that message.
        assertEquals("投票后才能开启宝箱哦", RetrofitCreateHelper.createApi().UserOpenTreasureBox(me.getUserId(), me.getUserKey())
                .blockingFirst().getMsg());
        GroupVoteActivity a = vote();
        assertTrue(shows(a, first.name) && shows(a, second.name));
        TeamJobsTest.tapInRow(a, first.name, R.id.support);
        assertTrue(toasted("投票成功，获得一次开宝箱的机会"));
        TeamJobsTest.tapInRow(a, second.name, R.id.support);
        // The second support tap on the same day is stopped on screen, and the next line checks
        // that the server refuses it too.
        assertTrue(toasted("今天已经成功投票，明天再来吧！"));
        assertFalse(RetrofitCreateHelper.createApi().UserLikeGroup(me.getUserId(), me.getUserKey(), second.id).blockingFirst().isIsSuccess());
        assertTrue(RetrofitCreateHelper.createApi().UserOpenTreasureBox(me.getUserId(), me.getUserKey()).blockingFirst().isIsSuccess());
        // One vote unlocks exactly one box: the first open succeeds and the second fails.
        assertFalse(RetrofitCreateHelper.createApi().UserOpenTreasureBox(me.getUserId(), me.getUserKey()).blockingFirst().isIsSuccess());
    }

    /** With nine teams or more in the vote, a team is found by name and supported from the search. */
    @Test
    public void searchATeamOfTheVoteAndSupportIt() throws Exception {
        Teams.Team t = null;
        // Nine registrations; t keeps the last team, which is the one searched for.
        for (int i = 0; i < 9; i++) {
            t = registered(POPULARITY);
        }
        TestServer.loggedIn();
        GroupVoteActivity a = TestServer.start(match(GroupVoteActivity.class, POPULARITY));
        RecyclerView teams = a.findViewById(R.id.recyclerView);
        // Waits for at least nine rows and for the search button to be visible before tapping it.
        assertTrue(TestServer.await(() -> teams.getAdapter().getItemCount() >= 9 && a.findViewById(R.id.search).isShown()));
        tap(a, R.id.search);
        SearchSocietyActivity search = TestServer.start(TestServer.nextStarted(a));
        ((android.widget.TextView) search.findViewById(R.id.edt_search)).setText(t.name);
        assertTrue(shows(search, t.name));
        TeamJobsTest.tapInRow(search, t.name, R.id.tv_add_support);
        assertTrue(toasted("支持成功"));
        // The server's vote tally, keyed by team id, holds exactly the one support.
        assertEquals(1, (int) TestServer.get().part(Games.class).votes.get(t.id));
    }

    @Test
    public void resultsRankTheTeamsByVotes() throws Exception {
        Teams.Team t = registered(POPULARITY);
        // Each loop logs in a new voter, so the 50 votes come from 50 distinct users.
        for (int i = 0; i < 50; i++) {
            UserLoginBean voter = TestServer.loggedIn();
            RetrofitCreateHelper.createApi().UserLikeGroup(voter.getUserId(), voter.getUserKey(), t.id).blockingFirst();
        }
        GroupVoteResultActivity votes = TestServer.start(match(GroupVoteResultActivity.class, POPULARITY));
        // Expects vote count, team name and rank on consecutive lines of one row: 50 votes, first
        // place.
        assertTrue(shows(votes, "50\n" + t.name + "\n第1名"));
        MatchResultActivity result = TestServer.start(match(MatchResultActivity.class, POPULARITY));
        assertTrue(shows(result, "水晶*300\n" + t.name + "\n人气第一"));
    }

    @Test
    public void sendAMatchScreenshotFromTheMatchPage() throws Exception {
        UserLoginBean me = TestServer.loggedIn();
        // The web screen gets the page URL, the share flag, a type and the match id as a string.
        Intent web = new Intent(intent(AgentWebActivity.class)).putExtra("URL", TestServer.get().url() + "h5/match.html")
                .putExtra("IsShare", true).putExtra("TYPE", "1").putExtra("MatchId", String.valueOf(CITY_WAR));
        AgentWebActivity a = TestServer.start(web);
        WebView view = webView(a.findViewById(R.id.ll_web));
        String page = shadowOf(view).getLastLoadedUrl();
        // The screen appends the saved user's id and the match id to the page URL before loading
        // it.
        assertEquals(TestServer.get().url() + "h5/match.html?UserId=" + me.getUserId() + "&MatchId=1", page);
        // The served page must call the "native" JavaScript bridge's updatematchpic.
        assertTrue(read(page).contains("native.updatematchpic"));
        ((AgentWebActivity.ShareHtml) shadowOf(view).getJavascriptInterface("native")).updatematchpic("3");
        File shot = File.createTempFile("shot", ".jpg");
        // Four known bytes, so the upload's size can be checked on the server.
        Files.write(shot.toPath(), new byte[]{9, 8, 7, 6});
        // Returns the temp file as the picker's result for the activity that updatematchpic
        // started.
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(shot)));
        assertTrue(TestServer.await(() -> ScreenText.dialog().contains("上传成功")));
        Map<String, Object> sent = TestServer.get().part(Games.class).matchPics.stream()
                .filter(p -> p.get("UserId").equals(Integer.parseInt(me.getUserId()))).findFirst().get();
        assertEquals("3", sent.get("Number"));
        // The stored upload at the picture URL's path must be the 4 bytes written above.
        assertEquals(4, TestServer.get().upload(new URL((String) sent.get("MatchPic")).getPath()).length);
        // Reloading the page shows the uploaded picture's URL.
        assertTrue(read(page).contains((String) sent.get("MatchPic")));
        Games games = TestServer.get().part(Games.class);
        // Counts the shares already recorded for CITY_WAR, defaulting to 0, so the test asserts an
        // increase of exactly one.
        int shares = games.shares.getOrDefault(CITY_WAR, 0);
        androidx.appcompat.widget.Toolbar bar = a.findViewById(R.id.toolbar);
        // The share item exists only once the toolbar menu has been inflated, so it is awaited
        // before use.
        assertTrue(TestServer.await(() -> bar.getMenu().findItem(R.id.action_share) != null));
        a.onMenuItemClick(bar.getMenu().findItem(R.id.action_share));
        assertTrue(TestServer.await(() -> games.shares.getOrDefault(CITY_WAR, 0) == shares + 1));
    }

    static String read(String url) throws Exception {
        // The "\A" delimiter makes next() return the whole response body as one token; an empty
        // body would throw NoSuchElementException.
        try (Scanner in = new Scanner(new URL(url).openStream(), StandardCharsets.UTF_8.name())) {
            return in.useDelimiter("\\A").next();
        }
    }
}
