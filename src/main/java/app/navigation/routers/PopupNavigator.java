/*
 * Declares the popup and screen navigation calls that a puzzle screen can request, so callers
 * depend on this contract rather than on the objects that show the dialogs. Each method either
 * opens a dialog or moves to another screen, and getPopupQueueState exposes the state of the queue
 * of pending popups.
 */
package app.navigation.routers;

import com.rentania.mpuzzle.android.activities.navigation.DialogQueueState;
import com.rentania.mpuzzle.android.PuzzleListener;
import com.rentania.mpuzzle.android.puzzle.Puzzle;
import com.rentania.utils.analytics.PaywallSource;
import com.rentania.utils.analytics.SubscriptionInfo;

import app.localization.PackageInfo2;
import app.photo.PhotoSource;
import navigation2.NavigationScreen;

public interface PopupNavigator {

    DialogQueueState getPopupQueueState();
    void moveBack();
    void moveBraneTro(long puzzleId, PhotoSource photoSource);
    void moveProduct(String productId);
    void moveSubscribe(SubscriptionInfo subscriptionInfo);
    void showBuyGift(String productId);
    void showDifficultChooseDialog(PuzzleListener puzzleListener, long packageId, long puzzleId, boolean isEditor, boolean isSnapshot, boolean isEditMode, NavigationScreen navigationScreen);
    /**
     * Variant without a NavigationScreen argument, so the implementation picks the screen itself.
     */
    void showDifficultChooseDialogFromPuzzlesSelectorTutorial(PuzzleListener puzzleListener, long packageId, long puzzleId, boolean isEditor, boolean isSnapshot, boolean isEditMode);
    void showDownloadPictures(PackageInfo2 packageInfo);
    void showMaintenanceRunningPopup();
    void showNoInternet();
    void showNotEnoughCoins();
    void showPlayOffline();
    void showPuzzleDeleteConfirmPopup(long puzzleId);
    void showPuzzleDescriptionPopup(Puzzle puzzle);
    void showPuzzleProgressDeleteConfirmPopup(long puzzleId);
    void showPuzzleUnlockForCoinsConfirmPopup(long packageId, int coins);
    void showSubscribeEnding(String productId, PaywallSource source);
}
