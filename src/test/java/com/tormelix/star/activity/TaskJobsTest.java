/*
 * Covers crystal tasks through their screens and through direct api() calls that the screens also
 * use. The tests browse the list, take task 1, claim and submit its steps, and list the taken
 * tasks. Server refusals come back as numbered states: 5 for taking or claiming twice, 2 for a
 * sold-out task or a claim from another phone id, 3 for a phone id that belongs to another user,
 * and 4 for a rooted login. used(package, n) gives the screens usage figures. The device's own
 * package is needed to get past the usage-access dialog, and GAME's figure is the play time a step
 * is judged by. Crystal totals are read from the tasks() state with a delta of 0.
 */
package com.tormelix.star.activity;

import static com.tormelix.star.ScreenText.find;
import static com.tormelix.star.ScreenText.shown;
import static com.tormelix.star.ScreenText.toasted;
import static com.tormelix.star.TestServer.user;
import static com.tormelix.star.activity.CrystalKit.api;
import static com.tormelix.star.activity.CrystalKit.tasks;
import static com.tormelix.star.activity.CrystalKit.used;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Vibrator;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tormelix.star.R;
import com.tormelix.star.TestServer;
import com.tormelix.star.model.UserLoginBean;
import com.tormelix.star.utils.CustomIdUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.Set;

import server.Games;

/** Jobs 99-102: browse crystal tasks, take one, claim and submit its steps, list the taken ones. */
@RunWith(RobolectricTestRunner.class)
public class TaskJobsTest {

    /**
     * The package of task 1's game, whose usage figure used(GAME, n) sets.
     */
    private static final String GAME = "com.example.starexpedition";

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Opens task 1's detail. TaskId travels as a string extra.
     */
    private Intent detail() {
        return new Intent(app, TaskDetailActivity.class).putExtra("TaskId", "1");
    }

    /** Task 1 taken on this phone through the endpoint TaskDetailActivity calls. */
    private UserLoginBean takenTask() throws Exception {
        UserLoginBean me = TestServer.loggedIn();
        // The phone id is CustomIdUtil.readId(app), so the detail screen on this device counts as
        // the phone that took the task.
        assertTrue(api().startTask(me.getUserId(), me.getUserKey(), "1", CustomIdUtil.readId(app), "", "").blockingFirst().isIsSuccess());
        return me;
    }

    @Test
    public void browseTasksThenOpenOneAndMyTasks() throws Exception {
        TestServer.loggedIn();
        CrystalTaskActivity list = TestServer.start(new Intent(app, CrystalTaskActivity.class));
        shown(list, "星际远征试玩");
        assertNotNull(find(list, "奖励：50水晶"));
        ((RecyclerView) list.findViewById(R.id.recyclerView)).getChildAt(0).performClick();
        assertEquals("1", TestServer.nextStarted(list).getStringExtra("TaskId"));
        // The "my trials" entry opens MyActivity's task list, MyTaskActivity.
        find(list, "我的试玩").performClick();
        assertEquals(MyTaskActivity.class.getName(), TestServer.nextStarted(list).getComponent().getClassName());
    }

    @Test
    public void takeATaskOnItsDetail() throws Exception {
        UserLoginBean me = TestServer.loggedIn();
        // The device's own package has a usage figure, so taking the task does not stop at the
        // usage-access dialog.
        used(app.getPackageName(), 1);
        TaskDetailActivity detail = TestServer.start(detail());
        shown(detail, "接取任务").performClick();
        assertTrue(toasted("任务接取成功"));
        // The server now lists task 1 as this user's first taken task.
        assertEquals(1, api().myTaskList(me.getUserId(), me.getUserKey()).blockingFirst().getObjData().get(0).getTaskId());
        // Started, the task's game downloads from the stand-in; once done, the server knows and the button opens it.
        TestServer.grantPermissions();
        TestServer.bindDownloadService();
        find(detail, "开始任务").performClick();
        Games games = TestServer.get().part(Games.class);
        // getOrDefault returns an empty set until game 1 has any downloads, so the wait keeps
        // polling instead of failing. It ends once this user's id is recorded for game 1.
        assertTrue(TestServer.download(() -> games.downloads.getOrDefault(1, Set.of()).contains(Integer.valueOf(me.getUserId()))));
        // After the download, the button offers to open the app.
        assertNotNull(find(detail, "打开应用"));
    }

