/*
 * Posts an opaque coin data string under "data", along with the legacy device parameters.
 */
package com.rentania.mpuzzle.android.api.builder.legacy;

public class CoinsSyncParamBuilder extends LegacyParamsBuilder {
	private static final String DATA_KEY = "data";

	public CoinsSyncParamBuilder addData(String data)
	{
		addPostParam(DATA_KEY, data);
		return this;
	}
}
