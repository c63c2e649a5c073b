/*
 * Collects products from the JSON members that are objects. Each one is parsed by
 * JsonUtils.parseObject into a new Product and kept in callback order. Only the object body is
 * used, not the member's name.
 */
package com.zaldaren.mpuzzle.android.market.api.creators;

import com.zaldaren.mpuzzle.android.market.api.data.Product;
import com.zaldaren.utils.json.AbsJsonObject;
import com.zaldaren.utils.json.JsonUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class ProductsCreator extends AbsJsonObject {
	ArrayList<Product> mProducts = null;

	public ProductsCreator() {
		mProducts = new ArrayList<Product>();
	}

	public List<Product> getProducts() {
		return mProducts;
	}

	@Override
	public void onCreateObject(String name, JSONObject object) {
		super.onCreateObject(name, object);
		// A fresh Product each time, so every entry is a separate instance.
		Product product = JsonUtils.parseObject(object, new Product());
		mProducts.add(product);
	}
}
