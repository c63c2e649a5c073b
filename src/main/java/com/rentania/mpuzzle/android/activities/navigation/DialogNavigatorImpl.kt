/*
 * Builds navigation requests for the game's screens and popups. Each method picks a target dialog
 * or fragment class and packs its arguments into a bundle through that class's own
 * createBundle-style factory. It then returns what DialogRequest.Builder or
 * FragmentRequest.Builder produces. The class has no fields, so calls share no state and may come
 * in any order, and nothing here shows a dialog or commits a transaction; it only describes one.
 * Dialog requests may also name the FragmentManager that hosts them and whether duplicates are
 * allowed, while fragment requests add back-stack, transition, animation and state-loss settings.
 */
package com.rentania.mpuzzle.android.activities.navigation

import achievement.notification.AchievementNotificationDialog
import ads.AdRequestInfo
import ads.InterstitialInfo
import ads.RewardLocation
import rewardedads.AdLoaderDialog
import adventcongrats.ChristmasAdventCongratsDialog
import app.advent.AdventLocation
import app.advent.AdventProgressDialog
import adventstart.ChristmasAdventStartDialog
import android.net.Uri
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import reward.ContentReward
import reward.IdentifiedReward
import app.blackfriday.offer.BlackFridayOfferData
import app.blackfriday.BlackFridayDoubleOfferDialog
import blackfriday.BlackFridaySubscriptionOfferDialog
import app.milaren.BuyCoinsFragment
import app.checkpoint2.CheckpointReward
import obdevik.ObdeVikDialog
import app.syvoria.dialog.EventBoostersDialog
import app.branedor.BraneDorDialog
import app.checkpoints.CollectPrizesFragment
import seldeto.SeldeToDialog
import com.rentania.domain.EventType
import com.rentania.domain.PremiumFeature
import com.rentania.mpuzzle.android.AnimationResources
import com.rentania.mpuzzle.android.PuzzleListener
import com.rentania.mpuzzle.android.StringResourceIds
import com.rentania.mpuzzle.android.billing.PurchaseLocation
import com.rentania.mpuzzle.android.game.fragments.BaseFragment
import com.rentania.mpuzzle.android.game.fragments.daily.DailyFragment
import com.rentania.mpuzzle.android.game.fragments.daily.dialogs.DoubleCardDialog
import com.rentania.mpuzzle.android.game.fragments.dialog.alretec.AlreTecDialog
import com.rentania.mpuzzle.android.game.fragments.dialog.addisableoffer.AdDisableOfferDialog
import com.rentania.mpuzzle.android.game.fragments.dialog.ads.AdsPopupDialog
import com.rentania.mpuzzle.android.game.fragments.dialog.ads.AdsPopupModel
import com.rentania.mpuzzle.android.game.fragments.dialog.norsavel.NorsaVelDialog
import com.rentania.mpuzzle.android.game.fragments.dialog.collectevent.CollectEventDialog
import com.rentania.mpuzzle.android.game.fragments.dialog.collectevent.CollectEventState
import com.rentania.mpuzzle.android.game.fragments.dialog.lanvitec.LanviTecDialogFragment
import com.rentania.mpuzzle.android.game.fragments.dialog.lanvitec.playable.LanviTecPlayableDialog
import com.rentania.mpuzzle.android.game.fragments.dialog.description.DescriptionCarouselDialog
import com.rentania.mpuzzle.android.game.fragments.dialog.description.DescriptionDialogFragment
import com.rentania.mpuzzle.android.game.fragments.dialog.difficultyselection.DifficultySelectorFragment
import com.rentania.mpuzzle.android.game.fragments.dialog.difficultyselection.PostSelectAction
import com.rentania.mpuzzle.android.game.fragments.dialog.brinetix.BrineTixData
import com.rentania.mpuzzle.android.game.fragments.dialog.brinetix.BrineTixDialogFragment
import com.rentania.mpuzzle.android.game.fragments.dialog.gamerewardmedals.MedalData
import com.rentania.mpuzzle.android.game.fragments.dialog.levels.levelup.LevelUpFragment
import com.rentania.mpuzzle.android.game.fragments.dialog.levels.list.LevelsListDialogFragment
import com.rentania.mpuzzle.android.game.fragments.dialog.levels.list.LevelsListItemIconData
import com.rentania.mpuzzle.android.game.fragments.dialog.offers.moneybox.reward.MoneyboxOfferRewardDialogFragment
import com.rentania.mpuzzle.android.game.fragments.dialog.offers.subscription.discount.SubscriptionDiscountOfferDialog
import com.rentania.mpuzzle.android.game.fragments.dialog.offers.subscription.trial.SubscriptionTrialOfferDialog
import com.rentania.mpuzzle.android.game.fragments.dialog.randombox.CalriLorDialog
import com.rentania.mpuzzle.android.game.fragments.dialog.randombox.RandomBoxFragment
import com.rentania.mpuzzle.android.game.fragments.dialog.rateit.RateItDialogFragment
import com.rentania.mpuzzle.android.game.fragments.dialog.referral.ReferralPopupFragment
import com.rentania.mpuzzle.android.game.fragments.dialog.tournament.profile.editor.ProfileEditorDialog
import com.rentania.mpuzzle.android.game.fragments.dialog.tournament.result.TournamentResultDialog
import com.rentania.mpuzzle.android.game.fragments.dialog.tournament.start.TournamentStartDialog
import com.rentania.mpuzzle.android.game.fragments.qa.QaFragment
import com.rentania.mpuzzle.android.game.fragments.recipeevent.moreingredients.MoreIngredientsDialog
import com.rentania.mpuzzle.android.game.fragments.recipeevent.welcome.RecipeEventWelcomeDialogFragment
import com.rentania.mpuzzle.android.game.fragments.shop.category.CategoryFragment
import com.rentania.mpuzzle.android.game.fragments.shop.list.ShopListFragment
import com.rentania.mpuzzle.android.game.fragments.social.fragment.SocialLoginDialogFragment
import com.rentania.mpuzzle.android.game.fragments.social.fragment.feeddetail.DetailFeedFragment
import com.rentania.mpuzzle.android.game.fragments.social.helpers.FeedSort
import com.rentania.mpuzzle.android.game.fragments.social.helpers.SocialFeedTab
import com.rentania.mpuzzle.android.game.fragments.statistic.MyAccountFragment
import com.rentania.mpuzzle.android.game.fragments.welcome.WelcomeFragment
import com.rentania.mpuzzle.android.missions.Checkpoint
import com.rentania.mpuzzle.android.missions.RewardType
import com.rentania.mpuzzle.android.puzzle.Puzzle
import com.rentania.mpuzzle.android.referral.ReferralPopupData
import com.rentania.mpuzzle.android.user.RewardValue
import com.rentania.presentation.ExitGameDialog
import com.rentania.presentation.BraneVexDialog
import com.rentania.presentation.confirmation.TermsOfUseConfirmationFragment
import com.rentania.presentation.congrats.CharityEventCongratsDialog
import com.rentania.presentation.description.SubscribeNewFragment
import com.rentania.presentation.emailsent.EmailSentDialog
import com.rentania.presentation.plans.SubscriptionNewPlansFragment
import com.rentania.presentation.progress.CharityEventProgressDialog
import com.rentania.presentation.registeremail.RegisterEmailDialog
import com.rentania.presentation.saveprogress.SaveProgressDialog
import com.rentania.presentation.share.ShareDialog
import com.rentania.utils.AppContext
import com.rentania.utils.Position
import com.rentania.utils.analytics.SubscribeSource
import com.rentania.utils.analytics.SubscriptionInfo
import com.evrito.feature.about.presentation.AboutFragment
import com.evrito.feature.dravavo.presentation.DravaVoFragment
import com.evrito.feature.syneza.presentation.SyneZa
import com.evrito.feature.dailybonus.data.BriteVel
import com.evrito.feature.dailybonus.presentation.main.DailyBonusMainDialog
import com.evrito.feature.britevel.presentation.BriteVelDialog
import com.evrito.feature.sollavex.data.SollaVexCompletionMode
import com.evrito.feature.sollavex.data.SollaVexPhase
import com.evrito.feature.sollavex.presentation.action.SollaVexActionDialogFragment
import com.evrito.feature.sollavex.presentation.howto.SollaVexHowToDialogFragment
import com.evrito.feature.sollavex.presentation.reward.SollaVexRewardDialogFragment
import com.evrito.feature.sollavex.presentation.room.SollaVexRoomDialog
import com.evrito.feature.dorvolio.presentation.DorvoLioDialog
import com.evrito.feature.offerssystem.presentation.conversionnew.BraneDorNewFragment
import com.evrito.feature.velvodor.domain.GiftMessage
import com.evrito.feature.velvodor.presentation.giftmessage.GiftMessageDialog
import com.evrito.feature.velvodor.presentation.send.VelvoDorSendFragment
import com.evrito.feature.melritec.data.MelriTecInfoData
import com.evrito.feature.melritec.presentation.info.MelriTecInfoDialog
import com.evrito.feature.rewarddialogs.presentation.productreward.ProductRewardDialog
import com.evrito.feature.beldavex.presentation.buyticket.BeldaVexBuyGoldTicketDialog
import com.evrito.feature.beldavex.presentation.finish.BeldaVexFinishDialog
import com.evrito.feature.beldavex.presentation.howto.BeldaVexHowToDialog
import com.evrito.feature.beldavex.presentation.main.BeldaVexMainDialog
import com.evrito.feature.beldavex.presentation.purchased.BeldaVexPurchaseSuccessDialog
import com.evrito.feature.beldavex.presentation.start.BeldaVexStartDialog
import com.evrito.feature.share.presentation.ShareDialogFragment
import com.evrito.feature.qualavan.data.QualaVanOffer
import com.evrito.feature.qualavan.presentation.offer.QualaVanOfferDialog
import zenvonix.RecipeEventZenvoNixFragment
import app.offers.conversion.ConversionMode
import offer.BraneDorDialogFragment
import app.offers.conversion.ConversionRewardType
import conversion.reward.ConversionNewRewardFragment
import app.talmetro.ui.CreditedCurrencyDialog
import app.daily.DailyDayItem
import app.pattern.Difficulty
import navigation2.NavigationScreen
import app.branetro.fragment.BraneTroFragment
import app.emailsubscription2.EmailSubscriptionDialogFragment
import app.emailsubscription2.EmailSubscriptionSuccessDialog
import feed.FeedFragment
import feed.UserPuzzlesFragment
import feedback.FeedbackDialog
import app.focus.FocusDialogFragment
import app.focus.FocusListener
import app.focus.FocusTarget
import app.focus.FocusType
import forceupdate.ui.ForceUpdateDialog
import app.di.view.GdprDialog
import app.ingredient.transition.RecipeEventGetIngredientsDialogFragment
import app.mvp.members.GiftConfig
import app.gift3.GiftProductGettingDialog
import app.lanvefen.LanveFenDialog
import app.goals.GoalsFragment
import app.goals.GoalsFromLocation
import app.goals.GoalsTab
import gratitude.GratitudeSubscribeDialog
import app.dialog.confirm.SimpleConfirmPopupFragment
import leaderboard2.LeaderboardDialog
import app.screen.ScreenType
import app.levels.LevelUpInfo
import boosts.MagnetTrayState
import app.animation.MissionRewardDialog
import app.injection2.MissionTutorialDialog
import app.animation2.MoneyboxPopup
import talretix.TalreTixOfferData
import app.promo2.TalreTixDoubleOfferDialog
import mothersdaysubscription.TalreTixSubscriptionOfferDialog
import velnonix.VelnoNixDialog
import app.notenoughcoins.NotEnoughCoinsDialogFragment
import notifications.NotificationTab
import notifications.NotificationsDialogFragment
import app.share.model.ShareBase
import app.rewards.OfferType
import app.rewards.BraneVexData
import app.photo.PhotoSource
import app.dranolia.DranoLiaDialog
import app.puzzle.mode.GameMode
import recipeevent.end.RecipeEventEndDialog
import recipeevent.RecipeEventMainDialogFragment
import app.mvp.inject.Event
import app.mvp.inject.RecipeEventRewardDialogFragment
import app.basket.BasketType
import app.basket.RecipeIconData
import app.basket.RewardIconData
import app.recipe.IngredientValue
import app.recipe.Recipe
import app.recipe.RecipeEvent
import app.recipe.RecipeEventReward
import app.analytics.AdPlacement
import presenter.SellAllIngredientsDialogFragment
import app.di.injectors.SellIngredientsDialog
import app.injection4.SimpleRewardDialogFragment
import app.store.StoreOffer
import subscription.offers.SubscriptionDiscountOffer
import subscription.offers.SubscriptionOffer
import subscription.offers.SubscriptionTrialOffer
import app.zalvira.ObsaVexChestData
import app.zalvira.ObsaVexRewardDialogFragment
import profile.HelpPageFragment
import app.leaderboard.League
import app.leaderboard.TournamentAnnouncementType
import app.leaderboard.TournamentProfileType
import app.leaderboard.TournamentResultType
import app.leaderboard.TournamentReward
import app.leaderboard.TournamentStartType
import app.tournament.announcement.TournamentAnnouncementDialog
import app.di.injectors2.ChampionshipRulesDialog
import app.ui.tournament2.TournamentProfileNameDialog
import app.injection.TournamentRewardDialog

