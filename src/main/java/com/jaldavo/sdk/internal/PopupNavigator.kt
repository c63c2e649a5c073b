/*
 * Gathers the puzzle app's navigation targets in one interface. Methods named show… and the two
 * get…Popup methods return a DialogParams describing a dialog, while get…Screen methods return a
 * FragmentConfig for a full screen. Each result is built from the arguments by the implementing
 * class, such as the PackageSelectorRouterImpl created in ListPresenterFactory. Many methods
 * accept a nullable FragmentManager or parent Fragment, while others require a non-null one. A few
 * declare default arguments that every implementation inherits.
 */
package com.jaldavo.sdk.internal

import android.net.Uri
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.rentania.mpuzzle.android.game.fragments.shop.category.navigation.BlockNavArgs
import app.basket.BasketType
import app.basket.RecipeIconData
import app.focus.FocusTarget
import app.leaderboard.League
import app.levels.LevelUpInfo
import app.mvp.members.GiftConfig
import app.recipe.Recipe
import com.evrito.feature.velvodor.domain.GiftMessage
import com.rentania.mpuzzle.android.game.fragments.dialog.ads.AdsPopupModel
import com.rentania.mpuzzle.android.game.fragments.dialog.levels.levelup.RewardItem
import com.rentania.mpuzzle.android.game.fragments.dialog.subscribe.SaleType
import com.rentania.mpuzzle.android.user.RewardValue
import com.rentania.utils.ad.RewardInfo
import ads.RewardLocation
import offers2.OfferType as OfferSystemState
import com.evrito.deviceid.logging.MessageType
import com.evrito.feature.beldavex.presentation.finish.FinishAction
import app.recipe.Ingredient
import com.rentania.mpuzzle.android.PuzzleListener
import com.rentania.utils.analytics.SubscriptionInfo

/**
 * Интерфейс навигации по попапам (диалогам/экранам)
 */
interface PopupNavigator {
    /**
     * Takes the period as a plain String with a SubscriptionType; unlike many methods here, it
     * receives no FragmentManager or parent Fragment.
     */
    fun showSubscriptionPeriodPopup(period: String, subscriptionType: SubscriptionType): DialogParams

    /**
     * fragmentManager is nullable here, so the compiler accepts a call from code that holds no
     * FragmentManager.
     */
    fun showDataPopup(data: DataPopupArgs, fragmentManager: FragmentManager?): DialogParams

    /**
     * imageUri is nullable, so the screen can be requested with only packageId and imageSource.
     */
    fun getPackageImageScreen(packageId: Long, imageSource: ImageSource, imageUri: Uri?): FragmentConfig

    fun showNavigationPopup(navigationData: NavigationData, fragmentManager: FragmentManager?): DialogParams

    fun showCancelPopup(): DialogParams

    /**
     * Takes the parent Fragment itself rather than its FragmentManager, and that parent may be
     * null.
     */
    fun showGiftPopup(
        giftProductCode: String,
        giftConfig: GiftConfig,
        isDuplicationEnabled: Boolean,
        parentFragment: Fragment?
    ): DialogParams

    fun showRewardDataPopup(rewardData: PopupRewardData, mode: RewardPopupMode): DialogParams

    fun showRewardsListPopup(rewards: List<RewardEntry>, fragmentManager: FragmentManager?): DialogParams

    /**
     * rewardType and rewardValue are separate arguments, so the pair must be kept consistent by
     * the caller.
     */
    fun showRewardValuePopup(
        rewardType: RewardValueType,
        rewardValue: RewardValue,
        fragmentManager: FragmentManager?
    ): DialogParams

    fun showInfoTypePopup(type: InfoPopupType): DialogParams

    fun showBannerPopup(fragmentManager: FragmentManager?): DialogParams

    /**
     * OfferSystemState is an import alias for offers2.OfferType. It is a different type from the
     * OfferConfig.OfferType taken by showOfferTypePopup, despite the similar names.
     */
    fun showOfferSystemPopup(offerSystemState: OfferSystemState, fromLocation: OfferLocation?): DialogParams

