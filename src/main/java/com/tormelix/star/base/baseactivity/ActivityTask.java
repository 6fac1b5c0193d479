/*
 * Keeps a process-wide list of open activities, which BaseActivity adds to in onCreate and removes
 * from on finish and destroy, so they can be closed all at once or by class name.
 */
package com.tormelix.star.base.baseactivity;

import android.app.Activity;
import android.content.Context;

import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class ActivityTask {

    public static List<Activity> taskActivity = new ArrayList<>();
    public static ActivityTask task = new ActivityTask();

    public static ActivityTask getInstance() {
        return task;
    }

    public void addActivity(Activity activity) {
        taskActivity.add(activity);
    }

    public void removeActivity(Activity activity) {
        taskActivity.remove(activity);
    }

    public void clearActivity() {
        // For BaseActivity instances, finish removes the entry, so the list shrinks on each pass
        // until it is empty.
        while (taskActivity.size() > 0) {
            taskActivity.get(taskActivity.size() - 1).finish();
        }
    }

    /**
     * 根据类名删除Activity
     */
    public void removeActivityByName(String activityName) {
        // Walking backward keeps the lower indices valid when finish removes the current entry.
        for (int i = taskActivity.size() - 1; i >= 0; i--) {
            String activity = taskActivity.get(i).getClass().getSimpleName();
            if (activityName.equals(activity)) {
                taskActivity.get(i).finish();
            }
        }
    }

    /**
     * Finishes every activity, reports process shutdown to the Umeng analytics agent, then ends
     * the process.
     */
    public void exit(Context context) {
        while (taskActivity.size() > 0) {
            taskActivity.get(taskActivity.size() - 1).finish();
        }
        //退出程序时关闭
        MobclickAgent.onKillProcess(context);
        System.exit(0);
    }
}
