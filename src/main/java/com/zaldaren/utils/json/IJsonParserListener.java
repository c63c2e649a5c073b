/*
 * Callbacks that JsonUtils.parse invokes once per key of a JSONObject, choosing the method by the
 * value's runtime type; onCreate receives any value that matches none of the typed methods.
 */
package com.zaldaren.utils.json;

import org.json.JSONArray;
import org.json.JSONObject;

public interface IJsonParserListener {
	void onCreateArray(final String name, final JSONArray value);
	void onCreateBoolean(final String name, final Boolean value);
	void onCreateNumber(final String name, final Number value);
	void onCreateObject(final String name, final JSONObject value);
	void onCreateString(final String name, final String value);
	void onCreate(final String name, final Object value);
	void setNullField(final String name);
}
