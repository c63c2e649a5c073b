/*
 * Wraps a byte array so it can act as a value key: equality and hashing follow the array's
 * contents, not its identity.
 */
package com.jaldavo.sdk.internal;

import com.ironsource.adqualitysdk.sdk.StringFog;

import java.util.Arrays;

public final class ByteArrayWrapper {
    public final byte[] bytes;

    public ByteArrayWrapper(byte[] bytes) {
        this.bytes = bytes;
    }

    @Override
    final public boolean equals(Object other) {
        // The array is stored as passed, not copied, so changing its contents later changes what
        // equals and hashCode report.
        return this == other || other instanceof ByteArrayWrapper && Arrays.equals(bytes, ((ByteArrayWrapper) other).bytes);

    }

    @Override
    final public int hashCode() {
        return Arrays.hashCode(bytes);
    }

    @Override
    final public String toString() {
        return StringFog.decrypt("", "") + Arrays.toString(bytes) + "}";
    }
}
