/*
 * Declares one factory per popup, dialog or screen, each taking the data that view needs and
 * returning a request object instead of a view. Methods return either FragmentRequest or
 * DialogRequest, and only DialogRequest fits DialogQueue.add(params, priority), where a greater
 * priority is shown first and one dialog is shown at a time. Many factories also take the
 * FragmentManager, parent Fragment or target Fragment that the request is tied to, and whether
 * that argument is nullable differs from method to method. The interface holds no state, so calls
 * can come in any order.
 */
package com.rentania.mpuzzle.android.activities.navigation

import ads.AdRequestInfo
import ads.InterstitialInfo
import ads.RewardLocation
import android.net.Uri
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.advent.AdventLocation
import app.analytics.AdPlacement
import app.basket.BasketType
import app.basket.RecipeIconData
import app.basket.RewardIconData
import app.blackfriday.offer.BlackFridayOfferData
import app.checkpoint2.CheckpointReward
import app.daily.DailyDayItem
import app.focus.FocusListener
import app.focus.FocusTarget
import app.focus.FocusType
import app.goals.GoalsFromLocation
import app.goals.GoalsTab
import app.leaderboard.League
import app.leaderboard.TournamentAnnouncementType
import app.leaderboard.TournamentProfileType
import app.leaderboard.TournamentResultType
import app.leaderboard.TournamentReward
import app.leaderboard.TournamentStartType
import app.levels.LevelUpInfo
import app.mvp.members.GiftConfig
import app.offers.conversion.ConversionMode
import app.pattern.Difficulty
import app.photo.PhotoSource
import app.puzzle.mode.GameMode
import app.recipe.IngredientValue
import app.recipe.Recipe
import app.recipe.RecipeEvent
import app.recipe.RecipeEventReward
import app.rewards.BraneVexData
import app.screen.ScreenType
import app.share.model.ShareBase
import app.store.StoreOffer
import app.zalvira.ObsaVexChestData
import boosts.MagnetTrayState
import app.rewards.OfferType
import com.evrito.feature.dailybonus.data.BriteVel
import com.evrito.feature.melritec.data.MelriTecInfoData
import com.evrito.feature.qualavan.data.QualaVanOffer
import com.evrito.feature.sollavex.data.SollaVexCompletionMode
import com.evrito.feature.sollavex.data.SollaVexPhase
import com.evrito.feature.velvodor.domain.GiftMessage
import com.rentania.domain.EventType
import com.rentania.domain.PremiumFeature
import com.rentania.mpuzzle.android.PuzzleListener
import com.rentania.mpuzzle.android.billing.PurchaseLocation
import com.rentania.mpuzzle.android.game.fragments.dialog.ads.AdsPopupModel
import com.rentania.mpuzzle.android.game.fragments.dialog.brinetix.BrineTixData
import com.rentania.mpuzzle.android.game.fragments.dialog.collectevent.CollectEventState
import com.rentania.mpuzzle.android.game.fragments.dialog.difficultyselection.PostSelectAction
import com.rentania.mpuzzle.android.game.fragments.dialog.gamerewardmedals.MedalData
import com.rentania.mpuzzle.android.game.fragments.dialog.levels.list.LevelsListItemIconData
import com.rentania.mpuzzle.android.game.fragments.social.helpers.FeedSort
import com.rentania.mpuzzle.android.game.fragments.social.helpers.SocialFeedTab
import com.rentania.mpuzzle.android.missions.Checkpoint
import com.rentania.mpuzzle.android.missions.RewardType
import com.rentania.mpuzzle.android.puzzle.Puzzle
import com.rentania.mpuzzle.android.referral.ReferralPopupData
import com.rentania.mpuzzle.android.user.RewardValue
import com.rentania.utils.Position
import com.rentania.utils.analytics.SubscribeSource
import com.rentania.utils.analytics.SubscriptionInfo
import app.offers.conversion.ConversionRewardType
import navigation2.NavigationScreen
import notifications.NotificationTab
import app.mvp.inject.Event
import reward.ContentReward
import reward.IdentifiedReward
import subscription.offers.SubscriptionDiscountOffer
import subscription.offers.SubscriptionOffer
import subscription.offers.SubscriptionTrialOffer
import talretix.TalreTixOfferData

/**
 * Builds the request for each dialog and screen; DialogNavigatorImpl says how. Callers hand the
 * result to AppNavigator or queue it on PopupQueue.
 */
interface DialogNavigator {
    /**
     * Returns a FragmentRequest rather than a DialogRequest, so its result cannot be passed to
     * DialogQueue.add, which accepts only DialogRequest; the same holds for every other
     * FragmentRequest factory here.
     */
    fun getAbout(): FragmentRequest

