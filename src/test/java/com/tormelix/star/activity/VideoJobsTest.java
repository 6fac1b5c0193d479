/*
 * Robolectric tests that publish video posts through the app's API against the test server, then
 * open the video feed, the video post list, a post's comment list and a video ad screen. They
 * check what each screen shows and what the server records. publishVideo creates the post and
 * returns its id, which most tests hand to a screen as a String extra. The tests rely on
 * HomeJobsTest helpers (rows, row, tap) and on TestServer.await, which repeats a check until it
 * holds, because the screens load their data asynchronously.
 */
package com.tormelix.star.activity;

import static com.tormelix.star.homeactivity.HomeJobsTest.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tormelix.star.R;
import com.tormelix.star.ScreenText;
import com.tormelix.star.TestServer;
import com.tormelix.star.gameinformation.ui.GameDetailActivity;
import com.tormelix.star.helper.RetrofitCreateHelper;
import com.tormelix.star.homeactivity.HomeJobsTest;
import com.tormelix.star.model.FindModel;
import com.tormelix.star.model.PostDetailCommentBean;
import com.tormelix.star.model.UserLoginBean;
import com.tormelix.star.utils.SpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Jobs 33-36: the vertical video feed, the video/picture post list, a video post's comments, a video ad. */
@RunWith(RobolectricTestRunner.class)
public class VideoJobsTest {

    /** A video post published by a new user; returns its id. */
    static String publishVideo(String title) throws Exception {
        // The returned user's id and key sign both API calls below.
        UserLoginBean author = TestServer.loggedIn();
        // The positional string arguments are passed as they stand. The title is reused in the
        // description so the post can be found by it later, and blockingFirst waits for the first
        // response so the post exists before the lookup.
        RetrofitCreateHelper.createApi().UserArticlePost(author.getUserId(), author.getUserKey(), "1", "0", "2", "6", "2",
                title, "cover.jpg", title + "的描述", "frame.jpg", "video.mp4", "").blockingFirst();
        // Only the first page returned for these arguments is searched, so a post that is not on
        // that page ends in the AssertionError below.
        for (FindModel m : RetrofitCreateHelper.createApi().findArticleList(author.getUserId(), author.getUserKey(), 2, 1).blockingFirst().getObjData()) {
            // The match is by title, which is why each caller passes a distinct title.
            if (m.getTitle().equals(title)) {
                // The numeric id is turned into the String form that the screens' articleId extras
                // use.
                return String.valueOf(m.getArticleId());
            }
        }
        // This is reached when no listed post has the title, and the title serves as the failure
        // message.
        throw new AssertionError(title);
    }

    @Test
    public void theVideoFeedStartsAtTheTappedVideoAndTakesALike() throws Exception {
        String id = publishVideo("竖屏：视频");
        TestServer.loggedIn();
        // The feed gets the new post's id, and the assertions below expect that video at position
        // 0.
        Activity feed = TestServer.start(new Intent(RuntimeEnvironment.getApplication(), VideoListActivity.class).putExtra("articleId", id));
        assertTrue(TestServer.await(() -> !rows(feed).isEmpty()));
        assertEquals(id, String.valueOf(((com.tormelix.star.model.VideoListBean) rows(feed).get(0)).getArticleId()));
        RecyclerView list = feed.findViewById(R.id.recyclerView);
        TextView like = HomeJobsTest.row(list, 0).findViewById(R.id.like);
        like.performClick();
        // This is checked right after the click, with no await, so the count text must change
        // before the server answers.
        assertEquals("1", like.getText().toString());
        // The server side is confirmed separately by polling the post's detail until its like
        // count is 1.
        assertTrue(TestServer.await(() -> PostJobsTest.detail(id).getLikeCount() == 1));
    }

