/*
 * Holds shared strings for building and reading the shop's link URIs: scheme names, prefixes made
 * from them, host names and query parameter names.
 */
package com.zaldaren.mpuzzle.android.market;

public interface MarketConstants {
	public static final String SCHEME_GOTO = "goto"; // go to complete packs
														// screen
	public static final String SCHEME_PRODUCT = "product"; // go to product
															// screen
	public static final String SCHEME_OPEN = "open";
	public static final String SCHEME_URL = "url";

	public static final String PREFIX_URL = SCHEME_URL + "://";
	public static final String PREFIX_PRODUCT_OPEN = SCHEME_OPEN + ":/";
	public static final String PREFIX_PRODUCT_URL = SCHEME_PRODUCT + "://";

	public static final String HOST_COLLECTION = "collection"; // for
																// SCHEME_GOTO
																// uri
	public static final String HOST_SHOP_HOME = "home";

	/**
	 * These are parameter keys, not values.
	 */
	public static final String PARAM_FROM_PRODUCT = "fromProduct"; // for
																	// SCHEME_PRODUCT
																	// uri
																	// (true/false)
	public static final String PARAM_DOWNLOAD_PATH = "downloadPath";
}
