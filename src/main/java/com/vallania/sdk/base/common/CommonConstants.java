/*
 * Holds ad-format codes, privacy flag values, request paths and the server hosts the SDK talks to,
 * and builds request URLs from them. Host strings are decoded through ZmBase64Codec in the static
 * initializer. getHost returns the developer host when one is set and the default online host
 * otherwise. The developer host comes from the app's manifest meta-data:
 * loadDeveloperPrimaryDomain reads META_PRIMARY_DOMAIN, applyDeveloperPrimaryDomain resolves it
 * through resolveDeveloperHost and stores the result in sDeveloperHost, which the URL getters then
 * read.
 */
package com.vallania.sdk.base.common;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.BaseBundle;
import android.text.TextUtils;

import com.vallania.sdk.base.common.logging.VallaniaLog;
import com.vallania.sdk.base.common.util.ZmBase64Codec;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class CommonConstants {
    /**
     * Ad format codes 1 to 6, such as the INTERSTITIAL value that interstitial controllers are
     * created with.
     */
    public static final int BANNER = 1;
    public static final int INTERSTITIAL = 2;
    public static final int REWARDED = 3;
    public static final int NATIVE = 4;
    public static final int INTERACT = 5;
    public static final int SPLASH = 6;
    public static final int COPPA_ON_VALUE = 1;
    public static final int COPPA_OFF_VALUE = 0;
    /**
     * -1 marks a privacy setting that was never set, distinct from the on value 1 and off value 0.
     */
    public static final int PRIVACY_STATUS_UNSET = -1;
    public static final int DNT_ON_VALUE = 1;
    /**
     * Assigned 0 in the static initializer rather than here.
     */
    public static final int DNT_OFF_VALUE;

    /**
     * Not final; set to -1 by the static initializer and open to reassignment at runtime.
     */
    public static int GOOGLE_ATP_ID;
    public static final String PATH_AD_UNIT_SETTING = "/unitSetting";
    public static final String PATH_AD_TYPE_SETTING = "/adtypeSetting";
    public static final String PATH_AD = "/ad";
    public static final String PATH_GOOGLE_INLINE_URL = "/googleInlineUrl";
    public static final String PATH_APP_SETTING = "/appsetting";
    public static final String PATH_BIDDING = "/bidding";
    public static final String PATH_GET_BIDDING_RESULT = "/getBiddingResult";
    private static final String AD_ONLINE_HOST;

    private static final String AD_ONLINE_HOST_US;

    private static final String AD_ONLINE_HOST_FR;
    private static final String AD_ONLINE_HOST_SG;
    private static final String[] AD_BACKUP_HOSTS;
    private static final String AD_PRE_HOST;
    private static final String AD_TEST_HOST;
    private static final String AD_BIDDING_DYNAMIC_HOST_TEMPLATE;
    public static final String AD_BIDDING_DEFAULT_TOKEN_PREFIX = "zMaticoobidding";
    public static final String META_PRIMARY_DOMAIN = "com.vallania.sdk.PRIMARY_DOMAIN";
    public static final String DEFAULT_EVENT_URL;
    public static final String VALLANIA_URL;
    public static final String UPLOAD_URL;
    public static final String WEB_VIEW_BASEURL;
    public static final String DEFAULT_OM_JS;
    public static final String HOST;
    public static final String VALLANIA_CDN_HOST;
    public static final String MATICOO_HOST;
    public static final int BLACK_DEVICE_STATE = 1;
    /**
     * Empty means no developer override; volatile so a host set on one thread is seen by the
     * getters on others.
     */
    private static volatile String sDeveloperHost = "";

    /**
     * Stores the resolved host even when it is empty, so an unrecognized value clears any earlier
     * override. For example "fr" locks the FR host, "xx" is logged as invalid and leaves the host
     * empty, and null or empty clears it silently. Any Throwable resets the host to empty.
     */
    public static void applyDeveloperPrimaryDomain(String rawValue) {
        try {
            String resolvedHost = resolveDeveloperHost(rawValue);
            sDeveloperHost = resolvedHost;
            if (!TextUtils.isEmpty(rawValue) && TextUtils.isEmpty(resolvedHost)) {
                VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, "    >> [CommonConstants] PRIMARY_DOMAIN invalid, ignore raw=" + rawValue);
            } else if (!TextUtils.isEmpty(resolvedHost)) {
                VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, "    >> [CommonConstants] PRIMARY_DOMAIN locked host=" + resolvedHost);
            }
        } catch (Throwable t) {
            sDeveloperHost = "";
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, ExceptionFormatter.format("    >> [CommonConstants] applyDeveloperPrimaryDomain failed: ", t));
        }
    }

    private static String defaultAdBiddingResultUrl(String host) {
        return host + PATH_GET_BIDDING_RESULT;
    }

    public static String getAdBiddingResultUrl(String host, String domainToken) {
        return getAdBiddingResultUrlImp(host, domainToken);
    }

    private static String getAdBiddingResultUrlImp(String host, String domainToken) {
        if (TextUtils.isEmpty(domainToken)) {
            return defaultAdBiddingResultUrl(host);
        }
        // Tokens have the shape region@rest. For example "sg@abc" formats the template with sg,
        // while "@abc" (empty region) and "abc" (one part) fall back to host plus the path; "sg@"
        // also falls back because split drops the trailing empty string.
        String[] split = domainToken.split("@");
        if (split != null && split.length >= 2) {
            String region = split[0];
            if (TextUtils.isEmpty(region)) {
                return defaultAdBiddingResultUrl(host);
            }
            // The region is trimmed before formatting, and the passed host plays no part on this
            // path.
            String prefix = String.format(AD_BIDDING_DYNAMIC_HOST_TEMPLATE, region.trim());
            return prefix + PATH_GET_BIDDING_RESULT;
        }
        return defaultAdBiddingResultUrl(host);
    }

    public static String getAdBiddingUrl() {
        return getHost() + PATH_BIDDING;
    }

    public static String getAdLoadUrl(String host) {
        return host + PATH_AD;
    }

    public static String getAdTypeSetting() {
        return getHost() + PATH_AD_TYPE_SETTING;
    }

    public static String getAdUnitSetting() {
        return getHost() + PATH_AD_UNIT_SETTING;
    }

    public static String getAppSetting() {
        return getHost() + PATH_APP_SETTING;
    }

    public static List<String> getBackupHosts() {
        try {
            // Arrays.asList gives a fixed-size list backed by the static array, so add and remove
            // throw UnsupportedOperationException.
            return Arrays.asList(AD_BACKUP_HOSTS);
        } catch (Throwable t) {
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, ExceptionFormatter.format("    >> [CommonConstants] getBackupHosts failed: ", t));
            return Collections.emptyList();
        }
    }

    public static String getHost() {
        return !TextUtils.isEmpty(sDeveloperHost) ? sDeveloperHost : AD_ONLINE_HOST;
    }

    public static String getInlineUrl() {
        return getHost() + PATH_GOOGLE_INLINE_URL;
    }

    public static String getOnlineHost() {
        // Because isOnlineMode returns true, this yields the same host as getHost.
        return isDeveloperHostLocked() ? sDeveloperHost : AD_ONLINE_HOST;
    }

    public static boolean isDeveloperHostLocked() {
        try {
            return isOnlineMode() && !TextUtils.isEmpty(sDeveloperHost);
        } catch (Throwable t) {
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, ExceptionFormatter.format("    >> [CommonConstants] isDeveloperHostLocked failed: ", t));
            return false;
        }
    }

    private static boolean isOnlineMode() {
        return true;
    }

    public static void loadDeveloperPrimaryDomain(Context context) {
        String rawValue = null;
        try {
            // Falls back to the passed context when getApplicationContext returns null.
            Context appContext = context == null ? null : context.getApplicationContext();
            if (appContext == null) {
                appContext = context;
            }
            if (appContext != null) {
                PackageManager packageManager = appContext.getPackageManager();
                String packageName = appContext.getPackageName();
                // If the package lookup throws, the catch below clears the developer host.
                ApplicationInfo applicationInfo = packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA);
                BaseBundle metaData = applicationInfo == null ? null : applicationInfo.metaData;
                if (metaData != null) {
                    // When the key is absent, rawValue stays null and applyDeveloperPrimaryDomain
                    // then clears the host without logging.
                    rawValue = metaData.getString(META_PRIMARY_DOMAIN);
                }
            }
            applyDeveloperPrimaryDomain(rawValue);
        } catch (Throwable t) {
            sDeveloperHost = "";
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, ExceptionFormatter.format("    >> [CommonConstants] loadDeveloperPrimaryDomain failed: ", t));
        }
    }

    public static String resolveDeveloperHost(String rawValue) {
        if (rawValue == null) {
            return "";
        }
        // Matching ignores surrounding spaces and case, so " US " selects the US host; any other
        // value returns empty.
        String token = rawValue.trim().toLowerCase(Locale.US);
        if ("us".equals(token)) {
            return AD_ONLINE_HOST_US;
        }
        if ("fr".equals(token)) {
            return AD_ONLINE_HOST_FR;
        }
        if ("sg".equals(token)) {
            return AD_ONLINE_HOST_SG;
        }
        return "";
    }

    static {
        DNT_OFF_VALUE = 0;
        // Decoding runs once at class initialization, before any getter can read these fields.
        AD_ONLINE_HOST = ZmBase64Codec.decode("HiX+3BaDQod80HvzcTKUfAvWqCAg6VLnxDW6ZBa9LSdG");
        AD_ONLINE_HOST_US = ZmBase64Codec.decode("HiX+3BaDQod80HvzcTKUfAVWqQKubUM8RMChU/zkzOszClPz");
        AD_ONLINE_HOST_FR = ZmBase64Codec.decode("HiX+3BaDQod80HvzcTKUf+TkqQKubUM8RMChU/zkzOszClPz");
        AD_ONLINE_HOST_SG = ZmBase64Codec.decode("HiX+3BaDQod80HvzcTKUfAM1qQKubUM8RMChU/zkzOszClPz");
        AD_BACKUP_HOSTS = new String[]{
                ZmBase64Codec.decode("HiX+3BaDQod80HvzcTKUfAvWq0kWgN9PkDWwxphJSb=="),
                ZmBase64Codec.decode("HiX+3BaDQod80HvzcTKUfXUUzGr9Jxs8Wi2fF/zr"),
                ZmBase64Codec.decode("HiX+3BaDQod80HvzcTKUfAvWq0kWgs9QYuRhU/l="),
                ZmBase64Codec.decode("HiX+3BaDQod80HvzcTKUfAvWq0kWasDNxh2fF/zr"),
                ZmBase64Codec.decode("HiX+3BaDQod80HvzcTKUfAvWq0kWJUalkLqfF/zr"),
                ZmBase64Codec.decode("HiX+3BaDQod80HvzcTKUfAvWq0kWgs9TWPRhU/l="),
        };
        AD_PRE_HOST = ZmBase64Codec.decode("HiX+3BaDQod80HvzMaoBFrPBqCAg6VLnxDW6ZBa9LSdG");
        AD_TEST_HOST = ZmBase64Codec.decode("HiX+3UPJQGvK+VHGXveJy+M+oOq6Of8nxD6Uwxf0Pv==");
        DEFAULT_EVENT_URL = ZmBase64Codec.decode("HiX+3BaDQod7+NB5qbn6fXUUzGr9Jxs8Wi2fF/zr");
        MATICOO_HOST = ZmBase64Codec.decode("xLG+dwhJSSi2+pM5Xbw=");
        AD_BIDDING_DYNAMIC_HOST_TEMPLATE = ZmBase64Codec.decode("HiX+3BaDQoUK+pMzcTIU3jD+T4SubUU4xv==");
        VALLANIA_URL = ZmBase64Codec.decode("HiX+3BaDQodsAVJGQJRDZgxZoO1HgxsMUb==");
        UPLOAD_URL = ZmBase64Codec.decode("HiX+3BaDQode+HpGQJRDZgxZoO1HgxsMUDgwZ8aJvCcSElBV");
        WEB_VIEW_BASEURL = ZmBase64Codec.decode("HiX+3BaDQodt0HiGQJRDZgxZoO1HgxsMUbWDFwvRSSD4gb==");
        DEFAULT_OM_JS = ZmBase64Codec.decode("HiX+3BaDQodt0HiGQJRDZgxZoO1HgxsMUDGg3NzaTodLEUuVqERrkCu0LJ==");
        HOST = ZmBase64Codec.decode("kLXExtcrLCvjClPSjJj1Bb==");
        VALLANIA_CDN_HOST = ZmBase64Codec.decode("kDXfxtcrLCvjClPSjJj1Bb==");
        GOOGLE_ATP_ID = -1;
    }
}
