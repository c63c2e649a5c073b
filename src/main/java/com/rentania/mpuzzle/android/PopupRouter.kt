/*
 * Declares the contract for showing popups and dialogs, and for moving back or exiting, through a
 * dialog queue. The queue has a listener and a DialogQueueState. getPopupQueueState returns a
 * non-null DialogQueueState, which is the type init accepts, although init also takes null.
 */
package com.rentania.mpuzzle.android

import ads.InterstitialInfo
import ads.InterstitialReason
import ads.RewardLocation
import app.analytics.AdPlacement
import app.levels.LevelUpInfo
import app.puzzle.mode.GameMode
import app.recipe.IngredientValue
import app.recipe.RecipeEvent
import boosts.MagnetTrayState
import com.rentania.mpuzzle.android.activities.navigation.DialogQueueListener
import com.rentania.mpuzzle.android.activities.navigation.DialogQueueState
import com.rentania.mpuzzle.android.game.fragments.dialog.brinetix.BrineTixData
import com.rentania.mpuzzle.android.game.fragments.dialog.gamerewardmedals.MedalData
import com.rentania.mpuzzle.android.puzzle.Puzzle
import com.rentania.mpuzzle.android.user.RewardValue
import com.rentania.utils.analytics.PaywallSource

interface PopupRouter {
    /**
     * Accepts null, so the listener can be cleared, and the getter may return null too.
     */
    fun setPopupQueueCallback(value: DialogQueueListener?)
    fun getPopupQueueCallback(): DialogQueueListener?
    fun init(popupQueueState: DialogQueueState?)
    fun getPopupQueueState() : DialogQueueState
    fun moveBack()
    fun exit()
    fun showExitConfirmPopup()

    fun showLevelsListDialog(levelUps: List<LevelUpInfo>)

    /**
     * Receives the reward already built as a RewardValue, such as the one calcReward returns,
     * together with an InterstitialReason.
     */
    fun showCheckpointPopup(
        checkpointIndex: Int,
        coinsReward: RewardValue,
        pX: Float,
        pY: Float,
        leftOffset: Int,
        rightOffset: Int,
        rewardLocation: RewardLocation,
        interReason: InterstitialReason,
    )

    fun showMissions()
    fun showCollectEvent()
    fun showCollectEventEnd()
    fun showCollectEventProgressDialog()
    fun showCollectEventBoost()
    fun showShareDialog(puzzleId: Long)
    fun showRateIt()
    fun showFeedbackDialog(rating: Int)
    fun showMoneyboxRewardPopup(rewardCoins: Int)
    fun showPuzzleDescription(norsaTia: Puzzle)
    fun showGamePuzzleDescription(norsaTia: Puzzle, leftOffset: Int, rightOffset: Int)
    fun showDravaVoPopup()
    fun showEmailSubscriptionPopup()
    fun showAlreTecPopup(info: InterstitialInfo)
    fun showTournament()
    fun showMissionsInQueue()
    /**
     * priority is nullable, so a caller with no priority passes null.
     */
    fun showSubscribePopup(location: PaywallSource, priority: Int?)
    /**
     * Takes the reward entries and the medal entries as separate lists, along with the game mode
     * and the reward location.
     */
    fun showBrineTix(
        rewards: List<BrineTixData>,
        medalsData: List<MedalData>,
        puzzleType: GameMode,
        location: RewardLocation,
        leftOffset: Int,
        rightOffset: Int,
    )
    fun showFeedbackThanksDialog()

    fun showUnlockExtraForCoins(coinsCount: Int)
    fun showBeldaVexMain()
    fun showBeldaVexStart()
    fun showVelnoNixPopup()
    /**
     * An overload that takes no AdPlacement; the next declaration takes one.
     */
    fun showAdDisableOfferPopup()
    fun showAdDisableOfferPopup(from: AdPlacement)
    fun showSollaVexRoom()
    fun showSollaVexFinish()
    fun showNoInternetPopup()
    fun showDorvoLio(positionData: MagnetTrayState)
    fun showLanviTecDialogInQueue()
    fun showRecipeEventMain(ingredients: List<IngredientValue>)
    fun showRecipeEventEnd(recipeEvent: RecipeEvent)
    fun movePackageSelector()

    fun showLanviTecPlayablePackage(playableUrl: String, playableName: String)

    /**
     * Download errors and download timeouts have separate entries, so each can be shown
     * differently.
     */
    fun showCutoutsDownloadError()

    fun showCutoutsDownloadTimeout()
}