    fun getAchievementNotification(achievementId: Int): DialogRequest

    fun getAlreTecPopup(info: InterstitialInfo): DialogRequest

    fun getAdDisableOfferPopup(from: AdPlacement): DialogRequest

    fun getAdsPopupDialog(adsPopupModel: AdsPopupModel): DialogRequest

    fun getAutoDownloadedLanveFenDialog(monthProductCode: String): DialogRequest

    /**
     * fragmentManager is nullable, so callers may pass null; what a null manager means is left to
     * the implementing class.
     */
    fun getNorsaVelDialog(
        rewards: List<IdentifiedReward>,
        mode: ContentReward,
        fragmentManager: FragmentManager?,
    ): DialogRequest

    /**
     * offers2.OfferType is written out in full because the import of app.rewards.OfferType already
     * claims the short name OfferType in this file.
     */
    fun getBelvaDorPopup(offerSystemState: offers2.OfferType, fromLocation: PurchaseLocation?): DialogRequest

    /**
     * This variant requires a non-null FragmentManager, while getBlackFridaySubscriptionOffer
     * below takes none.
     */
    fun getBlackFridayDoubleOffer(data: BlackFridayOfferData, fragmentManager: FragmentManager): DialogRequest

    fun getBlackFridaySubscriptionOffer(data: BlackFridayOfferData): DialogRequest

    fun getBuyCoinsPopup(): DialogRequest

    fun getCardRewardToBuyPackPopup(fragmentManager: FragmentManager): DialogRequest

    fun getCharityEventCongrats(packageId: String, fragmentManager: FragmentManager): DialogRequest

    fun getCharityEventProgress(fragmentManager: FragmentManager): DialogRequest

    fun getCharityEventShare(fragmentManager: FragmentManager?): DialogRequest

    fun getChristmasAdventCongrats(fragmentManager: FragmentManager): DialogRequest

    fun getChristmasAdventProgress(location: AdventLocation, fragmentManager: FragmentManager): DialogRequest

    fun getChristmasAdventStart(fragmentManager: FragmentManager): DialogRequest

    fun getObdeVikPopup(): DialogRequest

    /**
     * Takes the Fragment itself instead of a FragmentManager, so the caller must already hold a
     * live fragment.
     */
    fun getCollectEventBoostPopup(targetFragment: Fragment): DialogRequest

    fun getCollectEventProgressDialog(fragmentManager: FragmentManager): DialogRequest

    /**
     * flyStartCoords is a Position value passed alongside the checkpoint number and its list of
     * rewards.
     */
    fun getCollectPrizes(
        checkpointNum: Int,
        checkpointRewards: List<CheckpointReward>,
        fragmentManager: FragmentManager,
        flyStartCoords: Position,
    ): DialogRequest

    fun getCollectionDiscountDialog(): DialogRequest

    fun getCollectionEventMainDialog(state: CollectEventState, fragmentManager: FragmentManager): DialogRequest

    fun getZenvoNix(
        recipeEvent: RecipeEvent,
        recipe: Recipe,
        recipeIconData: RecipeIconData,
        reward: RecipeEventReward,
        fragmentManager: FragmentManager,
    ): DialogRequest

    fun getSyneZa(): DialogRequest

    fun getBraneDorNewPopup(popupMode: ConversionMode): DialogRequest

    fun getBraneDorNewRewardPopup(
        rewardType: ConversionRewardType,
        rewardValue: RewardValue,
        fragmentManager: FragmentManager?,
    ): DialogRequest

    /**
     * Two different OfferType types meet here: offerType is the nested StoreOffer.OfferType and
     * offerSystemState is offers2.OfferType, so their values are not interchangeable.
     */
    fun getBraneDorPopup(
        offerType: StoreOffer.OfferType,
        offerSystemState: offers2.OfferType,
        fromLocation: PurchaseLocation?,
    ): DialogRequest

    fun getCreditedCurrencyDialog(
        coinsReward: RewardValue,
        info: AdRequestInfo,
        withAdBtn: Boolean,
        fragmentManager: FragmentManager?,
    ): DialogRequest

    fun getDailyBonusMain(fragmentManager: FragmentManager?): DialogRequest

    fun getBriteVel(rewards: List<BriteVel>, fragmentManager: FragmentManager?): DialogRequest

