/*
 * Turns each navigation request from NavigationListener into one of two kinds of work: a
 * full-screen FragmentConfig handed to router.navigate or router.navigateTo, or a DialogParams
 * popup handed to router.dispatch. Most screen and popup descriptions are built by screenFactory,
 * while dialogs built from a DialogBundleBuilder or DialogParams.Builder are assembled here. host
 * supplies the current activity, its support fragment manager and its lifecycle, and sessionState
 * lets some entry points refuse to navigate while maintenance is active. Many public entry points
 * only wrap a private "now" method in a lambda handed to DelayedAction2, so the real work lives in
 * that private method. Two popup paths check for saved instance state and wait for ON_RESUME
 * before dispatching.
 */
package com.jaldavo.sdk.internal;

import app.daily.DailyDayItem;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.helpshift.Helpshift;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;

import com.rentania.mpuzzle.android.game.fragments.dialog.options.Option;
import com.rentania.mpuzzle.android.game.fragments.packages.PackagesFragment;
import com.rentania.mpuzzle.android.game.fragments.packageselector.view.PuzzleSelectorFragment;
import com.rentania.mpuzzle.android.game.fragments.shop.category.navigation.BlockNavArgs;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import com.rentania.utils.AppContext;
import navigation2.NavigationScreen;
import com.evrito.api.maintenanceserver.Maintenance;
import app.rewards.ActivityProvider;
import com.evrito.feature.dailybonus.data.BriteVel;
import com.rentania.domain.EventType;
import ads.InterstitialReason;
import com.evrito.feature.qualavan.data.QualaVanOffer;
import app.dialog.deleteoptions.OptionType;

public class AppNavigator implements NavigationListener {

    /**
     * Source of the current activity; every host.get() call fetches it again and reads its
     * fragment manager, lifecycle, puzzle and package selector classes, login state, or uses it to
     * finish and start activities.
     */
    private ActivityProvider host;
    /**
     * Performs the actual transitions: navigate and navigateTo for screens, dispatch for popups
     * (it returns whether the popup was shown), plus showExisting and showDialog.
     */
    private FeatureApi router;
    /**
     * Factory for ready-made screens (the get*Screen methods) and popups (the show*Popup methods);
     * this class only chooses which one to build and passes its arguments through.
     */
    private PopupNavigator screenFactory;
    /**
     * Only registerListener uses it, to pass interstitial info on.
     */
    private AdsMediation listeners;
    /**
     * Read by the maintenance gates in openRestart, openMainScreen and openDialogOrConnection, and
     * by showPendingMessage for the message text.
     */
    private MaintenanceManager sessionState;

    public AppNavigator(
            ActivityProvider host,
            FeatureApi router,
            PopupNavigator screenFactory,
            AdsMediation listeners,
            MaintenanceManager sessionState
    ) {
        // Stores the collaborators as given, with no null checks; a null here only surfaces when a
        // method that uses it is called.
        this.host = host;
        this.router = router;
        this.screenFactory = screenFactory;
        this.listeners = listeners;
        this.sessionState = sessionState;
    }

    /**
     * Real work behind openBlock and its overloads, reached only through the lambda that openBlock
     * hands to DelayedAction2. Every argument, nulls included, goes unchanged into the shop
     * category screen.
     */
    private void openBlockNow(
            int blockIndex,
            @Nullable String screenAnalytics,
            @Nullable Long packageId,
            @Nullable BlockNavArgs navArgs) {
        router.navigate(
                screenFactory.getShopCategoryScreen(blockIndex,
                        screenAnalytics,
                        packageId,
                        navArgs));

    }

    /**
     * Same builder path as showDialogFragment, but its class bound limits it to
     * OptionsDialogFragment subclasses, which is why showDownloadTimeout and openChatRoom come
     * here. A null manager or bundle leaves the builder's default, and the dispatch result is
     * dropped.
     */
    private void showFragment(@Nullable Bundle args, Class<? extends OptionsDialogFragment> cls, @Nullable FragmentManager fm) {
        DialogParams.Builder dialogBuilder = new DialogParams.Builder();
        dialogBuilder.setFragment(cls);

        if (fm != null) {
            dialogBuilder.setManager(fm);
        }

        if (args != null) {
            dialogBuilder.setArguments(args);
        }
        router.dispatch(dialogBuilder.build());
    }

    /**
     * Shared path for every BaseDialog subclass, including the generic BaseDialog dialogs built by
     * DialogBundleBuilder in showOkDialog, showBuyCoinsPopup, showSubscribeDialog,
     * showDownloadDialog and showOfflineDialog. Null manager and null arguments are skipped, so
     * the builder keeps its defaults for them.
     */
    public void showDialogFragment(@Nullable Bundle args, Class<? extends BaseDialog> cls, @Nullable FragmentManager fm) {
        DialogParams.Builder dialogBuilder = new DialogParams.Builder();
        dialogBuilder.setFragment(cls);

        if (fm != null) {
            dialogBuilder.setManager(fm);
        }

        if (args != null) {
            dialogBuilder.setArguments(args);
        }
        router.dispatch(dialogBuilder.build());
    }

    @Override
    public void openStoreOffer(
            NavigationScreen screenType,
            NotificationType notificationType,
            @Nullable FragmentManager manager
    ) {
        // All three arguments go to screenFactory's goals popup unchanged; a null manager is
        // passed along for the factory to handle.
        router.dispatch(screenFactory.showGoalsPopup(screenType, notificationType, manager));
    }

    @Override
    public void showTitledMessage(String title, String message) {
        // Differs from showMessageDialog only in that it passes a title and marks the dialog
        // cancelable; showPendingMessage relies on it for maintenance notices.
        DialogParams.Builder dialogBuilder = new DialogParams.Builder();
        dialogBuilder.setFragment(MessageDialogFragment.class);
        dialogBuilder.setCancelable(true);
        dialogBuilder.setArguments(MessageDialogFragment.newInstance(title, message));

        router.dispatch(dialogBuilder.build());
    }

    @Override
    public void showMessageDialog(String message) {
        // Untitled message: newInstance gets null as the title, and cancelable is never set, so
        // the builder default applies. showNoInternet and showCommonError both go through here.
        DialogParams.Builder dialogBuilder = new DialogParams.Builder();
        dialogBuilder.setFragment(MessageDialogFragment.class);
        dialogBuilder.setArguments(MessageDialogFragment.newInstance(null, message));

        router.dispatch(dialogBuilder.build());
    }

    @Override
    public void openPackages(NavTarget target) {
        // A null target falls back to NavTarget.MAIN, so callers may pass null and still get the
        // main packages view.
        if (target == null) {
            target = NavTarget.MAIN;
        }
        Bundle packagesFragmentArgs = PackagesFragment.FACTORY.create(ScreenShowMode.SEPARATE, target);
        // The packages screen always opens in SEPARATE mode, with true as navigateTo's flag and
        // the "packages_back_label" string as its last argument.
        router.navigateTo(PackagesFragment.class, packagesFragmentArgs, true, "packages_back_label");
    }

