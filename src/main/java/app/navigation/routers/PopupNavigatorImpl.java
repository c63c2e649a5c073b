/*
 * Implements PopupNavigator by forwarding most calls to an AppNavigator and filling in the fixed
 * arguments that the shorter interface leaves out: null extras, a promo source, the fragment, or
 * its child FragmentManager. The coins dialog goes to a separate NotEnoughCoinsView, and the popup
 * queue state is read from a PopupDialogHost. All four collaborators come in through the
 * constructor and together back the one interface.
 */
package app.navigation.routers;

import androidx.fragment.app.Fragment;

import com.rentania.mpuzzle.android.activities.navigation.AppNavigator;
import com.rentania.mpuzzle.android.activities.navigation.DialogQueueState;
import com.rentania.mpuzzle.android.NotEnoughCoinsView;
import com.rentania.mpuzzle.android.PuzzleListener;
import com.rentania.mpuzzle.android.game.fragments.packageselector.PopupDialogHost;
import com.rentania.mpuzzle.android.puzzle.Puzzle;
import com.rentania.utils.analytics.PaywallSource;
import com.rentania.utils.analytics.PromoSource;
import com.rentania.utils.analytics.SubscriptionInfo;

import app.localization.PackageInfo2;
import app.share.model.ProductShare;
import app.photo.PhotoSource;
import navigation2.NavigationScreen;

public class PopupNavigatorImpl implements PopupNavigator {

    private final AppNavigator navigation;
    private final NotEnoughCoinsView coinsDialogs;
    /**
     * Hosting fragment. It is passed to the delete, unlock and description popups, and its child
     * FragmentManager is used by the download and offline popups.
     */
    private final Fragment fragment;
    private final PopupDialogHost packageSelector;

    /**
     * No collaborator is checked for null here; each is used directly on every call.
     */
    public PopupNavigatorImpl(AppNavigator navigation,
                              NotEnoughCoinsView coinsDialogs,
                              Fragment fragment,
                              PopupDialogHost packageSelector){
        this.navigation = navigation;
        this.coinsDialogs = coinsDialogs;
        this.fragment = fragment;
        this.packageSelector = packageSelector;
    }

    @Override
    public DialogQueueState getPopupQueueState() {
        return packageSelector.getPopupQueueState();
    }

    @Override
    public void moveBack() {
        navigation.moveBack();
    }

    @Override
    public void moveBraneTro(long puzzleId, PhotoSource photoSource) {
        navigation.moveBraneTro(puzzleId, photoSource, null);
    }

    @Override
    public void moveProduct(String productId) {
        // Every product opened through this navigator is credited to PromoSource.ADS_SECTION,
        // whatever the caller.
        navigation.moveProduct(productId, PromoSource.ADS_SECTION, null);
    }

    @Override
    public void moveSubscribe(SubscriptionInfo subscriptionInfo) {
        navigation.moveSubscribe(subscriptionInfo);
    }

    @Override
    public void showBuyGift(String productId) {
        // Wraps the product id in a ProductShare before handing it on.
        navigation.showVelvoDorSend(new ProductShare(productId), null);
    }

    @Override
    public void showDifficultChooseDialog(PuzzleListener puzzleListener, long packageId, long puzzleId, boolean isEditor, boolean isSnapshot, boolean isEditMode, NavigationScreen navigationScreen) {
        // Argument order differs from the interface: navigationScreen is passed before isEditMode.
        navigation.showDifficultySelectionDialog(puzzleListener, packageId, puzzleId, isEditor, isSnapshot, navigationScreen, isEditMode);
    }

    @Override
    public void showDifficultChooseDialogFromPuzzlesSelectorTutorial(PuzzleListener puzzleListener, long packageId, long puzzleId, boolean isEditor, boolean isSnapshot, boolean isEditMode) {
        // Fixes the screen to NavigationScreen.PuzzleSelector and passes null as the trailing
        // argument.
        navigation.showDifficultySelectionDialogFromPuzzlesSelector(puzzleListener, packageId, puzzleId, isEditor, isSnapshot, NavigationScreen.PuzzleSelector, isEditMode, null);
    }

    @Override
    public void showDownloadPictures(PackageInfo2 packageInfo) {
        navigation.showDownloadPictures(packageInfo, fragment.getChildFragmentManager());
    }

    @Override
    public void showMaintenanceRunningPopup() {
        navigation.showMaintenanceRunningPopup();
    }

    @Override
    public void showNoInternet() {
        navigation.showNoInternetPopup();
    }

    @Override
    public void showNotEnoughCoins() {
        coinsDialogs.showNotEnoughCoins();
    }

    @Override
    public void showPlayOffline() {
        navigation.showPlayOffline(fragment.getChildFragmentManager());
    }

    @Override
    public void showPuzzleDeleteConfirmPopup(long puzzleId) {
        navigation.showPuzzleDeleteConfirmPopup(puzzleId, fragment);
    }

    @Override
    public void showPuzzleDescriptionPopup(Puzzle puzzle) {
        // Does nothing unless the fragment also implements PuzzleListener, so a host without it
        // gets no description popup and no error.
        if (fragment instanceof PuzzleListener) {
            navigation.showDescriptionCarouselDialog(puzzle, fragment, true);
        }
    }

    @Override
    public void showPuzzleProgressDeleteConfirmPopup(long puzzleId) {
        navigation.showPuzzleProgressDeleteConfirmPopup(puzzleId, fragment);
    }

    @Override
    public void showPuzzleUnlockForCoinsConfirmPopup(long puzzleId, int puzzlePrice) {
        // The parameter names differ from the interface (packageId, coins), but the values pass
        // through in the same order.
        navigation.showPuzzleUnlockForCoinsConfirmPopup(puzzleId, puzzlePrice, fragment);
    }

    @Override
    public void showSubscribeEnding(String analyticsSource, PaywallSource source) {
        // Forwards the string and the source to moveSubscribeEnding; the interface names the first
        // one productId.
        navigation.moveSubscribeEnding(analyticsSource, source);
    }

}