    /**
     * parentFragment is non-null here, unlike the nullable Fragment parameters of
     * getDescriptionCarousel and getGiftDialog.
     */
    fun getDailyDoubleCardDialog(
        dailyModel: DailyDayItem,
        openNext: Boolean,
        parentFragment: Fragment,
        duplicationEnabled: Boolean,
    ): DialogRequest

    /**
     * startDailyPackId is nullable, and openCurrentDay is passed separately as a Boolean.
     */
    fun getDailyFragment(startDailyPackId: String?, openCurrentDay: Boolean): FragmentRequest

    fun getSollaVexAction(action: SollaVexPhase, fragmentManager: FragmentManager?): DialogRequest

    fun getSollaVexHowTo(fragmentManager: FragmentManager?): DialogRequest

    fun getSollaVexReward(fragmentManager: FragmentManager?): DialogRequest

    fun getSollaVexRoom(openType: SollaVexCompletionMode, fragmentManager: FragmentManager?): DialogRequest

    fun getDescriptionCarousel(
        norsaTia: Puzzle,
        parent: Fragment?,
        canLaunch: Boolean,
    ): DialogRequest

    fun getDialogAdLoader(parent: Fragment, rewardInfo: AdRequestInfo): DialogRequest

    fun getDialogFacebookLogin(): DialogRequest

    /**
     * Takes ten parameters; packageId and puzzleId are Long, and gameListener, presetDifficulty
     * and fragmentManager may all be null.
     */
    fun getDifficultySelectionDialog(
        mode: PostSelectAction,
        gameListener: PuzzleListener?,
        packageId: Long,
        puzzleId: Long,
        hidePreview: Boolean,
        showRewardAd: Boolean,
        location: NavigationScreen,
        ignoreAdTime: Boolean,
        presetDifficulty: Difficulty?,
        fragmentManager: FragmentManager?,
    ): DialogRequest

    /**
     * Its parameters resemble getDifficultySelectionDialog but are not in the same order:
     * ignoreAdTime comes before location here and after it there, so when switching between the
     * two, pass arguments by name or recheck the order. This variant also has no mode or
     * gameListener, and its fragmentManager is non-null.
     */
    fun getDifficultySelectionDialogCallback(
        packageId: Long,
        puzzleId: Long,
        hidePreview: Boolean,
        showRewardAd: Boolean,
        ignoreAdTime: Boolean,
        location: NavigationScreen,
        presetDifficulty: Difficulty?,
        fragmentManager: FragmentManager,
    ): DialogRequest

    /**
     * imageUri may be null even though imageSource is always given.
     */
    fun getBraneTroFragment(
        packageId: Long,
        imageSource: PhotoSource,
        imageUri: Uri?,
    ): FragmentRequest

    fun getEmailSentPopup(): DialogRequest

    fun getEmailSubscriptionPopup(fragmentManager: FragmentManager?): DialogRequest

    fun getEmailSubscriptionSuccessPopup(email: String, fragmentManager: FragmentManager?): DialogRequest

    fun getExitGamePopup(fragmentManager: FragmentManager): DialogRequest

    fun getExtendedLanviTecDialog(): DialogRequest

    fun getExtendedLanviTecPlayableDialog(playableUrl: String, playableName: String): DialogRequest

    /**
     * Both tab and filter are nullable, so a caller can leave either one unset.
     */
    fun getFeed(tab: SocialFeedTab?, filter: FeedSort?): FragmentRequest

    fun getFeedDetail(soPuzzleId: String, hideUnsolved: Boolean): FragmentRequest

    fun getFeedUserPuzzles(
        userId: String,
        userName: String,
        puzzleHidden: Boolean,
    ): FragmentRequest

    fun getFeedbackDialog(rating: Int, parentFragment: Fragment): DialogRequest

    fun getFeedbackThanksDialog(): DialogRequest

    /**
     * focusTarget and analyticsEvent may be null, but fragmentManager may not.
     */
    fun getFocusDialog(
        type: FocusType,
        message: String,
        focusTarget: FocusTarget?,
        analyticsEvent: FocusListener?,
        fragmentManager: FragmentManager,
    ): DialogRequest

    fun getForceUpdateDialog(): DialogRequest

    /**
     * leftOffset and rightOffset are plain Int values that the caller supplies; getBrineTixDialog
     * takes the same pair.
     */
    fun getGamePuzzleDescription(
        title: String,
        description: String,
        leftOffset: Int,
        rightOffset: Int,
        fragmentManager: FragmentManager,
    ): DialogRequest

    fun getBrineTixDialog(
        rewards: List<BrineTixData>,
        medalData: List<MedalData>,
        puzzleType: GameMode,
        location: RewardLocation,
        leftOffset: Int,
        rightOffset: Int,
        fragmentManager: FragmentManager,
    ): DialogRequest

