/*
 * Builds the get parameters for buying a product with coins, plus a restore flag kept in the
 * custom map.
 */
package com.rentania.mpuzzle.android.api.builder.legacy;

public class PackForCoinsParamsBuilder extends LegacyParamsBuilder {
	public static final String PROD_CODE_KEY = "product_code";
	public static final String TYPE_KEY = "type";
	public static final String RESTORE_KEY = "restore";
	
	public PackForCoinsParamsBuilder(){
		super();
	}
	
	/**
	 * The code is sent as a get parameter. The restore flag stays in the custom map only and may
	 * be null.
	 */
	public PackForCoinsParamsBuilder addProdCode(String code, Boolean isRestore){
		addGetParam(PROD_CODE_KEY, code);
		addCustomParam(RESTORE_KEY, isRestore);
		return this;
	}
	
	/**
	 * This sets the fixed type value "buy_product".
	 */
	public PackForCoinsParamsBuilder setDefaultType(){
		addGetParam(TYPE_KEY, "buy_product");
		return this;
	}
	
}
