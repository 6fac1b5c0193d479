/*
 * Drives the home screen under Robolectric against TestServer: tests seed articles, follows and
 * dynamics through the API, open HomeActivity as a logged-in user, and check what the popup, the
 * discover and strategy feeds, the followed tabs and the bottom bar show and start. Waiting goes
 * through TestServer.await, which polls a condition; fragment and scrollUntil build on it, and row
 * forces a full layout so the holder it returns is bound. The server-side effects of clicks are
 * checked by calling the same API again with blockingFirst.
 */
package com.tormelix.star.homeactivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tormelix.star.R;
import com.tormelix.star.TestServer;
import com.tormelix.star.activity.PostJobsTest;
import com.tormelix.star.activity.TopicActivity;
import com.tormelix.star.helper.RetrofitCreateHelper;
import com.tormelix.star.model.FindModel;
import com.tormelix.star.model.UserLoginBean;
import com.youth.banner.Banner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** Jobs 11-13: the home screen with its popup, and the discover and strategy feeds it shows. */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {

    /** The home screen as the splash opens it for a logged-in user. */
    public static FragmentActivity home() throws Exception {
        // Must run before the activity starts so home opens for this user; each call gives a new
        // user, and the popup test reads it back through SpUtils.getUser.
        TestServer.loggedIn();
        return TestServer.start(new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class));
    }

    /** The first fragment of this class under the activity, searched through the child fragments. */
    public static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) throws InterruptedException {
        // A one-element array carries the match out of the lambda, which may not assign a local
        // variable.
        Object[] found = new Object[1];
        // The assignment inside the condition keeps the latest search result; await's own result
        // is ignored, so if it gives up, found[0] stays null and the cast returns null.
        TestServer.await(() -> (found[0] = find(activity.getSupportFragmentManager().getFragments(), type)) != null);
        return type.cast(found[0]);
    }

    /**
     * Depth-first: each fragment is tested before its children, and an earlier fragment's subtree
     * before later siblings; an empty list or no match gives null.
     */
    private static Object find(List<Fragment> fragments, Class<?> type) {
        for (Fragment f : fragments) {
            if (type.isInstance(f)) {
                return f;
            }
            // Only added fragments are searched inside, as getChildFragmentManager throws for a
            // fragment with no host.
            Object inner = f.isAdded() ? find(f.getChildFragmentManager().getFragments(), type) : null;
            if (inner != null) {
                return inner;
            }
        }
        return null;
    }

    /** The row view of this adapter position, laid out in a tall list so that every row is bound. */
    public static View row(RecyclerView list, int position) {
        // Exact specs force the list to 720 by 20000 pixels, so with rows 200 pixels tall,
        // positions 0 to 99 are laid out and bound; a position below that height or past the end
        // has no holder and gives null.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 20000);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }

    /** Taps a view whose click ButterKnife bound, with its debouncer open before and after (TestServer.openClickDebouncer). */
    public static void tap(View view) throws ReflectiveOperationException {
        TestServer.openClickDebouncer();
        view.performClick();
        // Opening it again after the click keeps this click from holding the debouncer shut for
        // the next tap.
        TestServer.openClickDebouncer();
    }

    /** The data of the screen's list (R.id.recyclerView), row by row. */
    @SuppressWarnings("unchecked")
    public static <T> List<T> rows(Activity screen) {
        // The cast is unchecked: the caller picks T, and a wrong choice fails only when an element
        // is used as T.
        return ((BaseQuickAdapter<T, ?>) ((RecyclerView) screen.findViewById(R.id.recyclerView)).getAdapter()).getData();
    }

    /**
     * Same as rows, but for the list inside any view root and with FindModel rows.
     */
    @SuppressWarnings("unchecked")
    static List<FindModel> tiles(View root) {
        RecyclerView list = root.findViewById(R.id.recyclerView);
        return ((com.chad.library.adapter.base.BaseQuickAdapter<FindModel, ?>) list.getAdapter()).getData();
    }

    @Test
    public void homeShowsTheServersPopupWhichOpensItsTopic() throws Exception {
        FragmentActivity home = home();
        // The popup is a dialog outside the activity's views, so it is found as ShadowDialog's
        // latest dialog, polled until it is showing.
        assertTrue(TestServer.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()));
        Dialog popup = ShadowDialog.getLatestDialog();
        Banner banner = popup.findViewById(R.id.ad_banner);
        // The banner's first child is taken as its pager, and the pager's first child as the first
        // page, whose click must start TopicActivity.
        ViewPager pages = (ViewPager) banner.getChildAt(0);
        ((ViewGroup) pages).getChildAt(0).performClick();
        Intent topic = TestServer.nextStarted(home);
        assertEquals(TopicActivity.class.getName(), topic.getComponent().getClassName());
        UserLoginBean me = com.tormelix.star.utils.SpUtils.getUser();
        // The ArticleId extra is looked up on the server to prove the popup links to the topic
        // with this title.
        assertEquals("聊聊你的第一个战队", RetrofitCreateHelper.createApi().userArticleDetail2(me.getUserId(), me.getUserKey(),
                topic.getStringExtra("ArticleId")).blockingFirst().getObjData().get(0).getTitle());
        // Its picture is one that the stand-in serves.
        String pic = RetrofitCreateHelper.createApi().firstPop(me.getUserId(), me.getUserKey(), 2).blockingFirst().getObjData().get(0).getPopPic();
        assertFalse(TestServer.fetch(pic).isEmpty());
        // The level the server gives is kept for the publish menu's gate.
        assertTrue(TestServer.await(() -> com.tormelix.star.utils.SpUtils.getInt(home, "Level", 0) == 1));

        // "+" opens the publish menu and leaves the bar on its tab; tab 3 shows the messages.
        com.tormelix.star.widgets.bottombar.BottomBarLayout bar = home.findViewById(R.id.bbl);
        bar.getBottomItem(2).performClick();
        assertEquals(com.tormelix.star.activity.ReleaseActivity.class.getName(), TestServer.nextStarted(home).getComponent().getClassName());
        assertEquals(0, bar.getCurrentItem());
        bar.getBottomItem(3).performClick();
        assertTrue(fragment(home, com.tormelix.star.homeactivity.fragment.MessageFragment.class).isVisible());
    }

    @Test
    public void discoverListsEveryArticleNewestFirstPageByPageAndStrategyOnlyStrategyPosts() throws Exception {
        // The two posts differ in title and in the fourth string, "3" against "6"; later, the
        // strategy feed is expected to hold only type-3 articles, with the first post among them.
        UserLoginBean author = TestServer.loggedIn();
        RetrofitCreateHelper.createApi().UserArticlePost(author.getUserId(), author.getUserKey(), "1", "0", "1", "3", "1",
                "首页：攻略", "c.jpg", "", "", "", "p.jpg|图").blockingFirst();
        RetrofitCreateHelper.createApi().UserArticlePost(author.getUserId(), author.getUserKey(), "1", "0", "1", "6", "1",
                "首页：趣味", "c.jpg", "", "", "", "p.jpg|图").blockingFirst();
        FragmentActivity home = home();
        View find = fragment(home, com.tormelix.star.homeactivity.fragment.FindFragment.class).getView();
        // Waits for two tiles so both seeded posts are in before their order is checked: the post
        // made second must come first.
        assertTrue(TestServer.await(() -> tiles(find).size() > 1));
        assertEquals("首页：趣味", tiles(find).get(0).getTitle());
        assertEquals("首页：攻略", tiles(find).get(1).getTitle());
        // Before any scrolling, the first page has at most ten tiles.
        assertTrue(tiles(find).size() <= 10);
        // This title is not seeded here; scrollUntil keeps laying out, so the load-more row
        // fetches pages until it appears.
        assertTrue(scrollUntil(find.findViewById(R.id.recyclerView), () -> titles(find).contains("单排上分还是开黑上分？")));
        View strategy = fragment(home, com.tormelix.star.homeactivity.fragment.StrategyFragment.class).getView();
        assertTrue(TestServer.await(() -> !tiles(strategy).isEmpty()));
        assertEquals("首页：攻略", tiles(strategy).get(0).getTitle());
        assertTrue(tiles(strategy).stream().allMatch(t -> t.getArticleType() == 3));
    }

    @Test
    public void discoverTilesOpenTheScreenOfTheirKind() throws Exception {
        FragmentActivity home = home();
        View find = fragment(home, com.tormelix.star.homeactivity.fragment.FindFragment.class).getView();
        RecyclerView list = find.findViewById(R.id.recyclerView);
        // Each pair is a tile title and the simple name of the activity its click must start; none
        // is seeded, so all come from the server's own articles.
        String[][] screens = {{"单排上分还是开黑上分？", "PKActivity"}, {"你最常玩的位置", "VoteActivity"},
                {"星际远征新手开荒攻略", "VideoPostListActivity"}, {"荒岛求生评测：活下去的乐趣", "PostDetailActivityNew"},
                {"峡谷五杀集锦", "VideoPostListActivity"}, {"聊聊你的第一个战队", "TopicActivity"},
                {"星际远征宣传片", "VideoAdActivity"}, {"周末赛事报名", "AgentWebActivity"}};
        // Once the first title is listed, the loop expects every other title to be listed too: a
        // missing one gives indexOf -1, and row then returns null.
        assertTrue(scrollUntil(list, () -> titles(find).contains(screens[0][0])));
        for (String[] screen : screens) {
            row(list, titles(find).indexOf(screen[0])).performClick();
            // getNextStartedActivity removes the intent it returns, so each pass sees only what
            // its own click started.
            Intent next = shadowOf(home).getNextStartedActivity();
            assertEquals(screen[0], "com.tormelix.star.activity." + screen[1], next.getComponent().getClassName());
        }
    }

    /** Home ▸ 关注, on its tab (0 dynamics, 1 posts). */
    static View followTab(FragmentActivity home, int tab) throws InterruptedException {
        ((ViewPager) fragment(home, com.tormelix.star.homeactivity.fragment.HomeFragment.class).getView().findViewById(R.id.view_pager)).setCurrentItem(2);
        // Moving the home pager to page 2 makes the FollowFragment; fragment polls until it
        // exists, and then the inner pager selects the tab.
        View follow = fragment(home, com.tormelix.star.homeactivity.fragment.FollowFragment.class).getView();
        ((ViewPager) follow.findViewById(R.id.view_pager)).setCurrentItem(tab);
        // Any tab other than 0 gives the posts fragment.
        Class<? extends Fragment> type = tab == 0 ? com.tormelix.star.homeactivity.fragment.UserFollowStatusFragment.class
                : com.tormelix.star.homeactivity.fragment.UserFollowPostFragment.class;
        return fragment(home, type).getView();
    }

    @Test
    public void theFollowedPostsTabListsOnlyPostsOfUsersIFollow() throws Exception {
        UserLoginBean followed = TestServer.loggedIn();
        RetrofitCreateHelper.createApi().UserArticlePost(followed.getUserId(), followed.getUserKey(), "1", "0", "1", "4", "1",
                "关注：我关注的人的帖子", "c.jpg", "", "", "", "p.jpg|图").blockingFirst();
        // The viewer, made by the last loggedIn call, follows only the first author, so the post
        // from PostJobsTest.publish must stay out of the tab.
        PostJobsTest.publish("关注：别人的帖子");
        UserLoginBean me = TestServer.loggedIn();
        TestServer.follow(me, followed);
        // Started directly rather than through home(), which would log in another user who follows
        // nobody.
        FragmentActivity home = TestServer.start(new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class));
        View posts = followTab(home, 1);
        assertTrue(TestServer.await(() -> !tiles(posts).isEmpty()));
        assertEquals(java.util.Collections.singletonList("关注：我关注的人的帖子"), titles(posts));
    }

    @Test
    public void theFollowedDynamicsTabListsTheirDynamicsTakesLikesAndRecommendsUsersToFollowOrDismiss() throws Exception {
        UserLoginBean followed = TestServer.loggedIn();
        // The followed user posts one dynamic; the fan and then the viewer both follow that user,
        // so the fan shares a follow with the viewer.
        RetrofitCreateHelper.createApi().postGroupComment(followed.getUserId(), followed.getUserKey(), 0, "", "关注：动态", 1, 1).blockingFirst();
        UserLoginBean fan = TestServer.loggedIn();
        TestServer.follow(fan, followed);
        UserLoginBean me = TestServer.loggedIn();
        TestServer.follow(me, followed);
        FragmentActivity home = TestServer.start(new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class));
        View status = followTab(home, 0);
        RecyclerView list = status.findViewById(R.id.recyclerView);
        @SuppressWarnings("unchecked")
        com.chad.library.adapter.base.BaseQuickAdapter<com.tormelix.star.model.UserFollowStatusBean.GroupCommentListBean, ?> dynamics =
                (com.chad.library.adapter.base.BaseQuickAdapter<com.tormelix.star.model.UserFollowStatusBean.GroupCommentListBean, ?>) list.getAdapter();
        assertTrue(TestServer.await(() -> dynamics.getData().size() == 1));
        assertEquals("关注：动态", dynamics.getData().get(0).getContent());

        // Liking it.
        int header = dynamics.getHeaderLayoutCount();
        // Header rows come first in adapter positions, so the dynamic sits at position header (for
        // example, 1 with one header), while position 0 holds the recommended users.
        row(list, header).findViewById(R.id.zan).performClick();
        assertTrue(TestServer.await(() -> RetrofitCreateHelper.createApi().GroupCommentByFocusUser(me.getUserId(), me.getUserKey(), 1)
                .blockingFirst().getObjData().get(0).getGroupCommentList().get(0).getLikeCount() == 1));

        // The recommended users: the fan (a follow in common) comes first; following and dismissing.
        RecyclerView recommended = row(list, 0).findViewById(R.id.recyclerView);
        @SuppressWarnings("unchecked")
        com.chad.library.adapter.base.BaseQuickAdapter<com.tormelix.star.model.UserFollowStatusBean.FocusUserListBean, ?> users =
                (com.chad.library.adapter.base.BaseQuickAdapter<com.tormelix.star.model.UserFollowStatusBean.FocusUserListBean, ?>) recommended.getAdapter();
        // User ids are strings on UserLoginBean and ints in the follow beans, hence parseInt.
        assertEquals(Integer.parseInt(fan.getUserId()), users.getData().get(0).getUserId());
        row(recommended, 0).findViewById(R.id.tv_follow).performClick();
        // The second user's id is read before the remove click, for the check after its row is
        // gone.
        int second = users.getData().get(1).getUserId();
        row(recommended, 1).findViewById(R.id.remove).performClick();
        // Polls the server until neither the followed fan nor the dismissed user is still
        // recommended.
        assertTrue(TestServer.await(() -> {
            com.tormelix.star.model.UserFollowStatusBean now = RetrofitCreateHelper.createApi().GroupCommentByFocusUser(me.getUserId(), me.getUserKey(), 1).blockingFirst().getObjData().get(0);
            return now.getFocusUserList().stream().noneMatch(u -> u.getUserId() == second || u.getUserId() == Integer.parseInt(fan.getUserId()));
        }));
    }

    /** Lays the list out again and again (binding its load-more row asks for the next page) until the condition holds. */
    public static boolean scrollUntil(RecyclerView list, java.util.function.BooleanSupplier condition) throws InterruptedException {
        return TestServer.await(() -> {
            // Called only for its measure and layout, which bind rows including the load-more row;
            // its return value is ignored.
            row(list, 0);
            return condition.getAsBoolean();
        });
    }

    /**
     * Titles in data order; indexOf of a title gives a row position only for a list with no header
     * rows.
     */
    public static List<String> titles(View root) {
        List<String> titles = new java.util.ArrayList<>();
        for (FindModel m : tiles(root)) {
            titles.add(m.getTitle());
        }
        return titles;
    }
}
