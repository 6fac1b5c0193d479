/*
 * Opens home as a logged-in user, moves its pager to page 3, and follows one game's all-matches
 * link into GameMatchListActivity, where a match row must start AgentWebActivity with the page
 * URL, a type and the match id as extras. ScreenText finds views by their text, and each intent
 * taken from TestServer.nextStarted is started as the next screen.
 */
package com.tormelix.star.homeactivity.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.tormelix.star.R;
import com.tormelix.star.ScreenText;
import com.tormelix.star.TestServer;
import com.tormelix.star.activity.AgentWebActivity;
import com.tormelix.star.activity.GameMatchListActivity;
import com.tormelix.star.homeactivity.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 16: Home ▸ 活动 lists the matches by game; a game's whole list; a match opens its page. */
@RunWith(RobolectricTestRunner.class)
public class MatchListJobsTest {

    @Test
    public void browseTheMatchesOfAGame() throws Exception {
        TestServer.loggedIn();
        HomeActivity home = TestServer.start(new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class));
        // Polls until the pager exists before it is cast and moved.
        assertTrue(TestServer.await(() -> home.findViewById(R.id.view_pager) != null));
        ((ViewPager) home.findViewById(R.id.view_pager)).setCurrentItem(3);
        assertTrue(TestServer.await(() -> ScreenText.of(home).contains("星际远征人气战队评选")));
        View all = ScreenText.find(home, "星际远征");
        // Climbs from the view holding the game's name to the nearest ancestor with a tv_all_match
        // child, so the link pressed is that game's.
        while (all.findViewById(R.id.tv_all_match) == null) {
            all = (View) all.getParent();
        }
        all.findViewById(R.id.tv_all_match).performClick();
        Intent next = TestServer.nextStarted(home);
        // With 0 as the default, 1 shows the game id was put in the intent.
        assertEquals(1, next.getIntExtra("gameID", 0));
        GameMatchListActivity list = TestServer.start(next);
        assertTrue(TestServer.await(() -> ScreenText.of(list).contains("星际远征段位赛\n已结束")));
        ScreenText.clickRow(list, "星际远征战队城战");
        Intent web = TestServer.nextStarted(list);
        assertEquals(AgentWebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(TestServer.get().url() + "h5/match.html", web.getStringExtra("URL"));
        assertEquals("1", web.getStringExtra("TYPE"));
        assertEquals("1", web.getStringExtra("MatchId"));
    }
}
