/*
 * Holds the ad products parsed from a response's products array, plus a boolean flag that callers
 * set and read back and that parsing never changes.
 */
package com.rentania.mpuzzle.android.market.api.responses;

import com.rentania.mpuzzle.android.market.api.data.AdProduct;
import com.rentania.utils.json.AbsJsonObject;
import com.rentania.utils.json.JsonUtils;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class AdProductsResponse extends AbsJsonObject
{
	private static final String PRODUCTS = "products";

	private List<AdProduct> mProducts = null;
	
	private boolean mIsPopupRequest = false;
	
	@Override
	public void onCreateObject(String pName, JSONObject pValue)
	{
		super.onCreateObject(pName, pValue);
	}

	public boolean isPopupAdRequest()
	{
		return mIsPopupRequest;
	}
	
	public void setPopupAdRequest(boolean isPopupRequest)
	{
		mIsPopupRequest = isPopupRequest;
	}

	@Override
	public void onCreateArray(String pName, JSONArray pValue)
	{
		super.onCreateArray(pName, pValue);
		// Only the array named products is parsed; other arrays leave mProducts as it was.
		if (PRODUCTS.equals(pName))
		{
			mProducts = JsonUtils.parseArrayObjects(pValue, AdProduct.class);
		}
	}

	/**
	 * True as soon as one product reports isReady; false for a missing array, an empty list, or
	 * when no product is ready.
	 */
	public boolean isProductsReady()
	{
		// mProducts stays null when the response has no products array
		if (mProducts != null)
		{
			for(AdProduct prod : mProducts)
			{
				if(prod.isReady())
				{
					return true;
				}
			}
		}
		return false;
	}
	
	public List<AdProduct> getAdProducts()
	{
		return mProducts;
	}
}
