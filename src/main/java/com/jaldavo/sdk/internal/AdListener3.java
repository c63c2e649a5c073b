/*
 * Callback interface for an ad's lifecycle: loaded, displayed, clicked, closed, or failed with an
 * AdException.
 */
package com.jaldavo.sdk.internal;

import com.jaldavo.sdk.internal.main.exceptions.AdException;

public interface AdListener3 {
    void onAdClosed();

    void onAdLoaded();

    void onAdFailed(AdException errorCodeType);

    void onAdDisplayed();

    void onAdClicked();
}
