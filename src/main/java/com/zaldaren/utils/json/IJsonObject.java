/*
 * Contract for types that fill themselves from a JSONObject and write themselves back to one.
 */
package com.zaldaren.utils.json;

import org.json.JSONObject;

public interface IJsonObject {
	void parse(final JSONObject json);
	JSONObject toJsonObject();
}
