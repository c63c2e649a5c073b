/*
 * Declares one wide navigation interface whose methods are all void except canHandle, which
 * answers a NavRequest with a boolean. Most methods take the data to show, plus either a
 * FragmentManager or a caller Fragment; @Nullable marks the parameters a caller may leave empty.
 * Related methods often differ only by one extra argument, such as a FragmentManager, a difficulty
 * or an item id, so adding one usually means checking its siblings.
 */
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
import app.localization.PackageInfo2;
import navigation2.NavigationScreen;
import com.rentania.domain.EventType;
import boosts.MagnetTrayState;
import app.events2.EventInfo;

public interface ScreenNavigator2 {
    void showTitle(String title);

    void showLogin();

    void selectItem(int pos);

    /**
     * fm may be null, so an implementation must cope when no FragmentManager is given.
     */
    void showDefault(@Nullable FragmentManager fm);

    /**
     * The final modifier on an interface parameter has no effect on implementations; caller may be
     * null while info is unannotated.
     */
    void showNorsaTia(final NorsaTia info, @Nullable Fragment caller, boolean canEdit);

    /**
     * focusTarget and previousAnalyticsEvent may be null, but fm is required here.
     */
    void showAssembly(PackageAssemblyType packageAssembly, String packageId, @Nullable FocusTarget focusTarget, @Nullable AnalyticsEvent4 previousAnalyticsEvent, FragmentManager fm);

    void showPage(final int page, FragmentManager fm);

    void setFlag(String name, boolean value);

    /**
     * Takes the same long levelId as setId.
     */
    void showId(final long levelId);

    void onStop();

    /**
     * rewards and serializable are unannotated; only fm is marked nullable.
     */
    void showRewards(final List<Reward4> rewards, SerializableBase serializable, @Nullable FragmentManager fm);

    void setId(long levelId);

    void setVisible(final boolean visible);

    void hideKeyboard();

    void setText(String text, boolean visible);

    void showSubscribe(SubscribeInfo subscribeInfo);

    /**
     * Takes a String id and a long timerValue, and the caller fragment is required.
     */
    void showPuzzle(String id, long timerValue, Fragment caller);

    void showTab(final int pos, @Nullable FragmentManager fm);

    /**
     * Takes the same EntryPoint as showEntry, but here the FragmentManager, named driver, is not
     * marked nullable.
     */
    void showEntryPoint(EntryPoint point, FragmentManager driver);

    void setProgress(final int progress);

    /**
     * Unlike showEntryPoint, fm may be null here; openEntry takes the point with no
     * FragmentManager at all.
     */
    void showEntry(EntryPoint point, @Nullable FragmentManager fm);

    /**
     * The recipe methods take the RecipeEvent first and a required FragmentManager last; this one
     * also takes icon data and a SealedBase2 value.
     */
    void showRecipe(RecipeEvent event, final Recipe recipe, RecipeIconData data, SealedBase2 password, FragmentManager fm);

    void showRecipeReward(RecipeEvent event, RecipeReward reward, RewardScreenState state, FragmentManager fm);

    void showRecipeEvent(RecipeEvent event, FragmentManager fm);

    void showRecipeDetails(RecipeEvent event, Recipe recipe, FragmentManager fm);

    void showMagnets(MagnetTrayState state, FragmentManager fm);

    void showNamedLong(String name, long value, Fragment caller);

    /**
     * Of its eight arguments only difficulty is nullable, and fm is required.
     */
    void startLevel(long levelId, long width, boolean isSimpleGame, boolean isTutorial, boolean fromGiftScreen, NavigationScreen screenType, @Nullable Difficulty2 difficulty, FragmentManager fm);

    void showStore(FragmentManager fm);

    void showInventory(FragmentManager fm);

    void showFragment(Fragment caller);

    void openLink(String link, String type);

    void onCancel();

    void showCheckpoint(Checkpoint2 checkpoint, ChestLocation location, FragmentManager fm);

    void hideAll();

    void updatePuzzle(NorsaTia info);

    /**
     * Shares its leading arguments with startGame and startGameWithFragment but has no difficulty
     * and no FragmentManager.
     */
    void startGameSimple(GameListener listener, long levelId, long puzzleId, boolean useTotalProgress, boolean fromGiftScreen, NavigationScreen screenType, boolean fromMosaic);

    void clearStack(FragmentManager fm);

    /**
     * Takes the same value, info and needBoost as showPlacementReward, without a FragmentManager.
     */
    void showPlacement(RewardValue value, PlacementInfo info, boolean needBoost);

