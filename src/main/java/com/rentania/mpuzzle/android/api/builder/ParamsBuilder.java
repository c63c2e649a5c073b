/*
 * Collects request parameters into three maps (post, get and custom) plus one extra string, and
 * packs them into an Android `Bundle`. Subclasses fill post and get through the protected adders.
 * Any caller can add custom entries and the extra string. `build` stores each map under its key
 * constant.
 */
package com.rentania.mpuzzle.android.api.builder;

import android.os.Bundle;

import java.util.HashMap;

public class ParamsBuilder {
	/**
	 * These strings are the `Bundle` keys used by `build`. Subclasses also reuse `EXTRA_PARAM` as
	 * a key inside the custom map.
	 */
	public static final String CUSTOM_PARAMS = "custom";
	public static final String POST_PARAMS = "post";
	public static final String GET_PARAMS = "get";
	public static final String EXTRA_PARAM = "extra";

	private HashMap<String, Object> mPostParams;
	private HashMap<String, Object> mGetParams;
	private HashMap<String, Object> mCustomParams;
	private String mExtraParam;

	public ParamsBuilder() {
		mPostParams = new HashMap<String, Object>();
		mGetParams = new HashMap<String, Object>();
		mCustomParams = new HashMap<String, Object>();
	}

	/**
	 * `HashMap.put` replaces any earlier value for the same key, so the last call wins.
	 */
	protected ParamsBuilder addPostParam(String key, Object value) {
		mPostParams.put(key, value);
		return this;
	}

	protected ParamsBuilder addGetParam(String key, Object value) {
		mGetParams.put(key, value);
		return this;
	}

	public ParamsBuilder addCustomParam(String key, Object value) {
		mCustomParams.put(key, value);
		return this;
	}

	public ParamsBuilder setExtraParam(String extra) {
		mExtraParam = extra;
		return this;
	}

	/**
	 * The extra string is stored even when it is null, which happens if `setExtraParam` was never
	 * called.
	 */
	public Bundle build() {
		Bundle result = new Bundle();

		result.putSerializable(POST_PARAMS, mPostParams);
		result.putSerializable(GET_PARAMS, mGetParams);
		result.putSerializable(CUSTOM_PARAMS, mCustomParams);
		result.putString(EXTRA_PARAM, mExtraParam);

		return result;
	}

	/**
	 * This returns the live map, not a copy, so changes made through it affect later `build`
	 * calls.
	 */
	public HashMap<String, Object> getPostParams() {
		return mPostParams;
	}

	public HashMap<String, Object> getGetParams() {
		return mGetParams;
	}

	public String getExtraParam() {
		return mExtraParam;
	}
}