    /**
     * Here fragmentManager is non-null, unlike showBannerPopup just above, so a null argument does
     * not compile.
     */
    fun showVipPopup(fragmentManager: FragmentManager): DialogParams

    fun showOpenTypePopup(openType: OpenType, fragmentManager: FragmentManager?): DialogParams

    /**
     * rewardCoins is a raw Int, while showCoinsRewardInfoPopup below takes a RewardValue together
     * with a RewardInfo and an ad-button flag.
     */
    fun showCoinsRewardPopup(rewardCoins: Int, fragmentManager: FragmentManager): DialogParams

    fun showCoinsRewardInfoPopup(
        coinsReward: RewardValue,
        info: RewardInfo,
        withAdBtn: Boolean,
        fragmentManager: FragmentManager?
    ): DialogParams

    fun showSettingsPopup(fragmentManager: FragmentManager?): DialogParams

    fun showActionPopup(action: FinishAction, fragmentManager: FragmentManager?): DialogParams

    /**
     * Identifies the puzzle by a String id, unlike the Long packageId and puzzleId taken by
     * showPuzzleStartPopup and showGamePopup.
     */
    fun getSoPuzzleScreen(soPuzzleId: String, hideUnsolved: Boolean): FragmentConfig

    fun showLeaderboardPopup(fragmentManager: FragmentManager): DialogParams

    fun showProfilePopup(fragmentManager: FragmentManager?): DialogParams

    fun showColorsOnboarding(): DialogParams

    /**
     * startDailyPackId may be null; openCurrentDay is a separate flag passed alongside it.
     */
    fun getDailyPackScreen(startDailyPackId: String?, openCurrentDay: Boolean): FragmentConfig

    fun showLaunchPopup(from: EventAnalyticsFrom): DialogParams

    /**
     * focusTarget and analyticsEvent may be null, but fragmentManager is required.
     */
    fun showMessagePopup(
        type: MessageType,
        message: String,
        focusTarget: FocusTarget?,
        analyticsEvent: MessageAnalyticsEvent?,
        fragmentManager: FragmentManager
    ): DialogParams

    fun getMainScreen(): FragmentConfig

    fun showModePopup(popupMode: PopupMode): DialogParams

    fun showLaunchFromPopup(from: EventAnalyticsFrom, fragmentManager: FragmentManager?): DialogParams

    fun showAutoShowPopup(autoShow: SequencePosition?, fromFirstSlide: Boolean): DialogParams

    fun getPuzzleScreen(): FragmentConfig

    /**
     * startPosition and keysTargetPosition are both ScreenPosition, so passing them swapped still
     * compiles; the start comes first.
     */
    fun showKeysRewardAnimation(
        rewardType: KeysRewardType,
        rewardValue: Int,
        keys: Int,
        startPosition: ScreenPosition,
        keysTargetPosition: ScreenPosition,
        fragmentManager: FragmentManager
    ): DialogParams

    fun showMonthProductPopup(monthProductCode: String): DialogParams

    /**
     * hidePreview, showRewardAd and ignoreAdTime are three Booleans in a row, and the compiler
     * cannot catch a mix-up among them. Named arguments keep calls readable.
     */
    fun showPuzzleStartPopup(
        packageId: Long,
        puzzleId: Long,
        hidePreview: Boolean,
        showRewardAd: Boolean,
        ignoreAdTime: Boolean,
        location: PuzzleStartLocation,
        presetDifficulty: Difficulty?,
        fragmentManager: FragmentManager
    ): DialogParams

    /**
     * ingredients is a non-null List here, whereas showIngredientsPopup accepts a null list.
     */
    fun showBasketPopup(
        recipeEvent: RecipeEvent,
        ingredients: List<Ingredient>,
        basketType: BasketType,
        fragmentManager: FragmentManager
    ): DialogParams

