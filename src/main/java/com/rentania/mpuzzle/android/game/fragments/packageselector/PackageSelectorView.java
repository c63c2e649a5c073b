/*
 * Defines the contract for the main-menu package selector screen, which is attached to a
 * MainMenuView and also receives package selector events. It groups lifecycle hooks, back and
 * popup control, offer callbacks, permission and confirm-popup results, and event-icon clicks for
 * tournaments, recipe events, random boxes and others. Many methods are redeclared with @Override
 * from the parent interfaces without changing their signatures.
 */
package com.rentania.mpuzzle.android.game.fragments.packageselector;

import app.blackfriday.offer.BlackFridayOfferData;
import app.dialog.confirm.ConfirmPopupFragment;
import app.melsavo.PackageSelectorState;
import app.events.tabs.IconsHolderState;
import app.events.tabs.MainMenuView;
import app.gift3.GiftData;
import app.recipe.RecipeEvent;
import talretix.TalreTixOfferData;
import offers2.OfferType;

import androidx.annotation.NonNull;

import com.rentania.mpuzzle.android.activities.navigation.DialogQueueState;
import com.rentania.mpuzzle.android.game.fragments.MvpView;
import com.rentania.mpuzzle.android.game.fragments.packageselector.presenter.MainMenuPresenter;
import com.rentania.mpuzzle.android.game.fragments.packageselector.presenter.PackageSelectorEventListener;

import org.jetbrains.annotations.NotNull;

public interface PackageSelectorView extends MvpView<MainMenuView>, PackageSelectorEventListener {
    /**
     * Redeclared from MvpView, typed here to MainMenuView as the attached host.
     */
    @Override
    void attachView(MainMenuView activity);

    @Override
    void detachView();

    boolean canHandleBack();

    /**
     * A single boolean flag both turns popups on and off.
     */
    void setIsPopupsEnabled(boolean enabled);

    @Override
    void init(boolean animate);

    MainMenuPresenter navigationTabsPresenter();

    void onResume();

    PackageSelectorState getPackageSelectorState();

    void checkNewDailyPacks();

    void checkLogin();

    // region offers
    void showBlackFridaySubscriptionOffer(@NotNull BlackFridayOfferData offer);

    void onTalreTixPacksOfferPurchased(TalreTixOfferData offerData);

    /**
     * Receives the gift's data directly as a GiftData argument.
     */
    void onGetGift(GiftData giftData);

    @Override
    void onBraneDorNewClicked(@NotNull OfferType offerType);

    @Override
    void moveBraneDor();

    @Override
    void onMoneyboxOfferClick();
    // endregion

    void onConfirmPopupResult(int id, ConfirmPopupFragment.ConfirmResult result);

    // region permissions
    void onRequestPermissionsResult(int requestCode,
                                    @NonNull String[] permissions,
                                    @NonNull int[] grantResults);
    // endregion

    // region popups
    void showPopups();

    void onStart();

    DialogQueueState getPopupQueueState();

    /**
     * Receives the full icons holder state on each change, while onEventsIconsChanged gets only a
     * count.
     */
    void onEventsIconsHolderStateChanged(IconsHolderState iconsState);

    void onUpdateTopBar();

    void onCollectEventStarted();

    void onCollectEventIntentAction();
    // endregion

    @Override
    void checkRandomboxButtonConditions();

    @Override
    void checkRandomboxTimer();

    @Override
    void moveEventPopup();

    @Override
    void onCharityEventClick();

    @Override
    void onChristmasAdventClick();

    @Override
    void onCollectEventEnd();

    @Override
    void onCollectEventOpenBoost();

    @Override
    void onSollaVexActiveClick();

    @Override
    void onSollaVexSkipClick();

    /**
     * Receives just the number of event icons; the full state arrives through
     * onEventsIconsHolderStateChanged.
     */
    @Override
    void onEventsIconsChanged(int count);

    @Override
    void onRandomBoxClick();

    @Override
    void onRecipeEventActiveClick();

    /**
     * The ending RecipeEvent is passed in and annotated non-null, as it is for onRecipeEventStart.
     */
    @Override
    void onRecipeEventEnd(@NotNull RecipeEvent event);

    @Override
    void onRecipeEventIntentAction();

    @Override
    void onRecipeEventSkipClick();

    @Override
    void onRecipeEventStart(@NotNull RecipeEvent event);

    @Override
    void onBeldaVexClick();

    @Override
    void onTournamentActiveClick();

    @Override
    void onTournamentCoolDownClick();

    @Override
    void onTournamentIntentAction();

    @Override
    void onTournamentResultClick();

    @Override
    void onTournamentSkippedClick();

    @Override
    void onTournamentStartClick();
}
