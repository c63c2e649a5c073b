/*
 * Splits URLs at '?' into a page part and a query part, parses the query of Google Play links into
 * a key/value map, and recognises such links by host or by the "market" scheme. isValidGpUrl
 * chains isGooglePlayLink and getRequestParameters, and accepts a link only when both the id and
 * referrer parameters are non-empty. launchGooglePlay opens a link and targets the Play Store app
 * when it is among the activities that can handle it.
 */
package nativesdk.ad.common.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import nativesdk.ad.common.common.utils.L;

/**
 * URL utils for Google Play market uri.
 */
public class UrlUtils {
    public static String getUrlPage(String urlString) {
        if (TextUtils.isEmpty(urlString)) {
            return null;
        }
        // For example, "a?b?c" splits into ["a","b","c"], so the page is "a" and getParameters
        // returns only "b", dropping anything after a second '?'. "?x" gives an empty page string,
        // not null.
        String[] parts = urlString.trim().split("[?]");
        return (parts.length > 0 && parts[0] != null) ? parts[0] : null;
    }

    public static String getParameters(String urlString) {
        if (TextUtils.isEmpty(urlString)) {
            return null;
        }
        String[] parts = urlString.trim().split("[?]");
        return (parts.length > 1 && parts[1] != null) ? parts[1] : null;
    }

    public static Map<String, String> getRequestParameters(String urlString) {
        if (!TextUtils.isEmpty(urlString) && isGooglePlayLink(urlString)) {
            Map<String, String> requestParameterMap = new HashMap<>();
            String params = getParameters(urlString);
            if (TextUtils.isEmpty(params)) {
                return requestParameterMap;
            }
            String[] recommandApgGroupIdPairs = params.split("[&]");
            for (String recommandApgGroupIdPair : recommandApgGroupIdPairs) {
                String[] pair = recommandApgGroupIdPair.split("[=]");
                if (pair.length > 1) {
                    requestParameterMap.put(pair[0], pair[1]);
                } else if (pair.length > 0 && !pair[0].isEmpty()) {
                    requestParameterMap.put(pair[0], "");
                }
            }
            return requestParameterMap;
        }
        // Empty or non-Play input yields an empty mutable map, never null.
        return new HashMap<>();
    }

    public static boolean isGooglePlayLink(String param) {
        if (TextUtils.isEmpty(param)) {
            return false;
        }
        Uri uri = Uri.parse(param);
        String s = uri.getScheme();
        String h = uri.getHost();
        return "play.google.com".equals(h) || "market.android.com".equals(h)
                || "market".equals(s);
    }

    public static void launchGooglePlay(Context context, String link) {
        Intent gpIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
        // NEW_TASK lets this start from a non-Activity context.
        gpIntent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        gpIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        gpIntent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        PackageManager manager = context.getPackageManager();
        List<ResolveInfo> infos = manager.queryIntentActivities(gpIntent, 0);
        // When the Play Store package resolves the intent, the intent is pinned to that activity
        // so no chooser appears. Otherwise it stays implicit.
        for (ResolveInfo info : infos) {
            String packageName = info.activityInfo.packageName;
            if ("com.android.vending".equals(packageName)) {
                gpIntent.setClassName(info.activityInfo.packageName,
                        info.activityInfo.name);
                break;
            }
        }
        try {
            // Failures such as no matching activity are logged rather than thrown.
            context.startActivity(gpIntent);
        } catch (Exception e) {
            L.e(e);
        }
    }

    /**
     * appId is appended as is, without encoding.
     */
    public static String getAppGPUrl(String appId) {
        return "https://play.google.com/store/apps/details?id=" + appId;
    }

    public static boolean isValidGpUrl(String gpUrl) {
        if (isGooglePlayLink(gpUrl)) {
            Map<String, String> map = UrlUtils.getRequestParameters(gpUrl);
            // A link with no query, or only an empty one, is rejected here.
            if (map == null || map.size() == 0) {
                L.e("url with wrong parameters");
                return false;
            }
            String appGid = map.get("id");
            String referrer = map.get("referrer");
            if (!TextUtils.isEmpty(appGid) && !TextUtils.isEmpty(referrer)) {
                return true;
            } else {
                L.e("url with wrong parameters");
                return false;
            }
        } else {
            L.e("url is not google play link");
            return false;
        }
    }
}
