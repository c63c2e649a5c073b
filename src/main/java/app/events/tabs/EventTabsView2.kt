/*
 * View contract for the event tab area, through which callers show, hide, enable or update each
 * event tab and button, passing icon files and end times. Tournament state is split into separate
 * calls for start, cooldown, skipped, active and result. Several other tabs have paired active and
 * skip show calls plus a hide call.
 */
package app.events.tabs

import app.branedor.view.BraneDorView
import com.rentania.mpuzzle.android.game.fragments.packageselector.SelectorItemType
import com.rentania.mpuzzle.android.widget.offer.MoneyboxOfferBigIcon
import java.io.File

/**
 * Implementors must also satisfy BraneDorView, since this interface extends it.
 */
interface EventTabsView2 : BraneDorView {

    fun initTournamentTab(icon: File)

    fun updateRandomboxTab(
        isVisible: Boolean,
        isEnabled: Boolean,
        tutorialType: SelectorItemType?
    )

    fun showTournamentStart()

    fun showTournamentCoolDown(time: Long)

    fun showTournamentSkipped(time: Long)

    fun showTournamentActive(time: Long, position: Int)

    fun showTournamentResult()

    fun hideCharityEventTab()

    fun showCharityEventTab(icon: File, endDate: Long, isProgressVisible: Boolean, progress: Float)

    fun showChristmasAdventTab(endDate: Long)

    fun hideChristmasAdventTab()

    fun updateBeldaVexNotification(isVisible: Boolean)

    fun showBeldaVexTab(icon: File, endDate: Long)

    fun hideBeldaVexTab()

    fun showSollaVexSkipTab(icon: File, endDate: Long)

    fun showSollaVexActiveTab(icon: File, endDate: Long)

    fun hideSollaVexTab()

    /**
     * Takes three image files for the button's normal, pointer-over and pressed states, plus a
     * finish time.
     */
    fun displayEventButton(normalButton: File, pointerOverButton: File, pressedButton: File, finishTime: Long)

    fun hideEventButton()

    fun initRecipeEventActive(icon: File, time: Long)

    fun initRecipeEventSkip(icon: File, time: Long)

    fun setRecipeEventTabVisibility(isVisible: Boolean)

    fun updateRandomboxTimer(restTimerSeconds: Long)

    fun setTournamentVisible(isVisible: Boolean)

    fun setTournamentEnabled(isEnabled: Boolean)

    /**
     * Default arguments let callers pass only what changes. A bare call passes isVisible false, 0
     * coins, not full and no notification.
     */
    fun updateMoneyboxIcon(
        isVisible: Boolean = false,
        coins: Int = 0,
        isFull: Boolean = false,
        moneyboxNotification: MoneyboxOfferBigIcon.MoneyboxNotification = MoneyboxOfferBigIcon.MoneyboxNotification.NONE
    )

    fun updateEventsIconsHolderState(state: IconsHolderState)
}
