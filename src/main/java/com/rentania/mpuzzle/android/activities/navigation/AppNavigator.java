/*
 * Declares the app-wide navigation surface through which screens ask for fragments, dialogs,
 * popups, external links and purchase or reward flows without building fragment transactions
 * themselves. Its first two methods take the same DialogRequest and FragmentRequest objects as
 * FragmentNavigator, while every other method names one destination and carries only the data that
 * destination needs. Many destinations come as overloads that differ by an optional
 * FragmentManager or Fragment host, a source or location value, or extra flags. The interface
 * holds no state, and moveDialog's boolean is its only return value.
 */
package com.rentania.mpuzzle.android.activities.navigation;

import app.recipe.IngredientValue;
import app.recipe.Recipe;
import app.recipe.RecipeEvent;
import app.recipe.RecipeEventReward;

import app.leaderboard.League;
import app.leaderboard.TournamentAnnouncementType;
import app.leaderboard.TournamentProfileType;
import app.leaderboard.TournamentResultType;
import app.leaderboard.TournamentReward;
import app.leaderboard.TournamentStartType;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.analytics.AdPlacement;
import app.advent.AdventLocation;
import app.basket.BasketType;
import app.basket.RecipeIconData;
import app.basket.RewardIconData;
import app.checkpoint2.CheckpointReward;
import app.daily.DailyDayItem;
import app.dialog.confirm.ConfirmPopupFragment;
import app.focus.FocusListener;
import app.focus.FocusTarget;
import app.focus.FocusType;
import app.levels.LevelUpInfo;
import app.localization.PackageInfo2;
import app.zalvira.ObsaVexChestData;
import app.mvp.inject.Event;
import app.mvp.members.GiftConfig;
import app.pattern.Difficulty;
import app.photo.PhotoSource;
import offers2.OfferType;
import app.offers.conversion.ConversionRewardType;
import app.rewards.BraneVexData;
import app.screen.ScreenType;
import app.share.model.ShareBase;
import app.store.StoreOffer;
import boosts.MagnetTrayState;
import navigation2.NavigationScreen;
import reward.ContentReward;
import reward.IdentifiedReward;
import ads.AdRequestInfo;
import ads.RewardLocation;
import ads.InterstitialInfo;
import ads.InterstitialReason;
import app.goals.GoalsFromLocation;
import app.goals.GoalsTab;
import subscription.offers.SubscriptionOffer;

import com.rentania.domain.EventType;
import com.rentania.domain.PremiumFeature;
import com.rentania.mpuzzle.android.PuzzleListener;
import com.rentania.mpuzzle.android.billing.PurchaseLocation;
import com.rentania.mpuzzle.android.game.fragments.dialog.collectevent.CollectEventState;
import com.rentania.mpuzzle.android.game.fragments.dialog.levels.list.LevelsListItemIconData;
import com.rentania.mpuzzle.android.game.fragments.packages.PackagesCollectionType;
import com.rentania.mpuzzle.android.game.fragments.product.ProductAnalyticData;
import com.rentania.mpuzzle.android.game.fragments.product.PurchaseMode;
import com.rentania.mpuzzle.android.game.fragments.social.helpers.FeedSort;
import com.rentania.mpuzzle.android.game.fragments.social.helpers.SocialFeedTab;
import com.rentania.mpuzzle.android.missions.Checkpoint;
import com.rentania.mpuzzle.android.puzzle.Puzzle;
import com.rentania.mpuzzle.android.referral.ReferralLocation;
import com.rentania.mpuzzle.android.referral.ReferralPopupData;
import com.rentania.mpuzzle.android.user.RewardValue;
import com.rentania.utils.Position;
import com.rentania.utils.analytics.PaywallSource;
import com.rentania.utils.analytics.PromoSource;
import com.rentania.utils.analytics.SubscribeSource;
import com.rentania.utils.analytics.SubscriptionInfo;
import com.evrito.feature.dailybonus.data.BriteVel;
import com.evrito.feature.sollavex.data.SollaVexCompletionMode;
import com.evrito.feature.sollavex.data.SollaVexPhase;
import com.evrito.feature.melritec.data.MelriTecInfoData;
import com.evrito.feature.qualavan.data.QualaVanOffer;

