/*
 * Wraps a WebViewApp and hands every call to the wrapped delegate unchanged. The one exception is
 * sendEvent: when a REQUEST/COMPLETE event carries a String as its third data element, that string
 * is parsed as JSON and passed to the owning integration's parseAdConfig before the event is
 * forwarded. The owner is held weakly, and the delegate strongly. Parse failures are only logged,
 * so the delegate sees each event whatever the result of the inspection.
 */
package com.dralatec.traceback.integrations.unityads;

import com.dralatec.traceback.LogUtils;
import com.unity3d.ads2.configuration.Configuration;
import com.unity3d.ads2.request.WebRequestEvent;
import com.unity3d.ads2.webview.WebView;
import com.unity3d.ads2.webview.WebViewApp;
import com.unity3d.ads2.webview.WebViewEventCategory;
import com.unity3d.ads2.webview.bridge.Invocation;
import com.unity3d.ads2.webview.bridge.NativeCallback;

import java.lang.ref.WeakReference;
import java.lang.reflect.Method;

import org.json.JSONException;
import org.json.JSONObject;

final class WebViewAppWrapper extends WebViewApp {
    /**
     * Mixed into every decoded character, together with a per-position multiple of the seed.
     */
    private static long decodeKey = -4974947405957310225L;
    /**
     * A weak reference, so the wrapper does not keep the integration reachable; once the
     * integration is collected, sendEvent skips parsing.
     */
    private WeakReference<UnityAdsIntegration2> ownerRef;
    private WebViewApp delegate;

    WebViewAppWrapper(UnityAdsIntegration2 ownerRef, WebViewApp delegate) {
        this.ownerRef = new WeakReference<>(ownerRef);
        this.delegate = delegate;
    }

    @Override
    public final void setWebAppLoaded(boolean loaded) {
        // This and the other overrides below, apart from sendEvent, are direct pass-throughs, so
        // the delegate's state stays the only state.
        delegate.setWebAppLoaded(loaded);
    }

    @Override
    public final boolean isWebAppLoaded() {
        return delegate.isWebAppLoaded();
    }

    @Override
    public final void setWebAppInitialized(boolean initialized) {
        delegate.setWebAppInitialized(initialized);
    }

    @Override
    public final boolean isWebAppInitialized() {
        return delegate.isWebAppInitialized();
    }

    @Override
    public final WebView getWebView() {
        return delegate.getWebView();
    }

    @Override
    public final void setWebView(WebView webView) {
        delegate.setWebView(webView);
    }

    @Override
    public final Configuration getConfiguration() {
        return delegate.getConfiguration();
    }

    @Override
    public final void setConfiguration(Configuration configuration) {
        delegate.setConfiguration(configuration);
    }

    @Override
    public final boolean sendEvent(Enum category, Enum event, Object... data) {
        // May be null if the integration has been collected; the event is still forwarded below.
        UnityAdsIntegration2 integration = ownerRef.get();

        if (integration != null && category == WebViewEventCategory.REQUEST &&
                event == WebRequestEvent.COMPLETE) {
            // Only a third element that is a String is inspected; shorter arrays or other types
            // skip parsing.
            if (data != null && data.length > 2) {
                if (data[2] instanceof String) {
                    String serialized = (String) data[2];
                    try {
                        JSONObject campaignData = new JSONObject(serialized);
                        integration.parseAdConfig(campaignData);
                    } catch (JSONException e) {
                        // A malformed payload is logged at debug level with the exception message
                        // and otherwise ignored, so forwarding still happens.
                        LogUtils.LogDebug(decode("").intern(), decode("").intern() + e.getLocalizedMessage());
                    }
                }
            }
        }

        // Runs on every path, after any inspection, so the wrapped app gets the same category,
        // event and data it would get unwrapped.
        return delegate.sendEvent(category, event, data);
    }

    @Override
    public final boolean invokeMethod(String className, String methodName,
                                Method method, Object... objects) {
        return delegate.invokeMethod(className, methodName, method, objects);
    }

    @Override
    public final boolean invokeCallback(Invocation invocation) {
        return delegate.invokeCallback(invocation);
    }

    @Override
    public final void addCallback(NativeCallback nativeCallback) {
        delegate.addCallback(nativeCallback);
    }

    @Override
    public final void removeCallback(NativeCallback nativeCallback) {
        delegate.removeCallback(nativeCallback);
    }

    @Override
    public final NativeCallback getCallback(String s) {
        return delegate.getCallback(s);
    }

    // Decodes an obfuscated string literal; the first char is the seed.
    private static String decode(String encoded) {
        // The first character is read as the seed, and every later character becomes one output
        // character, so the result is one shorter than the input.
        char[] chars = encoded != null ? encoded.toCharArray() : null;
        char seed = chars[0];
        char[] decoded = new char[chars.length - 1];
        for (int i = 1; i < chars.length; i++) {
            // The XOR with i*seed and decodeKey is computed as a long, then cut to its low 16 bits
            // by the char cast.
            decoded[i - 1] = (char) (int) (chars[i] ^ i * seed ^ decodeKey);
        }
        return new String(decoded);
    }
}
