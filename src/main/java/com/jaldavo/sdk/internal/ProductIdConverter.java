/*
 * Converts product ids between bare and prefixed forms, using PRODUCT_ID_SUFFIX as a leading
 * prefix. Both directions pass null through and are idempotent: adding to an id that already has
 * the prefix, or stripping one that lacks it, returns the id unchanged.
 */
package com.jaldavo.sdk.internal;

public class ProductIdConverter {

    public static final String PRODUCT_ID_SUFFIX = "com.rentania.mpuzzle.gp.";

    public static String addPackagePrefix(final String productId) {
        if (productId == null) return null;
        if (productId.startsWith(PRODUCT_ID_SUFFIX)) return productId;

        return PRODUCT_ID_SUFFIX + productId;
    }

    public static String stripPackagePrefix(final String productId) {
        if (productId == null) return null;
        if (!productId.startsWith(PRODUCT_ID_SUFFIX)) return productId;

        return productId.substring(PRODUCT_ID_SUFFIX.length());
    }
}
