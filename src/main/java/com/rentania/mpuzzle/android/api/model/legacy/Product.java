/*
 * Gson model of a catalogue product, which can also be built by hand through the full constructor.
 * Products sort by category id, and within a category the newest added date comes first.
 */
package com.rentania.mpuzzle.android.api.model.legacy;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

public class Product  implements Comparable<Product> {

	public Product()
	{
	}
	
	public Product(String code, String categoryId, Date addedTime, String localisedName, String bigIconUrl) {
		this.mCode = code;
		this.mCategoryId = categoryId;
		this.mAddedDate = addedTime;
		this.mLocalisedName = localisedName;
		this.mBigIconUrl  = bigIconUrl;
	}
	
	@SerializedName("code")
	private String mCode;
	
	@SerializedName("category_id")
	private String mCategoryId;
	
	@SerializedName("added_time")
	private Date mAddedDate;
	
	@SerializedName("name")
	private String mLocalisedName;
	
	@SerializedName("icon_big_url")
	private String mBigIconUrl;

	public String getCode() {
		return this.mCode;
	}

	public String getCategoryId() {
		return this.mCategoryId;
	}

	public Date getAddedDate() {
		return mAddedDate;
	}

	public String getLocalisedName() {
		return mLocalisedName;
	}

	public String getBigIconUrl() {
		return mBigIconUrl;
	}

	/**
	 * Any code that is not all digits counts as an asset: "123" gives false and "abc1" gives true.
	 * An empty code also gives true, because \\d+ needs at least one digit.
	 */
	public static boolean isAssets(String code) {
		return !code.matches("\\d+");
	}
		
	@Override
	public int compareTo(Product obj) {
		// Both products need a non-null category id, and on a tie a non-null added date, before
		// they can be sorted.
		int caterotyCompare = this.mCategoryId.compareTo(obj.getCategoryId());
		if (caterotyCompare == 0) {
			// The result is negated so that later dates come first. If this product was added
			// after obj, the date comparison is positive and the result is negative.
			return -mAddedDate.compareTo(obj.getAddedDate());
		}
		return caterotyCompare;
	}
}
