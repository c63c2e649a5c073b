/*
 * Drives the package-selector tutorial, keeping the pending tutorial type in the shared
 * PackagesViewState instead of in the presenter and reading it back through tutorialType.
 * updateTutorialType sets the type to PACKAGE when the interactor reports the tutorial is
 * available and still needed. prepareTutorial and showTutorial then act only on an attached view.
 * onPackageTutorialFinished clears both the interactor's need flag and the stored type.
 */
package com.rentania.mpuzzle.android.game.fragments.packageselector.presenter

import app.events.tabs.TutorialView2
import app.packages.state2.PackagesViewState
import com.rentania.mpuzzle.android.game.fragments.BasePresenter
import com.rentania.mpuzzle.android.game.fragments.packageselector.SelectorItemType
import com.rentania.mpuzzle.android.interactor.TutorialInteractor
import kotlinx.coroutines.CoroutineScope

class PackageSelectorTutorialPresenterImpl(
    coroutineScope: CoroutineScope,
    var tutorialInteractor: TutorialInteractor,
    val packageSelectorManager: PackagesViewState,
) : BasePresenter<TutorialView2>(coroutineScope), PackageSelectorTutorialPresenter {
    private fun hideTutorialView() {
        view?.hideTutorial()
    }

    private fun saveTutorialType(tutorialType: SelectorItemType?) {
        packageSelectorManager.packagesTutorialType = tutorialType
    }

    /**
     * Hides the tutorial first, while the view is still attached; the stored tutorial type is left
     * in place.
     */
    override fun detachView() {
        hideTutorialView()
        super.detachView()
    }

    override val tutorialType: SelectorItemType?
        get() = packageSelectorManager.packagesTutorialType

    override fun isPackageTutorial(): Boolean = tutorialType == SelectorItemType.PACKAGE

    override fun onPackageTutorialFinished() {
        // Writes the flag only when it is set, so finishing a tutorial that was not needed leaves
        // the interactor untouched.
        if (tutorialInteractor.needTutorialPackageSelector) {
            tutorialInteractor.needTutorialPackageSelector = false
        }
        saveTutorialType(null)
        hideTutorialView()
    }

    override fun prepareTutorial() {
        if (tutorialType != null && isViewAttached) {
            view?.prepareTutorial()
        }
    }

    override fun showTutorial(tutorialType: SelectorItemType?) {
        if (isViewAttached) {
            // Only PACKAGE has a tutorial here; any other type, including null, does nothing.
            when (tutorialType) {
                SelectorItemType.PACKAGE -> {
                    view?.showTutorialPackageSelector()
                    tutorialInteractor.onTutorialChoosePackage()
                }
                else -> {}
            }
        }
    }

    override suspend fun updateTutorialType() {
        val availableTutorial: Boolean = tutorialInteractor.isPackageTutorialAvailable()
        if (availableTutorial && tutorialInteractor.needTutorialPackageSelector) {
            saveTutorialType(SelectorItemType.PACKAGE)
        }
    }
}