/**
 * Implements DialogNavigator with one method per destination. Only requests that receive a
 * FragmentManager, directly or through a parent fragment's child manager, carry one. For all
 * others the setter is never called, so they keep whatever default the request builder holds.
 */
class DialogNavigatorImpl : DialogNavigator {
    /**
     * Shared by getBelvaDorPopup and getBraneDorPopup. Both open
     * BraneDorDialogFragment and differ only in the offer type passed in. fromLocation may
     * be null and goes into the bundle unchanged.
     */
    private fun createOfferPopup(
        offerType: StoreOffer.OfferType,
        offerSystemState: offers2.OfferType,
        fromLocation: PurchaseLocation?,
    ): DialogRequest {
        val builder = DialogRequest.Builder()
        builder.setClass(BraneDorDialogFragment::class.java)
        // offerSystemState is of type offers2.OfferType. That is a different type from the
        // OfferType imported from app.rewards, which getBraneVexDialog takes as its mode, so the
        // two must not be swapped when a caller changes.
        builder.setBundle(BraneDorDialogFragment.createBundle(offerType, offerSystemState, fromLocation))
        return builder.build()
    }

    /**
     * Asks for a back-stack entry, and sets no bundle because the about fragment is created
     * without arguments.
     */
    override fun getAbout(): FragmentRequest =
        FragmentRequest.Builder()
            .setClass(AboutFragment::class.java)
            .setAddToBackStack(true)
            .build()

    /**
     * The achievement id is the only value in the bundle, so it alone tells one notification
     * request from another.
     */
    override fun getAchievementNotification(achievementId: Int): DialogRequest {
        val builder = DialogRequest.Builder()
        builder.setClass(AchievementNotificationDialog::class.java)
        builder.setBundle(AchievementNotificationDialog.createBundle(achievementId))
        // Duplication is switched on here. Only three other methods do the same unconditionally:
        // the collect event main dialog, the VelvoDor send popup and the BraneVex dialog.
        builder.setDuplicationEnabled(true)
        return builder.build()
    }

    /**
     * The InterstitialInfo goes through AlreTecDialog.createBundle as is. No manager is set, so
     * the host comes from the builder's default.
     */
    override fun getAlreTecPopup(info: InterstitialInfo): DialogRequest {
        val builder = DialogRequest.Builder()
        builder.setClass(AlreTecDialog::class.java)
        builder.setBundle(AlreTecDialog.createBundle(info))
        return builder.build()
    }

    /**
     * The AdPlacement is the only argument and is stored unchanged. No manager is set.
     */
    override fun getAdDisableOfferPopup(from: AdPlacement): DialogRequest {
        val builder = DialogRequest.Builder()
        builder.setClass(AdDisableOfferDialog::class.java)
        builder.setBundle(AdDisableOfferDialog.createBundle(from))
        return builder.build()
    }

    /**
     * The whole AdsPopupModel is handed to the dialog's own bundle factory. Its contents are not
     * inspected here.
     */
    override fun getAdsPopupDialog(adsPopupModel: AdsPopupModel): DialogRequest {
        val builder = DialogRequest.Builder()
        builder.setClass(AdsPopupDialog::class.java)
        builder.setBundle(AdsPopupDialog.createBundle(adsPopupModel))
        return builder.build()
    }

    /**
     * The month product code is passed straight through without any checks on the way.
     */
    override fun getAutoDownloadedLanveFenDialog(monthProductCode: String): DialogRequest {
        val builder = DialogRequest.Builder()
        builder.setClass(LanveFenDialog::class.java)
        builder.setBundle(LanveFenDialog.createBundle(monthProductCode))
        return builder.build()
    }

    /**
     * A null fragmentManager is allowed: the setter is then skipped rather than called with null.
     */
    override fun getNorsaVelDialog(
        rewards: List<IdentifiedReward>,
        mode: ContentReward,
        fragmentManager: FragmentManager?,
    ): DialogRequest {
        val builder = DialogRequest.Builder()
        builder.setClass(NorsaVelDialog::class.java)
        // The reward list is copied into a new ArrayList because createBundle takes that concrete
        // type. Later changes to the caller's list do not reach the copy.
        builder.setBundle(NorsaVelDialog.createBundle(ArrayList(rewards), mode))
        if (fragmentManager != null) {
            builder.setFragmentManager(fragmentManager)
        }
        return builder.build()
    }

    /**
     * The big offer is the conversion popup with the offer type fixed to FOUR_FOR_ONE_PRICE. Every
     * other type goes through getBraneDorPopup.
     */
    override fun getBelvaDorPopup(
        offerSystemState: offers2.OfferType,
        fromLocation: PurchaseLocation?,
    ): DialogRequest = createOfferPopup(StoreOffer.OfferType.FOUR_FOR_ONE_PRICE, offerSystemState, fromLocation)

