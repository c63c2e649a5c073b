/*
 * Builds an Ad Manager request from adParams and an AdConfig2. The value from adParams.m() becomes
 * the request agent only when it is not empty.
 */
package com.jaldavo.sdk.internal;

import android.text.TextUtils;

import com.google.android.gms.ads.admanager.AdManagerAdRequest;

import java.util.Map;

abstract class GamRequestFactory {

    static AdManagerAdRequest buildRequest(io.bidmachine.ads.networks.gam.e adParams, AdConfig2 adConfig) {
        AdManagerAdRequest.Builder builder = new AdManagerAdRequest.Builder();
        String requestAgent = adParams.m();
        if (!TextUtils.isEmpty(requestAgent)) {
            builder.setRequestAgent(requestAgent);
        }
        // Entries with a null or empty key or value are skipped; for targeting {a=1, b=""} only
        // a=1 is added.
        for (Map.Entry<String, String> entry : adConfig.getTargeting().entrySet()) {
            String key = entry.getKey();
            String value = entry.getValue();
            if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
                builder.addCustomTargeting(key, value);
            }
        }
        return builder.build();
    }
}
