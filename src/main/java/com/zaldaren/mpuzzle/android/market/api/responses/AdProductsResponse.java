/*
 * Holds the result of an ad products request: the products array is parsed into AdProduct objects,
 * and a flag set by the caller marks whether the request was for a popup.
 */
package com.zaldaren.mpuzzle.android.market.api.responses;

import com.zaldaren.mpuzzle.android.market.api.data.AdProduct;
import com.zaldaren.utils.json.AbsJsonObject;
import com.zaldaren.utils.json.JsonUtils;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class AdProductsResponse extends AbsJsonObject {

	private static final String PRODUCTS = "products";
	
	private List<AdProduct> mProducts = null;
	private boolean mIsPopupRequest = false;
	
	public List<AdProduct> getAdProducts()
	{
		return mProducts;
	}
	
	public boolean isPopupAdRequest()
	{
		return mIsPopupRequest;
	}
	
	public void setPopupAdRequest(boolean isPopup)
	{
		mIsPopupRequest = isPopup;
	}
	
	/**
	 * True only when the list exists and at least one product reports ready; a null or empty list
	 * gives false.
	 */
	public boolean isProductsReady()
	{
		if(mProducts == null)
			return false;
		for(AdProduct product : mProducts)
		{
			if(product.isReady())
				return true;
		}
		return false;
	}
	
	@Override
	public void onCreateArray(String name, JSONArray array) {
		super.onCreateArray(name, array);
		// Only the products array is captured here; arrays under other names go just to the
		// superclass.
		if(PRODUCTS.equals(name)){
			mProducts = JsonUtils.parseArrayObjects(array, AdProduct.class);
		}
	}
	
	@Override
	public void onCreateObject(String name, JSONObject object) {
		super.onCreateObject(name, object);
	}
}
