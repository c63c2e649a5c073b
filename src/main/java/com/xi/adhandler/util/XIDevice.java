/*
 * Collects device facts for the ad code. The advertising ID is fetched on a background thread and
 * handed to an AIDGetter callback, and the Play Services version is only logged. The screen size
 * feeds the tablet check, whose answer stays in two static fields for the life of the process.
 */
package com.xi.adhandler.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.os.Build;

import androidx.core.content.pm.PackageInfoCompat;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

public class XIDevice {
    /**
     * Cached answer of isTablet; meaningful only once tabletChecked is true.
     */
    private static boolean tabletResult;

    private static boolean tabletChecked;

    /**
     * Returns at once, and the result arrives through the listener. When the identifier library
     * class is absent the callback runs on the caller's thread; otherwise it runs on a new thread,
     * so callbacks must not touch views directly.
     */
    public static void getGoogleAID(final Context context, final AIDGetter listener) {
        if (listener == null) return;
        try {
            // Probing the class first turns a missing Play Services ads library into an ordinary
            // onGetAIDFailed call instead of a linkage error inside the thread.
            Class.forName("com.google.android.gms.ads.identifier.AdvertisingIdClient");
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        // This call blocks, which is why it runs on its own thread. An exception
                        // thrown by onGetAID itself also lands in the catch below, so the listener
                        // can receive both callbacks.
                        String resultAID = AdvertisingIdClient.getAdvertisingIdInfo(context).getId();
                        listener.onGetAID(resultAID);
                        XILog.i("Device", "Got google aid: " + resultAID);
                        return;
                    } catch (Exception e) {
                        XILog.e("Device", e.toString());
                        listener.onGetAIDFailed(e);
                    }
                    // Reached only after a failure, since success returns above.
                    XILog.e("Device", "Get google aid failed.");
                }
            }).start();
        } catch (ClassNotFoundException e) {
            XILog.e("Device", e.toString());
            listener.onGetAIDFailed(e);
        }
    }

    public interface AIDGetter {
        void onGetAID(String aid);

        void onGetAIDFailed(Exception error);
    }

    public static void getPlayServicesVersion(Activity activity) {
        try {
            long versionCode = PackageInfoCompat.getLongVersionCode(activity.getPackageManager().getPackageInfo("com.google.android.gms", 0));
            // Worked example: for versionCode 21533038, 21533038 / 1000000 = 21 and (21533038 /
            // 100000) % 10 = 5, so it logs "21.5 (21533038)".
            XILog.i("Device", "Google Play Services Version: " + (versionCode / 1000000) + "." + ((versionCode / 100000) % 10) + " (" + versionCode + ")");
        } catch (Exception e) {
            XILog.v("Device", "Failed to read Google Play Services Version: " + e);
        }
    }

    public static Point getScreenSize(Activity activity) {
        Point screenSize = new Point();
        // getRealSize reports the full display size; the display-metrics values used as the
        // fallback and on older releases may leave out system decorations.
        if (Build.VERSION.SDK_INT >= 13) {
            try {
                activity.getWindowManager().getDefaultDisplay().getRealSize(screenSize);
            } catch (NoSuchMethodError e) {
                XILog.e("Device", "Failed to get screen size: " + e);
                screenSize.x = activity.getResources().getDisplayMetrics().widthPixels;
                screenSize.y = activity.getResources().getDisplayMetrics().heightPixels;
            }
        } else {
            screenSize.x = activity.getResources().getDisplayMetrics().widthPixels;
            screenSize.y = activity.getResources().getDisplayMetrics().heightPixels;
        }
        return screenSize;
    }

    // A device counts as a tablet when its shorter side is at least 728dp; the result is cached.
    public static boolean isTablet(Activity activity) {
        // The first Activity passed decides the cached answer, and later calls ignore their
        // argument. Example: a 1200x1920 px screen at density 2.0 gives 600 dp, so false; at
        // density 1.5 it gives 800 dp, so true.
        if (!tabletChecked) {
            Point screen = getScreenSize(activity);
            float scale = activity.getResources().getDisplayMetrics().density;
            tabletResult = ((int) (((float) Math.min(screen.x, screen.y)) / scale)) >= 728;
            tabletChecked = true;
        }
        return tabletResult;
    }
}
