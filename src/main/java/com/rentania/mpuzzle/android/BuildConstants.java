/*
 * Fixed build settings: firm, device and platform names, a support URL and a short app name, plus
 * switches for the ad banner, the old colour scheme and the rate prompt.
 */
package com.rentania.mpuzzle.android;

public final class BuildConstants {
	public static final String FIRM_NAME = "ExampleStudio";
	public static final String DEVICE = "android";
	public static final String FAQ_URL = "https://support.example/hc";	
	public static final boolean USE_AD_BANNER = true;
	public static final String INGA_PLATFORM = "googleplay";
	public static final String FLURRY_APPLICATION_ID = "YOUR_FLURRY_APPLICATION_ID";
	
	public static final boolean USE_OLD_COLOR = false;
	
	public static final String SHORT_NAME = "a_magic_puzzles";
	public static final boolean USE_RATE_IT = true;
}
