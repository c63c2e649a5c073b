/*
 * Requests installed products, optionally with a language and the verbose flag.
 */
package com.rentania.mpuzzle.android.api.builder.legacy;

public class InstalledProductsParamsBuilder extends LegacyParamsBuilder {
	public static final String VERBOSE_KEY = "verbose";

	/**
	 * The override narrows the return type so chained calls keep access to `setFullInfo`.
	 */
	@Override
	public InstalledProductsParamsBuilder addLang(String lang) {
		super.addLang(lang);
		return this;
	}
	
	/**
	 * The value is empty; only the presence of the key is set.
	 */
	public InstalledProductsParamsBuilder setFullInfo(){
		addGetParam(VERBOSE_KEY, "");
		return this;
	}
}
