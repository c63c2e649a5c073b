package app.device;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;

import com.rentania.utils.AppContext;
import com.rentania.utils.device.DeviceUtils;

/**
 * Connection, installed-app and screen checks used by the promo and dialog code.
 */
public final class NetworkUtils {

    private NetworkUtils() {
    }

    public static boolean isInternetAvailable() {
        return DeviceUtils.isInternetAvailable();
    }

    /**
     * Whether an app with this package name is installed on the device, e.g. a partner game.
     */
    public static boolean isPackageInstalled(String packageName) {
        try {
            AppContext.getInstance().getAppContext().getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static boolean isDeviceSupportCameraFeature(Context context) {
        return DeviceUtils.isDeviceSupportCameraFeature(context);
    }

    public static boolean isLandscapePhone(Activity activity) {
        return activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE
                && !ScreenUtils.isTablet();
    }
}
