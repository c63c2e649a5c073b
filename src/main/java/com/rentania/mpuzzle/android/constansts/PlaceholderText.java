/*
 * Fills placeholder tokens such as %APP_NAME% in text. getString loads a string resource by id and
 * passes it to updateText, which swaps each known token for the firm name, build version data,
 * device data, the app name or the Android release.
 */
package com.rentania.mpuzzle.android.constansts;

import android.content.Context;
import android.os.Build;

import com.rentania.mpuzzle.android.StringResourceIds;
import com.rentania.utils.AppInfo;

public class PlaceholderText {

    public static String getString(Context context, int id) {
        String text = context.getString(id);
        return updateText(context, text);
    }

    public static String updateText(Context context, String text) {
        // String.replace swaps every literal occurrence without regex, and any token not listed
        // here stays in the text unchanged.
        text = text.replace("%FIRM_NAME%", "Example Studio");
        text = text.replace("%VERSION_NAME%", AppInfo.INSTANCE.getBuildVersionName());
        text = text.replace("%VERSION_CODE%", String.valueOf(AppInfo.INSTANCE.getBuildVersionCode()));
        text = text.replace("%VERSION_MARKET%", "android");
        text = text.replace("%DEVICE_BRAND%", Build.BRAND);
        text = text.replace("%DEVICE_MODEL%", Build.MODEL);
        text = text.replace("%DEVICE_ID%", Build.ID);
        text = text.replace("%APP_NAME%", context.getString(StringResourceIds.app_name));
        text = text.replace("%ANDROID_VERSION%", android.os.Build.VERSION.RELEASE);
        return text;
    }
}
