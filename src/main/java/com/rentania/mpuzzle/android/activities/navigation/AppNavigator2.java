/*
 * Implements AppNavigator by turning each navigation call into a FragmentRequest or DialogRequest
 * and passing it to the FragmentNavigator. Most requests come ready-made from the DialogNavigator
 * held as screenFactory; others are assembled inline with the request builders, PopupBuilder,
 * OptionsDialogBuilder or a fragment's own bundle factory. Some public entry points do not
 * navigate directly; they hand a private method to a new ActionRunner, which decides when that
 * method runs. Feed, shop and coin purchase check maintenance first, and feed, user puzzles and
 * URLs check connectivity, showing a popup instead of navigating when a check fails. The current
 * activity, fetched through ActivityProvider, supplies the fragment manager, back stack, lifecycle
 * and intent launching.
 */
package com.rentania.mpuzzle.android.activities.navigation;

import actions.ActionRunner;
import ads.AdRequestInfo;
import ads.InterstitialInfo;
import ads.InterstitialReason;
import ads.RewardLocation;
import app.advent.AdventLocation;
import app.basket.BasketType;
import app.basket.RecipeIconData;
import app.basket.RewardIconData;
import app.checkpoint2.CheckpointReward;
import app.dialog.confirm.ConfirmPopupFragment;
import app.dialog.confirm.PackageDeleteConfirmPopupFragment;
import app.dialog.confirm.PopupBuilder;
import app.dialog.confirm.ProductDownloadDeleteConfirmPopupFragment;
import app.dialog.confirm.PuzzleDeleteConfirmPopupFragment;
import app.dialog.confirm.PuzzleProgressDeleteConfirmPopupFragment;
import app.dialog.confirm.PuzzleUnlockForCoinsConfirmPopupFragment;
import app.dialog.confirm.SimpleConfirmPopupFragment;
import app.offers.conversion.ConversionMode;
import app.daily.DailyDayItem;
import app.dialog.deleteoptions.OptionType;
import app.dialog.deleteoptions.OptionsDialogBuilder;
import app.dialog.deleteoptions.OptionsDialogFragment;
import app.dialog.deleteoptions.OptionsRequestType;
import app.dialog.deleteoptions.PackageDeleteOptionsDialog;
import app.pattern.Difficulty;
import app.mvp.inject.Event;
import com.helpshift.Helpshift;
import app.focus.FocusListener;
import app.focus.FocusTarget;
import app.focus.FocusType;
import app.mvp.members.GiftConfig;
import app.goals.GoalsFromLocation;
import app.goals.GoalsTab;
import app.levels.LevelUpInfo;
import boosts.MagnetTrayState;
import app.zalvira.ObsaVexChestData;
import navigation2.NavigationScreen;
import app.device.NetworkUtils;
import notifications.NotificationTab;
import app.offers.conversion.ConversionRewardType;
import app.localization.PackageInfo2;
import app.photo.PhotoSource;
import app.analytics.AdPlacement;
import garnevia.GarneViaFragment;
import app.recipe.IngredientValue;
import app.recipe.Recipe;
import app.recipe.RecipeEvent;
import app.recipe.RecipeEventReward;
import reward.ContentReward;
import reward.IdentifiedReward;
import app.rewards.ActivityProvider;
import app.rewards.OfferType;
import app.rewards.BraneVexData;
import app.screen.ScreenType;
import app.events.tabs.PackageSelectorFragment;
import app.share.model.ShareBase;
import app.store.StoreOffer;
import subscribe.dialog.SubscribeEndingDialog;
import subscription.offers.SubscriptionOffer;
import app.leaderboard.League;
import app.leaderboard.TournamentAnnouncementType;
import app.leaderboard.TournamentProfileType;
import app.leaderboard.TournamentResultType;
import app.leaderboard.TournamentReward;
import app.leaderboard.TournamentStartType;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.rentania.domain.EventType;
import com.rentania.domain.PremiumFeature;
import com.rentania.mpuzzle.android.AnimationResources;
import com.rentania.mpuzzle.android.GameFragment;
import com.rentania.mpuzzle.android.PuzzleListener;
import com.rentania.mpuzzle.android.StringResourceIds;
import com.rentania.mpuzzle.android.ViewIdResources;
import com.rentania.mpuzzle.android.billing.PurchaseLocation;
import com.rentania.mpuzzle.android.game.fragments.BaseFragment;
import com.rentania.mpuzzle.android.game.fragments.dialog.collectevent.CollectEventState;
import com.rentania.mpuzzle.android.game.fragments.dialog.difficultyselection.PostSelectAction;
import com.rentania.mpuzzle.android.game.fragments.dialog.gamecheckpoint.GameCheckpointFragment;
import com.rentania.mpuzzle.android.game.fragments.dialog.levels.list.LevelsListItemIconData;
import com.rentania.mpuzzle.android.game.fragments.dialog.options.Option;
import com.rentania.mpuzzle.android.game.fragments.dialog.product.BuyProductDialogFragment;
import com.rentania.mpuzzle.android.game.fragments.dialog.reward.ProbabilityDialog;
import com.rentania.mpuzzle.android.game.fragments.packages.PackagesCollectionType;
import com.rentania.mpuzzle.android.game.fragments.packages.PackagesFragment;
import com.rentania.mpuzzle.android.game.fragments.packageselector.PackageLayoutMode;
import com.rentania.mpuzzle.android.game.fragments.packageselector.view.PuzzleSelectorFragment;
import com.rentania.mpuzzle.android.game.fragments.product.PackFragment;
import com.rentania.mpuzzle.android.game.fragments.product.ProductAnalyticData;
import com.rentania.mpuzzle.android.game.fragments.product.PurchaseMode;
import com.rentania.mpuzzle.android.game.fragments.social.helpers.FeedSort;
import com.rentania.mpuzzle.android.game.fragments.social.helpers.SocialFeedTab;
import com.rentania.mpuzzle.android.game.fragments.topbar.TopBarView;
import com.rentania.mpuzzle.android.game.fragments.topbar.menu.TopBarMenuFragment;
import com.rentania.mpuzzle.android.missions.Checkpoint;
import com.rentania.mpuzzle.android.puzzle.Puzzle;
import com.rentania.mpuzzle.android.referral.ReferralLocation;
import com.rentania.mpuzzle.android.referral.ReferralPopupData;
import com.rentania.mpuzzle.android.referral.ReferralPopupType;
import com.rentania.mpuzzle.android.user.RewardValue;
import com.rentania.utils.AppContext;
import com.rentania.utils.CrashLogger;
import com.rentania.utils.Position;
import com.rentania.utils.ad.provider.AdProvider;
import com.rentania.utils.analytics.PaywallSource;
import com.rentania.utils.analytics.PromoSource;
import com.rentania.utils.analytics.SubscribeSource;
import com.rentania.utils.analytics.SubscriptionInfo;
import com.rentania.utils.maintenance.MaintenanceManager;
import com.evrito.api.maintenanceserver.Maintenance;
import com.evrito.feature.dailybonus.data.BriteVel;
import com.evrito.feature.sollavex.data.SollaVexCompletionMode;
import com.evrito.feature.sollavex.data.SollaVexPhase;
import com.evrito.feature.melritec.data.MelriTecInfoData;
import com.evrito.feature.qualavan.data.QualaVanOffer;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds no navigation state of its own beyond the five collaborators set in the constructor, so
 * calls do not depend on one another except through the activity, the fragment managers and the
 * FragmentNavigator they reach.
 */
public class AppNavigator2 implements AppNavigator {
	/**
	 * Performs every transaction this class starts: moveFragment for screens, moveDialog for
	 * popups, and returnToBackLabel when an existing package selector is reused.
	 */
	private FragmentNavigator fragmentMover;
	/**
	 * Builds most ready-made FragmentRequest and DialogRequest objects; this class only forwards
	 * its results, adding gating or a deferral where needed.
	 */
	private DialogNavigator screenFactory;
	/**
	 * get() is called afresh at each use instead of being cached, so every call works on whatever
	 * activity the provider returns at that moment.
	 */
	private ActivityProvider activityProvider;

	/**
	 * Consulted in moveFeed, moveShop and showBuyCoins to block navigation during maintenance, and
	 * in showMaintenanceRunningPopup for the popup's title and text.
	 */
	private MaintenanceManager maintenanceChecker;
	/**
	 * Used only by showInterstitial, which forwards its argument unchanged.
	 */
	private AdProvider interstitialAds;