    fun showCheckpointChestPopup(
        checkpoint: Checkpoint,
        chestData: ChestData,
        fragmentManager: FragmentManager
    ): DialogParams

    fun showConfirmPopup(): DialogParams

    fun getCollectionScreen(): FragmentConfig

    /**
     * parent may be null; canLaunch is passed through as given.
     */
    fun showNorsaTiaPopup(norsaTia: PuzzlePreviewInfo, parent: Fragment?, canLaunch: Boolean): DialogParams

    fun showDailyPopup(
        dailyModel: DailyModel,
        openNext: Boolean,
        parentFragment: Fragment,
        duplicationEnabled: Boolean
    ): DialogParams

    fun showSourcePopup(from: EventAnalyticsFrom, fragmentManager: FragmentManager?): DialogParams

    fun showDefaultPopup(): DialogParams

    fun showOfferTypePopup(
        offerType: OfferConfig.OfferType,
        offerSystemState: OfferSystemState,
        fromLocation: OfferLocation?
    ): DialogParams

    fun showErrorPopup(): DialogParams

    fun showTournamentPopup(fragmentManager: FragmentManager): DialogParams

    /**
     * Only categoryId is required; search, shopRevision and blockNavArgs may each be null.
     */
    fun getShopCategoryScreen(
        categoryId: Int,
        search: String?,
        shopRevision: Long?,
        blockNavArgs: BlockNavArgs?
    ): FragmentConfig

    fun getShopScreen(): FragmentConfig

    /**
     * Takes a single LevelUpInfo, while showLevelUpsPopup takes any number of them as varargs.
     */
    fun showLevelUpPopup(
        levelUpInfo: LevelUpInfo,
        iconData: LevelIconData,
        fragmentManager: FragmentManager
    ): DialogParams

    fun showHintPopup(): DialogParams

    fun showTraitPopup(): DialogParams

    fun showStatePopup(state: DisplayState, fragmentManager: FragmentManager): DialogParams

    fun showNotificationPopup(): DialogParams

    fun showRestorePopup(fragmentManager: FragmentManager?): DialogParams

    /**
     * ingredients is nullable here, unlike the non-null list of showBasketPopup, while
     * fragmentManager is required.
     */
    fun showIngredientsPopup(
        ingredients: List<Ingredient>?,
        eventAnalyticsFrom: EventAnalyticsFrom,
        fragmentManager: FragmentManager
    ): DialogParams

    fun showSpecialOfferPopup(offer: SpecialOffer, fragmentManager: FragmentManager?): DialogParams

    fun showReferralPopup(referralPopupData: ReferralPopupData, fragmentManager: FragmentManager?): DialogParams

    fun showPackagePopup(packageId: String, fragmentManager: FragmentManager): DialogParams

    fun showOnboardingPopup(fragmentManager: FragmentManager?): DialogParams

    fun showPremiumPopup(fragmentManager: FragmentManager?): DialogParams

    fun showPuzzlesPopup(): DialogParams

    fun showAchievementPopup(achievementId: Int): DialogParams

    fun showTipPopup(type: TipType): DialogParams

    fun getUserPuzzleScreen(userId: String, userName: String, puzzleHidden: Boolean): FragmentConfig

    fun getTabScreen(tab: ScreenTab?, filter: ScreenFilter?): FragmentConfig

    fun showEventDataPopup(data: EventPopupData): DialogParams

    /**
     * Has the parameters of showPuzzleStartPopup plus mode and a nullable PuzzleListener. It
     * places location before ignoreAdTime, the reverse of showPuzzleStartPopup, and accepts a null
     * fragmentManager. Code moving between the two should use named arguments.
     */
    fun showGamePopup(
        mode: GameMode,
        gameListener: PuzzleListener?,
        packageId: Long,
        puzzleId: Long,
        hidePreview: Boolean,
        showRewardAd: Boolean,
        location: PuzzleStartLocation,
        ignoreAdTime: Boolean,
        presetDifficulty: Difficulty?,
        fragmentManager: FragmentManager?
    ): DialogParams

