/*
 * Base for legacy endpoints. Every instance starts with device, app version and device type as get
 * parameters, taken from `GlobalConstants`.
 */
package com.rentania.mpuzzle.android.api.builder.legacy;

import com.rentania.mpuzzle.android.api.builder.ParamsBuilder;
import com.rentania.mpuzzle.android.constansts.GlobalConstants;

public class LegacyParamsBuilder extends ParamsBuilder {
	public static final String DEVICE_KEY = "device";
	public static final String DEVICE_TYPE = "device_type";
	public static final String LANG_KEY = "lang";
	public static final String VERSION_KEY = "app_version";

	public LegacyParamsBuilder(){ 
		super();
		addGetParam(DEVICE_KEY, GlobalConstants.DEVICE);
		// The numeric version code is sent as a string.
		addGetParam(VERSION_KEY, String.valueOf(GlobalConstants.VERSION_CODE));
		addGetParam(DEVICE_TYPE, GlobalConstants.DEVICE_TYPE);
	}

	/**
	 * Calling this again replaces the previous language.
	 */
	public LegacyParamsBuilder addLang(String lang){
		addGetParam(LANG_KEY, lang);
		return this;
	}
}
