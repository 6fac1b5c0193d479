/*
 * Tests reading and acting on a post: the official list, post detail counts and pictures, comments
 * and replies, likes, sharing, following the author and tipping crystals. publish() makes a new
 * author post a two-picture article through the API and finds its id in the feed by title, then
 * the test logs in another user to read it. openPost() waits until the detail screen has loaded
 * its title and like count. Results are checked both on screen and through detail(), which fetches
 * the post from the server as the saved user.
 */
package com.tormelix.star.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tormelix.star.R;
import com.tormelix.star.ScreenText;
import com.tormelix.star.TestServer;
import com.tormelix.star.helper.RetrofitCreateHelper;
import com.tormelix.star.homeactivity.HomeJobsTest;
import com.tormelix.star.model.FindModel;
import com.tormelix.star.model.PostDetailCommentBean;
import com.tormelix.star.model.PostDetailNewBean;
import com.tormelix.star.model.UserLoginBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** Jobs 20-28: the official list, and reading, commenting, liking, replying, sharing and following from a post. */
@RunWith(RobolectricTestRunner.class)
public class PostJobsTest {

    /** A picture post published by a new user through the publish endpoint; returns [author, article id]. */
    public static Object[] publish(String title) throws Exception {
        // Each publish uses a new user, so each post has its own author.
        UserLoginBean author = TestServer.loggedIn();
        RetrofitCreateHelper.createApi().UserArticlePost(author.getUserId(), author.getUserKey(), "1", "0", "2", "4", "1",
                title, "cover.jpg", "", "", "", "p1.jpg|第一张,p2.jpg|第二张").blockingFirst();
        // Scans the feed for the exact title; titles differ per test, so the match is the post
        // just made.
        for (FindModel m : RetrofitCreateHelper.createApi().findArticleList(author.getUserId(), author.getUserKey(), 2, 1).blockingFirst().getObjData()) {
            if (m.getTitle().equals(title)) {
                return new Object[]{author, String.valueOf(m.getArticleId())};
            }
        }
        // Fails the test if the new post never reaches the feed.
        throw new AssertionError("not in the feed: " + title);
    }

    /** The post as the server now gives it to the saved user. */
    static PostDetailNewBean detail(String id) {
        UserLoginBean me = com.tormelix.star.utils.SpUtils.getUser();
        // The server returns the detail as a list; index 0 is the post.
        return RetrofitCreateHelper.createApi().userArticleDetail(me.getUserId(), me.getUserKey(), id).blockingFirst().getObjData().get(0);
    }

    static Activity openPost(String id) throws Exception {
        Activity post = TestServer.start(new Intent(RuntimeEnvironment.getApplication(), PostDetailActivityNew.class).putExtra("ArticleId", id));
        // The title view alone is not enough: the like count and title must also have text, which
        // shows the detail reply has been bound.
        assertTrue(TestServer.await(() -> post.findViewById(R.id.tv_title) != null
                && ((TextView) post.findViewById(R.id.tv_zan_num)).getText().length() > 0
                && ((TextView) post.findViewById(R.id.tv_title)).getText().length() > 0));
        return post;
    }

    @SuppressWarnings("unchecked")
    static List<PostDetailCommentBean> comments(Activity post) {
        // Returns the adapter's data list, which tracks the comments received rather than the rows
        // laid out.
        return ((BaseQuickAdapter<PostDetailCommentBean, ?>) ((RecyclerView) post.findViewById(R.id.recyclerView)).getAdapter()).getData();
    }

    /** Types the text and taps send. */
    static void comment(Activity post, String text) throws ReflectiveOperationException {
        ((EditText) post.findViewById(R.id.edt_reply)).setText(text);
        HomeJobsTest.tap(post.findViewById(R.id.tv_send));
    }

    @Test
    public void officialListShowsTheOfficialPostsAndATopicOpensOnlyTheTopic() throws Exception {
        TestServer.loggedIn();
        Activity official = TestServer.start(new Intent(RuntimeEnvironment.getApplication(), StarFieldOfficialActivity.class));
        RecyclerView list = official.findViewById(R.id.recyclerView);
        // Waits for at least eight tiles before searching them.
        assertTrue(TestServer.await(() -> list.getAdapter().getItemCount() >= 8));
        @SuppressWarnings("unchecked")
        List<FindModel> tiles = ((BaseQuickAdapter<FindModel, ?>) list.getAdapter()).getData();
        int topic = 0;
        // Walks to the first tile whose article type is 10; if none exists, get() throws
        // IndexOutOfBoundsException.
        while (tiles.get(topic).getArticleType() != 10) {
            topic++;
        }
        HomeJobsTest.row(list, topic).performClick();
        assertEquals(TopicActivity.class.getName(), shadowOf(official).getNextStartedActivity().getComponent().getClassName());
        // A second call returning null proves the tap started exactly one screen.
        assertEquals(null, shadowOf(official).getNextStartedActivity());
    }

