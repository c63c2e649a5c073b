/*
 * Maps between app item codes and Play Store product ids by adding or stripping a fixed prefix.
 * Both directions return null for null, and leave input that is already in the target form
 * unchanged. Example: "subscription_1week" becomes "com.rentania.mpuzzle.gp.subscription_1week",
 * and converting that back gives "subscription_1week".
 */
package com.rentania.mpuzzle.android.billing;

import java.util.ArrayList;
import java.util.List;

public class KeysConverter {
    private static final String PREFIX_GP_PRODUCT_ID = "com.rentania.mpuzzle.gp.";

    /**
     * Drops null entries rather than mapping them, so the output can be shorter than the input;
     * the order of the other entries is kept.
     */
    public static List<String> convertToGpProductIdList(List<String> inputList) {
        List<String> outputList = new ArrayList<>();
        for (String product : inputList) {
            if (product == null) {
                continue;
            }
            outputList.add(convertToGpProductId(product));
        }
        return outputList;
    }


    public static String convertToGpProductId(String productId) {
        if (productId == null) {
            return null;
        }
        if (productId.startsWith(PREFIX_GP_PRODUCT_ID))
            return productId;
        return PREFIX_GP_PRODUCT_ID + productId;
    }


    /**
     * Strips the prefix only at the start; any other string is returned as it is.
     */
    public static String convertToPuzzleItem(String productId) {
        if (productId == null)
            return null;
        if (productId.startsWith(PREFIX_GP_PRODUCT_ID))
            return productId.substring(PREFIX_GP_PRODUCT_ID.length());
        return productId;
    }
}
