/*
 * Records the identifiers to unshare as one list parameter, set entirely in the constructor, with
 * no adders afterward.
 */
package com.rentania.mpuzzle.android.api.builder.so;

import com.rentania.mpuzzle.android.api.builder.legacy.LegacyParamsBuilder;

import java.util.ArrayList;

public class UnshareParamsBuilder extends LegacyParamsBuilder {
	    
	public static String IDS = "identifiers";
	
	public UnshareParamsBuilder(ArrayList<String> ids) {
		super();
		addCustomParam(UnshareParamsBuilder.IDS, ids);
	}

}
