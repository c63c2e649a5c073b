/*
 * Holds a fixed-size list of special-offer product ids and returns that same list instance to
 * every caller.
 */
package com.rentania.mpuzzle.android.billing;

import java.util.Arrays;
import java.util.List;

public class GoldPackIds {

    private static List<String> mSpecialOfferIds = Arrays.asList("12341111", "12341112", "12341113");

    public static List<String> getSpecialOfferPacks() {
        return mSpecialOfferIds;
    }
}
