/*
 * Robolectric tests walk the publishing screens step by step, starting each next screen from the
 * intent the previous one recorded. No real picker is shown: pick answers the latest for-result
 * request with files made by file or picture. Game choices are answered with result code 188 and
 * gameId/gameName extras. Before inputs are filled in, each step's refusal message is checked
 * through the latest toast. After publishing, each test reads the stored post or dynamic back
 * through the Retrofit API and checks that its files reached TestServer's uploads.
 */
package com.tormelix.star.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.tormelix.star.R;
import com.tormelix.star.ScreenText;
import com.tormelix.star.TestServer;
import com.tormelix.star.helper.RetrofitCreateHelper;
import com.tormelix.star.homeactivity.HomeActivity;
import com.tormelix.star.homeactivity.HomeJobsTest;
import com.tormelix.star.homeactivity.fragment.FindFragment;
import com.tormelix.star.model.FindModel;
import com.tormelix.star.model.PostDetailNewBean;
import com.tormelix.star.model.UserLoginBean;
import com.tormelix.star.utils.SpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

/** Jobs 42-47: the publish menu, a picture post, a video post, the post type, a personal and a team dynamic. */
@RunWith(RobolectricTestRunner.class)
public class PublishJobsTest {

    /** A new local file, as the platform's picker hands one over. */
    static Uri file(String suffix) throws Exception {
        // createTempFile gives a new name on each call, so several picks never share a file.
        File f = File.createTempFile("pick", suffix);
        // The bytes begin with the four-byte start of the PNG signature and end with three filler
        // bytes. They do not make a decodable image, so only the file's presence and suffix count.
        Files.write(f.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G', 1, 2, 3});
        return Uri.fromFile(f);
    }

    /** A new local PNG picture of this size. */
    static Uri picture(int width, int height) throws Exception {
        File f = File.createTempFile("pick", ".png");
        // Unlike file, this writes a real all-black PNG through ImageIO, so code that decodes it
        // sees its true width and height. The feed's 40x30 ratio check depends on this.
        javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(width, height, java.awt.image.BufferedImage.TYPE_INT_RGB), "png", f);
        return Uri.fromFile(f);
    }

    /** The pick result of these files (one as data, several as ClipData). */
    static Intent picked(Uri... uris) {
        // The first URI always goes in as data, so a call with no URIs fails with an index error.
        Intent data = new Intent().setData(uris[0]);
        if (uris.length > 1) {
            // For more than one file, the ClipData repeats the first URI and adds the rest in
            // order, so it holds every picked file. A single file gets no ClipData.
            ClipData clip = ClipData.newRawUri("", uris[0]);
            for (int i = 1; i < uris.length; i++) {
                clip.addItem(new ClipData.Item(uris[i]));
            }
            data.setClipData(clip);
        }
        return data;
    }

    /** Answers the picker the screen opened last with these files. */
    static void pick(Activity screen, Uri... uris) {
        // The screen must have started an activity for a result. This takes the most recent such
        // request and answers it with RESULT_OK.
        Intent request = shadowOf(screen).getNextStartedActivityForResult().intent;
        shadowOf(screen).receiveResult(request, Activity.RESULT_OK, picked(uris));
    }

