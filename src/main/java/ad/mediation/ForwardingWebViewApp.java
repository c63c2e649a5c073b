/*
 * Wraps a WebViewApp so that every overridden method except getWrapped first reports the call to a
 * CallDispatcher and then forwards it to the wrapped instance. Each report passes this object, the
 * context key, a name from StringFog and the call's arguments. Varargs are reported as one list.
 * The report happens before forwarding, so the dispatcher sees the call even when there is nothing
 * to forward to. With a null wrapped instance, getters return null, 0 or false and setters do
 * nothing.
 */
package ad.mediation;

import com.ironsource.adqualitysdk.sdk.StringFog;
import com.unity3d.services.core.configuration.Configuration;
import com.unity3d.services.core.configuration.ErrorState;
import com.unity3d.services.core.webview.WebView;
import com.unity3d.services.core.webview.WebViewApp;
import com.unity3d.services.core.webview.bridge.Invocation;
import com.unity3d.services.core.webview.bridge.NativeCallback;

import java.lang.reflect.Method;
import java.util.Arrays;

public final class ForwardingWebViewApp extends WebViewApp implements WebViewAppContract {

    /**
     * Receives the real calls; may be null, which selects the fallback return values below.
     */
    public final WebViewApp wrapped;
    /**
     * Passed unchanged as the second argument of every dispatch.
     */
    public final InvocationContext contextKey;
    /**
     * Called before the wrapped instance on every overridden method except getWrapped.
     */
    public final CallDispatcher dispatcher;

    public ForwardingWebViewApp(CallDispatcher dispatcher, WebViewApp wrapped, InvocationContext contextKey) {
        this.dispatcher = dispatcher;
        this.wrapped = wrapped;
        this.contextKey = contextKey;
    }

    /**
     * Returns the inner instance directly, the one override that makes no dispatch call.
     */
    @Override
    public final Object getWrapped() {
        return wrapped;
    }

    @Override
    public final void addCallback(NativeCallback callback) {
        // The callback is reported first and registered on the wrapped instance afterwards, and
        // only if that instance exists.
        dispatcher.dispatch(this, contextKey, StringFog.decrypt("", ""), callback);
        if (wrapped != null) {
            wrapped.addCallback(callback);
        }
    }

    @Override
    public final NativeCallback getCallback(String id) {
        dispatcher.dispatch(this, contextKey, StringFog.decrypt("", ""), id);
        if (wrapped != null) {
            return wrapped.getCallback(id);
        }
        // With no wrapped instance no callback can be found, so lookups yield null.
        return null;
    }

    @Override
    public final Configuration getConfiguration() {
        dispatcher.dispatch(this, contextKey, StringFog.decrypt("", ""));
        if (wrapped != null) {
            return wrapped.getConfiguration();
        }
        return null;
    }

    @Override
    public final ErrorState getErrorStateFromWebAppCode() {
        dispatcher.dispatch(this, contextKey, StringFog.decrypt("", ""));
        if (wrapped != null) {
            return wrapped.getErrorStateFromWebAppCode();
        }
        return null;
    }

    @Override
    public final int getWebAppFailureCode() {
        dispatcher.dispatch(this, contextKey, StringFog.decrypt("", ""));
        if (wrapped != null) {
            return wrapped.getWebAppFailureCode();
        }
        // 0 is the failure code returned when there is nothing to forward to.
        return 0;
    }

    @Override
    public final String getWebAppFailureMessage() {
        dispatcher.dispatch(this, contextKey, StringFog.decrypt("", ""));
        if (wrapped != null) {
            return wrapped.getWebAppFailureMessage();
        }
        return null;
    }

    @Override
    public final WebView getWebView() {
        dispatcher.dispatch(this, contextKey, StringFog.decrypt("", ""));
        if (wrapped != null) {
            return wrapped.getWebView();
        }
        return null;
    }

    @Override
    public final boolean invokeCallback(Invocation invocation) {
        dispatcher.dispatch(this, contextKey, StringFog.decrypt("", ""), invocation);
        if (wrapped != null) {
            return wrapped.invokeCallback(invocation);
        }
        return false;
    }

