/*
 * Parses one seat's bid response object from JSON into a list of bids, a seat name, a group number
 * and targeting extras. Instances come only from the static parse, since the constructor is
 * protected.
 */
package com.jaldavo.sdk.internal;

import com.jaldavo.sdk.api.utils.targeting.common.JaldavoTargetingExt;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class BidResponse {
    private List<AdEvent2> bids = new ArrayList<>();
    private String seat;
    private int group;
    private JaldavoTargetingExt targeting;

    protected BidResponse() {
    }

    public List<AdEvent2> getBids() {
        return bids;
    }

    /**
     * A null input yields an empty response with no bids, a null seat and targeting, and group 0.
     * Otherwise bids that parse to null are skipped, a missing seat becomes the empty string, a
     * missing group becomes -1, and targeting is always created and is filled from "ext" when that
     * key is present.
     */
    public static BidResponse parse(JSONObject rawData) {

        BidResponse response = new BidResponse();

        if (rawData != null) {
            if (rawData.has("bid")) {
                JSONArray bids = rawData.optJSONArray("bid");
                for (int i = 0; i < bids.length(); i++) {
                    AdEvent2 bid = AdEvent2.parse(bids.optJSONObject(i));
                    if (bid != null) {
                        response.bids.add(bid);
                    }
                }
            }
            response.seat = rawData.optString("seat");
            response.group = rawData.optInt("group", -1);
            response.targeting = new JaldavoTargetingExt();
            if (rawData.has("ext")) {
                response.targeting.put(rawData.optJSONObject("ext"));
            }
        }

        return response;
    }
}
