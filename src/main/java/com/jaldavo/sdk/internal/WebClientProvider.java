/*
 * Returns the WebViewClient or WebChromeClient currently installed on a WebView, which the
 * platform exposes through a public getter only from API 26. On API 26 and above, while a settings
 * flag is true or absent, a one-time probe checks that the getter returns the exact instance that
 * was set, and the getter is used if it does. Otherwise the code falls back to reflection.
 * initClientChecks runs once to learn whether each client sits in a field of the WebView or one
 * object deeper, storing this in a FlagPair, and findProxy repeats that search on the target
 * WebView. All state is static, shared by every caller and computed at most once per process.
 */
package com.jaldavo.sdk.internal;

import android.content.Context;
import android.os.Build;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ironsource.adqualitysdk.sdk.StringFog;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public abstract class WebClientProvider {
    public static final String LOG_TAG = StringFog.decrypt("", "");
    /**
     * One-shot latches. Each is cleared before its work starts, so an attempt that throws is never
     * repeated.
     */
    public static boolean initStarted = true;
    public static boolean webViewClientProbe = true;
    public static boolean webChromeClientProbe = true;
    /**
     * Probe results; they stay false unless a probe sees the getter return the very instance it
     * set.
     */
    public static boolean webViewClientSupported = false;
    public static boolean webChromeClientSupported = false;
    /**
     * What initClientChecks learned for each client kind. isFirstEnabled means a field of the
     * WebView holds the client; isSecondEnabled means a field of that field's value holds it.
     */
    public static FlagPair webViewClientResult = new FlagPair();
    public static FlagPair webChromeClientResult = new FlagPair();

    public static WebViewClient getWebViewClient(WebView webView) {
        if (Build.VERSION.SDK_INT >= 26) {
            JsonConfig config = getSettings();
            JSONObject json;
            // The config's json reference is read under the config's lock and then used after the
            // lock is released.
            synchronized (config) {
                json = config.json;
            }
            // The flag defaults to true, so a missing key keeps the public-getter path enabled.
            if (json.optBoolean(StringFog.decrypt("", ""), true)) {
                Context context = webView.getContext();
                // Probe once whether WebView hands back the client instance that was set
                if (webViewClientProbe) {
                    try {
                        webViewClientProbe = false;
                        WebView probeView = new WebView(context);
                        ProxyWebViewClient webViewClientWrapper = new ProxyWebViewClient(null, new ProbeViewClientDelegate());
                        probeView.setWebViewClient(webViewClientWrapper);
                        // Identity, not equality: if the platform hands back any object other than
                        // the wrapper that was set, the getter is treated as unusable and the
                        // reflective path is taken.
                        webViewClientSupported = webViewClientWrapper == probeView.getWebViewClient();
                    } catch (Throwable throwable) {
                        ErrorLogger.log(LOG_TAG, StringFog.decrypt("", ""), throwable, false);
                    }
                }
                if (webViewClientSupported) {
                    return webView.getWebViewClient();
                }
            }
        }
        // Reached below API 26, when the flag is false, or when the probe failed. initClientChecks
        // must run first because findProxy returns null while both flags of the result are false,
        // and a null accessor ends in the RuntimeException below.
        initClientChecks(webView.getContext());
        PropertyAccessor clientProvider = findProxy(webView, new WebViewClientMatcher(), webViewClientResult);
        if (clientProvider != null) {
            return (WebViewClient) ((FieldPropertyAccessor) clientProvider).getValue();
        }
        throw new RuntimeException(StringFog.decrypt("", ""));
    }

    public static WebChromeClient getWebChromeClient(WebView webView) {
        if (Build.VERSION.SDK_INT >= 26) {
            JsonConfig config = getSettings();
            JSONObject json;
            synchronized (config) {
                json = config.json;
            }
            if (json.optBoolean(StringFog.decrypt("", ""), true)) {
                Context context = webView.getContext();
                // This probe has no try/catch, so an exception while creating the probe WebView
                // reaches the caller. Because the latch is already cleared, later calls skip the
                // probe and go to reflection.
                if (webChromeClientProbe) {
                    webChromeClientProbe = false;
                    WebView probeView = new WebView(context);
                    ProxyWebChromeClient webChromeClientWrapper = new ProxyWebChromeClient(new WebChromeClientImpl());
                    probeView.setWebChromeClient(webChromeClientWrapper);
                    webChromeClientSupported = webChromeClientWrapper == probeView.getWebChromeClient();
                }
                if (webChromeClientSupported) {
                    return webView.getWebChromeClient();
                }
            }
        }
        initClientChecks(webView.getContext());
        PropertyAccessor clientProvider = findProxy(webView, new WebChromeClientMatcher(), webChromeClientResult);
        if (clientProvider != null) {
            return (WebChromeClient) ((FieldPropertyAccessor) clientProvider).getValue();
        }
        throw new RuntimeException(StringFog.decrypt("", ""));
    }

    /**
     * The synchronized method and the inner block both lock the class monitor, so the block
     * re-enters a lock that is already held; the settings come from the session singleton.
     */
    public static synchronized BufferedSourceWrapper getSettings() {
        BufferedSourceWrapper bufferedSourceWrapper;
        synchronized (WebClientProvider.class) {
            bufferedSourceWrapper = ((SdkSessionImpl) SdkSession.getInstance()).settings;
        }
        return bufferedSourceWrapper;
    }

    /**
     * Finds expectedHandler on a WebView where it was just installed and reports how deep it was
     * found. The first pass searches the WebView using the JSON array under primaryListKey, or the
     * built-in default list when that key is missing, with a depth from primaryLimitKey that
     * defaults to 7. An exact match sets only isFirstEnabled. Otherwise the found value is
     * searched again with the secondary list and a default depth of 2, and an exact match there
     * sets isSecondEnabled. If the first pass finds nothing, both flags stay false.
     */
    public static FlagPair checkClient(WebView webView, CallHandler expectedHandler, PropertyMatcher propertyHandler) {
        FlagPair resultHolder = new FlagPair();
        ReflectionSettings settings = getSettings().reflectionSettings;
        JSONObject settingsJson = settings.json;
        String listKey = settings.primaryListKey;
        List defaultList = settings.primaryList;
        String tag = JsonArrays.TAG;
        JSONArray array = settingsJson.optJSONArray(listKey);
        List names = array != null ? JsonArrays.toList(array) : defaultList;
        ReflectionSettings limits = getSettings().reflectionSettings;
        PropertyAccessor clientProvider = createProxy(webView, propertyHandler, names, limits.json.optInt(limits.primaryLimitKey, 7));
        if (clientProvider != null) {
            Object result = ((FieldPropertyAccessor) clientProvider).getValue();
            // Identity comparison, because the search must land on the very instance that was
            // installed, not on an equal one.
            if (result == expectedHandler) {
                resultHolder.isFirstEnabled = true;
                return resultHolder;
            }
            ReflectionSettings settings2 = getSettings().reflectionSettings;
            JSONObject settingsJson2 = settings2.json;
            String listKey2 = settings2.secondaryListKey;
            List defaultList2 = settings2.secondaryList;
            JSONArray array2 = settingsJson2.optJSONArray(listKey2);
            List names2 = array2 != null ? JsonArrays.toList(array2) : defaultList2;
            ReflectionSettings limits2 = getSettings().reflectionSettings;
            PropertyAccessor proxy = createProxy(result, propertyHandler, names2, limits2.json.optInt(limits2.secondaryLimitKey, 2));
            if (proxy != null && ((FieldPropertyAccessor) proxy).getValue() == expectedHandler) {
                resultHolder.isSecondEnabled = true;
            }
        }
        return resultHolder;
    }

    /**
     * Repeats, on a live WebView, the search that checkClient calibrated. It returns null without
     * searching when neither flag is set, and also when anything throws (after logging). With
     * isSecondEnabled it descends one level, but only when the first value is non-null and its
     * runtime class differs from the field's declared type. A field declared as one class but
     * holding a subclass instance therefore triggers the second search, while an exact type match
     * returns the first-level accessor.
     */
    public static PropertyAccessor findProxy(WebView webView, PropertyMatcher propertyHandler, FlagPair result) {
        try {
            if (result.isFirstEnabled || result.isSecondEnabled) {
                ReflectionSettings settings = getSettings().reflectionSettings;
                JSONObject settingsJson = settings.json;
                String listKey = settings.primaryListKey;
                List defaultList = settings.primaryList;
                String tag = JsonArrays.TAG;
                JSONArray array = settingsJson.optJSONArray(listKey);
                List names = array != null ? JsonArrays.toList(array) : defaultList;
                ReflectionSettings limits = getSettings().reflectionSettings;
                PropertyAccessor propertyProvider = createProxy(webView, propertyHandler, names, limits.json.optInt(limits.primaryLimitKey, 7));
                if (result.isSecondEnabled && propertyProvider != null) {
                    Object result2 = ((FieldPropertyAccessor) propertyProvider).getValue();
                    if (result2 != null && !result2.getClass().equals(((FieldPropertyAccessor) propertyProvider).field.getType())) {
                        ReflectionSettings settings2 = getSettings().reflectionSettings;
                        JSONObject settingsJson2 = settings2.json;
                        String listKey2 = settings2.secondaryListKey;
                        List defaultList2 = settings2.secondaryList;
                        JSONArray array2 = settingsJson2.optJSONArray(listKey2);
                        List names2 = array2 != null ? JsonArrays.toList(array2) : defaultList2;
                        ReflectionSettings limits2 = getSettings().reflectionSettings;
                        propertyProvider = createProxy(result2, propertyHandler, names2, limits2.json.optInt(limits2.secondaryLimitKey, 2));
                    }
                }
                return propertyProvider;
            }
        } catch (Throwable throwable) {
            ErrorLogger.log(LOG_TAG, StringFog.decrypt("", ""), throwable, false);
        }
        return null;
    }

    /**
     * Packs the search parameters into a TrackHolder and delegates to the registry's
     * PropertyFinder. The flags argument is stored as the search depth, startIndex is set to -1,
     * and the allowed names go both to an AllowListChecker and into the options.
     */
    public static PropertyAccessor createProxy(Object webViewClientInstance, PropertyMatcher propertyHandler, List allowedNames, int flags) {
        PropertyFinder propertyCacheManager = ReflectionRegistry.getInstance().propertyFinder;
        AllowListChecker accessAllowedChecker = new AllowListChecker(allowedNames);
        TrackHolder propertyContext = new TrackHolder();
        SearchOptions propertyContextFactory = propertyContext.sampleBuffer;
        propertyContextFactory.startIndex = -1;
        propertyContext.mediaSource = propertyHandler;
        propertyContext.trackSelector = accessAllowedChecker;
        propertyContextFactory.allowedNames = allowedNames;
        propertyContextFactory.depth = flags;
        propertyContextFactory.matcherClass = propertyHandler.getClass();
        propertyContext.sampleBuffer.filterClass = AllowListChecker.class;
        return propertyCacheManager.find(webViewClientInstance, propertyContext);
    }

    public static void initClientChecks(Context context) {
        if (initStarted) {
            initStarted = false;
            try {
                // A throwaway WebView with freshly made clients gives known instances whose
                // location checkClient can then look for.
                WebView initWebView = new WebView(context);
                ProxyWebViewClient webViewClient = new ProxyWebViewClient(null, new CheckViewClientDelegate());
                initWebView.setWebViewClient(webViewClient);
                ProxyWebChromeClient webChromeClient = new ProxyWebChromeClient(new CheckChromeClientDelegate());
                initWebView.setWebChromeClient(webChromeClient);
                webViewClientResult = checkClient(initWebView, webViewClient, new WebViewClientMatcher());
                webChromeClientResult = checkClient(initWebView, webChromeClient, new WebChromeClientMatcher());
            } catch (Throwable throwable) {
                ErrorLogger.log(LOG_TAG, StringFog.decrypt("", ""), throwable, false);
            }
        }
    }
}