import java.util.List;
import java.util.Map;

public interface AppNavigator {
    /**
     * Unlike the void moveFragment, this returns a boolean, so a caller can branch on the outcome
     * the implementation reports for the dialog request.
     */
    boolean moveDialog(DialogRequest dialogRequest);

    void moveFragment(FragmentRequest fragmentRequest);

    void moveBack();

    void moveAbout();

    void moveWelcome();

    /**
     * Passes the puzzle id together with a PhotoSource and a Uri, so the destination gets the
     * image location alongside the PhotoSource value that describes it.
     */
    void moveBraneTro(long puzzleId, PhotoSource photoSource, Uri uri);

    void moveShop();

    /**
     * The id is a String here, while most puzzle and package calls below take long ids.
     */
    void showProductDownloadDeletePopup(String id, Fragment parentFragment);

    /**
     * moveSubscribe is overloaded: this form takes a full SubscriptionInfo, and the one below
     * takes only a PaywallSource.
     */
    void moveSubscribe(SubscriptionInfo subscriptionInfo);

    void moveSubscribeEnding(String name, PaywallSource paywallSource);

    void movePackages(PackagesCollectionType collectionType);

    void moveGDPR();

    void moveCharitySubscription(SubscriptionInfo subscriptionInfo);

    void moveSubscribe(PaywallSource paywallSource);

    /**
     * The only subscription entry that also carries an EventType, a PremiumFeature and an explicit
     * FragmentManager.
     */
    void moveSubscriptionNewPlans(SubscriptionInfo subscriptionInfo, EventType eventType, PremiumFeature premiumFeature, FragmentManager parentFragmentManager);

    void moveBuySubscribePack(String title, String body, String tag, FragmentManager parentFragmentManager);

    void moveGratitudeSubscribe(String productId, SubscribeSource subscribeSource);

    void showStatistic();

    void moveSupport();

    void showQa();

    void moveTutorialGame(Bundle arguments);

    /**
     * The listener is typed PuzzleListener although it is named mainActivity, so any
     * PuzzleListener satisfies the signature; game setup travels in the Bundle, as in
     * moveTutorialGame.
     */
    void moveGame(PuzzleListener mainActivity, Bundle arguments);

    void moveDaily(String source, boolean openDaily);

    void moveNotificationsGames();

    void moveNotifications();

    /**
     * The moveProduct overloads identify the package differently: here productId is a String and
     * packageId a boxed Long, while the next overload takes packageId as a String. Mixing up the
     * two String ids still compiles.
     */
    void moveProduct(PurchaseMode purchaseMode, String productId, boolean autoCreate, ProductAnalyticData productAnalyticData, Long packageId, Long bannerId);

    void moveProduct(String packageId, PromoSource promoSource, Long bannerId);

    /**
     * Same parameters as the String-based moveProduct plus a showcaseId; bannerId and showcaseId
     * are boxed Long, so their type admits null.
     */
    void moveProductFromShowcase(String packageId, PromoSource promoSource, Long bannerId, Long showcaseId);

    void moveBuyProductDialog(PurchaseMode purchaseMode, String productId, @Nullable ProductAnalyticData productAnalyticData);

    void showTopBarMenu();

    void moveFeed(@Nullable SocialFeedTab tab, @Nullable FeedSort sort);

    void moveFeedDetail(String feedId, boolean isIncreaseTransactionOnly);

    void moveFeedUserPuzzles(String userId, String userName, boolean isIncreaseTransactionOnly);

    void openUrl(String url);

    void showAdLoaderPopup(Fragment targetFragment, AdRequestInfo requestInfo);

    void showFAQ(Activity activity, Map<String, Object> debugMap);

    void showShopImmediate();

    void showBuyCoins();

    void showNotEnoughCoinsDialog();

