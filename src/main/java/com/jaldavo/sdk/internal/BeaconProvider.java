/*
 * Function adapter that takes an ad and a beacon type as its first two arguments and returns that
 * ad's beacons of that type.
 */
package com.jaldavo.sdk.internal;

import java.util.ArrayList;

import net.pubnative.lite.sdk.models.Ad;

public final class BeaconProvider implements ArgumentFunction {
    public final AdHolder adHolder;

    public BeaconProvider(AdHolder holder) {
        this.adHolder = holder;
    }

    @Override
    public final Object invoke(ArrayList arrayList, CallContext callContext) {
        AdHolder holder = this.adHolder;
        // Expects at least two elements, an Ad then a String; other types throw
        // ClassCastException.
        Ad ad = (Ad) arrayList.get(0);
        String beaconType = (String) arrayList.get(1);
        holder.getClass();
        return ad.getBeacons(beaconType);
    }
}
