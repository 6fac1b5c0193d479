/*
 * Launches FlashActivity with ACTION_MAIN, as a launcher would, after granting permissions.
 * Without a stored login it routes to LoginActivity. After TestServer.loggedIn it routes to
 * HomeActivity, which is then started until its fragment manager holds a HomeFragment.
 */
package com.tormelix.star.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.tormelix.star.TestServer;
import com.tormelix.star.homeactivity.HomeActivity;
import com.tormelix.star.homeactivity.fragment.HomeFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 1: the splash routes a fresh install to the login screen and a logged-in user to home. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    private static Intent launcher() {
        return new Intent(RuntimeEnvironment.getApplication(), FlashActivity.class).setAction(Intent.ACTION_MAIN);
    }

    @Test
    public void freshInstallGoesToLogin() throws Exception {
        // The server starts with no login, which is the fresh-install state.
        TestServer.get();
        TestServer.grantPermissions();
        Intent next = TestServer.nextStarted(TestServer.start(launcher()));
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void loggedInUserGoesHomeToItsTabs() throws Exception {
        TestServer.loggedIn();
        TestServer.grantPermissions();
        Intent next = TestServer.nextStarted(TestServer.start(launcher()));
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        FragmentActivity home = TestServer.start(next);
        // Fragments are added after the activity starts, so the test waits for a HomeFragment to
        // appear.
        assertTrue(TestServer.await(() -> home.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof HomeFragment)));
    }
}
