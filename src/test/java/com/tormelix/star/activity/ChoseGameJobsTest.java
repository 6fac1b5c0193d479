/*
 * Robolectric tests of the game picker: each starts ChoseGameActivity against the test server with
 * a logged-in user, waits for its list to hold three games, taps a row, then checks the screen
 * that follows and the game the server records for the user. A sign-up pick goes straight to
 * HomeActivity. A change of game starts from HomeActivity's bottom tab at index 4, opens the
 * picker for a result and confirms with its title-bar button. The test then hands the picker's
 * result back to the paused home screen by hand.
 */
package com.tormelix.star.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tormelix.star.R;
import com.tormelix.star.ScreenText;
import com.tormelix.star.TestServer;
import com.tormelix.star.homeactivity.HomeActivity;
import com.tormelix.star.widgets.bottombar.BottomBarLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Job 8: pick the game I play, at sign-up and from My ▸ change game. */
@RunWith(RobolectricTestRunner.class)
public class ChoseGameJobsTest {

    /**
     * Waits until the list has laid out all three rows, so that later getChildAt calls by index
     * find a row; the test fails if they never appear.
     */
    private static RecyclerView loadedList(ChoseGameActivity a) throws Exception {
        RecyclerView list = a.findViewById(R.id.recyclerView);
        assertTrue(TestServer.await(() -> list.getChildCount() == 3));
        return list;
    }

    /** The game the server says the saved user plays. */
    private static int playing() {
        // Reads the first entry of the user's game list from the server's side, so the tests check
        // what was submitted rather than what the screen shows.
        return TestServer.centre().getMyGameList().get(0).getGameId();
    }

    @Test
    public void newUserTapsAGameAndGoesHome() throws Exception {
        TestServer.loggedIn();
        ChoseGameActivity a = TestServer.start(new Intent(RuntimeEnvironment.getApplication(), ChoseGameActivity.class));
        // Row 1 is expected to submit game id 2, as the last assertion checks.
        loadedList(a).getChildAt(1).performClick();
        assertEquals(HomeActivity.class.getName(), TestServer.nextStarted(a).getComponent().getClassName());
        assertEquals(2, playing());
    }

    @Test
    public void changeGameFromMyShowsTheNewGameThere() throws Exception {
        TestServer.loggedIn();
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
        ((BottomBarLayout) home.get().findViewById(R.id.bbl)).getBottomItem(4).callOnClick();
        // Runs pending main-looper work so the tab switch and its content are in place before the
        // change-game label is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        TextView change = home.get().findViewById(R.id.tv_change_game);
        assertTrue(TestServer.await(() -> change.getText().toString().equals("选择游戏")));
        change.performClick();
        // The label is expected to start the picker for a result; this one intent is used both to
        // start the picker and to deliver its result back.
        Intent pick = shadowOf(home.get()).getNextStartedActivityForResult().intent;

        ChoseGameActivity a = TestServer.start(pick);
        loadedList(a).getChildAt(2).performClick();
        // Lets the row click settle before the title-bar button confirms the pick.
        shadowOf(Looper.getMainLooper()).idle();
        a.findViewById(R.id.tv_right).performClick();
        assertTrue(TestServer.await(a::isFinishing));
        // Pausing, delivering the picker's result code and intent, then resuming follows the order
        // Android uses to return a result, so both the home screen's result handling and its
        // resume run.
        home.pause();
        shadowOf(home.get()).receiveResult(pick, shadowOf(a).getResultCode(), shadowOf(a).getResultIntent());
        home.resume();
        assertTrue(TestServer.await(() -> change.getText().toString().equals("当前在玩：荒岛求生")));
    }

    /** A game picked, hidden by a search, then another picked from the search: only the second is submitted. */
    @Test
    public void aGamePickedFromASearchReplacesTheOneItHides() throws Exception {
        TestServer.loggedIn();
        ChoseGameActivity a = TestServer.start(TestServer.intent(ChoseGameActivity.class).putExtra(ChoseGameActivity.ISFROMHOME, true));
        RecyclerView list = loadedList(a);
        // Picks the first row, which the search that follows filters out of view.
        list.getChildAt(0).performClick();
        ScreenText.type(a, R.id.search, "峡谷");
        assertTrue(TestServer.await(() -> list.getChildCount() == 1));
        ScreenText.clickRow(a, "峡谷英雄");
        ScreenText.type(a, R.id.search, "");
        // Clearing the search brings all three rows back; the submission must still carry only the
        // game picked from the search, id 2.
        assertTrue(TestServer.await(() -> list.getChildCount() == 3));
        ScreenText.tap(a, R.id.tv_right);
        assertTrue(TestServer.await(a::isFinishing));
        assertEquals(2, playing());
    }
}
