/*
 * Gson adapter for a WebSocketDataResponse that arrives as a JSON string which itself contains
 * JSON. It unwraps the string and parses it with a separate Gson that uses a fixed date pattern.
 * Parse failures are logged and produce null.
 */
package com.rentania.mpuzzle.android.api.model.legacy.socket;

import com.rentania.utils.CrashLogger;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

import timber.log.Timber;

public class WebSocketDataResponseDeserializer implements JsonDeserializer<WebSocketDataResponse> {

	@Override
	public WebSocketDataResponse deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
		// This runs outside the try, so an exception thrown here reaches the caller instead of
		// being logged.
		String jsonAsString = json.getAsString();
		try {
			// A new Gson is built on every call and does not use the outer context's registered
			// adapters. Dates must carry a numeric zone offset after the seconds.
			Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ssZ").create();
			return gson.fromJson(jsonAsString, WebSocketDataResponse.class);
		}catch (Exception e) {
			CrashLogger.logException(e);
			Timber.e(e);
			// Callers receive null on any parse failure and must handle it.
			return null;
		}
	}
}
