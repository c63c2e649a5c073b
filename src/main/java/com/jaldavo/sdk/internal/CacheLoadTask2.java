/*
 * Downloads text from a URL, unpacks it when it carries an encoded payload, stores it in the
 * owner's event store with a fetch timestamp, and posts the result to a callback through
 * EventDispatcher. Connectivity state comes from a guard object reached through the owner. When
 * the guard's checks fail, the task adds a RetryRecord of itself to the guard's list instead of
 * finishing. Some 403 and 404 responses clear one option on the LoadRequest and hand it back to
 * the owner's load method for a new attempt. Other failures are logged and end with a callback
 * that carries a null body.
 */
package com.jaldavo.sdk.internal;

import android.text.TextUtils;

import com.ironsource.adqualitysdk.sdk.StringFog;
import com.ironsource.adqualitysdk.sdk.i.u1d3f;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.Calendar;

import org.json.JSONException;
import org.json.JSONObject;

public final class CacheLoadTask2 extends SafeRunnable3 {
    public final String url;
    public final LoadRequest requestParams;
    public final String cacheKey;
    public final LoadCallback callback;

    /**
     * Creator of the task; it supplies the connectivity guard, the event store and the load method
     * used for retries.
     */
    public final CacheLoader owner;

    public CacheLoadTask2(
            CacheLoader owner,
            String url,
            LoadRequest requestParams,
            String cacheKey,
            LoadCallback callback
    ) {
        super();

        this.owner = owner;

        this.url = url;
        this.requestParams = requestParams;
        this.cacheKey = cacheKey;
        this.callback = callback;
    }

    /**
     * Steps run in a fixed order: guard check, download, status handling, decoding, validation,
     * cache write, callback.
     */
    @Override
    public final void execute() {
        String url = this.url;
        LoadRequest requestParams = this.requestParams;
        String cacheKey = this.cacheKey;
        LoadCallback callback = this.callback;

        // While the guard does not allow loading, the task waits in its queue
        u1d3f guard = owner.connectivity.guard;
        boolean locked;
        // The guard's flag is read under the guard's own lock, the same lock enqueueRetry holds
        // while adding to the guard's list.
        synchronized (guard) {
            locked = guard.b;
        }
        if (!locked) {
            enqueueRetry(requestParams, callback);
            return;
        }

        try {
            HttpResponse response = HttpClient.get(url);

            // A null response counts as a failure and is logged with code -1.
            boolean ok = response != null && response.status.code == 200;
            if (!ok) {
                int httpCode = response != null ? response.status.code : -1;

                // 403/404 allow a retry with the matching path option turned off
                boolean is403Or404 = response != null
                        && (response.status.code == 403 || response.status.code == 404);

                // When guard.c() returns false, the task goes back to wait in the guard's list
                // instead of reporting this status as a failure.
                if (!owner.connectivity.guard.c()) {
                    enqueueRetry(requestParams, callback);
                    return;
                }

                // Each of these branches clears one option on the shared LoadRequest before
                // handing it back to owner.load. The URL check runs before the suffix check, so a
                // URL matching both has only its segment option cleared on this pass.
                if (is403Or404 && url.contains(
                        StringFog.decrypt("", ""))) {
                    requestParams.includeSegment = false;
                    owner.load(requestParams, callback);
                    return;
                }
                if (is403Or404 && url.endsWith(
                        StringFog.decrypt("", ""))) {
                    requestParams.includeSuffix = false;
                    owner.load(requestParams, callback);
                    return;
                }

                String logMsg = StringFog.decrypt("", "") + url;
                ErrorLogger.log(
                        StringFog.decrypt("", ""),
                        logMsg + StringFog.decrypt("", "") + httpCode, null, false);

                // Failure is reported by posting a CallbackTask with a null body, not by calling
                // the callback on this thread.
                owner.getClass();
                EventDispatcher.post(new CallbackTask(callback, cacheKey, null));
                return;
            }

            // Parse the response: check whether the data is encoded
            String body = decodeBody(response.body);

            // A body that the named charset's encoder cannot represent is rejected before anything
            // is cached.
            if (!Charset.forName(StringFog.decrypt("", "")).newEncoder().canEncode(body)) {
                String logMsg = StringFog.decrypt("", "") + url
                        + StringFog.decrypt("", "");
                ErrorLogger.log(
                        StringFog.decrypt("", ""),
                        logMsg, null, false);
                owner.getClass();
                EventDispatcher.post(new CallbackTask(callback, cacheKey, null));
                return;
            }
            // An empty body is reported as a failure and not cached; this includes the empty
            // string that decodeBody returns when decryption or decompression fails.
            if (TextUtils.isEmpty(body)) {
                String logMsg = StringFog.decrypt("", "") + url;
                ErrorLogger.log(
                        StringFog.decrypt("", ""),
                        logMsg, null, false);
                owner.getClass();
                EventDispatcher.post(new CallbackTask(callback, cacheKey, null));
                return;
            }

            // Write to cache
            {
                EventStore store = owner.store;
                // The body is stored under the cache key, and the current time in milliseconds is
                // stored under a second key derived from it, so the fetch time sits next to the
                // data.
                store.put(cacheKey, body);
                String timeKey = cacheKey + StringFog.decrypt("", "");
                String decryptorTag = PbeAesDecryptor.TAG;
                store.put(timeKey, Long.toString(Calendar.getInstance().getTimeInMillis()));
            }

            // Dispatch callback
            owner.getClass();
            // Success: the callback receives the same decoded body that was just cached.
            EventDispatcher.post(new CallbackTask(callback, cacheKey, body));
        } catch (Exception e) {
            // Any exception, network or JSON alike, is queued for a retry when the guard check
            // fails, and is otherwise logged and reported as a null-body failure.
            boolean connected = owner.connectivity.guard.c();
            if (!connected) {
                enqueueRetry(requestParams, callback);
            } else {
                ErrorLogger.log(
                        StringFog.decrypt("", ""),
                        TextJoiner.join("", "", new StringBuilder(), url), e, false);
                owner.getClass();
                EventDispatcher.post(new CallbackTask(callback, cacheKey, null));
            }
        }
    }