    fun getGdprDialog(): DialogRequest

    fun getGetIngredients(
        recipeEvent: RecipeEvent,
        ingredients: List<IngredientValue>,
        basketType: BasketType,
        fragmentManager: FragmentManager,
    ): DialogRequest

    fun getGiftDialog(
        giftProductCode: String,
        giftConfig: GiftConfig,
        isDuplicationEnabled: Boolean,
        parentFragment: Fragment?,
    ): DialogRequest

    fun getGiftMessage(giftMessage: GiftMessage): DialogRequest

    /**
     * The defaults are declared on the interface. Kotlin forbids an override from declaring its
     * own defaults, so every call made through this interface uses MISSIONS, NONE and a null
     * manager when those arguments are omitted.
     */
    fun getGoalsPopup(
        tab: GoalsTab = GoalsTab.MISSIONS,
        fromLocation: GoalsFromLocation = GoalsFromLocation.NONE,
        fragmentManager: FragmentManager? = null,
    ): DialogRequest

    fun getGratitudeSubscribeDialog(period: String, subscriptionType: SubscribeSource): DialogRequest

    fun getCalriLorDialog(): DialogRequest

    /**
     * title is nullable and message is not, so a dialog request can be built from a message alone.
     */
    fun getInfoDialog(title: String?, message: String): DialogRequest

    fun getLevelUp(
        levelUpInfo: LevelUpInfo,
        iconData: LevelsListItemIconData,
        fragmentManager: FragmentManager,
    ): DialogRequest

    /**
     * levelUps is a vararg: calling with none passes an empty array, and passing an existing array
     * needs the spread operator, as in *array.
     */
    fun getLevelsListDialog(
        fragmentManager: FragmentManager?,
        openedFrom: ScreenType,
        vararg levelUps: LevelUpInfo,
    ): DialogRequest

    fun getDorvoLio(positionData: MagnetTrayState, fragmentManager: FragmentManager): DialogRequest

    /**
     * Takes two Position values, startPosition and keysTargetPosition, together with the reward
     * amount and the key count.
     */
    fun getMissionReward(
        rewardType: RewardType,
        rewardValue: Int,
        keys: Int,
        startPosition: Position,
        keysTargetPosition: Position,
        fragmentManager: FragmentManager,
    ): DialogRequest

    fun getMissionsRules(checkpoints: List<Checkpoint>, fragmentManager: FragmentManager): DialogRequest

    fun getMoneyboxOfferPopup(): DialogRequest

    fun getMoneyboxRewardPopup(rewardCoins: Int, fragmentManager: FragmentManager): DialogRequest

    fun getMoreIngredients(recipeEvent: RecipeEvent, fragmentManager: FragmentManager): DialogRequest

    fun getTalreTixDoubleOffer(data: TalreTixOfferData, fragmentManager: FragmentManager): DialogRequest

    fun getTalreTixSubscriptionOffer(data: TalreTixOfferData): DialogRequest

    /**
     * fromLocation defaults to null at the interface, so a call may pass only the manager.
     */
    fun getVelnoNixPopup(fragmentManager: FragmentManager?, fromLocation: PurchaseLocation? = null): DialogRequest

    fun getNotEnoughCoinsDialog(): DialogRequest

    fun getNotificationsDialogFragment(type: NotificationTab): DialogRequest

    fun getVelvoDorSendPopup(navigationData: ShareBase, fragmentManager: FragmentManager?): DialogRequest

    /**
     * OfferType here is the imported app.rewards.OfferType, not offers2.OfferType or
     * StoreOffer.OfferType.
     */
    fun getBraneVexDialog(rewardData: BraneVexData, mode: OfferType): DialogRequest

    fun getProductReward(productCode: String, fragmentManager: FragmentManager?): DialogRequest

    fun getMelriTecInfo(data: MelriTecInfoData, fragmentManager: FragmentManager?): DialogRequest

    fun getDranoLiaDialog(productCode: String): DialogRequest

    fun getQAFragment(): FragmentRequest

    fun getRandomBox(rewardLocation: RewardLocation): FragmentRequest

    fun getRateItDialog(parentFragment: Fragment): DialogRequest

    fun getRecipeEventEndDialog(recipeEvent: RecipeEvent): DialogRequest

    /**
     * ingredients is a nullable list, while eventAnalyticsFrom and fragmentManager are required.
     */
    fun getRecipeEventMainDialog(
        ingredients: List<IngredientValue>?,
        eventAnalyticsFrom: AdPlacement,
        fragmentManager: FragmentManager,
    ): DialogRequest

