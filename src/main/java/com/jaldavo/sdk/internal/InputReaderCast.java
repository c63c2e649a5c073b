/*
 * Casts any object to MediaParser.InputReader, throwing ClassCastException for other types.
 */
package com.jaldavo.sdk.internal;

import android.media.MediaParser;

public final class InputReaderCast {

    public static MediaParser.InputReader cast(final Object obj) {
        return (MediaParser.InputReader) obj;
    }
}
