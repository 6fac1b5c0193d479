/*
 * Tests the message screens against the test server: the new-fans list, a private chat, the friend
 * search for starting a chat, and the likes and comments lists reached from the home screen's
 * message tab. Each test logs in the users it needs, with the one logged in last acting as "me".
 * It builds follows, posts, likes and comments through the API, then opens the screen and checks
 * its rows through ScreenText. Several tests also check through GroupMessageCount that opening a
 * list reset that list's unread count to zero.
 */
package com.tormelix.star.activity;

import static com.tormelix.star.ScreenText.row;
import static com.tormelix.star.ScreenText.texts;
import static com.tormelix.star.TestServer.follow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.tormelix.star.R;
import com.tormelix.star.TestServer;
import com.tormelix.star.helper.RetrofitCreateHelper;
import com.tormelix.star.model.MessageBean;
import com.tormelix.star.model.UserLoginBean;
import com.tormelix.star.model.UserMessageBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** Jobs 81-83: new fans, a private chat, and finding a friend to message. */
@RunWith(RobolectricTestRunner.class)
public class MessageJobsTest {

    /**
     * Starts a screen with a plain intent and no extras, acting as the saved user.
     */
    private static Activity start(Class<?> screen) throws Exception {
        return TestServer.start(new Intent(RuntimeEnvironment.getApplication(), screen));
    }

    @Test
    public void newFansListsWhoFollowedMeAndClearsTheirCount() throws Exception {
        UserLoginBean fan = TestServer.loggedIn();
        UserLoginBean me = TestServer.loggedIn();
        // The fan follows me, which is what puts the fan on my new-fans list.
        follow(fan, me);
        Activity a = start(FansListActivity.class);
        RecyclerView list = a.findViewById(R.id.recyclerView);
        assertTrue(texts(row(list, fan.getUserName())).contains("关注了你"));
        List<MessageBean> rows = RetrofitCreateHelper.createApi().GroupMessageCount(me.getUserId(), me.getUserKey()).blockingFirst().getObjData();
        // After the fans screen opened, the server's message-count row of type 5 must read zero.
        assertEquals(0, rows.stream().filter(r -> r.getType() == 5).findFirst().get().getCount());
        row(list, fan.getUserName()).performClick();
        // The row passes the fan's id as an int extra; -1 means the extra is missing. It is
        // compared as a string to match getUserId().
        assertEquals(fan.getUserId(), "" + shadowOf(a).getNextStartedActivity().getIntExtra("otherUserId", -1));
    }

    @Test
    public void aReplySentInTheChatIsListedForBothUsers() throws Exception {
        UserLoginBean friend = TestServer.loggedIn();
        UserLoginBean me = TestServer.loggedIn();
        // The friend sends me the first message through the API, so the chat has history before it
        // opens.
        RetrofitCreateHelper.createApi().addUserMessage(friend.getUserId(), friend.getUserKey(), me.getUserId(), 1, "在吗").blockingFirst();
        Activity chat = TestServer.start(new Intent(RuntimeEnvironment.getApplication(), UserMessageActivity.class)
                .putExtra("TargetImage", "").putExtra("GroupId", friend.getUserId()).putExtra("GroupName", friend.getUserName()));
        RecyclerView list = chat.findViewById(R.id.recyclerView);
        assertNotNull(row(list, "在吗"));

        ((EditText) chat.findViewById(R.id.edt_reply)).setText("在的");
        chat.findViewById(R.id.tv_send).performClick();
        assertNotNull(row(list, "在的"));
        assertEquals("私信发送成功", ShadowToast.getTextOfLatestToast());
        // Reads the conversation from the friend's side, to show the reply reached both users.
        List<UserMessageBean> theirs = RetrofitCreateHelper.createApi().UserMessageList(friend.getUserId(), friend.getUserKey(), me.getUserId(), 1)
                .blockingFirst().getObjData();
        // The list comes newest first: the reply at index 0, then the opening message.
        assertEquals("在的", theirs.get(0).getMessage());
        assertEquals("在吗", theirs.get(1).getMessage());
    }

    @Test
    public void searchListsOnlyFriendsWhoFollowBackFiltersAndOpensTheChat() throws Exception {
        UserLoginBean friend = TestServer.loggedIn();
        UserLoginBean followedOnly = TestServer.loggedIn();
        UserLoginBean me = TestServer.loggedIn();
        follow(me, friend);
        follow(friend, me);
        // Only a one-way follow, so this user must not be offered as a friend.
        follow(me, followedOnly);
        Activity a = start(SearchMessageActivity.class);
        RecyclerView list = a.findViewById(R.id.recyclerView);
        assertNotNull(row(list, friend.getUserName()));
        // Exactly one row: the mutual friend, with the one-way followed user left out.
        assertEquals(1, list.getChildCount());

        ((EditText) a.findViewById(R.id.edit_search)).setText("zz");
        assertTrue(TestServer.await(() -> texts(list).contains("未搜索到该联系人")));
        ((EditText) a.findViewById(R.id.edit_search)).setText("");
        row(list, friend.getUserName()).performClick();
        Intent open = shadowOf(a).getNextStartedActivity();
        assertEquals(UserMessageActivity.class.getName(), open.getComponent().getClassName());
        // The chat opened from search receives the friend's id as a string GroupId extra.
        assertEquals(friend.getUserId(), open.getStringExtra("GroupId"));
    }

