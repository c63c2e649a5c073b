/*
 * Gson deserializer for a websocket data part that arrives as a JSON string containing encoded
 * JSON. The inner string is parsed with a separately built Gson.
 */
package com.rentania.mpuzzle.android.api.model.legacy;

import android.util.Log;

import com.crashlytics.android.Crashlytics;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

public class WebSocketDataResponseDeserializer implements JsonDeserializer<WebSocketDataResponse> {

	public WebSocketDataResponse deserialize(JsonElement json,
			Type type, JsonDeserializationContext context)
			throws JsonParseException {
		// getAsString needs a primitive element, so a JSON object here throws before the try block
		// is reached.
		String dataStr = json.getAsString();
		
		WebSocketDataResponse value = null;
		// A failure while parsing the inner string is logged to Crashlytics and logcat, and the
		// method returns null instead of throwing.
		try
		{
			// This date format applies to any Date fields in the nested types.
			Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ssZ").create();
			value = gson.fromJson(dataStr, WebSocketDataResponse.class);
		}
		catch (Exception e)
		{
			Crashlytics.logException(e);
			Log.e("WebSocketDeserializer", "Deserializ error " + e.toString());
		}
		return value;
	}
	

}
