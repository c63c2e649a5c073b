/*
 * Tracks WebViews for viewability. registerView binds each view to a WebViewClientWrapper shared
 * through a static weak registry, stores it in this tracker's own weak map and subscribes to
 * layout changes. Registration and each later layout change call sendViewabilityUpdate, which
 * reinstalls the tracking client if another client replaced it and then posts a
 * ViewabilityUpdateTask through EventDispatcher. Subclasses supply the per-view tracker objects,
 * and the JSON overrides add window-attachment state and drop one key before handing off to
 * BaseViewTracker.
 */
package com.jaldavo.sdk.internal;

import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;

import com.ironsource.adqualitysdk.sdk.StringFog;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;
import java.util.WeakHashMap;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class AbstractWebViewTracker extends BaseViewTracker implements View.OnLayoutChangeListener {

    public static final String TAG = StringFog.decrypt("", "");
    public WebViewClientWrapper primaryTracker;
    /**
     * Weakly keyed by WebView, so entries disappear once a view is garbage collected; being in
     * this map is what lets layout changes trigger updates.
     */
    public final WeakHashMap trackers;
    public final ArrayList callbacks;
    public TaggedValue eventSender;
    public boolean enabled;
    public boolean started;
    public String sessionId;
    public List adSessions;

    public AbstractWebViewTracker() {
        trackers = new WeakHashMap();
        callbacks = new ArrayList();
    }

    public abstract Object createTrackerFor(WebView view);

    /**
     * Never returns null: an empty URL-decoded string gives an empty JSONObject, and so does any
     * decoding or parsing exception, which is logged first.
     */
    public static JSONObject parseJsonParams(AbstractWebViewTracker webViewTracker, String data) {
        try {
            String decoded = URLDecoder.decode(data, StringFog.decrypt("", ""));
            if (!TextUtils.isEmpty(decoded)) {
                return new JSONObject(decoded);
            }
        } catch (Exception exception) {
            EventLogger.logException(TAG, TAG, StringFog.decrypt("", ""), exception, null, false);
        }
        return new JSONObject();
    }

    @Override
    public final void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        try {
            // The containsKey check is needed because sendViewabilityUpdate reads the wrapper from
            // trackers without a null check.
            if (v instanceof WebView && trackers.containsKey((WebView) v)) {
                sendViewabilityUpdate((WebView) v);
            }
        } catch (Throwable throwable) {
            ErrorLogger.logError(TAG, StringFog.decrypt("", ""), throwable, false);
        }
    }

    /**
     * Precondition: the view must already be in trackers, or the wrapper is null and the method
     * throws whenever enabled is true.
     */
    public final void sendViewabilityUpdate(WebView view) {
        WebViewClientWrapper wrapper = (WebViewClientWrapper)trackers.get(view);
        if (enabled && wrapper.webViewHolder.active) {
            if (!(WebClientProvider.getWebViewClient(view) instanceof TrackingWebViewClient)) {
                wrapper.installWebViewClient();
            }

            TaggedValue value = eventSender;
            // Throws NullPointerException before anything is posted if eventSender has not been
            // set.
            value.getClass();
            try {
                EventDispatcher.post(new ViewabilityUpdateTask(value, view));
            } catch (Exception exception) {
                String msg = StringFog.decrypt("", "");
                EventLogger.logMessage(TaggedValue.tag, msg + exception.getLocalizedMessage());
            }
        }
    }

    public final void registerView(WebView view) {
        // Null views and views this tracker already holds are ignored, so a repeated call adds no
        // second listener.
        if (view != null && !this.trackers.containsKey(view)) {
            String msg = StringFog.decrypt("", "");
            WeakHashMap registry = WebViewClientWrapper.registry;
            WebViewClientWrapper wrapper = (WebViewClientWrapper) registry.get(view);
            if (wrapper == null) {
                wrapper = new WebViewClientWrapper(view, msg);
                registry.put(view, wrapper);
            }
            if (primaryTracker == null) {
                primaryTracker = wrapper;
            }

            trackers.put(view, wrapper);
            WebViewTrackerListener listener = new WebViewTrackerListener(this);
            callbacks.add(listener);
            wrapper.listeners.add(listener);
            // Sends one update at registration so the view is reported before any layout change
            // happens.
            sendViewabilityUpdate(view);
            view.addOnLayoutChangeListener(this);
        }
    }

    @Override
    public final void appendViewState(JSONObject json, View view, Object param) {
        putWindowAttached(json, (WebView)view, param);
    }

    @Override
    public final void appendViewData(JSONObject json, View view, Object param) {
        WebView webView = (WebView)view;
        // Drops the excluded key before the base class writes the view data.
        json.remove(JsonKeys.EXCLUDED_KEY);
        super.appendViewData(json, webView, param);
    }

    @Override
    public final String getSessionId(Object param) {
        return sessionId;
    }

    public final void putWindowAttached(JSONObject json, WebView webView, Object param) {
        if (webView != null) {
            try {
                // True only while the view is attached to a window. A JSONException leaves the key
                // unset, and a null view skips it, but the base state is still appended in both
                // cases.
                json.put(JsonKeys.HAS_WINDOW, webView.getWindowToken() != null);
            } catch (JSONException jsonException) {
            }
        }
        super.appendViewState(json, webView, param);
    }
}
