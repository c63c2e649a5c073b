/*
 * Gson model of a legacy response carrying product summaries under products. The getter returns
 * the parsed list itself, or null if the key is absent.
 */
package com.rentania.mpuzzle.android.api.model.legacy.shop;

import com.rentania.mpuzzle.android.api.model.legacy.LegacyResponse;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BriefProductsResponse extends LegacyResponse
{
	@SerializedName("products")
	private List<BriefProduct> mBriefProducts;
	
	public List<BriefProduct> getBriefProducts()
	{
		return mBriefProducts;
	}
}
