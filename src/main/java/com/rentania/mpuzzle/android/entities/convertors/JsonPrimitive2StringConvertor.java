/*
 * Converter that stores a JSON primitive, or an array of primitives, in one string column. Arrays
 * are joined with ", ". Reading returns the whole stored string as a single primitive, so an array
 * does not come back as an array.
 */
package com.rentania.mpuzzle.android.entities.convertors;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;

import org.greenrobot.greendao.converter.PropertyConverter;

public class JsonPrimitive2StringConvertor implements PropertyConverter<JsonElement, String> {
	@Override
	public JsonElement convertToEntityProperty(String databaseValue) {
		return new JsonPrimitive(databaseValue);
	}

	@Override
	public String convertToDatabaseValue(JsonElement entityProperty) {
		if(entityProperty.isJsonPrimitive()) {
			return entityProperty.getAsString();
		}

		StringBuilder sb = new StringBuilder();
		// Any non-primitive is treated as an array, e.g. ["a","b"] is stored as "a, b".
		JsonArray array = entityProperty.getAsJsonArray();
		for(JsonElement el : array) {
			sb.append(el.getAsString());
			sb.append(", ");
		}

		// drop the trailing separator
		if (sb.length() >= 2) {
			// An empty array skips this trim and produces a string with no characters.
			sb.setLength(sb.length()-2);
		}
		return sb.toString();
	}
}
