/*
 * Mutable holder of an enabled flag, false until set, and an EglConfigAttributes object created
 * with the holder and never replaced.
 */
package com.jaldavo.sdk.internal;

public class StateHolder4 {
    private EglConfigAttributes tracker = new EglConfigAttributes();
    private boolean enabled;

    public EglConfigAttributes getTracker() {
        return tracker;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
