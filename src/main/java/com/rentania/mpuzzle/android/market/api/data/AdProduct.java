/*
 * Copies a Product's icon URL, first picture URL, code and name once, at construction, and exposes
 * them through getters; later changes to the Product do not reach this object.
 */
package com.rentania.mpuzzle.android.market.api.data;

import com.rentania.mpuzzle.android.widget.elements.AdPuzzleElement;

public class AdProduct 
{
	private String mIcon;
	private String mPicture;
	private String mIdentifier;
	private String mName;
	
	public AdProduct(Product product) 
	{
		mIcon = product.getIconUrl();
		mPicture = product.getFirstPictureUrl();
		mIdentifier = product.getCode();
		mName = product.getName();
	}
	
	public String getIdentifier() 
	{
		return mIdentifier;
	}

	public String getAdIcon() 
	{
		return mIcon;
	}

	public String getPicture() 
	{
		return mPicture;
	}
	
	public String getName()
	{
	    return mName;
	}
	
	/**
	 * Creates a new element on each call, so repeated calls give distinct elements over the same
	 * data.
	 */
	public AdPuzzleElement getPuzzleElement() 
	{
		return new AdPuzzleElement(this);
	}
}
