/*
 * Collects a category and its products from a parsed response: the category object and the
 * products array are each turned into typed data, and setters let callers fill the same fields
 * directly.
 */
package com.zaldaren.mpuzzle.android.market.api.responses;

import com.zaldaren.mpuzzle.android.market.api.data.Category;
import com.zaldaren.mpuzzle.android.market.api.data.Product;
import com.zaldaren.utils.json.AbsJsonObject;
import com.zaldaren.utils.json.JsonUtils;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class CategotyResponse extends AbsJsonObject {

	private static final String CATEGORY = "category";
	private static final String PRODUCTS = "products"; 
	
	private Category mCategory;
	private List<Product> mProducts;
	
	public Category getCategory() {
		return mCategory;
	}
	public List<Product> getProducts() {
		return mProducts;
	}
	
	@Override
	public void onCreateArray(String name, JSONArray array) {
		super.onCreateArray(name, array);
		// Arrays under any other name get only the superclass call.
		if(PRODUCTS.equals(name))
		{
			mProducts = JsonUtils.parseArrayObjects(array, Product.class);
		}
	}
	
	@Override
	public void onCreateObject(String name, JSONObject object) {
		super.onCreateObject(name, object);
		// A new Category is handed to the parser on each call, so a later category object replaces
		// the earlier result.
		if(CATEGORY.equals(name))
		{
			mCategory = JsonUtils.parseObject(object, new Category());
		}
	}
	
	public void setCategory(Category category) {
		mCategory = category;
	}
	
	public void setProducts(List<Product> products) {
		mProducts = products;
	}
}