    /**
     * Unlike the matching subscription offer below, this one requires a non-null manager and
     * always sets it.
     */
    override fun getBlackFridayDoubleOffer(
        data: BlackFridayOfferData,
        fragmentManager: FragmentManager,
    ): DialogRequest {
        val builder = DialogRequest.Builder()
        builder.setClass(BlackFridayDoubleOfferDialog::class.java)
        builder.setBundle(BlackFridayDoubleOfferDialog.createBundle(data))
        builder.setFragmentManager(fragmentManager)
        return builder.build()
    }

    /**
     * Uses the same BlackFridayOfferData as the double offer but sets no manager, so the builder's
     * default host applies.
     */
    override fun getBlackFridaySubscriptionOffer(data: BlackFridayOfferData): DialogRequest {
        val builder = DialogRequest.Builder()
        builder.setClass(BlackFridaySubscriptionOfferDialog::class.java)
        builder.setBundle(BlackFridaySubscriptionOfferDialog.createBundle(data))
        return builder.build()
    }

    /**
     * Expression body; the return type is inferred from build(). No bundle or manager is set.
     */
    override fun getBuyCoinsPopup() =
        DialogRequest.Builder()
            .setClass(BuyCoinsFragment::class.java)
            .build()

    /**
     * Hosts DravaVoFragment in the given manager with no bundle, so the fragment starts without
     * arguments.
     */
    override fun getCardRewardToBuyPackPopup(fragmentManager: FragmentManager): DialogRequest {
        val builder = DialogRequest.Builder()
        builder.setClass(DravaVoFragment::class.java)
        builder.setFragmentManager(fragmentManager)
        return builder.build()
    }

    /**
     * The package id string is the only bundle value, and the caller's manager is required.
     */
    override fun getCharityEventCongrats(packageId: String, fragmentManager: FragmentManager): DialogRequest {
        val builder = DialogRequest.Builder()
        builder.setClass(CharityEventCongratsDialog::class.java)
        builder.setBundle(CharityEventCongratsDialog.createBundle(packageId))
        builder.setFragmentManager(fragmentManager)
        return builder.build()
    }

    override fun getCharityEventProgress(fragmentManager: FragmentManager): DialogRequest {
        val builder = DialogRequest.Builder()
        builder.setClass(CharityEventProgressDialog::class.java)
        builder.setFragmentManager(fragmentManager)
        return builder.build()
    }

    /**
     * Opens ShareDialog from com.rentania.presentation. That is a different class from
     * ShareDialogFragment, which getShareDialog uses with a puzzle id. The manager is optional
     * here.
     */
    override fun getCharityEventShare(fragmentManager: FragmentManager?): DialogRequest {
        val builder = DialogRequest.Builder()
        builder.setClass(ShareDialog::class.java)
        if (fragmentManager != null) {
            builder.setFragmentManager(fragmentManager)
        }
        return builder.build()
    }

    override fun getChristmasAdventCongrats(fragmentManager: FragmentManager): DialogRequest {
        val builder = DialogRequest.Builder()
        builder.setClass(ChristmasAdventCongratsDialog::class.java)
        builder.setFragmentManager(fragmentManager)
        return builder.build()
    }

    /**
     * The AdventLocation goes into the bundle, and the manager is required. The congrats and start
     * dialogs around it take no bundle at all.
     */
    override fun getChristmasAdventProgress(
        location: AdventLocation,
        fragmentManager: FragmentManager,
    ): DialogRequest {
        val builder = DialogRequest.Builder()
        builder.setClass(AdventProgressDialog::class.java)
        builder.setBundle(AdventProgressDialog.createBundle(location))
        builder.setFragmentManager(fragmentManager)
        return builder.build()
    }

    override fun getChristmasAdventStart(fragmentManager: FragmentManager): DialogRequest {
        val builder = DialogRequest.Builder()
        builder.setClass(ChristmasAdventStartDialog::class.java)
        builder.setFragmentManager(fragmentManager)
        return builder.build()
    }

    /**
     * No arguments and no manager; the request holds only the target class.
     */
    override fun getObdeVikPopup(): DialogRequest {
        val builder = DialogRequest.Builder()
        builder.setClass(ObdeVikDialog::class.java)
        return builder.build()
    }

    /**
     * Takes the manager the target fragment is attached to, not its child manager. The dialog
     * therefore sits beside the target fragment rather than inside it. Whatever fragmentManager
     * returns, including null for a detached fragment, is passed to the setter unchecked.
     */
    override fun getCollectEventBoostPopup(targetFragment: Fragment): DialogRequest {
        val builder = DialogRequest.Builder()
        builder.setClass(EventBoostersDialog::class.java)
        builder.setFragmentManager(targetFragment.fragmentManager)
        return builder.build()
    }

    override fun getCollectEventProgressDialog(fragmentManager: FragmentManager): DialogRequest {
        val builder = DialogRequest.Builder()
        builder.setClass(SeldeToDialog::class.java)
        builder.setFragmentManager(fragmentManager)
        return builder.build()
    }

    /**
     * The checkpoint number, a copied reward list and the fly-start position all go into one
     * bundle. The manager is required.
     */
    override fun getCollectPrizes(
        checkpointNum: Int,
        checkpointRewards: List<CheckpointReward>,
        fragmentManager: FragmentManager,
        flyStartCoords: Position,
    ): DialogRequest {
        val builder = DialogRequest.Builder()
        builder.setClass(CollectPrizesFragment::class.java)
        builder.setFragmentManager(fragmentManager)
        // ArrayList(checkpointRewards) makes the concrete list type the bundle factory needs. An
        // empty list is copied as an empty list.
        builder.setBundle(CollectPrizesFragment.createBundle(checkpointNum, ArrayList(checkpointRewards), flyStartCoords))
        return builder.build()
    }

    /**
     * Opens BraneDorDialog. That is not the same class as BraneDorDialogFragment, which
     * createOfferPopup targets for the offer popups.
     */
    override fun getCollectionDiscountDialog(): DialogRequest {
        val builder = DialogRequest.Builder()
        builder.setClass(BraneDorDialog::class.java)
        return builder.build()
    }

    override fun getCollectionEventMainDialog(
        state: CollectEventState,
        fragmentManager: FragmentManager,
    ): DialogRequest {
        val builder = DialogRequest.Builder()
        builder.setClass(CollectEventDialog::class.java)
        // Duplication is enabled so that this request is not refused for an already shown
        // instance; the state passed in is what differs between calls.
        builder.setDuplicationEnabled(true)
        builder.setFragmentManager(fragmentManager)
        builder.setBundle(CollectEventDialog.createBundle(state))
        return builder.build()
    }

    /**
     * All four recipe event values are bundled together by the fragment's factory, and the
     * fragment is hosted in the required manager.
     */
    override fun getZenvoNix(
        recipeEvent: RecipeEvent,
        recipe: Recipe,
        recipeIconData: RecipeIconData,
        reward: RecipeEventReward,
        fragmentManager: FragmentManager,
    ): DialogRequest {
        val builder = DialogRequest.Builder()
        builder.setClass(RecipeEventZenvoNixFragment::class.java)
        builder.setBundle(RecipeEventZenvoNixFragment.createBundle(recipeEvent, recipe, recipeIconData, reward))
        builder.setFragmentManager(fragmentManager)
        return builder.build()
    }

    /**
     * Expression body with only a class set. The inferred return type is whatever build() returns.
     */
    override fun getSyneZa() =
        DialogRequest.Builder()
            .setClass(SyneZa::class.java)
            .build()

    /**
     * Uses createArguments rather than createBundle, and the ConversionMode is its only input.
     */
    override fun getBraneDorNewPopup(popupMode: ConversionMode): DialogRequest {
        val builder = DialogRequest.Builder()
        builder.setClass(BraneDorNewFragment::class.java)
        builder.setBundle(BraneDorNewFragment.createArguments(popupMode))
        return builder.build()
    }

    /**
     * The reward type and value are bundled. The manager is attached only when non-null, following
     * the usual optional-host pattern.
     */
    override fun getBraneDorNewRewardPopup(
        rewardType: ConversionRewardType,
        rewardValue: RewardValue,
        fragmentManager: FragmentManager?,
    ): DialogRequest {
        val builder = DialogRequest.Builder()
        builder.setClass(ConversionNewRewardFragment::class.java)
        builder.setBundle(ConversionNewRewardFragment.createBundle(rewardType, rewardValue))
        if (fragmentManager != null) {
            builder.setFragmentManager(fragmentManager)
        }
        return builder.build()
    }

    /**
     * The caller picks the offer type, and the rest is shared with getBelvaDorPopup. Passing
     * FOUR_FOR_ONE_PRICE here yields the same request that getBelvaDorPopup builds.
     */
    override fun getBraneDorPopup(
        offerType: StoreOffer.OfferType,
        offerSystemState: offers2.OfferType,
        fromLocation: PurchaseLocation?,
    ): DialogRequest = createOfferPopup(offerType, offerSystemState, fromLocation)