    @Test
    public void deviceGuardUsageAccessAndAPlayedGameStopTakingATask() throws Exception {
        UserLoginBean me = TestServer.loggedIn();
        TaskDetailActivity detail = TestServer.start(detail());
        View take = shown(detail, "接取任务");
        // With no vibrator the device guard refuses the task, which gives the security toast.
        shadowOf(app.getSystemService(Vibrator.class)).setHasVibrator(false);
        take.performClick();
        assertTrue(toasted("该设备存在安全问题，不可接取任务！"));
        // With the vibrator back, the next refusal is the dialog asking for usage access.
        shadowOf(app.getSystemService(Vibrator.class)).setHasVibrator(true);
        take.performClick();
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals("为了更好的统计游戏时长，请打开查看应用的权限", message.getText().toString());
        // Usage data for this app gets past the dialog. GAME's figure of 3 makes the game count as
        // already installed, so the third tap is refused with the "already downloaded" toast.
        used(app.getPackageName(), 1);
        used(GAME, 3);
        TestServer.await(() -> true);
        take.performClick();
        assertTrue(toasted("您已经下载过该应用，无法接取任务"));
        // None of the three taps took a task on the server.
        assertTrue(api().myTaskList(me.getUserId(), me.getUserKey()).blockingFirst().getObjData().isEmpty());
    }

    @Test
    public void theServerRefusesATaskTakenSoldOutOnAnotherUsersPhoneOrOnARootedOne() throws Exception {
        UserLoginBean a = TestServer.loggedIn();
        UserLoginBean b = TestServer.loggedIn();
        // User a takes tasks 1 and 2 on phone-a. The third call repeats task 1 and gets state 5.
        assertTrue(api().startTask(a.getUserId(), a.getUserKey(), "1", "phone-a", "", "").blockingFirst().isIsSuccess());
        assertTrue(api().startTask(a.getUserId(), a.getUserKey(), "2", "phone-a", "", "").blockingFirst().isIsSuccess());
        assertEquals(5, api().startTask(a.getUserId(), a.getUserKey(), "1", "phone-a", "", "").blockingFirst().getState());
        // User b is refused task 2 with state 2.
        assertEquals(2, api().startTask(b.getUserId(), b.getUserKey(), "2", "phone-b", "", "").blockingFirst().getState());
        // User b is refused task 1 on phone-a, a phone user a already used, with state 3.
        assertEquals(3, api().startTask(b.getUserId(), b.getUserKey(), "1", "phone-a", "", "").blockingFirst().getState());
        // Logging in again with 1 as the second argument gives a session for which startTask
        // returns state 4.
        UserLoginBean rooted = api().login(b.getLoginName(), 1, 0, "", "", "").blockingFirst().getObjData().get(0);
        assertEquals(4, api().startTask(rooted.getUserId(), rooted.getUserKey(), "1", "phone-b", "", "").blockingFirst().getState());
    }

