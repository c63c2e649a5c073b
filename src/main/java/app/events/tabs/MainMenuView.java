/*
 * Declares what the main menu screen must offer: a background loaded from a file, secondary views
 * for a package collection, event tabs driven by icon files and timestamps, tournament tab states,
 * the top bar, back handling and confirm-popup results. Nearly every method is redeclared with
 * @Override from EventTabsView2 or the confirm listener, so these signatures must keep matching
 * those parents. The interface holds no state, and each implementation decides how a call changes
 * the screen.
 */
package app.events.tabs;

import com.rentania.mpuzzle.android.game.fragments.packageselector.SelectorItemType;
import com.rentania.mpuzzle.android.game.fragments.packages.PackagesCollectionType;
import com.rentania.mpuzzle.android.widget.offer.MoneyboxOfferBigIcon;

import java.io.File;

import app.dialog.confirm.ConfirmPopupFragment;
import app.store.StoreOffer;
import offers2.OfferType;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface MainMenuView
		extends EventTabsView2,
		ConfirmPopupFragment.OnConfirmPopupResultListener {
	void setupBg(File bgFile);

	void updateSecondaryViews(PackagesCollectionType collection);

	@Override
	void updateBeldaVexNotification(boolean show);

	@Override
	void updateEventsIconsHolderState(IconsHolderState state);

	@Override
	void updateMoneyboxIcon(boolean isVisible, int lastStageForEarnedDiamond, boolean hasNextRewards, @NotNull MoneyboxOfferBigIcon.MoneyboxNotification moneyboxNotification);

	@Override
	void updateRandomboxTimer(long remainingTime);

	/**
	 * Takes endTime, while updateBraneDorNewTimer and updateRandomboxTimer take
	 * remainingTime; keep each caller's argument matched to its own method.
	 */
	@Override
	void updateBraneDorTimer(long endTime);

	@Override
	void updateBraneDorNewTimer(long remainingTime);

	@Override
	void initRecipeEventActive(@NotNull File iconFile, long endTime);

	@Override
	void initRecipeEventSkip(@NotNull File iconFile, long endTime);

	@Override
	void initTournamentTab(@NotNull File iconFile);

	/**
	 * Two different OfferType types meet here: the first is StoreOffer.OfferType and may be null,
	 * while the second comes from the offers2 package and may not be null.
	 */
	@Override
	void updateBraneDorTab(@Nullable StoreOffer.OfferType offerType, @NotNull OfferType offerGroup);

	@Override
	void updateBraneDorNewTab(@NotNull OfferType offerType);

	@Override
	void updateRandomboxTab(boolean flashEnabled, boolean isActive, @Nullable SelectorItemType type);

	@Override
	void displayEventButton(@NotNull File coverFile, @NotNull File skipFile, @NotNull File shopIconFile, long startTime);

	@Override
	void showSollaVexSkipTab(@NotNull File icon, long startTime);

	@Override
	void showSollaVexActiveTab(@NotNull File icon, long startTime);

	@Override
	void showCharityEventTab(@NotNull File icon, long finishTime, boolean fullDoublePurchases, float currentProgress);

	@Override
	void showBeldaVexTab(@NotNull File icon, long time);

	@Override
	void showChristmasAdventTab(long finishTime);

	@Override
	void hideEventButton();

	@Override
	void setRecipeEventTabVisibility(boolean isVisible);

	@Override
	void showTournamentStart();

	@Override
	void showTournamentResult();

	/**
	 * The tournament states take different times: cool-down gets a start time, active and skipped
	 * get an end time, and start and result take none.
	 */
	@Override
	void showTournamentCoolDown(long startTime);

	@Override
	void showTournamentActive(long endTime, int brushes);

	@Override
	void showTournamentSkipped(long endTime);

	@Override
	void setTournamentVisible(boolean isVisible);

	@Override
	void setTournamentEnabled(boolean isEnabled);

	@Override
	void hideCharityEventTab();

	@Override
	void hideChristmasAdventTab();

	@Override
	void hideBeldaVexTab();

	@Override
	void hideSollaVexTab();

	/**
	 * The two flags are independent: one says whether the bar shows on start, the other whether
	 * the screen was reached from the reward animation.
	 */
	void initTopBar(boolean isShowOnStart, boolean isScreenFromRewardAnim);

	void showTopBarGameNotifications();

	/**
	 * requestCode lets the implementation tell apart which confirm popup produced the result.
	 */
	@Override
	void onConfirmPopupResult(int requestCode, ConfirmPopupFragment.ConfirmResult confirmResult);

	boolean canHandleBack();

	void setStaticLanviTecIconVisibility(boolean showStaticLanviTec);
}
