/*
 * Legacy response that lists installed product ids and returns them with duplicates removed.
 */
package com.rentania.mpuzzle.android.api.model.legacy;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class InstalledProductIdListResponse extends LegacyResponse {
	@SerializedName("products")
	private List<String> mProductIdList;

	public List<String> getProductIdList (){
//		Delete doublicates
		final Set<String> set = new HashSet<String>(this.mProductIdList);
		final List<String> productIdList = new ArrayList<String>();
		productIdList.addAll(set);

		return productIdList;
	}
}
