/*
 * For each holder in the list, builds an intent with the dispatch action and the JSON payload as a
 * string extra, then gets the BroadcastManager for the holder's context. Holders whose manager is
 * disabled are skipped. Otherwise, while holding the receivers map lock, it resolves the intent's
 * type and scheme, logs them when debug resolution is flagged, and looks up the entries registered
 * for the action. Nothing more happens when the action has no entries or an empty list.
 */
package com.jaldavo.sdk.internal;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.ironsource.adqualitysdk.sdk.StringFog;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

public final class IntentDispatchTask extends SafeRunnable3 {
    public final JSONObject data;
    public final ArrayList listeners;

    public IntentDispatchTask(ArrayList list, JSONObject payload) {
        this.listeners = list;
        this.data = payload;
    }

    @Override
    public final void execute() {
        // The raw list is cast one element at a time, so an element that is not a ProviderHolder2
        // throws ClassCastException when the loop reaches it.
        for (ProviderHolder2 holder : (ArrayList<ProviderHolder2>) this.listeners) {
            JSONObject payload = this.data;
            Context context = holder.provider.host.context;
            String action = IntentKeys.DISPATCH_ACTION;
            Intent intent = new Intent(action).putExtra(IntentKeys.PAYLOAD_EXTRA, payload.toString());
            BroadcastManager manager = BroadcastManager.getInstance(context);
            // A disabled manager skips only the current holder; the loop goes on to the next one.
            if (!manager.enabled) {
                continue;
            }
            HashMap receivers = manager.receivers;
            synchronized (receivers) {
                intent.getAction();
                String type = intent.resolveTypeIfNeeded(manager.appContext.getContentResolver());
                intent.getData();
                String scheme = intent.getScheme();
                intent.getCategories();
                // FLAG_DEBUG_LOG_RESOLUTION on the intent turns on verbose logging of the resolved
                // type, the scheme, the intent and the matched entries.
                boolean debug = (intent.getFlags() & Intent.FLAG_DEBUG_LOG_RESOLUTION) != 0;
                if (debug) {
                    Log.v(BroadcastManager.TAG,
                            StringFog.decrypt("", "") + type
                            + StringFog.decrypt("", "") + scheme
                            + StringFog.decrypt("", "") + intent);
                }
                // Entries are keyed by the action string, so an action with no registrations ends
                // the work for this holder here.
                ArrayList entries = (ArrayList) manager.actions.get(intent.getAction());
                if (entries != null) {
                    if (debug) {
                        Log.v(BroadcastManager.TAG, StringFog.decrypt("", "") + entries);
                    }
                    if (entries.size() > 0) {
                        // Registered entries are never of the expected receiver type here
                        if (entries.get(0) != null) {
                            throw new ClassCastException();
                        }
                        if (debug) {
                            StringFog.decrypt("", "");
                            throw null;
                        }
                        throw null;
                    }
                }
            }
        }
    }
}