    @Override
    public void showOkDialog(FragmentManager fragmentManager, int header, int type) {
        // header is a string resource id for the title, and type is passed straight through. The
        // only visible button is the localized OK label because the negative label is set to null.
        // The dialog opens in the caller's fragmentManager.
        showDialogFragment(new DialogBundleBuilder()
                .setType(type)
                .setTitleRes(header)
                .setPositiveButton(AppContext.getInstance().getString(R.string.popup_ok))
                .setNegativeButton(null)
                .setCancelable()
                .build(), BaseDialog.class, fragmentManager);
    }

    @Override
    public void showConfirmDialog(String header, String body, String acceptButtonLabel, boolean removeStoreData) {
        // Uses the four-argument newInstance that carries the removeStoreData flag. Unlike
        // showOptionsDialog, it never sets cancelable.
        DialogParams.Builder dialogBuilder = new DialogParams.Builder();
        dialogBuilder.setFragment(MessageDialogFragment.class);
        dialogBuilder.setArguments(MessageDialogFragment.newInstance(header, body, acceptButtonLabel, removeStoreData));

        router.dispatch(dialogBuilder.build());
    }

    @Override
    public void refreshSelector(@Nullable PackageInfo3 selected) {
        // selected may be null and is passed on to argsForPackageInfo. The selector update itself,
        // reusing a live fragment or opening a new one, is in updatePackageSelector.
        updatePackageSelector(PackageSelectorFragment.argsForPackageInfo(selected));
    }

    @Override
    public void openPackageInSelector(long packageId, boolean animate) {
        // Same reuse-or-open path as refreshSelector; only the argument bundle differs, carrying
        // the package id and the animate flag.
        updatePackageSelector(PackageSelectorFragment.argsForPackageId(packageId, animate));
    }

    @Override
    public void navigate(FragmentConfig config) {
        // Passthrough for callers that already built a FragmentConfig.
        router.navigate(config);
    }

    private void openHome() {
        // Reached only through openMainScreen, after its maintenance check and inside the
        // DelayedAction2 lambda.
        router.navigate(screenFactory.getCollectionScreen());
    }

    @Override
    public void openEventScreen(PopupType2 eventId, RewardValue eventData, @Nullable FragmentManager manager) {
        router.dispatch(screenFactory.showRewardValuePopup(eventId, eventData, manager));
    }

    @Override
    public void openDetailLater(String detailId, BlockKind blockKind) {
        // Deferred form of openDetailNow; both arguments are captured in the lambda and used when
        // DelayedAction2 runs it.
        new DelayedAction2(this).execute(() -> openDetailNow(detailId, blockKind));
    }

    @Override
    public void openQuest(PurchaseMode mode) {
        // dispatch here is this class's own method, which returns router.dispatch's result;
        // calling it or router.dispatch directly has the same effect throughout this class.
        dispatch(screenFactory.showTypedPopup(mode));
    }

    @Override
    public void openTab(int tabId) {
        dispatch(screenFactory.showAchievementPopup(tabId));
    }

    @Override
    public void updateSelectorVisibility(boolean isOpen) {
        // Third way into updatePackageSelector, with a bundle that carries only the popup-open
        // setting.
        updatePackageSelector(PackageSelectorFragment.argsForPopupSetting(isOpen));
    }

    @Override
    public void openProductList(RecipeEvent recipeEvent, Recipe recipe, FragmentManager fragmentManager) {
        dispatch(screenFactory.showRecipePopup(recipeEvent, recipe, fragmentManager));
    }

    @Override
    public void openRecipeDetails(RecipeEvent recipeEvent, Recipe recipe, RecipeStage stage, RecipeReward reward, FragmentManager fragmentManager) {
        dispatch(screenFactory.showRecipeDetailsPopup(recipeEvent, recipe, stage, reward, fragmentManager));
    }

    @Override
    public void openPackagePriceRange(String packageId, ScreenSection screenSection, Long priceValue, Long priceValue2) {
        // Fixed values for the price-range entry: ORIGINAL_PRICE offer type, isVip false,
        // analytics built from the section with 0, and offerData false. The real navigation then
        // happens in openMoveProduct through openMoveProductLater.
        openMoveProductLater(OfferType2.ORIGINAL_PRICE, packageId, false,
                new ProductAnalytics(screenSection, 0), priceValue, priceValue2, false);
    }

    /**
     * Subscribe pages opened here use EventType.NEW and the saved-state handling. openCharityPage
     * uses CHARITY and dispatches at once.
     */
    @Override
    public void openPage(BlockKind blockKind) {
        // Wraps blockKind in a new SubscribeInfo, so the saved-state check in openPageWhenResumed
        // also applies to this entry.
        openPageWhenResumed(new SubscribeInfo(blockKind));
    }

    @Override
    public void openTrophies() {
        router.navigate(screenFactory.getMainScreen());
    }

    @Override
    public void registerListener(@Nullable InterstitialInfo screenAnalytics) {
        // screenAnalytics may be null and goes to the listener registry unchanged.
        listeners.addListener(screenAnalytics);
    }

    @Override
    public void openStartMenu() {
        // Deferred; openMainMenu and showSplashScreen both dispatch the same splash popup, so
        // openStartMenu and openSplashScreen lead to the same result.
        new DelayedAction2(this).execute(this::openMainMenu);
    }

    private void openMainMenu() {
        dispatch(screenFactory.showSplashPopup());
    }

    @Override
    public void openSplashScreen() {
        new DelayedAction2(this).execute(this::showSplashScreen);
    }

    private void showSplashScreen() {
        dispatch(screenFactory.showSplashPopup());
    }

    @Override
    public void openBlockWithArgs(int tabId, @Nullable BlockNavArgs blockArgs) {
        // Convenience overload: no analytics label and no package id, only the tab and optional
        // block arguments.
        openBlock(tabId, null, null, blockArgs);
    }

    @Override
    public void openBlockTab(int tabId) {
        // Plainest block entry; all three optional values are null, so the shop category screen
        // gets only the tab index.
        openBlock(tabId, null, null, null);
    }

    @Override
    public void openPackagePrice(String packageId, ScreenSection screenSection, Long priceValue) {
        // Single-price variant of openPackagePriceRange; the second price is null, and the other
        // fixed values are the same.
        openMoveProductLater(OfferType2.ORIGINAL_PRICE, packageId, false,
                new ProductAnalytics(screenSection, 0), priceValue, null, false);
    }

    @Override
    public void openAccountSettings(PopupState packageId, Fragment from) {
        // from must not be null, because its child fragment manager hosts the popup; the
        // PopupState is passed through.
        router.dispatch(screenFactory.showStatePopup(packageId,  from.getChildFragmentManager()));
    }

