/*
 * Builds the parameters for a favorite change, keyed by code and type, through chainable setters
 * that each return this builder.
 */
package com.rentania.mpuzzle.android.api.builder.so;

import com.rentania.mpuzzle.android.api.builder.legacy.LegacyParamsBuilder;

public class FavoriteChangeParamsBuilder extends LegacyParamsBuilder {
	
	public static String CODE = "code";
	public static String TYPE = "type";
	
	/**
	 * Calls setType here so a type of pack is recorded even when the caller never sets one.
	 */
	public FavoriteChangeParamsBuilder() {
		setType("pack");
	}
	
	public FavoriteChangeParamsBuilder addCode(String code) {
		addCustomParam(FavoriteChangeParamsBuilder.CODE, code);
		return this;
	}
	
	public FavoriteChangeParamsBuilder setType(String type) {
		addCustomParam(FavoriteChangeParamsBuilder.TYPE, type);
		return this;
	}
}
