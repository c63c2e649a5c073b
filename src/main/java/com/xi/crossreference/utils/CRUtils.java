/*
 * Holds request address templates for config and banner content, each taking platform, appid,
 * width and height through four %s slots for String.format. It also holds a close marker string
 * and a lookup of the app's version name.
 */
package com.xi.crossreference.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public class CRUtils {

    public static final String OLD_CONFIG_URL = "http://opt.adserver.example/ad3/api/application/options?platform=%s&appid=%s&width=%s&height=%s";
    public static final String OLD_BANNER_URL = "http://opt.adserver.example/ad3/api/banner/get/html?platform=%s&appid=%s&width=%s&height=%s";

    public static final String CONFIG_URL = "http://opt.adserver.example:8002/cr/json?platform=%s&appid=%s&width=%s&height=%s";
    public static final String BANNER_URL = "http://opt.adserver.example:8002/cr/html?platform=%s&appid=%s&width=%s&height=%s";
    /**
     * Holds the same template as CONFIG_URL, and NEW_BANNER_URL matches BANNER_URL.
     */
    public static final String NEW_CONFIG_URL = "http://opt.adserver.example:8002/cr/json?platform=%s&appid=%s&width=%s&height=%s";
    public static final String NEW_BANNER_URL = "http://opt.adserver.example:8002/cr/html?platform=%s&appid=%s&width=%s&height=%s";

    public static final String CLOSE_URL = "closeBanner";

    public static String getAppVersion(Context context) {
        String appVersionName = "";
        PackageInfo pInfo = null;
        // A NameNotFoundException is swallowed, leaving pInfo null and the result empty.
        try {
            pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException ignore) {
        }
        if (pInfo != null) {
            // Concatenating with an empty string turns a null versionName into the text null
            // rather than leaving the result empty.
            appVersionName = "" + pInfo.versionName;
        }
        return appVersionName;
    }
}
