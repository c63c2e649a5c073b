/*
 * Holds the fixed ids of special-offer packs; Arrays.asList returns a fixed-size list, so add or
 * remove on the returned list throws.
 */
package com.rentania.mpuzzle.android.billing.goldpack;

import java.util.Arrays;
import java.util.List;

public class GoldPackIds
{
	private static List<String> mSpecialOfferIds = Arrays.asList("12341111", "12341112", "12341113");

	public static List<String> getSpecialOfferPacks()
	{
		return mSpecialOfferIds;
	}
}
