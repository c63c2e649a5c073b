package com.rentania.presentation.progress

import com.rentania.domain.CharityEventManager
import com.rentania.mpuzzle.android.game.fragments.BasePresenter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Shows the charity event's progress: the package being solved, or, before one is started, a
 * promo package and the start button.
 */
class CharityEventProgressPresenterImpl(
    coroutineScope: CoroutineScope,
    private val charityEventManager: CharityEventManager,
    private val router: ProgressNavigator
) : BasePresenter<CharityEventProgressView>(coroutineScope), CharityEventProgressPresenter {

    override fun attachView(view: CharityEventProgressView) {
        super.attachView(view)
        coroutineScope.launch {
            val event = charityEventManager.getCurrentEvent()
            val resources = charityEventManager.getResources()
            val localization = charityEventManager.getLocalization()
            if (event != null && resources != null && localization != null) {
                this@CharityEventProgressPresenterImpl.view?.init(
                    localization.title,
                    event.endDate.timeInMillis,
                    resources.achievement,
                    localization.progressText
                )
                val progressPackage = charityEventManager.getProgressPackage()
                val currentView = this@CharityEventProgressPresenterImpl.view
                if (progressPackage != null && currentView != null) {
                    currentView.setBanner(resources.getBanner(charityEventManager.getBannerId(progressPackage.packageId)))
                    currentView.setProgressVisibility(true)
                    currentView.setProgress(progressPackage.solvedPuzzlesCount, progressPackage.countPuzzles, progressPackage.solveProgress)
                    currentView.setActionButton(ProgressActionType.SOLVE)
                } else {
                    this@CharityEventProgressPresenterImpl.view?.let { v ->
                        charityEventManager.getPromoPackage()?.let {
                            v.setBanner(resources.getBanner(charityEventManager.getBannerId(it)))
                        }
                        v.setProgressVisibility(false)
                        v.setActionButton(ProgressActionType.START)
                    }
                }
            }
            charityEventManager.onProgressShow()
        }
    }

    override fun onActionClick() {
        coroutineScope.launch {
            val progressPackage = charityEventManager.getProgressPackage()
            if (progressPackage != null) {
                router.movePuzzleSelector(progressPackage.id)
            } else {
                charityEventManager.getCurrentEvent()?.let { router.moveCategory(it.category) }
            }
            view?.exit(true)
        }
    }

    override fun onCloseClick() {
        view?.exit()
    }
}
