package com.tormelix.star.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.usage.UsageStatsManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.tormelix.star.TestServer;
import com.tormelix.star.api.BlockChainApi;
import com.tormelix.star.helper.RetrofitCreateHelper;
import com.tormelix.star.model.UserLoginBean;
import com.tormelix.star.utils.SpUtils;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowUsageStatsManager;

import java.io.IOException;

import server.Tasks;

/** What the crystal, task, gift and invite tests share: the endpoints, their users, the phone's state. */
final class CrystalKit {

    static BlockChainApi api() {
        return RetrofitCreateHelper.createApi();
    }

    static Tasks tasks() throws IOException {
        return TestServer.get().part(Tasks.class);
    }

    /** Makes this phone's saved user the given one, as a login on it would. */
    static UserLoginBean use(UserLoginBean bean) {
        SpUtils.saveUser(bean);
        return bean;
    }

    /** Taps the row at the adapter position, scrolled into view first. */
    static void tapRow(RecyclerView list, int position) throws InterruptedException {
        list.scrollToPosition(position);
        org.junit.Assert.assertTrue(TestServer.await(() -> list.findViewHolderForAdapterPosition(position) != null));
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /** The friend's invite code filled in by a new user, through the endpoint InputInviteCodeActivity calls. */
    static UserLoginBean invitedBy(UserLoginBean friend) throws IOException {
        UserLoginBean me = TestServer.loggedIn();
        api().submitInviteCode(me.getUserId(), me.getUserKey(), friend.getInviteCode()).blockingFirst();
        return me;
    }

    static String clipboard() {
        ClipboardManager cm = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        return cm.getPrimaryClip().getItemAt(0).getText().toString();
    }

    static void clearClipboard() {
        ClipboardManager cm = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        cm.setPrimaryClip(ClipData.newPlainText("", ""));
    }

    /** Minutes this phone has spent in the app with the package name, as usage access reports it. */
    static void used(String packageName, long minutes) {
        long now = System.currentTimeMillis();
        UsageStatsManager usm = (UsageStatsManager) RuntimeEnvironment.getApplication().getSystemService(Context.USAGE_STATS_SERVICE);
        shadowOf(usm).addUsageStats(UsageStatsManager.INTERVAL_BEST, ShadowUsageStatsManager.UsageStatsBuilder.newBuilder()
                .setPackageName(packageName).setFirstTimeStamp(now - 3_600_000).setLastTimeStamp(now)
                .setTotalTimeInForeground(minutes * 60_000).build());
    }

    private CrystalKit() {
    }
}
