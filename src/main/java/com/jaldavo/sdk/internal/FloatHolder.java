/*
 * Wraps a single mutable float that starts at zero and is read and replaced through a getter and
 * setter.
 */
package com.jaldavo.sdk.internal;

public final class FloatHolder {
    private float value = 0;

    public float getValue() {
        return value;
    }

    public void setValue(float value) {
        this.value = value;
    }
}
