/*
 * Holds mutable state shared by the ad-quality code as public fields: identifiers, two flags, an
 * initialized flag, a concurrent cache and a session token.
 */
package com.jaldavo.sdk.internal;

import com.ironsource.adqualitysdk.sdk.ISAdQualityDeviceIdType;
import com.ironsource.adqualitysdk.sdk.StringFog;

import java.util.concurrent.ConcurrentHashMap;

public final class AdQualityState {

    public String advertisingId = "";


    public String installReferrer = "";


    public String appVersion = "";


    public boolean trackingEnabled = true;


    public boolean debugMode = false;


    public ISAdQualityDeviceIdType deviceIdType;


    public final ConcurrentHashMap cache = new ConcurrentHashMap<>();

    public boolean initialized = false;

    public String sessionToken = "";


    public String deviceId = StringFog.decrypt("", "");

    /**
     * These two accessors lock on this instance, but deviceId is also public, so direct reads and
     * writes skip that lock.
     */
    public final synchronized String getDeviceId() {
        return deviceId;
    }

    public final synchronized void setDeviceId(String value) {
        deviceId = value;
    }
}