    void showReward(RewardSource source, RewardValue value, @Nullable FragmentManager fm);

    /**
     * Position is given as float x and y and size as int width and height, and completion goes to
     * the AnimationEndListener.
     */
    void showRewardAnimation(int count, RewardValue value, float x, float y, int width, int height, RewardAnimationStyle style, AnimationEndListener listener);

    void onStart();

    void onSave();

    void showLong(long value, Fragment caller);

    void showById(long id, Fragment caller);

    void openById(long id, Fragment caller);

    void showSubscribeInfo(SubscribeInfo subscribeInfo);

    void onError();

    /**
     * analytics may be null here, while showOffer takes its Analytics unannotated.
     */
    void openOffer(OfferType2 type, String id, @Nullable Analytics analytics, boolean forceHtml);

    void popBackStack(FragmentManager fm);

    /**
     * levelId is a boxed Long, so callers can pass null even though it is not annotated.
     */
    void showSection(String section, ScreenSection gameScreen, Long levelId);

    /**
     * Same as showSection plus a boxed Long itemId.
     */
    void showSectionItem(String section, ScreenSection gameScreen, Long levelId, Long itemId);

    void showSplash();

    void showNotice(int code, String text);

    void showPlacementFragment(Fragment fragment, PlacementInfo placementInfo);

    void showMenu(MenuScreen menu, @Nullable FragmentManager fm);

    void dismiss();

    void addFragment(Fragment fragment);

    void showMessage(String title, String message, boolean finishActivity);

    void onRefresh();

    void navigate(final NavTarget navTarget);

    boolean canHandle(NavRequest request);

    void showLevelUp(LevelUpInfo info, LevelsListItemIconData iconData, FragmentManager fm);

    void showIngredients(RecipeEvent event, List<IngredientValue> value, BasketType type, FragmentManager fm);

    void openMenu();

    /**
     * Pairs a String tag with a Fragment; showNamedDialog adds DialogOptions and takes its
     * fragment as the caller.
     */
    void showNamedFragment(String tag, Fragment fragment);

    void showNamedDialog(String tag, DialogOptions options, Fragment caller);

    void showCheckpoints(List<Checkpoint2> items, FragmentManager fm);

    void showPacks(List<PackItem> packs, FragmentManager fm);

    /**
     * Unlike showPackage, packageInfo is not annotated nullable and a FragmentManager is required.
     */
    void showPackageInfo(PackageInfo2 packageInfo, FragmentManager fm);

    /**
     * time and background are both plain ints, and fm is required.
     */
    void showTimed(String prefix, String text, int time, int background, FragmentManager fm);

    void showLevel(long levelId, FragmentManager fm);

    /**
     * Its third argument is a Fragment named completeInfo, followed by a show flag.
     */
    void showDailyEntry(DailyDayItem entry, boolean isLevelUp, Fragment completeInfo, boolean show);

    void showState(long state, boolean isCompleted, boolean isReset);

    void onFinish();

    void onPause();

    /**
     * Extends startGame's arguments with a nullable FragmentManager.
     */
    void startGameWithFragment(GameListener listener, long levelId, long puzzleId, boolean useTotalProgress, boolean fromGiftScreen, NavigationScreen screenType, boolean fromMosaic, @Nullable Difficulty2 difficulty, @Nullable FragmentManager fm);

    /**
     * Takes the same GameListener as the start methods plus a Bundle named state.
     */
    void restoreGame(GameListener listener, Bundle state);

    void openWithArgs(Bundle args);

    void showCards();

    void onResume();

    void showActivation(ActivationMode mode, @Nullable FragmentManager fm);

    void showBonus(BonusInfo info, @Nullable FragmentManager fm);

    void showChallenge(ChallengeInfo info, @Nullable FragmentManager fm);

    void showEvent(EventInfo info, EventProgress progress, @Nullable FragmentManager fm);

    void showTextPopup(String title, String subtitle, String text, boolean finishActivity);

    void showRoot(@Nullable FragmentManager fm);

    void showInterstitial(@Nullable InterstitialInfo info);

    void showOffer(OfferType2 type, String jsonString, boolean taskCompleted, Analytics analytics, Long id, Long bonusGiftId, boolean subscribe);

    void showPackage(@Nullable PackageInfo2 packageInfo);

    void showInfo(String text, @Nullable FragmentManager fm);

    void showReferral(ReferralPopupData referral, @Nullable FragmentManager fm);

    void showProfile();

