/*
 * Pulls the prices object out of a parsed response into a Prices instance; objects under any other
 * name are ignored.
 */
package com.zaldaren.mpuzzle.android.market.api.responses;

import com.zaldaren.mpuzzle.android.market.api.data.Prices;
import com.zaldaren.utils.json.AbsJsonObject;
import com.zaldaren.utils.json.JsonUtils;

import org.json.JSONObject;

public class PricesResponse extends AbsJsonObject {

	private static final String PRICES = "prices";
	
	/**
	 * Stays null until an object named prices arrives.
	 */
	private Prices mPrices = null;

	public Prices getPrices() {
		return mPrices;
	}
	
	@Override
	public void onCreateObject(String name, JSONObject object) {
		if(PRICES.equals(name)){
			mPrices = JsonUtils.parseObject(object, new Prices());
		}
	}
}