    /**
     * moveCategory comes in three arities: tab id, label and parent category id; tab id and label;
     * or tab id alone. parentCategoryId is a boxed Long.
     */
    void moveCategory(int tabId, String label, Long parentCategoryId);

    void moveCategory(int tabId, String label);

    void moveCategory(int tabId);

    void showCommonError();

    void showNoInternetPopup();

    void showMaintenanceRunningPopup();

    void showAdDisableOfferPopup(AdPlacement adPlacement);

    /**
     * movePackageSelector has three overloads: this one takes an optional PackageInfo2, the next
     * only a back-stack reset flag, and the third a long limit on puzzles in a public package plus
     * the same flag.
     */
    void movePackageSelector(@Nullable PackageInfo2 packageData);

    void movePackageSelector(boolean shouldResetBackStack);

    void movePackageSelector(long limitPuzzleInPublicPackage, boolean shouldResetBackStack);

    void movePuzzleSelector(long id);

    /**
     * Extends the id-only movePuzzleSelector with two flags, moveOnAnswerButton and
     * moveToGameFinish.
     */
    void movePuzzleSelector(long id, boolean moveOnAnswerButton, boolean moveToGameFinish);

    void movePuzzleSelectorStartedPuzzles();

    /**
     * The parameter is a single long named categories, not a collection.
     */
    void movePuzzleSelectorSinglePuzzlesBlock(long categories);

    void movePuzzleSelectorAnniversaryBlock();

    void movePuzzleSelectorSinglePuzzles();

    void movePuzzleSelectorTutorialPuzzlesSelector();

    /**
     * Despite their names, leave_feedback is an int and arguments is a Fragment, not a Bundle;
     * showRateItDialog uses the same Fragment-named-arguments parameter.
     */
    void showFeedbackDialog(int leave_feedback, Fragment arguments);

    void showFeedbackThanksDialog();

    void showRateItDialog(Fragment arguments);

    void showSaveProgressPopup();

    void showExitGamePopup(Fragment targetFragment);

    void showPlayOffline(FragmentManager parentFragmentManager);

    void showNoAdsPackDialog();

    void showNoAdsPackDialog(PurchaseLocation locationToPurchase);

    /**
     * The delete and unlock confirmations share one shape: a long package or puzzle id, any extra
     * display data, and the targetFragment last.
     */
    void showDeletePackagePopup(long packageId, Fragment targetFragment);

    void showDeletePackageDescriptionPopup(String description, long mIdPackage, Fragment targetFragment);

    void showDeletePackageOrPuzzles(String name, long packageId, Fragment targetFragment);

    void showPuzzleDeleteConfirmPopup(long puzzleId, Fragment targetFragment);

    void showPuzzleProgressDeleteConfirmPopup(long puzzleId, Fragment targetFragment);

    void showPuzzleUnlockForCoinsConfirmPopup(long puzzleId, int price, Fragment targetFragment);

    void showDoubleInfoPopup(String title, String firstText, String secondText, String buttonText);

    /**
     * The three showInfoPopup overloads drop parameters from the right: the full form has title,
     * text, button text and a close-button flag, then title and text, then text only.
     */
    void showInfoPopup(String title, String firstText, String buttonText, boolean needToShowCloseButton);

    void showInfoPopup(String title, String firstText);

    void showInfoPopup(String text);

    void showEmailSentPopup();

    void showExtendedLanviTecPopup();

    void showRegisterEmailPopup();

    void showSyneZa();

    void showMoneyboxOfferPopup();

    void showLevelUp(LevelUpInfo levelUpInfo, LevelsListItemIconData levelsListItemIconData, FragmentManager parentFragmentManager);

    /**
     * LevelUpInfo is a varargs parameter, so callers may pass zero, one or several; the
     * FragmentManager comes first and may be null.
     */
    void showLevelsList(@Nullable FragmentManager fragmentManager, ScreenType screenType, LevelUpInfo... arguments);