    @Override
    public void openPuzzleStart() {
        // Deferred; the puzzle screen itself is opened in openPuzzleStartNow.
        new DelayedAction2(this).execute(this::openPuzzleStartNow);
    }

    @Override
    public void openPhotoSelect(Checkpoint packageId, ChestLocation playerImagePath, FragmentManager pickerId) {
        dispatch(screenFactory.showChestLocationPopup(packageId, playerImagePath, pickerId));
    }

    @Override
    public void showPlayerDetails(String playerName, long dataId, Fragment from) {
        // Uses createFor with both name and id, while showHideActionSheet uses create with the id
        // only. Both open the same dialog class in the given fragment's child manager.
        showDialogFragment(HideActionSheetActivityIntentBuilder.FACTORY.createFor(playerName, dataId), HideActionSheetActivityIntentBuilder.class, from.getChildFragmentManager());
    }

    @Override
    public void showHideActionSheet(long id, Fragment fragment) {
        showDialogFragment(HideActionSheetActivityIntentBuilder.FACTORY.create(id), HideActionSheetActivityIntentBuilder.class, fragment.getChildFragmentManager());
    }

    @Override
    public void showDetailsDialog(long id, Fragment fragment) {
        showDialogFragment(DetailsDialogFragment.FACTORY.create(id), DetailsDialogFragment.class, fragment.getChildFragmentManager());
    }

    /**
     * Reached only from openMoveProductLater's lambda. Note the parameter order: the offer type
     * arrives as the fourth argument (name) but goes first into ProductFragment.newArguments.
     */
    private void openMoveProduct(String packageId, boolean isVip, ProductAnalytics msgId, OfferType2 name, @Nullable Long priceValue, @Nullable Long priceValue2, boolean offerData) {
        // Records the call under the key "MoveProductFragment". For packageId "42", isVip false
        // and location L, the value reads " packageId 42 fromShop false location L"; isVip is
        // logged under the label fromShop.
        Logger9.setCustomKey2("MoveProductFragment", " packageId " + packageId + " fromShop " + isVip + " location " + msgId.getLocation());

        FragmentConfig.FragmentConfigBuilder builder = new FragmentConfig.FragmentConfigBuilder();
        builder.setFragmentClass(ProductFragment.class);
        builder.setArguments(ProductFragment.newArguments(name, packageId, isVip, msgId, priceValue, priceValue2, offerData));
        // The screen uses fade-in and fade-out animations, transition 0, and is added to the back
        // stack, so back returns to the previous screen.
        builder.setFlag(true);
        builder.setTransition(0);
        builder.setEnterAnim(AnimResources.default_fade_in);
        builder.setExitAnim(AnimResources.default_fade_out);
        builder.setAddToBackStack(true);

        router.navigate(builder.build());
    }

    @Override
    public void openUserProfile(long playerId, FragmentManager fragmentManager) {
        router.dispatch(screenFactory.showPuzzleIdPopup(playerId, fragmentManager));
    }

    @Override
    public void showDownloadTimeout(Fragment from) {
        // Download-timeout chooser: it cannot be closed without choosing, and it offers
        // ABORT_DOWNLOAD on a red button and WAIT_MORE on a green one. The request type goes into
        // the bundle alongside the options.
        DialogRequestBuilder dialogBuilder = new DialogRequestBuilder()
                .setRequestType(RequestType.REQUEST_DOWNLOAD_TIMEOUT)
                .setTitleRes(R.string.too_slow)
                .setDescriptionRes(R.string.too_slow_description)
                .makeNotClosable()
                .addOption(new Option(OptionType.ABORT_DOWNLOAD, AppContext.getInstance().getString(R.string.abort_download), LayoutResOptions.popup_btn_red))
                .addOption(new Option(OptionType.WAIT_MORE, AppContext.getInstance().getString(R.string.wait_more), LayoutResOptions.popup_btn_green));

        // Goes through showFragment because OptionsDialogFragment is not among the BaseDialog
        // classes that showDialogFragment accepts.
        showFragment(dialogBuilder.build(), OptionsDialogFragment.class, from.getChildFragmentManager());
    }

    @Override
    public void openTutorial(FragmentManager fragmentManager) {
        dispatch(screenFactory.showNewsPopup(fragmentManager));
    }

    @Override
    public void shareToFacebook(String puzzleId, String puzzleType, boolean status) {
        // The connectivity check comes first, so an offline user sees the no-internet message even
        // when logged in.
        if (!ConnectivityUtils.hasInternetConnection()) {
            showNoInternet();
            return;
        }

        // When the host reports no Facebook login, nothing is shown and the call returns with no
        // feedback.
        if (host.get().isFbLogged()) {
            router.navigate(screenFactory.getUserPuzzleScreen(puzzleId, puzzleType, status));
        }
    }

    @Override
    public void openRemoteScreen(String packTitlePath, GiftConfig screenAnalytics, Fragment fragment) {
        // The third argument is always true here; the other three come from the caller.
        dispatch(screenFactory.showGiftPopup(packTitlePath, screenAnalytics, true, fragment));
    }

    @Override
    public void showNoInternet() {
        // Sends the localized no-internet text through showMessageDialog, so it shows with no
        // title.
        showMessageDialog(AppContext.getInstance().getString(R.string.no_internet_connection));
    }

    @Override
    public void openVipScreen() {
        router.navigate(screenFactory.getShopScreen());
    }

    @Override
    public void openHistory() {
        router.dispatch(screenFactory.showTrialInfoPopup());
    }

    @Override
    public void openSocialScreen(@Nullable FragmentManager fragmentManager) {
        router.dispatch(screenFactory.showBannerPopup(fragmentManager));
    }

    @Override
    public void openMessages(ProgressCategory blockWidget, FragmentManager fragmentManager) {
        dispatch(screenFactory.showPositionPopup(blockWidget, fragmentManager));
    }

    @Override
    public void openCoupon(String userLoot) {
        router.dispatch(screenFactory.showProductInfoPopup(userLoot));
    }

    @Override
    public void openChallengeScreen(TicketSource loc) {
        router.dispatch(screenFactory.showLaunchPopup(loc));
    }

    @Override
    public void openTask(NorsaTia participantId, Fragment from, boolean profile) {
        dispatch(screenFactory.showNorsaTiaPopup(participantId, from, profile));
    }

    @Override
    public void openTask(NorsaTia norsaTia) {
        openTask(norsaTia, null, false);
    }

    @Override
    public void openInvitation(Location2 fromRewardStore) {
        openInvitationDialog(fromRewardStore, null);
    }

    @Override
    public void openPuzzleSelectorDefault() {
        // The class comes from the host with no null check. openPuzzleSelectorAt is the only
        // selector entry that returns early on a null class.
        Class<?> clazz = host.get().getPuzzleSelectorFragmentClass();
        Bundle args = PuzzleSelectorFragment.anniversaryArgs();
        router.navigateTo(clazz, args, true, null);
    }

