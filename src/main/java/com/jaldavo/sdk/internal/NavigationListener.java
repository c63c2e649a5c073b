package com.jaldavo.sdk.internal;

import app.daily.DailyDayItem;
import app.recipe.RecipeEvent;
import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.rentania.mpuzzle.android.game.fragments.shop.category.navigation.BlockNavArgs;

import java.util.List;
import java.util.Map;
import navigation2.NavigationScreen;
import com.evrito.feature.dailybonus.data.BriteVel;
import com.rentania.domain.EventType;
import ads.InterstitialReason;
import com.evrito.feature.qualavan.data.QualaVanOffer;

/**
 * Every screen, dialog and popup a caller can open. AppNavigator implements it; the default
 * methods are other names under which callers ask for the same moves.
 */
public interface NavigationListener {

    void openStoreOffer(NavigationScreen screenType, NotificationType notificationType, @Nullable FragmentManager manager);

    void showTitledMessage(String title, String message);

    void showMessageDialog(String message);

    void openPackages(NavTarget target);

    void showOkDialog(FragmentManager fragmentManager, int header, int type);

    void showConfirmDialog(String header, String body, String acceptButtonLabel, boolean removeStoreData);

    void refreshSelector(@Nullable PackageInfo3 selected);

    void openPackageInSelector(long packageId, boolean animate);

    void navigate(FragmentConfig config);

    void openEventScreen(PopupType2 eventId, RewardValue eventData, @Nullable FragmentManager manager);

    void openDetailLater(String detailId, BlockKind blockKind);

    void openQuest(PurchaseMode mode);

    void openTab(int tabId);

    void updateSelectorVisibility(boolean isOpen);

    void openProductList(RecipeEvent recipeEvent, Recipe recipe, FragmentManager fragmentManager);

    void openRecipeDetails(RecipeEvent recipeEvent, Recipe recipe, RecipeStage stage, RecipeReward reward, FragmentManager fragmentManager);

    void openPackagePriceRange(String packageId, ScreenSection screenSection, Long priceValue, Long priceValue2);

    void openPage(BlockKind blockKind);

    void openTrophies();

    void registerListener(@Nullable InterstitialInfo screenAnalytics);

    void openStartMenu();

    void openSplashScreen();

    void openBlockWithArgs(int tabId, @Nullable BlockNavArgs blockArgs);

    void openBlockTab(int tabId);

    void openPackagePrice(String packageId, ScreenSection screenSection, Long priceValue);

    void openAccountSettings(PopupState packageId, Fragment from);

    void openPuzzleStart();

    void openPhotoSelect(Checkpoint packageId, ChestLocation playerImagePath, FragmentManager pickerId);

    void showPlayerDetails(String playerName, long dataId, Fragment from);

    void showHideActionSheet(long id, Fragment fragment);

    void showDetailsDialog(long id, Fragment fragment);

    void openUserProfile(long playerId, FragmentManager fragmentManager);

    void showDownloadTimeout(Fragment from);

    void openTutorial(FragmentManager fragmentManager);

    void shareToFacebook(String puzzleId, String puzzleType, boolean status);

    void openRemoteScreen(String packTitlePath, GiftConfig screenAnalytics, Fragment fragment);

    void showNoInternet();

    void openVipScreen();

    void openHistory();

    void openSocialScreen(@Nullable FragmentManager fragmentManager);

    void openMessages(ProgressCategory blockWidget, FragmentManager fragmentManager);

    void openCoupon(String userLoot);

    void openChallengeScreen(TicketSource loc);

    void openTask(NorsaTia participantId, Fragment from, boolean profile);

    void openTask(NorsaTia norsaTia);

    void openInvitation(Location2 fromRewardStore);

    void openPuzzleSelectorDefault();

    void openPurchaseFlow(PackageAssemblyType contentProvider, String puzzleId, FocusTarget isPaid, AnalyticsEvent2 link, FragmentManager participantsId);

    void openTeam(RecipeEvent recipeEvent, RewardData recipe, RewardIconData recipeIconData, FragmentManager recipeFamily);

    void openPackageList(List<BriteVel> packs, FragmentManager fm);

