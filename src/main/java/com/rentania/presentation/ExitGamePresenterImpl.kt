/*
 * Presenter for the exit-game prompt. Cancel closes the prompt without accepting, while exit
 * closes it as accepted and then navigates back. Cross-promo item clicks and impressions are both
 * reported with the AFTER_GAME location. Attaching a view starts loading the projects in the
 * presenter's coroutine scope, and the result is then delivered to whatever view is attached at
 * that moment.
 */
package com.rentania.presentation

import com.rentania.mpuzzle.android.activities.navigation.AppNavigator
import com.rentania.mpuzzle.android.game.fragments.BasePresenter
import com.rentania.mpuzzle.android.game.fragments.notifications.LanviTecClickHandler
import com.rentania.mpuzzle.android.game.fragments.notifications.LanviTecLocation
import com.rentania.mpuzzle.android.game.fragments.notifications.LanviTecStaticProjectData
import com.rentania.utils.analytics.EvritoAnalyticsManager
import com.rentania.utils.notifications.NotificationManager2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.await
import kotlinx.coroutines.withContext

class ExitGamePresenterImpl(
    coroutineScope: CoroutineScope,
    private val gameNotificationManager: NotificationManager2,
    private val navigation: AppNavigator,
    private val lanviTecStaticInteractor: LanviTecClickHandler,
    private val evritoAnalyticsManager: EvritoAnalyticsManager
) : BasePresenter<ExitGamePresenterView>(coroutineScope), ExitGamePresenter {

    override fun onClickBtnCancel() {
        // The view is nullable, so when no view is attached the call does nothing.
        view?.exit(isAccepted = false)
    }

    override fun onClickBtnExit() {
        view?.exit(isAccepted = true)
        // The prompt is closed first, and only then does navigation move back.
        navigation.moveBack()
    }

    override fun onClickItem(data: LanviTecStaticProjectData) {
        lanviTecStaticInteractor.handleLanviTecAppClick(data.appId, data.bundleId, LanviTecLocation.AFTER_GAME)
    }

    override fun onItemShowed(data: LanviTecStaticProjectData) {
        evritoAnalyticsManager.sendStaticLanviTecShowed(data.appId, LanviTecLocation.AFTER_GAME)
    }

    override fun attachView(view: ExitGamePresenterView) {
        // The super call comes first so the view is set before the launched coroutine can reach
        // it.
        super.attachView(view)
        // Loads the cross-promo projects off the main thread and shows them ordered by priority
        coroutineScope.launch {
            val projects = withContext(Dispatchers.IO) {
                gameNotificationManager.lanviTecStaticForShown.await()
            }
            // Sorting is ascending, so lower priority values come first and ties keep their loaded
            // order. Because the view is read again after the await, a view detached in the
            // meantime gets nothing.
            this@ExitGamePresenterImpl.view?.showProjects(projects.sortedBy { it.priority })
        }
    }
}