    /**
     * The bundle is built first and fed to the builder through let. Note the argument order:
     * withAdBtn comes before info, unlike the parameter list, and the last flag is fixed to false
     * for every call from here.
     */
    override fun getCreditedCurrencyDialog(
        coinsReward: RewardValue,
        info: AdRequestInfo,
        withAdBtn: Boolean,
        fragmentManager: FragmentManager?,
    ): DialogRequest =
        CreditedCurrencyDialog.createBundle(coinsReward, withAdBtn, info, false).let {
            // Unlike most optional-manager methods in this class, a null fragmentManager is passed
            // straight to the setter instead of being skipped.
            DialogRequest.Builder()
                .setClass(CreditedCurrencyDialog::class.java)
                .setBundle(it)
                .setFragmentManager(fragmentManager)
                .build()
        }

    /**
     * No bundle; the manager is attached only when one is given.
     */
    override fun getDailyBonusMain(fragmentManager: FragmentManager?): DialogRequest {
        val builder = DialogRequest.Builder()
        builder.setClass(DailyBonusMainDialog::class.java)
        if (fragmentManager != null) builder.setFragmentManager(fragmentManager)
        return builder.build()
    }

    override fun getBriteVel(
        rewards: List<BriteVel>,
        fragmentManager: FragmentManager?,
    ): DialogRequest {
        val builder = DialogRequest.Builder()
        builder.setClass(BriteVelDialog::class.java)
        // The BriteVel list is copied into an ArrayList for the bundle factory, the same as the
        // other list-taking methods.
        builder.setBundle(BriteVelDialog.createBundle(ArrayList(rewards)))
        if (fragmentManager != null) {
            builder.setFragmentManager(fragmentManager)
        }
        return builder.build()
    }

    /**
     * The host is the parent fragment's child manager, so the card dialog lives inside the parent.
     * The caller decides duplication here instead of this method fixing it.
     */
    override fun getDailyDoubleCardDialog(
        dailyModel: DailyDayItem,
        openNext: Boolean,
        parentFragment: Fragment,
        duplicationEnabled: Boolean,
    ): DialogRequest =
        DialogRequest.Builder()
            .setFragmentManager(parentFragment.childFragmentManager)
            .setClass(DoubleCardDialog::class.java)
            .setBundle(DoubleCardDialog.createBundle(dailyModel, openNext))
            .setDuplicationEnabled(duplicationEnabled)
            .build()

    override fun getDailyFragment(
        startDailyPackId: String?,
        openCurrentDay: Boolean,
    ): FragmentRequest {
        // Either argument may be null or false. Both go to DailyFragment.createArguments
        // unchanged.
        val bundle = DailyFragment.createArguments(startDailyPackId, openCurrentDay)
        // A full-screen fragment request, not a dialog. It gets a back-stack entry named after the
        // fragment's tag and allows state loss.
        return FragmentRequest.Builder()
            .setClass(DailyFragment::class.java)
            .setBundle(bundle)
            .setAddToBackStack(true)
            .setBackStackName(BaseFragment.getFragmentTag(DailyFragment::class.java))
            .setAllowStateLoss(true)
            .build()
    }

    /**
     * The SollaVex methods share one pattern. The phase or completion mode, when present, is the
     * only bundle value, and the manager is optional.
     */
    override fun getSollaVexAction(
        action: SollaVexPhase,
        fragmentManager: FragmentManager?,
    ): DialogRequest {
        val builder = DialogRequest.Builder()
        builder.setClass(SollaVexActionDialogFragment::class.java)
        builder.setBundle(SollaVexActionDialogFragment.createBundle(action))
        if (fragmentManager != null) builder.setFragmentManager(fragmentManager)
        return builder.build()
    }

    /**
     * No bundle: the how-to dialog is opened with no arguments.
     */
    override fun getSollaVexHowTo(fragmentManager: FragmentManager?): DialogRequest {
        val builder = DialogRequest.Builder()
        builder.setClass(SollaVexHowToDialogFragment::class.java)
        if (fragmentManager != null) builder.setFragmentManager(fragmentManager)
        return builder.build()
    }

    /**
     * Like the how-to request, the reward dialog takes no bundle.
     */
    override fun getSollaVexReward(fragmentManager: FragmentManager?): DialogRequest {
        val builder = DialogRequest.Builder()
        builder.setClass(SollaVexRewardDialogFragment::class.java)
        if (fragmentManager != null) builder.setFragmentManager(fragmentManager)
        return builder.build()
    }

    /**
     * The completion mode decides how the room dialog opens and is stored as its only argument.
     */
    override fun getSollaVexRoom(
        openType: SollaVexCompletionMode,
        fragmentManager: FragmentManager?,
    ): DialogRequest {
        val builder = DialogRequest.Builder()
        builder.setClass(SollaVexRoomDialog::class.java)
        builder.setBundle(SollaVexRoomDialog.createBundle(openType))
        if (fragmentManager != null) builder.setFragmentManager(fragmentManager)
        return builder.build()
    }

    /**
     * The puzzle and canLaunch go into the bundle. With a null parent no manager is set; otherwise
     * the parent's child manager hosts the carousel.
     */
    override fun getDescriptionCarousel(
        norsaTia: Puzzle,
        parent: Fragment?,
        canLaunch: Boolean,
    ): DialogRequest {
        val builder = DialogRequest.Builder()
        builder.setClass(DescriptionCarouselDialog::class.java)
        builder.setBundle(DescriptionCarouselDialog.createBundle(norsaTia, canLaunch))
        if (parent != null) {
            builder.setFragmentManager(parent.childFragmentManager)
        }
        return builder.build()
    }

    /**
     * The parent is required, and its child manager always hosts the ad loader.
     */
    override fun getDialogAdLoader(
        parent: Fragment,
        rewardInfo: AdRequestInfo,
    ): DialogRequest {
        val builder = DialogRequest.Builder()
        builder.setClass(AdLoaderDialog::class.java)
        builder.setBundle(AdLoaderDialog.createBundle(rewardInfo))
        builder.setFragmentManager(parent.childFragmentManager)
        return builder.build()
    }

    /**
     * Opens SocialLoginDialogFragment with the bundle from its no-argument createBundle, and sets
     * no manager.
     */
    override fun getDialogFacebookLogin(): DialogRequest {
        val builder = DialogRequest.Builder()
        builder.setClass(SocialLoginDialogFragment::class.java)
        builder.setBundle(SocialLoginDialogFragment.createBundle())
        return builder.build()
    }

    /**
     * Opens the difficulty selector with the caller's PostSelectAction. It then chooses a host
     * from gameListener or fragmentManager, described below.
     */
    override fun getDifficultySelectionDialog(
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
    ): DialogRequest {
        // The eighth bundle argument is fixed to false for every call from this method and from
        // the callback variant below.
        val bundle = DifficultySelectorFragment.createBundle(
            mode,
            packageId,
            puzzleId,
            hidePreview,
            showRewardAd,
            location,
            ignoreAdTime,
            false,
            presetDifficulty,
        )

        val builder = DialogRequest.Builder()
        builder.setClass(DifficultySelectorFragment::class.java)
        builder.setBundle(bundle)
        // gameListener wins over fragmentManager. With both given, the listener's child manager is
        // used and fragmentManager is ignored. With only fragmentManager, that manager is used.
        // With neither, no manager is set. A non-null gameListener that is not a Fragment makes
        // the cast throw ClassCastException.
        if (gameListener != null) {
            // The game listener is expected to be the hosting fragment
            builder.setFragmentManager((gameListener as Fragment).childFragmentManager)
        } else if (fragmentManager != null) {
            builder.setFragmentManager(fragmentManager)
        }
        return builder.build()
    }

    /**
     * A variant that fixes the action to PostSelectAction.CALLBACK and requires a manager. The
     * parameter list puts ignoreAdTime before location, but the bundle call keeps the same order
     * as the general method.
     */
    override fun getDifficultySelectionDialogCallback(
        packageId: Long,
        puzzleId: Long,
        hidePreview: Boolean,
        showRewardAd: Boolean,
        ignoreAdTime: Boolean,
        location: NavigationScreen,
        presetDifficulty: Difficulty?,
        fragmentManager: FragmentManager,
    ): DialogRequest {
        val bundle = DifficultySelectorFragment.createBundle(
            PostSelectAction.CALLBACK,
            packageId,
            puzzleId,
            hidePreview,
            showRewardAd,
            location,
            ignoreAdTime,
            false,
            presetDifficulty,
        )

        val builder = DialogRequest.Builder()
        builder.setClass(DifficultySelectorFragment::class.java)
        builder.setBundle(bundle)
        builder.setFragmentManager(fragmentManager)
        return builder.build()
    }

    /**
     * A fragment request pushed onto the back stack. The image Uri may be null and is passed to
     * the bundle factory as is.
     */
    override fun getBraneTroFragment(
        packageId: Long,
        imageSource: PhotoSource,
        imageUri: Uri?,
    ): FragmentRequest {
        val bundle = BraneTroFragment.createBundle(packageId, imageSource, imageUri)
        return FragmentRequest.Builder()
            .setClass(BraneTroFragment::class.java)
            .setBundle(bundle)
            .setAddToBackStack(true)
            .build()
    }

    /**
     * No arguments and no manager.
     */
    override fun getEmailSentPopup(): DialogRequest {
        val builder = DialogRequest.Builder()
        builder.setClass(EmailSentDialog::class.java)
        return builder.build()
    }

