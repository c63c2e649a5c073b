/*
 * Ad listener that wraps another listener. Each of the six overridden callbacks first reports the
 * event to the owning native ad wrapper, passing itself, the tracker callback and an event name,
 * and then forwards the call to the wrapped listener if one was given. getDelegate hands back that
 * wrapped listener.
 */
package com.jaldavo.sdk.internal;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;
import com.ironsource.adqualitysdk.sdk.StringFog;

public final class DelegatingAdListener extends AdListener implements AdCallback3 {
    public final AdListener delegate;
    public final Callback6 tracker;
    public final NativeAdWrapper owner;

    public DelegatingAdListener(NativeAdWrapper owner, AdListener d, Callback6 dispatcher) {
        this.owner = owner;
        this.delegate = d;
        this.tracker = dispatcher;
    }

    @Override
    public void onAdClosed() {
        // Reporting comes before forwarding, so the owner sees the event even when no listener is
        // wrapped or the wrapped one throws.
        owner.report(
                this,
                tracker,
                StringFog.decrypt("", ""));
        if (this.delegate != null) {
            this.delegate.onAdClosed();
        }

    }

    @Override
    public void onAdFailedToLoad(LoadAdError i) {
        // Only the failure callback passes an extra argument, the LoadAdError, to the report.
        owner.report(
                this,
                tracker,
                StringFog.decrypt("", ""),
                i);
        if (this.delegate != null) {
            this.delegate.onAdFailedToLoad(i);
        }

    }

    @Override
    public void onAdImpression() {
        owner.report(
                this,
                tracker,
                StringFog.decrypt("", ""));
        if (this.delegate != null) {
            this.delegate.onAdImpression();
        }

    }

    @Override
    public void onAdLoaded() {
        owner.report(
                this,
                tracker,
                StringFog.decrypt("", ""));
        if (this.delegate != null) {
            this.delegate.onAdLoaded();
        }

    }

    @Override
    public void onAdOpened() {
        owner.report(
                this,
                tracker,
                StringFog.decrypt("", ""));
        if (this.delegate != null) {
            this.delegate.onAdOpened();
        }

    }

    @Override
    public void onAdSwipeGestureClicked() {
        owner.report(
                this,
                tracker,
                StringFog.decrypt("", ""));
        if (this.delegate != null) {
            this.delegate.onAdSwipeGestureClicked();
        }

    }

    /**
     * Returns the wrapped listener as given at construction, which may be null.
     */
    @Override
    public Object getDelegate() {
        return this.delegate;
    }
}