    @Override
    public void openPurchaseFlow(PackageAssemblyType contentProvider,  String puzzleId, FocusTarget isPaid, AnalyticsEvent2 link, FragmentManager participantsId) {
        dispatch(screenFactory.showMessagePopup(contentProvider, puzzleId, isPaid, link, participantsId));
    }

    @Override
    public void openTeam(RecipeEvent recipeEvent, RewardData recipe, RewardIconData recipeIconData, FragmentManager recipeFamily) {
        dispatch(screenFactory.showRecipeRewardIconPopup(recipeEvent, recipe, recipeIconData, recipeFamily));
    }

    private void openStartScreen() {
        router.navigate(screenFactory.getSlidesScreen());
    }

    @Override
    public void openPackageList(List<BriteVel> packs, FragmentManager fm) {
        router.dispatch(screenFactory.showRewardsPopup(packs, fm));
    }

    @Override
    public void openGameMode(RewardValue data, RewardInfo pos, boolean q5k) {
        // Same as openGameModeFrom with no fragment manager.
        openGameModeFrom(data, pos, q5k, null);
    }

    @Override
    public void openGameModeFrom(RewardValue data, RewardInfo pos, boolean q5k, @Nullable FragmentManager fm) {
        // dispatch's boolean result matters here: when the coins reward popup is not shown,
        // Target2.postBalanceChanged(true) is posted instead.
        DialogParams dialogParams = screenFactory.showCoinsRewardInfoPopup(data, pos, q5k, fm);
        if (!router.dispatch(dialogParams)) {
            Target2.postBalanceChanged(true);
        }
    }

    @Override
    public void openInviteFriendsScreen(ReferralPopupData popupMode, @Nullable FragmentManager screenId) {
        dispatch(screenFactory.showReferralPopup(popupMode, screenId));
    }

    @Override
    public void showCommonError() {
        showMessageDialog(AppContext.getInstance().getString(R.string.common_error_message));
    }

    private void updatePackageSelector(Bundle args) {
        // The tag is derived from the host-supplied selector class, so lookup and creation both
        // use that one class.
        Class<?> packageSelectorClass = host.get().getPackageSelectorFragmentClass();
        String packageSelectorTag = BaseFragment.getFragmentTag(packageSelectorClass);
        // The cast requires the tagged fragment to be a PackageSelectorFragment; any other
        // fragment under that tag throws ClassCastException.
        PackageSelectorFragment fragment = (PackageSelectorFragment) host.get().getSupportFragmentManager()
                .findFragmentByTag(packageSelectorTag);

        // When a selector already exists, the new arguments are applied to it in place (with true)
        // and router.showExisting(null) is called. Otherwise a fresh selector is opened with false
        // as navigateTo's flag, unlike the selector entries that pass true.
        if (fragment != null) {
            fragment.applyArguments(args, true);
            router.showExisting(null);
        } else {
            router.navigateTo(packageSelectorClass, args, false, null);
        }
    }

    @Override
    public void openPrompt(String seasonName, boolean seasonId) {
        router.navigate(screenFactory.getSoPuzzleScreen(seasonName, seasonId));
    }

    @Override
    public void showUserInfo(String uid, Fragment from) {
        // Opens DownloadDeleteConfirmFragment for the uid in the given fragment's child manager;
        // from must be non-null.
        showDialogFragment(DownloadDeleteConfirmFragment.Companion.create(uid), DownloadDeleteConfirmFragment.class, from.getChildFragmentManager());
    }

    @Override
    public void openLeaderboardDialog(FragmentManager fragmentManager) {
        DialogParams.Builder builder = new DialogParams.Builder();
        builder.setFragment(LeaderboardDialogFragment.class);
        // Unlike showFragment, the manager is always set, so fragmentManager is expected to be
        // non-null.
        builder.setManager(fragmentManager);

        dispatch(builder.build());
    }

    @Override
    public void openInvitationDialog(Location2 fromRewardStore, @Nullable FragmentManager fragmentManager) {
        // Invitation referral data always carries RewardType4.INVITATION, a null middle field and
        // the caller's location. openInvitation reaches it with a null manager.
        dispatch(screenFactory.showReferralPopup(new ReferralPopupData(RewardType4.INVITATION, null, fromRewardStore), fragmentManager));
    }

    @Override
    public void goBack() {
        // With entries on the back stack, b1() is called only when state is not yet saved, so a
        // call made after onSaveInstanceState does nothing. With an empty back stack, the activity
        // is finished instead.
        if (host.get().getSupportFragmentManager().getBackStackEntryCount() > 0) {
            if (!host.get().getSupportFragmentManager().isStateSaved()) {
                host.get().getSupportFragmentManager().b1();
            }
        } else {
            host.get().finish();
        }
    }

    @Override
    public void openProfile(RankReward packageId, FragmentManager fragmentManager) {
        dispatch(screenFactory.showRewardItemPopup(packageId, fragmentManager));
    }

    @Override
    public void openAlbum(Fragment p, RewardInfo data) {
        router.dispatch(screenFactory.showRewardInfoPopup(p, data));
    }

    @Override
    public void openTeamList(RecipeEvent recipeEvent, List<Recipe> recipeList, FragmentManager recipeFamily) {
        dispatch(screenFactory.showRecipesForSellPopup(recipeEvent, recipeList, recipeFamily));
    }

    @Override
    public void openQuiz(RewardVisual skuDetailsResponseData, int storePrice, int price, Position animStyle, Position underlyingView, FragmentManager storeTypeByProductId) {
        dispatch(screenFactory.showKeysRewardAnimation(skuDetailsResponseData, storePrice, price, animStyle, underlyingView, storeTypeByProductId));
    }

    @Override
    public void openOfferAsync(BillingModels.BillingProduct billingProduct, OfferSystemState offer, ExtraData type) {
        // Deferred; the lambda reorders the arguments to openOffer(offer, type, billingProduct),
        // where the three-way choice is made.
        new DelayedAction2(this).execute(() -> openOffer(offer, type, billingProduct));
    }

    @Override
    public void openPuzzleById(long id) {
        // Opens the selector at the given id with both flags false.
        openPuzzleSelectorAt(id, false, false);
    }

    @Override
    public void openShop(ExtraData placed) {
        // placed may be null, as openShopHome shows; the lambda forwards it to openShopItem
        // unchanged.
        new DelayedAction2(this).execute(() -> openShopItem(placed));
    }

    @Override
    public void openWelcome() {
        router.navigate(screenFactory.getRewardHubScreen());
    }

    @Override
    public void openBlockScreen(int tabId, @Nullable String screenAnalytics) {
        // Block entry carrying only an analytics label; package id and block arguments stay null.
        openBlock(tabId, screenAnalytics, null, null);
    }

    private void openShopItem(ExtraData location) {
        // The first popup argument is always null; only the location varies.
        dispatch(screenFactory.showFromLocationPopup(null, location));
    }

