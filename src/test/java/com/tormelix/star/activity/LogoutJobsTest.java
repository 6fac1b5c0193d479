/*
 * Runs the logout flow with the home screen's saved user: it taps the bottom item at index 4,
 * opens settings from that tab, taps quit and confirms the dialog. Afterwards the login screen
 * must be the next screen started. The saved user must be gone, with an empty id and key, and both
 * screens must be finishing.
 */
package com.tormelix.star.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;

import com.tormelix.star.R;
import com.tormelix.star.TestServer;
import com.tormelix.star.homeactivity.HomeActivity;
import com.tormelix.star.utils.AppUtils;
import com.tormelix.star.utils.SpUtils;
import com.tormelix.star.widgets.bottombar.BottomBarLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Job 9: log out from My ▸ Settings. */
@RunWith(RobolectricTestRunner.class)
public class LogoutJobsTest {

    @Test
    public void logoutRemovesTheSavedUserAndLeavesOnlyTheLoginScreen() throws Exception {
        TestServer.loggedIn();
        HomeActivity home = TestServer.start(TestServer.intent(HomeActivity.class));
        ((BottomBarLayout) home.findViewById(R.id.bbl)).getBottomItem(4).callOnClick();
        // Runs the queued main-looper work so the tab switch completes and its setting view exists
        // before it is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        home.findViewById(R.id.setting).performClick();
        Activity setting = TestServer.start(shadowOf(home).getNextStartedActivity());

        setting.findViewById(R.id.tv_quit_login).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The screen started after the positive button must be the login screen.
        Intent next = TestServer.nextStarted(setting);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertNull(SpUtils.getUser());
        // A cleared id and key read back as empty strings, not null.
        assertEquals("", AppUtils.getUserId());
        assertEquals("", AppUtils.getUserKey());
        assertTrue(setting.isFinishing());
        assertTrue(home.isFinishing());
    }
}
