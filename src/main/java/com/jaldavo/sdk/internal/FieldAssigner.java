/*
 * Sets a SollaVexRoomDialogFragment's presenter field by plain assignment, with no checks.
 */
package com.jaldavo.sdk.internal;

public final class FieldAssigner {
    public static void assign(SollaVexRoomDialogFragment target, SollaVexRoomPresenter presenter) {
        target.presenter = presenter;
    }
}
