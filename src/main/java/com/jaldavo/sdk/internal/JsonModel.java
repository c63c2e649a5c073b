/*
 * Serializable base whose helper adds a field via putOpt, which is skipped if name or value is
 * null.
 */
package com.jaldavo.sdk.internal;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonModel implements Serializable {
    protected void putOptional(JSONObject json, String name, Object value) throws JSONException {
        json.putOpt(name, value);
    }

}
