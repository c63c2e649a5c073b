/*
 * Loads studio-app projects from the notification manager, refreshes their installed flags, sorts
 * them by priority and shows them in the attached view. It then marks them shown and reports that
 * to the manager and analytics. Clicks go to a LanviTecClickHandler with the popup's start
 * location. The project list is shared state: it is replaced on each load and rechecked by
 * checkProjectsOrder.
 */
package com.rentania.mpuzzle.android.game.fragments.notifications

import app.device.NetworkUtils
import com.rentania.mpuzzle.android.game.fragments.BasePresenter
import com.rentania.utils.analytics.EvritoAnalyticsManager
import com.rentania.utils.notifications.NotificationManager2
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.CoroutineScope
import notifications.GamesNotificationsView
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

class LanviTecStaticPresenterImpl(
        coroutineScope: CoroutineScope,
        private val gameNotificationManager: NotificationManager2,
        private val evritoAnalyticsManager: EvritoAnalyticsManager,
        private val lanviTecStaticInteractor: LanviTecClickHandler
) : BasePresenter<GamesNotificationsView>(coroutineScope), LanviTecStaticPresenter {

    /**
     * Stays null until attachView runs. If loadProjects is called before that, the safe call skips
     * building the subscription, so nothing loads.
     */
    private var disposable: CompositeDisposable? = null
    private val projects = mutableListOf<LanviTecStaticProjectData>()

    override fun attachView(view: GamesNotificationsView) {
        super.attachView(view)
        // A fresh container is made on each attach because detachView disposes the old one, and a
        // disposed container would cancel anything added to it later.
        disposable = CompositeDisposable()
    }

    /**
     * Installed flags are set before sorting and display, so the view gets current state. Marking
     * as shown comes last.
     */
    private fun onProjectsReceived(projects: List<LanviTecStaticProjectData>) {
        this.projects.clear()
        this.projects.addAll(projects)
        updateInstalledState()
        showProjects()
        markProjectsShown()
    }

    private fun markProjectsShown() {
        for (project in projects) {
            project.isShown = true
        }
        gameNotificationManager.notifyLanviTecShown(projects)
        sendShownAnalytics()
    }

    private fun sendShownAnalytics() {
        val from = gameNotificationManager.notificationPopupStartFromLocation
        // Shown events are sent only when a start location is known; otherwise none are sent.
        from?.let {
            for (project in projects) {
                evritoAnalyticsManager.sendStaticLanviTecShowed(project.appId, it)
            }
        }
    }

    private fun showProjects() {
        sortProjects()
        view?.displayProjects(projects)
    }

    private fun sortProjects() {
        // Ascending by priority. For example, priorities 3, 1, 2 become 1, 2, 3. Lists of zero or
        // one item skip the sort.
        if (projects.size > 1) {
            projects.sortWith(PriorityComparator())
        }
    }

    private fun updateInstalledState() {
        for (project in projects) {
            project.isInstalled = NetworkUtils.isPackageInstalled(project.bundleId)
        }
    }

    /**
     * Rechecks every project's installed state. If any flag flipped, the list is sorted and shown
     * again; if none changed, the view is left as is.
     */
    override fun checkProjectsOrder() {
        if (projects.isEmpty()) return

        var isOrderNotChanged = true

        for (project in projects) {
            val wasInstalled = project.isInstalled
            val isInstalled = NetworkUtils.isPackageInstalled(project.bundleId)
            project.isInstalled = isInstalled
            if (wasInstalled != isInstalled) isOrderNotChanged = false
        }

        if (!isOrderNotChanged) {
            showProjects()
        }
    }

    override fun detachView() {
        super.detachView()
        disposable?.dispose()
    }

    override fun loadProjects() {
        // The query runs on the io scheduler, and results are delivered on the main thread because
        // they touch the view.
        disposable?.add(gameNotificationManager.lanviTecStaticForShown
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { data ->
                    onProjectsReceived(data)
                }
        )
    }

    override fun sendClickInfo(data: LanviTecStaticProjectData) {
        val appId = data.appId
        val bundleId = data.bundleId
        // The popup's start location must be set before a click. If it is null, the non-null
        // assertion throws.
        val location = gameNotificationManager.notificationPopupStartFromLocation!!
        lanviTecStaticInteractor.handleLanviTecAppClick(appId, bundleId, location)
    }

    private class PriorityComparator() : Comparator<LanviTecStaticProjectData> {
        override fun compare(o1: LanviTecStaticProjectData, o2: LanviTecStaticProjectData): Int {
            return compareValues(o1.priority, o2.priority)
        }
    }
}
