/*
 * Describes a coin spend, building directly on `ParamsBuilder` so no device or version parameters
 * are added.
 */
package com.rentania.mpuzzle.android.api.builder.legacy;

import com.rentania.mpuzzle.android.api.builder.ParamsBuilder;

public class CoinsSpendParamBuilder extends ParamsBuilder {
	public static final String TYPE_KEY = "type";

	public static final String TYPE_PUZZLE = "imageId";
	public static final String TYPE_PACK = "packId";
	public static final String TYPE_EXTRA = "buy_extra_image";
	public static final String TYPE_TOURNAMENT = "play_tournament";	
	
	/**
	 * Only the type goes to the get parameters. The image id, pack id and `param` go into the
	 * custom map under "imageId", "packId" and "extra". For example, a `param` of 7 is stored as
	 * "7".
	 */
	public CoinsSpendParamBuilder setType(String type, long param, String compositPackId, String imageId){
		addGetParam(TYPE_KEY, type);
		addCustomParam(TYPE_PUZZLE, imageId);
		addCustomParam(TYPE_PACK, compositPackId);
		addCustomParam(EXTRA_PARAM, String.valueOf(param));
		return this;
	}
}
