package com.rentania.utils.device;

import app.device.ScreenUtils;

/**
 * Size class of the device, judged either by the physical screen diagonal or by the smallest
 * screen width in dp.
 */
public enum DeviceType {
	PHONE,
	PHABLET,
	TABLET;

	private static final double PHABLET_MIN_DIAGONAL = 6.0;
	private static final double TABLET_MIN_DIAGONAL = 7.0;
	private static final int PHABLET_MIN_SWDP = 480;
	private static final int TABLET_MIN_SWDP = 600;

	public static double getScreenDiagonal() {
		return ScreenUtils.getScreenDiagonal();
	}

	public static DeviceType currentDeviceTypeByDiagonal() {
		double diagonal = getScreenDiagonal();
		if (diagonal >= TABLET_MIN_DIAGONAL) {
			return TABLET;
		}
		return diagonal >= PHABLET_MIN_DIAGONAL ? PHABLET : PHONE;
	}

	public static DeviceType currentDeviceTypeBySWDP() {
		int swdp = ScreenUtils.getSmallestScreenWidthDp();
		if (swdp >= TABLET_MIN_SWDP) {
			return TABLET;
		}
		return swdp >= PHABLET_MIN_SWDP ? PHABLET : PHONE;
	}

	public static boolean isTablet() {
		return currentDeviceTypeBySWDP() == TABLET;
	}
}
