/*
 * Exposes Ad.getMeta as a function called with an argument list: invoke casts the first element to
 * an Ad and the second to a String key, and returns that ad's meta value for the key.
 */
package com.jaldavo.sdk.internal;

import java.util.ArrayList;

import net.pubnative.lite.sdk.models.Ad;

public final class AdMetaFunction implements ArgumentFunction {
    public final AdHolder handler;

    public AdMetaFunction(AdHolder handler) {
        this.handler = handler;
    }

    @Override
    public final Object invoke(ArrayList list, FunctionCallback callback) {
        Ad ad = (Ad) list.get(0);
        String key = (String) list.get(1);
        return ad.getMeta(key);
    }
}