    // Returns the raw text unless it carries an encrypted payload, which is decrypted and unpacked
    public static String decodeBody(String raw) throws JSONException {
        // A missing or empty data field means plain content, and raw is returned unchanged.
        JSONObject obj = new JSONObject(raw);
        String data = obj.optString(StringFog.decrypt("", ""));
        if (TextUtils.isEmpty(data)) {
            return raw;
        }
        // The key comes from CacheLoader.KEY, and two further fields of the same object are passed
        // to the decryptor; if the decryptor returns null, the result is an empty string.
        String key = CacheLoader.KEY;
        String secondValue = obj.optString(StringFog.decrypt("", ""));
        String thirdValue = obj.optString(StringFog.decrypt("", ""));
        byte[] gzData = PbeAesDecryptor.decryptPayload(data, key, secondValue, thirdValue);
        if (gzData == null) {
            return "";
        }
        try {
            // Detect and decompress gzip magic (0x1F 0x8B)
            byte[] plain;
            if (gzData.length >= 2
                    && (gzData[0] & 0xFF) == 0x1F
                    && (gzData[1] & 0xFF) == 0x8B) {
                plain = Gzip.decompress(gzData);
            } else {
                // Data without the two-byte gzip header, including data shorter than two bytes, is
                // decoded as it is.
                plain = gzData;
            }
            return new String(plain, StringFog.decrypt("", ""));
        } catch (IOException e) {
            ErrorLogger.log(
                    StringFog.decrypt("", ""),
                    StringFog.decrypt("", ""),
                    e, false);
            // Decompression or text-decoding errors are logged and turned into an empty string,
            // which execute then reports as a failure.
            return "";
        }
    }

    /**
     * Wraps this task, its request and its callback in a RetryRecord and appends it to the guard's
     * list under the guard's lock; nothing in this class runs that record again.
     */
    public final void enqueueRetry(LoadRequest requestParams, LoadCallback callback) {
        u1d3f guard = owner.connectivity.guard;
        RetryRecord record = new RetryRecord(this, requestParams, callback);
        synchronized (guard) {
            guard.c.add(record);
        }
    }
}
