/*
 * Adapts a safe-browsing response that arrives either as the platform SafeBrowsingResponse or as a
 * boundary-interface invocation handler. Each constructor fills exactly one form. The other form
 * is built on first need through WebkitConverter and cached in its field. showInterstitial uses
 * the platform call or the boundary call depending on feature support.
 */
package com.jaldavo.sdk.internal;

import android.webkit.SafeBrowsingResponse;

import androidx.annotation.NonNull;

import java.lang.reflect.InvocationHandler;

public class SafeBrowsingResponseAdapter extends SafeBrowsingResponseHandler {

    private SafeBrowsingResponse frameworkResponse;

    private org.chromium.support_lib_boundary.SafeBrowsingResponseBoundaryInterface boundaryResponse;

    public SafeBrowsingResponseAdapter(@NonNull SafeBrowsingResponse response) {
        this.frameworkResponse = response;
    }

    private org.chromium.support_lib_boundary.SafeBrowsingResponseBoundaryInterface getBoundaryResponse() {
        // Built once from the framework response and reused afterwards; this path relies on
        // frameworkResponse having been set by the constructor.
        if (this.boundaryResponse == null) {
            WebkitConverter factory = WebkitConverter.getInstance();
            this.boundaryResponse = BoundaryCasts.castTo(org.chromium.support_lib_boundary.SafeBrowsingResponseBoundaryInterface.class, factory.toInvocationHandler(this.frameworkResponse));
        }
        return this.boundaryResponse;
    }

    private SafeBrowsingResponse getFrameworkResponse() {
        if (this.frameworkResponse == null) {
            WebkitConverter factory = WebkitConverter.getInstance();
            // Proxy.getInvocationHandler requires boundaryResponse to be a Proxy instance and
            // throws IllegalArgumentException otherwise.
            this.frameworkResponse = factory.toSafeBrowsingResponse(java.lang.reflect.Proxy.getInvocationHandler(this.boundaryResponse));
        }
        return this.frameworkResponse;
    }

    public SafeBrowsingResponseAdapter(@NonNull InvocationHandler invocationHandler) {
        this.boundaryResponse = BoundaryCasts.castTo(
                org.chromium.support_lib_boundary.SafeBrowsingResponseBoundaryInterface.class,
                invocationHandler);
    }

    @Override
    public void showInterstitial(boolean allowReporting) {
        // The platform path is taken when the SDK version supports the feature. Otherwise the
        // boundary path needs hasPermission() to be true, or an unsupported-feature exception is
        // thrown.
        if (WebViewFeatures.SAFE_BROWSING_SHOW_INTERSTITIAL.checkSdkVersion()) {
            SafeBrowsingApi.showInterstitial(this.getFrameworkResponse(), allowReporting);
        } else {
            if (!WebViewFeatures.SAFE_BROWSING_SHOW_INTERSTITIAL.hasPermission()) {
                throw WebViewFeatures.createUnsupportedException();
            }
            this.getBoundaryResponse().showInterstitial(allowReporting);
        }
    }
}