    /**
     * The optional-host pattern with no bundle.
     */
    override fun getEmailSubscriptionPopup(fragmentManager: FragmentManager?): DialogRequest {
        val builder = DialogRequest.Builder()
        builder.setClass(EmailSubscriptionDialogFragment::class.java)
        if (fragmentManager != null) {
            builder.setFragmentManager(fragmentManager)
        }
        return builder.build()
    }

    /**
     * The email address is the only bundle value; it is not validated here.
     */
    override fun getEmailSubscriptionSuccessPopup(
        email: String,
        fragmentManager: FragmentManager?,
    ): DialogRequest {
        val builder = DialogRequest.Builder()
        builder.setClass(EmailSubscriptionSuccessDialog::class.java)
        builder.setBundle(EmailSubscriptionSuccessDialog.createBundle(email))
        if (fragmentManager != null) {
            builder.setFragmentManager(fragmentManager)
        }
        return builder.build()
    }

    /**
     * The exit dialog always needs an explicit manager from the caller.
     */
    override fun getExitGamePopup(fragmentManager: FragmentManager): DialogRequest {
        val builder = DialogRequest.Builder()
        builder.setClass(ExitGameDialog::class.java)
        builder.setFragmentManager(fragmentManager)
        return builder.build()
    }

    override fun getExtendedLanviTecDialog(): DialogRequest {
        val builder = DialogRequest.Builder()
        builder.setClass(LanviTecDialogFragment::class.java)
        return builder.build()
    }

    /**
     * Both strings go into the playable dialog's bundle unchanged, in URL then name order.
     */
    override fun getExtendedLanviTecPlayableDialog(
        playableUrl: String,
        playableName: String,
    ): DialogRequest {
        val builder = DialogRequest.Builder()
        builder.setClass(LanviTecPlayableDialog::class.java)
        builder.setBundle(LanviTecPlayableDialog.createBundle(playableUrl, playableName))
        return builder.build()
    }

    /**
     * The bundle depends on tab. A null tab gives no bundle, even when a filter is given. A tab
     * with a filter uses the two-argument factory. A tab without a filter uses the one-argument
     * factory.
     */
    override fun getFeed(
        tab: SocialFeedTab?,
        filter: FeedSort?,
    ): FragmentRequest {
        val builder = FragmentRequest.Builder()
        builder.setClass(FeedFragment::class.java)
        builder.setAddToBackStack(true)
        if (tab != null) {
            if (filter != null) {
                builder.setBundle(FeedFragment.createBundle(tab, filter))
            } else {
                builder.setBundle(FeedFragment.createBundle(tab))
            }
        }
        return builder.build()
    }

    override fun getFeedDetail(
        soPuzzleId: String,
        hideUnsolved: Boolean,
    ): FragmentRequest {
        val builder = FragmentRequest.Builder()
        builder.setClass(DetailFeedFragment::class.java)
        builder.setAddToBackStack(true)
        // Besides the caller's id and hideUnsolved, the bundle gets a fixed 0 and false for every
        // detail request built here.
        builder.setBundle(DetailFeedFragment.createBundle(soPuzzleId, 0, false, hideUnsolved))
        return builder.build()
    }

    /**
     * The user id, name and hidden flag are bundled for a back-stack fragment request.
     */
    override fun getFeedUserPuzzles(
        userId: String,
        userName: String,
        puzzleHidden: Boolean,
    ): FragmentRequest {
        val builder = FragmentRequest.Builder()
        builder.setClass(UserPuzzlesFragment::class.java)
        builder.setAddToBackStack(true)
        builder.setBundle(UserPuzzlesFragment.createBundle(userId, userName, puzzleHidden))
        return builder.build()
    }

    /**
     * The rating goes into the bundle. The dialog is hosted in the parent's child manager, and
     * getChildFragmentManager() is the same getter as the childFragmentManager property.
     */
    override fun getFeedbackDialog(
        rating: Int,
        parentFragment: Fragment,
    ): DialogRequest {
        val builder = DialogRequest.Builder()
        builder.setClass(FeedbackDialog::class.java)
        builder.setBundle(FeedbackDialog.createBundle(rating))
        builder.setFragmentManager(parentFragment.getChildFragmentManager())
        return builder.build()
    }

    /**
     * Delegates to getInfoDialog with no title and a localized thanks message. The string is read
     * from the AppContext instance at call time, so it follows the current resources.
     */
    override fun getFeedbackThanksDialog(): DialogRequest {
        val context = AppContext.getInstance()
        return getInfoDialog(null, context.getString(StringResourceIds.thanks))
    }

    override fun getFocusDialog(
        type: FocusType,
        message: String,
        focusTarget: FocusTarget?,
        analyticsEvent: FocusListener?,
        fragmentManager: FragmentManager,
    ): DialogRequest {
        val builder = DialogRequest.Builder()
        builder.setClass(FocusDialogFragment::class.java)
        // Uses FocusDialogFragment.getBundle rather than createBundle. The focus target and
        // listener may both be null and are passed through unchanged.
        builder.setBundle(FocusDialogFragment.getBundle(type, message, focusTarget, analyticsEvent))
        builder.setFragmentManager(fragmentManager)
        return builder.build()
    }

    override fun getForceUpdateDialog(): DialogRequest {
        val builder = DialogRequest.Builder()
        builder.setClass(ForceUpdateDialog::class.java)
        return builder.build()
    }

    /**
     * The title, description and the two side offsets go into the bundle, and the manager is
     * required.
     */
    override fun getGamePuzzleDescription(
        title: String,
        description: String,
        leftOffset: Int,
        rightOffset: Int,
        fragmentManager: FragmentManager,
    ): DialogRequest {
        val builder = DialogRequest.Builder()
        builder.setFragmentManager(fragmentManager)
        builder.setClass(DescriptionDialogFragment::class.java)
        builder.setBundle(DescriptionDialogFragment.createBundle(title, description, leftOffset, rightOffset))
        return builder.build()
    }

    /**
     * The reward and medal lists are both copied into ArrayLists before bundling. The game mode,
     * location and offsets pass through unchanged.
     */
    override fun getBrineTixDialog(
        rewards: List<BrineTixData>,
        medalData: List<MedalData>,
        puzzleType: GameMode,
        location: RewardLocation,
        leftOffset: Int,
        rightOffset: Int,
        fragmentManager: FragmentManager,
    ): DialogRequest {
        val builder = DialogRequest.Builder()
        builder.setClass(BrineTixDialogFragment::class.java)
        builder.setBundle(
            BrineTixDialogFragment.getBundle(
                ArrayList(rewards),
                ArrayList(medalData),
                puzzleType,
                location,
                leftOffset,
                rightOffset,
            ),
        )
        builder.setFragmentManager(fragmentManager)
        return builder.build()
    }

    /**
     * No bundle and no manager.
     */
    override fun getGdprDialog(): DialogRequest {
        val builder = DialogRequest.Builder()
        builder.setClass(GdprDialog::class.java)
        return builder.build()
    }

    /**
     * The ingredient list is copied into an ArrayList for the factory, and the recipe event and
     * basket type go in as they are.
     */
    override fun getGetIngredients(
        recipeEvent: RecipeEvent,
        ingredients: List<IngredientValue>,
        basketType: BasketType,
        fragmentManager: FragmentManager,
    ): DialogRequest {
        val builder = DialogRequest.Builder()
        builder.setClass(RecipeEventGetIngredientsDialogFragment::class.java)
        builder.setBundle(
            RecipeEventGetIngredientsDialogFragment.createBundle(
                recipeEvent,
                ArrayList(ingredients),
                basketType,
            ),
        )
        builder.setFragmentManager(fragmentManager)
        return builder.build()
    }

    override fun getGiftDialog(
        giftProductCode: String,
        giftConfig: GiftConfig,
        isDuplicationEnabled: Boolean,
        parentFragment: Fragment?,
    ): DialogRequest {
        val builder = DialogRequest.Builder()
        builder.setClass(GiftProductGettingDialog::class.java)
        // With a null parentFragment, the safe call yields null, and that null is passed to the
        // setter rather than being skipped.
        builder.setFragmentManager(parentFragment?.childFragmentManager)
        builder.setBundle(GiftProductGettingDialog.createBundle(giftProductCode, giftConfig))
        // Duplication follows the caller's flag, so repeated gift dialogs depend on the caller's
        // choice.
        builder.setDuplicationEnabled(isDuplicationEnabled)
        return builder.build()
    }

    /**
     * The GiftMessage is the only bundle value, and no manager is set.
     */
    override fun getGiftMessage(giftMessage: GiftMessage): DialogRequest {
        val builder = DialogRequest.Builder()
        builder.setClass(GiftMessageDialog::class.java)
        builder.setBundle(GiftMessageDialog.createBundle(giftMessage))
        return builder.build()
    }

    /**
     * The tab and origin location are bundled, and the manager is attached only when non-null.
     */
    override fun getGoalsPopup(
        tab: GoalsTab,
        fromLocation: GoalsFromLocation,
        fragmentManager: FragmentManager?,
    ): DialogRequest {
        val builder = DialogRequest.Builder()
        builder.setClass(GoalsFragment::class.java)
        builder.setBundle(GoalsFragment.createBundle(tab, fromLocation))
        if (fragmentManager != null) builder.setFragmentManager(fragmentManager)
        return builder.build()
    }

