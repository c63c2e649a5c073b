/*
 * Builds the JSON for a native impression of a bid request, writing request and ver through the
 * inherited toJSON helper and the api and battr codes as JSON arrays.
 */
package com.elrilor.view.plugplay.models.openrtb.bidRequests.imps;

import com.elrilor.view.plugplay.models.openrtb.bidRequests.BaseBid;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Native extends BaseBid {
    public String request = null;
    public String ver = null;
    public int[] api;
    public int[] battr;

    private JSONObject jsonObject;

    public JSONObject getJsonObject() throws JSONException {

        // A fresh object on each call, so repeated calls do not carry over keys from earlier ones.
        jsonObject = new JSONObject();
        toJSON(jsonObject, "request", request);
        toJSON(jsonObject, "ver", ver);
        // api and battr are added only when set; each int is copied in order into a JSONArray.
        if(api != null) {
            JSONArray jsonArray = new JSONArray();
            for (int i = 0; i < api.length; i++) {
                jsonArray.put(api[i]);
            }
            toJSON(jsonObject, "api", jsonArray);
        }
        if(battr != null) {
            JSONArray jsonArray = new JSONArray();
            for (int i = 0; i < battr.length; i++) {
                jsonArray.put(battr[i]);
            }
            toJSON(jsonObject, "battr", jsonArray);
        }

        return jsonObject;
    }
}
