package com.zaldaren.mpuzzle.android.billing;

public class KeysConverter {
    private static final String PREFIX_GP_PRODUCT_ID = "com.rentania.mpuzzle.gp.";

    /**
     * Maps an item id to a product id, e.g. "x" becomes "com.rentania.mpuzzle.gp.x"; null stays
     * null.
     */
    public static String convertToGpProductId(String itemId) {
        return itemId == null ? null : PREFIX_GP_PRODUCT_ID + itemId;
    }

    /**
     * Strips the prefix; ids without it come back unchanged, and null stays null.
     */
    public static String convertToPuzzleItem(String productId) {
        if (productId == null) {
            return null;
        }
        if (productId.startsWith(PREFIX_GP_PRODUCT_ID)) {
            return productId.substring(PREFIX_GP_PRODUCT_ID.length());
        }
        return productId;
    }
}