    void openGameMode(RewardValue data, RewardInfo pos, boolean q5k);

    void openGameModeFrom(RewardValue data, RewardInfo pos, boolean q5k, @Nullable FragmentManager fm);

    void openInviteFriendsScreen(ReferralPopupData popupMode, @Nullable FragmentManager screenId);

    void showCommonError();

    void openPrompt(String seasonName, boolean seasonId);

    void showUserInfo(String uid, Fragment from);

    void openLeaderboardDialog(FragmentManager fragmentManager);

    void openInvitationDialog(Location2 fromRewardStore, @Nullable FragmentManager fragmentManager);

    void goBack();

    void openProfile(RankReward packageId, FragmentManager fragmentManager);

    void openAlbum(Fragment p, RewardInfo data);

    void openTeamList(RecipeEvent recipeEvent, List<Recipe> recipeList, FragmentManager recipeFamily);

    void openQuiz(RewardVisual skuDetailsResponseData, int storePrice, int price, Position animStyle, Position underlyingView, FragmentManager storeTypeByProductId);

    void openOfferAsync(BillingModels.BillingProduct billingProduct, OfferSystemState offer, ExtraData type);

    void openPuzzleById(long id);

    void openShop(ExtraData placed);

    void openWelcome();

    void openBlockScreen(int tabId, @Nullable String screenAnalytics);

    void openTeamJoin(RecipeEvent recipeEvent, List<IngredientValue> items, BasketType price, FragmentManager fragmentManager);

    void openGallery(RewardPeriod location, FragmentManager fragmentManager);

    void openPuzzleSettings(int puzzleIndex, RewardValue packageType, float scaleX, float scaleY, int registered, int count, GameLocation location, InterstitialReason timer);

    void openBraneDor(OfferSystemState offerSystemState);

    void openShopHome();

    void openGameScreen(GameListener listener, long id, long typeId, boolean wasFailed, boolean parameter, EntryScreen source, boolean extraInfo);

    void openInbox(FragmentManager fragmentManager);

    void openUrl(String url);

    void openShareScreen(FragmentManager fragmentManager);

    void showBuyCoinsLater(int coinsAmount, FragmentManager fm);

    void openMoveProductLater(OfferType2 id, String packageId, boolean isVip, ProductAnalytics msgId, Long priceValue, Long priceValue2, boolean offerData);

    void openSearchUser(String name, @Nullable FragmentManager recipeFamily);

    void openNotifications(@Nullable FragmentManager openOffer);

    void openFriends(FragmentManager fragmentManager);

    void openDailyBonus();

    boolean dispatch(DialogParams params);

    void openPlayerStats(long viewId, Fragment fragment);

    void openPuzzleFeed(Fragment fragment);

    void openCharityPage(SubscribeInfo fromStartScreen);

    void openSubscribeOffer(SubscribeInfo info, EventType kind, SubscribeTrigger trigger, @Nullable FragmentManager fragmentManager);

    void showSubscribeDialog(String subsLabelPrice, String defaultLabelPrice, String fallbackPrice, FragmentManager fragmentManager);

    void startGame(GameListener listener, long id, long typeId, boolean wasFailed, boolean parameter, EntryScreen source, boolean extraInfo, @Nullable Difficulty puzzle, @Nullable FragmentManager soPuzzle);

    void openEvents(TicketSource location, @Nullable FragmentManager fragmentManager);

    void openDiscountOffer();

    void openOfferPopup();

    void showOptionsDialog(String header, String body, String leftButtonLabel, String rightButtonLabel);

    void openPuzzleList(int puzzleId, List<CheckpointReward2> questions, FragmentManager fm, Position puzzleData);

    void openStatistics(FragmentManager usereId);

    void openSharePage(Fragment fragment);

    void openTopBarMenu();

    void openCatalog();

    void postStartScreen();

    void openRestart();

    void openTutorial();

    void openChallenge(ProductCodeBase challengeId, @Nullable FragmentManager segment);

    void openDetail(Fragment name);

    void openDetailAt(int position, Fragment fragment);

    void openNewsSection();

