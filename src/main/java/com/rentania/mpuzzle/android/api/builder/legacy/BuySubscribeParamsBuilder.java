/*
 * Extends the receipt verification parameters with the AppsFlyer device id as a post parameter. It
 * also offers a custom-map flag recording whether the subscription was bought.
 */
package com.rentania.mpuzzle.android.api.builder.legacy;

import android.content.Context;

import com.appsflyer.AppsFlyerLib;
import com.rentania.utils.ResUtils;

public class BuySubscribeParamsBuilder extends VerifyParamsBuilder {
	public static final String SUBSCRIPTION_KEY = "subscription";
	private final static String APPSFLYER_KEY = "appsflyer_id";
	public static String SUBSCRIBE_WAS_PURCHASED = "subscribe_was_purchased";

	/**
	 * The id is looked up on every construction using the application context held by `ResUtils`,
	 * so that context must already be available.
	 */
	public BuySubscribeParamsBuilder() {
		AppsFlyerLib appsFlyerLib = AppsFlyerLib.getInstance();
		Context context = ResUtils.getInstance().getAppContext();
		String afUID = appsFlyerLib.getAppsFlyerUID(context);

		addPostParam(APPSFLYER_KEY, afUID);
	}

	/**
	 * The flag goes only into the custom map, not into post or get parameters, and it may be null.
	 */
	public BuySubscribeParamsBuilder addSubscribeWasPurchased(Boolean isTrue) {
		addCustomParam(SUBSCRIBE_WAS_PURCHASED, isTrue);
		return this;
	}

}