    private void openPuzzleStartNow() {
        router.navigate(screenFactory.getPuzzleScreen());
    }

    @Override
    public void openTeamJoin(RecipeEvent recipeEvent, List<IngredientValue> items, BasketType price, FragmentManager fragmentManager) {
        dispatch(screenFactory.showRecipeBasketPopup(recipeEvent, items, price, fragmentManager));
    }

    @Override
    public void openGallery(RewardPeriod location, FragmentManager fragmentManager) {
        dispatch(screenFactory.showLocationPopup(location, fragmentManager));
    }

    @Override
    public void openPuzzleSettings(int puzzleIndex, RewardValue packageType, float scaleX, float scaleY, int registered, int count, GameLocation location, InterstitialReason timer) {
        DialogParams.Builder dialogBuilder = new DialogParams.Builder();
        dialogBuilder.setFragment(GameCheckpointFragment.class);
        // All eight values go unchanged into GameCheckpointFragment's arguments, and the dialog is
        // dispatched with the builder's default manager and cancelable setting.
        dialogBuilder.setArguments(GameCheckpointFragment.companion.create(puzzleIndex, packageType, scaleX, scaleY, registered, count, location, timer));

        router.dispatch(dialogBuilder.build());
    }

    /**
     * Only BraneDorNewEnded selects LAST_CHANCE. Every other state, including the other
     * conversion states, gets NORMAL.
     */
    @Override
    public void openBraneDor(OfferSystemState offerSystemState) {
        PopupMode mode = offerSystemState == OfferSystemState.BraneDorNewEnded ? PopupMode.LAST_CHANCE : PopupMode.NORMAL;
        router.dispatch(screenFactory.showPopupMode(mode));
    }

    @Override
    public void openShopHome() {
        // Leads to openShopItem with a null location after the DelayedAction2 step.
        openShop(null);
    }

    @Override
    public void openGameScreen(GameListener listener, long id, long typeId , boolean wasFailed, boolean parameter, EntryScreen source, boolean extraInfo) {
        // Same as startGame with no difficulty and no fragment manager.
        startGame(listener, id, typeId, wasFailed, parameter, source, extraInfo, null, null);
    }

    @Override
    public void openInbox(FragmentManager fragmentManager) {
        router.dispatch(screenFactory.showSettingsPopup(fragmentManager));
    }

    @Override
    public void openUrl(String url) {
        // The URL is parsed before the connectivity check; offline, the parsed Uri goes unused and
        // the no-internet message is shown.
        Uri uriUrl = Uri.parse(url);
        if (ConnectivityUtils.hasInternetConnection()) {
            Intent launchBrowser = new Intent(Intent.ACTION_VIEW, uriUrl);
            // NO_HISTORY keeps the viewer activity off the history stack once the user leaves it,
            // and SINGLE_TOP reuses it if it is already on top.
            launchBrowser.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            host.get().startActivity(launchBrowser);
        } else {
            showNoInternet();
        }
    }

    @Override
    public void openShareScreen(FragmentManager fragmentManager) {
        dispatch(screenFactory.showBoardPopup(fragmentManager));
    }

    @Override
    public void showBuyCoinsLater(int coinsAmount, FragmentManager fm) {
        // Deferred; coinsAmount and fm are captured and used by showBuyCoinsPopup when
        // DelayedAction2 runs the lambda.
        new DelayedAction2(this).execute(() -> showBuyCoinsPopup(coinsAmount, fm));
    }

    private void showBuyCoinsPopup(int coinsAmount, FragmentManager fragmentManager) {
        // Type 1 purchase dialog: coinsAmount is formatted into the blue primary button label,
        // with a cancel button and a fixed description. It is cancelable.
        showDialogFragment(new DialogBundleBuilder()
                .setCancelable()
                .setType(1)
                .setPrimaryButton(AppContext.getInstance().getString(R.string.product_buy_for_coins, coinsAmount), LayoutResOptions.popup_btn_blue)
                .setNegativeButton(AppContext.getInstance().getString(R.string.button_cancel))
                .setDescription(AppContext.getInstance().getString(R.string.extra_buy_4_coins_dialog))
                .build(), BaseDialog.class, fragmentManager);
    }

    @Override
    public void openMoveProductLater(OfferType2 id, String packageId, boolean isVip, ProductAnalytics msgId, Long priceValue, Long priceValue2, boolean offerData) {
        // The lambda moves id from the first position to openMoveProduct's fourth parameter; every
        // other value keeps its order.
        new DelayedAction2(this).execute(() -> openMoveProduct(packageId, isVip, msgId, id, priceValue, priceValue2, offerData));
    }

    @Override
    public void openSearchUser(String name, @Nullable FragmentManager recipeFamily) {
        dispatch(screenFactory.showEmailPopup(name, recipeFamily));
    }

    @Override
    public void openNotifications(@Nullable FragmentManager openOffer) {
        dispatch(screenFactory.showOnboardingPopup(openOffer));
    }

    @Override
    public void openFriends(FragmentManager fragmentManager) {
        dispatch(screenFactory.showChestPopup(fragmentManager));
    }

    @Override
    public void openDailyBonus() {
        // Same as openRewardScreen with DAILY_BONUS, which navigates to that reward screen.
        openRewardScreen(GameLocation.DAILY_BONUS);
    }

    @Override
    public boolean dispatch(DialogParams params) {
        // The boolean result tells whether the popup was shown, and callers may branch on it as
        // openGameModeFrom does.
        return router.dispatch(params);
    }

    @Override
    public void openPlayerStats(long viewId, Fragment fragment) {
        // Opens PackageDeleteConfirmFragment for viewId in the fragment's child manager.
        showDialogFragment(PackageDeleteConfirmFragment.FACTORY.create(viewId), PackageDeleteConfirmFragment.class, fragment.getChildFragmentManager());
    }

    @Override
    public void openPuzzleFeed(Fragment fragment) {
        router.dispatch(screenFactory.showLeaderboardPopup(fragment.getChildFragmentManager()));
    }

    @Override
    public void openCharityPage(SubscribeInfo fromStartScreen) {
        // Dispatches at once with CHARITY. Unlike openPageWhenResumed, it does not wait when state
        // is already saved.
        DialogParams params = screenFactory.showSubscribePopup(fromStartScreen, EventType.CHARITY);
        router.dispatch(params);
    }

    @Override
    public void openSubscribeOffer(SubscribeInfo info, EventType kind, SubscribeTrigger trigger, @Nullable FragmentManager fragmentManager) {
        DialogParams params = screenFactory.showSubscribeOfferPopup(info, kind, trigger, fragmentManager);
        router.dispatch(params);
    }