	/**
	 * Stores the collaborators as given with no null checks, so a null argument only surfaces when
	 * a method that uses it is called.
	 */
	public AppNavigator2(final ActivityProvider activityProvider, FragmentNavigator fragmentMover,
			DialogNavigator screenFactory, AdProvider interstitialAds, MaintenanceManager maintenanceChecker) {
		this.activityProvider = activityProvider;
		this.fragmentMover = fragmentMover;
		this.screenFactory = screenFactory;
		this.interstitialAds = interstitialAds;
		this.maintenanceChecker = maintenanceChecker;
	}

	@Override
	public void moveAbout() {
		fragmentMover.moveFragment(screenFactory.getAbout());
	}

	@Override
	public void moveBack() {
		// Counts back stack entries on the activity's support fragment manager. With two entries
		// and no saved state, one is popped and one remains. With zero entries, the activity is
		// finished instead.
		int backStackEntryCount = activityProvider.get().getSupportFragmentManager().getBackStackEntryCount();
		if (backStackEntryCount > 0) {
			// After the state is saved, popBackStack would throw IllegalStateException, so in that
			// case the call does nothing: the stack is neither popped nor the activity finished.
			if (!activityProvider.get().getSupportFragmentManager().isStateSaved()) {
				activityProvider.get().getSupportFragmentManager().popBackStack();
			}
		} else {
			activityProvider.get().finish();
		}
	}

	@Override
	public void moveBuyProductDialog(PurchaseMode purchaseMode, String packageId, @Nullable ProductAnalyticData analyticData) {
		// analyticData may be null here and goes into the bundle as is; no fragment manager is set
		// on the builder, so the request uses whatever default the builder has.
		DialogRequest.Builder builder = new DialogRequest.Builder();
		builder.setClass(BuyProductDialogFragment.class);
		builder.setBundle(BuyProductDialogFragment.createBundle(purchaseMode, packageId, analyticData));
		fragmentMover.moveDialog(builder.build());
	}

	@Override
	public void moveBuySubscribePack(String coinsSubscribe, String moneySubscribe, String coinsPrice,
									 FragmentManager fragmentManager) {
		// Builds a vertical two-choice popup: the blue positive button offers the coin price,
		// formatted into product_buy_for_coins, and the description names the coin subscription.
		PopupBuilder popupBuilder = new PopupBuilder().vertical()
				.description(AppContext.getInstance().getString(StringResourceIds.product_buy_subscribe_pack, coinsSubscribe))
				.positiveButton(AppContext.getInstance().getString(StringResourceIds.product_buy_for_coins,
						coinsPrice), ViewIdResources.popup_btn_blue);
		// The money option appears only when a money price is given. With null, the popup has a
		// single positive button.
		if (moneySubscribe != null) {
			popupBuilder.negativeButton(AppContext.getInstance().getString(StringResourceIds.product_buy_for_money,
					moneySubscribe), ViewIdResources.popup_btn_green);
		}
		// Goes through showConfirmPopup, so a null fragmentManager leaves the builder's default
		// manager in place.
		showConfirmPopup(popupBuilder.build(), ConfirmPopupFragment.class, fragmentManager);
	}



	@Override
	public void moveCategory(int value) {
		// The moveCategory overloads fill missing arguments with null and end in the
		// three-argument form, which is the only one that navigates.
		moveCategory(value, null);
	}

	@Override
	public void moveCategory(int value, @Nullable String periodUid) {
		moveCategory(value, periodUid, null);
	}

	@Override
	public void moveCategory(int value, @Nullable String periodUid, @Nullable Long blockId) {
		// Navigation is handed to ActionRunner as a lambda and not performed here, so the shop
		// category fragment is moved only when the runner invokes moveCategoryFragment.
		new ActionRunner(this).run(() -> moveCategoryFragment(value, periodUid, blockId));
	}

	@Override
	public void moveCharitySubscription(SubscriptionInfo subscriptionInfo) {
		// Uses the same full-screen subscribe dialog as moveSubscribe, but with EventType.CHARITY
		// instead of NEW. Unlike moveSubscribe, it sends the request at once whatever the fragment
		// manager's saved state.
		DialogRequest dialogRequest = screenFactory.getSubscribeFullscreenDialog(subscriptionInfo, EventType.CHARITY);
		fragmentMover.moveDialog(dialogRequest);
	}

	@Override
	public void moveDaily(String dailyPeriodId, boolean showDoubledDialog) {
		fragmentMover.moveFragment(screenFactory.getDailyFragment(dailyPeriodId, showDoubledDialog));
	}

	@Override
	public boolean moveDialog(DialogRequest request) {
		return fragmentMover.moveDialog(request);
	}

	@Override
	public void moveBraneTro(long puzzleId, PhotoSource source, Uri photoUri) {
		fragmentMover.moveFragment(screenFactory.getBraneTroFragment(puzzleId, source, photoUri));
	}

	@Override
	public void moveFeed(@Nullable SocialFeedTab feedTab, @Nullable FeedSort listSort) {
		// Maintenance is checked before connectivity, so during maintenance the maintenance popup
		// is shown even when offline, and the feed is never opened.
		if (maintenanceChecker.isMaintenanceRunningNow()) {
			showMaintenanceRunningPopup();
			return;
		}
		// Both feed arguments may be null and are passed to getFeed unchanged.
		if (NetworkUtils.isInternetAvailable()) {
			fragmentMover.moveFragment(screenFactory.getFeed(feedTab, listSort));
		} else {
			showNoInternetPopup();
		}
	}

	@Override
	public void moveFeedDetail(String feedItemId, boolean isOwn) {
		fragmentMover.moveFragment(screenFactory.getFeedDetail(feedItemId, isOwn));
	}

	@Override
	public void moveFeedUserPuzzles(String userId, String userName, boolean isFriend) {
		// Offline, the no-internet popup is shown. Online, the user puzzles open only when the
		// activity reports isFbLogged; otherwise the call returns without navigating or showing
		// any popup.
		if (NetworkUtils.isInternetAvailable()) {
			if (activityProvider.get().isFbLogged()) {
				fragmentMover.moveFragment(screenFactory.getFeedUserPuzzles(userId, userName, isFriend));
			}
		} else {
			showNoInternetPopup();
		}
	}

	@Override
	public void moveFragment(FragmentRequest request) {
		fragmentMover.moveFragment(request);
	}

	@Override
	public void moveGDPR() {
		moveDialog(screenFactory.getGdprDialog());
	}

	@Override
	public void moveGame(@Nullable PuzzleListener listener, @Nullable Bundle args) {
		// Builds the game screen request inline: the bundle may be null, and the back stack flag
		// is set so that moveBack can pop the game.
		FragmentRequest.Builder builder = new FragmentRequest.Builder();
		builder.setClass(GameFragment.class);
		builder.setBundle(args);
		if (listener != null) {
			// A non-null listener must be a Fragment, or this cast throws ClassCastException. It
			// becomes the target fragment of the game.
			builder.setTargetFragment((Fragment) listener);
		}
		// Request code 0 goes with the target fragment. Without a listener, the request code is
		// still set, but there is no target to receive it.
		builder.setRequestCode(0);
		builder.setAddToBackStack(true);
		fragmentMover.moveFragment(builder.build());
	}

	@Override
	public void moveGratitudeSubscribe(String title, SubscribeSource source) {
		// The dialog request is built before the state check, so the same request object is reused
		// if it has to wait for the resume.
		DialogRequest dialogRequest = screenFactory.getGratitudeSubscribeDialog(title, source);
		if (!activityProvider.get().getSupportFragmentManager().isStateSaved()) {
			fragmentMover.moveDialog(dialogRequest);
		} else {
			// state already saved: show the dialog once the activity resumes
			activityProvider.get().getLifecycle().addObserver(new LifecycleObserver() {
				@OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
				void onResume() {
					// The observer removes itself before moving the dialog, so it runs only once.
					// If the lifecycle is already resumed when it is added, androidx dispatches
					// ON_RESUME at once.
					activityProvider.get().getLifecycle().removeObserver(this);
					fragmentMover.moveDialog(dialogRequest);
				}
			});
		}
	}

	@Override
	public void moveNotifications() {
		// Opens the notifications dialog on the News tab; moveNotificationsGames opens the same
		// dialog on the Games tab.
		fragmentMover.moveDialog(screenFactory.getNotificationsDialogFragment(NotificationTab.News));
	}

	@Override
	public void moveNotificationsGames() {
		fragmentMover.moveDialog(screenFactory.getNotificationsDialogFragment(NotificationTab.Games));
	}