    /**
     * The recipe-event dialogs below take the RecipeEvent first and the FragmentManager last; this
     * one covers a single Recipe, and showSellAllIngredients covers a List of them.
     */
    void showSellRecipeIngredients(RecipeEvent event, Recipe recipe, FragmentManager parentFragmentManager);

    void showSellAllIngredients(RecipeEvent event, List<Recipe> ready, FragmentManager parentFragmentManager);

    void showZenvoNix(RecipeEvent recipeEvent, Recipe recipe, RecipeIconData recipeIconData, RecipeEventReward recipeEventReward, FragmentManager parentFragmentManager);

    void showGetIngredients(RecipeEvent event, List<IngredientValue> receivedIngredients, BasketType source, FragmentManager parentFragmentManager);

    /**
     * Takes both a RecipeEvent and an app.mvp.inject.Event, two distinct types passed side by
     * side.
     */
    void showRecipeEventReward(RecipeEvent recipeEvent, Event event, RewardIconData iconData, FragmentManager parentFragmentManager);

    /**
     * The caller picks the concrete dialog through a Class bounded to ConfirmPopupFragment
     * subtypes and passes its arguments in the Bundle.
     */
    void showConfirmPopup(Bundle arguments, Class<? extends ConfirmPopupFragment> confirmPopupFragmentClass, FragmentManager parentFragmentManager);

    void showDescriptionCarouselDialog(Puzzle puzzle);

    /**
     * The short overload takes only the Puzzle; this one adds an optional starter Fragment and a
     * flag for the product button.
     */
    void showDescriptionCarouselDialog(Puzzle puzzle, @Nullable Fragment starterFragment, boolean showProductButton);

    void showObdeVikDialog();

    void showObdeVikPopup();

    void showGarneViaPopup(int rewardValue);

    void showNorsaVel(List<IdentifiedReward> rewards, ContentReward previousReward, @Nullable FragmentManager parentFragmentManager);

    void showBeldaVexMain(AdPlacement placement, @Nullable FragmentManager parentFragmentManager);

    void showBeldaVexInfo(FragmentManager parentFragmentManager);

    void showBeldaVexBuyTicket(AdPlacement placement, FragmentManager parentFragmentManager);

    void showBeldaVexFinish(@Nullable FragmentManager parentFragmentManager);

    void showDailyDialog(DailyDayItem dailyDayItem, boolean openDaily, Fragment parentFragment, boolean needShowAd);

    /**
     * The two showCreditedPopup overloads differ only by the trailing FragmentManager.
     */
    void showCreditedPopup(RewardValue reward, AdRequestInfo requestInfo, boolean fromRegistration);

    void showCreditedPopup(RewardValue reward, AdRequestInfo requestInfo, boolean fromRegistration, FragmentManager parentFragmentManager);

    void showMelriTecInfo(MelriTecInfoData melriTecInfoData, @Nullable FragmentManager parentFragmentManager);

    void showFocusDialog(FocusType focusType, String messageId, @Nullable FocusTarget target, @Nullable FocusListener focusListener, FragmentManager parentFragmentManager);

    void showDownloadPictures(PackageInfo2 data, FragmentManager parentFragmentManager);

    /**
     * There are four difficulty-selection entries. This base form takes a PuzzleListener, pack id,
     * last played puzzle id, unlock and tutorial flags, a NavigationScreen and a challenge-mode
     * flag. The next adds a nullable Difficulty and FragmentManager, and FromPuzzlesSelector adds
     * only the Difficulty.
     */
    void showDifficultySelectionDialog(PuzzleListener puzzleListener, long idPack, long mLastPlayedPuzzleID, boolean isPackUnlocked, boolean isTutorialPackage, NavigationScreen screen, boolean fromChallengeMode);

    void showDifficultySelectionDialog(PuzzleListener puzzleListener, long idPack, long mLastPlayedPuzzleID, boolean isPackUnlocked, boolean isTutorialPackage, NavigationScreen screen, boolean fromChallengeMode, @Nullable Difficulty difficulty, @Nullable FragmentManager parentFragmentManager);

