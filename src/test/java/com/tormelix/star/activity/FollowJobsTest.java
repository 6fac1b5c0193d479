/*
 * Robolectric tests that drive the follow screens against the test server. Each test logs users
 * in, builds follows, posts or a followed game through the follow helper or blocking API calls,
 * then starts an activity and reads its views. The tests treat the user from the latest loggedIn
 * call as the one the screen runs as, so the order of those calls decides whose page is shown.
 * Server answers arrive later, so most checks poll with TestServer.await instead of reading the
 * views at once.
 */
package com.tormelix.star.activity;

import com.tormelix.star.fragment.UserPostFragment;
import com.tormelix.star.fragment.UserDynamicFragment;
import com.tormelix.star.fragment.MyFollowGameFragment;
import static com.tormelix.star.ScreenText.row;
import static com.tormelix.star.ScreenText.texts;
import static com.tormelix.star.TestServer.follow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.tormelix.star.R;
import com.tormelix.star.TestServer;
import com.tormelix.star.fragment.MyFollowUserFragment;
import com.tormelix.star.helper.RetrofitCreateHelper;
import com.tormelix.star.model.UserLoginBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Jobs 88-90: the users I (or another user) follow, a user's home page with its follow button, and fans. */
@RunWith(RobolectricTestRunner.class)
public class FollowJobsTest {

    /**
     * Starts the screen with the user's id as the int extra otherUserId. The id is parsed from the
     * bean's string, so a non-numeric id throws NumberFormatException before any screen starts.
     */
    private static Activity open(Class<?> screen, UserLoginBean user) throws Exception {
        return TestServer.start(new Intent(RuntimeEnvironment.getApplication(), screen)
                .putExtra("otherUserId", Integer.parseInt(user.getUserId())));
    }