    @Test
    public void aPostShowsItsPicturesCountsAndComments() throws Exception {
        String id = (String) publish("读帖：两张图")[1];
        TestServer.loggedIn();
        Activity post = openPost(id);
        assertTrue(((TextView) post.findViewById(R.id.tv_title)).getText().toString().contains("读帖：两张图"));
        // Picture 1 of the two given at publish.
        assertEquals("1/2", ((TextView) post.findViewById(R.id.picture_title)).getText().toString());
        assertEquals("0", ((TextView) post.findViewById(R.id.tv_zan_num)).getText().toString());
        assertEquals("0", ((TextView) post.findViewById(R.id.tv_comment_count)).getText().toString());
        // A picture opens the full-screen preview at that picture.
        android.view.ViewGroup pictures = post.findViewById(R.id.vp_pic);
        pictures.getChildAt(0).findViewById(R.id.iv_post_pic).performClick();
        Intent preview = shadowOf(post).getNextStartedActivity();
        assertEquals(PictureTextPreviewActivity.class.getName(), preview.getComponent().getClassName());
    }

    @Test
    public void aCommentIsPostedListedAndCountedAndAnEmptyOneIsRefused() throws Exception {
        String id = (String) publish("评论：帖子")[1];
        TestServer.loggedIn();
        Activity post = openPost(id);
        comment(post, "");
        // An empty comment is refused with a toast before anything is sent.
        assertEquals("请输入回复内容", ShadowToast.getTextOfLatestToast());
        comment(post, "写得好");
        assertTrue(TestServer.await(() -> comments(post).size() == 1));
        assertEquals("回帖成功", ShadowToast.getTextOfLatestToast());
        assertEquals("写得好", comments(post).get(0).getMsg());
        assertEquals("1", ((TextView) post.findViewById(R.id.tv_comment_count)).getText().toString());
        // The server's total comment count matches the one on screen.
        assertEquals(1, detail(id).getCommentTotalCount());
    }

    @Test
    public void likingAPostAndUnlikingItChangesTheCountOnScreenAndOnTheServer() throws Exception {
        String id = (String) publish("点赞：帖子")[1];
        TestServer.loggedIn();
        Activity post = openPost(id);
        TextView like = post.findViewById(R.id.tv_zan_num);
        like.performClick();
        // The count on screen changes at once, without waiting; the server state is awaited
        // afterwards.
        assertEquals("1", like.getText().toString());
        assertTrue(TestServer.await(() -> detail(id).isIsDoLike()));
        assertEquals(1, detail(id).getLikeCount());
        like.performClick();
        assertEquals("0", like.getText().toString());
        // Tapping again removes the like, and the server's count goes back to 0.
        assertTrue(TestServer.await(() -> detail(id).getLikeCount() == 0));
    }

    @Test
    public void likingACommentCountsOnTheServer() throws Exception {
        String id = (String) publish("点赞：评论")[1];
        TestServer.loggedIn();
        Activity post = openPost(id);
        comment(post, "赞我");
        assertTrue(TestServer.await(() -> comments(post).size() == 1));
        RecyclerView list = post.findViewById(R.id.recyclerView);
        // Position 1 is where the new comment's row is found.
        HomeJobsTest.row(list, 1).findViewById(R.id.tv_zan_num).performClick();
        assertTrue(TestServer.await(() -> {
            UserLoginBean me = com.tormelix.star.utils.SpUtils.getUser();
            PostDetailCommentBean c = RetrofitCreateHelper.createApi().userArticleCommentList(me.getUserId(), me.getUserKey(), id, 1).blockingFirst().getObjData().get(0);
            // The server must show the comment liked by me with exactly one like.
            return c.isIsDoLike() && c.getLikeCount() == 1;
        }));
        assertEquals("1", ((TextView) HomeJobsTest.row(list, 1).findViewById(R.id.tv_zan_num)).getText().toString());
    }

    @Test
    public void aReplyToACommentIsListedUnderItAndCountedBackOnThePost() throws Exception {
        String id = (String) publish("回复：评论")[1];
        TestServer.loggedIn();
        Activity post = openPost(id);
        comment(post, "楼主好");
        assertTrue(TestServer.await(() -> comments(post).size() == 1));
        HomeJobsTest.row(post.findViewById(R.id.recyclerView), 1).performClick();
        // The comment row starts its detail screen for a result, so the intent is taken from the
        // for-result record.
        Intent open = shadowOf(post).getNextStartedActivityForResult().intent;
        Activity detail = TestServer.start(open);
        RecyclerView replies = detail.findViewById(R.id.recyclerView);
        assertTrue(TestServer.await(() -> ((TextView) detail.findViewById(R.id.tv_note_content)).getText().toString().equals("楼主好")));
        ((EditText) detail.findViewById(R.id.edt_reply)).setText("谢谢");
        HomeJobsTest.tap(detail.findViewById(R.id.tv_send));
        assertTrue(TestServer.await(() -> replies.getAdapter().getItemCount() >= 2));
        assertEquals("发送成功", ShadowToast.getTextOfLatestToast());
        // Two in total: the comment plus the reply made under it.
        assertEquals(2, detail(id).getCommentTotalCount());
    }

