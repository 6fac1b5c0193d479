/*
 * Robolectric tests of the article screens: the older post screen reached from a game's review
 * tab, a topic, a PK with two sides, and a poll. Static helpers, shared with other tests, find a
 * seeded article through the discover feed, open a screen by article id and wait for its title,
 * count and send comments, and read vote totals straight from the API. Each test compares the
 * server's counts before and after a tap. That keeps it valid when other tests have already
 * commented on, liked or voted on the same article.
 */
package com.tormelix.star.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.tormelix.star.R;
import com.tormelix.star.ScreenText;
import com.tormelix.star.TestServer;
import com.tormelix.star.gameinformation.ui.GameDetailActivity;
import com.tormelix.star.helper.RetrofitCreateHelper;
import com.tormelix.star.homeactivity.HomeJobsTest;
import com.tormelix.star.model.FindModel;
import com.tormelix.star.model.UserLoginBean;
import com.tormelix.star.model.VoteCountBean;
import com.tormelix.star.utils.SpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Jobs 29-32: the older post screen, a topic, a PK and a poll. */
@RunWith(RobolectricTestRunner.class)
public class DiscussJobsTest {

    /** The id of the seeded article of this type, as the discover feed lists it. */
    static String seeded(int articleType) {
        UserLoginBean me = SpUtils.getUser();
        for (int page = 1; ; page++) {
            // Walks the feed one page at a time and returns the first article of the given type
            // whose user id is 10000; it returns only once such an article is found.
            for (FindModel m : RetrofitCreateHelper.createApi().findArticleList(me.getUserId(), me.getUserKey(), 2, page).blockingFirst().getObjData()) {
                if (m.getArticleType() == articleType && m.getUserId() == 10000) {
                    return String.valueOf(m.getArticleId());
                }
            }
        }
    }

    static <T extends Activity> T open(Class<T> screen, String id) throws Exception {
        T activity = TestServer.start(new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("ArticleId", id));
        // the header holding tv_title may only be added with the detail's answer
        assertTrue(TestServer.await(() -> activity.findViewById(R.id.tv_title) != null
                && ((TextView) activity.findViewById(R.id.tv_title)).getText().length() > 0));
        return activity;
    }

    static int comments(Activity screen) {
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        // Counts adapter items, not laid-out children, so rows that are off screen still count.
        return list.getAdapter().getItemCount();
    }

    /** Types a comment and sends it; true once the list shows one more row. */
    static boolean comment(Activity screen, String text) throws Exception {
        // The count is taken before sending, so the wait can look for exactly one new row.
        int before = comments(screen);
        ((EditText) screen.findViewById(R.id.edt_reply)).setText(text);
        HomeJobsTest.tap(screen.findViewById(R.id.tv_send));
        return TestServer.await(() -> comments(screen) == before + 1);
    }

    static int votes(String id, int option) {
        UserLoginBean me = SpUtils.getUser();
        // Looks the option up in the server's tally; -1 means the option is not in the tally.
        for (VoteCountBean c : RetrofitCreateHelper.createApi().GetUserArticleVoteList(me.getUserId(), me.getUserKey(), id).blockingFirst().getObjData()) {
            if (c.getVoteId() == option) {
                // The count comes back as a string and is parsed here.
                return Integer.parseInt(c.getCount());
            }
        }
        return -1;
    }

    @Test
    public void theOlderPostScreenOpensFromAGamesReviewsAndTakesACommentAndALike() throws Exception {
        TestServer.loggedIn();
        GameDetailActivity game = TestServer.start(TestServer.intent(GameDetailActivity.class).putExtra("GameId", "3"));
        assertTrue(ScreenText.shows(game, "厂商："));
        ViewPager pages = game.findViewById(R.id.viewpager);
        // Finds the review tab by its page title rather than by a fixed index.
        for (int i = 0; i < pages.getAdapter().getCount(); i++) {
            if ("测评".contentEquals(pages.getAdapter().getPageTitle(i))) {
                pages.setCurrentItem(i);
            }
        }
        assertTrue(ScreenText.shows(game, "荒岛求生测评：第一夜"));
        ScreenText.clickRow(game, "荒岛求生测评：第一夜");
        Intent next = TestServer.nextStarted(game);
        assertEquals(PostActivity.class.getName(), next.getComponent().getClassName());
        String id = next.getStringExtra("ArticleId");
        // Reads the server's like and comment totals before touching the screen, so the final
        // check is relative to them.
        int likes = PostJobsTest.detail(id).getLikeCount(), comments = PostJobsTest.detail(id).getCommentTotalCount();
        PostActivity post = open(PostActivity.class, id);
        assertTrue(((TextView) post.findViewById(R.id.tv_title)).getText().toString().contains("荒岛求生测评：第一夜"));
        assertTrue(comment(post, "旧版评论"));
        TextView like = post.findViewById(R.id.tv_zan_num);
        like.performClick();
        // The on-screen like count rises right after the tap, while the server's total is awaited
        // below.
        assertEquals(String.valueOf(likes + 1), like.getText().toString());
        assertTrue(TestServer.await(() -> PostJobsTest.detail(id).getLikeCount() == likes + 1
                && PostJobsTest.detail(id).getCommentTotalCount() == comments + 1));
    }

