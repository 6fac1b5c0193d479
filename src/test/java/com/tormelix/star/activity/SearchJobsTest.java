/*
 * Robolectric tests type a query into a search screen and submit it with the enter key. Each test
 * then waits until the result list has rows and checks those rows against what the test server
 * holds. The first test publishes its own post through PostJobsTest.publish before logging in, so
 * a known title matches the query.
 */
package com.tormelix.star.activity;

import static com.tormelix.star.homeactivity.HomeJobsTest.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.tormelix.star.R;
import com.tormelix.star.ScreenText;
import com.tormelix.star.TestServer;
import com.tormelix.star.homeactivity.HomeJobsTest;
import com.tormelix.star.model.SearchAllBean;
import com.tormelix.star.model.SearchGameBean;
import com.tormelix.star.model.SearchPostBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** Jobs 48-49: search everything and one category; results are what the server holds that match the words. */
@RunWith(RobolectricTestRunner.class)
public class SearchJobsTest {

    /** Types the query and presses the keyboard's enter key. */
    static void search(Activity screen, String query) {
        EditText edit = screen.findViewById(R.id.edt_search);
        edit.setText(query);
        // Only an ACTION_DOWN enter event is sent, so the screen has to start its search on key
        // down.
        edit.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
    }

    @Test
    public void searchingEverythingShowsTheMatchingGamesAndPostsAndOpensAPost() throws Exception {
        PostJobsTest.publish("独角兽战术 远征篇");
        TestServer.loggedIn();
        Activity search = TestServer.start(new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class));
        // A query made only of spaces is treated as empty and refused with a toast.
        search(search, "  ");
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());
        search(search, "远征");
        // The explicit type argument lets rows return the list of post rows that the lambda
        // checks.
        assertTrue(TestServer.await(() -> !HomeJobsTest.<SearchAllBean.ObjDataBean.SearchPageListBean>rows(search).isEmpty()));
        List<SearchAllBean.ObjDataBean.SearchPageListBean> posts = rows(search);
        // The post published at the start is listed first, and every listed title contains the
        // query.
        assertEquals("独角兽战术 远征篇", posts.get(0).getTitle());
        assertTrue(posts.stream().allMatch(p -> p.getTitle().contains("远征")));
        ListView games = search.findViewById(R.id.lv_game);
        assertEquals(View.VISIBLE, search.findViewById(R.id.ll_game).getVisibility());
        // Exactly one game matches the query, and it is shown in the visible game list.
        assertEquals(1, games.getAdapter().getCount());
        HomeJobsTest.row(search.findViewById(R.id.recyclerView), 1).performClick();
        assertEquals(VideoPostListActivity.class.getName(), shadowOf(search).getNextStartedActivity().getComponent().getClassName());

        search(search, "没有这种东西");
        // A query with no match shows the empty view, and the game list is hidden.
        assertTrue(TestServer.await(() -> search.findViewById(R.id.ll_empty).getVisibility() == View.VISIBLE));
        assertTrue(ScreenText.shows(search, "没有找到相关内容"));
        assertFalse(games.isShown());
    }

    @Test
    public void searchingOneCategoryListsOnlyThatCategory() throws Exception {
        TestServer.loggedIn();
        // type 1 searches games only, and type 0, used below, searches posts only.
        Activity games = TestServer.start(new Intent(RuntimeEnvironment.getApplication(), ClassifySearchActivity.class).putExtra("type", 1));
        search(games, "峡谷");
        assertTrue(TestServer.await(() -> !HomeJobsTest.<SearchGameBean>rows(games).isEmpty()));
        assertEquals("峡谷英雄", HomeJobsTest.<SearchGameBean>rows(games).get(0).getGameName());
        assertEquals(1, rows(games).size());

        Activity posts = TestServer.start(new Intent(RuntimeEnvironment.getApplication(), ClassifySearchActivity.class).putExtra("type", 0));
        // The query holds two words, and the one post that matches has both of them in its title.
        search(posts, "评测 荒岛");
        assertTrue(TestServer.await(() -> !HomeJobsTest.<SearchPostBean>rows(posts).isEmpty()));
        assertEquals("荒岛求生评测：活下去的乐趣", HomeJobsTest.<SearchPostBean>rows(posts).get(0).getTitle());
        assertEquals(1, rows(posts).size());
    }
}
