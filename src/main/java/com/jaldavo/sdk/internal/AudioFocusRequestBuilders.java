/*
 * Creates an AudioFocusRequest.Builder preset from an existing request's settings, for building
 * modified copies.
 */
package com.jaldavo.sdk.internal;

import android.media.AudioFocusRequest;

public final class AudioFocusRequestBuilders {
    public static AudioFocusRequest.Builder toBuilder(AudioFocusRequest request) {
        return new AudioFocusRequest.Builder(request);
    }
}
