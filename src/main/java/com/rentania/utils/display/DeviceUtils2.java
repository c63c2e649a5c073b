package com.rentania.utils.display;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;

import com.rentania.utils.AppContext;
import com.rentania.utils.device.DeviceUtils;

/**
 * Screen checks of the activity being shown: orientation, size class, and what the device can do.
 */
public final class DeviceUtils2 {

	private static final int TABLET_MIN_SWDP = 600;

	private DeviceUtils2() {
	}

	public static boolean isPortrait(Activity activity) {
		return activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
	}

	public static boolean isLandscape(Activity activity) {
		return activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
	}

	/**
	 * The screen is laid out horizontally, i.e. wider than high.
	 */
	public static boolean isHorizontalLayout(Activity activity) {
		return isLandscape(activity);
	}

	public static boolean isTablet(Activity activity) {
		return activity.getResources().getConfiguration().smallestScreenWidthDp >= TABLET_MIN_SWDP;
	}

	public static boolean isSmallScreen(Activity activity) {
		return screenSize(activity.getResources().getConfiguration()) <= Configuration.SCREENLAYOUT_SIZE_SMALL;
	}

	public static boolean isLargeDevice() {
		Configuration configuration = AppContext.getInstance().getResources().getConfiguration();
		return screenSize(configuration) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
	}

	public static boolean hasCamera(Context context) {
		return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY);
	}

	/**
	 * The shop lists products from the server, so it needs a connection.
	 */
	public static boolean isShopAvailable() {
		return DeviceUtils.isInternetAvailable();
	}

	public static boolean canDownload() {
		return DeviceUtils.isInternetAvailable();
	}

	private static int screenSize(Configuration configuration) {
		return configuration.screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
	}
}
