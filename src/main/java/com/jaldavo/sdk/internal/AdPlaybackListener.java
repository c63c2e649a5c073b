/*
 * Callbacks an ad player uses to report completion, ad events, errors and volume changes.
 */
package com.jaldavo.sdk.internal;

import com.jaldavo.sdk.internal.main.exceptions.AdException;

public interface AdPlaybackListener {
    void onAdCompleted();

    void onAdEvent(AdEvent adEvent);

    void onError(AdException adException);

    void onVolumeChanged(float volume);
}