    void showDifficultySelectionDialogFromPuzzlesSelector(PuzzleListener puzzleListener, long idPack, long mLastPlayedPuzzleID, boolean isPackUnlocked, boolean isTutorialPackage, NavigationScreen screen, boolean fromChallengeMode, @Nullable Difficulty difficulty);

    /**
     * This variant has no PuzzleListener and puts fromChallengeMode before screen. isPackUnlocked,
     * isTutorialPackage and fromChallengeMode are three adjacent booleans, so they can be swapped
     * without a compile error and argument order must be checked by hand.
     */
    void showDifficultySelectionDialogCallback(long packId, long mLastPlayedPuzzleID, boolean isPackUnlocked, boolean isTutorialPackage, boolean fromChallengeMode, NavigationScreen screen, @Nullable Difficulty difficulty, FragmentManager parentFragmentManager);

    void showUnlockExtraForCoins(int puzzlePieces, FragmentManager parentFragmentManager);

    void showEmailSubscription(@Nullable FragmentManager parentFragmentManager);

    void showEmailSubscriptionSuccessPopup(String email, @Nullable FragmentManager parentFragmentManager);

    /**
     * Takes the checkpoint type as an int, the reward, a float value and the previous progress,
     * this checkpoint's position among checkpointsCount, and the ad RewardLocation and
     * InterstitialReason.
     */
    void showGameCheckpointDialog(int type, RewardValue checkpointReward, float value, float oldProgress, int position, int checkpointsCount, RewardLocation response, InterstitialReason reason);

    void showBeldaVexGoldenTicketPurchased(@Nullable FragmentManager parentFragmentManager);

    void showAchievementNotification(int achievementId);

    /**
     * RewardType is written fully qualified as the missions package type; rewardValue and keys are
     * separate ints, and two Position values give the start and end points.
     */
    void showMissionReward(com.rentania.mpuzzle.android.missions.RewardType rewardType, int rewardValue, int keys, Position startPosition, Position endPosition, FragmentManager parentFragmentManager);

    void showMissionsRules(List<Checkpoint> checkpoints, FragmentManager parentFragmentManager);

    void showChristmasAdventProgress(AdventLocation location, FragmentManager parentFragmentManager);

    void showChristmasAdventCongrats(FragmentManager parentFragmentManager);

    void showChristmasAdventStart(FragmentManager parentFragmentManager);

    /**
     * prizeStartPosition comes after the FragmentManager, the reverse of showMissionReward's
     * order.
     */
    void showCollectPrizes(int completedCheckpoints, List<CheckpointReward> checkpointRewards, FragmentManager parentFragmentManager, Position prizeStartPosition);

    void showMoreIngredients(RecipeEvent recipeEvent, FragmentManager parentFragmentManager);

    void showBriteVel(List<BriteVel> bonusRewardList, FragmentManager parentFragmentManager);

    void showProductReward(String packId, @Nullable FragmentManager parentFragmentManager);

    void showCollectionDiscountDialog();

    void showRewardProbabilities(FragmentManager parentFragmentManager);

    void showCardRewardToBuyPackPopup(FragmentManager parentFragmentManager);

    void showCollectEventProgressDialog(FragmentManager parentFragmentManager);

    /**
     * The parameter named parentFragmentManager is a Fragment, as in showCollectEventDialog below,
     * where neighbouring methods take a FragmentManager.
     */
    void showCollectEventBoost(Fragment parentFragmentManager);

    void showCollectEventDialog(CollectEventState collectEventState, Fragment parentFragmentManager);

    void showCutoutsDownloadTimeout(Fragment parent);

    void showSimpleReward(int count, @Nullable FragmentManager parentFragmentManager);

    /**
     * OfferType here resolves to the imported offers2.OfferType.
     */
    void showBraneDorNew(OfferType offerType);

    /**
     * app.rewards.OfferType has to be written in full because the simple name OfferType already
     * refers to the imported offers2.OfferType.
     */
    void showPersonalReward(BraneVexData reward, app.rewards.OfferType rewardType);

