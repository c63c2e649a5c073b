/*
 * Holds one StoredValue in a final field.
 */
package com.jaldavo.sdk.internal;

public final class ValueHolder4 {

    public final StoredValue value;

    public ValueHolder4(StoredValue value) {
        this.value = value;
    }
}
