/*
 * A holder that cannot be instantiated, whose static init hook accepts an activity and does
 * nothing with it.
 */
package com.rentania.mpuzzle.android;

import android.app.Activity;

public final class PluginStartAppSDK {

	private PluginStartAppSDK(){
	}

	public static void init(Activity activity) {
	}

}
