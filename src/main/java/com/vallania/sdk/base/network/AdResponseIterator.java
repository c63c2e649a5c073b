/*
 * Holds the parsed ads of one ad reply as an iterator, plus the URL for the next ad request. The
 * JSON constructor walks the ad_responses array, stamps each entry through parseAdResponse and
 * collects the results. Either constructor ends with at least one ad or throws SdkNetworkError.
 * hasNext and next delegate to the inner list iterator, but turn any exception into false or null
 * instead of throwing.
 */
package com.vallania.sdk.base.network;

import android.text.TextUtils;

import com.vallania.sdk.base.common.AdType;
import com.vallania.sdk.base.common.logging.VallaniaLog;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class AdResponseIterator implements Iterator {

    public final Iterator iterator;
    //next ad url
    public String nextUrl;

    /**
     * An empty list is rejected here, so a built instance always starts with hasNext true.
     */
    public AdResponseIterator(String xNextUrl, List<AdResponse> adResponses) throws SdkNetworkError {
        this.nextUrl = xNextUrl;
        this.iterator = adResponses.iterator();
        if (!iterator.hasNext()) {
            throw new SdkNetworkError();
        }
    }

    // Stamps id, creation time, ort and format into the ad JSON before converting it
    public static AdResponse parseAdResponse(JSONObject jsonObject, int adFormat, int ort, String sessionId)
            throws JSONException, SdkNetworkError {
        AdResponse adResponse;
        // optString returns an empty string when the key is missing, so such an ad gets a random
        // UUID as its id.
        String adRequestId = jsonObject.optString("adRequestId");
        if (TextUtils.isEmpty(adRequestId)) {
            adRequestId = UUID.randomUUID().toString();
        }
        // These puts change the caller's JSON object and overwrite any existing id, create_time,
        // ort or ad_format values.
        jsonObject.put("id", adRequestId);
        jsonObject.put("create_time", System.currentTimeMillis());
        jsonObject.put("ort", ort);
        jsonObject.put("ad_format", adFormat);
        adResponse = AdResponse.toAdResponse(jsonObject.toString());
        if (adResponse != null) {
            adResponse.setLoadSessionId(sessionId);
        }
        return adResponse;
    }

    @Override
    public boolean hasNext() {
        try {
            return iterator.hasNext();
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public Object next() {
        try {
            // Past the end, the inner iterator's NoSuchElementException is caught and null is
            // returned, so callers should check hasNext first.
            return (AdResponse) iterator.next();
        } catch (Exception e) {
            return null;
        }
    }

    public AdResponseIterator(JSONObject response, AdType adType, String sessionId)
            throws SdkNetworkError, JSONException {
        this.nextUrl = response.optString("x-next-url");

        // optInt yields 0 when ort is absent, and the one value is stamped onto every entry.
        int ort = response.optInt("ort");

        int skipflag = response.optInt("black");

        // getJSONArray throws JSONException if the key is missing or is not an array; AdRequest2
        // checks for the key first.
        JSONArray adResponsesJSONArray = response.getJSONArray("ad_responses");
        List<AdResponse> adResponseGroup = new ArrayList<>();
        for (int i = 0; i < adResponsesJSONArray.length(); i++) {
            try {
                AdResponse adResponse = parseAdResponse(adResponsesJSONArray.getJSONObject(i), adType.format, ort, sessionId);
                if (adResponse != null) {
                    String adType0 = adResponse.getAdType();
                    // A "clear" entry stops the loop: for [A, clear, B] only A is kept, and
                    // nextUrl is emptied.
                    if ("clear".equals(adType0)) {
                        nextUrl = ""; // clear nextUrl
                        break;
                    }
                    adResponseGroup.add(adResponse);
                }
            } catch (JSONException ex) {
                // A malformed entry is logged and skipped, and the remaining entries are still
                // parsed.
                VallaniaLog.log(VallaniaLog.SdkLogEvent.CUSTOM, "JSONException ex = " + ex);
            } catch (SdkNetworkError ex) {
                VallaniaLog.log(VallaniaLog.SdkLogEvent.CUSTOM, "SDKNetworkError ex = " + ex);
                // Only reason 1 aborts the whole parse; other SdkNetworkError reasons just skip
                // this entry.
                if (ex.reason == 1) {
                    throw ex;
                }
            } catch (Exception ex) {
            }
        }
        this.iterator = adResponseGroup.iterator();
        // If every entry was skipped, or the first one was "clear", the constructor fails instead
        // of returning an empty iterator.
        if (!iterator.hasNext()) {
            throw new SdkNetworkError();
        }
    }

}
