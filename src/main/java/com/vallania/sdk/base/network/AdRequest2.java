/*
 * Sends a body of common parameters as an ad request and turns the JSON reply into an
 * AdResponseIterator that is handed to the listener. parseNetworkResponse first screens the raw
 * response (null, status 204, empty body), then the JSON fields code and state, and only then
 * builds the iterator from ad_responses; every failure ends up as an SdkNetworkError wrapped in a
 * Response. deliverResponse passes a result on unless the request was canceled. Two requests are
 * equal when requestKey, the same AdType instance and the URL all match, and hashCode mixes those
 * same three values.
 */
package com.vallania.sdk.base.network;

import android.content.Context;

import com.vallania.sdk.base.common.AdType;
import com.vallania.sdk.base.common.logging.VallaniaLog;
import com.vallania.sdk.base.common.paramter.CommonBodyParameter;
import com.vallania.sdk.base.network.volley.CacheEntry;
import com.vallania.sdk.base.network.volley.NetworkResponse;
import com.vallania.sdk.base.network.volley.Response;
import com.vallania.sdk.base.network.volley.toolbox.HttpHeaderParser;

import org.json.JSONObject;

public final class AdRequest2 extends MaticooRequest {

    public final MaticooRequest.Listener listener;

    public final AdType adConfig;

    public final String requestKey;

    public final String sessionId;

    /**
     * Zero means not yet computed; hashCode fills it on first use and returns the stored value
     * afterwards.
     */
    public int cachedHash = 0;

    public AdRequest2(final CommonBodyParameter postBody,
                      final AdType adConfig, final String requestKey, final Context context, final String sessionId,
                      final MaticooRequest.Listener listener) {
        super(context, postBody, listener);
        this.requestKey = requestKey;
        this.listener = listener;
        this.adConfig = adConfig;
        this.sessionId = sessionId;
        // Turns off caching for this request through the base class flag.
        setShouldCache(false);
    }


    @Override
    public final void deliverResponse(Object response) {
        AdResponseIterator adResponses = (AdResponseIterator) response;
        // A canceled request drops its result, and the listener is not called at all.
        if (!isCanceled()) {
            listener.onSuccessResponse(adResponses);
        }
    }


    @Override
    public final boolean equals(final Object obj) {
        if (obj == this) {
            return true;
        } else if (!(obj instanceof AdRequest2)) {
            return false;
        } else {
            final AdRequest2 ad = (AdRequest2) obj;
            // A null key matches only another null key; compareTo returning 0 is the same test as
            // String equality.
            final boolean requestKeyEqual = requestKey == null
                    ? ad.requestKey == null
                    : ad.requestKey != null && requestKey.compareTo(ad.requestKey) == 0;
            // adConfig is compared by reference, so two distinct AdType objects with equal
            // contents make the requests unequal.
            return requestKeyEqual && adConfig == ad.adConfig && getUrl().compareTo(ad.getUrl()) == 0;
        }
    }

    @Override
    public final int hashCode() {
        if (cachedHash == 0) {
            // Worked example: a null requestKey gives 29 * 31 = 899, then (adConfig.hashCode() +
            // 899) * 31, and finally the URL's hash is added.
            cachedHash = (requestKey == null ? 29 : requestKey.hashCode()) * 31;
            cachedHash = (adConfig.hashCode() + cachedHash) * 31;
            cachedHash += getUrl().hashCode();
        }
        return cachedHash;
    }

    @Override
    public final Response parseNetworkResponse(final NetworkResponse response) {
        if (response == null) {
            return new Response(new SdkNetworkError("response_null", 2));
        } else if (response.statusCode == 204) {
            return new Response(new SdkNetworkError(response.statusCode, "http_204", 2));
        } else if (response.data == null || response.data.length == 0) {
            return new Response(new SdkNetworkError(response.statusCode, "body_empty", 2));
        } else {
            try {
                final String jsonString = ResponseBodyReader.readBody(response);
                VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, "ad response = " + jsonString);
                final JSONObject jsonObject = new JSONObject(jsonString);
                final int state = jsonObject.optInt("state", 0);
                final int code = jsonObject.optInt("code", 0);
                // code is tested before state, so a body with code 1008 and state 1 yields error
                // 10, not 4.
                if (code == 1008) {
                    return new Response(new SdkNetworkError(10));
                } else if (state == 1) {
                    return new Response(new SdkNetworkError(4));
                } else if (jsonObject.has("ad_responses")) {
                    AdResponseIterator adResponses = new AdResponseIterator(jsonObject, adConfig, sessionId);
                    CacheEntry cacheEntry = HttpHeaderParser.parseCacheHeaders(response);
                    return new Response(adResponses, cacheEntry);
                } else {
                    // A body with neither marker nor ad_responses is mapped through
                    // parseNetworkError; a missing msg becomes an empty string.
                    String errorMsg = jsonObject.optString("msg", "");
                    return new Response(parseNetworkError(errorMsg));
                }
            } catch (Exception e) {
                // An SdkNetworkError thrown while building the iterator, for example when no
                // usable ad remains, is passed on unchanged; any other exception is wrapped with
                // reason 6.
                if (e instanceof SdkNetworkError) {
                    return new Response((SdkNetworkError) e);
                } else {
                    return new Response(new SdkNetworkError(e, 6));
                }
            }
        }
    }
}
