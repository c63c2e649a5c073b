/*
 * Reports whether the Christmas build variant is active by asking BuildFlavor.
 */
package com.rentania.utils;

import com.rentania.mpuzzle.android.constansts.BuildFlavor;

public class Christmas {
	
	public static boolean isEnabled(){
		return BuildFlavor.isChristmas();
	}
}
