/*
 * Gathers one product and its pictures from a parsed response; the code given to the constructor
 * is passed to every Picture the creator builds while the pictures array is parsed, and setters
 * let callers replace either field.
 */
package com.zaldaren.mpuzzle.android.market.api.responses;

import com.zaldaren.mpuzzle.android.market.api.data.Picture;
import com.zaldaren.mpuzzle.android.market.api.data.Product;
import com.zaldaren.utils.json.AbsJsonObject;
import com.zaldaren.utils.json.IJsonCreator;
import com.zaldaren.utils.json.JsonUtils;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ProductResponse extends AbsJsonObject {

	private static final String PRODUCT = "product";
	private static final String PICTURES = "pictures";
	
	private Product mProduct;
	private List<Picture> mPictures;
	
	/**
	 * Read inside the picture creator each time a Picture is built, not when the array handler
	 * starts.
	 */
	String mCode = null;
	
	public ProductResponse(String code)
	{
		mCode = code;
	}
	
	public Product getProduct() {
		return mProduct;
	}
	
	public List<Picture> getPictures() {
		return mPictures;
	}
	
	@Override
	public void onCreateArray(String name, JSONArray array) {
		super.onCreateArray(name, array);
		if(PICTURES.equals(name))
		{
			// A creator is passed so that each Picture can be built with mCode through its
			// constructor.
			mPictures = JsonUtils.parseArrayObjects(array, new IJsonCreator<Picture>() {
				@Override
				public Picture createObject() {
					Picture pictures = new Picture(mCode);
					return pictures;
				}
			});	
		}
	}

	@Override
	public void onCreateObject(String name, JSONObject object) {
		super.onCreateObject(name, object);
		if(PRODUCT.equals(name))
		{
			mProduct = JsonUtils.parseObject(object, new Product());
		}
	}
	
	public void setPictures(List<Picture> pictures)
	{
		mPictures = pictures;
	}
	
	public void setProduct(Product product)
	{
		mProduct = product;
	}
}
