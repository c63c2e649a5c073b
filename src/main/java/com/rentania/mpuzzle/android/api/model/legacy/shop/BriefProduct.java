/*
 * Gson model of a shop product summary with code, category, added time, localised and original
 * names and big icon URL. It also defines a natural ordering for sorting lists of these products.
 */
package com.rentania.mpuzzle.android.api.model.legacy.shop;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

public class BriefProduct implements Comparable<BriefProduct>
{
	@SerializedName("code")
	private String mCode;

	@SerializedName("category_id")
	private long mCategoryId;

	@SerializedName("added_time")
	private Date mAddedDate;

    @SerializedName("name")
    private String mLocalisedName;

    @SerializedName("original_name")
    private String mOriginalName;

	@SerializedName("icon_big_url")
	private String mBigIconUrl;

	
	public String getCode()
	{
		return mCode;
	}
	
	public long getCategoryId()
	{
		return mCategoryId;
	}
	
	public Date getAddedDate()
	{
		return mAddedDate;
	}

    public String getLocalisedName() { return mLocalisedName; }

    public String getOriginalName() { return mOriginalName; }
	
	public String getBigIconUrl()
	{
		return mBigIconUrl;
	}
	
	@Override
	public int compareTo(BriefProduct other)
	{
		//Compare by CategoryId and within a category by added date, newest first
		Long categoryId = mCategoryId;
		// Category ids are compared in ascending order through a boxed Long. Ties are broken by
		// negating the date comparison, so a product added later sorts before an earlier one in
		// the same category. Both added dates must be non-null here.
		int result = categoryId.compareTo(other.getCategoryId());
		if (result == 0)
		{
			result = -mAddedDate.compareTo(other.getAddedDate());
		}
		return result;
	}
	
	/**
	 * Returns true unless the whole code is ASCII digits; for example "123" gives false and "a12"
	 * gives true.
	 */
	public static boolean isAssets(String code)
	{
		return !code.matches("\\d+");
	}
}