	@Override
	public void movePackageSelector(long packageId, boolean isShop) {
		// The three movePackageSelector overloads differ only in which
		// PackageSelectorFragment.createBundle variant builds the bundle. All of them end in
		// moveToPackageSelector, which may reuse an existing selector.
		Bundle bundle = PackageSelectorFragment.createBundle(packageId, isShop);
		moveToPackageSelector(bundle);
	}

	@Override
	public void movePackageSelector(@Nullable PackageInfo2 packageInfo) {
		Bundle bundle = PackageSelectorFragment.createBundle(packageInfo);
		moveToPackageSelector(bundle);
	}

	@Override
	public void movePackageSelector(boolean isShop) {
		Bundle bundle = PackageSelectorFragment.createBundle(isShop);
		moveToPackageSelector(bundle);
	}

	@Override
	public void movePackages(PackagesCollectionType packageType) {
		// A null collection type falls back to MAIN, so calling movePackages(null) opens the main
		// package collection in SEPARATE layout.
		if (packageType == null) {
			packageType = PackagesCollectionType.MAIN;
		}
		Class fragmentClass = PackagesFragment.class;
		final Bundle bundle = PackagesFragment.Companion.createBundle(PackageLayoutMode.SEPARATE, packageType);
		// The label "packages_back_label" is passed to moveFragment here; the other class-based
		// moves in this navigator pass null.
		fragmentMover.moveFragment(fragmentClass, bundle, true, "packages_back_label");
	}

	@Override
	public void moveProduct(PurchaseMode purchaseMode, String packageId, boolean isShop, ProductAnalyticData analyticData, Long activeTabId, Long categoryId) {
		// Wraps moveProductFragment in ActionRunner, reordering the arguments: purchaseMode moves
		// from first to fourth place in the private method's parameter list.
		new ActionRunner(this).run(() -> moveProductFragment(packageId, isShop, analyticData, purchaseMode, activeTabId, categoryId));
	}

	@Override
	public void moveProduct(String packageId, PromoSource source, Long activeTabId) {
		// Fills in ORIGINAL_PRICE, isShop false and a ProductAnalyticData built from the source
		// and 0. No category is passed.
		ProductAnalyticData analyticData = new ProductAnalyticData(source, 0);
		moveProduct(PurchaseMode.ORIGINAL_PRICE, packageId, false, analyticData, activeTabId, null);
	}

	@Override
	public void moveProductFromShowcase(String packageId, PromoSource source, Long activeTabId, Long categoryId) {
		ProductAnalyticData analyticData = new ProductAnalyticData(source, 0);
		// Same defaults as moveProduct(String, PromoSource, Long); the only difference is that
		// categoryId is forwarded instead of null.
		moveProduct(PurchaseMode.ORIGINAL_PRICE, packageId, false, analyticData, activeTabId, categoryId);
	}

	@Override
	public void movePuzzleSelector(long packageId) {
		movePuzzleSelector(packageId, false, false);
	}

	@Override
	public void movePuzzleSelector(long packageId, boolean forSubscribers, boolean fromShop) {
		// The activity may supply no selector class; then the method returns without navigating.
		final Class fragmentClass = activityProvider.get().getPuzzleSelectorFragmentClass();
		if (fragmentClass == null) {
			return;
		}
		Bundle bundle = PuzzleSelectorFragment.createBundle(packageId, forSubscribers, fromShop);
		// The bundle records the package and the two flags, for example packageId 7 with
		// forSubscribers and fromShop both false when reached through movePuzzleSelector(long).
		fragmentMover.moveFragment(fragmentClass, bundle, true, null);
	}

	@Override
	public void movePuzzleSelectorAnniversaryBlock() {
		// The selector variants below fetch the same activity-supplied class and differ only in
		// which PuzzleSelectorFragment bundle factory sets the mode.
		final Class fragmentClass = activityProvider.get().getPuzzleSelectorFragmentClass();
		Bundle bundle = PuzzleSelectorFragment.createBundleAnniversaryBlockMode();
		fragmentMover.moveFragment(fragmentClass, bundle, true, null);
	}

	@Override
	public void movePuzzleSelectorSinglePuzzles() {
		final Class fragmentClass = activityProvider.get().getPuzzleSelectorFragmentClass();
		// Single-puzzle mode with a null block; movePuzzleSelectorSinglePuzzlesBlock uses the same
		// factory with a server block id.
		Bundle bundle = PuzzleSelectorFragment.createBundleSinglePuzzleMode(null);
		fragmentMover.moveFragment(fragmentClass, bundle, true, null);
	}

	@Override
	public void movePuzzleSelectorSinglePuzzlesBlock(long serverBlockId) {
		final Class fragmentClass = activityProvider.get().getPuzzleSelectorFragmentClass();
		Bundle bundle = PuzzleSelectorFragment.createBundleSinglePuzzleMode(serverBlockId);
		fragmentMover.moveFragment(fragmentClass, bundle, true, null);
	}

	@Override
	public void movePuzzleSelectorStartedPuzzles() {
		final Class fragmentClass = activityProvider.get().getPuzzleSelectorFragmentClass();
		Bundle bundle = PuzzleSelectorFragment.createBundleStartedPuzzlesMode();
		fragmentMover.moveFragment(fragmentClass, bundle, true, null);
	}

	@Override
	public void movePuzzleSelectorTutorialPuzzlesSelector() {
		final Class fragmentClass = activityProvider.get().getPuzzleSelectorFragmentClass();
		Bundle bundle = PuzzleSelectorFragment.createBundleTutorialPuzzlesMode();
		fragmentMover.moveFragment(fragmentClass, bundle, true, null);
	}

	@Override
	public void moveDranoLiaDialog(String period) {
		fragmentMover.moveDialog(screenFactory.getDranoLiaDialog(period));
	}

	@Override
	public void moveRandomBox() {
		// Without an argument, the random box opens with RewardLocation.DAILY_BONUS.
		moveRandomBox(RewardLocation.DAILY_BONUS);
	}

	@Override
	public void moveRandomBox(RewardLocation rewardLocation) {
		fragmentMover.moveFragment(screenFactory.getRandomBox(rewardLocation));
	}

	@Override
	public void moveShop() {
		// The maintenance check runs immediately, before ActionRunner, so a blocked shop never
		// reaches the runner.
		if (maintenanceChecker.isMaintenanceRunningNow()) {
			showMaintenanceRunningPopup();
			return;
		}
        // The shop list fragment is moved only when the runner invokes moveShopList.
        new ActionRunner(this).run(() -> moveShopList());
	}

	@Override
	public void moveSubscribe(PaywallSource source) {
		// Wraps the paywall source in a new SubscriptionInfo and continues in the SubscriptionInfo
		// overload.
		moveSubscribe(new SubscriptionInfo(source));
	}

	@Override
	public void moveSubscribe(SubscriptionInfo subscriptionInfo) {
		DialogRequest dialogRequest = screenFactory.getSubscribeFullscreenDialog(subscriptionInfo, EventType.NEW);
		// Same deferral as moveGratitudeSubscribe, with the full-screen subscribe dialog built for
		// EventType.NEW. When the state is saved, the dialog waits for the next ON_RESUME.
		if (!activityProvider.get().getSupportFragmentManager().isStateSaved()) {
			fragmentMover.moveDialog(dialogRequest);
		} else {
			// state already saved: show the dialog once the activity resumes
			activityProvider.get().getLifecycle().addObserver(new LifecycleObserver() {
				@OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
				void onResume() {
					// Removing the observer first keeps a later resume from showing a second copy
					// of the dialog.
					activityProvider.get().getLifecycle().removeObserver(this);
					fragmentMover.moveDialog(dialogRequest);
				}
			});
		}
	}

	@Override
	public void moveSubscribeEnding(String storeProductId, PaywallSource source) {
        // The subscribe ending dialog is built only when ActionRunner invokes
        // moveSubscribeEnding2.
        new ActionRunner(this).run(() -> moveSubscribeEnding2(storeProductId, source));
	}

	@Override
	public void moveSubscriptionNewPlans(SubscriptionInfo subscriptionInfo, EventType event, PremiumFeature premiumFeature,
										 @Nullable FragmentManager fragmentManager) {
		// The fragmentManager may be null and is passed to the factory unchanged; no state or
		// maintenance check is done here.
		DialogRequest dialogRequest = screenFactory.getSubscribeFullscreenPlansDialog(subscriptionInfo, event, premiumFeature, fragmentManager);
		fragmentMover.moveDialog(dialogRequest);
	}

	@Override
	public void moveSupport() {
        new ActionRunner(this).run(() -> moveSupportFragment());
	}

