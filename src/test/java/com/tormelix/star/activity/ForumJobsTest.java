/*
 * Robolectric tests for the forum screens. An invitation post is written through
 * ReplyPostActivity1 and found again by scanning page 1 of the server's page list for its text.
 * The tests then read the post back through pagesInfo while they drive the detail, reply,
 * comment-on-reply, image viewer and games hub screens. Most checks read the server's record after
 * an action, not only the screen. They use waits for answers that arrive later, and a test clock
 * for the reading countdown.
 */
package com.tormelix.star.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tormelix.star.R;
import com.tormelix.star.ScreenText;
import com.tormelix.star.TestServer;
import com.tormelix.star.gameinformation.ui.GameStarActivity;
import com.tormelix.star.helper.RetrofitCreateHelper;
import com.tormelix.star.homeactivity.HomeJobsTest;
import com.tormelix.star.model.ChildPostDetailBean;
import com.tormelix.star.model.PostDetailBean;
import com.tormelix.star.model.PostListBean;
import com.tormelix.star.model.UserLoginBean;
import com.tormelix.star.utils.SpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;

/** Jobs 37-41: the old forum (a post, its replies and their comments, a reply with a picture, an invitation post) and full-screen images. */
@RunWith(RobolectricTestRunner.class)
public class ForumJobsTest {

    /** An invitation post written through its screen; returns its id, as the page list gives it. */
    static String invitation(String text) throws Exception {
        // Logs in a fresh user who becomes the writer. SpUtils.getUser below reads that same user
        // back to query the list.
        TestServer.loggedIn();
        Activity editor = TestServer.start(new Intent(RuntimeEnvironment.getApplication(), ReplyPostActivity1.class));
        type(editor, text);
        // Tapping the right-hand action submits the post. The editor closes itself on success, and
        // the wait below uses that as the signal before the toast is read.
        HomeJobsTest.tap(editor.findViewById(R.id.tv_right));
        assertTrue(TestServer.await(editor::isFinishing));
        assertEquals("回帖成功", ShadowToast.getTextOfLatestToast());
        UserLoginBean me = SpUtils.getUser();
        // Only page 1 of the list is scanned, and the first post whose content contains the text
        // is returned. Each caller therefore passes a distinct text to keep the match unambiguous.
        for (PostListBean p : RetrofitCreateHelper.createApi().pageList(me.getUserId(), me.getUserKey(), 1).blockingFirst().getObjData()) {
            if (p.getPageContent().contains(text)) {
                return p.getId();
            }
        }
        // Reached only when no post on page 1 holds the text; the text becomes the failure
        // message.
        throw new AssertionError(text);
    }

    /** Types into the rich editor's text box. */
    static void type(Activity editor, String text) {
        // The rich editor's first child holds its parts. The first EditText among them is the text
        // box, and any other parts are skipped.
        android.view.ViewGroup box = (android.view.ViewGroup) ((android.view.ViewGroup) editor.findViewById(R.id.et_new_content)).getChildAt(0);
        for (int i = 0; i < box.getChildCount(); i++) {
            if (box.getChildAt(i) instanceof EditText) {
                ((EditText) box.getChildAt(i)).setText(text);
                return;
            }
        }
        throw new AssertionError("no text box");
    }

    /**
     * Reads page 1 of a post's details as the saved user and returns the first entry, whose fields
     * the tests treat as the post's. It throws if the list comes back empty.
     */
    static PostDetailBean page(String id) {
        UserLoginBean me = SpUtils.getUser();
        return RetrofitCreateHelper.createApi().pagesInfo(me.getUserId(), me.getUserKey(), id, 1).blockingFirst().getObjData().get(0);
    }

    @Test
    public void anInvitationPostIsSavedUnderItsWriterAndItsPreviewOpens() throws Exception {
        TestServer.loggedIn(); // so that the writer below is not the stand-in's first user
        String id = invitation("邀请大家一起玩");
        // The title is not typed by the test, so this checks the text the invitation screen
        // supplies on its own.
        assertEquals("这是标题", page(id).getTitle());
        // The detail carries a numeric user id and the login bean a string id, hence
        // String.valueOf.
        assertEquals(SpUtils.getUser().getUserId(), String.valueOf(page(id).getUserId()));
        Activity editor = TestServer.start(new Intent(RuntimeEnvironment.getApplication(), ReplyPostActivity1.class));
        type(editor, "预览\n第二行");
        // Tapping the title area opens a preview instead of posting. The Body extra shows the
        // newline turned into <br>.
        HomeJobsTest.tap(editor.findViewById(R.id.title));
        Intent preview = shadowOf(editor).getNextStartedActivity();
        assertEquals(AdvanceWebActivity.class.getName(), preview.getComponent().getClassName());
        assertEquals("预览<br>第二行", preview.getStringExtra("Body"));
    }