    @Test
    public void thePostListSwitchesToTheVideoFeedAndRemembersIt() throws Exception {
        String id = publishVideo("列表：视频");
        TestServer.loggedIn();
        // lookType is stored as false first, so the true value asserted at the end can only have
        // been written by the tap on tv_right.
        SpUtils.putBoolean(RuntimeEnvironment.getApplication(), "lookType", false);
        Activity list = TestServer.start(new Intent(RuntimeEnvironment.getApplication(), VideoPostListActivity.class)
                .putExtra("contentType", 2).putExtra("articleId", id));
        assertTrue(TestServer.await(() -> !rows(list).isEmpty()));
        assertEquals("列表：视频", ((com.tormelix.star.model.VideoArticleListBean) rows(list).get(0)).getTitle());
        HomeJobsTest.tap(list.findViewById(R.id.tv_right));
        // The list's launch intent is captured rather than started, so its target class and extras
        // can be checked.
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(VideoListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(id, next.getStringExtra("articleId"));
        assertTrue(SpUtils.getBoolean(RuntimeEnvironment.getApplication(), "lookType", false));
    }

    @Test
    public void aVideoPostsCommentsTakeACommentAndAReply() throws Exception {
        String id = publishVideo("评论：视频");
        UserLoginBean me = TestServer.loggedIn();
        // UserId is passed as "0" as it stands.
        Activity comments = TestServer.start(new Intent(RuntimeEnvironment.getApplication(), CommentListActivity.class)
                .putExtra("ArticleId", id).putExtra("UserId", "0"));
        EditText edit = comments.findViewById(R.id.edt_reply);
        edit.setText("好视频");
        HomeJobsTest.tap(comments.findViewById(R.id.tv_send));
        // The first send adds one row and uses the "回帖成功" toast, while the reply below uses
        // "发送成功".
        assertTrue(TestServer.await(() -> rows(comments).size() == 1));
        assertEquals("回帖成功", ShadowToast.getTextOfLatestToast());
        // Tapping a comment row turns the input into a reply to it, which the "回复" hint confirms.
        HomeJobsTest.row(comments.findViewById(R.id.recyclerView), 0).performClick();
        assertEquals("回复", edit.getHint().toString());
        edit.setText("自己顶一下");
        HomeJobsTest.tap(comments.findViewById(R.id.tv_send));
        assertTrue(ScreenText.toasted("发送成功"));
        // The reply is confirmed on the server: the first comment on page 1 has one reply carrying
        // the sent text.
        PostDetailCommentBean c = RetrofitCreateHelper.createApi().userArticleCommentList(me.getUserId(), me.getUserKey(), id, 1).blockingFirst().getObjData().get(0);
        assertEquals(1, c.getReplayCount());
        assertEquals("自己顶一下", c.getReplayList().get(0).getMsg());
    }

    @Test
    public void theFirstCommentOnAVideoInTheFeedReplacesTheNoCommentsHint() throws Exception {
        String id = publishVideo("沙发：视频");
        TestServer.loggedIn();
        Activity feed = TestServer.start(new Intent(RuntimeEnvironment.getApplication(), VideoListActivity.class).putExtra("articleId", id));
        assertTrue(TestServer.await(() -> !rows(feed).isEmpty()));
        // The comment button opens a dialog, and the latest dialog's decor view is that comment
        // panel.
        HomeJobsTest.row(feed.findViewById(R.id.recyclerView), 0).findViewById(R.id.comment).performClick();
        View panel = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(TestServer.await(() -> ScreenText.texts(panel).contains("暂无评论，快来抢沙发吧")));
        // ll_reply opens a second dialog for input, so getLatestDialog now returns it rather than
        // the panel.
        panel.findViewById(R.id.ll_reply).performClick();
        Dialog input = ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(R.id.et_input)).setText("抢到沙发");
        input.findViewById(R.id.send).performClick();
        assertTrue(ScreenText.toasted("回帖成功"));
        assertTrue(ScreenText.row(panel.findViewById(R.id.recyclerView), "抢到沙发") != null);
        String shown = ScreenText.texts(panel);
        // Passing shown as the message makes a failure print the panel's whole text.
        assertFalse(shown, shown.contains("暂无评论，快来抢沙发吧"));
        // split with limit -1 keeps trailing empty pieces, so n occurrences give n+1 pieces. For
        // example, "x抢到沙发" splits into "x" and "", which gives 1. This catches the new comment
        // being shown twice.
        assertEquals(shown, 1, shown.split("抢到沙发", -1).length - 1);
    }

    @Test
    public void aVideoAdShowsItsGameAndOpensIt() throws Exception {
        TestServer.loggedIn();
        // The ad is opened on seeded post 8 from DiscussJobsTest, whose game is expected to be
        // 星际远征.
        Activity ad = TestServer.start(new Intent(RuntimeEnvironment.getApplication(), VideoAdActivity.class).putExtra("articleId", DiscussJobsTest.seeded(8)));
        assertTrue(TestServer.await(() -> ((TextView) ad.findViewById(R.id.tv_game_name)).getText().toString().equals("星际远征")));
        HomeJobsTest.tap(ad.findViewById(R.id.tv_see_detail));
        // tv_see_detail must launch GameDetailActivity, and the launch is captured rather than
        // run.
        Intent game = shadowOf(ad).getNextStartedActivity();
        assertEquals(GameDetailActivity.class.getName(), game.getComponent().getClassName());
    }
}
