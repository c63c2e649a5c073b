/*
 * Exposes the title, body and ready state of an ad by forwarding each call to the delegate field
 * inherited from AdWrapperBase, with no caching here.
 */
package com.jaldavo.sdk.internal;

public final class DelegatingAdWrapper extends AdWrapperBase {
    public DelegatingAdWrapper(AdDelegate adResponse, com.fyber.miterix.sdk.ignite.h interstitialEventListener) {
        super(adResponse, interstitialEventListener);
    }

    @Override
    public final String getTitle() {
        return delegate.getTitle();
    }

    @Override
    public final String getBody() {
        return delegate.getBody();
    }

    @Override
    public final boolean isReady() {
        return delegate.isReady();
    }
}
