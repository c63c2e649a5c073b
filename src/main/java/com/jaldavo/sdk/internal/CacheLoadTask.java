/*
 * Runs as a background task that reads one stored page of cached entries, decodes each value and
 * parses it as JSON into CacheEntry objects. Each entry needs a nested request object and may
 * carry an optional string field. Results go back through EventDispatcher as a LoadSuccessTask.
 * handleError, called with a failure, runs the base handling and then posts a LoadFailureTask.
 */
package com.jaldavo.sdk.internal;

import android.text.TextUtils;

import com.ironsource.adqualitysdk.sdk.StringFog;
import com.ironsource.adqualitysdk.sdk.i.u4ae;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public final class CacheLoadTask extends SafeRunnable3 {
    public final CacheConfig config;
    public final int pageSlot;
    public final CacheCallback callback;

    public CacheLoadTask(CacheConfig config, int pageSlot, CacheCallback callback) {
        this.config = config;
        this.pageSlot = pageSlot;
        this.callback = callback;
    }

    @Override
    public final void execute() {
        List<CacheEntry> cachedRequests = new ArrayList<>();
        String key = config.keyPrefix + StringFog.decrypt("", "");
        EncryptedCache cache = config.store.cacheStore;
        HashMap<String, String> decoded;
        try {
            // Reads the stored name-to-value map for this key and pageSlot. Any Throwable raised
            // while reading or decoding leaves decoded null.
            HashMap<String, String> stored = cache.storage.readPage(key, pageSlot);
            decoded = new HashMap<>();
            for (String name : stored.keySet()) {
                String value = stored.get(name);
                // Null or empty values are skipped, and a value whose decode throws u4ae is
                // dropped, so decoded can hold fewer entries than stored.
                if (value != null && !TextUtils.isEmpty(value)) {
                    try {
                        decoded.put(name, cache.decoder.decode(value));
                    } catch (u4ae e) {
                        // values that cannot be decoded are left out
                    }
                }
            }
        } catch (Throwable e) {
            decoded = null;
        }
        for (String item : decoded.values()) {
            try {
                // If a value lacks the required request object, getJSONObject throws. That entry
                // is logged and skipped, and the loop continues with the rest.
                JSONObject json = new JSONObject(item);
                JSONObject requestObject = json.getJSONObject(StringFog.decrypt("", ""));
                String breadcrumbsData = json.optString(StringFog.decrypt("", ""));
                cachedRequests.add(new CacheEntry(breadcrumbsData, requestObject));
            } catch (Exception e) {
                EventLogger.logError(CacheConfig.tagOf(config),
                        StringFog.decrypt("", ""),
                        DecryptingAppender2.appendDecrypted("", "", new StringBuilder(), item),
                        null,
                        null,
                        true);
            }
        }
        // The list is posted even when it is empty, so an empty page still yields a success with
        // zero entries.
        EventDispatcher.post(new LoadSuccessTask(this, cachedRequests));
    }

    @Override
    public final void handleError(Throwable e) {
        super.handleError(e);
        // The failure task is posted only after the base handling has run.
        EventDispatcher.post(new LoadFailureTask(this));
    }

}