    @Test
    public void claimAPlayedStepThenSubmitAScreenshotForTheOther() throws Exception {
        UserLoginBean me = takenTask();
        used(app.getPackageName(), 1);
        // A GAME figure of 11 is enough play time to claim. The later test uses 4 and gets "play
        // time not reached".
        used(GAME, 11);
        TaskDetailActivity detail = TestServer.start(detail());
        shown(detail, "领奖").performClick();
        assertTrue(toasted("已领取奖励"));
        assertNotNull(find(detail, "奖励已发放"));

        // The step that needs a screenshot opens SubmitTaskActivity with ChildTaskId "1".
        find(detail, "提交").performClick();
        Intent next = TestServer.nextStarted(detail);
        assertEquals("1", next.getStringExtra("ChildTaskId"));
        SubmitTaskActivity submit = TestServer.start(next);
        ((RecyclerView) submit.findViewById(R.id.recyclerView)).getChildAt(0).performClick();
        // Tapping the first row starts an image picker, which is answered with a file URI.
        Intent pick = shadowOf(submit).getNextStartedActivity();
        File shot = new File(app.getCacheDir(), "shot.png");
        // The file starts with the PNG signature bytes 0x89 'P' 'N' 'G'.
        Files.write(shot.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        shadowOf(submit).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(shot)));
        submit.findViewById(R.id.submit).performClick();
        assertTrue(toasted("提交成功"));
        assertTrue(submit.isFinishing());
        // After both steps, the user has 50 crystals.
        assertEquals(50, tasks().crystal(user(me)), 0);
    }

    @Test
    public void stepRulesPlayTimeMissingPictureOtherPhoneAndRepeatedClaim() throws Exception {
        UserLoginBean me = takenTask();
        String phone = CustomIdUtil.readId(app);
        used(app.getPackageName(), 1);
        used(GAME, 4);
        TaskDetailActivity detail = TestServer.start(detail());
        shown(detail, "领奖").performClick();
        assertTrue(toasted("体验时长未达到"));

        // This URL points at an upload that was never sent. The API still accepts the submission,
        // but the detail then shows that review did not pass.
        String lost = TestServer.get().url() + "tormelix-star/app/upload/never-sent.png";
        assertTrue(api().submitChildTask(me.getUserId(), me.getUserKey(), "1", "1", 0, "m", phone, "", "", 20, 0, 0, lost)
                .blockingFirst().isIsSuccess());
        assertNotNull(shown(TestServer.start(detail()), "审核未通过"));

        // Claiming step 2 with phone id "other" instead of this device's id gives state 2.
        assertEquals(2, api().ChildTaskAcceptPrize(me.getUserId(), me.getUserKey(), "1", "2", 0, "m", "other", "", "", 30, "n", 20, 20)
                .blockingFirst().getState());
        assertTrue(api().ChildTaskAcceptPrize(me.getUserId(), me.getUserKey(), "1", "2", 0, "m", phone, "", "", 30, "n", 20, 20)
                .blockingFirst().isIsSuccess());
        // The same claim made a second time gives state 5, and only the one accepted claim adds
        // its 30 crystals.
        assertEquals(5, api().ChildTaskAcceptPrize(me.getUserId(), me.getUserKey(), "1", "2", 0, "m", phone, "", "", 30, "n", 20, 20)
                .blockingFirst().getState());
        assertEquals(30, tasks().crystal(user(me)), 0);

        // Submitting without choosing a screenshot toasts a prompt and keeps the screen open.
        SubmitTaskActivity submit = TestServer.start(new Intent(app, SubmitTaskActivity.class).putExtra("TaskId", "1").putExtra("ChildTaskId", "1"));
        submit.findViewById(R.id.submit).performClick();
        assertTrue(toasted("请选择任务截图"));
        assertFalse(submit.isFinishing());
    }

    @Test
    public void myTakenTasksShowWhatWasEarnedAndOpenTheTask() throws Exception {
        UserLoginBean me = takenTask();
        // Claiming step 2 gives the 30 crystals that the row shows as earned, next to the task's
        // reward of 50.
        api().ChildTaskAcceptPrize(me.getUserId(), me.getUserKey(), "1", "2", 0, "m", CustomIdUtil.readId(app), "", "", 30, "n", 20, 20).blockingFirst();
        MyTaskActivity mine = TestServer.start(new Intent(app, MyTaskActivity.class));
        shown(mine, "星际远征试玩");
        assertNotNull(find(mine, "已获取：30水晶"));
        assertNotNull(find(mine, "奖励：50水晶"));
        ((RecyclerView) mine.findViewById(R.id.recyclerView)).getChildAt(0).performClick();
        assertEquals("1", TestServer.nextStarted(mine).getStringExtra("TaskId"));
    }
}