    /**
     * The cast fails with ClassCastException if the id names a view that is not a TextView.
     */
    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Takes the first MyFollowUserFragment among the activity's fragments. Optional.get throws
     * NoSuchElementException if that fragment is not attached yet, so this must run on a started
     * activity.
     */
    private static RecyclerView followedUsers(Activity a) {
        return ((FragmentActivity) a).getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof MyFollowUserFragment).findFirst().get().getView().findViewById(R.id.recyclerView);
    }

    @Test
    public void myFollowsAndAnotherUsersListTheUsersFollowedLatestFirst() throws Exception {
        UserLoginBean a = TestServer.loggedIn();
        UserLoginBean b = TestServer.loggedIn();
        UserLoginBean c = TestServer.loggedIn();
        UserLoginBean me = TestServer.loggedIn();
        // me follows a and then b, so a latest-first list must put b above a. a follows only c, so
        // a's list must hold exactly one row.
        follow(me, a);
        follow(me, b);
        follow(a, c);
        RecyclerView mine = followedUsers(open(MyFollowActivity.class, me));
        assertNotNull(row(mine, a.getUserName()));
        // indexOf returns -1 for a missing name, hence the first >= 0 check. The row check above
        // already proved a is present, so the second indexOf is a real position.
        int first = texts(mine).indexOf(b.getUserName());
        assertTrue(first >= 0 && first < texts(mine).indexOf(a.getUserName()));
        RecyclerView theirs = followedUsers(open(MyFollowActivity.class, a));
        assertNotNull(row(theirs, c.getUserName()));
        // getChildCount counts the rows laid out, so 1 means a's list shows c alone and none of
        // me's follows.
        assertEquals(1, theirs.getChildCount());
    }

    @Test
    public void homePageShowsTheUserAndTheFollowButtonFollowsAndUnfollows() throws Exception {
        UserLoginBean other = TestServer.loggedIn();
        // A second login after other makes the viewer a different user, so the page is someone
        // else's and shows the follow button.
        TestServer.loggedIn();
        Activity page = open(UserHomePageActivity.class, other);
        // The name is filled in by an asynchronous load, so the test waits for it before reading
        // the other fields.
        assertTrue(TestServer.await(() -> text(page, R.id.tv_user_name).equals(other.getUserName())));
        assertEquals("该用户还未设置个性签名", text(page, R.id.tv_sign));
        assertEquals("个人主页", text(page, R.id.title));
        assertEquals("+关注", text(page, R.id.tv_follow));

        // Each click toggles the follow on the server. The fans count changing (1, then back to 0)
        // is the sign the answer arrived, and only then is the button label checked.
        page.findViewById(R.id.tv_follow).performClick();
        assertTrue(TestServer.await(() -> text(page, R.id.tv_fans_count).equals("粉丝 1")));
        assertEquals("已关注", text(page, R.id.tv_follow));
        page.findViewById(R.id.tv_follow).performClick();
        assertTrue(TestServer.await(() -> text(page, R.id.tv_fans_count).equals("粉丝 0")));
        assertEquals("+关注", text(page, R.id.tv_follow));
    }

    @Test
    public void ownHomePageHasNoFollowButton() throws Exception {
        UserLoginBean me = TestServer.loggedIn();
        // Opening the page with the logged-in user's own id gives the own-page title and a follow
        // button that is GONE, not just disabled.
        Activity page = open(UserHomePageActivity.class, me);
        assertEquals("我的主页", text(page, R.id.title));
        assertEquals(View.GONE, page.findViewById(R.id.tv_follow).getVisibility());
    }

    @Test
    public void fansListsWhoFollowsTheUserOrSaysThereAreNone() throws Exception {
        UserLoginBean fan = TestServer.loggedIn();
        UserLoginBean me = TestServer.loggedIn();
        // Before any follow, the list holds one placeholder text instead of rows, so the check
        // reads texts rather than counting rows.
        Activity none = open(FansActivity.class, me);
        assertTrue(TestServer.await(() -> texts(none.findViewById(R.id.recyclerView)).contains("暂无粉丝")));
        follow(fan, me);
        // A new activity is started after the follow so that its list is loaded with the fan
        // already present.
        Activity fans = open(FansActivity.class, me);
        assertEquals("我的粉丝", text(fans, R.id.title));
        row(fans.findViewById(R.id.recyclerView), fan.getUserName()).performClick();
        // The fan's row starts the home page with the fan's id as an int extra. A missing extra
        // would give -1 and fail, and concatenating with "" turns the int into the string form the
        // bean uses.
        assertEquals(fan.getUserId(), "" + shadowOf(fans).getNextStartedActivity().getIntExtra("otherUserId", -1));
    }

    @Test
    public void aFollowedGameIsListedInTheGamesTabOfFollows() throws Exception {
        UserLoginBean me = TestServer.loggedIn();
        // Follows game 1 through the API and blocks until it answers, so the games tab has data
        // when it first loads.
        RetrofitCreateHelper.createApi().UserFocusGame(me.getUserId(), me.getUserKey(), "1").blockingFirst();
        FragmentActivity a = (FragmentActivity) open(MyFollowActivity.class, me);
        ((androidx.viewpager.widget.ViewPager) a.findViewById(R.id.viewpager)).setCurrentItem(2);
        // Selecting page index 2 makes the pager attach the games fragment, which the search here
        // needs.
        View games = a.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof MyFollowGameFragment)
                .findFirst().get().getView();
        // texts returns a list, so contains needs an element equal to the whole string, trailing
        // bar included.
        assertTrue(TestServer.await(() -> texts(games).contains("星际远征|")));
    }

    @Test
    public void aUsersHomePageListsTheirDynamicsAndPosts() throws Exception {
        UserLoginBean other = TestServer.loggedIn();
        // other posts a dynamic and an article, each call blocking, before the viewer exists, so
        // both tabs have data when the page loads.
        RetrofitCreateHelper.createApi().postGroupComment(other.getUserId(), other.getUserKey(), 0, "", "今天上分了", 1, 1).blockingFirst();
        RetrofitCreateHelper.createApi().UserArticlePost(other.getUserId(), other.getUserKey(), "0", "0", "1", "3", "3", "我的攻略",
                "", "正文", "", "", "").blockingFirst();
        // This login makes a different user the viewer of other's page.
        TestServer.loggedIn();
        FragmentActivity page = (FragmentActivity) open(UserHomePageActivity.class, other);
        View dynamics = page.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof UserDynamicFragment)
                .findFirst().get().getView();
        assertTrue(TestServer.await(() -> texts(dynamics).contains("今天上分了|")));
        ((androidx.viewpager.widget.ViewPager) page.findViewById(R.id.viewpager)).setCurrentItem(1);
        // The dynamics tab is page 0 and is checked first. The posts tab at index 1 is looked up
        // only after the pager has moved to it.
        View posts = page.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof UserPostFragment)
                .findFirst().get().getView();
        assertTrue(TestServer.await(() -> texts(posts).contains("我的攻略|")));
    }
}