    override fun getGratitudeSubscribeDialog(
        period: String,
        subscriptionType: SubscribeSource,
    ): DialogRequest {
        val builder = DialogRequest.Builder()
        builder.setClass(GratitudeSubscribeDialog::class.java)
        builder.setBundle(GratitudeSubscribeDialog.createBundle(period))
        return builder.build()
    }

    /**
     * No bundle and no manager.
     */
    override fun getCalriLorDialog(): DialogRequest {
        val builder = DialogRequest.Builder()
        builder.setClass(CalriLorDialog::class.java)
        return builder.build()
    }

    /**
     * Backs the generic info popup. The title may be null and the message is required;
     * getFeedbackThanksDialog relies on this with a null title.
     */
    override fun getInfoDialog(title: String?, message: String): DialogRequest =
        DialogRequest.Builder()
            .setClass(SimpleConfirmPopupFragment::class.java)
            .setBundle(SimpleConfirmPopupFragment.createBundle(title, message))
            .build()

    /**
     * The level info and icon data are bundled, and the manager is required.
     */
    override fun getLevelUp(
        levelUpInfo: LevelUpInfo,
        iconData: LevelsListItemIconData,
        fragmentManager: FragmentManager
    ): DialogRequest =
        DialogRequest.Builder()
            .setClass(LevelUpFragment::class.java)
            .setBundle(LevelUpFragment.createBundle(levelUpInfo, iconData))
            .setFragmentManager(fragmentManager)
            .build()

    /**
     * levelUps is a vararg, so callers may pass none, one or many.
     */
    override fun getLevelsListDialog(
        fragmentManager: FragmentManager?,
        openedFrom: ScreenType,
        vararg levelUps: LevelUpInfo,
    ): DialogRequest {
        val builder = DialogRequest.Builder()
        builder.setClass(LevelsListDialogFragment::class.java)
        // An empty vararg becomes null rather than an empty list. Two level-ups, for example,
        // become a two-element ArrayList through the spread operator.
        builder.setBundle(LevelsListDialogFragment.createBundle(openedFrom, if (levelUps.isNotEmpty()) arrayListOf(*levelUps) else null))
        if (fragmentManager != null) {
            builder.setFragmentManager(fragmentManager)
        }
        return builder.build()
    }

    /**
     * The magnet tray state is the only bundle value, and the manager is required.
     */
    override fun getDorvoLio(
        positionData: MagnetTrayState,
        fragmentManager: FragmentManager,
    ): DialogRequest =
        DialogRequest.Builder()
            .setClass(DorvoLioDialog::class.java)
            .setBundle(DorvoLioDialog.createBundle(positionData))
            .setFragmentManager(fragmentManager)
            .build()

    /**
     * Five values go into the bundle: the reward type, its amount, the key count and the start and
     * key-target positions. The amount and key count are Ints passed without range checks.
     */
    override fun getMissionReward(
        rewardType: RewardType,
        rewardValue: Int,
        keys: Int,
        startPosition: Position,
        keysTargetPosition: Position,
        fragmentManager: FragmentManager,
    ): DialogRequest =
        DialogRequest.Builder()
            .setClass(MissionRewardDialog::class.java)
            .setBundle(MissionRewardDialog.createBundle(rewardType, rewardValue, keys, startPosition, keysTargetPosition))
            .setFragmentManager(fragmentManager)
            .build()

    /**
     * The checkpoint list is copied into an ArrayList for the tutorial dialog's factory.
     */
    override fun getMissionsRules(
        checkpoints: List<Checkpoint>,
        fragmentManager: FragmentManager,
    ): DialogRequest =
        DialogRequest.Builder()
            .setClass(MissionTutorialDialog::class.java)
            .setBundle(MissionTutorialDialog.createBundle(ArrayList(checkpoints)))
            .setFragmentManager(fragmentManager)
            .build()

    override fun getMoneyboxOfferPopup(): DialogRequest {
        val builder = DialogRequest.Builder()
        builder.setClass(MoneyboxPopup::class.java)
        return builder.build()
    }

    /**
     * The coin amount is bundled as is, and the manager is required.
     */
    override fun getMoneyboxRewardPopup(
        rewardCoins: Int,
        fragmentManager: FragmentManager,
    ): DialogRequest {
        val builder = DialogRequest.Builder()
        builder.setClass(MoneyboxOfferRewardDialogFragment::class.java)
        builder.setBundle(MoneyboxOfferRewardDialogFragment.createBundle(rewardCoins))
        builder.setFragmentManager(fragmentManager)
        return builder.build()
    }

    /**
     * Only the recipe event is bundled.
     */
    override fun getMoreIngredients(
        recipeEvent: RecipeEvent,
        fragmentManager: FragmentManager,
    ): DialogRequest =
        DialogRequest.Builder()
            .setClass(MoreIngredientsDialog::class.java)
            .setBundle(MoreIngredientsDialog.createBundle(recipeEvent))
            .setFragmentManager(fragmentManager)
            .build()

    /**
     * Needs a manager, unlike the TalreTix subscription offer below, which sets none. Both take
     * the same TalreTixOfferData.
     */
    override fun getTalreTixDoubleOffer(
        data: TalreTixOfferData,
        fragmentManager: FragmentManager,
    ): DialogRequest {
        val builder = DialogRequest.Builder()
        builder.setClass(TalreTixDoubleOfferDialog::class.java)
        builder.setBundle(TalreTixDoubleOfferDialog.createBundle(data))
        builder.setFragmentManager(fragmentManager)
        return builder.build()
    }

    override fun getTalreTixSubscriptionOffer(data: TalreTixOfferData): DialogRequest {
        val builder = DialogRequest.Builder()
        builder.setClass(TalreTixSubscriptionOfferDialog::class.java)
        builder.setBundle(TalreTixSubscriptionOfferDialog.createBundle(data))
        return builder.build()
    }

    /**
     * fromLocation may be null and still goes into the bundle. The manager is attached only when
     * given.
     */
    override fun getVelnoNixPopup(
        fragmentManager: FragmentManager?,
        fromLocation: PurchaseLocation?,
    ): DialogRequest {
        val builder = DialogRequest.Builder()
        builder.setClass(VelnoNixDialog::class.java)
        builder.setBundle(VelnoNixDialog.createBundle(fromLocation))
        if (fragmentManager != null) {
            builder.setFragmentManager(fragmentManager)
        }
        return builder.build()
    }

    override fun getNotEnoughCoinsDialog(): DialogRequest {
        val builder = DialogRequest.Builder()
        builder.setClass(NotEnoughCoinsDialogFragment::class.java)
        return builder.build()
    }

    /**
     * The notification tab chooses what the dialog opens with, and it is the only bundle value.
     */
    override fun getNotificationsDialogFragment(type: NotificationTab): DialogRequest {
        val builder = DialogRequest.Builder()
        builder.setClass(NotificationsDialogFragment::class.java)
        builder.setBundle(NotificationsDialogFragment.createBundle(type))
        return builder.build()
    }

    override fun getVelvoDorSendPopup(
        navigationData: ShareBase,
        fragmentManager: FragmentManager?,
    ): DialogRequest {
        val builder = DialogRequest.Builder()
        builder.setClass(VelvoDorSendFragment::class.java)
        builder.setBundle(VelvoDorSendFragment.createBundle(navigationData))
        if (fragmentManager != null) {
            builder.setFragmentManager(fragmentManager)
        }
        // Duplication is enabled after the manager step, so every send popup request allows
        // duplicates whether or not a manager was set.
        builder.setDuplicationEnabled(true)
        return builder.build()
    }

    /**
     * The reward data and offer mode are bundled, duplication is always enabled, and no manager is
     * set.
     */
    override fun getBraneVexDialog(
        rewardData: BraneVexData,
        mode: OfferType,
    ): DialogRequest {
        val builder = DialogRequest.Builder()
        builder.setClass(BraneVexDialog::class.java)
        builder.setBundle(BraneVexDialog.createBundle(rewardData, mode))
        builder.setDuplicationEnabled(true)
        return builder.build()
    }

    /**
     * The product code is the only bundle value, with an optional manager.
     */
    override fun getProductReward(
        productCode: String,
        fragmentManager: FragmentManager?,
    ): DialogRequest {
        val builder = DialogRequest.Builder()
        builder.setClass(ProductRewardDialog::class.java)
        builder.setBundle(ProductRewardDialog.createBundle(productCode))
        if (fragmentManager != null) {
            builder.setFragmentManager(fragmentManager)
        }
        return builder.build()
    }

    /**
     * The MelriTec data object goes through unchanged, with an optional manager.
     */
    override fun getMelriTecInfo(
        data: MelriTecInfoData,
        fragmentManager: FragmentManager?,
    ): DialogRequest {
        val builder = DialogRequest.Builder()
        builder.setClass(MelriTecInfoDialog::class.java)
        builder.setBundle(MelriTecInfoDialog.createBundle(data))
        if (fragmentManager != null) {
            builder.setFragmentManager(fragmentManager)
        }
        return builder.build()
    }