	@Override
	public void moveTutorialGame(Bundle args) {
		// Unlike moveGame, no target fragment, request code or back stack flag is set, so those
		// keep the builder's defaults.
		FragmentRequest.Builder builder = new FragmentRequest.Builder();
		builder.setClass(GameFragment.class);
		builder.setBundle(args);
		fragmentMover.moveFragment(builder.build());
	}

	@Override
	public void moveWelcome() {
		FragmentRequest welcome = screenFactory.getWelcomeFragment();
		fragmentMover.moveFragment(welcome);
	}

	@Override
	public void openUrl(final String url) {
		// The URL is parsed before the connectivity check, but the parsed Uri is used only when
		// online.
		final Uri webpage = Uri.parse(url);
		if (NetworkUtils.isInternetAvailable()) {
			Intent intent = new Intent(Intent.ACTION_VIEW, webpage);
			// NO_HISTORY together with SINGLE_TOP is set on the view intent before it is started
			// from the current activity.
			intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_SINGLE_TOP);
			activityProvider.get().startActivity(intent);
		} else {
			showNoInternetPopup();
		}
	}

	@Override
	public void showAchievementNotification(final int achievementId) {
		moveDialog(screenFactory.getAchievementNotification(achievementId));
	}

	@Override
	public void showAlreTecPopup(final InterstitialInfo info) {
		DialogRequest dialogRequest = screenFactory.getAlreTecPopup(info);
		fragmentMover.moveDialog(dialogRequest);
	}

	@Override
	public void showAdDisableOfferPopup(AdPlacement placement) {
		fragmentMover.moveDialog(screenFactory.getAdDisableOfferPopup(placement));
	}

	@Override
	public void showAdLoaderPopup(Fragment targetFragment, AdRequestInfo requestInfo) {
		DialogRequest dialog = screenFactory.getDialogAdLoader(targetFragment, requestInfo);
		fragmentMover.moveDialog(dialog);
	}

	@Override
	public void showNorsaVel(List<IdentifiedReward> rewardList, ContentReward reward, @Nullable FragmentManager fragmentManager) {
		moveDialog(screenFactory.getNorsaVelDialog(rewardList, reward, fragmentManager));
	}

	@Override
	public void showBuyCoins() {
		// Gated by maintenance like moveShop: during maintenance, only the maintenance popup is
		// attempted, and the coin popup is not requested.
		if (maintenanceChecker.isMaintenanceRunningNow()) {
			showMaintenanceRunningPopup();
			return;
		}
		fragmentMover.moveDialog(screenFactory.getBuyCoinsPopup());
	}

	@Override
	public void showCardRewardToBuyPackPopup(FragmentManager fragmentManager) {
		final DialogRequest dialog = screenFactory.getCardRewardToBuyPackPopup(fragmentManager);
		fragmentMover.moveDialog(dialog);
	}

	@Override
	public void showCharityEventCongrats(String reward, FragmentManager fragmentManager) {
		moveDialog(screenFactory.getCharityEventCongrats(reward, fragmentManager));
	}

	@Override
	public void showCharityEventProgress(FragmentManager fragmentManager) {
		moveDialog(screenFactory.getCharityEventProgress(fragmentManager));
	}

	@Override
	public void showCharityEventShare(@Nullable FragmentManager fragmentManager) {
		moveDialog(screenFactory.getCharityEventShare(fragmentManager));
	}

	@Override
	public void showChristmasAdventCongrats(FragmentManager fragmentManager) {
		moveDialog(screenFactory.getChristmasAdventCongrats(fragmentManager));
	}

	@Override
	public void showChristmasAdventProgress(AdventLocation location, FragmentManager fragmentManager) {
		moveDialog(screenFactory.getChristmasAdventProgress(location, fragmentManager));
	}

	@Override
	public void showChristmasAdventStart(FragmentManager fragmentManager) {
		moveDialog(screenFactory.getChristmasAdventStart(fragmentManager));
	}

	@Override
	public void showObdeVikDialog() {
        new ActionRunner(this).run(() -> showObdeVikDialogNow());
	}

	@Override
	public void showObdeVikPopup() {
        new ActionRunner(this).run(() -> showObdeVikPopupNow());
	}

	@Override
	public void showCollectEventBoost(Fragment collectEventMainDialog) {
		final DialogRequest dialog = screenFactory.getCollectEventBoostPopup(collectEventMainDialog);
		fragmentMover.moveDialog(dialog);
	}

	@Override
	public void showCollectEventDialog(CollectEventState collectEventState, Fragment collectFragment) {
		final DialogRequest dialog = screenFactory.getCollectionEventMainDialog(collectEventState,
				collectFragment.getChildFragmentManager());
		fragmentMover.moveDialog(dialog);
	}

	@Override
	public void showCollectEventProgressDialog(FragmentManager fm) {
		final DialogRequest dialog = screenFactory.getCollectEventProgressDialog(fm);
		fragmentMover.moveDialog(dialog);
	}

	@Override
	public void showCollectPrizes(final int collectItemId, List<CheckpointReward> rewards, FragmentManager fm, Position position) {
		final DialogRequest dialog = screenFactory.getCollectPrizes(collectItemId, rewards, fm, position);
		fragmentMover.moveDialog(dialog);
	}

	@Override
	public void showCollectionDiscountDialog() {
		moveDialog(screenFactory.getCollectionDiscountDialog());
	}

	@Override
	public void showCommonError() {
		// Uses the single-argument showInfoPopup, so the error appears without a title and without
		// duplication enabled.
		showInfoPopup(AppContext.getInstance().getString(StringResourceIds.common_error_message));
	}

	@Override
	public void showZenvoNix(RecipeEvent recipeEvent, Recipe recipe, RecipeIconData itemData, RecipeEventReward reward, FragmentManager fm) {
		moveDialog(screenFactory.getZenvoNix(recipeEvent, recipe, itemData, reward, fm));
	}

	@Override
	public void showSyneZa() {
		moveDialog(screenFactory.getSyneZa());
	}

	@Override
	public void showConfirmPopup(Bundle args, Class<? extends ConfirmPopupFragment> cls, FragmentManager fragmentManager) {
		// Generic path for every ConfirmPopupFragment subclass shown here; the popup's result
		// handling lives in the class and bundle passed in.
		DialogRequest.Builder builder = new DialogRequest.Builder();
		builder.setClass(cls);
		// A null manager or bundle is skipped, so the builder keeps its own defaults for them and
		// no explicit null is set.
		if (fragmentManager != null) {
			builder.setFragmentManager(fragmentManager);
		}
		if (args != null) {
			builder.setBundle(args);
		}
		fragmentMover.moveDialog(builder.build());
	}

	@Override
	public void showBraneDorNew(final offers2.OfferType offerType) {
		ConversionMode mode = ConversionMode.NORMAL;
		// Only BraneDorNewEnded switches to LAST_CHANCE; every other type uses NORMAL.
		if (offerType == offers2.OfferType.BraneDorNewEnded) {
			mode = ConversionMode.LAST_CHANCE;
		}

		fragmentMover.moveDialog(screenFactory.getBraneDorNewPopup(mode));
	}

	@Override
	public void showBraneDorNewReward(ConversionRewardType rewardType, RewardValue reward, @Nullable FragmentManager fragmentManager) {
		fragmentMover.moveDialog(screenFactory.getBraneDorNewRewardPopup(rewardType, reward, fragmentManager));
	}

	@Override
	public void showBraneDorPopup(final StoreOffer.OfferType offerType,
										 final offers2.OfferType analyticsOfferType, PurchaseLocation purchaseLocation) {
        // The offer type arguments are swapped when forwarded: showBraneDor takes the analytics
        // type first and the store type last.
        new ActionRunner(this).run(
                () -> showBraneDor(analyticsOfferType, purchaseLocation, offerType));
	}

	@Override
	public void showCreditedPopup(RewardValue value, AdRequestInfo requestInfo, boolean isCross) {
		// Delegates with a null fragment manager; the boolean is forwarded as the four-argument
		// overload's isFreshCurrency.
		showCreditedPopup(value, requestInfo, isCross, null);
	}

	@Override
	public void showCreditedPopup(RewardValue rewardValue, AdRequestInfo requestInfo, boolean isFreshCurrency, @Nullable FragmentManager fragmentManager) {
		DialogRequest dialogRequest = screenFactory.getCreditedCurrencyDialog(rewardValue, requestInfo, isFreshCurrency, fragmentManager);
		// moveDialog returns a boolean. When it is false, TopBarView.update(true) is called
		// directly, so the top bar is refreshed even though no credited dialog result follows.
		if (!fragmentMover.moveDialog(dialogRequest)) {
			TopBarView.update(true);
		}
	}

	@Override
	public void showCutoutsDownloadTimeout(Fragment targetFragment) {
		// The options dialog cannot be closed without a choice and offers exactly two options:
		// ABORT_DOWNLOAD on a red button and WAIT_MORE on a green one.
		Bundle args = new OptionsDialogBuilder()
				.requestType(OptionsRequestType.REQUEST_DOWNLOAD_TIMEOUT)
				.title(StringResourceIds.too_slow)
				.description(StringResourceIds.too_slow_description)
				.notClosable()
				.addOption(new Option(OptionType.ABORT_DOWNLOAD,
						AppContext.getInstance().getString(StringResourceIds.abort_download), ViewIdResources.popup_btn_red))
				.addOption(new Option(OptionType.WAIT_MORE,
						AppContext.getInstance().getString(StringResourceIds.wait_more), ViewIdResources.popup_btn_green))
				.build();

		// Hosted in the target fragment's child fragment manager, so the option choice stays
		// scoped to that fragment.
		showDialogWithBundle(args, OptionsDialogFragment.class, targetFragment.getChildFragmentManager());
	}

	@Override
	public void showBriteVel(List<BriteVel> rewards, FragmentManager fm) {
		final DialogRequest dialog = screenFactory.getBriteVel(rewards, fm);
		fragmentMover.moveDialog(dialog);
	}

	@Override
	public void showDailyDialog(DailyDayItem item, boolean firstStart, Fragment callbackFragment, boolean isDoubledCard) {
		final DialogRequest dialog = screenFactory.getDailyDoubleCardDialog(item, firstStart, callbackFragment, isDoubledCard);
		fragmentMover.moveDialog(dialog);
	}

	@Override
	public void showSollaVexAction(SollaVexPhase phase, @Nullable FragmentManager fragmentManager) {
		moveDialog(screenFactory.getSollaVexAction(phase, fragmentManager));
	}

	@Override
	public void showSollaVexHowTo(FragmentManager fragmentManager) {
		moveDialog(screenFactory.getSollaVexHowTo(fragmentManager));
	}

	@Override
	public void showSollaVexReward(FragmentManager fragmentManager) {
		moveDialog(screenFactory.getSollaVexReward(fragmentManager));
	}

	@Override
	public void showSollaVexRoom(SollaVexCompletionMode completionMode, @Nullable FragmentManager fragmentManager) {
		moveDialog(screenFactory.getSollaVexRoom(completionMode, fragmentManager));
	}

	@Override
	public void showDeletePackageDescriptionPopup(String packName, long packId, Fragment target) {
		// The description popup and the plain delete popup below share
		// PackageDeleteConfirmPopupFragment and differ only in the Companion bundle factory; the
		// options variant in between uses PackageDeleteOptionsDialog.
		Bundle args = PackageDeleteConfirmPopupFragment.Companion.createDescriptionBundle(packName, packId);
		showConfirmPopup(args, PackageDeleteConfirmPopupFragment.class, target.getChildFragmentManager());
	}

	@Override
	public void showDeletePackageOrPuzzles(String packName, long packId, Fragment target) {
		Bundle args = PackageDeleteOptionsDialog.Companion.createBundle(packName, packId);
		showDialogWithBundle(args, PackageDeleteOptionsDialog.class, target.getChildFragmentManager());
	}

	@Override
	public void showDeletePackagePopup(long packId, Fragment target) {
		Bundle args = PackageDeleteConfirmPopupFragment.Companion.createBundle(packId);
		showConfirmPopup(args, PackageDeleteConfirmPopupFragment.class, target.getChildFragmentManager());
	}

	@Override
	public void showDescriptionCarouselDialog(Puzzle puzzle) {
		// The short form passes no target and no delay to the carousel factory.
		showDescriptionCarouselDialog(puzzle, null, false);
	}

	@Override
	public void showDescriptionCarouselDialog(Puzzle puzzle, Fragment target, boolean withDelay) {
		final DialogRequest dialog = screenFactory.getDescriptionCarousel(puzzle, target, withDelay);
		moveDialog(dialog);
	}

	@Override
	public void showDifficultySelectionDialog(PuzzleListener gameCallback, long packageId, long puzzleId, boolean isFree, boolean isSubscribeOnly,
											  NavigationScreen screen, boolean fromShop) {
		// Delegates with null difficulty and null fragment manager to the full overload.
		showDifficultySelectionDialog(gameCallback, packageId, puzzleId, isFree, isSubscribeOnly,
				screen, fromShop, null, null);
	}

	@Override
	public void showDifficultySelectionDialog(PuzzleListener gameCallback, long packageId, long puzzleId, boolean isFree, boolean isSubscribeOnly,
											  NavigationScreen screen, boolean fromShop, @Nullable Difficulty difficulty, @Nullable FragmentManager fragmentManager) {
		// START_GAME is the post-select action here; the puzzles-selector variant below passes
		// PUZZLE_SELECTOR_TUTORIAL to the same factory method.
		final DialogRequest dialog = screenFactory.getDifficultySelectionDialog(PostSelectAction.START_GAME,
				gameCallback, packageId, puzzleId, isFree, isSubscribeOnly, screen, fromShop, difficulty, fragmentManager);
		moveDialog(dialog);
	}

	@Override
	public void showDifficultySelectionDialogCallback(long packageId, long puzzleId, boolean isFree, boolean isSubscribeOnly,
													  boolean fromShop, NavigationScreen screen,
													  @Nullable Difficulty difficulty, FragmentManager fragmentManager) {
		// Uses a separate factory method that takes no game callback and no post-select action;
		// note that fromShop comes before screen in this parameter list.
		final DialogRequest dialog = screenFactory.getDifficultySelectionDialogCallback(packageId, puzzleId,
				isFree, isSubscribeOnly, fromShop, screen, difficulty, fragmentManager);
		moveDialog(dialog);
	}

	@Override
	public void showDifficultySelectionDialogFromPuzzlesSelector(PuzzleListener gameCallback, long packageId, long puzzleId,
																 boolean isFree, boolean isSubscribeOnly, NavigationScreen screen, boolean fromShop,
																 @Nullable Difficulty difficulty) {
		// Same factory as showDifficultySelectionDialog, but with PUZZLE_SELECTOR_TUTORIAL and a
		// null fragment manager.
		final DialogRequest dialog = screenFactory.getDifficultySelectionDialog(PostSelectAction.PUZZLE_SELECTOR_TUTORIAL,
				gameCallback, packageId, puzzleId, isFree, isSubscribeOnly, screen, fromShop, difficulty, null);
		moveDialog(dialog);
	}

	@Override
	public void showDoubleInfoPopup(String title, String description, String okBtnText, String cancelBtnText) {
		DialogRequest.Builder builder = new DialogRequest.Builder();
		builder.setClass(SimpleConfirmPopupFragment.class);
		// Duplication is enabled, so this popup is requested even when an identical one may
		// already be showing, as the two-argument showInfoPopup does.
		builder.setDuplicationEnabled(true);
		builder.setBundle(SimpleConfirmPopupFragment.createBundle(title, description, okBtnText, cancelBtnText));
		fragmentMover.moveDialog(builder.build());
	}

	@Override
	public void showDownloadPictures(PackageInfo2 packageInfo, FragmentManager fragmentManager) {
		// Request code 2 differs from the codes 1 and 3 used by the other popups built here.
		// packageInfo must be non-null because its name is formatted into the title.
		PopupBuilder popupBuilder = new PopupBuilder()
				.requestCode(2)
				.title(AppContext.getInstance().getString(StringResourceIds.download_pictures, packageInfo.getName()))
				.description(AppContext.getInstance().getString(StringResourceIds.download_pictures_for_play_offline))
				.positiveButton(AppContext.getInstance().getString(StringResourceIds.download))
				.negativeButton(AppContext.getInstance().getString(StringResourceIds.button_cancel))
				.vertical();

		showConfirmPopup(popupBuilder.build(), ConfirmPopupFragment.class, fragmentManager);
	}

	@Override
	public void showEmailSentPopup() {
		fragmentMover.moveDialog(screenFactory.getEmailSentPopup());
	}

	@Override
	public void showEmailSubscription(@Nullable FragmentManager fragmentManager) {
		moveDialog(screenFactory.getEmailSubscriptionPopup(fragmentManager));
	}

	@Override
	public void showEmailSubscriptionSuccessPopup(String email, @Nullable FragmentManager fragmentManager) {
		moveDialog(screenFactory.getEmailSubscriptionSuccessPopup(email, fragmentManager));
	}

	@Override
	public void showExitGamePopup(Fragment targetFragment) {
		// The exit popup is built on the target fragment's child fragment manager.
		final DialogRequest dialog = screenFactory.getExitGamePopup(targetFragment.getChildFragmentManager());
		fragmentMover.moveDialog(dialog);
	}

	@Override
	public void showExtendedLanviTecPopup() {
        new ActionRunner(this).run(() -> showExtendedLanviTec());
	}

	@Override
	public void showFAQ(Activity activity, Map<String, Object> customMetadata) {
		Map<String, Object> mapping = new HashMap<>();
		// Helpshift receives a map with enableContactUs set to "ALWAYS" and the caller's metadata
		// under "customMetadata", and shows its FAQ screen on the given activity.
		mapping.put("enableContactUs", "ALWAYS");
		mapping.put("customMetadata", customMetadata);
		Helpshift.showFAQs(activity, mapping);
	}

	@Override
	public void showFeedbackDialog(final int score, Fragment callbackFragment) {
		moveDialog(screenFactory.getFeedbackDialog(score, callbackFragment));
	}

	@Override
	public void showFeedbackThanksDialog() {
		moveDialog(screenFactory.getFeedbackThanksDialog());
	}

	@Override
	public void showFocusDialog(FocusType type, String description, FocusTarget target, FocusListener listener, FragmentManager fragmentManager) {
		moveDialog(screenFactory.getFocusDialog(type, description, target, listener, fragmentManager));
	}

	@Override
	public void showFriendsInvitation(ReferralLocation referralLocation) {
		showFriendsInvitation(referralLocation, null);
	}

	@Override
	public void showFriendsInvitation(ReferralLocation referralLocation, @Nullable FragmentManager fragmentManager) {
		// Invitations use the referral popup with type INVITATION and a null middle field;
		// showReferralPopupRewards uses the same factory with caller-built data.
		moveDialog(screenFactory.getReferralPopup(new ReferralPopupData(
				ReferralPopupType.INVITATION, null, referralLocation), fragmentManager));
	}

	@Override
	public void showGameCheckpointDialog(int checkpointItemId, RewardValue reward, float rewardX, float rewardY,
										 int currentCheckpoint, int checkpointCount, RewardLocation rewardLocation, InterstitialReason interstitialReason) {
		// Every checkpoint value, including the reward coordinates and the checkpoint counters
		// (for example 2 of 5), is packed into the GameCheckpointFragment bundle.
		DialogRequest.Builder builder = new DialogRequest.Builder();
		builder.setClass(GameCheckpointFragment.class);
		builder.setBundle(GameCheckpointFragment.Companion.createBundle(checkpointItemId, reward, rewardX, rewardY,
				currentCheckpoint, checkpointCount, rewardLocation, interstitialReason));
		fragmentMover.moveDialog(builder.build());
	}

	@Override
	public void showGamePuzzleDescription(String puzzleName, String sku,
										  int difficulty, int packagePictureRes, FragmentManager fragmentManager) {
		fragmentMover.moveDialog(screenFactory.getGamePuzzleDescription(puzzleName, sku, difficulty,
				packagePictureRes, fragmentManager));
	}

	@Override
	public void showGetIngredients(RecipeEvent recipeEvent, List<IngredientValue> reward, BasketType basketType, FragmentManager fm) {
		moveDialog(screenFactory.getGetIngredients(recipeEvent, reward, basketType, fm));
	}

	@Override
	public void showGiftProductGettingDialog(String packName, GiftConfig giftConfig, Fragment fragmentManager) {
		// The parameter named fragmentManager is a Fragment; it is passed to getGiftDialog
		// together with a fixed true.
		moveDialog(screenFactory.getGiftDialog(packName, giftConfig, true, fragmentManager));
	}

	@Override
	public void showGoals(GoalsTab targetTab, GoalsFromLocation fromLocation, @Nullable FragmentManager fragmentManager) {
		fragmentMover.moveDialog(screenFactory.getGoalsPopup(targetTab, fromLocation, fragmentManager));
	}

	@Override
	public void showInfoPopup(String description) {
		// No title and no duplication flag. The two-argument overload enables duplication, and the
		// four-argument one passes an OK text and a closable flag instead.
		DialogRequest.Builder builder = new DialogRequest.Builder();
		builder.setClass(SimpleConfirmPopupFragment.class);
		builder.setBundle(SimpleConfirmPopupFragment.createBundle(null, description));
		fragmentMover.moveDialog(builder.build());
	}

	@Override
	public void showInfoPopup(String title, String description) {
		DialogRequest.Builder builder = new DialogRequest.Builder();
		builder.setClass(SimpleConfirmPopupFragment.class);
		builder.setDuplicationEnabled(true);
		builder.setBundle(SimpleConfirmPopupFragment.createBundle(title, description));
		fragmentMover.moveDialog(builder.build());
	}

	@Override
	public void showInfoPopup(String title, String description, String okBtnText, boolean closable) {
		DialogRequest.Builder builder = new DialogRequest.Builder();
		builder.setClass(SimpleConfirmPopupFragment.class);
		// Closable is forwarded into the bundle; duplication is not enabled here.
		builder.setBundle(SimpleConfirmPopupFragment.createBundle(title, description, okBtnText, closable));
		fragmentMover.moveDialog(builder.build());
	}

	@Override
	public void showInterstitial(@Nullable InterstitialInfo info) {
		// The InterstitialInfo may be null and is passed to the ad provider unchanged.
		interstitialAds.showInterstitial(info);
	}

	@Override
	public void showLevelUp(LevelUpInfo levelUpInfo, LevelsListItemIconData levelIconData, FragmentManager fm) {
		moveDialog(screenFactory.getLevelUp(levelUpInfo, levelIconData, fm));
	}

	@Override
	public void showLevelsList(@Nullable FragmentManager fragmentManager, ScreenType screenType, LevelUpInfo... levelUpInfo) {
		// levelUpInfo is varargs, so zero or more LevelUpInfo values reach the factory as an
		// array, which is empty when no values are given.
		moveDialog(screenFactory.getLevelsListDialog(fragmentManager, screenType, levelUpInfo));
	}

	@Override
	public void showLoginFbDialog() {
		final DialogRequest dialog = screenFactory.getDialogFacebookLogin();
		fragmentMover.moveDialog(dialog);
	}

	@Override
	public void showDorvoLio(MagnetTrayState trayState, FragmentManager fragmentManager) {
		moveDialog(screenFactory.getDorvoLio(trayState, fragmentManager));
	}

	@Override
	public void showMaintenanceRunningPopup() {
		// The current maintenance value is read once. If it is null, nothing is shown, and callers
		// such as moveShop still return without navigating.
		Maintenance maintenance = maintenanceChecker.getMaintenance().getValue();
		if (maintenance != null) {
			// Uses the two-argument showInfoPopup, so duplication is enabled for the maintenance
			// message.
			showInfoPopup(maintenance.getMessage().getRunning().getTitle(),
					maintenanceChecker.getRunningText(maintenance));
		}
	}

	@Override
	public void showMissionReward(com.rentania.mpuzzle.android.missions.RewardType rewardType, int rewardCount, int rewardItemId, Position startPosition,
								  Position rewardPosition, FragmentManager fm) {
		moveDialog(screenFactory.getMissionReward(rewardType, rewardCount, rewardItemId, startPosition,
				rewardPosition, fm));
	}

	@Override
	public void showMissionsRules(List<Checkpoint> checkpoints, FragmentManager fm) {
		moveDialog(screenFactory.getMissionsRules(checkpoints, fm));
	}

	@Override
	public void showMoneyboxOfferPopup() {
		moveDialog(screenFactory.getMoneyboxOfferPopup());
	}

	@Override
	public void showMoreIngredients(RecipeEvent recipeEvent, FragmentManager fm) {
		moveDialog(screenFactory.getMoreIngredients(recipeEvent, fm));
	}

	@Override
	public void showNoAdsPackDialog() {
		showNoAdsPackDialog(null);
	}

	@Override
	public void showNoAdsPackDialog(PurchaseLocation purchaseLocation) {
        // With the no-argument overload, purchaseLocation reaches showVelnoNix as null.
        new ActionRunner(this).run(() -> showVelnoNix(purchaseLocation));
	}

	@Override
	public void showNoInternetPopup() {
		// Shares the untitled, non-duplicating path of showCommonError.
		showInfoPopup(AppContext.getInstance().getString(StringResourceIds.no_internet_connection));
	}

	@Override
	public void showNotEnoughCoinsDialog() {
		moveDialog(screenFactory.getNotEnoughCoinsDialog());
	}

	@Override
	public void showVelvoDorSend(ShareBase shareModel, @Nullable FragmentManager fragmentManager) {
		fragmentMover.moveDialog(screenFactory.getVelvoDorSendPopup(shareModel, fragmentManager));
	}

	@Override
	public void showPermissionDescriptionDialog(FragmentManager target, int descriptionId, int requestCode) {
		// Uses the caller's request code and a description resource id; the negative button text
		// is null, leaving only the OK button text set.
		Bundle args = new PopupBuilder()
				.requestCode(requestCode)
				.description(descriptionId)
				.positiveButton(AppContext.getInstance().getString(StringResourceIds.popup_ok))
				.negativeButton(null)
				.vertical()
				.build();

		showConfirmPopup(args, ConfirmPopupFragment.class, target);
	}

	@Override
	public void showPersonalReward(BraneVexData personalReward, OfferType offerType) {
		moveDialog(screenFactory.getBraneVexDialog(personalReward, offerType));
	}

	@Override
	public void showPlayOffline(FragmentManager fragmentManager) {
		// Request code 3 keeps this popup's answer apart from the download popup's 2 and the extra
		// unlock popup's 1.
		PopupBuilder popupBuilder = new PopupBuilder()
				.requestCode(3)
				.title(AppContext.getInstance().getString(StringResourceIds.play_offline))
				.description(AppContext.getInstance().getString(StringResourceIds.get_vip_for_download_pictures))
				.positiveButton(AppContext.getInstance().getString(StringResourceIds.get_vip))
				.negativeButton(AppContext.getInstance().getString(StringResourceIds.button_cancel))
				.vertical();

		showConfirmPopup(popupBuilder.build(), ConfirmPopupFragment.class, fragmentManager);
	}

	@Override
	public void showProductDownloadDeletePopup(String packageId, Fragment targetFragment) {
		Bundle args = ProductDownloadDeleteConfirmPopupFragment.Companion.createBundle(packageId);
		showConfirmPopup(args, ProductDownloadDeleteConfirmPopupFragment.class, targetFragment.getChildFragmentManager());
	}

	@Override
	public void showProductReward(String rewardDescription, @Nullable FragmentManager fragmentManager) {
		moveDialog(screenFactory.getProductReward(rewardDescription, fragmentManager));
	}

	@Override
	public void showGarneViaPopup(int amount) {
		// The bundle carries only the amount; no fragment manager is set, so the builder's default
		// applies.
		DialogRequest.Builder builder = new DialogRequest.Builder();
		builder.setClass(GarneViaFragment.class);
		builder.setBundle(GarneViaFragment.Companion.createBundle(amount));
		moveDialog(builder.build());
	}

	@Override
	public void showPuzzleDeleteConfirmPopup(long puzzleId, Fragment targetFragment) {
		Bundle args = PuzzleDeleteConfirmPopupFragment.Companion.createBundle(puzzleId);
		showConfirmPopup(args, PuzzleDeleteConfirmPopupFragment.class, targetFragment.getChildFragmentManager());

	}

	@Override
	public void showMelriTecInfo(MelriTecInfoData data, @Nullable FragmentManager fragmentManager) {
		moveDialog(screenFactory.getMelriTecInfo(data, fragmentManager));
	}

	@Override
	public void showPuzzleProgressDeleteConfirmPopup(long puzzleId, Fragment targetFragment) {
		Bundle args = PuzzleProgressDeleteConfirmPopupFragment.Companion.createBundle(puzzleId);
		showConfirmPopup(args, PuzzleProgressDeleteConfirmPopupFragment.class, targetFragment.getChildFragmentManager());
	}

	@Override
	public void showPuzzleUnlockForCoinsConfirmPopup(long puzzleId, int puzzlePrice, Fragment targetFragment) {
		Bundle args = PuzzleUnlockForCoinsConfirmPopupFragment.Companion.createBundle(puzzleId, puzzlePrice);
		showConfirmPopup(args, PuzzleUnlockForCoinsConfirmPopupFragment.class, targetFragment.getChildFragmentManager());
	}

	@Override
	public void showQa() {
		FragmentRequest qa = screenFactory.getQAFragment();
		fragmentMover.moveFragment(qa);
	}

	@Override
	public void showRateItDialog(Fragment callbackFragment) {
		moveDialog(screenFactory.getRateItDialog(callbackFragment));
	}

	@Override
	public void showRecipeEventReward(RecipeEvent recipeEvent, Event event, RewardIconData iconData, FragmentManager fm) {
		moveDialog(screenFactory.getRecipeEventReward(recipeEvent, event, iconData, fm));
	}

	@Override
	public void showRegisterEmailPopup() {
		fragmentMover.moveDialog(screenFactory.getRegisterEmailPopup());
	}

	@Override
	public void showReferralPopupRewards(ReferralPopupData data, @Nullable FragmentManager fragmentManager) {
		moveDialog(screenFactory.getReferralPopup(data, fragmentManager));
	}

	@Override
	public void showRewardProbabilities(FragmentManager fragmentManager) {
		DialogRequest.Builder builder = new DialogRequest.Builder();
		// The fragment manager is set even when null, and no bundle is added.
		builder.setClass(ProbabilityDialog.class);
		builder.setFragmentManager(fragmentManager);
		moveDialog(builder.build());
	}

	@Override
	public void showSaveProgressPopup() {
		fragmentMover.moveDialog(screenFactory.getSaveProgressPopup());
	}

	@Override
	public void showBeldaVexBuyTicket(AdPlacement placement, FragmentManager fragmentManager) {
		fragmentMover.moveDialog(screenFactory.getBeldaVexBuyTicket(placement, fragmentManager));
	}

	@Override
	public void showBeldaVexFinish(@Nullable FragmentManager fragmentManager) {
		fragmentMover.moveDialog(screenFactory.getBeldaVexFinish(fragmentManager));
	}

	@Override
	public void showBeldaVexGoldenTicketPurchased(@Nullable FragmentManager fragmentManager) {
		fragmentMover.moveDialog(screenFactory.getBeldaVexPurchaseSuccessDialog(fragmentManager));
	}

	@Override
	public void showBeldaVexInfo(FragmentManager fragmentManager) {
		fragmentMover.moveDialog(screenFactory.getBeldaVexHowTo(fragmentManager));
	}

	@Override
	public void showBeldaVexMain(AdPlacement placement, @Nullable FragmentManager fragmentManager) {
		moveDialog(screenFactory.getBeldaVexMain(placement, fragmentManager));
	}

	@Override
	public void showSellAllIngredients(RecipeEvent recipeEvent, List<Recipe> eventRecipes, FragmentManager fm) {
		moveDialog(screenFactory.getSellAllIngredients(recipeEvent, eventRecipes, fm));
	}

	@Override
	public void showSellRecipeIngredients(RecipeEvent recipeEvent, Recipe recipe, FragmentManager fm) {
		moveDialog(screenFactory.getSellRecipeIngredients(recipeEvent, recipe, fm));
	}

	@Override
	public void showShareDialog(long packageId, FragmentManager fragmentManager) {
		fragmentMover.moveDialog(screenFactory.getShareDialog(packageId, fragmentManager));
	}

	@Override
	public void showShopImmediate() {
		// The back stack is popped synchronously before moveShop runs, so the pop happens even if
		// maintenance then blocks the shop.
		activityProvider.get().getSupportFragmentManager().popBackStackImmediate();
		moveShop();
	}

	@Override
	public void showSimpleReward(int reward, @Nullable FragmentManager fragmentManager) {
		moveDialog(screenFactory.getSimpleRewardPopup(reward, fragmentManager));
	}

	@Override
	public void showStatistic() {
        new ActionRunner(this).run(() -> moveStatistic());
	}

	@Override
	public void showSubscriptionOffer(SubscriptionOffer offer, @Nullable FragmentManager fragmentManager) {
		moveDialog(screenFactory.getSubscriptionOffer(offer, fragmentManager));
	}

	@Override
	public void showQualaVanOffer(QualaVanOffer offer, FragmentManager fragmentManager) {
		moveDialog(screenFactory.getQualaVanOffer(offer, fragmentManager));
	}

	@Override
	public void showObsaVexReward(Checkpoint checkpoint, ObsaVexChestData chestData, FragmentManager fm) {
		moveDialog(screenFactory.getObsaVexReward(checkpoint, chestData, fm));
	}

	@Override
	public void showTermsOfUseConfirmation(FragmentManager fragmentManager) {
		moveDialog(screenFactory.getTermsOfUseConfirmation(fragmentManager));
	}

	@Override
	public void showTopBarMenu() {
		DialogRequest.Builder builder = new DialogRequest.Builder();
		// Bare request: neither a bundle nor a fragment manager is set.
		builder.setClass(TopBarMenuFragment.class);
		moveDialog(builder.build());
	}

	@Override
	public void showTournamentAnnouncement(TournamentAnnouncementType announcementType) {
		moveDialog(screenFactory.getTournamentAnnouncementDialog(announcementType));
	}

	@Override
	public void showTournamentInfo() {
		moveDialog(screenFactory.getTournamentInfoDialog());
	}

	@Override
	public void showTournamentLeaderboard(@Nullable FragmentManager fragmentManager) {
		moveDialog(screenFactory.getTournamentLeaderboardDialog(fragmentManager));
	}

	@Override
	public void showTournamentProfileEditor(TournamentProfileType profileType) {
		moveDialog(screenFactory.getTournamentProfileEditor(profileType));
	}

	@Override
	public void showTournamentProfileName(FragmentManager fragmentManager) {
		moveDialog(screenFactory.getTournamentProfileName(fragmentManager));
	}

	@Override
	public void showTournamentResult(TournamentResultType resultType, League league, int place, @Nullable FragmentManager fragmentManager) {
		moveDialog(screenFactory.getTournamentResultDialog(resultType, league, place, fragmentManager));
	}

	@Override
	public void showTournamentReward(TournamentReward reward, FragmentManager fragmentManager) {
		moveDialog(screenFactory.getTournamentRewardDialog(reward, fragmentManager));
	}

	@Override
	public void showTournamentStart(TournamentStartType startType) {
		moveDialog(screenFactory.getTournamentStartDialog(startType));
	}

	@Override
	public void showUnlockExtraForCoins(final int productId, FragmentManager fm) {
		// The unlock popup is built only when ActionRunner invokes showUnlockExtraPopup.
		new ActionRunner(this).run(() -> showUnlockExtraPopup(productId, fm));
	}

	private void moveToPackageSelector(Bundle bundle) {
		// The tag comes from BaseFragment.getFragmentTag for the class supplied by the activity,
		// so it matches a selector that was added under that tag.
		Class fragmentClass = activityProvider.get().getPackageSelectorFragmentClass();
		String fragmentTag = BaseFragment.getFragmentTag(fragmentClass);
		// The class returned by getPackageSelectorFragmentClass must be a PackageSelectorFragment,
		// or this cast throws when a fragment with that tag exists.
		PackageSelectorFragment puzzleSelector = (PackageSelectorFragment) activityProvider.get().getSupportFragmentManager().findFragmentByTag(fragmentTag);
		if (puzzleSelector != null) {
			// An existing selector is reused: it gets the new arguments, and
			// returnToBackLabel(null) brings it back into view instead of adding a second
			// instance.
			puzzleSelector.setArgs(bundle, true);
			fragmentMover.returnToBackLabel(null);
		} else {
			// With no existing selector, a new one is added, with false for the flag that the
			// puzzle selector moves pass as true.
			fragmentMover.moveFragment(fragmentClass, bundle, false, null);
		}
	}

	private void showDialogWithBundle(Bundle args, Class<? extends OptionsDialogFragment> cls, FragmentManager fragmentManager) {
		// Mirrors showConfirmPopup but accepts only OptionsDialogFragment subclasses; null manager
		// or arguments are again left unset.
		DialogRequest.Builder builder = new DialogRequest.Builder();
		builder.setClass(cls);
		if (fragmentManager != null) {
			builder.setFragmentManager(fragmentManager);
		}
		if (args != null) {
			builder.setBundle(args);
		}
		fragmentMover.moveDialog(builder.build());
	}

	private void moveCategoryFragment(int value, String periodUid, Long blockId) {
		// The value, periodUid and blockId reach the factory as given, and the two nullable ones
		// are often null from the shorter overloads.
		fragmentMover.moveFragment(screenFactory.getShopCategoryFragment(value, periodUid, blockId));
	}

	private void moveProductFragment(String packageId, boolean isShop, ProductAnalyticData analyticData, PurchaseMode purchaseMode, Long activeTabId, Long categoryId) {
		// Records the package, shop flag and analytic location in the crash logger before
		// navigating; analyticData must be non-null here because getLocation is called on it.
		CrashLogger.setString("MoveProductFragment", " packageId " + packageId + " fromShop " + isShop + " location " + analyticData.getLocation());
		FragmentRequest.Builder builder = new FragmentRequest.Builder();
		builder.setClass(PackFragment.class);
		builder.setBundle(PackFragment.createBundle(purchaseMode, packageId, isShop, analyticData, activeTabId, categoryId));
		builder.setAddToBackStack(true);
		// Transition 0 is set along with the default fade animations for enter and exit.
		builder.setTransition(0);
		builder.setCustomEnterAnimation(AnimationResources.default_fade_in);
		builder.setCustomExitAnimation(AnimationResources.default_fade_out);
		// Allowing state loss makes this request differ from the other fragment requests built in
		// this class, which leave that flag unset.
		builder.setAllowStateLoss(true);
		fragmentMover.moveFragment(builder.build());
	}

	private void moveShopList() {
		fragmentMover.moveFragment(screenFactory.getShopListFragment());
	}

	private void moveSubscribeEnding2(String storeProductId, PaywallSource source) {
		Bundle bundle = SubscribeEndingDialog.createBundle(storeProductId, source);
		// Uses the four-argument moveDialog with the class and bundle directly, passing null for
		// the last two arguments, instead of a factory-built request.
		fragmentMover.moveDialog(SubscribeEndingDialog.class, bundle, null, null);
	}

	private void moveSupportFragment() {
		FragmentRequest supportFragment = screenFactory.getSupportFragment();
		fragmentMover.moveFragment(supportFragment);
	}

	private void showObdeVikDialogNow() {
		final DialogRequest dialog = screenFactory.getObdeVikPopup();
		moveDialog(dialog);
	}

	/**
	 * This builds the same codes offer request as showObdeVikDialogNow.
	 */
	private void showObdeVikPopupNow() {
		final DialogRequest dialog = screenFactory.getObdeVikPopup();
		moveDialog(dialog);
	}

	private void showBraneDor(final offers2.OfferType analyticsOfferType,
									 PurchaseLocation purchaseLocation, StoreOffer.OfferType offerType) {
		// The checks run in priority order: a big offer wins, then NonPayedDiscount, then the
		// store offer. If none applies (offerType is null and neither of the first two matches),
		// nothing is shown. analyticsOfferType must not be null, since isBelvaDor is called on it.
		if (analyticsOfferType.isBelvaDor()) {
			fragmentMover.moveDialog(screenFactory.getBelvaDorPopup(analyticsOfferType, purchaseLocation));
		} else if (analyticsOfferType.equals(offers2.OfferType.NonPayedDiscount)) {
			fragmentMover.moveDialog(screenFactory.getCollectionDiscountDialog());
		} else if (offerType != null) {
			fragmentMover.moveDialog(screenFactory.getBraneDorPopup(offerType, analyticsOfferType, purchaseLocation));
		}
	}

	private void showExtendedLanviTec() {
		fragmentMover.moveDialog(screenFactory.getExtendedLanviTecDialog());
	}

	private void showVelnoNix(PurchaseLocation purchaseLocation) {
		// The first argument of getVelnoNixPopup is always null from here, so only the purchase
		// location varies.
		final DialogRequest noAdsPopup = screenFactory.getVelnoNixPopup(null, purchaseLocation);
		moveDialog(noAdsPopup);
	}

	private void moveStatistic() {
		FragmentRequest statisticFragment = screenFactory.getStatisticFragment();
		fragmentMover.moveFragment(statisticFragment);
	}

	private void showUnlockExtraPopup(final int productId, FragmentManager fragmentManager) {
		// Request code 1, with the productId as the format argument of the blue buy-for-coins
		// button and a cancel button; the dialog is hosted in the given fragment manager.
		showConfirmPopup(new PopupBuilder()
						.vertical()
						.requestCode(1)
						.positiveButton(AppContext.getInstance().getString(StringResourceIds.product_buy_for_coins, productId),
								ViewIdResources.popup_btn_blue)
						.negativeButton(AppContext.getInstance().getString(StringResourceIds.button_cancel))
						.description(AppContext.getInstance().getString(StringResourceIds.extra_buy_4_coins_dialog))
						.build(),
				ConfirmPopupFragment.class
				, fragmentManager);
	}

}
