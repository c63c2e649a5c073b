/*
 * Shared string keys for the market: two parameter names, link prefixes with their trailing
 * separators, bare scheme names and two host names.
 */
package com.rentania.mpuzzle.android.market;

public interface MarketConstants {

    String PARAM_DOWNLOAD_PATH = "downloadPath";
    String PARAM_FROM_PRODUCT = "fromProduct";

    String PREFIX_PRODUCT_OPEN = "open:/";
    String PREFIX_PRODUCT_URL = "product://";
    String PREFIX_URL = "url://";
    String PREFIX_CATEGORY = "category:/";

    String SCHEME_OPEN = "open";
    String SCHEME_PRODUCT = "product";
    String SCHEME_CATEGORY = "category";
    String SCHEME_URL = "url";
    String SCHEME_GOTO = "goto";

    String HOST_SHOP_HOME = "home";
    String HOST_COLLECTION = "collection";
}
