/*
 * Pairs a byte array with a separate length; both are stored as given.
 */
package com.jaldavo.sdk.internal;

public final class ByteData {
    public final byte[] bytes;
    public final int length;

    public ByteData(byte[] bytes, int length) {
        this.bytes = bytes;
        this.length = length;
    }
}
