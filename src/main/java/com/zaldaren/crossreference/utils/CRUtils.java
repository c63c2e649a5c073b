/*
 * Holds the URL templates for config JSON and banner HTML requests, a close marker string, and a
 * helper that reads the app's version name. Each template has four %s placeholders, filled in
 * order with platform, app id, width and height when passed to String.format. CONFIG_URL and
 * NEW_CONFIG_URL hold the same text, as do BANNER_URL and NEW_BANNER_URL.
 */
package com.zaldaren.crossreference.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * Class for common  Crossreference variables
 */
public class CRUtils {

    public static final String OLD_CONFIG_URL = "http://server.example/ad3/api/application/options?platform=%s&appid=%s&width=%s&height=%s";

    public static final String CONFIG_URL = "http://server.example:8002/cr/json?platform=%s&appid=%s&width=%s&height=%s";
    public static final String NEW_CONFIG_URL = "http://server.example:8002/cr/json?platform=%s&appid=%s&width=%s&height=%s";

    public static final String OLD_BANNER_URL = "http://server.example/ad3/api/banner/get/html?platform=%s&appid=%s&width=%s&height=%s";

    public static final String BANNER_URL = "http://server.example:8002/cr/html?platform=%s&appid=%s&width=%s&height=%s";
    public static final String NEW_BANNER_URL = "http://server.example:8002/cr/html?platform=%s&appid=%s&width=%s&height=%s";

    public static final String CLOSE_URL = "closeBanner";

    /**
     * If the package manager does not know the package, the exception is swallowed and the method
     * returns an empty string.
     */
    public static String getAppVersion(Context context){
        String version = "";
        PackageInfo pInfo = null;
        try {
            pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
        }
        if (pInfo != null) {
            version += pInfo.versionName;
        }
        return version;
    }
}
