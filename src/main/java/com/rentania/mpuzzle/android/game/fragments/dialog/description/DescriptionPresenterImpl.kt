/*
 * Drives the description screen: it shows the tutorial while the tutorial interactor still
 * requires it, and for an allowed puzzle it opens difficulty selection. That happens either
 * directly through the game listener or after loading the puzzle and asking the ad policy about
 * reward ads. setData must run before showDifficultySelection, since the ids and the permission
 * start at zero and false.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.description

import com.rentania.mpuzzle.android.PuzzleListener
import com.rentania.mpuzzle.android.ad.AdPolicy
import com.rentania.mpuzzle.android.game.fragments.BasePresenter
import com.rentania.mpuzzle.android.interactor.TutorialInteractor
import com.rentania.mpuzzle.database.SocialPuzzleStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import navigation2.NavigationScreen

class DescriptionPresenterImpl(
    coroutineScope: CoroutineScope,
    private val router: DescriptionRouter,
    private val tutorialInteractor: TutorialInteractor,
    private val gameListener: PuzzleListener?,
    private val packageRepository: SocialPuzzleStore,
    private val adInteractor: AdPolicy
) : BasePresenter<DescriptionView>(coroutineScope), DescriptionPresenter {

    private var puzzleId: Long = 0
    private var packageId: Long = 0

    private var allowed = false

    override fun onPreDrawView() {
        // Both the tutorial flag and an attached view are required; the interactor is then told
        // that the tutorial was shown.
        if (tutorialInteractor.needTutorialPuzzleDescription && isViewAttached) {
            //show tutorial
            view?.needShowTutorial(true)
            tutorialInteractor.onTutorialSolveForDescription()
        }
    }

    override fun setData(puzzleId: Long, packageId: Long, isAllowed: Boolean) {
        this.puzzleId = puzzleId
        this.packageId = packageId
        allowed = isAllowed
    }

    override fun showDifficultySelection() {
        // The tutorial is cleared on any tap, even when the puzzle is not allowed and nothing
        // opens.
        if (tutorialInteractor.needTutorialPuzzleDescription) {
            tutorialInteractor.needTutorialPuzzleDescription = false
            view?.needShowTutorial(false)
        }
        if (allowed) {
            // Without a game listener the puzzle is loaded first
            gameListener?.also {
                // This path never offers a reward ad and never ignores ad time.
                router.showDifficultySelection(it, packageId, puzzleId, false, false, NavigationScreen.DescriptionDialog, false)
                view?.exit()
            } ?: coroutineScope.launch {
                val norsaTia = packageRepository.getNorsaTiaAsync(puzzleId)!!
                val showRewardAd = adInteractor.needShowAd(norsaTia)
                router.showDifficultySelection(norsaTia, showRewardAd, adInteractor.needIgnoreAdTime(norsaTia))
                view?.exit()
            }
        }
    }
}
