/*
 * Restarts an activity by finishing it, then starting it again with its own launch intent.
 */
package com.zaldaren.utils;

import android.app.Activity;

public class ActivityUtils {

    public static void reloadActivity(Activity activity){
        activity.finish();
        activity.startActivity(activity.getIntent());
    }
}
