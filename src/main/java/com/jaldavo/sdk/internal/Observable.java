/*
 * Base for objects bound to one ObserverHost through a package-visible field, with an enabled flag
 * that starts true.
 */
package com.jaldavo.sdk.internal;

public abstract class Observable {
    boolean enabled = true;

    ObserverHost<? extends Observable> listener;

    /**
     * Compares by reference identity, not equals.
     */
    public boolean isBoundTo(final ObserverHost<? extends Observable> pDependentObject) {
        return pDependentObject == this.listener;
    }

    public boolean isEnabled() {
        return enabled;
    }

    protected void onAttach() {
    }

    protected void onDetach() {
    }
}
