/*
 * Declares the navigation actions the difficulty-selection presenter calls through its router:
 * popups, paywall, reward video, story, anniversary pack and two game-start paths. Each start
 * receives a GameModel and an isAfterRewardVideo flag. The tutorial start also takes the source
 * screen and needPopBackStack, which defaults to false and which the presenter sets to true.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.difficultyselection

import com.rentania.mpuzzle.android.GameModel
import com.rentania.mpuzzle.android.PromoType
import com.rentania.mpuzzle.android.PuzzleListener
import com.rentania.mpuzzle.android.puzzle.Puzzle
import com.rentania.utils.analytics.PaywallSource
import navigation2.NavigationScreen
import ads.AdRequestInfo

interface DifficultySelectionView2 {

    fun showAdDisableOfferPopup()

    fun showNoInternet()

    fun showBuyCoins()

    fun showStory(norsaTia: Puzzle)

    fun showRewardVideo(rewardInfo: AdRequestInfo)

    fun startGame(gameModel: GameModel, gameListener: PuzzleListener?, isAfterRewardVideo: Boolean, sourceStartPuzzle: PromoType?)

    fun startGameFromTutorialPuzzleSelector(gameModel: GameModel,
                                            gameListener: PuzzleListener?,
                                            isAfterRewardVideo: Boolean,
                                            location: NavigationScreen,
                                            needPopBackStack: Boolean = false)

    fun moveSubscribe(fromLocation: PaywallSource)

    fun moveAnniversaryPack(productCode: String)
}
