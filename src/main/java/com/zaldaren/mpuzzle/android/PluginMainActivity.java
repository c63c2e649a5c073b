/*
 * Static creation hook that only writes a debug log line; it leaves the activity, the saved state
 * and both constants untouched.
 */
package com.zaldaren.mpuzzle.android;

import android.app.Activity;
import android.os.Bundle;

import com.zaldaren.logging.Logger;

public final class PluginMainActivity {
	private static final String TAPJOY_APP_ID         = "YOUR_TAPJOY_APP_ID";
	private static final String TAPJOY_APP_SECRET_KEY = "YOUR_TAPJOY_APP_SECRET_KEY";

	public static void onCreate(final Activity activity, final Bundle savedInstanceState){

        Logger.d("Init TapJoy");
	}

}
