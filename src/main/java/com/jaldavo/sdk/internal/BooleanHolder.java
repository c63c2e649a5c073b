/*
 * Mutable boolean box; the package-private field lets code in this package change the value after
 * construction.
 */
package com.jaldavo.sdk.internal;

public class BooleanHolder {
    boolean value;

    public BooleanHolder(boolean z) {
        this.value = z;
    }

    public boolean getValue() {
        return this.value;
    }
}
