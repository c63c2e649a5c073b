/*
 * Wraps a WebView provider-factory boundary object and forwards every request to it. The feature
 * list is returned as the factory gives it. Each object the factory returns is passed through
 * BoundaryInterfaceCaster.castTo with the matching boundary interface class, so callers receive
 * typed interfaces instead of raw objects.
 */
package com.jaldavo.sdk.internal;

import android.webkit.WebView;

import androidx.annotation.NonNull;

import org.chromium.support_lib_boundary.DropDataContentProviderBoundaryInterface;
import org.chromium.support_lib_boundary.StaticsBoundaryInterface;
import org.chromium.support_lib_boundary.WebViewProviderBoundaryInterface;
import org.chromium.support_lib_boundary.WebViewProviderFactoryBoundaryInterface;
import org.chromium.support_lib_boundary.WebkitToCompatConverterBoundaryInterface;

public class WebViewProviderAdapter implements WebViewProviderFactoryBridge {
	/**
	 * Package-private, so code in the same package can reach the wrapped factory directly.
	 */
	final WebViewProviderFactoryBoundaryInterface factory;

	public WebViewProviderAdapter(@NonNull WebViewProviderFactoryBoundaryInterface factory) {
		this.factory = factory;
	}

	@Override
	@NonNull
	public String[] getSupportedFeatures() {
		return this.factory.getSupportedFeatures();
	}

	@Override
	@NonNull
	public WebViewProviderBoundaryInterface createWebView(@NonNull WebView view) {
		// The view is forwarded unchanged; only the factory's result is cast.
		return BoundaryInterfaceCaster.castTo(WebViewProviderBoundaryInterface.class, this.factory.createWebView(view));
	}

	@Override
	@NonNull
	public DropDataContentProviderBoundaryInterface getDropDataProvider() {
		return BoundaryInterfaceCaster.castTo(DropDataContentProviderBoundaryInterface.class, this.factory.getDropDataProvider());
	}

	@Override
	@NonNull
	public StaticsBoundaryInterface getStatics() {
		return BoundaryInterfaceCaster.castTo(StaticsBoundaryInterface.class, this.factory.getStatics());
	}

	@Override
	@NonNull
	public WebkitToCompatConverterBoundaryInterface getWebkitToCompatConverter() {
		return BoundaryInterfaceCaster.castTo(WebkitToCompatConverterBoundaryInterface.class, this.factory.getWebkitToCompatConverter());
	}
}
