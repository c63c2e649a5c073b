/*
 * Sends product codes as one comma-separated get parameter, with an optional language.
 */
package com.rentania.mpuzzle.android.api.builder.legacy;

import java.util.Collection;

public class ProductsCodesParamsBuilder extends LegacyParamsBuilder {
	public static final String CODES_KEY = "product_codes";

	/**
	 * The string is sent as given. This overload and the collection one write the same key, so the
	 * last call wins.
	 */
	public ProductsCodesParamsBuilder addCodes(String codes){
		addGetParam(CODES_KEY, codes);
		return this;
	}
	
	@Override
	public ProductsCodesParamsBuilder addLang(String lang) {
		super.addLang(lang);
		return this;
	}
	
	/**
	 * A null or empty collection leaves the parameters unchanged. For {"a","b"} the loop builds
	 * "a,b," and the last comma is then removed, giving "a,b".
	 */
	public ProductsCodesParamsBuilder addCodes(Collection<String> codes){
		if (codes == null || codes.size()==0) 
			return this;
		
		StringBuilder sb = new StringBuilder();
		for (String code:codes)
			sb.append(code).append(",");
		
		sb.deleteCharAt(sb.length() - 1);
		
		addGetParam(CODES_KEY, sb.toString());
		return this;
	}
}
