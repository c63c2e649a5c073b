package app.device;

import android.util.DisplayMetrics;

import com.rentania.utils.AppContext;

/**
 * This class contains utility methods to query the device screen.
 */
public class ScreenUtils {
    /**
     * Checks if the smallest screen width dp of this device is at least a particular number of dp.
     *
     * @param minSmallestScreenWidthDp the minimum screen width in dp
     * @return if the smallest screen width in dp is greater than or equal to {@code minSmallestScreenWidthDp}
     * @see {@link Configuration#smallestScreenWidthDp}
     * @see #getSmallestScreenWidthDp()
     */
    private static boolean isSmallestWidthAtLeast(int minSmallestScreenWidthDp) {
        return getSmallestScreenWidthDp() >= minSmallestScreenWidthDp;
    }

    /**
     * Physical diagonal in inches, from pixel count over dots per inch on each axis. Example:
     * 1080x1920 at 420 dpi gives about 2.57 and 4.57, so roughly 5.24 inches.
     */
    public static double getScreenDiagonal() {
        DisplayMetrics dm = AppContext.getInstance().getAppContext().getResources().getDisplayMetrics();

        double x = (double) dm.widthPixels / dm.xdpi;
        double y = (double) dm.heightPixels / dm.ydpi;
        return Math.sqrt(Math.pow(x, 2) + Math.pow(y, 2));
    }

    /**
     * Returns the smallest screen width dp of this device.
     *
     * @return the smallest screen width in dp
     * @see {@link Configuration#smallestScreenWidthDp}
     */
    public static int getSmallestScreenWidthDp() {
        // This value does not change on rotation, so phone and tablet checks give the same answer
        // in either orientation.
        return AppContext.getInstance().getAppContext().getResources().getConfiguration().smallestScreenWidthDp;
    }

    /**
     * Checks if this device is a phone.
     *
     * @return {@code true} if it is a phone, {@code false} if it is a tablet
     */
    public static boolean isPhone() {
        return !isTablet();
    }

    /**
     * Checks if this device is a tablet.
     *
     * @return {@code true} if the smallest screen width is at least 600dp, {@code false} if it is a phone
     */
    public static boolean isTablet() {
        return isSmallestWidthAtLeast(600);
    }

    /**
     * Checks if this device is a large tablet.
     *
     * @return {@code true} if it is a large tablet, {@code false} if it is a phone
     * or a small tablet
     */
    public static boolean isTablet720() {
        // Uses a 720dp threshold, so every device that passes also passes isTablet.
        return isSmallestWidthAtLeast(720);
    }
}