    fun showRecipeEventPopup(recipeEvent: RecipeEvent, fragmentManager: FragmentManager): DialogParams

    fun showRecipesForSellPopup(
        recipeEvent: RecipeEvent,
        recipesForSell: List<Recipe>,
        fragmentManager: FragmentManager
    ): DialogParams

    fun showTrialPopup(fragmentManager: FragmentManager): DialogParams

    fun showLocationPopup(location: PopupLocation, fragmentManager: FragmentManager): DialogParams

    /**
     * Both parameters default to null, so getVelnoNixPopup() with no arguments is a valid call.
     * Kotlin does not let an override redeclare these defaults, so every implementation uses them.
     */
    fun getVelnoNixPopup(
        fragmentManager: FragmentManager? = null,
        fromLocation: OfferLocation? = null
    ): DialogParams

    fun showRecipePopup(recipeEvent: RecipeEvent, recipe: Recipe, fragmentManager: FragmentManager): DialogParams

    fun showSubscriptionNewPopup(
        subscribeInfo: SubscriptionInfo,
        subscriptionPopupType: SubscriptionPopupType,
        subscriptionNewAction: SubscriptionNewAction,
        fragmentManager: FragmentManager?
    ): DialogParams

    fun showSplashPopup(): DialogParams

    fun showOfferPopup(): DialogParams

    fun showRewardInfoPopup(parent: Fragment, rewardInfo: RewardInfo): DialogParams

    fun showRatingPopup(rating: Int, parentFragment: Fragment): DialogParams

    fun showEmailPopup(email: String, fragmentManager: FragmentManager?): DialogParams

    /**
     * rewards may be empty as far as the signature goes; mode and a nullable fragmentManager
     * follow it.
     */
    fun showCollectRewardsPopup(
        rewards: List<CollectReward>,
        mode: CollectRewardMode,
        fragmentManager: FragmentManager?
    ): DialogParams

    /**
     * position is a plain Int, and the signature sets no range for it.
     */
    fun showLeagueResultPopup(
        resultType: LeagueResultType,
        league: League,
        position: Int,
        fragmentManager: FragmentManager?
    ): DialogParams

    fun showCheckpointsPopup(checkpoints: List<Checkpoint>, fragmentManager: FragmentManager): DialogParams

    fun showInvitePopup(fragmentManager: FragmentManager): DialogParams

    fun showPositionPopup(positionData: PositionData, fragmentManager: FragmentManager): DialogParams

    /**
     * Here fragmentManager comes before flyStartCoords instead of last, as it is in most methods
     * of this interface.
     */
    fun showCheckpointRewardFlyPopup(
        checkpointNum: Int,
        checkpointRewards: List<CheckpointReward>,
        fragmentManager: FragmentManager,
        flyStartCoords: ScreenPosition
    ): DialogParams

    fun showVipGifPopup(): DialogParams

    fun getRewardLocationScreen(rewardLocation: RewardLocation): FragmentConfig

    fun getSlidesScreen(): FragmentConfig

    fun showParentPopup(parentFragment: Fragment): DialogParams

    fun showAdsPopup(adsPopupModel: AdsPopupModel): DialogParams

    fun showGiftsPopup(fragmentManager: FragmentManager?): DialogParams

    fun showPuzzleIdPopup(puzzleId: Long, fragmentManager: FragmentManager): DialogParams

    fun showSubscriptionInfoPopup(
        subscribeInfo: SubscriptionInfo,
        subscriptionPopupType: SubscriptionPopupType
    ): DialogParams

    fun showRecipeEventInfoPopup(recipeEvent: RecipeEvent): DialogParams

    fun getRewardHubScreen(): FragmentConfig

    fun showPromoPopup(type: PromoType): DialogParams

    fun showEventRulesPopup(from: EventAnalyticsFrom, fragmentManager: FragmentManager?): DialogParams

