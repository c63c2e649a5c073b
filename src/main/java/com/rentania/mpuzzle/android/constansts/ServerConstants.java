/*
 * Chooses between release and debug values for the store host and the push-registration server,
 * key and version. Every getter does a case-sensitive comparison of GlobalConstants.BUILD_TYPE
 * with "release", and any other value selects the debug entry. DynamicEndpoint keys off
 * GlobalConstants.DEBUG instead, so the two classes can pick different environments if those two
 * settings disagree.
 */
package com.rentania.mpuzzle.android.constansts;

public final class ServerConstants {

	public static final String HOST_RELEASE = "store.example";
	public static final String HOST_DEBUG = "store-test.example";

	public static final String GCM_HOST_RELEASE = "http://login.example:8011/collect";
	public static final String GCM_HOST_DEBUG = "http://login-test.example:8011/collect";

	public static final String GCM_SECRET_VERSION_RELEASE = "mp_ver1";
	public static final String GCM_SECRET_VERSION_DEBUG = "test_app-1.0";

	public static final String GCM_SECRET_KEY_RELEASE = "YOUR_GCM_SECRET_KEY_RELEASE";
	public static final String GCM_SECRET_KEY_DEBUG = "YOUR_GCM_SECRET_KEY_DEBUG";

	/**
	 * For example BUILD_TYPE "Release" or "debug" both return HOST_DEBUG.
	 */
	public static String getServerHostAdress() {
		if (GlobalConstants.BUILD_TYPE.equals("release"))
			return HOST_RELEASE;
		else
			return HOST_DEBUG;
	}

	public static String getGCMSecretKey(){
		if (GlobalConstants.BUILD_TYPE.equals("release"))
			return GCM_SECRET_KEY_RELEASE;
		else
			return GCM_SECRET_KEY_DEBUG;
	}

	public static String getGCMSecretVersion(){
		if (GlobalConstants.BUILD_TYPE.equals("release"))
			return GCM_SECRET_VERSION_RELEASE;
		else
			return GCM_SECRET_VERSION_DEBUG;
	}

	public static String getGCMServer(){
		if (GlobalConstants.BUILD_TYPE.equals("release"))
			return GCM_HOST_RELEASE;
		else
			return GCM_HOST_DEBUG;
	}
}
