/*
 * SafeRunnable3 whose execute sets the held SessionManager's active field to false.
 */
package com.jaldavo.sdk.internal;

public final class ResetFlagAction
extends SafeRunnable3 {
    public final SessionManager owner;

    public ResetFlagAction(SessionManager sessionManager) {
        this.owner = sessionManager;
    }

    @Override
    public final void execute() {
        this.owner.active = false;
    }
}