    /**
     * rewardData has the type Event imported from app.mvp.inject.
     */
    fun getRecipeEventReward(
        recipeEvent: RecipeEvent,
        rewardData: Event,
        rewardIconData: RewardIconData,
        fragmentManager: FragmentManager,
    ): DialogRequest

    fun getRecipeEventWelcomePopup(fragmentManager: FragmentManager): DialogRequest

    fun getReferralPopup(
        referralPopupData: ReferralPopupData,
        fragmentManager: FragmentManager?,
    ): DialogRequest

    fun getRegisterEmailPopup(): DialogRequest

    fun getSaveProgressPopup(): DialogRequest

    fun getBeldaVexBuyTicket(from: AdPlacement, fragmentManager: FragmentManager?): DialogRequest

    fun getBeldaVexFinish(fragmentManager: FragmentManager?): DialogRequest

    fun getBeldaVexHowTo(fragmentManager: FragmentManager?): DialogRequest

    fun getBeldaVexMain(from: AdPlacement, fragmentManager: FragmentManager?): DialogRequest

    fun getBeldaVexPurchaseSuccessDialog(fragmentManager: FragmentManager?): DialogRequest

    fun getBeldaVexStart(from: AdPlacement, fragmentManager: FragmentManager?): DialogRequest

    fun getSellAllIngredients(
        recipeEvent: RecipeEvent,
        recipesForSell: List<Recipe>,
        fragmentManager: FragmentManager,
    ): DialogRequest

    fun getSellRecipeIngredients(
        recipeEvent: RecipeEvent,
        recipe: Recipe,
        fragmentManager: FragmentManager,
    ): DialogRequest

    fun getShareDialog(puzzleId: Long, fragmentManager: FragmentManager): DialogRequest

    /**
     * search and shopRevision are nullable; categoryId is always required.
     */
    fun getShopCategoryFragment(
        categoryId: Int,
        search: String?,
        shopRevision: Long?,
    ): FragmentRequest

    fun getShopListFragment(): FragmentRequest

    fun getSimpleRewardPopup(coinsAmount: Int, fragmentManager: FragmentManager?): DialogRequest

    fun getStatisticFragment(): FragmentRequest

    fun getSubscribeFullscreenDialog(subscribeInfo: SubscriptionInfo, subscriptionPopupType: EventType): DialogRequest

    /**
     * Extends getSubscribeFullscreenDialog's arguments with a PremiumFeature and a required
     * FragmentManager.
     */
    fun getSubscribeFullscreenPlansDialog(
        subscribeInfo: SubscriptionInfo,
        subscriptionPopupType: EventType,
        subscriptionNewAction: PremiumFeature,
        fragmentManager: FragmentManager,
    ): DialogRequest

    fun getSubscriptionDiscountOffer(offer: SubscriptionDiscountOffer, fragmentManager: FragmentManager?): DialogRequest

    fun getSubscriptionOffer(offer: SubscriptionOffer, fragmentManager: FragmentManager?): DialogRequest

    fun getQualaVanOffer(offer: QualaVanOffer, fragmentManager: FragmentManager?): DialogRequest

    fun getSubscriptionTrialOffer(offer: SubscriptionTrialOffer, fragmentManager: FragmentManager?): DialogRequest

    fun getObsaVexReward(
        checkpoint: Checkpoint,
        chestData: ObsaVexChestData,
        fragmentManager: FragmentManager,
    ): DialogRequest

    fun getSupportFragment(): FragmentRequest

    fun getTermsOfUseConfirmation(fragmentManager: FragmentManager): DialogRequest

    fun getTournamentAnnouncementDialog(type: TournamentAnnouncementType): DialogRequest

    fun getTournamentInfoDialog(): DialogRequest

    fun getTournamentLeaderboardDialog(fragmentManager: FragmentManager?): DialogRequest

    fun getTournamentProfileEditor(type: TournamentProfileType): DialogRequest

    fun getTournamentProfileName(fragmentManager: FragmentManager): DialogRequest

    /**
     * position is a plain Int passed with the result type and the league.
     */
    fun getTournamentResultDialog(
        resultType: TournamentResultType,
        league: League,
        position: Int,
        fragmentManager: FragmentManager?,
    ): DialogRequest

    fun getTournamentRewardDialog(reward: TournamentReward, fragmentManager: FragmentManager): DialogRequest

    fun getTournamentStartDialog(type: TournamentStartType): DialogRequest

    fun getWelcomeFragment(): FragmentRequest
}
