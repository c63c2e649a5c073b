/*
 * Forwards each daily-puzzle dialog request to the app-wide navigator or, for the out-of-coins
 * case, to the separate coins view. The host fragment is kept only to supply its child fragment
 * manager for the coin-unlock dialog.
 */
package com.rentania.mpuzzle.android.game.fragments.daily.dialogs;

import androidx.fragment.app.Fragment;

import com.rentania.mpuzzle.android.PuzzleListener;
import com.rentania.mpuzzle.android.NotEnoughCoinsView;
import com.rentania.mpuzzle.android.activities.navigation.AppNavigator;
import com.rentania.utils.analytics.PaywallSource;

import navigation2.NavigationScreen;

public class DailyDialogNavigator implements DailyDialogView2 {

    private Fragment fragment;
    private AppNavigator navigator;
    private NotEnoughCoinsView coinsNavigator;

    public DailyDialogNavigator(Fragment fragment, AppNavigator navigator, NotEnoughCoinsView coinsNavigator) {
        this.fragment = fragment;
        this.navigator = navigator;
        this.coinsNavigator = coinsNavigator;
    }

    @Override
    public void moveSubscribe(PaywallSource str) {
        navigator.moveSubscribe(str);
    }

    @Override
    public void showDifficultyChoosePopup(PuzzleListener puzzleListener, long puzzleId, long packId, boolean isLocked, boolean allowExtraPuzzles, boolean isUnlockAll) {
        // The interface takes isLocked before allowExtraPuzzles, but the navigator expects them
        // the other way round, so the two are swapped here. The source screen is always
        // DoubleCard365.
        navigator.showDifficultySelectionDialog(puzzleListener, puzzleId, packId, allowExtraPuzzles, isLocked, NavigationScreen.DoubleCard365, isUnlockAll);
    }

    @Override
    public void showErrorPopup() {
        // Every generic error is shown as the no-internet popup.
        navigator.showNoInternetPopup();
    }

    @Override
    public void showMaintenanceRunningPopup() {
        navigator.showMaintenanceRunningPopup();
    }

    @Override
    public void showNotEnoughCoins() {
        coinsNavigator.showNotEnoughCoins();
    }

    @Override
    public void showUnlockExtraForCoins(int price) {
        // The child fragment manager scopes the dialog to this fragment, which must be attached
        // when this is called.
        navigator.showUnlockExtraForCoins(price, fragment.getChildFragmentManager());
    }
}