    /**
     * The bundle is set before the class here, the reverse of the other methods. Each setter is
     * called once either way.
     */
    override fun getDranoLiaDialog(productCode: String): DialogRequest {
        val builder = DialogRequest.Builder()
        builder.setBundle(DranoLiaDialog.createBundle(productCode))
        builder.setClass(DranoLiaDialog::class.java)
        return builder.build()
    }

    /**
     * A back-stack fragment request with no arguments.
     */
    override fun getQAFragment(): FragmentRequest {
        val builder = FragmentRequest.Builder()
        builder.setClass(QaFragment::class.java)
        builder.setAddToBackStack(true)
        return builder.build()
    }

    /**
     * The reward location is bundled, and the fragment is pushed onto the back stack.
     */
    override fun getRandomBox(rewardLocation: RewardLocation): FragmentRequest {
        val builder = FragmentRequest.Builder()
        builder.setClass(RandomBoxFragment::class.java)
        builder.setBundle(RandomBoxFragment.createBundle(rewardLocation))
        builder.setAddToBackStack(true)
        return builder.build()
    }

    /**
     * The parent is required, and its child manager hosts the dialog.
     */
    override fun getRateItDialog(parentFragment: Fragment): DialogRequest {
        val builder = DialogRequest.Builder()
        builder.setClass(RateItDialogFragment::class.java)
        builder.setFragmentManager(parentFragment.getChildFragmentManager())
        return builder.build()
    }

    /**
     * The recipe event is bundled, and no manager is set.
     */
    override fun getRecipeEventEndDialog(recipeEvent: RecipeEvent): DialogRequest {
        val builder = DialogRequest.Builder()
        builder.setClass(RecipeEventEndDialog::class.java)
        builder.setBundle(RecipeEventEndDialog.createBundle(recipeEvent))
        return builder.build()
    }

    override fun getRecipeEventMainDialog(
        ingredients: List<IngredientValue>?,
        eventAnalyticsFrom: AdPlacement,
        fragmentManager: FragmentManager,
    ): DialogRequest =
        DialogRequest.Builder()
            .setClass(RecipeEventMainDialogFragment::class.java)
            .setBundle(RecipeEventMainDialogFragment.createBundle(ingredients?.let { ArrayList(it) }, eventAnalyticsFrom))
            .setFragmentManager(fragmentManager)
            .build()

    /**
     * The recipe event, reward data and reward icon data are bundled, and the manager is required.
     */
    override fun getRecipeEventReward(
        recipeEvent: RecipeEvent,
        rewardData: Event,
        rewardIconData: RewardIconData,
        fragmentManager: FragmentManager,
    ): DialogRequest =
        DialogRequest.Builder()
            .setClass(RecipeEventRewardDialogFragment::class.java)
            .setBundle(RecipeEventRewardDialogFragment.createBundle(recipeEvent, rewardData, rewardIconData))
            .setFragmentManager(fragmentManager)
            .build()

    override fun getRecipeEventWelcomePopup(fragmentManager: FragmentManager): DialogRequest {
        val builder = DialogRequest.Builder()
        builder.setClass(RecipeEventWelcomeDialogFragment::class.java)
        builder.setFragmentManager(fragmentManager)
        return builder.build()
    }

    /**
     * The referral data is bundled, with an optional manager.
     */
    override fun getReferralPopup(
        referralPopupData: ReferralPopupData,
        fragmentManager: FragmentManager?,
    ): DialogRequest {
        val builder = DialogRequest.Builder()
        builder.setClass(ReferralPopupFragment::class.java)
        builder.setBundle(ReferralPopupFragment.createBundle(referralPopupData))
        if (fragmentManager != null) {
            builder.setFragmentManager(fragmentManager)
        }
        return builder.build()
    }

    /**
     * No bundle and no manager.
     */
    override fun getRegisterEmailPopup(): DialogRequest {
        val builder = DialogRequest.Builder()
        builder.setClass(RegisterEmailDialog::class.java)
        return builder.build()
    }

    override fun getSaveProgressPopup(): DialogRequest {
        val builder = DialogRequest.Builder()
        builder.setClass(SaveProgressDialog::class.java)
        return builder.build()
    }

    /**
     * The BeldaVex methods share one pattern. The buy-ticket, main and start requests bundle an
     * AdPlacement; the finish, how-to and purchase-success requests bundle nothing. All six attach
     * the manager only when non-null.
     */
    override fun getBeldaVexBuyTicket(from: AdPlacement, fragmentManager: FragmentManager?): DialogRequest {
        val builder = DialogRequest.Builder()
        builder.setClass(BeldaVexBuyGoldTicketDialog::class.java)
        builder.setBundle(BeldaVexBuyGoldTicketDialog.createBundle(from))
        if (fragmentManager != null) {
            builder.setFragmentManager(fragmentManager)
        }
        return builder.build()
    }

    override fun getBeldaVexFinish(fragmentManager: FragmentManager?): DialogRequest {
        val builder = DialogRequest.Builder()
        builder.setClass(BeldaVexFinishDialog::class.java)
        if (fragmentManager != null) builder.setFragmentManager(fragmentManager)
        return builder.build()
    }

    override fun getBeldaVexHowTo(fragmentManager: FragmentManager?): DialogRequest {
        val builder = DialogRequest.Builder()
        builder.setClass(BeldaVexHowToDialog::class.java)
        if (fragmentManager != null) builder.setFragmentManager(fragmentManager)
        return builder.build()
    }

    override fun getBeldaVexMain(from: AdPlacement, fragmentManager: FragmentManager?): DialogRequest {
        val builder = DialogRequest.Builder()
        builder.setClass(BeldaVexMainDialog::class.java)
        builder.setBundle(BeldaVexMainDialog.createBundle(from))
        if (fragmentManager != null) builder.setFragmentManager(fragmentManager)
        return builder.build()
    }

    override fun getBeldaVexPurchaseSuccessDialog(fragmentManager: FragmentManager?): DialogRequest {
        val builder = DialogRequest.Builder()
        builder.setClass(BeldaVexPurchaseSuccessDialog::class.java)
        if (fragmentManager != null) builder.setFragmentManager(fragmentManager)
        return builder.build()
    }

    override fun getBeldaVexStart(from: AdPlacement, fragmentManager: FragmentManager?): DialogRequest {
        val builder = DialogRequest.Builder()
        builder.setClass(BeldaVexStartDialog::class.java)
        builder.setBundle(BeldaVexStartDialog.createBundle(from))
        if (fragmentManager != null) builder.setFragmentManager(fragmentManager)
        return builder.build()
    }

    /**
     * The recipes for sale are copied into an ArrayList alongside the recipe event.
     */
    override fun getSellAllIngredients(
        recipeEvent: RecipeEvent,
        recipesForSell: List<Recipe>,
        fragmentManager: FragmentManager,
    ): DialogRequest {
        val builder = DialogRequest.Builder()
        builder.setClass(SellAllIngredientsDialogFragment::class.java)
        builder.setBundle(SellAllIngredientsDialogFragment.createBundle(recipeEvent, ArrayList(recipesForSell)))
        builder.setFragmentManager(fragmentManager)
        return builder.build()
    }

    /**
     * A single recipe rather than a list, bundled with its event.
     */
    override fun getSellRecipeIngredients(
        recipeEvent: RecipeEvent,
        recipe: Recipe,
        fragmentManager: FragmentManager,
    ): DialogRequest {
        val builder = DialogRequest.Builder()
        builder.setClass(SellIngredientsDialog::class.java)
        builder.setBundle(SellIngredientsDialog.createBundle(recipeEvent, recipe))
        builder.setFragmentManager(fragmentManager)
        return builder.build()
    }

    /**
     * Opens ShareDialogFragment with the puzzle id. This is separate from the ShareDialog used by
     * getCharityEventShare.
     */
    override fun getShareDialog(
        puzzleId: Long,
        fragmentManager: FragmentManager,
    ): DialogRequest {
        val builder = DialogRequest.Builder()
        builder.setClass(ShareDialogFragment::class.java)
        builder.setFragmentManager(fragmentManager)
        builder.setBundle(ShareDialogFragment.createBundle(puzzleId))
        return builder.build()
    }

    /**
     * search and shopRevision may be null and reach CategoryFragment.getBundle unchanged.
     */
    override fun getShopCategoryFragment(
        categoryId: Int,
        search: String?,
        shopRevision: Long?,
    ): FragmentRequest {
        val builder = FragmentRequest.Builder()
        builder.setClass(CategoryFragment::class.java)
        builder.setBundle(CategoryFragment.getBundle(categoryId, search, shopRevision))
        builder.setAddToBackStack(true)
        // The transition is turned off so that the fade-in and fade-out resources set next are the
        // only animation requested.
        builder.setTransition(FragmentTransaction.TRANSIT_NONE)
        builder.setCustomEnterAnimation(AnimationResources.default_fade_in)
        builder.setCustomExitAnimation(AnimationResources.default_fade_out)
        // State loss is allowed for this request, as for the daily fragment.
        builder.setAllowStateLoss(true)
        return builder.build()
    }