    @Test
    public void anOldPostShowsItsLikeAndDislikeExcludeEachOtherAndItsReadingCrystalIsClaimedOnce() throws Exception {
        String id = invitation("旧帖：点赞");
        UserLoginBean reader = TestServer.loggedIn();
        // A TestScheduler replaces the computation scheduler, so the reading countdown can jump 10
        // seconds at once instead of running in real time.
        io.reactivex.schedulers.TestScheduler clock = new io.reactivex.schedulers.TestScheduler();
        io.reactivex.plugins.RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
        Activity post;
        try {
            post = TestServer.start(new Intent(RuntimeEnvironment.getApplication(), PostDetailActivity.class).putExtra("PostId", id));
            // the countdown starts once the post's data is shown (its crystal tag set)
            assertTrue(TestServer.await(() -> post.findViewById(R.id.num).getTag() != null));
            clock.advanceTimeBy(10, java.util.concurrent.TimeUnit.SECONDS);
        } finally {
            // Resetting in finally restores the normal schedulers even when the wait fails, so
            // later code does not run on the frozen clock.
            io.reactivex.plugins.RxJavaPlugins.reset();
        }
        TextView get = post.findViewById(R.id.get);
        // The claim button is enabled with its claim label only after the countdown has ended.
        assertTrue(TestServer.await(() -> get.isEnabled() && "领取".contentEquals(get.getText())));
        get.performClick();
        assertTrue(ScreenText.toasted("领取成功"));
        server.Store.User me = TestServer.user(reader);
        // One claim adds 0.5 crystal to the reader on the server. The value is a double, hence the
        // 0.001 tolerance.
        assertEquals(0.5, TestServer.get().part(server.Tasks.class).crystal(me), 0.001);
        assertTrue(page(id).isIsReceiveCrystal());
        // A second claim through the API is refused, so a reader gets a post's crystal once.
        assertFalse(RetrofitCreateHelper.createApi().userReceivePageCrystal(reader.getUserId(), reader.getUserKey(), id, "0.5").blockingFirst().isIsSuccess());

        CheckBox like = post.findViewById(R.id.like);
        // The like count reads 0 and the title is shown, which confirms the detail has loaded
        // before the boxes are toggled.
        assertTrue(TestServer.await(() -> "0".contentEquals(like.getText())));
        assertEquals("这是标题", ((TextView) post.findViewById(R.id.tv_title)).getText().toString());
        like.setChecked(true);
        // Checking the like box sends the like; the wait polls the server until its flag is set.
        assertTrue(TestServer.await(() -> page(id).isIsDoLike()));
        ((CheckBox) post.findViewById(R.id.dislike)).setChecked(true);
        assertTrue(TestServer.await(() -> page(id).isIsDoDisLike()));
        // Checking dislike clears the like on the server, and the like box's count text ends at 0.
        assertFalse(page(id).isIsDoLike());
        assertEquals("0", like.getText().toString());
    }

