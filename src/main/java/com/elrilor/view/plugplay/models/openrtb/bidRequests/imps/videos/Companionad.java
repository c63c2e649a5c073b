/*
 * Describes a companion ad in a video bid request; it serializes exactly as its Banner parent,
 * since the override only delegates.
 */
package com.elrilor.view.plugplay.models.openrtb.bidRequests.imps.videos;

import com.elrilor.view.plugplay.models.openrtb.bidRequests.imps.Banner;

import org.json.JSONException;
import org.json.JSONObject;

public class Companionad extends Banner {
    @Override
    public JSONObject getJsonObject() throws JSONException {
        return super.getJsonObject();
    }
}
