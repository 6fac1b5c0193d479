/*
 * Robolectric tests for the game library, a game's page with its gift, follow, download,
 * strategies and reviews, the review form, a review's detail page and the games hub, all run
 * against the test server. Server-side effects are read straight from its Games part through sets
 * keyed by game id that hold user ids, and me() gives the current user's id in that same integer
 * form. review() posts a review as a separate logged-in user and returns the stored Review object,
 * so a test can watch its likes and dislikes change. Screens are opened with TestServer.start, and
 * their next launch intents are taken with TestServer.nextStarted.
 */
package com.tormelix.star.gameinformation.ui;

import static com.tormelix.star.ScreenText.shows;
import static com.tormelix.star.ScreenText.tap;
import static com.tormelix.star.ScreenText.toasted;
import static com.tormelix.star.TestServer.intent;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.tormelix.star.R;
import com.tormelix.star.ScreenText;
import com.tormelix.star.TestServer;
import com.tormelix.star.activity.GameListActivity;
import com.tormelix.star.gameinformation.model.GameListBean;
import com.tormelix.star.helper.RetrofitCreateHelper;
import com.tormelix.star.model.UserLoginBean;
import com.tormelix.star.utils.SpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.Set;

import server.Games;

/** Jobs 68-77: the game library, a game's page with its strategies and reviews, and the games hub. */
@RunWith(RobolectricTestRunner.class)
public class GameJobsTest {

    /**
     * These ids are the ones used for the seeded games, and CANYON_HEROES is shown as 峡谷英雄 in the
     * tests.
     */
    static final int STAR_EXPEDITION = 1, CANYON_HEROES = 2, ISLAND_SURVIVAL = 3;

    /** The game's page as the game lists open it. */
    static GameDetailActivity detail(int gameId) throws Exception {
        // GameId goes in as a String. Callers get the page only after it shows the maker label
        // "厂商：", which means its details have loaded.
        GameDetailActivity a = TestServer.start(intent(GameDetailActivity.class).putExtra("GameId", String.valueOf(gameId)));
        assertTrue(shows(a, "厂商："));
        return a;
    }

    /**
     * Index 2 is the one the tests use to reach the reviews list.
     */
    static void page(Activity a, int index) {
        ((ViewPager) a.findViewById(R.id.viewpager)).setCurrentItem(index);
    }

    /** Another user's review of the game, as EditCommentActivity posts it; the user stays logged in. */
    static Games.Review review(int gameId, int star, String text) throws Exception {
        UserLoginBean u = TestServer.loggedIn();
        RetrofitCreateHelper.createApi().PostGamePage(u.getUserId(), u.getUserKey(), String.valueOf(gameId), star, text).blockingFirst();
        // The live stored Review is returned, so later checks on its likes set see changes made by
        // the screens.
        return TestServer.get().part(Games.class).reviewOf(gameId, Integer.parseInt(u.getUserId()));
    }

    static int me() {
        // The stored user's id is parsed to int so it matches the Integer members of the Games
        // sets.
        return Integer.parseInt(SpUtils.getUser().getUserId());
    }

    @Test
    public void browseTheLibraryWithTheNameFilter() throws Exception {
        TestServer.loggedIn();
        GameListActivity a = TestServer.start(intent(GameListActivity.class));
        assertTrue(shows(a, "星际远征") && shows(a, "峡谷英雄"));
        ((TextView) a.findViewById(R.id.search)).setText("峡谷");
        assertTrue(shows(a, "峡谷英雄"));
        // Once "峡谷" is typed, a game whose name lacks it must disappear from the screen.
        assertFalse(ScreenText.of(a).contains("星际远征"));
        ScreenText.clickRow(a, "峡谷英雄");
        Intent next = TestServer.nextStarted(a);
        // The tapped row's game arrives as a serialized GameListBean under GameData.
        assertEquals(CANYON_HEROES, ((GameListBean) next.getSerializableExtra("GameData")).getGameId());
    }

