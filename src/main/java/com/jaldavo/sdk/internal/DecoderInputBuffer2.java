/*
 * Media3 decoder input buffer with an extra public timeUs field; the constructor passes 1 as the
 * buffer replacement mode of DecoderInputBuffer.
 */
package com.jaldavo.sdk.internal;

import androidx.media3.decoder.DecoderInputBuffer;

public final class DecoderInputBuffer2 extends DecoderInputBuffer {
    public long timeUs;

    public DecoderInputBuffer2() {
        super(1);
    }
}
