/*
 * Base type that describes an ad endpoint by app, placement and ad unit ids plus extras, and
 * builds strings from these values. buildPrefix can add a session value read from the shared
 * SdkSession. describe and buildSignature then join that prefix with the ids, using separators
 * that StringFog decodes when the class loads.
 */
package com.jaldavo.sdk.internal;

import android.text.TextUtils;

import com.ironsource.adqualitysdk.sdk.StringFog;

import org.json.JSONObject;

public abstract class ServiceEndpoint {

    /**
     * Assigned in the static initializer at the end of the class.
     */
    public static final String FIELD_SEPARATOR;
    public static final String VALUE_SEPARATOR = StringFog.decrypt("", "");

    public final String appId;
    public final String placementId;
    public final String adUnitId;
    public String extras;

    public boolean enabled;
    public boolean active;

    public ServiceEndpoint(String appId, String placementId, String adUnitId, String extras) {
        this.appId = appId;
        this.placementId = placementId;
        this.adUnitId = adUnitId;
        this.extras = extras;
        // New endpoints start enabled and active; of the two flags, only enabled is consulted by
        // buildPrefix.
        this.enabled = true;
        this.active = true;
    }

    public final String buildPrefix() {
        String prefix = StringFog.decrypt("", "");
        // A disabled endpoint gets the bare decoded prefix with no session part.
        if (enabled) {
            // Casts the singleton to SdkSessionImpl; any other implementation throws
            // ClassCastException.
            SdkSessionImpl sdkSession = (SdkSessionImpl) SdkSession.getInstance();
            JSONObject sessionData;
            // The session's values object is read while holding the session's lock; the lookup
            // below runs after the lock is released.
            synchronized (sdkSession) {
                sessionData = sdkSession.values;
            }
            // optString returns an empty string for a missing key, and TextUtils.isEmpty then
            // skips the session segment.
            String sessionValue = sessionData.optString(sdkSession.sessionKey);
            if (!TextUtils.isEmpty(sessionValue)) {
                prefix = DecryptingAppender.appendDecrypted("", "", new StringBuilder().append(prefix).append(VALUE_SEPARATOR).append(sessionValue));
            }
        }
        return prefix;
    }

    public String describe() {
        // extras is the only mutable string field, and it is read at call time.
        return buildPrefix() + this.appId + StringFog.decrypt("", "") + this.placementId
                + StringFog.decrypt("", "") + FIELD_SEPARATOR + StringFog.decrypt("", "") + this.adUnitId
                + StringFog.decrypt("", "") + this.extras;
    }

    public final String buildSignature(String value) {
        // The prefix is recomputed on every call, so it reflects the current session value.
        String prefix = buildPrefix();
        StringBuilder builder = new StringBuilder()
                .append(prefix)
                .append(appId)
                .append(StringFog.decrypt("", ""));
        String separator = FIELD_SEPARATOR;
        // The visible order of fields is prefix, appId, value, placementId, adUnitId and extras;
        // describe builds a similar string without value.
        return KeyBuilder.append("", "", KeyBuilder.append("", "", builder.append(separator), value)
                .append(StringFog.decrypt("", ""))
                .append(placementId), separator)
                .append(StringFog.decrypt("", ""))
                .append(adUnitId)
                .append(StringFog.decrypt("", ""))
                .append(extras).toString();
    }

    static {
        StringFog.decrypt("", "");
        StringFog.decrypt("", "");
        FIELD_SEPARATOR = StringFog.decrypt("", "");
    }

}
