/*
 * Drives the settings, feedback and two developer screens under Robolectric and checks the toasts,
 * view state, started intents and SpUtils values that each click leaves behind. Most tests log in
 * through TestServer before they start a screen. The helper next() clicks a view, runs the main
 * looper and reads the intent that the click started. The update test edits the server's seeded
 * version record under the store lock. It sets VersionCode back to 1 and Statemsg back to empty in
 * a finally block, so the change is undone even when an assertion fails.
 */
package com.tormelix.star.activity;

import static com.tormelix.star.ScreenText.toastAfterClick;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.gson.JsonObject;
import com.tormelix.star.MainActivity;
import com.tormelix.star.R;
import com.tormelix.star.ScreenText;
import com.tormelix.star.TestServer;
import com.tormelix.star.utils.SpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import server.StubServer;

/** Jobs 93-95: settings (version, cache, push, rating, links), feedback, and the two developer screens. */
@RunWith(RobolectricTestRunner.class)
public class SettingJobsTest {

    /**
     * The application context, used to build intents and as the SpUtils context when reading
     * stored flags.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Idling the main looper runs any work the click posted before the started intent is read.
     * Explicit intents give back their class name. Implicit ones, like the rating link, have no
     * component, so their data string is returned instead.
     */
    private static String next(Activity a, int id) {
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(a).getNextStartedActivity();
        return next.getComponent() != null ? next.getComponent().getClassName() : next.getDataString();
    }

    /**
     * Each call builds a new SettingActivity, so a second call shows what a fresh screen reads
     * from storage.
     */
    private Activity settings() throws Exception {
        return TestServer.start(new Intent(app, SettingActivity.class));
    }

    @Test
    public void settingsChecksTheVersionClearsTheCacheAndLinksOut() throws Exception {
        TestServer.loggedIn();
        Activity a = settings();
        // With no newer version on the server, the version row toasts that the app is already the
        // latest, and the red dot stays GONE.
        assertEquals("V1.0", ((TextView) a.findViewById(R.id.tv_version)).getText().toString());
        assertEquals("已经是最新版本了", toastAfterClick(a, R.id.layout_version));
        assertEquals(View.GONE, a.findViewById(R.id.red_dot).getVisibility());
        // Clearing the cache toasts success and leaves the cache size label empty.
        assertEquals("缓存清理成功", toastAfterClick(a, R.id.layout_cache));
        assertEquals("", ((TextView) a.findViewById(R.id.tv_cache)).getText().toString());
        assertEquals("market://details?id=" + app.getPackageName(), next(a, R.id.comment_app));
        assertEquals(FeedbackActivity.class.getName(), next(a, R.id.feedback));
        assertEquals(DealActivity.class.getName(), next(a, R.id.user_deal));
        assertEquals(AgreementActivity.class.getName(), next(a, R.id.agreement));
    }

    @Test
    public void aNewerVersionOnTheServerShowsTheDotAndTheUpdateDialog() throws Exception {
        StubServer s = TestServer.get();
        TestServer.loggedIn();
        JsonObject version;
        // The store is locked while the seed is edited, so the change is not made in the middle of
        // a read under the same lock.
        synchronized (s.store) {
            version = s.store.seed.getAsJsonObject("version");
            // A VersionCode of 2 is newer than the V1.0 shown in the first test, so the dot and
            // the update dialog are expected.
            version.addProperty("VersionCode", 2);
            version.addProperty("Statemsg", "修复了若干问题");
        }
        try {
            Activity a = settings();
            // The version check answers later, so the test waits for the dot instead of reading it
            // straight away.
            assertTrue(TestServer.await(() -> a.findViewById(R.id.red_dot).getVisibility() == View.VISIBLE));
            a.findViewById(R.id.layout_version).performClick();
            assertTrue(TestServer.await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog));
            // The dialog text carries the Statemsg seeded above.
            assertTrue(ScreenText.dialog().contains("修复了若干问题"));
        } finally {
            // Restores the seed to VersionCode 1 and an empty Statemsg, the same values under the
            // same lock.
            synchronized (s.store) {
                version.addProperty("VersionCode", 1);
                version.addProperty("Statemsg", "");
            }
        }
    }

    @Test
    public void thePushSwitchIsKept() throws Exception {
        TestServer.loggedIn();
        Switch push = settings().findViewById(R.id.is_push);
        // The switch starts checked when nothing has been stored yet.
        assertTrue(push.isChecked());
        push.performClick();
        // The default passed here is true, so a false result proves that the click wrote false
        // under "IsPush".
        assertFalse(SpUtils.getBoolean(app, "IsPush", true));
        // A second screen must read the stored false, which shows that the value outlives the
        // activity.
        Switch again = settings().findViewById(R.id.is_push);
        assertFalse(again.isChecked());
        again.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Here the default is false, so true can only come from the click writing it. Turning push
        // back on also shows a dialog.
        assertTrue(SpUtils.getBoolean(app, "IsPush", false));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void feedbackIsSentOnlyWithText() throws Exception {
        TestServer.loggedIn();
        Activity a = TestServer.start(new Intent(app, FeedbackActivity.class));
        // An empty content field is refused with a prompt toast.
        assertEquals("请输入你的宝贵意见", toastAfterClick(a, R.id.tv_right));
        ((EditText) a.findViewById(R.id.content)).setText("希望加入夜间模式");
        // With text entered, submitting toasts success and clears the field.
        assertEquals("您的建议已经提交成功", toastAfterClick(a, R.id.tv_right));
        assertEquals("", ((EditText) a.findViewById(R.id.content)).getText().toString());
    }

    @Test
    public void developerScreensRun() throws Exception {
        // MyActivity copies the typed text into its content view, and its "get" button toasts a
        // string made of digits only.
        Activity my = TestServer.start(new Intent(app, MyActivity.class));
        ((EditText) my.findViewById(R.id.edit_content)).setText("星域");
        assertEquals("星域", ((TextView) my.findViewById(R.id.content)).getText().toString());
        assertTrue(toastAfterClick(my, R.id.get).matches("\\d+"));
        // MainActivity only has to start without finishing itself.
        assertFalse(TestServer.start(new Intent(app, MainActivity.class)).isFinishing());
    }
}
