/*
 * Gson-mapped offer holding a discount, a coin amount and a list of product strings.
 */
package com.jaldavo.sdk.internal;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PurchaseOffer {
	@SerializedName("discount")
	public int discount;

	@SerializedName("coins")
	public int coins;

	@SerializedName("products")
	public List<String> products;
}
