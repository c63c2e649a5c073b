/*
 * Sets the given dialog fragment's presenter field to the given view, and does nothing else.
 */
package com.jaldavo.sdk.internal;

public final class UnitAssigner {
    public static void assign(FocusDialogFragment focusDialogFragment, RewardConversionView rewardConversionView) {
        focusDialogFragment.presenter = rewardConversionView;
    }
}