    /** Opens the message tab's row as the user does and returns the screen it starts (after ClickMyLike/Comment). */
    private static Activity fromMessageTab(String rowText, String count) throws Exception {
        com.tormelix.star.homeactivity.HomeActivity home = TestServer.start(TestServer.intent(com.tormelix.star.homeactivity.HomeActivity.class));
        ((com.tormelix.star.widgets.bottombar.BottomBarLayout) home.findViewById(R.id.bbl)).getBottomItem(3).callOnClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        android.view.View tab = home.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof com.tormelix.star.homeactivity.fragment.MessageFragment).findFirst().get().getView();
        RecyclerView list = tab.findViewById(R.id.recyclerView);
        // ScreenText.texts joins a row's texts with "|", so the count bounded by separators
        // matches exactly and not as part of a longer number.
        assertTrue(texts(row(list, rowText)).contains("|" + count + "|"));
        row(list, rowText).performClick();
        return TestServer.start(shadowOf(home).getNextStartedActivity());
    }

    private static String myPost(UserLoginBean me, String title) {
        // Publishes a post as me; the string arguments are the publish endpoint's fields, with the
        // title passed in.
        RetrofitCreateHelper.createApi().UserArticlePost(me.getUserId(), me.getUserKey(), "0", "0", "1", "3", "3", title, "", "正文", "", "", "")
                .blockingFirst();
        // Takes the first entry of my post list as the post just made and returns its id as a
        // string.
        return "" + RetrofitCreateHelper.createApi().userPostList(me.getUserId(), me.getUserKey(), Integer.parseInt(me.getUserId()), 1, 2)
                .blockingFirst().getObjData().get(0).getArticleId();
    }

    @Test
    public void likesOnMyPostsAreListedWithTheLikersAndTheirCountClearsOnceOpened() throws Exception {
        UserLoginBean liker = TestServer.loggedIn();
        UserLoginBean me = TestServer.loggedIn();
        String post = myPost(me, "我的赞帖");
        RetrofitCreateHelper.createApi().AddUserArticleLike(liker.getUserId(), liker.getUserKey(), post, me.getUserId()).blockingFirst();
        Activity likes = fromMessageTab("收到的赞", "1");
        // The row names the liker with a count of one liker.
        assertTrue(texts(row(likes.findViewById(R.id.recyclerView), "我的赞帖")).contains(liker.getUserName() + "等1名用户赞了我的帖子|"));
        List<MessageBean> rows = RetrofitCreateHelper.createApi().GroupMessageCount(me.getUserId(), me.getUserKey()).blockingFirst().getObjData();
        assertEquals(0, rows.stream().filter(r -> r.getType() == 3).findFirst().get().getCount());
    }

    @Test
    public void commentsOnMyPostsAndRepliesOnMyDynamicsAreListedAndTheirCountClearsOnceOpened() throws Exception {
        UserLoginBean other = TestServer.loggedIn();
        UserLoginBean me = TestServer.loggedIn();
        String post = myPost(me, "我的评论帖");
        RetrofitCreateHelper.createApi().userArticleCommentAdd(other.getUserId(), other.getUserKey(), post, "写得好", me.getUserId()).blockingFirst();
        // Posts a dynamic as me, then reads its page id back from my dynamic list so the other
        // user can reply to it.
        RetrofitCreateHelper.createApi().postGroupComment(me.getUserId(), me.getUserKey(), 0, "", "我的动态", 1, 1).blockingFirst();
        String dynamic = RetrofitCreateHelper.createApi().userDynamicList(me.getUserId(), me.getUserKey(), Integer.parseInt(me.getUserId()), 1, 1)
                .blockingFirst().getObjData().get(0).getPageId();
        RetrofitCreateHelper.createApi().replyComment(other.getUserId(), other.getUserKey(), dynamic, "羡慕", 0).blockingFirst();
        // The count is 2: one comment on the post plus one reply on the dynamic.
        Activity comments = fromMessageTab("收到的评论", "2");
        RecyclerView list = comments.findViewById(R.id.recyclerView);
        assertTrue(texts(row(list, "写得好")).contains(other.getUserName() + "|"));
        assertTrue(texts(row(list, "羡慕")).contains(other.getUserName() + "|"));
        List<MessageBean> rows = RetrofitCreateHelper.createApi().GroupMessageCount(me.getUserId(), me.getUserKey()).blockingFirst().getObjData();
        // After the comments list opened, the server's message-count row of type 4 must read zero.
        assertEquals(0, rows.stream().filter(r -> r.getType() == 4).findFirst().get().getCount());
    }
}