    void openFavoriteList();

    void openSupportChat(Activity host, Map<String, Object> msgValues);

    void openPuzzleSelector();

    void openPuzzleSelectorEmpty();

    void openPuzzleSelectorAt(long blockId, boolean togglePuzzle, boolean mode);

    void openPuzzleSelectorFor(long blockId);

    void openPuzzleSelectorTop();

    void openMainScreen();

    void openCheckout();

    void openPuzzleWithBundle(GameListener listener, Bundle args);

    void openSharedPuzzle(long authorId, ImageSource2 location, Uri scaleType);

    void openSearch(String deepLink, @Nullable FragmentManager navConfig);

    void openPromoCode(HotOfferModel model, @Nullable FragmentManager stringStringHashMap);

    void openLeaderboard(RecipeEvent recipeEvent, FragmentManager fragmentManager);

    void openProductInfo(OfferType2 id, String packageId, @Nullable ProductAnalytics location, boolean traceValue);

    void openTournament(int id);

    void openAbout();

    void openTournamentScreen(String tournamentId, String titleMessage, int startDate, int endDate, FragmentManager type);

    void openSettings(@Nullable FragmentManager fm);

    void openDialogById(int unselectedDialogId, @Nullable FragmentManager fragmentManager);

    void openAvatarList(List<Checkpoint> avatars, FragmentManager checkpoints);

    void openEventDetail(TicketSource location, FragmentManager fragmentManager);

    void openDailyPackInfo(String packShortname, boolean category);

    void openInfo(DailyDayItem packId, boolean categoryId, Fragment fragment, boolean hasVideo);

    void openGamesSection();

    void openHelp();

    void openQuests(FragmentManager fragmentManager);

    void openPuzzleTutorial(GameListener listener, long id, long typeId, boolean wasFailed, boolean parameter, EntryScreen source, boolean extraInfo, @Nullable Difficulty difficulty);

    void openDialogOrConnection(@Nullable FeedTab packId, @Nullable FeedFilter boolean_);

    void showPendingMessage();

    void openAvatarPicker(ActivationMode packId, @Nullable FragmentManager fragmentManager);

    void openRoom(LevelUpInfo roomId, LevelsListItemIconData messages, FragmentManager fragmentManager);

    void openPromoLater();

    void openTrainingScreen();

    void openChatRoom(String alias, long aliasId, Fragment chatId);

    void openExchange(PersonalReward exchange, OfferType coordinatorId);

    void openProfileEdit(QualaVanOffer qualaVanOffer, FragmentManager fragmentManager);

    void showDownloadDialog(PackageInfo3 packageInfo, FragmentManager from);

    void openStreet(FragmentManager collectionId);

    void showOfflineDialog(FragmentManager from);

    void openSavedGame(long puzzleId, long packageType, boolean registered, boolean y9h, boolean categoryId, EntryScreen x8ih, @Nullable Difficulty soPuzzle, FragmentManager packageTag);

    void openRewards();

    void openSortedList(List<RewardsMode> list, SortMode sort, @Nullable FragmentManager fragmentManager);

    void openPageWhenResumed(SubscribeInfo subscribeInfo);

    void openOriginPopup(String id, PopupOrigin origin);

    void openBlock(int tabId, @Nullable String screenAnalytics, @Nullable Long packageId, @Nullable BlockNavArgs blockArgs);

    void popToStart();

    default void showDialog(DialogParams params) {
        dispatch(params);
    }

    default void openScreen(FragmentConfig config) {
        navigate(config);
    }

    default void back() {
        goBack();
    }

    default void navigateBack() {
        goBack();
    }

    default void onBack() {
        goBack();
    }

    default void close() {
        goBack();
    }

    default void closeScreen() {
        goBack();
    }

    default void closeCurrentScreen() {
        goBack();
    }

    default void closeNavigation() {
        goBack();
    }

    default void goHome() {
        openMainScreen();
    }

    default void onHome() {
        openMainScreen();
    }

    default void showMessage(String message) {
        showMessageDialog(message);
    }

    default void showError(String message) {
        showMessageDialog(message);
    }
}
