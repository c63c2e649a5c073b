/*
 * Keeps only the string value named goldpack; other strings go to the base class alone, and the
 * getter returns null until a goldpack value arrives.
 */
package com.rentania.mpuzzle.android.market.api.data;

import com.rentania.utils.json.AbsJsonObject;

public class Prices extends AbsJsonObject
{
	private static final String GOLDPACK_PRICE = "goldpack";
	
	private String mGoldPackPrice = null;
	
	@Override
	public void onCreateString(String pName, String pValue)
	{
		super.onCreateString(pName, pValue);
		
		if(GOLDPACK_PRICE.equals(pName))
		{
			mGoldPackPrice = pValue;
		}
	}
	
	public String getGoldPackPrice()
	{
		return mGoldPackPrice;
	}

}