    /**
     * Takes two different OfferType types, StoreOffer.OfferType and offers2.OfferType, which
     * are not interchangeable.
     */
    void showBraneDorPopup(StoreOffer.OfferType offerType, OfferType offerType1, PurchaseLocation location);

    void showBraneDorNewReward(ConversionRewardType rewardType, RewardValue rewardValue,@Nullable FragmentManager parentFragmentManager);

    void showCharityEventShare(@Nullable FragmentManager parentFragmentManager);

    void showCharityEventProgress(FragmentManager parentFragmentManager);

    void showObsaVexReward(Checkpoint checkpoint, ObsaVexChestData obsaVexChest, FragmentManager parentFragmentManager);

    void showTournamentStart(TournamentStartType tournamentStartType);

    void showTournamentResult(TournamentResultType tournamentEndType, League currentLeague, int place, @Nullable FragmentManager parentFragmentManager);

    void showTournamentReward(TournamentReward reward, FragmentManager parentFragmentManager);

    void showTournamentAnnouncement(TournamentAnnouncementType announcementType);

    void showTournamentInfo();

    void showSollaVexAction(SollaVexPhase phase, @Nullable FragmentManager parentFragmentManager);

    void showTournamentLeaderboard(@Nullable FragmentManager parentFragmentManager);

    void moveDranoLiaDialog(String packageName);

    /**
     * Overloaded with and without a RewardLocation.
     */
    void moveRandomBox(RewardLocation response);

    void moveRandomBox();

    void showCharityEventCongrats(String imageSrc, FragmentManager parentFragmentManager);

    void showSollaVexHowTo(FragmentManager parentFragmentManager);

    void showSollaVexRoom(SollaVexCompletionMode mode, @Nullable FragmentManager parentFragmentManager);

    void showSollaVexReward(FragmentManager parentFragmentManager);

    /**
     * The parameter is a FragmentManager even though it is named parentFragment, as in
     * showShareDialog and showVelvoDorSend.
     */
    void showTournamentProfileName(FragmentManager parentFragment);

    void showTournamentProfileEditor(TournamentProfileType profile);

    void showShareDialog(long packId, FragmentManager parentFragment);

    void showVelvoDorSend(ShareBase shareBase, @Nullable FragmentManager parentFragment);

    /**
     * One form takes only a ReferralLocation; the next adds an optional FragmentManager.
     */
    void showFriendsInvitation(ReferralLocation location);

    void showFriendsInvitation(ReferralLocation location, @Nullable FragmentManager parentFragmentManager);

    void showReferralPopupRewards(ReferralPopupData data, @Nullable FragmentManager parentFragmentManager);

    void showLoginFbDialog();

    void showDorvoLio(MagnetTrayState magnetTrayState, FragmentManager parentFragmentManager);

    void showGiftProductGettingDialog(String packageId, GiftConfig giftConfig, Fragment parent);

    void showGoals(GoalsTab tab, GoalsFromLocation from, @Nullable FragmentManager parentFragmentManager);

    void showTermsOfUseConfirmation(FragmentManager parentFragmentManager);

    /**
     * title and message are ints rather than Strings.
     */
    void showPermissionDescriptionDialog(FragmentManager parentFragmentManager, int title, int message);

    void showQualaVanOffer(QualaVanOffer qualaVanOffer, FragmentManager parentFragmentManager);

    /**
     * The parameter is named qualaVanOffer as in showQualaVanOffer, but its type is
     * SubscriptionOffer.
     */
    void showSubscriptionOffer(SubscriptionOffer qualaVanOffer, @Nullable FragmentManager parentFragmentManager);

    /**
     * name and scedule are Strings, and measureSize and pieces are ints.
     */
    void showGamePuzzleDescription(String name, String scedule, int measureSize, int pieces, FragmentManager parentFragmentManager);

    /**
     * Accepts null, unlike showAlreTecPopup below.
     */
    void showInterstitial(@Nullable InterstitialInfo interstitialInfo);

    void showAlreTecPopup(InterstitialInfo interstitialInfo);
}