    void showVisual(RewardVisual visual, int currentCoins, int totalCoins, Position start, Position end, FragmentManager fm);

    void showAbout(FragmentManager fm);

    /**
     * Third of the SubscribeInfo methods with showSubscribe and showSubscribeInfo; it adds an
     * EventType, an ActionType2 and a nullable FragmentManager.
     */
    void showSubscribeKind(SubscribeInfo info, EventType offerKind, ActionType2 subscribeAction, @Nullable FragmentManager fm);

    void showSettings(FragmentManager fm);

    void showTutorial();

    void back();

    /**
     * Takes an Activity instance rather than a class, plus a map of untyped Object values.
     */
    void startActivity(Activity target, Map<String, Object> parameters);

    void showMain(@Nullable FragmentManager fm);

    void showFeed(@Nullable PuzzleTab tab, @Nullable FeedFilter feedFilter);

    void onClear();

    void showCoinOffer(CoinOffer.CoinOfferType type, OfferSystemState systemState, PlacementType2 placementType);

    void showRecipes(RecipeEvent event, List<Recipe> recipes, FragmentManager fm);

    void removeFragment(Fragment fragment);

    void showTournamentReward(TournamentReward reward, FragmentManager fm);

    void showAchievement(AchievementInfo achievement, FragmentManager fm);

    /**
     * Takes a container id with the fragment, while addFragment and removeFragment take only the
     * fragment.
     */
    void replaceFragment(int containerId, Fragment fragment);

    void showOverlay(FragmentManager fm);

    void showLastAchieved(FragmentManager fm);

    void setPurchaseMode(PurchaseMode mode);

    void showSubscription(String title, SubscriptionType subtype);

    /**
     * Here the FragmentManager comes before the end Position, unlike most methods, which end with
     * it.
     */
    void showCheckpointRewards(int rewardCount, List<CheckpointReward2> rewards, FragmentManager fm, Position endPos);

    void goBack();

    void showImage(long id, ImageSource2 imageSource, Uri url);

    void showRewardPeriod(RewardPeriod period, FragmentManager fm);

    /**
     * Extends startGameSimple's arguments with a nullable difficulty.
     */
    void startGame(GameListener listener, long levelId, long puzzleId, boolean useTotalProgress, boolean fromGiftScreen, NavigationScreen screenType, boolean fromMosaic, @Nullable Difficulty2 difficulty);

    /**
     * Same three values as showPlacement plus a required FragmentManager.
     */
    void showPlacementReward(RewardValue value, PlacementInfo info, boolean needBoost, FragmentManager fm);

    void setPlacementType(PlacementType2 placementType);

    void onDestroy();

    void showWebPage(String url, String title, String subtitle, FragmentManager fm);

    /**
     * navArgs is not annotated here, though openBlockId marks its BlockNavArgs nullable.
     */
    void selectBlock(int block, BlockNavArgs navArgs);

    void showDialogFragment(Fragment fragment);

    void close();

    void openUrlPage(String url);

    void reload();

    void onLoad();

    void showPopup(PopupState closeAlertPopupConfigurator, Fragment popupFragment);

    void showLast(FragmentManager fragmentManager);

    void setLong(long puzzleId, boolean canEdit);

    void closeAll();

    void showMenuScreen(MenuScreen screen);

    void showOfferState(OfferSystemState systemState);

    void openUrl(String url);

    void selectTab(int tab);

    void showDialog(String tag, @Nullable FragmentManager fm);

    void onRestore();

    void showRate();

    void showHome();

    void showHelp();

    void showShop();

    void showNews();

    void showInbox();

    void showFriends();

    void showCollections();

    /**
     * openBlockName, openBlockId and openBlock identify a block by title and kind, by id, or by
     * kind alone.
     */
    void openBlockName(String title, BlockKind blockKind);

    /**
     * Takes an int id, a String deprecatedEntryId and a boxed Long entryId, which may be null.
     */
    void openBlockId(int id, String deprecatedEntryId, Long entryId, @Nullable BlockNavArgs navArgs);

    void openFragmentConfig(FragmentConfig fragmentConfig);

    void openEntry(EntryPoint point);

    void showShare(String url, String icon, String link, String title);

    /**
     * The FragmentManager comes first here, followed by two ints.
     */
    void popToEntry(FragmentManager fm, int index, int level);

    void openBlock(BlockKind blockKind);

    /**
     * Takes OfferType, not the OfferType2 used by openOffer and showOffer.
     */
    void showPersonalReward(PersonalReward reward, OfferType offerType);
}