    @Test
    public void followAGameTakeItsGiftAndDownloadIt() throws Exception {
        TestServer.loggedIn();
        // Permissions and the download service are set up before play is tapped, because that tap
        // starts a download.
        TestServer.grantPermissions();
        TestServer.bindDownloadService();
        Games games = TestServer.get().part(Games.class);
        GameDetailActivity a = detail(STAR_EXPEDITION);
        assertTrue(shows(a, "新手礼包"));
        tap(a, R.id.follow);
        assertTrue(TestServer.await(() -> games.follows.get(STAR_EXPEDITION).contains(me())));
        tap(a, R.id.copy);
        assertTrue(TestServer.await(() -> "复制".contentEquals(((TextView) a.findViewById(R.id.copy)).getText())));
        // The code shown must equal the one the server assigned to this user for this game.
        assertEquals(games.giftCodes.get(STAR_EXPEDITION).get(me()), ((TextView) a.findViewById(R.id.code)).getText().toString());
        tap(a, R.id.play);
        // getOrDefault falls back to an empty set because the game has no downloads entry before
        // its first download.
        assertTrue(TestServer.download(() -> games.downloads.getOrDefault(STAR_EXPEDITION, Set.of()).contains(me())));
        // the installer gets the game through the app's FileProvider
        assertEquals("content", TestServer.nextStarted(a).getData().getScheme());
    }

    /** A game not out yet can't be downloaded; following a followed game unfollows it. */
    @Test
    public void aGameNotOutCannotBeDownloaded() throws Exception {
        TestServer.loggedIn();
        GameDetailActivity a = detail(ISLAND_SURVIVAL);
        tap(a, R.id.play);
        assertTrue(toasted("游戏未开放下载或处于封测阶段，敬请期待！"));
        Games games = TestServer.get().part(Games.class);
        tap(a, R.id.follow);
        assertTrue(TestServer.await(() -> games.follows.get(ISLAND_SURVIVAL).contains(me())));
        // The main looper's clock is moved on by a second before the second follow tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        tap(a, R.id.follow);
        assertTrue(TestServer.await(() -> !games.follows.get(ISLAND_SURVIVAL).contains(me())));
        // After the unfollow, the count text shows 0 again.
        assertEquals("关注：0", ((TextView) a.findViewById(R.id.follow_count)).getText().toString());
    }

    @Test
    public void readAGamesStrategies() throws Exception {
        TestServer.loggedIn();
        GameDetailActivity a = detail(STAR_EXPEDITION);
        assertTrue(shows(a, "新手入门") && shows(a, "星际远征新手开荒攻略"));
        // The search climbs from the section title through its parents until it reaches a view
        // that contains the more button. It would throw at the root if none existed.
        View more = ScreenText.find(a, "新手入门");
        while (more.findViewById(R.id.more) == null) {
            more = (View) more.getParent();
        }
        more.findViewById(R.id.more).performClick();
        StrategyListActivity list = TestServer.start(TestServer.nextStarted(a));
        assertTrue(shows(list, "资源采集的三个要点") && shows(list, "星际远征新手开荒攻略"));
        // A strategy that is not expected on this list must be absent from it.
        assertFalse(ScreenText.of(list).contains("舰队编成与克制"));
        // A strategy is a post of the articles store: tapping it opens the post.
        ScreenText.clickRow(list, "资源采集的三个要点");
        Activity post = TestServer.start(TestServer.nextStarted(list));
        assertTrue(TestServer.await(() -> ((TextView) post.findViewById(R.id.tv_title)).getText().toString().contains("资源采集的三个要点")));
    }

    @Test
    public void readAndLikeTheReviews() throws Exception {
        // The nanoTime suffix makes the text unique, so the row found by text is this review.
        Games.Review r = review(CANYON_HEROES, 8, "团战很爽" + System.nanoTime());
        TestServer.loggedIn();
        GameDetailActivity a = detail(CANYON_HEROES);
        page(a, 2);
        assertTrue(shows(a, r.content));
        View row = ScreenText.find(a, r.content);
        // The search climbs from the review text to the row that holds its support button.
        while (row.findViewById(R.id.support) == null) {
            row = (View) row.getParent();
        }
        row.findViewById(R.id.support).performClick();
        assertTrue(TestServer.await(() -> r.likes.contains(me())));
    }