    @Override
    public void showSubscribeDialog(String subsLabelPrice, String defaultLabelPrice, String fallbackPrice, FragmentManager fragmentManager) {
        // When defaultLabelPrice is null, the dialog has only the coins button. For example, with
        // subsLabelPrice "2.99", defaultLabelPrice null and fallbackPrice "50", the description
        // uses "2.99" and the single blue button is formatted with "50". No type is set, so the
        // builder default applies.
        DialogBundleBuilder dialogBuilder = new DialogBundleBuilder()
                .setCancelable()
                .setDescription(AppContext.getInstance().getString(R.string.product_buy_subscribe_pack, subsLabelPrice))
                .setPrimaryButton(AppContext.getInstance().getString(R.string.product_buy_for_coins, fallbackPrice), LayoutResOptions.popup_btn_blue);

        if (defaultLabelPrice != null) {
            dialogBuilder.setSecondaryButton(AppContext.getInstance().getString(R.string.product_buy_for_money, defaultLabelPrice), LayoutResOptions.popup_btn_green);
        }

        showDialogFragment(dialogBuilder.build(), BaseDialog.class, fragmentManager);
    }

    @Override
    public void startGame(GameListener listener, long id, long typeId , boolean wasFailed, boolean parameter, EntryScreen source, boolean extraInfo, @Nullable Difficulty puzzle, @Nullable FragmentManager soPuzzle) {
        // Game start uses START_GAME mode. openPuzzleTutorial calls the same factory method with
        // PUZZLE_SELECTOR_TUTORIAL and a null manager.
        dispatch(screenFactory.showGamePopup(DifficultySelectionMode.START_GAME, listener, id, typeId, wasFailed, parameter, source, extraInfo, puzzle, soPuzzle));
    }

    @Override
    public void openEvents(TicketSource location, @Nullable FragmentManager fragmentManager) {
        dispatch(screenFactory.showEntryPopup(location, fragmentManager));
    }

    @Override
    public void openDiscountOffer() {
        dispatch(screenFactory.showConfirmPopup());
    }

    @Override
    public void openOfferPopup() {
        // Fixed arguments: a null first value and true.
        router.dispatch(screenFactory.showOfferPopup(null, true));
    }

    @Override
    public void showOptionsDialog(String header, String body, String leftButtonLabel, String rightButtonLabel) {
        DialogParams.Builder dialogBuilder = new DialogParams.Builder();
        dialogBuilder.setFragment(MessageDialogFragment.class);
        dialogBuilder.setCancelable(true);
        // Uses the overload with two button labels and makes the dialog cancelable, unlike
        // showConfirmDialog, which passes the removeStoreData flag.
        dialogBuilder.setArguments(MessageDialogFragment.newInstance(header, body, leftButtonLabel, rightButtonLabel));

        router.dispatch(dialogBuilder.build());
    }

    @Override
    public void openPuzzleList(int puzzleId, List<CheckpointReward2> questions, FragmentManager fm, Position puzzleData) {
        router.dispatch(screenFactory.showCheckpointRewardFlyPopup(puzzleId, questions, fm, puzzleData));
    }

    private void openDetailNow(String detailId, BlockKind blockKind) {
        // Reached only through openDetailLater's lambda. router.showDialog gets the class and
        // bundle plus two nulls.
        Bundle popupArgs = SubscribeEndingDialogFragment.newInstance(detailId, blockKind);
        router.showDialog(SubscribeEndingDialogFragment.class, popupArgs, null, null);
    }

    @Override
    public void openStatistics(FragmentManager usereId) {
        router.dispatch(screenFactory.showVipPopup(usereId));
    }

    @Override
    public void openSharePage(Fragment fragment) {
        router.dispatch(screenFactory.showTargetPopup(fragment));
    }

    @Override
    public void openTopBarMenu() {
        DialogParams.Builder dialogBuilder = new DialogParams.Builder();
        dialogBuilder.setFragment(TopBarMenuFragment.class);

        dispatch(dialogBuilder.build());
    }

    @Override
    public void openCatalog() {
        dispatch(screenFactory.showBonusPopup());
    }

    @Override
    public void postStartScreen() {
        // Deferred; openStartScreen then navigates to the slides screen.
        new DelayedAction2(this).execute(this::openStartScreen);
    }

    @Override
    public void openRestart() {
        // Maintenance gate, shared with openMainScreen and openDialogOrConnection: while it is
        // active, the maintenance notice replaces the requested screen.
        if (sessionState.isMaintenanceActive()) {
            showPendingMessage();
            return;
        }

        router.dispatch(screenFactory.showCancelPopup());
    }

    @Override
    public void openTutorial() {
        dispatch(screenFactory.showTutorialPopup());
    }

    @Override
    public void openChallenge(ProductCodeBase challengeId, @Nullable FragmentManager segment) {
        router.dispatch(screenFactory.showNavigationPopup(challengeId, segment));
    }

    @Override
    public void openDetail(Fragment name) {
        dispatch(screenFactory.showParentPopup(name));
    }

    @Override
    public void openDetailAt(int position, Fragment fragment) {
        dispatch(screenFactory.showParentPopupAt(position, fragment));
    }

    @Override
    public void openNewsSection() {
        router.dispatch(screenFactory.showStoreTypePopup(TabType.News));
    }

    @Override
    public void openFavoriteList() {
        dispatch(screenFactory.showNotificationPopup());
    }

    @Override
    public void openSupportChat(Activity host, Map<String, Object> msgValues) {
        // The host parameter hides the field of the same name, so the conversation opens on the
        // Activity passed in, not on host.get().
        Map<String, Object> supportConfig = new HashMap<>();
        supportConfig.put("enableContactUs", "ALWAYS");
        // msgValues is put into the config map as is, under "customMetadata", next to
        // enableContactUs set to "ALWAYS".
        supportConfig.put("customMetadata", msgValues);
        Helpshift.showConversation(host, supportConfig);
    }

    @Override
    public void openPuzzleSelector() {
        Class<?> clazz = host.get().getPuzzleSelectorFragmentClass();
        Bundle args = PuzzleSelectorFragment.tutorialArgs();
        router.navigateTo(clazz, args, true, null);
    }

    @Override
    public void openPuzzleSelectorEmpty() {
        Class<?> clazz = host.get().getPuzzleSelectorFragmentClass();
        Bundle args = PuzzleSelectorFragment.singleBlockArgs(null);
        router.navigateTo(clazz, args, true, null);
    }

    @Override
    public void openPuzzleSelectorAt(long blockId, boolean togglePuzzle, boolean mode) {
        // The only selector entry that returns silently when the host has no selector class.
        Class<?> clazz = host.get().getPuzzleSelectorFragmentClass();
        if (clazz == null) {
            return;
        }

        // openPuzzleById reaches here with both flags false.
        Bundle args = PuzzleSelectorFragment.packageArgs(blockId, togglePuzzle, mode);
        router.navigateTo(clazz, args, true, null);
    }

    @Override
    public void openPuzzleSelectorFor(long blockId) {
        Class<?> clazz = host.get().getPuzzleSelectorFragmentClass();
        Bundle args = PuzzleSelectorFragment.singleBlockArgs(blockId);
        router.navigateTo(clazz, args, true, null);
    }

