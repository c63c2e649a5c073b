/*
 * Holds process-wide static values for version, firm and app names, device and build details, plus
 * fixed keys and result codes; fields with no initializer start as null or zero until assigned at
 * runtime.
 */
package com.rentania.mpuzzle.android.constansts;

public class GlobalConstants
{
	public static boolean DEBUG = true;
    public static String BUILD_TYPE;

	public static int VERSION_CODE;
	public static String VERSION_NAME;
	public static String FIRM_NAME;
	public static String APP_NAME;
	public static String SUPPORT_URL;
	public static String DEVICE = "android";
	public static int SCREEN_SIZE;
    public static String DEVICE_TYPE;

	public static String EVRITO_DEVICE_ID;

	public static String FLAVOR;

	public static final String GAME_DATA_PACK_ID_SHOP = "packageId";

	/**
	 * Two distinct int codes; keep them unequal so a receiver can tell them apart.
	 */
	public static final int GAME_RESULT_CODE_PUZZLE_SELECTOR = 201;
	public static final int GAME_RESULT_CODE_SHOP = 202;
}