    fun showEventPopup(fragmentManager: FragmentManager): DialogParams

    fun showLoginPopup(): DialogParams

    fun showNewsPopup(fragmentManager: FragmentManager?): DialogParams

    fun showInfoPopup(info: InfoPopupData): DialogParams

    /**
     * Defaults are GoalsTab.MISSIONS, GoalsLocation.NONE and a null fragmentManager, so a bare
     * call asks for the missions tab.
     */
    fun getGoalsPopup(
        tab: GoalsTab = GoalsTab.MISSIONS,
        fromLocation: GoalsLocation = GoalsLocation.NONE,
        fragmentManager: FragmentManager? = null
    ): DialogParams

    /**
     * leftOffset and rightOffset are adjacent Ints, and so are the two lists of rewards and medal
     * data; swapping either pair compiles.
     */
    fun showRewardsWithMedals(
        rewards: List<PuzzleReward>,
        medalData: List<MedalData>,
        puzzleType: PuzzleType,
        location: RewardLocation,
        leftOffset: Int,
        rightOffset: Int,
        fragmentManager: FragmentManager
    ): DialogParams

    fun showAchievementsPopup(targetFragment: Fragment): DialogParams

    fun showExitPopup(): DialogParams

    fun showBonusPopup(fragmentManager: FragmentManager): DialogParams

    /**
     * The vararg comes last, so fragmentManager and openedFrom are passed positionally before it.
     * An existing array needs the spread operator (*), and a call with no level-ups at all also
     * compiles.
     */
    fun showLevelUpsPopup(
        fragmentManager: FragmentManager?,
        openedFrom: LevelUpOpenedFrom,
        vararg levelUps: LevelUpInfo
    ): DialogParams

    fun showSaleTypePopup(type: SaleType): DialogParams

    /**
     * Needs both the recipe and its RecipeIconData together with the reward, unlike
     * showRecipeEventRewardPopup, which takes RecipeRewardData and RewardIconData.
     */
    fun showRecipeRewardPopup(
        recipeEvent: RecipeEvent,
        recipe: Recipe,
        recipeIconData: RecipeIconData,
        reward: RecipeReward,
        fragmentManager: FragmentManager
    ): DialogParams

    /**
     * title and description are both Strings, and the two offsets are both Ints, so swapped
     * arguments are not caught by the compiler.
     */
    fun showTitlePopup(
        title: String,
        description: String,
        leftOffset: Int,
        rightOffset: Int,
        fragmentManager: FragmentManager
    ): DialogParams

    fun showUpdatePopup(fragmentManager: FragmentManager?): DialogParams

    fun showHotOfferPopup(offer: HotOffer, fragmentManager: FragmentManager?): DialogParams

    fun showProductPopup(productCode: String, fragmentManager: FragmentManager?): DialogParams

    fun showStorePopup(fragmentManager: FragmentManager): DialogParams

    fun showFeedbackPopup(fragmentManager: FragmentManager): DialogParams

    fun showGiftMessagePopup(giftMessage: GiftMessage): DialogParams

    /**
     * playableUrl and playableName are both Strings, so the first argument is the URL and the
     * second the name.
     */
    fun showPlayablePopup(playableUrl: String, playableName: String): DialogParams

    fun showProductCodePopup(productCode: String): DialogParams

    fun showRecipeEventRewardPopup(
        recipeEvent: RecipeEvent,
        rewardData: RecipeRewardData,
        rewardIconData: RewardIconData,
        fragmentManager: FragmentManager
    ): DialogParams

    fun showCoinsAmountPopup(coinsAmount: Int, fragmentManager: FragmentManager?): DialogParams

    fun showHelpPopup(): DialogParams

    /**
     * RewardItem here is the level-up dialog's type, not the PuzzleReward or CollectReward used by
     * other reward methods.
     */
    fun showRewardItemPopup(reward: RewardItem, fragmentManager: FragmentManager): DialogParams
}
