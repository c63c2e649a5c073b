package com.rentania.utils.device;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.rentania.utils.AppContext;

/**
 * Device checks: size class, network, camera and the store the app was installed from.
 */
public final class DeviceUtils {

	private DeviceUtils() {
	}

	/**
	 * True on devices whose maker is Samsung (the only ones with the Galaxy Store review flow).
	 */
	public static boolean isSamsungDevice() {
		return "samsung".equalsIgnoreCase(android.os.Build.MANUFACTURER);
	}

	public static boolean isTablet() {
		return DeviceType.isTablet();
	}

	public static boolean isOnline(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (cm == null) {
			return false;
		}
		NetworkInfo info = cm.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	public static boolean isInternetAvailable() {
		return isOnline(AppContext.getInstance().getAppContext());
	}

	public static boolean isDeviceSupportCameraFeature(Context context) {
		return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY);
	}

	/**
	 * Whether a camera can be used, e.g. to take a photo for a new puzzle.
	 */
	public static boolean isAvailable(Context context) {
		return isDeviceSupportCameraFeature(context);
	}

	/**
	 * The store that installed the app, by its installer package; Google Play when unknown.
	 */
	public static MarketEnum detectMarket(Context context) {
		String installer = context.getPackageManager().getInstallerPackageName(context.getPackageName());
		if (installer != null) {
			for (MarketEnum market : MarketEnum.values()) {
				if (market.getPackage().equals(installer.toLowerCase().trim())) {
					return market;
				}
			}
		}
		return MarketEnum.ANDROID;
	}
}
