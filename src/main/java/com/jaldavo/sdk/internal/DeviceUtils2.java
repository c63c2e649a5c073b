/*
 * Static device checks read from the shared application context or a passed-in Activity or
 * Context: landscape orientation on non-tablets, an active network with internet capability, any
 * camera, and a check delegated to PackageChecker.
 */
package com.jaldavo.sdk.internal;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;

import androidx.annotation.NonNull;
import com.rentania.utils.AppContext;
import com.rentania.utils.device.DeviceUtils;

public final class DeviceUtils2 {
    public static boolean isLandscape(@NonNull Activity activity) {
        // 2 is Configuration.ORIENTATION_LANDSCAPE; tablets report false even when held in
        // landscape.
        return activity.getResources().getConfiguration().orientation == 2 && !DeviceUtils.isTablet();
    }

    public static boolean hasInternetConnection() {
        Context context =  AppContext.getInstance().getAppContext();
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm != null) {
            // Without a connectivity service or capabilities for the active network the method
            // falls through to false; the internet capability does not mean the connection was
            // validated.
            NetworkCapabilities caps = cm.getNetworkCapabilities(cm.getActiveNetwork());
            if (caps != null && caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)) {
                return true;
            }
        }
        return false;
    }

    public static boolean hasCamera(Context applicationContext) {
        PackageManager pm = applicationContext.getPackageManager();
        return pm.hasSystemFeature(PackageManager.FEATURE_CAMERA) || pm.hasSystemFeature(PackageManager.FEATURE_CAMERA_FRONT);
    }

    public static boolean isPermissionGranted(String permission) {
        Context context =  AppContext.getInstance().getAppContext();
        return PackageChecker.INSTANCE.isPackageEnabled(context, permission);
    }
}