    @Test
    public void rateAndReviewAGame() throws Exception {
        TestServer.loggedIn();
        GameDetailActivity a = detail(STAR_EXPEDITION);
        tap(a, R.id.edit_comment);
        EditCommentActivity edit = TestServer.start(TestServer.nextStarted(a));
        String text = "画面精美" + System.nanoTime();
        ((TextView) edit.findViewById(R.id.comment)).setText(text);
        // Touching 4 stars is later expected to be stored as a mark of 8.
        touchStars(edit.findViewById(R.id.star_comment), 4);
        tap(edit, R.id.tv_right);
        assertTrue(toasted("发表成功"));
        // Robolectric does not deliver activity results by itself, so the form's result code and
        // intent are fed back to the page that started it.
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivityForResult().intent, shadowOf(edit).getResultCode(),
                shadowOf(edit).getResultIntent());
        page(a, 2);
        assertTrue(shows(a, text));
        assertEquals(8, TestServer.get().part(Games.class).reviewOf(STAR_EXPEDITION, me()).star);
    }

    /** Taps the star bar on its count-th star, as a finger would. */
    static void touchStars(View bar, int count) {
        // Idling first lets the bar be laid out, so getWidth is nonzero.
        shadowOf(Looper.getMainLooper()).idle();
        // x sits 1 px inside the right edge of the count-th of five equal stars. For example, with
        // a width of 500 and a count of 4, x is 400 - 1 = 399.
        float x = bar.getWidth() * count / 5f - 1, y = bar.getHeight() / 2f;
        // Down and up share one timestamp, which makes a zero-length tap.
        long t = SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** The review form asks for a mark and a text; a second review replaces the first. */
    @Test
    public void aReviewNeedsAMarkAndText() throws Exception {
        TestServer.loggedIn();
        // GameId "2" is CANYON_HEROES as a String.
        EditCommentActivity edit = TestServer.start(intent(EditCommentActivity.class).putExtra("GameId", "2"));
        tap(edit, R.id.tv_right);
        // With no mark and no text the form gives one toast, and with text but no mark it gives
        // the next one.
        assertTrue(toasted("请先进行评分，且添加评论文字"));
        ((TextView) edit.findViewById(R.id.comment)).setText("还行");
        tap(edit, R.id.tv_right);
        assertTrue(toasted("请进行评分"));
        touchStars(edit.findViewById(R.id.star_comment), 3);
        tap(edit, R.id.tv_right);
        assertTrue(toasted("发表成功"));
        UserLoginBean u = SpUtils.getUser();
        // A second review, with a mark of 10, is posted straight through the API as the same user.
        RetrofitCreateHelper.createApi().PostGamePage(u.getUserId(), u.getUserKey(), "2", 10, "越玩越好").blockingFirst();
        Games games = TestServer.get().part(Games.class);
        // Exactly one review by this user must remain, holding the later text.
        assertEquals(1, games.reviewsOf(CANYON_HEROES).stream().filter(r -> r.userId == me()).count());
        assertEquals("越玩越好", games.reviewOf(CANYON_HEROES, me()).content);
    }

    @Test
    public void replyToAReviewAndLikeOrDislikeIt() throws Exception {
        Games.Review r = review(CANYON_HEROES, 6, "手感一般");
        TestServer.loggedIn();
        CommentDetailActivity a = TestServer.start(intent(CommentDetailActivity.class).putExtra("CommentId", String.valueOf(r.id)));
        assertTrue(shows(a, "手感一般"));
        a.findViewById(R.id.tv_like).performClick();
        assertTrue(TestServer.await(() -> r.likes.contains(me())));
        a.findViewById(R.id.tv_dislike).performClick();
        assertTrue(TestServer.await(() -> r.dislikes.contains(me())));
        // The dislike must also remove the earlier like.
        assertFalse(r.likes.contains(me()));
        ((TextView) a.findViewById(R.id.edt_reply)).setText("同感");
        tap(a, R.id.tv_send);
        assertTrue(toasted("发送成功"));
        assertTrue(shows(a, "同感"));
    }

    @Test
    public void theGamesHubListsTheGames() throws Exception {
        TestServer.loggedIn();
        GameStarActivity a = TestServer.start(intent(GameStarActivity.class));
        ((TabLayout) a.findViewById(R.id.tab_layout)).getTabAt(1).select();
        assertTrue(shows(a, "峡谷英雄"));
    }
}
