/*
 * Extends the base tracker's payload with timing, label, category, attempt and runtime status
 * fields, plus audience data and an optional device-info object. buildPayload reads the wall clock
 * and the elapsed-realtime clock together, lets super build the payload, then fills in the extra
 * keys, and a stored event time adjusts both readings before they are written. enqueue hands work
 * to a dedicated HandlerThread created in the constructor, so posted PayloadTasks run there one
 * after another in post order.
 */
package com.jaldavo.sdk.internal;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.SystemClock;
import android.text.TextUtils;

import com.ironsource.adqualitysdk.sdk.StringFog;

import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import kotlin.time.TimeSource;

public final class EventPayloadEnricher extends BaseEventTracker {
    public static final String TAG = StringFog.decrypt("", "");
    public final int category;
    public int attemptCount;
    public int status;
    public final String label;

    public final Handler handler;

    public EventPayloadEnricher(
        Context context,
        TrackerConfig config,
        int category,
        String label,
        long interval
    ) {
        super(context, config, interval);
        this.category = category;
        this.attemptCount = 0;
        this.status = 1;
        this.label = label;

        // Started first because the Handler below needs this thread's looper.
        HandlerThread thread = new HandlerThread(StringFog.decrypt("", ""));
        thread.start();
        this.handler = new Handler(thread.getLooper());
    }

    @Override
    public final JSONObject buildPayload(
        JSONObject payload, boolean primaryFlag, boolean withDeviceInfo, boolean secondaryFlag
    ) throws JSONException {
        long timeInMillis;
        long elapsedRealtime;
        // Both clocks are read under the same lock so the wall-clock and elapsed readings form one
        // matching pair.
        synchronized (this) {
            String timeSourceTag = TimeSource.TAG;
            timeInMillis = Calendar.getInstance().getTimeInMillis();
            elapsedRealtime = SystemClock.elapsedRealtime();
        }
        JSONObject result = super.buildPayload(payload, primaryFlag, withDeviceInfo, secondaryFlag);
        try {
            // optLong yields 0 when the key is absent, and the key is removed either way so the
            // raw event time never stays in the payload.
            long eventTime = result.optLong(PayloadKeys.EVENT_TIME);
            result.remove(PayloadKeys.EVENT_TIME);
            if (eventTime != 0L) {
                // A stored event time replaces the current one; the elapsed time is shifted by the same amount
                long eventElapsed = elapsedRealtime - (timeInMillis - eventTime);
                // The current readings are written first; the locals then take the event's values
                // so the puts below carry the shifted pair.
                result.put(StringFog.decrypt("", ""), timeInMillis);
                result.put(StringFog.decrypt("", ""), elapsedRealtime);
                timeInMillis = eventTime;
                elapsedRealtime = eventElapsed;
            }
            result.put(StringFog.decrypt("", ""), timeInMillis);
            result.put(StringFog.decrypt("", ""), elapsedRealtime);
            result.put(StringFog.decrypt("", ""), this.label);
            result.put(StringFog.decrypt("", ""), this.category);
            int attempts = this.attemptCount;
            // Reports at least 1: an attemptCount of 0 is sent as 1, while 3 is sent as 3.
            result.put(StringFog.decrypt("", ""), attempts == 0 ? 1 : attempts);
            // The flag is added only when the runtime is enabled; otherwise the key is left out
            // rather than set to false.
            if (SdkRuntime.getInstance().isEnabled()) {
                result.put(StringFog.decrypt("", ""), true);
            }
            result.put(StringFog.decrypt("", ""), SdkRuntime.getInstance().getStatus());
            // Requires SdkRuntime.getInstance() to be an SdkRuntimeImpl; another type would throw
            // ClassCastException, which the JSONException handler does not catch.
            AudienceInfo audience = ((SdkRuntimeImpl) SdkRuntime.getInstance()).audience;
            if (audience != null) {
                String audienceLabel = audience.getLabel();
                if (!TextUtils.isEmpty(audienceLabel)) {
                    result.put(StringFog.decrypt("", ""), audienceLabel);
                }
                JSONArray entries = audience.getEntries();
                if (entries != null) {
                    result.put(StringFog.decrypt("", ""), entries);
                }
            }
            if (withDeviceInfo) {
                addDeviceInfo(result);
                return result;
            }
        } catch (JSONException e) {
            // On a JSON failure the keys put so far remain, and the partly filled result is still
            // returned.
            EventLogger.error(TAG, TAG, StringFog.decrypt("", ""), e, null, false);
        }
        return result;
    }

    public final synchronized void enqueue(String name, JSONObject payload, JSONObject extras, boolean flag, EventCallback callback) {
        // Posting returns at once; the PayloadTask runs later on the handler thread, in the order
        // tasks were posted.
        this.handler.post(new PayloadTask(this, name, payload, extras, flag, callback));
    }

    public final synchronized void addDeviceInfo(JSONObject payload) {
        DeviceInfoSnapshot snapshot = DeviceInfoProvider.getInstance().getSnapshot();
        JSONObject deviceInfo = DeviceInfoBuilder.build(snapshot.profile, snapshot.enabled, snapshot.sessionIds, snapshot.attribution);

        try {
            // If this put fails, the error is logged and the payload goes on without device info.
            payload.put(StringFog.decrypt("", ""), deviceInfo);
        } catch (JSONException e) {
            EventLogger.error(
                TAG,
                TAG,
                StringFog.decrypt("", ""),
                e,
                null,
                false
            );
        }

    }
}
