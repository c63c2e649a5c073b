/*
 * A static onCreate hook that receives an activity and its saved state and only writes one debug
 * log line.
 */
package com.rentania.mpuzzle.android;

import android.app.Activity;
import android.os.Bundle;

import com.rentania.logging.Logger;

public final class PluginMainActivity {

	private static final String TAPJOY_APP_ID = "YOUR_TAPJOY_APP_ID";
	private static final String TAPJOY_APP_SECRET_KEY = "YOUR_TAPJOY_APP_SECRET_KEY";

	public static void onCreate(Activity activity, Bundle savedInstanceState) {
		Logger.d("Init TapJoy");
	}
}
