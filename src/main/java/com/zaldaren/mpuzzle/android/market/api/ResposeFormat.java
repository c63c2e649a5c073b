/*
 * Two response formats, each holding the lowercase name returned by getValue.
 */
package com.zaldaren.mpuzzle.android.market.api;

public enum ResposeFormat {
	JSON("json"), XML("xml");
	private final String mValue;

	ResposeFormat(String value) {
		mValue = value;
	}

	public String getValue() {
		return mValue;
	}
};