    @Test
    public void thePublishMenuOpensPostsOnlyFromLevelFive() throws Exception {
        TestServer.loggedIn();
        // The level stored under the Level key is set to 4, one below the 5 set later, so the post
        // entry is refused and stays hidden.
        SpUtils.putInt(RuntimeEnvironment.getApplication(), "Level", 4);
        Activity menu = TestServer.start(new Intent(RuntimeEnvironment.getApplication(), ReleaseActivity.class));
        HomeJobsTest.tap(menu.findViewById(R.id.user_post));
        assertEquals("个人等级达到5级才可以发布帖子", ShadowToast.getTextOfLatestToast());
        // post_ stays GONE at level 4. After the level is set to 5, the same tap makes it visible.
        assertEquals(View.GONE, menu.findViewById(R.id.post_).getVisibility());
        SpUtils.putInt(RuntimeEnvironment.getApplication(), "Level", 5);
        HomeJobsTest.tap(menu.findViewById(R.id.user_post));
        assertEquals(View.VISIBLE, menu.findViewById(R.id.post_).getVisibility());
        HomeJobsTest.tap(menu.findViewById(R.id.post_));
        assertEquals(SelectPostPicActivity.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
        HomeJobsTest.tap(menu.findViewById(R.id.user_state));
        assertEquals(ReleasePersonStateActivity.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aPicturePostIsUploadedPublishedAndListedFirstInTheFeed() throws Exception {
        UserLoginBean me = TestServer.loggedIn();
        // Pictures.
        Activity pictures = TestServer.start(new Intent(RuntimeEnvironment.getApplication(), SelectPostPicActivity.class));
        // Tapping next_step with no picture chosen checks the refusal toast before any input is
        // given.
        HomeJobsTest.tap(pictures.findViewById(R.id.next_step));
        assertEquals("请先选择图片", ShadowToast.getTextOfLatestToast());
        RecyclerView list = pictures.findViewById(R.id.recyclerView);
        // Row 0's image opens the picker. Two files answer it, and the adapter then holds both.
        HomeJobsTest.row(list, 0).findViewById(R.id.image).performClick();
        pick(pictures, file(".png"), file(".png"));
        assertEquals(2, ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size());
        HomeJobsTest.tap(pictures.findViewById(R.id.next_step));
        // Captions.
        Activity captions = TestServer.start(shadowOf(pictures).getNextStartedActivity());
        HomeJobsTest.tap(captions.findViewById(R.id.next_step));
        assertEquals("请为图片添加描述", ShadowToast.getTextOfLatestToast());
        ViewGroup pager = captions.findViewById(R.id.viewpager);
        // Each page of the pager has its own caption field. Putting the child's id in the text
        // makes the captions differ, and the later detail check only needs their common prefix.
        for (int i = 0; i < pager.getChildCount(); i++) {
            ((EditText) pager.getChildAt(i).findViewById(R.id.edit_content)).setText("配文" + pager.getChildAt(i).getId());
        }
        HomeJobsTest.tap(captions.findViewById(R.id.next_step));
        // Cover, title, game, type.
        Activity cover = TestServer.start(shadowOf(captions).getNextStartedActivity());
        HomeJobsTest.tap(cover.findViewById(R.id.next_step));
        assertEquals("请选择封面", ShadowToast.getTextOfLatestToast());
        HomeJobsTest.tap(cover.findViewById(R.id.add_cover));
        // picture(40, 30) gives a real 40x30 image, and the feed tile must keep its ratio.
        pick(cover, picture(40, 30));
        ((EditText) cover.findViewById(R.id.edit_title)).setText("我的开荒心得");
        HomeJobsTest.tap(cover.findViewById(R.id.select_game));
        Intent games = shadowOf(cover).getNextStartedActivityForResult().intent;
        // 188 is the result code used for the game chooser's answer. gameId 1 is checked later on
        // the stored post.
        shadowOf(cover).receiveResult(games, 188, new Intent().putExtra("gameId", 1).putExtra("gameName", "星际远征"));
        HomeJobsTest.tap(cover.findViewById(R.id.next_step));
        assertEquals("请选择帖子类型", ShadowToast.getTextOfLatestToast());
        HomeJobsTest.tap(cover.findViewById(R.id.select_type));
        // Picking rl_1 in the type dialog sets the type text that is checked next. Publishing
        // needs a type, as the toast before this showed.
        ShadowDialog.getLatestDialog().findViewById(R.id.rl_1).performClick();
        assertEquals("攻略", ((TextView) cover.findViewById(R.id.t_post_type)).getText().toString());
        HomeJobsTest.tap(cover.findViewById(R.id.next_step));
        assertTrue(ScreenText.toasted("发布成功，24小时内审核通过后其他人可见！"));
        Intent home = shadowOf(cover).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        // A successful publish sets ReleaseStatus to 1 in the home intent.
        assertEquals(1, home.getIntExtra("ReleaseStatus", 0));

        // The strategy feed lists it first, and the post holds the uploaded pictures with their captions.
        FindModel first = RetrofitCreateHelper.createApi().strategyArticleList(me.getUserId(), me.getUserKey(), 2, 1).blockingFirst().getObjData().get(0);
        assertEquals("我的开荒心得", first.getTitle());
        assertEquals(1, first.getGameId());
        PostDetailNewBean post = PostJobsTest.detail(first.getArticleId() + "");
        // There is one slide per picked picture, so two in all.
        assertEquals(2, post.getSlideList().size());
        assertTrue(post.getSlideList().get(0).getContent().startsWith("配文"));
        for (String url : new String[]{post.getCover(), post.getSlideList().get(0).getPic(), post.getSlideList().get(1).getPic()}) {
            // The cover and both slide URLs must each map to an upload the test server holds. The
            // URL itself is the failure message.
            assertNotNull(url, TestServer.get().upload(Uri.parse(url).getPath()));
        }

        // Another user's 发现 lays its tile's cover out in the 40x30 picture's ratio.
        FragmentActivity other = HomeJobsTest.home();
        View find = HomeJobsTest.fragment(other, FindFragment.class).getView();
        assertTrue(TestServer.await(() -> HomeJobsTest.titles(find).contains("我的开荒心得")));
        // The tile's row index is the title's index in titles, so both must list the tiles in the
        // same order.
        View tile = HomeJobsTest.row(find.findViewById(R.id.recyclerView), HomeJobsTest.titles(find).indexOf("我的开荒心得"));
        ViewGroup.LayoutParams size = tile.findViewById(R.id.cover).getLayoutParams();
        assertTrue(size.width > 0);
        // Integer arithmetic keeps the 40:30 ratio: a width of 400 gives 400*30/40 = 300.
        assertEquals(size.width * 30 / 40, size.height);
    }

    @Test
    public void thePostTypeScreenReturnsTheChosenIndexWhichTheCoverScreenShows() throws Exception {
        TestServer.loggedIn();
        // An incoming Index of 3 shows as check_1 checked, so the index values and the checkbox
        // numbering differ.
        Activity types = TestServer.start(new Intent(RuntimeEnvironment.getApplication(), SelectPostTypeActivity.class).putExtra("Index", 3));
        assertTrue(((android.widget.CheckBox) types.findViewById(R.id.check_1)).isChecked());
        HomeJobsTest.tap(types.findViewById(R.id.rl_3));
        assertEquals(Activity.RESULT_OK, shadowOf(types).getResultCode());
        Intent result = shadowOf(types).getResultIntent();
        // Tapping rl_3 returns RESULT_OK with Index 6. That is the same value the video post
        // stores as its article type after the dialog's rl_3 choice.
        assertEquals(6, result.getIntExtra("Index", 0));
        SelectCoverActivity cover = TestServer.start(new Intent(RuntimeEnvironment.getApplication(), SelectCoverActivity.class)
                .putStringArrayListExtra("ListPic", new java.util.ArrayList<>()).putStringArrayListExtra("ListContent", new java.util.ArrayList<>()));
        // onActivityResult is called directly with request code 88 and the type screen's result,
        // with no real start. Empty ListPic and ListContent lists are enough to open the cover
        // screen.
        cover.onActivityResult(88, Activity.RESULT_OK, result);
        assertEquals("趣味", ((TextView) cover.findViewById(R.id.t_post_type)).getText().toString());
    }

    @Test
    public void aVideoPostUploadsItsVideoAndCoverAndIsPublished() throws Exception {
        UserLoginBean me = TestServer.loggedIn();
        Activity video = TestServer.start(new Intent(RuntimeEnvironment.getApplication(), ReleaseVideoActivity.class));
        HomeJobsTest.tap(video.findViewById(R.id.next_step));
        assertEquals("请选择视频", ShadowToast.getTextOfLatestToast());
        HomeJobsTest.tap(video.findViewById(R.id.select_video));
        // A .mp4 temp file with PNG-like bytes is enough here, since only its upload is checked.
        pick(video, file(".mp4"));
        HomeJobsTest.tap(video.findViewById(R.id.next_step));
        assertEquals("请输入视频描述", ShadowToast.getTextOfLatestToast());
        ((EditText) video.findViewById(R.id.edit_title)).setText("看我五杀");
        HomeJobsTest.tap(video.findViewById(R.id.next_step));
        Activity cover = TestServer.start(shadowOf(video).getNextStartedActivity());
        HomeJobsTest.tap(cover.findViewById(R.id.add_cover));
        pick(cover, file(".png"));
        ((EditText) cover.findViewById(R.id.edit_title)).setText("五杀时刻");
        HomeJobsTest.tap(cover.findViewById(R.id.select_game));
        shadowOf(cover).receiveResult(shadowOf(cover).getNextStartedActivityForResult().intent, 188,
                new Intent().putExtra("gameId", 2).putExtra("gameName", "峡谷英雄"));
        HomeJobsTest.tap(cover.findViewById(R.id.select_type));
        ShadowDialog.getLatestDialog().findViewById(R.id.rl_3).performClick();
        HomeJobsTest.tap(cover.findViewById(R.id.next_step));
        assertTrue(ScreenText.toasted("发布成功，24小时内审核通过后其他人可见！"));
        FindModel first = RetrofitCreateHelper.createApi().findArticleList(me.getUserId(), me.getUserKey(), 2, 1).blockingFirst().getObjData().get(0);
        assertEquals("五杀时刻", first.getTitle());
        // contentType 2 is what this video post is stored with. articleType 6 matches the dialog's
        // rl_3 choice.
        assertEquals(2, first.getContentType());
        assertEquals(6, first.getArticleType());
        PostDetailNewBean post = PostJobsTest.detail(first.getArticleId() + "");
        // The description typed on the video screen becomes the post content, and the cover
        // screen's title becomes the post title.
        assertEquals("看我五杀", post.getContent());
        for (String url : new String[]{post.getVideoUrl(), post.getCover()}) {
            assertNotNull(url, TestServer.get().upload(Uri.parse(url).getPath()));
        }
    }

    /** The user's dynamics, newest first, as their page lists them. */
    static java.util.List<com.tormelix.star.model.UserDynamicBean> dynamicsOf(UserLoginBean user) {
        // The user's own id, parsed from its string form, is passed as the owner whose dynamics
        // are listed.
        return RetrofitCreateHelper.createApi().userDynamicList(user.getUserId(), user.getUserKey(), Integer.parseInt(user.getUserId()), 1, 1)
                .blockingFirst().getObjData();
    }

    @Test
    public void aPersonalDynamicNeedsTextAndAGameThenUploadsItsPicturesAndOpensMyPage() throws Exception {
        UserLoginBean me = TestServer.loggedIn();
        Activity state = TestServer.start(new Intent(RuntimeEnvironment.getApplication(), ReleasePersonStateActivity.class));
        // The checks run in order: text first, then game. Each refusal is seen through the latest
        // toast.
        HomeJobsTest.tap(state.findViewById(R.id.tv_right));
        assertEquals("请输入动态内容", ShadowToast.getTextOfLatestToast());
        ((EditText) state.findViewById(R.id.edit_content)).setText("今天上分了");
        HomeJobsTest.tap(state.findViewById(R.id.tv_right));
        assertEquals("请先选择游戏", ShadowToast.getTextOfLatestToast());
        // The check does not ask for pictures, but they are picked here so their upload can be
        // verified.
        HomeJobsTest.row(state.findViewById(R.id.recyclerView), 0).performClick();
        pick(state, file(".png"), file(".png"));
        HomeJobsTest.tap(state.findViewById(R.id.select_game));
        shadowOf(state).receiveResult(shadowOf(state).getNextStartedActivityForResult().intent, 188,
                new Intent().putExtra("gameId", 3).putExtra("gameName", "荒岛求生"));
        HomeJobsTest.tap(state.findViewById(R.id.tv_right));
        assertTrue(ScreenText.toasted("发表成功"));
        Intent page = shadowOf(state).getNextStartedActivity();
        assertEquals(UserHomePageActivity.class.getName(), page.getComponent().getClassName());
        // After posting, the user's own page is opened with otherUserId set to their own id.
        assertEquals(Integer.parseInt(me.getUserId()), page.getIntExtra("otherUserId", 0));
        com.tormelix.star.model.UserDynamicBean mine = dynamicsOf(me).get(0);
        assertEquals("今天上分了", mine.getContent());
        assertEquals(3, mine.getGameId());
        assertEquals(2, mine.getPic().size());
        // The second picture's URL must point at a stored upload.
        assertNotNull(TestServer.get().upload(Uri.parse(mine.getPic().get(1)).getPath()));
    }

    @Test
    public void cancellingThePickerKeepsThePicturesAlreadyChosenForADynamic() throws Exception {
        UserLoginBean me = TestServer.loggedIn();
        Activity state = TestServer.start(new Intent(RuntimeEnvironment.getApplication(), ReleasePersonStateActivity.class));
        ((EditText) state.findViewById(R.id.edit_content)).setText("两张截图");
        RecyclerView pictures = state.findViewById(R.id.recyclerView);
        HomeJobsTest.row(pictures, 0).performClick();
        pick(state, file(".png"), file(".png"));
        // With two pictures chosen, row 2 is the slot after them. The picker it opens is cancelled
        // with no data.
        HomeJobsTest.row(pictures, 2).performClick();
        shadowOf(state).receiveResult(shadowOf(state).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        HomeJobsTest.tap(state.findViewById(R.id.select_game));
        shadowOf(state).receiveResult(shadowOf(state).getNextStartedActivityForResult().intent, 188,
                new Intent().putExtra("gameId", 3).putExtra("gameName", "荒岛求生"));
        HomeJobsTest.tap(state.findViewById(R.id.tv_right));
        assertTrue(ScreenText.toasted("发表成功"));
        com.tormelix.star.model.UserDynamicBean mine = dynamicsOf(me).get(0);
        assertEquals("两张截图", mine.getContent());
        // The cancel must leave both earlier pictures in place. On failure, the message prints the
        // stored list.
        assertEquals("pictures of the stored dynamic: " + mine.getPic(), 2, mine.getPic().size());
    }

    @Test
    public void aPictureChosenForADynamicOpensInTheViewerThroughTheAppsFileProvider() throws Exception {
        TestServer.loggedIn();
        Activity state = TestServer.start(new Intent(RuntimeEnvironment.getApplication(), ReleasePersonStateActivity.class));
        // The file sits in the screen's cache directory, where the app's file provider is expected
        // to serve it from.
        File shot = new File(state.getCacheDir(), "shot.png");
        Files.write(shot.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        RecyclerView pictures = state.findViewById(R.id.recyclerView);
        HomeJobsTest.row(pictures, 0).performClick();
        pick(state, Uri.fromFile(shot));
        // Clicking the same row again, now that it holds the picture, starts a viewer.
        HomeJobsTest.row(pictures, 0).performClick();
        // The started intent wraps the view intent under EXTRA_INTENT, as a chooser does. Its data
        // must use the content scheme, not the picked file URI.
        Intent view = TestServer.nextStarted(state).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("content", view.getData().getScheme());
    }

    @Test
    public void aTeamDynamicIsPostedInThatTeamAndTheServerRefusesMoreThanNinePictures() throws Exception {
        UserLoginBean me = TestServer.loggedIn();
        // groupId 7 makes this a team dynamic, and no picture is chosen.
        Activity state = TestServer.start(new Intent(RuntimeEnvironment.getApplication(), ReleaseStateActivity.class).putExtra("groupId", 7));
        ((EditText) state.findViewById(R.id.edit_content)).setText("战队集合");
        HomeJobsTest.tap(state.findViewById(R.id.select_game));
        shadowOf(state).receiveResult(shadowOf(state).getNextStartedActivityForResult().intent, 188,
                new Intent().putExtra("gameId", 2).putExtra("gameName", "峡谷英雄"));
        HomeJobsTest.tap(state.findViewById(R.id.tv_right));
        // Waiting until the screen finishes puts the toast and list checks after the post has
        // completed.
        assertTrue(TestServer.await(state::isFinishing));
        assertEquals("发表成功", ShadowToast.getTextOfLatestToast());
        // isShowGroup 1 marks the stored dynamic as one posted in a team.
        assertEquals(1, dynamicsOf(me).get(0).getIsShowGroup());

        // Builds p0.jpg,p1.jpg,…,p9.jpg: one name plus nine more joined by commas, which makes ten
        // pictures, one over the limit.
        StringBuilder ten = new StringBuilder("p0.jpg");
        for (int i = 1; i < 10; i++) {
            ten.append(",p").append(i).append(".jpg");
        }
        com.tormelix.star.model.BaseEntity<Object> refused = RetrofitCreateHelper.createApi()
                .postGroupComment(me.getUserId(), me.getUserKey(), 0, ten.toString(), "十张图", 2, 1).blockingFirst();
        // The server answers with its refusal message rather than failing the call.
        assertEquals("最多只能上传9张图片", refused.getMsg());
        // The count is still one, so the refused post was not stored.
        assertEquals(1, dynamicsOf(me).size());
    }
}
