/*
 * Answers a JSON request by name. One matching name returns the controller's config JSON; any
 * other name returns null, and the request body is ignored.
 */
package com.jaldavo.sdk.internal;

import com.ironsource.adqualitysdk.sdk.StringFog;

import org.json.JSONObject;

public final class ConfigJsonProvider implements JsonRequestHandler {

    public final AdQualityController settings;

    public ConfigJsonProvider(AdQualityController controller) {
        this.settings = controller;
    }

    @Override
    public final JSONObject handleRequest(String str, JSONObject jSONObject) {
        if (str.equals(StringFog.decrypt("", ""))) {
            return this.settings.getConfigJson();
        }
        return null;
    }
}