    @Test
    public void sharingAPostHandsOnItsLinkAndCountsTheShare() throws Exception {
        String id = (String) publish("分享：帖子")[1];
        UserLoginBean me = TestServer.loggedIn();
        Activity post = openPost(id);
        post.findViewById(R.id.tv_share_count).performClick();
        // Picks the WEIXIN platform on the share panel that the tap opened.
        com.umeng.socialize.ShareAction.opened.pick(com.umeng.socialize.bean.SHARE_MEDIA.WEIXIN);
        // The shared link carries the sharing user's id and the article id.
        assertEquals("https://share.example/h5/xyshare/detail.html?UserId=" + me.getUserId() + "&ArticleId=" + id,
                com.umeng.socialize.ShareAction.shared.getUrl());
        assertTrue(TestServer.await(() -> detail(id).getSharedCount() == 1));
    }

    @Test
    public void followingAndUnfollowingTheAuthorFromAPost() throws Exception {
        Object[] published = publish("关注：作者");
        UserLoginBean author = (UserLoginBean) published[0];
        String id = (String) published[1];
        UserLoginBean me = TestServer.loggedIn();
        Activity post = openPost(id);
        TextView follow = post.findViewById(R.id.tv_follow);
        assertEquals("+关注", follow.getText().toString());
        follow.performClick();
        assertTrue(TestServer.await(() -> "已关注".contentEquals(follow.getText())));
        // The server records the follow as IsFocus 1; unfollowing resets it to 0.
        assertEquals(1, detail(id).getIsFocus());
        List<com.tormelix.star.model.MyFollowUserBean> follows = RetrofitCreateHelper.createApi()
                .MyFocusListUser(me.getUserId(), me.getUserKey(), Integer.parseInt(me.getUserId()), 1, 3).blockingFirst().getObjData();
        // My follow list's first entry is the post's author.
        assertEquals(Integer.parseInt(author.getUserId()), follows.get(0).getUserId());
        follow.performClick();
        assertTrue(TestServer.await(() -> "+关注".contentEquals(follow.getText())));
        assertEquals(0, detail(id).getIsFocus());

        // The seeded posts' author, the official account, is followed the same way.
        String seeded = DiscussJobsTest.seeded(3);
        TextView followOfficial = openPost(seeded).findViewById(R.id.tv_follow);
        followOfficial.performClick();
        assertTrue(TestServer.await(() -> "已关注".contentEquals(followOfficial.getText())));
        assertEquals(1, detail(seeded).getIsFocus());
    }

    /** The dialog on screen's button (AlertDialog.BUTTON_POSITIVE or _NEGATIVE). */
    static android.widget.Button button(int which) {
        // Casts the latest dialog to the AppCompat AlertDialog; getButton returns null until the
        // dialog has been created, which is why callers check for null.
        return ((androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog()).getButton(which);
    }

    @Test
    public void aTipMovesCrystalsToTheAuthorAndATipAboveTheBalanceIsRefused() throws Exception {
        Object[] published = publish("打赏：帖子");
        server.Store.User author = TestServer.user((UserLoginBean) published[0]);
        String id = (String) published[1];
        UserLoginBean bean = TestServer.loggedIn();
        server.Store.User me = TestServer.user(bean);
        server.Tasks tasks = TestServer.get().part(server.Tasks.class);
        // Gives me 100 crystals so the tip can be paid.
        tasks.earn(me, 100, "测试");
        Activity post = openPost(id);
        post.findViewById(R.id.tv_reward_count).performClick();
        // Picks the tip option under rl_check2. The later balances (100 - 60 = 40 for me, 60 for
        // the author) show it moves 60 crystals.
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.rl_check2).performClick();
        assertTrue(TestServer.await(() -> button(android.content.DialogInterface.BUTTON_POSITIVE) != null
                && "打赏".contentEquals(button(android.content.DialogInterface.BUTTON_POSITIVE).getText())));
        button(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(ScreenText.toasted("打赏成功"));
        // 100 - 60 = 40 left with me.
        assertEquals(40, tasks.crystal(me), 0.001);
        assertEquals(60, tasks.crystal(author), 0.001);
        assertEquals(1, detail(id).getArticleTipCount());

        post.findViewById(R.id.tv_reward_count).performClick();
        // The rl_check4 option is more than the remaining 40, so the positive button turns into
        // the earn-crystals action.
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.rl_check4).performClick();
        assertTrue(TestServer.await(() -> "赚取水晶".contentEquals(button(android.content.DialogInterface.BUTTON_POSITIVE).getText())));
        button(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals(EarnCrystalActivity.class.getName(), TestServer.nextStarted(post).getComponent().getClassName());
        // The refused tip leaves the balance at 40.
        assertEquals(40, tasks.crystal(me), 0.001);
        com.tormelix.star.model.BaseEntity<Object> refused = RetrofitCreateHelper.createApi()
                .giveReward(bean.getUserId(), bean.getUserKey(), id, "0", 0, 600).blockingFirst();
        assertEquals("水晶不足", refused.getMsg());
        // The refusal leaves the post's tip count at 1.
        assertEquals(1, detail(id).getArticleTipCount());
    }
}