    override fun getShopListFragment(): FragmentRequest {
        val builder = FragmentRequest.Builder()
        builder.setClass(ShopListFragment::class.java)
        builder.setAddToBackStack(true)
        // The fixed back-stack name "shop" labels this entry, so it can be addressed by that name
        // later.
        builder.setBackStackName("shop")
        return builder.build()
    }

    override fun getSimpleRewardPopup(
        coinsAmount: Int,
        fragmentManager: FragmentManager?,
    ): DialogRequest {
        val builder = DialogRequest.Builder()
        builder.setClass(SimpleRewardDialogFragment::class.java)
        builder.setBundle(SimpleRewardDialogFragment.createBundle(coinsAmount))
        // Duplication is explicitly disabled here rather than left to the builder's default.
        builder.setDuplicationEnabled(false)
        if (fragmentManager != null) {
            builder.setFragmentManager(fragmentManager)
        }
        return builder.build()
    }

    /**
     * Opens MyAccountFragment as a back-stack fragment request.
     */
    override fun getStatisticFragment(): FragmentRequest {
        val builder = FragmentRequest.Builder()
        builder.setClass(MyAccountFragment::class.java)
        builder.setAddToBackStack(true)
        return builder.build()
    }

    /**
     * The subscription info and popup type are bundled before the builder is created. No manager
     * is set.
     */
    override fun getSubscribeFullscreenDialog(
        subscribeInfo: SubscriptionInfo,
        subscriptionPopupType: EventType,
    ): DialogRequest {
        val bundle = SubscribeNewFragment.createBundle(subscribeInfo, subscriptionPopupType)
        return DialogRequest.Builder()
            .setClass(SubscribeNewFragment::class.java)
            .setBundle(bundle)
            .build()
    }

    override fun getSubscribeFullscreenPlansDialog(
        subscribeInfo: SubscriptionInfo,
        subscriptionPopupType: EventType,
        subscriptionNewAction: PremiumFeature,
        fragmentManager: FragmentManager,
    ): DialogRequest {
        // Uses createArguments with a third value, the PremiumFeature. Unlike the plain fullscreen
        // request, this one requires a manager.
        val bundle = SubscriptionNewPlansFragment.createArguments(subscribeInfo, subscriptionPopupType, subscriptionNewAction)
        return DialogRequest.Builder()
            .setClass(SubscriptionNewPlansFragment::class.java)
            .setFragmentManager(fragmentManager)
            .setBundle(bundle)
            .build()
    }

    /**
     * The discount offer is bundled, and the manager is optional.
     */
    override fun getSubscriptionDiscountOffer(
        offer: SubscriptionDiscountOffer,
        fragmentManager: FragmentManager?,
    ): DialogRequest {
        val builder = DialogRequest.Builder()
        builder.setClass(SubscriptionDiscountOfferDialog::class.java)
        builder.setBundle(SubscriptionDiscountOfferDialog.createBundle(offer))
        if (fragmentManager != null) {
            builder.setFragmentManager(fragmentManager)
        }
        return builder.build()
    }

    /**
     * This when expression compiles without an else branch because SubscriptionOffer is a sealed
     * type whose subtypes are covered by these two branches. A new subtype will not compile until
     * a branch is added. Each branch passes the manager, null included, to its specific method.
     */
    override fun getSubscriptionOffer(
        offer: SubscriptionOffer,
        fragmentManager: FragmentManager?,
    ): DialogRequest =
        when (offer) {
            is SubscriptionDiscountOffer -> getSubscriptionDiscountOffer(offer, fragmentManager)
            is SubscriptionTrialOffer -> getSubscriptionTrialOffer(offer, fragmentManager)
        }

    /**
     * The offer is bundled, with an optional manager.
     */
    override fun getQualaVanOffer(
        offer: QualaVanOffer,
        fragmentManager: FragmentManager?,
    ): DialogRequest {
        val builder = DialogRequest.Builder()
        builder.setClass(QualaVanOfferDialog::class.java)
        builder.setBundle(QualaVanOfferDialog.createBundle(offer))
        if (fragmentManager != null) {
            builder.setFragmentManager(fragmentManager)
        }
        return builder.build()
    }

    /**
     * Reached directly or through getSubscriptionOffer for trial offers. The manager is optional.
     */
    override fun getSubscriptionTrialOffer(
        offer: SubscriptionTrialOffer,
        fragmentManager: FragmentManager?,
    ): DialogRequest {
        val builder = DialogRequest.Builder()
        builder.setClass(SubscriptionTrialOfferDialog::class.java)
        builder.setBundle(SubscriptionTrialOfferDialog.createBundle(offer))
        if (fragmentManager != null) {
            builder.setFragmentManager(fragmentManager)
        }
        return builder.build()
    }

    /**
     * The checkpoint and chest data are bundled together, and the manager is required.
     */
    override fun getObsaVexReward(
        checkpoint: Checkpoint,
        chestData: ObsaVexChestData,
        fragmentManager: FragmentManager,
    ): DialogRequest =
        DialogRequest.Builder()
            .setClass(ObsaVexRewardDialogFragment::class.java)
            .setBundle(ObsaVexRewardDialogFragment.createBundle(checkpoint, chestData))
            .setFragmentManager(fragmentManager)
            .build()

    /**
     * The fixed back-stack name "top_bar_back_label" labels this entry.
     */
    override fun getSupportFragment(): FragmentRequest {
        val builder = FragmentRequest.Builder()
        builder.setClass(HelpPageFragment::class.java)
        builder.setAddToBackStack(true)
        builder.setBackStackName("top_bar_back_label")
        return builder.build()
    }

    /**
     * No bundle, and the manager is required.
     */
    override fun getTermsOfUseConfirmation(fragmentManager: FragmentManager): DialogRequest {
        val builder = DialogRequest.Builder()
        builder.setClass(TermsOfUseConfirmationFragment::class.java)
        builder.setFragmentManager(fragmentManager)
        return builder.build()
    }

    /**
     * The announcement type is the only bundle value, and no manager is set.
     */
    override fun getTournamentAnnouncementDialog(type: TournamentAnnouncementType): DialogRequest {
        val builder = DialogRequest.Builder()
        builder.setClass(TournamentAnnouncementDialog::class.java)
        builder.setBundle(TournamentAnnouncementDialog.createBundle(type))
        return builder.build()
    }

    /**
     * The class is the only setting on the request.
     */
    override fun getTournamentInfoDialog(): DialogRequest =
        DialogRequest.Builder().setClass(ChampionshipRulesDialog::class.java).build()

    /**
     * No bundle; the manager is attached only when given.
     */
    override fun getTournamentLeaderboardDialog(
        fragmentManager: FragmentManager?,
    ): DialogRequest {
        val builder = DialogRequest.Builder()
        builder.setClass(LeaderboardDialog::class.java)
        if (fragmentManager != null) builder.setFragmentManager(fragmentManager)
        return builder.build()
    }

    /**
     * The profile type is bundled, and no manager is set.
     */
    override fun getTournamentProfileEditor(type: TournamentProfileType): DialogRequest {
        val builder = DialogRequest.Builder()
        builder.setClass(ProfileEditorDialog::class.java)
        builder.setBundle(ProfileEditorDialog.createBundle(type))
        return builder.build()
    }

    /**
     * No bundle, and the manager is required.
     */
    override fun getTournamentProfileName(fragmentManager: FragmentManager): DialogRequest {
        val builder = DialogRequest.Builder()
        builder.setClass(TournamentProfileNameDialog::class.java)
        builder.setFragmentManager(fragmentManager)
        return builder.build()
    }

    /**
     * The result type, league and final position are bundled; position is an Int passed without
     * checks.
     */
    override fun getTournamentResultDialog(
        resultType: TournamentResultType,
        league: League,
        position: Int,
        fragmentManager: FragmentManager?,
    ): DialogRequest {
        val builder = DialogRequest.Builder()
        builder.setClass(TournamentResultDialog::class.java)
        builder.setBundle(TournamentResultDialog.createBundle(resultType, league, position))
        if (fragmentManager != null) {
            builder.setFragmentManager(fragmentManager)
        }
        return builder.build()
    }

    /**
     * The reward is bundled, and the manager is required.
     */
    override fun getTournamentRewardDialog(
        reward: TournamentReward,
        fragmentManager: FragmentManager,
    ): DialogRequest =
        DialogRequest.Builder()
            .setClass(TournamentRewardDialog::class.java)
            .setBundle(TournamentRewardDialog.createBundle(reward))
            .setFragmentManager(fragmentManager)
            .build()

    /**
     * The start type is bundled, and no manager is set.
     */
    override fun getTournamentStartDialog(type: TournamentStartType): DialogRequest {
        val builder = DialogRequest.Builder()
        builder.setClass(TournamentStartDialog::class.java)
        builder.setBundle(TournamentStartDialog.createBundle(type))
        return builder.build()
    }

    /**
     * The only fragment request here with no back-stack entry. The transition is explicitly turned
     * off, and no bundle is set.
     */
    override fun getWelcomeFragment(): FragmentRequest {
        val builder = FragmentRequest.Builder()
        builder.setClass(WelcomeFragment::class.java)
        builder.setTransition(FragmentTransaction.TRANSIT_NONE)
        return builder.build()
    }
}
