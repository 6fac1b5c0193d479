/*
 * Makes the saved user's key go stale by logging the same account in again through the SMS-code
 * login, with "other" as its last argument, then opens HomeActivity and checks the AlertDialog
 * that appears: its positive button starts LoginActivity, and its negative button copies the
 * service account to the clipboard. Both tests share homeAfterLoginElsewhere for this setup.
 */
package com.tormelix.star.homeactivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;

import com.tormelix.star.TestServer;
import com.tormelix.star.activity.LoginActivity;
import com.tormelix.star.helper.RetrofitCreateHelper;
import com.tormelix.star.model.UserLoginBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import server.StubServer;

/** Job 10: home asks for a new login once the account has logged in on another device. */
@RunWith(RobolectricTestRunner.class)
public class ReloginJobsTest {

    /** Home opened with the saved user's key after the same account logged in on another device. */
    private static HomeActivity homeAfterLoginElsewhere() throws Exception {
        StubServer s = TestServer.get();
        UserLoginBean user = TestServer.loggedIn();
        // A code is requested first so that smsCodeFor has one to return for this login name.
        RetrofitCreateHelper.createApi().getSmsCodes(user.getLoginName()).blockingFirst();
        RetrofitCreateHelper.createApi().logins(user.getLoginName(), s.smsCodeFor(user.getLoginName()), 0, 0, "", "", "other")
                .blockingFirst();
        HomeActivity home = TestServer.start(new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class));
        // Polls until the latest dialog is an AlertDialog, the one whose buttons click presses.
        assertTrue(TestServer.await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog));
        return home;
    }

    private static void click(int button) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        // Idling the main looper runs work the click queued on the main thread before the test
        // checks its effects.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void staleKeyShowsTheDialogAndReLoginOpensTheLoginScreen() throws Exception {
        HomeActivity home = homeAfterLoginElsewhere();
        click(DialogInterface.BUTTON_POSITIVE);
        assertEquals(LoginActivity.class.getName(), TestServer.nextStarted(home).getComponent().getClassName());
    }

    @Test
    public void contactServiceCopiesTheServiceAccount() throws Exception {
        homeAfterLoginElsewhere();
        click(DialogInterface.BUTTON_NEGATIVE);
        ClipboardManager clip = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("example_service", clip.getPrimaryClip().getItemAt(0).getText().toString());
    }
}
