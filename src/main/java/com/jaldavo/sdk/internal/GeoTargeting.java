/*
 * Holds optional geographic targeting values and serializes them to a JSON object through the
 * inherited putOptional helper, one key per field. Every field is public and starts as null, so
 * callers set only what they know before calling toJsonObject.
 */
package com.jaldavo.sdk.internal;

import com.jaldavo.sdk.api.utils.targeting.common.JaldavoTargetingExt;

import org.json.JSONException;
import org.json.JSONObject;

public class GeoTargeting extends JsonModel {

    public Float lat = null;
    public Float lon = null;
    public Integer type = null;
    public Integer accuracy = null;
    public Integer lastfix = null;
    public String country = null;
    public String region = null;
    public String regionfips104 = null;
    public String metro = null;
    public String city = null;
    public String zip = null;
    public Integer utcoffset = null;
    public Integer ipService = null;
    public JaldavoTargetingExt ext = null;

    public JSONObject toJsonObject() throws JSONException {
        JSONObject json = new JSONObject();
        putOptional(json, "lat", lat);
        putOptional(json, "lon", lon);
        putOptional(json, "type", type);
        putOptional(json, "accuracy", accuracy);
        putOptional(json, "lastfix", lastfix);
        putOptional(json, "country", country);
        putOptional(json, "region", region);
        putOptional(json, "regionfips104", regionfips104);
        putOptional(json, "metro", metro);
        putOptional(json, "city", city);
        putOptional(json, "zip", zip);
        putOptional(json, "utcoffset", utcoffset);
        // The key is written in lowercase as ipservice, unlike the field name ipService.
        putOptional(json, "ipservice", ipService);
        // ext is converted with getJsonObject only when present; a null ext passes null to
        // putOptional like the other unset fields.
        putOptional(json, "ext", ext != null ? ext.getJsonObject() : null);
        return json;
    }
}