    @Override
    public void openPuzzleSelectorTop() {
        Class<?> clazz = host.get().getPuzzleSelectorFragmentClass();
        Bundle args = PuzzleSelectorFragment.startedArgs();
        router.navigateTo(clazz, args, true, null);
    }

    @Override
    public void openMainScreen() {
        // The maintenance check runs on the calling path, before anything is deferred, so the
        // notice appears immediately while openHome is only handed to DelayedAction2.
        if (sessionState.isMaintenanceActive()) {
            showPendingMessage();
            return;
        }

        new DelayedAction2(this).execute(this::openHome);
    }

    @Override
    public void openCheckout() {
        dispatch(screenFactory.showErrorPopup());
    }

    @Override
    public void openPuzzleWithBundle(GameListener listener, Bundle args) {
        FragmentConfig.FragmentConfigBuilder configBuilder = new FragmentConfig.FragmentConfigBuilder();
        configBuilder.setFragmentClass(GameScreenFragment.class);
        configBuilder.setArguments(args);
        // A non-null listener becomes the game fragment's target and must be a Fragment, or the
        // cast throws ClassCastException; a null listener leaves no target.
        if (listener != null) {
            configBuilder.setTargetFragment((Fragment) listener);
        }
        // Container id 0 and flag true are fixed for this screen; the caller's bundle is used as
        // the arguments unchanged.
        configBuilder.setContainerId(0);
        configBuilder.setFlag(true);

        router.navigate(configBuilder.build());
    }

    @Override
    public void openSharedPuzzle(long authorId, ImageSource2 location, Uri scaleType) {
        router.navigate(screenFactory.getPackageImageScreen(authorId, location, scaleType));
    }

    @Override
    public void openSearch(String deepLink, @Nullable FragmentManager navConfig) {
        dispatch(screenFactory.showProductPopup(deepLink, navConfig));
    }

    @Override
    public void openPromoCode(HotOfferModel model, @Nullable FragmentManager stringStringHashMap) {
        dispatch(screenFactory.showHotOfferPopup(model, stringStringHashMap));
    }

    private void openOffer(OfferSystemState openOffer, ExtraData data, @Nullable BillingModels.BillingProduct product) {
        // Three-way choice. States that report hasState get the state popup. NonPayedDiscount gets
        // the same confirm popup as openDiscountOffer. Any other state needs a billing product.
        if (openOffer.hasState()) {
            router.dispatch(screenFactory.showOfferStatePopup(openOffer, data));
        } else {
            if (openOffer.equals(OfferSystemState.NonPayedDiscount)) {
                router.dispatch(screenFactory.showConfirmPopup());
            } else {
                // Without a product, nothing is shown and the call returns silently.
                if (product == null) return;

                router.dispatch(screenFactory.showOfferTypePopup(product, openOffer, data));
            }
        }
    }

    @Override
    public void openLeaderboard(RecipeEvent recipeEvent, FragmentManager fragmentManager) {
        dispatch(screenFactory.showRecipeEventPopup(recipeEvent, fragmentManager));
    }

    @Override
    public void openProductInfo(OfferType2 id, String packageId, @Nullable ProductAnalytics location, boolean traceValue) {
        DialogParams.Builder builder = new DialogParams.Builder();
        builder.setFragment(BuyProductDialogFragment.class);
        // location may be null and goes into the arguments as is; the dialog uses the builder's
        // default manager.
        builder.setArguments(BuyProductDialogFragment.newArguments(id, packageId, location, traceValue));

        router.dispatch(builder.build());
    }

    @Override
    public void openTournament(int id) {
        DialogParams.Builder dialogBuilder = new DialogParams.Builder();
        dialogBuilder.setFragment(GarneViaDialogFragment.class);
        // The dialog's arguments come from GarneViaDialogFragment.Companion.create(id), with
        // default builder settings.
        dialogBuilder.setArguments(GarneViaDialogFragment.Companion.create(id));

        dispatch(dialogBuilder.build());
    }

    @Override
    public void openAbout() {
        router.dispatch(screenFactory.showCommonPopup());
    }

    @Override
    public void openTournamentScreen(String tournamentId, String titleMessage, int startDate, int endDate, FragmentManager type) {
        router.dispatch(screenFactory.showTitlePopup(tournamentId, titleMessage, startDate, endDate, type));
    }

    @Override
    public void openSettings(@Nullable FragmentManager fm) {
        dispatch(screenFactory.showHomePopup(fm));
    }

    @Override
    public void openDialogById(int unselectedDialogId, @Nullable FragmentManager fragmentManager) {
        dispatch(screenFactory.showCoinsAmountPopup(unselectedDialogId, fragmentManager));
    }

    @Override
    public void openAvatarList(List<Checkpoint> avatars, FragmentManager checkpoints) {
        dispatch(screenFactory.showCheckpointsPopup(avatars, checkpoints));
    }

    @Override
    public void openEventDetail(TicketSource location, FragmentManager fragmentManager) {
        router.dispatch(screenFactory.showSourcePopup(location, fragmentManager));
    }

    @Override
    public void openDailyPackInfo(String packShortname, boolean category) {
        router.navigate(screenFactory.getDailyPackScreen(packShortname, category));
    }

    @Override
    public void openInfo(DailyDayItem packId, boolean categoryId, Fragment fragment, boolean hasVideo) {
        router.dispatch(screenFactory.showDailyPopup(packId, categoryId, fragment, hasVideo));
    }

    @Override
    public void openGamesSection() {
        router.dispatch(screenFactory.showStoreTypePopup(TabType.Games));
    }

    @Override
    public void openHelp() {
        dispatch(screenFactory.showHelpPopup());
    }

    @Override
    public void openQuests(FragmentManager fragmentManager) {
        dispatch(screenFactory.showDialogPopup(fragmentManager));
    }

    @Override
    public void openPuzzleTutorial(GameListener listener, long id, long typeId , boolean wasFailed, boolean parameter, EntryScreen source, boolean extraInfo, @Nullable Difficulty difficulty) {
        dispatch(screenFactory.showGamePopup(DifficultySelectionMode.PUZZLE_SELECTOR_TUTORIAL, listener, id, typeId, wasFailed, parameter, source, extraInfo, difficulty, null));
    }

    @Override
    public void openDialogOrConnection(@Nullable FeedTab packId, @Nullable FeedFilter boolean_) {
        if (sessionState.isMaintenanceActive()) {
            showPendingMessage();
            return;
        }

        if (ConnectivityUtils.hasInternetConnection()) {
            router.navigate(screenFactory.getFilteredTabScreen(packId, boolean_));
        } else {
            showNoInternet();
        }
    }

