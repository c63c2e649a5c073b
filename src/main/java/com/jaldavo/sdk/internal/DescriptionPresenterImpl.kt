/*
 * Presenter for a description dialog that navigates into a puzzle when showLoading runs and
 * updates tutorial state on the way. setPuzzleAccess must be called first. Until then the ids are
 * 0 and access is false, so showLoading only touches the tutorial flag. With a GameListener it
 * opens the game through router directly. Otherwise it launches a coroutine that loads the puzzle
 * from packageRepository and asks adInteractor about it. Both paths dismiss the view.
 */
package com.jaldavo.sdk.internal

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import com.rentania.mpuzzle.android.game.fragments.BasePresenter
import navigation2.NavigationScreen
import com.rentania.mpuzzle.android.game.fragments.dialog.description.DescriptionView
import com.rentania.mpuzzle.android.interactor.TutorialInteractor

class DescriptionPresenterImpl(
    coroutineScope: CoroutineScope,
    private val router: PuzzleNavigator,
    private val tutorialInteractor: TutorialInteractor,
    private val gameListener: GameListener?,
    private val packageRepository: PackagesRepository,
    private val adInteractor: AdInteractor
) : BasePresenter<DescriptionView>(coroutineScope), PuzzlePackageView {
    private var puzzleId: Long = 0
    private var packageId: Long = 0
    private var isAllowed = false

    override fun setPuzzleAccess(puzzleId: Long, packageId: Long, isAllowed: Boolean) {
        this.puzzleId = puzzleId
        this.packageId = packageId
        this.isAllowed = isAllowed
    }

    override fun showLoading() {
        if (tutorialInteractor.isTutorialRequired()) {
            tutorialInteractor.setTutorialRequired(false)
            view?.setProgressVisible(false)
        }
        if (isAllowed) {
            // also returns the non-null listener, so the elvis branch runs only when gameListener
            // is null.
            gameListener?.also {
                router.openGame(it, packageId, puzzleId, false, false,
                    NavigationScreen.DescriptionDialog,false)
                view?.dismiss()
            } ?: coroutineScope.launch {
                // The !! throws NullPointerException inside the launched coroutine if no puzzle is
                // returned for puzzleId.
                val puzzle = packageRepository.getNorsaTiaSuspend(puzzleId)!!
                router.navigateToPuzzle(
                    puzzle,
                    adInteractor.checkAvailability(puzzle),
                    adInteractor.isAvailable(puzzle)
                )
                view?.dismiss()
            }
        }
    }

    /**
     * Shows progress and reports the tutorial dismissed only while a tutorial is still required
     * and hasView() is true.
     */
    override fun showError() {
        if (tutorialInteractor.isTutorialRequired() && hasView()) {
            view?.setProgressVisible(true)
            tutorialInteractor.onTutorialDismissed()
        }
    }
}
