/*
 * Static helpers that start activities by class or by a prepared Intent, optionally with extras or
 * for a result. Each can finish the caller and then applies the slide-in transition.
 */
package com.tormelix.star.base.baseactivity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class IntentActivity {

    public static void intent(Activity activity, Class class_, boolean ifFinish) {
        Intent intent = new Intent(activity, class_);
        intentBase(activity, intent, ifFinish);
    }


    public static void intentBundle(Activity activity, Class class_, Bundle bundle, boolean ifFinish) {
        Intent intent = new Intent();
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        // setClass makes this an explicit Intent to the target class; a null bundle adds no
        // extras.
        intent.setClass(activity, class_);
        intentBase(activity, intent, ifFinish);
    }

    public static void intentBase(Activity activity, Intent intent, boolean ifFinish) {
        activity.startActivity(intent);
        // When ifFinish is true, the caller is closed right after the new activity starts, so Back
        // won't return to it.
        if (ifFinish) {
            activity.finish();
        }
        AnimUtil.intentSlidIn(activity);
    }

    public static void startActivityForResult(Activity activity, Intent intent, int requestCode, boolean ifFinish) {
        activity.startActivityForResult(intent, requestCode);
        if (ifFinish) {
            activity.finish();
        }
        AnimUtil.intentSlidIn(activity);
    }


    public static void startActivityForResult(Activity activity, Class class_, int requestCode, boolean ifFinish) {
        Intent intent = new Intent(activity, class_);
        // Builds an explicit Intent for the target class and hands it to the Intent overload.
        startActivityForResult(activity, intent, requestCode, ifFinish);
        if (ifFinish) {
            activity.finish();
        }
        AnimUtil.intentSlidIn(activity);
    }
}