    @Test
    public void aTopicTakesCommentsAndLikes() throws Exception {
        TestServer.loggedIn();
        String id = seeded(10);
        TopicActivity topic = open(TopicActivity.class, id);
        UserLoginBean me = SpUtils.getUser();
        // The end time is compared with the clock divided by 1000, so it is held in seconds, and
        // the screen shows it through DateUtils.formatDate1.
        long end = RetrofitCreateHelper.createApi().userArticleDetail2(me.getUserId(), me.getUserKey(), id).blockingFirst().getObjData().get(0).getEndTime();
        assertTrue(end > System.currentTimeMillis() / 1000);
        assertTrue(ScreenText.of(topic).contains("截止时间：" + com.tormelix.star.utils.DateUtils.formatDate1(end)));
        int liked = PostJobsTest.detail(id).getLikeCount();
        assertTrue(comment(topic, "我的第一个战队"));
        // the topic reloads after a comment; its answer, if it came after the tap, would set the old like count again
        long settled = System.currentTimeMillis() + 1000;
        // The condition ignores everything but time, so this wait only lets a second pass.
        TestServer.await(() -> System.currentTimeMillis() > settled);
        TextView like = topic.findViewById(R.id.like);
        like.performClick();
        assertTrue(TestServer.await(() -> PostJobsTest.detail(id).getLikeCount() == liked + 1));
        // the screen shows the count once the server's answer has come back
        assertTrue(TestServer.await(() -> String.valueOf(liked + 1).contentEquals(like.getText())));
    }

    @Test
    public void aPkTakesOneVotePerUserAndShowsBothSides() throws Exception {
        TestServer.loggedIn();
        String id = seeded(1);
        PKActivity pk = open(PKActivity.class, id);
        // support_red's vote lands on option 2, which is the count read before and after.
        int red = votes(id, 2);
        View support = pk.findViewById(R.id.support_red);
        assertTrue(TestServer.await(support::isEnabled));
        support.performClick();
        // The button turning disabled marks the vote as recorded.
        assertTrue(TestServer.await(() -> !support.isEnabled()));
        assertEquals(red + 1, votes(id, 2));
        assertEquals("已支持红方", ((TextView) support).getText().toString());
        int total = red + 1 + votes(id, 1);
        // Red's share is shown as an integer percent followed by the count: with red at 4 after
        // the vote and option 1 at 1, the total is 5, so 4 * 100 / 5 = 80 and the label reads
        // 80%(4).
        assertEquals((red + 1) * 100 / total + "%(" + (red + 1) + ")", ((TextView) pk.findViewById(R.id.red_count)).getText().toString());
        UserLoginBean me = SpUtils.getUser();
        // A second vote from the same user, even for the other side, is refused and leaves red's
        // count unchanged.
        assertFalse(RetrofitCreateHelper.createApi().AddUserArticleVote(me.getUserId(), me.getUserKey(), id, 1).blockingFirst().isIsSuccess());
        assertEquals(red + 1, votes(id, 2));
    }

    @Test
    public void aPollAsksForAChoiceThenCountsTheVote() throws Exception {
        TestServer.loggedIn();
        String id = seeded(2);
        VoteActivity poll = open(VoteActivity.class, id);
        ListView options = poll.findViewById(R.id.list_view);
        assertTrue(TestServer.await(() -> options.getAdapter() != null && options.getAdapter().getCount() == 3));
        poll.findViewById(R.id.vote).performClick();
        // Voting before choosing an option only toasts a prompt.
        assertEquals("请选择", ShadowToast.getTextOfLatestToast());
        int before = votes(id, 2);
        // Builds the second option's row from the adapter and clicks its inner layout to choose
        // it; the vote is then expected on option 2.
        options.getAdapter().getView(1, null, options).findViewById(R.id.ll_vote).performClick();
        // Lets the choice settle on the main looper before the vote button is pressed.
        shadowOf(Looper.getMainLooper()).idle();
        poll.findViewById(R.id.vote).performClick();
        assertTrue(ScreenText.toasted("投票成功"));
        assertEquals(before + 1, votes(id, 2));
    }
}
