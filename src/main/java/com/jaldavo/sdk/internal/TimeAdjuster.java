/*
 * Shifts timestamp fields in JSON event objects by one of two public offsets, serverOffset or
 * clientOffset. The constructor posts a TimeSyncTask wrapping this object to the session handler,
 * if that handler exists. ready starts as null, and tryAdjust does nothing while it is null or
 * when the object carries either of two keys. adjustTimestamps chooses the offset, writes the
 * adjusted time and the chosen offset, marks the object when ready is false, and passes the same
 * choice on to adjustDuration and adjustNested. All field keys come from StringFog.decrypt calls.
 */
package com.jaldavo.sdk.internal;

import android.os.Handler;

import com.ironsource.adqualitysdk.sdk.StringFog;

import org.json.JSONException;
import org.json.JSONObject;

public final class TimeAdjuster {
    public static final String tag;
    public Boolean ready;
    public long serverBase;
    public long clientBase;
    public long serverOffset;
    public long clientOffset;
    /**
     * Compared with an integer field of each object; a missing field reads as 1.
     */
    public final int type;

    static {
        tag = StringFog.decrypt("", "");
    }

    public TimeAdjuster(final int type) {
        this.ready = null;
        this.type = type;
        final SdkSession session = SdkSession.getInstance();
        final TimeSyncTask syncTask = new TimeSyncTask(this);
        // The session from getInstance must be an SdkSessionImpl, or this cast throws
        // ClassCastException. With no handler, no sync task is posted.
        final SdkSessionImpl sessionImpl = (SdkSessionImpl) session;
        final Handler handler = sessionImpl.handler;
        if (handler != null) {
            handler.post(new SessionTask(sessionImpl, syncTask));
        }
    }

    public final void adjustTimestamps(final JSONObject jsonObject) {
        try {
            boolean useClientOffset = true;
            long adjustedTime;
            // The server offset is used only when the type differs and the gap between serverBase
            // minus clientBase and the difference of two long fields in the object exceeds 10.
            // Example: bases 1000 and 980 give 20, fields 500 and 470 give 30, and the gap of 10
            // is not above 10, so the client offset applies.
            if (jsonObject.optInt(StringFog.decrypt("", ""), 1) != this.type && Math.abs(this.serverBase - this.clientBase - (jsonObject.optLong(StringFog.decrypt("", "")) - jsonObject.optLong(StringFog.decrypt("", "")))) > 10L) {
                final long serverAdjusted = jsonObject.optLong(StringFog.decrypt("", "")) + this.serverOffset;
                jsonObject.put(StringFog.decrypt("", ""), this.serverOffset);
                useClientOffset = false;
                adjustedTime = serverAdjusted;
            }
            else {
                adjustedTime = jsonObject.optLong(StringFog.decrypt("", "")) + this.clientOffset;
                jsonObject.put(StringFog.decrypt("", ""), this.clientOffset);
            }
            jsonObject.put(JsonKeys.ADJUSTED_TIME, adjustedTime);
            // Unboxing needs ready to be non-null; tryAdjust checks this before calling.
            if (!this.ready) {
                jsonObject.put(StringFog.decrypt("", ""), false);
            }
            this.adjustDuration(jsonObject, useClientOffset);
            this.adjustNested(jsonObject, useClientOffset);
        }
        catch (JSONException ex) {}
    }

    /**
     * Runs only when the object has the key, and adds the offset that adjustTimestamps chose. A
     * non-numeric value reads as 0 through optLong.
     */
    public final void adjustDuration(final JSONObject jsonObject, final boolean useClientOffset) {
        if (!jsonObject.has(StringFog.decrypt("", ""))) {
            return;
        }
        long adjusted;
        if (useClientOffset) {
            adjusted = jsonObject.optLong(StringFog.decrypt("", "")) + this.clientOffset;
        }
        else {
            adjusted = jsonObject.optLong(StringFog.decrypt("", "")) + this.serverOffset;
        }
        try {
            jsonObject.put(StringFog.decrypt("", ""), adjusted);
        }
        catch (JSONException ex) {}
    }

    public final void adjustNested(final JSONObject jsonObject, final boolean useClientOffset) {
        try {
            final JSONObject nested = jsonObject.optJSONObject(StringFog.decrypt("", ""));
            if (nested != null) {
                Long value;
                if (useClientOffset) {
                    final long optLong = nested.optLong(StringFog.decrypt("", ""));
                    // Only positive values are shifted. Zero, or a missing or non-numeric value,
                    // which optLong reads as 0, leaves the nested object unchanged.
                    if (optLong > 0L) {
                        value = optLong + this.clientOffset;
                    }
                    else {
                        value = null;
                    }
                }
                else {
                    final long optLong = nested.optLong(StringFog.decrypt("", ""));
                    if (optLong > 0L) {
                        value = optLong + this.serverOffset;
                    }
                    else {
                        value = null;
                    }
                }
                if (value != null) {
                    nested.put(StringFog.decrypt("", ""), value);
                }
            }
        }
        catch (JSONException ex) {}
    }

    /**
     * Returns true only when adjustTimestamps ran without throwing. JSONException is already
     * caught inside it, and any other exception is reported through ErrorReporter under the tag
     * rather than rethrown.
     */
    public final boolean tryAdjust(final JSONObject jsonObject) {
        if (!jsonObject.has(StringFog.decrypt("", "")) && !jsonObject.has(StringFog.decrypt("", "")) && this.ready != null) {
            try {
                this.adjustTimestamps(jsonObject);
                return true;
            }
            catch (Exception ex) {
                ErrorReporter.report(TimeAdjuster.tag, StringFog.decrypt("", ""), ex, false);
                return false;
            }
        }
        return false;
    }
}
