/*
 * Adds or strips the billing prefix so ids convert between store form and in-game form. Both
 * directions pass null through and return an id that is already in the target form unchanged.
 */
package com.rentania.mpuzzle.android.billing;

public class ProductIdConverter
{
    public static String convertToBillingProductId(final String productId) {
        if(productId == null) {
            return null;
        }

        // The prefix check makes repeated conversion harmless: "coins3" becomes the prefixed id,
        // and converting that again returns it as is.
        if (productId.startsWith("com.rentania.mpuzzle.gp.")) {
            return productId;
        }

        return "com.rentania.mpuzzle.gp." + productId;
    }

    public static String convertToPuzzleItem(final String billingProductId) {
        if(billingProductId == null) {
            return null;
        }

        if (billingProductId.startsWith("com.rentania.mpuzzle.gp.")) {
            // 24 is the prefix length, so "com.rentania.mpuzzle.gp.coins3" gives "coins3".
            return billingProductId.substring(24);
        }
        return billingProductId;
    }
}
