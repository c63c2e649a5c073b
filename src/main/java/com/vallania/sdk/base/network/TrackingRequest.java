/*
 * Sends a tracking call built from a BaseParameter and reports the HTTP outcome. The constructor
 * turns off caching and sets a retry policy whose timeout is read from the network settings at
 * construction time. Each send carries only a User-Agent header taken from the shared metadata. A
 * 2xx status becomes a TrackingResponse with parsed cache headers, and any other status becomes a
 * VolleyError naming the code. notifyErrorListener lets callers report an error without a failing
 * callback escaping.
 */
package com.vallania.sdk.base.network;

import android.content.Context;

import com.vallania.sdk.base.common.ErrorListener;
import com.vallania.sdk.base.common.ExceptionFormatter;
import com.vallania.sdk.base.common.logging.VallaniaLog;
import com.vallania.sdk.base.common.metadata.MetadataHolder;
import com.vallania.sdk.base.common.paramter.BaseParameter;
import com.vallania.sdk.base.network.volley.CacheEntry;
import com.vallania.sdk.base.network.volley.DefaultRetryPolicy;
import com.vallania.sdk.base.network.volley.NetworkResponse;
import com.vallania.sdk.base.network.volley.Response;
import com.vallania.sdk.base.network.volley.VolleyError;
import com.vallania.sdk.base.network.volley.toolbox.HttpHeaderParser;
import com.vallania.sdk.base.network.volley.toolbox.SharedRequestRegistry;
import com.vallania.sdk.base.common.setting.SettingsHolder;
import com.vallania.sdk.track.api.TrackingResponse;

import java.util.HashMap;
import java.util.Map;

/**
 * a request to track metric
 */
public final class TrackingRequest extends MaticooRequest {

    /**
     * Static, so a single registry is shared by every TrackingRequest instance.
     */
    public static final SharedRequestRegistry sharedRegistry = new SharedRequestRegistry();
    public boolean isSent;
    public TrackingRequest(final Context context, final BaseParameter baseRequestParameter,
                           final StringUtils listener) {
        super(context, baseRequestParameter, listener);
        setShouldCache(false);
        setRetryPolicy(new DefaultRetryPolicy(
                SettingsHolder.INSTANCE.manager.getSettings().getNetworkSettings().timeout));
    }

    @Override
    public final Map getHeaders() {
        // A fresh map is built on each call and holds just the User-Agent entry.
        final Map<String, String> headers = new HashMap<>();
        headers.put("User-Agent",
                MetadataHolder.INSTANCE.metadata.userAgent);
        return headers;
    }

    @Override
    public final Response parseNetworkResponse(final NetworkResponse response) {
        VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, "parseNetworkResponse, statusCode = " + response.statusCode);
        // The check is half-open: 204 counts as success, while 300 and 304 take the error branch.
        if (response.statusCode >= 200 && response.statusCode < 300) {
            TrackingResponse trackingResponse = new TrackingResponse(response);
            CacheEntry cacheEntry = HttpHeaderParser.parseCacheHeaders(response);
            return new Response(trackingResponse, cacheEntry);
        } else {
            return new Response(
                    new VolleyError("request response.statusCode = " + response.statusCode));
        }
    }

    public static void notifyErrorListener(final ErrorListener errorListener, final VolleyError error) {
        // Catching Throwable means even an Error thrown by the listener is logged and swallowed
        // rather than propagated.
        try {
            errorListener.onErrorResponse(error);
        } catch (final Throwable throwable) {
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM,
                    ExceptionFormatter.format("    >> [TrackingRequest] onErrorResponse callback failed: ",
                            throwable));
        }
    }
}
