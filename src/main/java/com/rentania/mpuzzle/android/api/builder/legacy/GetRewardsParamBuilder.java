/*
 * Posts an opaque rewards data string under "data", along with the legacy device parameters.
 */
package com.rentania.mpuzzle.android.api.builder.legacy;

public class GetRewardsParamBuilder extends LegacyParamsBuilder {
	private static final String DATA_KEY = "data";

	public GetRewardsParamBuilder addData(String data)
	{
		addPostParam(DATA_KEY, data);
		return this;
	}
}
