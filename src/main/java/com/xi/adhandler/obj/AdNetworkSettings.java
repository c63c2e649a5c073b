/*
 * Turns one network entry of a JSON ad configuration into a settings object, or into null when the
 * entry is unusable. The private constructor reads the required and optional fields, resolves the
 * network type from an optional prefix on param2, derives sdkKey from that type, and then rejects
 * params with leading or trailing spaces. Every rejection surfaces as InstantiationException,
 * which parse swallows, so callers must check for null.
 */
package com.xi.adhandler.obj;

import com.xi.adhandler.util.XILog;

import org.json.JSONException;
import org.json.JSONObject;

public final class AdNetworkSettings {
    public int networkId            = 0;
    public int priority             = 0;
    public String param1            = null;
    public String param2            = null;
    public String keywords          = null;
    public String name              = null;
    public int networkType          = 0;
    public String sdkKey            = null;
    public String displayLabel;
    public int requestCount         = 1;
    public boolean location         = true;

    private AdNetworkSettings(JSONObject config, int adUnitType)
            throws InstantiationException {
        try {
            // id, priority, keywords and location are required; a missing or mistyped one throws
            // JSONException, which is caught below, and the whole entry is rejected.
            networkId               = config.getInt("id");
            priority                = config.getInt("priority");
            keywords                = config.getString("keywords");
            location                = config.getBoolean("location");

            try {
                requestCount            = config.getInt("request_count");
            } catch (JSONException err) {
                // leaving it as missing request_count is valid
            }

            try {
                param1 = config.getString("param1");
            } catch (JSONException err) {
                XILog.w("AdNetworkSettings", "AdNetwork JSONException" + err);
            }

            try {
                param2 = config.getString("param2");
            } catch (JSONException err) {
                XILog.w("AdNetworkSettings", "AdNetwork JSONException" + err);
            }

            // param1 and param2 are each optional, but an entry with neither is rejected.
            if (param1 == null && param2 == null) {
                XILog.w("AdNetworkSettings", "No Network Params for Network [" + networkId + "]");
                throw new InstantiationException("No Network Params");
            }

            resolveNetworkType(adUnitType);

            validateParam(networkId, "param1", param1, true);
            validateParam(networkId, "param1", param1, false);
            validateParam(networkId, "param2", param2, true);
            validateParam(networkId, "param2", param2, false);
        } catch (JSONException err) {
            XILog.w("AdNetworkSettings", "AdNetwork JSONException" + err);
            throw new InstantiationException("JSONException Occurred");
        }
    }

    private void resolveNetworkType(int adUnitType) throws InstantiationException {
        // Custom ad units skip prefix parsing, so their param2 is kept verbatim and their type
        // always equals the ad unit type.
        if(adUnitType != AdAdapterWrapper.AD_NETWORK_CUSTOM) {
            // check param2 - for network type
            // it can start with inter: or rewarded:
            // any non prefixed network keeps the ad unit type
            if (param2 != null) {
                if (param2.startsWith("rewarded")) {
                    networkType = AdAdapterWrapper.AD_NETWORK_REWARDED;
                    // Example: "rewarded:abc123" sets the rewarded type and leaves ":abc123" here;
                    // the colon is stripped just below, giving "abc123".
                    param2 = param2.substring(8);
                } else if (param2.startsWith("inter")) {
                    networkType = AdAdapterWrapper.AD_NETWORK_INTER;
                    param2 = param2.substring(5);
                }
                // Only a single leading colon is removed, and a param2 made of just a prefix and a
                // colon ends up empty.
                if (param2.length() > 0 && param2.charAt(0) == ':') {
                    param2 = param2.length() > 1 ? param2.substring(1) : "";
                }
            }
        }
        if(networkType == 0) {
            networkType = adUnitType;
        } else if (networkType != adUnitType) {
            XILog.i("AdNetworkSettings","Network Type is forced to ["+AdAdapterWrapper.typesToString(networkType)+"] for ["+networkId+"] Network");
            throw  new InstantiationException("Wrong Network Type");
        }

        // must run after networkType is resolved
        String buildKey = getTypeLabel();
        buildKey.replace(' ', '_');
        // Gives "REWARDED" for rewarded networks and the upper-cased type label otherwise, such as
        // "BANNER", "INTER" or "CUSTOM".
        sdkKey = (networkType == AdAdapterWrapper.AD_NETWORK_REWARDED) ?
                "REWARDED" : buildKey.toUpperCase();
    }

    public final String getName() { return this.name; }

    public final String getTypeLabel() {
        return AdAdapterWrapper.typesToString(networkType);
    }

    @Override
    public String toString() {
        return getTypeLabel() + " ["+networkId+" "+name+"]";
    }

    private void validateParam(int networkId, String paramName, String param, boolean checkLeadingSpace) throws InstantiationException {
        // Example: " abc" fails the leading check and "abc " fails the trailing one; a null param
        // passes both.
        if(param != null && (checkLeadingSpace ? param.startsWith(" ") : param.endsWith(" ")) ) {
            final String buildKey = String.format("%s spaces found in %s for the network [%s]", checkLeadingSpace ? "Leading" : "Trailing", paramName, networkId);
            XILog.w("AdNetworkSettings", buildKey);
            throw  new InstantiationException(buildKey);
        }
    };

    /**
     * Returns null instead of throwing for any rejected entry; the reason has already been logged.
     */
    public static AdNetworkSettings parse(JSONObject config, int adUnitType) {
        AdNetworkSettings settings = null;
        try {
            settings = new AdNetworkSettings(config, adUnitType);
        } catch (InstantiationException err) {
            // exception is already logged
        }
        return settings;
    }

    public String describe() {
        return getTypeLabel() + " " + networkId +
            " " + name +
            " (param1: " + param1 +
            " param2: " + param2 + ")";
    }

    /**
     * Builds the key with Id, optional name and the suffix
     * @param suffix - text at the end of the key
     * @return - full key
     */
    public String buildKey(String suffix) {
        // Example: a rewarded network gives "[id name] REWARDED_" followed by the suffix.
        return "[" + networkId + " " + name + "] " + sdkKey + "_" + suffix;
    }
}
