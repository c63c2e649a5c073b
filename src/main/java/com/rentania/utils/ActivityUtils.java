/*
 * Restarts an activity by finishing it and starting it again with its current intent.
 */
package com.rentania.utils;

import android.app.Activity;

public class ActivityUtils
{
	public static void reloadActivity(Activity activity)
	{
		activity.finish();
		activity.startActivity(activity.getIntent());
	}
}
