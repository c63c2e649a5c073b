/*
 * Parses a category response: the object named category becomes a Category and the array named
 * products becomes a list of Product. Each stays null when its field is absent.
 */
package com.rentania.mpuzzle.android.market.api.responses;

import com.rentania.mpuzzle.android.market.api.data.Category;
import com.rentania.mpuzzle.android.market.api.data.Product;
import com.rentania.utils.json.AbsJsonObject;
import com.rentania.utils.json.JsonUtils;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class CategotyResponse extends AbsJsonObject
{
	private static final String CATEGORY = "category";
	
	private Category mCategory;
	
	private static final String PRODUCTS = "products";
	private List<Product> mProducts;
	
	@Override
	public void onCreateObject(String pName, JSONObject pValue)
	{
		super.onCreateObject(pName, pValue);
		// Other object fields are passed to the base class and otherwise ignored.
		if (CATEGORY.equals(pName))
		{
			mCategory = JsonUtils.parseObject(pValue, new Category());
		}
	}

	@Override
	public void onCreateArray(String pName, JSONArray pValue)
	{
		super.onCreateArray(pName, pValue);
		if (PRODUCTS.equals(pName))
		{
			// A second products array would replace the earlier list, not add to it.
			mProducts = JsonUtils.parseArrayObjects(pValue, Product.class);
		}
	}
	
	public Category getCategory()
	{
		return mCategory;
	}

	public void setCategory(Category category)
	{
		this.mCategory = category;
	}

	public List<Product> getProducts()
	{
		return mProducts;
	}

	/**
	 * Lets callers replace the parsed product list after parsing has finished.
	 */
	public void setProducts(List<Product> products)
	{
		this.mProducts = products;
	}
	
}
