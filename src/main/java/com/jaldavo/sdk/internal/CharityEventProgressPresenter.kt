/*
 * Drives a charity event progress screen. When a view attaches, a coroutine loads the event, its
 * skin resources and its info, and shows the achievement only if all three are present. It then
 * fills the banner and progress panel from package info if there is any; otherwise it picks a
 * banner from the localization file, hides the view and offers a start panel. The manager is reset
 * after these steps whether or not data was found. The action click routes to a puzzle or a
 * category and then exits.
 */
package com.jaldavo.sdk.internal

import kotlinx.coroutines.CoroutineScope
import com.rentania.mpuzzle.android.game.fragments.BasePresenter

internal class CharityEventProgressPresenter(
    coroutineScope: CoroutineScope,
    private val charityEventManager: CharityEventManager,
    private val router: PuzzleCategoryListener,
) : BasePresenter<CharityEventProgressView>(coroutineScope), CharityEventPresenter {

    override fun attachView(view: CharityEventProgressView) {
        super.attachView(view)
        coroutineScope.launch {
            val charityEvent = charityEventManager.getCharityEvent()
            val skinResources = charityEventManager.getSkinResources()
            val charityEventInfo = charityEventManager.getCharityEventInfo()
            if (charityEvent != null && skinResources != null && charityEventInfo != null) {
                // The view is nullable at this point, so the achievement is shown only while a
                // view is attached.
                this@CharityEventProgressPresenter.view?.showAchievement(
                    charityEventInfo.title,
                    charityEvent.endDate.timeInMillis,
                    skinResources.achievement,
                    charityEventInfo.progressText,
                )

                val packageInfo = charityEventManager.getPackageInfo()
                // Copied to a local so the null check below smart-casts it for the calls that
                // follow.
                val view = this@CharityEventProgressPresenter.view
                if (packageInfo != null && view != null) {
                    val bannerId = charityEventManager.getBannerId(packageInfo.packageId)
                    view.setBanner(skinResources.getBanner(bannerId))
                    view.setVisible(true)
                    val current = packageInfo.progress
                    val total = packageInfo.total
                    // The ratio uses float division: current 3 and total 10 give 0.3, and a total
                    // of zero gives Infinity or NaN instead of throwing.
                    view.updateProgress(current, total, current.toFloat() / total)
                    view.setPanelType(ProgressActionType.SOLVE)
                } else {
                    // With no package info, the banner comes from the localization file when one
                    // exists, and the panel offers START instead of SOLVE.
                    this@CharityEventProgressPresenter.view?.let { view ->
                        charityEventManager.getLocalizationFile()?.let {
                            val bannerId = charityEventManager.getBannerId(it)
                            view.setBanner(skinResources.getBanner(bannerId))
                        }
                        view.setVisible(false)
                        view.setPanelType(ProgressActionType.START)
                    }
                }
            }
            // Runs after both branches, including when event, skin or info was missing.
            charityEventManager.reset()
        }
    }

    override fun onActionClick() {
        coroutineScope.launch {
            val packageInfo = charityEventManager.getPackageInfo()
            // Package info takes priority, so a puzzle id is routed before the event category is
            // tried.
            if (packageInfo != null) {
                router.onPuzzleSelected(packageInfo.id)
            } else {
                val charityEvent = charityEventManager.getCharityEvent()
                if (charityEvent != null) {
                    router.onCategorySelected(charityEvent.category)
                }
            }
            // Exits with true even when neither package info nor an event was found and nothing
            // was routed.
            view?.exit(true)
        }
    }

    override fun onCloseClick() {
        // Calls exit without an argument, unlike the action path, which passes true.
        view?.exit()
    }
}
