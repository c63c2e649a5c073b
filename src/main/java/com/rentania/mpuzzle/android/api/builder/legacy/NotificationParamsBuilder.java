/*
 * Requests notifications, with an optional language and last update value as get parameters.
 */
package com.rentania.mpuzzle.android.api.builder.legacy;

public class NotificationParamsBuilder extends LegacyParamsBuilder {
	protected static final String LAST_UPDATE_KEY = "last_date";

	/**
	 * The override narrows the return type so chains can continue with `addLastUpdate`.
	 */
	@Override
	public NotificationParamsBuilder addLang(String lang) {
		super.addLang(lang);
		return this;
	}

	/**
	 * The long is sent as its decimal text, for example 1234 becomes "1234".
	 */
	public NotificationParamsBuilder addLastUpdate(long lastUpdate){
		addGetParam(LAST_UPDATE_KEY, String.valueOf(lastUpdate));
		return this;
	}


}
