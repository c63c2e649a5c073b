/*
 * Immutable pair of a string value and a long timestamp; both fields are final and set only by the
 * constructor.
 */
package com.jaldavo.sdk.internal;

public final class StampedValue {
    public final String value;
    public final long timestamp;

    public StampedValue(String value, long timestamp) {
        this.value = value;
        this.timestamp = timestamp;
    }
}
