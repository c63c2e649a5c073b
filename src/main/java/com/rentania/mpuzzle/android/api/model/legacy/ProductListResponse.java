/*
 * Legacy response that carries the products array as a list of Product, returned as parsed and not
 * sorted.
 */
package com.rentania.mpuzzle.android.api.model.legacy;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ProductListResponse extends LegacyResponse {
	@SerializedName("products")
	private List<Product> mProductList;
	
	public List<Product> getProduct (){
		return mProductList;
	}

}