    @Test
    public void aReplyWithAPictureUploadsItAndAppearsUnderThePost() throws Exception {
        // One user writes the post and a second, logged in next, replies to it.
        String id = invitation("旧帖：回帖");
        TestServer.loggedIn();
        Activity reply = TestServer.start(new Intent(RuntimeEnvironment.getApplication(), ReplyPostActivity.class).putExtra("PostId", id));
        type(reply, "看图");
        File picture = File.createTempFile("pick", ".png");
        // Writes a few bytes to a temp file so that the picker result points at a file that
        // exists.
        Files.write(picture.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        HomeJobsTest.tap(reply.findViewById(R.id.tv_add_pic));
        // The add-picture tap starts a picker for a result. Feeding back RESULT_OK with the file's
        // URI makes the editor insert the image, which countImages then counts.
        Intent pick = shadowOf(reply).getNextStartedActivityForResult().intent;
        shadowOf(reply).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        assertTrue(TestServer.await(() -> countImages(reply) == 1));
        HomeJobsTest.tap(reply.findViewById(R.id.tv_right));
        // The server's comment count reaching 1 shows that the reply was stored.
        assertTrue(TestServer.await(() -> page(id).getCommentCount() == 1));
        // The stored message is turned into HTML, which must hold both the typed text and an img
        // tag.
        String html = com.tormelix.star.utils.HttpUtils.String2html(page(id).getCommentList().get(0).getKKMsg());
        assertTrue(html, html.contains("看图") && html.contains("<img src=\""));
        // The URL is cut between the first and last double quote of the HTML, so it holds only if
        // the src is the one quoted value. Its path must name an upload the server kept.
        String url = html.substring(html.indexOf('"') + 1, html.lastIndexOf('"'));
        assertNotNull(url, TestServer.get().upload(Uri.parse(url).getPath()));
    }

    /**
     * Counts the editor parts that carry an image path; text parts have a null path and add
     * nothing.
     */
    static int countImages(Activity editor) {
        int n = 0;
        for (com.tormelix.star.view.richtext.RichTextEditor.EditData d : ((com.tormelix.star.view.richtext.RichTextEditor) editor.findViewById(R.id.et_new_content)).buildEditData()) {
            n += d.imagePath != null ? 1 : 0;
        }
        return n;
    }

    @Test
    public void aCommentOnAReplyIsListedUnderIt() throws Exception {
        String id = invitation("旧帖：楼中楼");
        UserLoginBean me = TestServer.loggedIn();
        // me adds a reply through the API, which creates a child page whose id the floor screen
        // needs.
        RetrofitCreateHelper.createApi().addPageComment(me.getUserId(), me.getUserKey(), id, "二楼").blockingFirst();
        String child = page(id).getCommentList().get(0).getChildPageId();
        // A different user logs in to comment, so the comment is addressed to me.
        TestServer.loggedIn();
        Activity floor = TestServer.start(new Intent(RuntimeEnvironment.getApplication(), ChildPostDetailActivity.class)
                .putExtra("position", 0).putExtra("pageId", id).putExtra("childPageId", child));
        ((EditText) floor.findViewById(R.id.edt_reply)).setText("三楼");
        HomeJobsTest.tap(floor.findViewById(R.id.tv_send));
        assertTrue(ScreenText.toasted("发送成功"));
        UserLoginBean viewer = SpUtils.getUser();
        // Reads the child page as the current user. Its one comment must hold the new text, with
        // me as the user it answers.
        ChildPostDetailBean bean = RetrofitCreateHelper.createApi().childPostDetail(viewer.getUserId(), viewer.getUserKey(), id, child, 1).blockingFirst().getObjData().get(0);
        assertEquals(1, bean.getCommentCount());
        assertEquals("三楼", bean.getCommentList().get(0).getKKMsg());
        assertEquals(me.getUserName(), bean.getCommentList().get(0).getToUserName());
    }

    @Test
    public void imagesPageFullScreenWithTheirCounter() throws Exception {
        // Three images are passed with start position 1. The counter is one-based, so it shows
        // 2/3.
        Activity images = TestServer.start(new Intent(RuntimeEnvironment.getApplication(), ImageDetailActivity.class)
                .putStringArrayListExtra("ImageList", new ArrayList<>(Arrays.asList("a.jpg", "b.jpg", "c.jpg"))).putExtra("Position", 1));
        ViewPager pager = images.findViewById(R.id.viewpager);
        assertEquals(1, pager.getCurrentItem());
        assertEquals("2/3", ((TextView) images.findViewById(R.id.num)).getText().toString());
        // Moving to the last page updates the counter to 3/3 with no wait.
        pager.setCurrentItem(2);
        assertEquals("3/3", ((TextView) images.findViewById(R.id.num)).getText().toString());
    }

    /** Jobs 71 and 29: an invitation post is listed on the games hub's posts tab, liked there, and opens. */
    @Test
    public void theGamesHubListsPostsAndLikesThem() throws Exception {
        String id = invitation("旧帖：游戏帖子");
        Activity hub = TestServer.start(new Intent(RuntimeEnvironment.getApplication(), GameStarActivity.class));
        android.view.View row = ScreenText.row(hub.findViewById(R.id.recyclerView), "旧帖：游戏帖子");
        assertNotNull(row);
        // Tapping the row's praise count likes the post. The wait polls the adapter's data until
        // the post with this id is flagged liked.
        HomeJobsTest.tap(row.findViewById(R.id.tv_praise_count));
        UserLoginBean me = SpUtils.getUser();
        RecyclerView list = hub.findViewById(R.id.recyclerView);
        assertTrue(TestServer.await(() -> ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().stream()
                .anyMatch(p -> id.equals(((PostListBean) p).getId()) && ((PostListBean) p).isIsLike())));
        // The server must count exactly one like for the post after the single tap.
        assertEquals(1, RetrofitCreateHelper.createApi().pagesInfo(me.getUserId(), me.getUserKey(), id, 1)
                .blockingFirst().getObjData().get(0).getLikeCount());
        // Clicking the row opens the post detail with the post id in the PostId extra.
        ScreenText.row(list, "旧帖：游戏帖子").performClick();
        Intent open = TestServer.nextStarted(hub);
        assertEquals(PostDetailActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(id, open.getStringExtra("PostId"));
    }
}
