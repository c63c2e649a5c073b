/*
 * Lists the dialogs and paywall move a daily puzzle screen can trigger; DailyDialogNavigator
 * implements each by forwarding.
 */
package com.rentania.mpuzzle.android.game.fragments.daily.dialogs;

import com.rentania.mpuzzle.android.PuzzleListener;
import com.rentania.utils.analytics.PaywallSource;

public interface DailyDialogView2 {
    void showUnlockExtraForCoins(int price);

    /**
     * Implementations must keep this isLocked, allowExtraPuzzles order when passing flags on.
     */
    void showDifficultyChoosePopup(PuzzleListener puzzleListener, long puzzleId, long packId, boolean isLocked, boolean allowExtraPuzzles, boolean isUnlockAll);

    void showNotEnoughCoins();

    void showErrorPopup();

    void showMaintenanceRunningPopup();

    void moveSubscribe(PaywallSource str);
}
