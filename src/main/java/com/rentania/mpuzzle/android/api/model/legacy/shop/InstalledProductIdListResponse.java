/*
 * Gson model of a legacy response listing installed product ids, read only through a getter that
 * drops duplicates.
 */
package com.rentania.mpuzzle.android.api.model.legacy.shop;

import com.rentania.mpuzzle.android.api.model.legacy.LegacyResponse;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class InstalledProductIdListResponse extends LegacyResponse
{
	@SerializedName("products")
	private List<String> mProductIdList;

	/**
	 * Each call builds a new list, so edits to it don't reach the stored field. Order follows
	 * HashSet iteration, not server order. The products list must be present.
	 */
	public List<String> getProductIdList()
	{
		// Remove duplicate ids
		Set<String> set = new HashSet<>(mProductIdList);
		List<String> uniqueList = new ArrayList<>();
		uniqueList.addAll(set);
		return uniqueList;
	}
}
