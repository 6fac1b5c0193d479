package com.tormelix.star.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.net.Uri;

import com.tormelix.star.TestServer;
import com.tormelix.star.homeactivity.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 1, the part StartTest leaves out: a shared or pushed link (data Uri) opens home with the extras it names. */
@RunWith(RobolectricTestRunner.class)
public class StartLinkJobsTest {

    /**
     * Permissions are granted before each launch, as StartTest does too. setClass sends the link
     * straight to FlashActivity, so the custom scheme does not need to resolve.
     */
    private static Intent open(String query) throws Exception {
        TestServer.grantPermissions();
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("tormelixstar://open?" + query))
                .setClass(RuntimeEnvironment.getApplication(), FlashActivity.class);
        return TestServer.nextStarted(TestServer.start(link));
    }

    @Test
    public void sharedPostLinkOpensHomeWithThePost() throws Exception {
        TestServer.loggedIn();
        Intent next = open("ShareType=1&PostType=3&PostId=42");
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1", next.getStringExtra("ShareType"));
        assertEquals("3", next.getStringExtra("PostType"));
        assertEquals("42", next.getStringExtra("PostId"));
    }

    @Test
    public void pushWinsOverShareAndALinkNeedsALogin() throws Exception {
        TestServer.loggedIn();
        Intent next = open("PushType=6&Type=2&GroupTeamId=9&ShareType=1&PostType=3&PostId=42");
        assertEquals("6", next.getStringExtra("PushType"));
        assertEquals("9", next.getStringExtra("GroupTeamId"));
        // When PushType is present, the share fields are not copied, so PostId is missing.
        assertFalse(next.hasExtra("PostId"));

        Intent match = open("ShareType=2&MatchId=5");
        assertNull("a match link without MatchType carries no match", match.getStringExtra("MatchId"));

        // Removing the stored "UserInfo" logs the user out before the last link.
        com.tormelix.star.utils.SpUtils.remove(RuntimeEnvironment.getApplication(), "UserInfo");
        assertEquals(LoginActivity.class.getName(), open("PushType=1&PageId=4").getComponent().getClassName());
    }
}