    @Override
    public final boolean invokeMethod(String className, String methodName, Method method, Object... params) {
        // Arrays.asList gives a fixed-size list backed by the params array, so the dispatcher gets
        // the parameters as one argument; a call with no params reports an empty list.
        dispatcher.dispatch(this, contextKey, StringFog.decrypt("", ""), className, methodName, method, Arrays.asList(params));
        if (wrapped != null) {
            // The original array, not the list, is forwarded, so the wrapped method receives its
            // parameters in their usual varargs form.
            return wrapped.invokeMethod(className, methodName, method, params);
        }
        // Without a wrapped instance the invocation is reported but not performed, and false is
        // returned.
        return false;
    }

    @Override
    public final boolean isWebAppInitialized() {
        dispatcher.dispatch(this, contextKey, StringFog.decrypt("", ""));
        if (wrapped != null) {
            return wrapped.isWebAppInitialized();
        }
        return false;
    }

    @Override
    public final boolean isWebAppLoaded() {
        dispatcher.dispatch(this, contextKey, StringFog.decrypt("", ""));
        if (wrapped != null) {
            return wrapped.isWebAppLoaded();
        }
        return false;
    }

    @Override
    public final void removeCallback(NativeCallback callback) {
        dispatcher.dispatch(this, contextKey, StringFog.decrypt("", ""), callback);
        if (wrapped != null) {
            wrapped.removeCallback(callback);
        }
    }

    @Override
    public final void resetWebViewAppInitialization() {
        dispatcher.dispatch(this, contextKey, StringFog.decrypt("", ""));
        if (wrapped != null) {
            // The reset only reaches the wrapped instance when one exists; otherwise the call is
            // just reported.
            wrapped.resetWebViewAppInitialization();
        }
    }

    @Override
    public final boolean sendEvent(Enum eventCategory, Enum eventId, Object... params) {
        // Same pattern as invokeMethod: the params are reported as a list and forwarded as the
        // original array.
        dispatcher.dispatch(this, contextKey, StringFog.decrypt("", ""), eventCategory, eventId, Arrays.asList(params));
        if (wrapped != null) {
            return wrapped.sendEvent(eventCategory, eventId, params);
        }
        return false;
    }

    @Override
    public final void setConfiguration(Configuration configuration) {
        dispatcher.dispatch(this, contextKey, StringFog.decrypt("", ""), configuration);
        if (wrapped != null) {
            wrapped.setConfiguration(configuration);
        }
    }

    @Override
    public final void setWebAppFailureCode(int webAppFailureCode) {
        // The code is boxed for the report, while the wrapped setter still receives the primitive
        // int.
        dispatcher.dispatch(this, contextKey, StringFog.decrypt("", ""), Integer.valueOf(webAppFailureCode));
        if (wrapped != null) {
            wrapped.setWebAppFailureCode(webAppFailureCode);
        }
    }

    @Override
    public final void setWebAppFailureMessage(String message) {
        dispatcher.dispatch(this, contextKey, StringFog.decrypt("", ""), message);
        if (wrapped != null) {
            wrapped.setWebAppFailureMessage(message);
        }
    }

    @Override
    public final void setWebAppInitialized(boolean webAppInitialized) {
        // Boxed for the report only; the wrapped setter receives the primitive flag.
        dispatcher.dispatch(this, contextKey, StringFog.decrypt("", ""), Boolean.valueOf(webAppInitialized));
        if (wrapped != null) {
            wrapped.setWebAppInitialized(webAppInitialized);
        }
    }

    @Override
    public final void setWebAppLoaded(boolean webAppLoaded) {
        dispatcher.dispatch(this, contextKey, StringFog.decrypt("", ""), Boolean.valueOf(webAppLoaded));
        if (wrapped != null) {
            wrapped.setWebAppLoaded(webAppLoaded);
        }
    }

    @Override
    public final void setWebView(WebView webView) {
        dispatcher.dispatch(this, contextKey, StringFog.decrypt("", ""), webView);
        if (wrapped != null) {
            wrapped.setWebView(webView);
        }
    }
}