    @Override
    public void showPendingMessage() {
        // Reads the current maintenance value at call time. If none is stored, nothing is shown,
        // even when isMaintenanceActive returned true just before.
        Maintenance value = sessionState.getMaintenance().getValue();
        if (value != null) {
            // The title is the maintenance message's title body, and the text is sessionState's
            // formatting of that same value's end time.
            showTitledMessage(value.getMessage().getTitle().getBody(), sessionState.formatEndTime(value));
        }
    }

    private void openPromo() {
        router.dispatch(screenFactory.showWelcomePopup());
    }

    @Override
    public void openAvatarPicker(ActivationMode packId, @Nullable FragmentManager fragmentManager) {
        dispatch(screenFactory.showOpenTypePopup(packId, fragmentManager));
    }

    @Override
    public void openRoom(LevelUpInfo roomId, LevelsListItemIconData messages, FragmentManager fragmentManager) {
        dispatch(screenFactory.showLevelUpPopup(roomId, messages, fragmentManager));
    }

    @Override
    public void openPromoLater() {
        // Deferred; openPromo then dispatches the welcome popup.
        new DelayedAction2(this).execute(this::openPromo);
    }

    @Override
    public void openTrainingScreen() {
        router.dispatch(screenFactory.showLoginPopup());
    }

    @Override
    public void openChatRoom(String alias, long aliasId, Fragment chatId) {
        // Goes through showFragment; the dialog class must extend OptionsDialogFragment to match
        // that method's bound, and chatId's child manager hosts it.
        showFragment(DeletePackageOrPuzzlesOptionsDialog.Companion.create(alias, aliasId), DeletePackageOrPuzzlesOptionsDialog.class, chatId.getChildFragmentManager());
    }

    @Override
    public void openExchange(PersonalReward exchange, OfferType coordinatorId) {
        dispatch(screenFactory.showRewardPopup(exchange, coordinatorId));
    }

    @Override
    public void openProfileEdit(QualaVanOffer qualaVanOffer, FragmentManager fragmentManager) {
        dispatch(screenFactory.showSpecialOfferPopup(qualaVanOffer, fragmentManager));
    }

    @Override
    public void showDownloadDialog(PackageInfo3 packageInfo, FragmentManager from) {
        // Type 2 download prompt: the package name is formatted into the title, with download and
        // cancel buttons. It is cancelable and opens in the from manager.
        showDialogFragment(new DialogBundleBuilder()
                .setType(2)
                .setTitle(AppContext.getInstance().getString(R.string.download_pictures, packageInfo.getName()))
                .setDescription(AppContext.getInstance().getString(R.string.download_pictures_for_play_offline))
                .setPositiveButton(AppContext.getInstance().getString(R.string.download))
                .setNegativeButton(AppContext.getInstance().getString(R.string.button_cancel))
                .setCancelable()
                .build(), BaseDialog.class, from);
    }

    @Override
    public void openStreet(FragmentManager collectionId) {
        dispatch(screenFactory.showStreetPopup(collectionId));
    }

    @Override
    public void showOfflineDialog(FragmentManager from) {
        // Type 3 offline prompt: a VIP button and a cancel button, cancelable, shown in the given
        // manager.
        showDialogFragment(new DialogBundleBuilder()
                .setType(3)
                .setTitle(AppContext.getInstance().getString(R.string.play_offline))
                .setDescription(AppContext.getInstance().getString(R.string.get_vip_for_download_pictures))
                .setPositiveButton(AppContext.getInstance().getString(R.string.get_vip))
                .setNegativeButton(AppContext.getInstance().getString(R.string.button_cancel))
                .setCancelable()
                .build(), BaseDialog.class, from);
    }

    @Override
    public void openSavedGame(long puzzleId, long packageType, boolean registered, boolean y9h, boolean categoryId, EntryScreen x8ih, @Nullable Difficulty soPuzzle, FragmentManager packageTag) {
        // All eight values go straight to the puzzle screen popup factory.
        dispatch(screenFactory.showPuzzleScreenPopup(puzzleId, packageType, registered, y9h, categoryId, x8ih, soPuzzle, packageTag));
    }

    @Override
    public void openRewards() {
        router.dispatch(screenFactory.showMapPopup());
    }

    @Override
    public void openSortedList(List<RewardsMode> list, SortMode sort, @Nullable FragmentManager fragmentManager) {
        dispatch(screenFactory.showRewardListPopup(list, sort, fragmentManager));
    }

    @Override
    public void openPageWhenResumed(SubscribeInfo subscribeInfo) {
        // The params are built before the state check, so the same object is dispatched whether it
        // goes now or after resume.
        DialogParams dialogParams = screenFactory.showSubscribePopup(subscribeInfo, EventType.NEW);
        // Dispatching after the activity has saved its instance state could commit a fragment
        // transaction too late and throw IllegalStateException. In that case the dispatch waits
        // for the next ON_RESUME.
        if (!host.get().getSupportFragmentManager().isStateSaved()) {
            router.dispatch(dialogParams);
        } else {
            // State is already saved: show the popup once the activity resumes.
            host.get().getLifecycle().addObserver(new SimpleLifecycleObserver() {
                @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
                void onResume() {
                    // The observer removes itself before dispatching, so the popup is shown only
                    // once, not again on later resumes.
                    host.get().getLifecycle().removeObserver(this);
                    router.dispatch(dialogParams);
                }
            });
        }
    }

    @Override
    public void openOriginPopup(String id, PopupOrigin origin) {
        // Same resume-deferral pattern as openPageWhenResumed, applied to the origin popup built
        // from id and origin.
        DialogParams dialogParams = screenFactory.showOriginPopup(id, origin);
        if (!host.get().getSupportFragmentManager().isStateSaved()) {
            router.dispatch(dialogParams);
        } else {
            // State is already saved: show the popup once the activity resumes.
            host.get().getLifecycle().addObserver(new SimpleLifecycleObserver() {
                @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
                void onResume() {
                    // One-shot observer: it unregisters before dispatching, so a later resume does
                    // not show the popup again.
                    host.get().getLifecycle().removeObserver(this);
                    router.dispatch(dialogParams);
                }
            });
        }
    }

    @Override
    public void openBlock(int tabId, @Nullable String screenAnalytics, @Nullable Long packageId, @Nullable BlockNavArgs blockArgs) {
        // Every block overload ends here; the lambda captures all four values and calls
        // openBlockNow when DelayedAction2 runs it.
        new DelayedAction2(this).execute(() -> openBlockNow(tabId, screenAnalytics, packageId, blockArgs));
    }

    public void openRewardScreen(GameLocation location) {
        // Public but not part of the interface; openDailyBonus calls it with DAILY_BONUS.
        router.navigate(screenFactory.getRewardScreen(location));
    }

    @Override
    public void popToStart() {
        // e1() is called on the fragment manager first, then openMainScreen. Under maintenance,
        // that second step shows the notice instead of the home screen.
        host.get().getSupportFragmentManager().e1();
        openMainScreen();
    }
}
