/*
 * Writes the presenter straight into the dialog fragment's presenter field, replacing any earlier
 * one.
 */
package com.jaldavo.sdk.internal;

public final class ListenerBinder {
    public static void setHandler(BrineTixDialogFragment object, RewardPresenter rewardPresenter) {
        object.presenter = rewardPresenter;
    }
}
