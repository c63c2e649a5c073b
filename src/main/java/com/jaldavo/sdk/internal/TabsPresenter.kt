/*
 * Drives the goals tab screen. On attach it leaves the missions tab if missions aren't
 * initialized, then reports the current tab to the view. It also subscribes to the mission and
 * achievement indicator streams, which update tab indicators on the main thread. Both
 * subscriptions share one CompositeDisposable, which is cleared on detach. showTab only records
 * the tab in state.
 */
package com.jaldavo.sdk.internal

import io.reactivex.disposables.CompositeDisposable
import kotlinx.coroutines.CoroutineScope
import app.goals.GoalsState
import app.goals.GoalsFromLocation

internal class TabsPresenter(
    coroutineScope: CoroutineScope,
    state: GoalsState,
    private val missionsManager: MissionManager,
    private val achievementsManager: AchievementsManager,
    private val goalsFromLocation: GoalsFromLocation
) : BasePresenter2<TabNavigationListener>(coroutineScope), MainScreenView {

    override var state: GoalsState = state

    private fun redirectIfNoMissions() {
        if (state.currentTab() == GoalsTab.MISSIONS && !missionsManager.isInitialized) {
            state = state.withTab(GoalsTab.ACHIEVEMENTS)
        }
    }

    private val disposables = CompositeDisposable()

    /**
     * The redirect runs before onTabChanged, so the view never receives a missions tab that
     * loadMissions is about to hide.
     */
    override fun attachView(view: TabNavigationListener) {
        super.attachView(view)
        redirectIfNoMissions()
        this.view?.onTabChanged(state.currentTab(), goalsFromLocation)
        loadMissions()
        observeAchievements()
    }

    override fun detachView() {
        super.detachView()
        disposables.clear()
    }

    private fun observeAchievements() {
        val showEnabled = achievementsManager.observeIndicator()
            .observeOn(UiSchedulers.mainThread())
            .subscribe(::applyAchievementsFlag)
        disposables.add(showEnabled)
    }

    private fun applyAchievementsFlag(show: Boolean) {
        view?.setTabIndicator(GoalsTab.ACHIEVEMENTS, show)
    }

    /**
     * With an uninitialized manager, the missions tab is hidden and no indicator subscription is
     * made.
     */
    private fun loadMissions() {
        if (missionsManager.isInitialized) {
            missionsManager.observeIndicator()
                .subscribeOn(BackgroundSchedulers.io())
                .observeOn(UiSchedulers.mainThread())
                .subscribe(::applyMissionsFlag)
                .also(disposables::add)
        } else {
            view?.hideTab(GoalsTab.MISSIONS)
        }
    }

    private fun applyMissionsFlag(show: Boolean) {
        view?.setTabIndicator(GoalsTab.MISSIONS, show)
    }

    override fun showTab(tab: GoalsTab) {
        state = state.withTab(tab)
    }

    override fun onCloseClick() {
        view?.onClose()
    }

}
