/*
 * Presents the goals screen, which has a missions tab and an achievements tab, and keeps the
 * selected tab in a serializable GoalsState. On attach it first moves the state off the missions
 * tab when missions are not activated, then tells the view which tab to select. After that it
 * subscribes to the attention streams that badge each tab, or locks the missions tab instead. The
 * subscriptions live only while a view is attached and are dropped on detach.
 */
package app.goals

import com.rentania.mpuzzle.android.achievements.logic.AchievementManager
import com.rentania.mpuzzle.android.game.fragments.BasePresenter
import com.rentania.mpuzzle.android.missions.MissionManager
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.CoroutineScope

class GoalsPresenter2(coroutineScope: CoroutineScope,
                      state: GoalsState,
                      private val missionsManager: MissionManager,
                      private val achievementsManager: AchievementManager,
                      private val goalsFromLocation: GoalsFromLocation) : BasePresenter<GoalsView>(coroutineScope), GoalsPresenter {
    /**
     * Changed only by ensureValidTab and onTabSelect, so it holds the last tab the user picked
     * unless missions were switched off since then.
     */
    override var state: GoalsState = state

    /**
     * Cleared rather than disposed in detachView, so a later attachView can add new subscriptions
     * to the same container.
     */
    private val subscriptions = CompositeDisposable()

    // The missions tab cannot be shown while missions are not activated
    private fun ensureValidTab() {
        if (state.currentTab == GoalsTab.MISSIONS && !missionsManager.isActivated) {
            // copy with a positional argument replaces currentTab, the only field.
            state = state.copy(GoalsTab.ACHIEVEMENTS)
        }
    }

    private fun subscribeAchievementsAttention() {
        subscriptions.add(
            achievementsManager.onAttentionChanged
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ isAttentionRequired ->
                    view?.notifyTab(GoalsTab.ACHIEVEMENTS, isAttentionRequired)
                })
        )
    }

    private fun subscribeMissionsAttention() {
        if (missionsManager.isActivated) {
            subscriptions.add(
                missionsManager.onAttentionChanged
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ isAttentionRequired ->
                        view?.notifyTab(GoalsTab.MISSIONS, isAttentionRequired)
                    })
            )
        } else {
            // No attention subscription is made for an inactive missions tab; it is locked
            // instead.
            view?.lockTab(GoalsTab.MISSIONS)
        }
    }

    override fun attachView(view: GoalsView) {
        super.attachView(view)

        // Must run before selectTab so that a saved MISSIONS state is shown as ACHIEVEMENTS when
        // missions are off.
        ensureValidTab()
        this.view?.selectTab(state.currentTab, goalsFromLocation)

        subscribeMissionsAttention()
        subscribeAchievementsAttention()
    }

    override fun detachView() {
        super.detachView()

        // Stops attention callbacks from reaching a view that is gone.
        subscriptions.clear()
    }

    override fun onCloseClick() {
        view?.exit()
    }

    override fun onTabSelect(tab: GoalsTab) {
        // Only records the choice; the view already shows the tab, so it is not called again.
        state = state.copy(tab)
    }
}
