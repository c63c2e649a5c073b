/*
 * Swaps a resource id for a variant named like the original with a "cr_" prefix, searching
 * drawables or raw resources of the app's own package. If no such variant exists, the original id
 * is returned.
 */
package com.zaldaren.utils;

import android.content.Context;
import android.util.Log;

public class ChristmasResources {

	public static int getChrismasDrawableResource(Context context, int origin) {
		String name = null;
		try {
			name = context.getResources().getResourceEntryName(origin);
		} catch (Exception e) {
			Log.e("Chrismas ", e.toString());
		}

		if (context != null) {
			// getIdentifier returns 0 when no resource of that name and type exists, which is why
			// 0 falls back to origin; e.g. an origin entry named "tree" is looked up as "cr_tree".
			int newResource = context.getResources().getIdentifier("cr_" + name, "drawable", context.getPackageName());
			if (newResource != 0) {
				return newResource;
			} else {
				return origin;
			}
		} else {
			return origin;
		}
	}

	public static int getChrismasMusicResource(Context context, int origin) {
		String name = null;
		try {
			name = context.getResources().getResourceEntryName(origin);
		} catch (Exception e) {
			Log.e("Chrismas ", e.toString());
		}

		if (context != null) {
			// Same lookup as the drawable method, but in the raw type, so a "cr_" sound replaces
			// the original sound.
			int newResource = context.getResources().getIdentifier("cr_" + name, "raw", context.getPackageName());
			if (newResource != 0) {
				return newResource;
			} else {
				return origin;
			}
		} else {
			return origin;
		}
	}

}
