package com.tormelix.star;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

/**
 * "Runs the app" the way its host would: starts the backend stand-in on a free loopback port, points the app at it
 * (api.host), grants the permissions a user would grant, binds FileDownloader's service, starts the manifest's LAUNCHER activity and follows the screens
 * it opens, printing each one (activity name, visible views with ids and texts).
 *
 * <p>Start it with {@code mvn -q test -Dtest=LaunchApp} (Surefire's default includes skip it in plain "mvn test").
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LaunchApp {

    public static void main(String[] args) {
        Result result = new JUnitCore().run(LaunchApp.class);
        for (Failure f : result.getFailures()) {
            System.err.println(f.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() throws Exception {
        TestServer.get();
        TestServer.grantPermissions();
        TestServer.bindDownloadService();
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(intent, 0);
        intent.setClassName(app, found.get(0).activityInfo.name);
        for (int screen = 0; intent != null && screen < 5; screen++) {
            Activity activity = TestServer.start(intent);
            System.out.println("== screen: " + activity.getClass().getName());
            dump(activity.getWindow().getDecorView(), "");
            intent = TestServer.nextStarted(activity);
        }
    }

    static void dump(View v, String indent) {
        if (v.getVisibility() != View.VISIBLE) return;
        String id = v.getId() == View.NO_ID || v.getId() < 0x01000000 ? "" : " #" + v.getResources().getResourceEntryName(v.getId());
        String text = v instanceof TextView && ((TextView) v).getText().length() > 0 ? " \"" + ((TextView) v).getText() + "\"" : "";
        if (!id.isEmpty() || !text.isEmpty()) {
            System.out.println(indent + v.getClass().getSimpleName() + id + text);
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) dump(g.getChildAt(i), indent + "  ");
        }
    }
}
