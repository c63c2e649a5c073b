/*
 * Reads three typed values from the JSON held by its JsonConfig base: a string, an object and an
 * array, each under its own constant key. Every getter copies the json reference while holding
 * this instance's lock and then queries the copy outside the lock, so a concurrent replacement of
 * json cannot swap the object halfway through a lookup.
 */
package com.jaldavo.sdk.internal;

import com.ironsource.adqualitysdk.sdk.StringFog;

import org.json.JSONArray;
import org.json.JSONObject;

public final class ResponseData extends JsonConfig {
    public static final String STRING_KEY = StringFog.decrypt("", "");
    public static final String ARRAY_KEY = StringFog.decrypt("", "");
    public static final String OBJECT_KEY = StringFog.decrypt("", "");

    public final String getString() {
        JSONObject json;
        synchronized (this) {
            json = this.json;
        }
        // optString returns an empty string rather than null when the key is absent.
        return json.optString(STRING_KEY);
    }

    public final JSONObject getObject() {
        JSONObject json;
        synchronized (this) {
            json = this.json;
        }
        // optJSONObject returns null when the key is absent or holds something other than an
        // object; optJSONArray below behaves the same way for arrays.
        return json.optJSONObject(OBJECT_KEY);
    }

    public final JSONArray getArray() {
        JSONObject json;
        synchronized (this) {
            json = this.json;
        }
        return json.optJSONArray(ARRAY_KEY);
    }
}
