package com.rentania.utils.display;

import android.content.Context;

import com.rentania.utils.device.DeviceType;

/**
 * Phone or tablet, for choosing layouts and effects.
 */
public final class DeviceUtils {

	private static final int TABLET_MIN_SWDP = 600;

	private DeviceUtils() {
	}

	public static boolean isTablet() {
		return DeviceType.isTablet();
	}

	public static boolean isTablet(Context context) {
		return context.getResources().getConfiguration().smallestScreenWidthDp >= TABLET_MIN_SWDP;
	}

	public static boolean isPhone() {
		return !isTablet();
	}

	/**
	 * Every Android version the app runs on (minSdk 21) draws the over-scroll bounce.
	 */
	public static boolean supportsOverScroll() {
		return true;
	}

	/**
	 * Every Android version the app runs on (minSdk 21) scales views (setScaleX/Y).
	 */
	public static boolean isScalingEnabled() {
		return true;
	}
}
