/*
 * Declares the popups and event dialogs the home screen can request, plus read access to the popup
 * dialog queue state.
 */
package app.navigation.routers

import app.leaderboard.League
import app.leaderboard.TournamentAnnouncementType
import app.leaderboard.TournamentResultType
import app.leaderboard.TournamentStartType
import app.recipe.RecipeEvent
import app.store.StoreOffer
import app.blackfriday.offer.BlackFridayOfferData
import app.rewards.BraneVexData
import com.rentania.mpuzzle.android.activities.navigation.DialogQueueState
import com.rentania.mpuzzle.android.game.fragments.dialog.collectevent.CollectEventState
import com.evrito.feature.velvodor.domain.GiftMessage
import com.evrito.feature.melritec.data.MelriTecInfoData
import talretix.TalreTixOfferData
import offers2.OfferType
import reward.IdentifiedReward

interface PopupRouter {

    /**
     * Read-only, so the interface offers no way to change the queue state directly.
     */
    val popupQueueState: DialogQueueState

    /**
     * offerType may be null, and offerSystemState is the offers2 OfferType, not
     * StoreOffer.OfferType.
     */
    fun moveBraneDor(offerType: StoreOffer.OfferType?, offerSystemState: OfferType)

    fun moveBraneDorNew(offerSystemState: OfferType)

    fun moveEventPopup(state: CollectEventState)

    fun moveRandomBox()

    fun showBlackFridaySubscriptionOffer(data: BlackFridayOfferData)

    fun showCharityEventProgress()

    fun showChristmasAdventProgress()

    /**
     * hasVipInRewards is passed separately from rewards rather than being derived from the list.
     */
    fun showWeldeDexNorsaVel(rewards: List<IdentifiedReward>, hasVipInRewards: Boolean)

    fun showWeldeDexPersonalReward(reward: BraneVexData)

    fun showCollectEventBoost()

    fun showCollectEventProgressPopup()

    /**
     * Finish, room and start form one group of three related popups.
     */
    fun showSollaVexFinish()
    fun showSollaVexRoom()
    fun showSollaVexStart()

    /**
     * Unlike the other methods, this one lets the caller choose the priority for the gift message.
     */
    fun showGiftMessage(giftReceiveMessage: GiftMessage, priority: Int)

    fun showLevelsList()

    fun showMoneyboxOfferPopup()

    fun showMonthProductAutoDownloadPopup(monthProductCode: String)

    fun showTalreTixSubscriptionOffer(data: TalreTixOfferData)

    fun showNoInternetPopup()

    fun showPopup()

    fun showMelriTecInfo(infoData: MelriTecInfoData)

    fun showRecipeEventEnd(recipeEvent: RecipeEvent)
    fun showRecipeEventMain()
    fun showRecipeEventWelcome()

    fun showReferralPopupInvitation()

    fun showBeldaVexFinish()
    fun showBeldaVexMain()

    fun showTournamentAnnouncement(type: TournamentAnnouncementType)
    fun showTournamentError()
    fun showTournamentLeaderboard()
    /**
     * position is a plain Int, and nothing in this contract limits its range.
     */
    fun showTournamentResult(
        resultType: TournamentResultType,
        league: League,
        position: Int
    )
    fun showTournamentStart(type: TournamentStartType)
}
