/*
 * Holds one AdStateTracker reference, fixed at construction and publicly readable.
 */
package com.jaldavo.sdk.internal;

public final class TargetHolder {
    public final AdStateTracker target;

    public TargetHolder(AdStateTracker target) {
        this.target = target;
    }
}
