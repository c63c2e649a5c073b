/*
 * Starts other apps through intents: web and store links, mail with an optional file attachment,
 * launching an installed app, and content uris for files. Several routes go through openUrl, which
 * views a uri in a new task and logs rather than throws when starting fails. Store links depend on
 * the market DeviceUtils detects. Attachments use a FileProvider whose authority is the package
 * name plus the provider suffix.
 */
package com.rentania.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import androidx.core.content.FileProvider;

import com.rentania.logging.Logger;
import com.rentania.mpuzzle.android.activities.BaseActivity;
import com.rentania.utils.device.DeviceUtils;
import com.rentania.utils.device.ExceptionMarketNotFound;
import com.rentania.utils.device.MarketEnum;

import java.io.File;
import java.util.List;

public final class IntentUtils {
    private static final String URL_MARKET_AMAZON = "https://appstore.example/dp/app-listing";
    private static final String URL_MARKET_ANDROID_APP = "market://details?id=%s";
    private static final String MJP_TWITTER_URL = "https://microblog.example/app-account";
    private static final String MJP_FACEBOOK_URL = "http://social.example/app-community";

    private static final String FILE_PROVIDER_SUFFIX = ".provider";

    private IntentUtils() {
    }

    private static void openUrl(Context activity, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // NEW_TASK is needed because the context passed in may be an application context rather
        // than an activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            activity.startActivity(intent);
        } catch (Exception e) {
            FabricUtils.logException(e);
            Logger.e(e);
        }
    }

    public static void openMail(BaseActivity activity, String addressTo, String subject, String text, File attachedFile) {
        // With an address, SENDTO on a mailto uri offers only mail apps. Without one, plain SEND
        // lets any share target take the message.
        Intent intent;
        if (addressTo != null)
            intent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", addressTo, null));
        else
            intent = new Intent(Intent.ACTION_SEND);

        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

        if (subject != null)
            intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        if (text != null)
            intent.putExtra(Intent.EXTRA_TEXT, text);

        if (attachedFile != null) {
            Uri uri = getFileContentUri(activity, attachedFile);
            intent.putExtra(Intent.EXTRA_STREAM, uri);
            // Every activity that can take this intent also gets an explicit read and write grant
            // on the attachment uri, on top of the flags set above. MATCH_DEFAULT_ONLY limits the
            // query to activities that accept implicit intents.
            List<ResolveInfo> resInfoList = activity.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
            for (ResolveInfo resolveInfo : resInfoList) {
                String packageName = resolveInfo.activityInfo.packageName;
                activity.grantUriPermission(packageName, uri, Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            }
        }

        try {
            activity.startActivity(Intent.createChooser(intent, "Send mail..."));
        } catch (Exception e) {
            FabricUtils.logException(e);
            Logger.e(e);
        }
    }

    public static void openMarketApplication(Activity activity) throws ExceptionMarketNotFound {
        openMarketApplication(activity, activity.getPackageName());
    }

    public static void openMarketApplication(Activity activity, String bundleId) throws ExceptionMarketNotFound {
        // Any market other than the two handled cases throws ExceptionMarketNotFound, which
        // callers must catch.
        MarketEnum market = DeviceUtils.detectMarket(activity);
        switch (market) {
            case ANDROID:
                openMarketAndroidApplication(activity, bundleId);
                break;
            case AMAZON:
                openMarketAmazonApplication(activity, bundleId);
                break;
            default:
                throw new ExceptionMarketNotFound();
        }
    }

    private static void openMarketAmazonApplication(Activity activity, String bundleId) {
        openUrl(activity, URL_MARKET_AMAZON);
    }

    private static void openMarketAndroidApplication(Activity activity, String bundleId) {
        String url = String.format(URL_MARKET_ANDROID_APP, bundleId);
        openUrl(activity, url);
    }

    /**
     * Starts the installed app with the given package name; does nothing when it has no launch
     * screen.
     */
    public static void openExternalApp(String bundleId, PackageManager packageManager, Context context) {
        // getLaunchIntentForPackage returns null when the package is not installed or has no
        // launcher activity.
        Intent intent = packageManager.getLaunchIntentForPackage(bundleId);
        if (intent != null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    /**
     * Views the uri in whatever app handles it; failures are logged, as in openUrl.
     */
    public static void startIntent(Context context, Uri uri) {
        openUrl(context, uri.toString());
    }

    /**
     * Views the first uri in the list that some app handles; the store app's uri comes before its
     * web page, so the page opens only without the store app.
     */
    public static void startIntent(Context context, List<Uri> uris) {
        // Only ActivityNotFoundException moves on to the next uri. An empty list, or one that no
        // app handles, ends with nothing started.
        for (Uri uri : uris) {
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                context.startActivity(intent);
                return;
            } catch (ActivityNotFoundException e) {
                Logger.e(e);
            }
        }
    }

    public static void openFacebook(Context context) {
        openUrl(context, MJP_FACEBOOK_URL);
    }

    public static Uri getFileContentUri(Context context, File file) {
        // The authority is the application package name plus ".provider", for example
        // com.example.app.provider, and it must match a FileProvider declared for the app.
        // getUriForFile throws IllegalArgumentException for files outside that provider's
        // configured paths.
        return FileProvider.getUriForFile(context, context.getApplicationContext().getPackageName() + FILE_PROVIDER_SUFFIX, file);
    }
}
