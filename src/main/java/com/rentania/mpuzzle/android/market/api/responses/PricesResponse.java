/*
 * Reads only the object named prices and parses it into a Prices instance with
 * JsonUtils.parseObject; getPrices returns null when the response has no such object.
 */
package com.rentania.mpuzzle.android.market.api.responses;

import com.rentania.mpuzzle.android.market.api.data.Prices;
import com.rentania.utils.json.AbsJsonObject;
import com.rentania.utils.json.JsonUtils;

import org.json.JSONObject;

public class PricesResponse extends AbsJsonObject
{
	private static final String PRICES = "prices";
	private Prices mPrices = null;
	
	@Override
	public void onCreateObject(String pName, JSONObject pValue)
	{
		if(PRICES.equals(pName))
		{
			mPrices = JsonUtils.parseObject(pValue, new Prices());
		}
		
	}

	public Prices getPrices()
	{
		return mPrices;
	}

}
