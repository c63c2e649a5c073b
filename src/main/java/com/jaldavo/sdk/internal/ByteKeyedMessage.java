/*
 * Pairs a label with a byte array and compares by value: two instances are equal when their labels
 * match and their arrays hold the same bytes, and hashCode combines both parts to stay consistent
 * with that.
 */
package com.jaldavo.sdk.internal;

import androidx.annotation.Nullable;

import java.util.Arrays;

public final class ByteKeyedMessage extends LabeledValue {

    public final byte[] data;

    /**
     * Keeps the caller's array reference, so later writes to that array change equals and hashCode
     * results.
     */
    public ByteKeyedMessage(String label, byte[] data) {
        super(label);
        this.data = data;
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || ByteKeyedMessage.class != obj.getClass()) {
            return false;
        }
        ByteKeyedMessage byteKeyedMessage = (ByteKeyedMessage) obj;
        if (!this.label.equals(byteKeyedMessage.label) || !Arrays.equals(this.data, byteKeyedMessage.data)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(this.data) + ((this.label.hashCode() + 527) * 31);
    }
}
