/*
 * Turns each JSON object passed to onCreateObject into a Product filled by JsonUtils.parseObject
 * and appends it to a list that getProducts returns directly; the object's field name is not kept.
 */
package com.rentania.mpuzzle.android.market.api.creators;

import com.rentania.mpuzzle.android.market.api.data.Product;
import com.rentania.utils.json.AbsJsonObject;
import com.rentania.utils.json.JsonUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class ProductsCreator extends AbsJsonObject
{
	ArrayList<Product> mProducts = null;

	public ProductsCreator()
	{
		mProducts = new ArrayList<Product>();
	}

	public List<Product> getProducts()
	{
		return mProducts;
	}

	@Override
	public void onCreateObject(String pName, JSONObject pValue)
	{
		super.onCreateObject(pName, pValue);
		final Product prod = JsonUtils.parseObject(pValue, new Product());
		mProducts.add(prod);
	}
}
