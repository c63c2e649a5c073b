/*
 * Builds the event and offer big icons and navigation tabs for a screen, files them into two
 * diagonal tables and lets a presenter show, hide, time and rebind them through the
 * MoneyboxOfferView methods. Every view is created hidden in init, then added to
 * psContent.randomTable or psContent.rightTable under a string key. Most interface methods change
 * one view's content or visibility, set its click listener to a presenter callback, and then call
 * refreshBigIconsLayout. That method reports the visible-item count to the presenter and re-lays
 * out both tables. setState then picks the holder layout for EMPTY, SINGLE or MULTIPLE.
 */
package com.jaldavo.sdk.internal

import android.content.Context
import android.view.Gravity
import android.view.View
import androidx.constraintlayout.widget.ConstraintSet
import com.rentania.mpuzzle.android.collectevent.ui.tab.CharityEventNavigationTab
import com.rentania.mpuzzle.android.collectevent.ui.tab.ChristmasAdventNavigationTab
import com.rentania.mpuzzle.android.collectevent.ui.tab.CollectEventNavigationTabView
import com.rentania.mpuzzle.android.collectevent.ui.tab.SollaVexNavigationTab
import com.rentania.mpuzzle.android.collectevent.ui.tab.RandomBtnBigIcon
import com.rentania.mpuzzle.android.collectevent.ui.tab.RecipeEventBigIcon
import com.rentania.mpuzzle.android.collectevent.ui.tab.BeldaVexNavigationTab
import com.rentania.mpuzzle.android.collectevent.ui.tab.TournamentNavigationTab
import com.rentania.mpuzzle.android.game.fragments.branedor.navigation.BraneDorNavigationTab
import com.rentania.mpuzzle.android.game.fragments.branedor.navigation.BraneDorNewBigIcon
import com.rentania.mpuzzle.android.widget.offer.MoneyboxOfferBigIcon
import java.io.File
import offers2.OfferType as OfferSystemState

/**
 * The presenter gets both the user's clicks and the visible-item counts; psContent supplies the
 * tables, holder and constraint root that this class changes.
 */
internal class PsContentScreen(
    private val context: Context,
    private val presenter: ScreenEventListener,
    private val psContent: PsContentBinding
) : MoneyboxOfferView {

    /**
     * Every view field is lateinit and is assigned only by its init* method in the init block, so
     * reading one before that call throws UninitializedPropertyAccessException.
     */
    private lateinit var randomBoxBigIcon: RandomBtnBigIcon
    private lateinit var braneDorNavigationTab: BraneDorNavigationTab
    private lateinit var braneDorNewBigIcon: BraneDorNewBigIcon
    private lateinit var collectEventNavigationTab: CollectEventNavigationTabView
    private lateinit var recipeEventBigIcon: RecipeEventBigIcon
    private lateinit var moneyboxBigIcon: MoneyboxOfferBigIcon
    private lateinit var tournamentTab: TournamentNavigationTab
    private lateinit var christmasAdventTab: ChristmasAdventNavigationTab
    private lateinit var charityEventTab: CharityEventNavigationTab
    private lateinit var sollaVexTab: SollaVexNavigationTab
    private lateinit var beldaVexTab: BeldaVexNavigationTab
    /**
     * Only showEndDateIcon adds to this queue; nothing here reads it back.
     */
    private val notificationQueue = NotificationQueue()

    /**
     * The fill*Table calls must come last, because they read every lateinit view; moving one of
     * them above an init* call would throw during construction.
     */
    init {
        initRandomBoxIcon()
        initBraneDorTab()
        initBraneDorNewIcon()
        initCollectEventTab()
        initRecipeEventIcon()
        initMoneyboxIcon()
        initTournamentTab()
        initChristmasTab()
        initCharityTab()
        initSollaVexTab()
        initBeldaVexTab()
        fillRandomTable()
        fillRightTable()
    }

    private fun initBraneDorNewIcon() {
        braneDorNewBigIcon = BraneDorNewBigIcon(context).apply {
            setOnClickListener {
                // If offerSystemState is null, the click does nothing.
                offerSystemState?.let {
                    presenter.showOfferState(it)
                }
            }
            visibility = View.GONE
        }
    }

    private fun initSollaVexTab() {
        sollaVexTab = SollaVexNavigationTab(context).apply {
            visibility = View.GONE
        }
    }

    private fun initMoneyboxIcon() {
        moneyboxBigIcon = MoneyboxOfferBigIcon(context).apply {
            setOnClickListener { presenter.onStop() }
            // This is the icon's own Boolean overload, not View.setVisibility(Int), so the
            // moneybox icon starts hidden like the others.
            setVisibility(false)
        }
    }

    private fun initRandomBoxIcon() {
        randomBoxBigIcon = RandomBtnBigIcon(context).apply {
            setOnClickListener { presenter.hideLoader() }
            visibility = View.GONE
        }
    }

    private fun initRecipeEventIcon() {
        recipeEventBigIcon = RecipeEventBigIcon(context).apply {
            visibility = View.GONE
        }
    }

    private fun initBeldaVexTab() {
        beldaVexTab = BeldaVexNavigationTab(context).apply {
            visibility = View.GONE
        }
    }

    private fun initTournamentTab() {
        tournamentTab = TournamentNavigationTab(context).apply {
            visibility = View.GONE
        }
    }

    /**
     * The count is taken over both tables and passed to the presenter before either table is
     * re-laid out; each show or hide method calls this right after it changes a visibility.
     */
    private fun refreshBigIconsLayout() {
        presenter.updateIconsCount(countVisibleItems())
        psContent.randomTable.updateTable()
        psContent.rightTable.updateTable()
    }

    /**
     * The holder is written only when its state really changes, e.g. a VISIBLE holder asked for
     * true is left alone; hiding uses GONE, so the holder takes no space.
     */
    private fun setHolderVisible(isVisible: Boolean) {
        with(psContent.bigIconsHolderGroup) {
            if ((visibility == View.VISIBLE) != isVisible) {
                psContent.bigIconsHolderGroup.visibility = if (isVisible) View.VISIBLE else View.GONE
            }
        }
    }

    // Pins the holder's top to the anchor when stretched, otherwise drops its top constraint.
    private fun stretchBigIconsHolder(needStretchHeight: Boolean) {
        // Nothing happens when bigIconsHolderTop is null.
        psContent.bigIconsHolderTop?.let {
            val constraintSet = ConstraintSet()
            // Cloning copies the root's current constraints, so applyTo keeps every other
            // constraint and changes only the holder's top edge.
            constraintSet.clone(psContent.root)
            if (needStretchHeight) {
                val anchor = psContent.bigIconsBottomAnchor
                // When stretching is asked for but there is no anchor, the unchanged clone is
                // applied again, which leaves the layout as it was.
                if (anchor != null) {
                    constraintSet.connect(
                        it.id,
                        ConstraintSet.TOP,
                        anchor.id,
                        ConstraintSet.TOP
                    )
                }
            }
            else {
                constraintSet.clear(it.id, ConstraintSet.TOP)
            }
            constraintSet.applyTo(psContent.root)
        }
    }

    private fun fillRandomTable() {
        psContent.randomTable.apply {
            // The random table sorts toward LEFT_UP and the right table toward RIGHT_UP.
            sortType = DiagonalDirection.LEFT_UP
            // The string keys are the only names the tables get for these views; each view goes
            // into exactly one table.
            addItem(KeyedView("randombox",randomBoxBigIcon))
            addItem(KeyedView("moneybox_offer",moneyboxBigIcon))
            updateTable()
        }
    }

    private fun fillRightTable() {
        psContent.rightTable.apply {
            sortType = DiagonalDirection.RIGHT_UP
            addItem(KeyedView("recipe_event",recipeEventBigIcon))
            addItem(KeyedView("collect_event",collectEventNavigationTab))
            addItem(KeyedView("conversion",braneDorNavigationTab))
            addItem(KeyedView("conversion_new",braneDorNewBigIcon))
            addItem(KeyedView("tournament",tournamentTab))
            addItem(KeyedView("christmas_advent",christmasAdventTab))
            addItem(KeyedView("charity_event",charityEventTab))
            addItem(KeyedView("decor_event", sollaVexTab))
            addItem(KeyedView("season_pass", beldaVexTab))
            updateTable()
        }
    }

    /**
     * This is the total across both tables, the same number that refreshBigIconsLayout reports.
     */
    private fun countVisibleItems() = psContent.randomTable.getVisibleItemsCount() + psContent.rightTable.getVisibleItemsCount()

    private fun initCharityTab() {
        charityEventTab = CharityEventNavigationTab(context).apply {
            visibility = View.GONE
        }
    }

    private fun initChristmasTab() {
        christmasAdventTab = ChristmasAdventNavigationTab(context).apply {
            visibility = View.GONE
        }
    }

    private fun initCollectEventTab() {
        collectEventNavigationTab = CollectEventNavigationTabView(context).apply {
            setOnClickListener { presenter.onTimerExpired() }
            visibility = View.GONE
        }
    }

    private fun initBraneDorTab() {
        braneDorNavigationTab = BraneDorNavigationTab(context).apply {
            setOnClickListener { presenter.onScreenPaused() }
            visibility = View.GONE
        }
    }

    /**
     * setIconVisible(true) already refreshes the layout, so no second refresh follows; every call
     * replaces the click listener, here with onClaimClicked.
     */
    override fun showTimedIcon(icon: File, time: Long) {
        setIconVisible(true)
        recipeEventBigIcon.apply {
            update(icon,time)
            setOnClickListener { presenter.onClaimClicked() }
        }
    }

    /**
     * This neither shows the tab nor refreshes the layout; it only reveals the timer and position
     * group, e.g. position 3 is shown as "3".
     */
    override fun setTimerPosition(time: Long, position: Int) {
        tournamentTab.apply {
            setOnClickListener { presenter.onRetryClicked() }
            with(vb) {
                with(timer) {
                    visibility = View.VISIBLE
                    startWithTimeLeft(time)
                }
                positionGroup.visibility = View.VISIBLE
                positionText.text = position.toString()
            }
        }
    }

    /**
     * Unlike showEndTimerIcon, this also queues notification and clicks go to clearSelection.
     */
    override fun showEndDateIcon(icon: File, endDate: Long) {
        sollaVexTab.apply {
            visibility = View.VISIBLE
            setIcon(icon)
            startTimer(endDate)
            notificationQueue.add(notification)
            setOnClickListener { presenter.clearSelection() }
        }
        refreshBigIconsLayout()
    }

    /**
     * isFull takes priority over coins: with isFull false and coins 120,
     * updateAccumulatedCoins(120) runs; with isFull true, the coins are ignored.
     */
    override fun showNotification(isVisible: Boolean, coins: Int, isFull: Boolean, moneyboxNotification: MoneyboxOfferBigIcon.MoneyboxNotification) {
        moneyboxBigIcon.setVisibility(isVisible)
        // When the icon is hidden, its text and notification are left unchanged, but the layout is
        // still refreshed.
        if (isVisible) {
            if (isFull)
                moneyboxBigIcon.showMoneyboxCompletedText()
            else
                moneyboxBigIcon.updateAccumulatedCoins(coins)
            moneyboxBigIcon.updateNotification(moneyboxNotification)
        }
        refreshBigIconsLayout()
    }

    /**
     * This matches setTimer except for the listener (hideAnimation); it leaves the tab's
     * visibility alone and does not refresh.
     */
    override fun showTimer(time: Long) {
        tournamentTab.apply {
            setOnClickListener { presenter.hideAnimation() }
            with(vb.timer) {
                visibility = View.VISIBLE
                startWithTimeLeft(time)
            }
        }
    }

    override fun updateBraneDor(offerSystemState: OfferSystemState) {
        braneDorNewBigIcon.updateState(offerSystemState)
        refreshBigIconsLayout()
    }

    /**
     * The conversion timer is only passed to the icon; visibility and layout are not touched.
     */
    override fun setConversionTimer(restTimerSeconds: Long) {
        braneDorNewBigIcon.apply {
            setTimer(restTimerSeconds)
        }
    }

    /**
     * This shows the end title and finish badge without hiding the start badge that hideButton may
     * have shown.
     */
    override fun hideOffer() {
        tournamentTab.apply {
            setOnClickListener { presenter.refreshContent() }
            with(vb) {
                name.apply {
                    visibility = View.VISIBLE
                    text = ResourceUtils.getString(StringRes.tournament_navigation_tab_title_end)
                }
                notificationFinish.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Only the binding root of the tournament tab is enabled or disabled; its listener stays set.
     */
    override fun setEnabled2(isEnabled: Boolean) {
        tournamentTab.vb.root.isEnabled = isEnabled
    }

    /**
     * Zero or less counts as finished, e.g. -5 gives isFinished true.
     */
    override fun showRestTimer(restTimerSeconds: Long) {
        val isFinished: Boolean = restTimerSeconds <= 0
        randomBoxBigIcon.updateTimer(restTimerSeconds,isFinished)
        // isEnabled is read after updateTimer has run, so showError fires when that state
        // disagrees with isFinished or when the time is exactly 0; e.g. 30 seconds on an enabled
        // icon gives true != false, so showError fires.
        if (randomBoxBigIcon.isEnabled != isFinished || restTimerSeconds == 0L) {
            presenter.showError()
        }
    }

    /**
     * The visibility is sampled before and after setOfferType, and the layout is refreshed only if
     * it flipped, e.g. GONE to VISIBLE; an unchanged tab costs no relayout.
     */
    override fun updateConversionTab(activeOffer: CoinOffer.CoinOfferType?, offerSystemState: OfferSystemState) {
        val wasVisible = braneDorNavigationTab.visibility == View.VISIBLE
        braneDorNavigationTab.setOfferType(activeOffer,offerSystemState)
        if (wasVisible != (braneDorNavigationTab.visibility == View.VISIBLE)) {
            refreshBigIconsLayout()
        }
    }

    /**
     * On tablets, SINGLE and MULTIPLE change only the holder and multipleIconsView visibility; the
     * gravity, padding, guideline and stretch changes apply on phones only.
     */
    override fun setState(state: BigIconsLayoutState) {
        when (state) {
            BigIconsLayoutState.EMPTY -> setHolderVisible(false)
            // A phone with a single icon has it sit at the bottom with no padding, the guideline
            // raised by the bottom navigation height, and an unstretched holder.
            BigIconsLayoutState.SINGLE -> {
                setHolderVisible(true)
                psContent.multipleIconsView?.visibility = View.GONE
                if (!DeviceUtils.isTablet()) {
                    psContent.bigIconsHolder.foregroundGravity = Gravity.BOTTOM
                    psContent.bigIconsHolder.setPadding(0,0,0,0)
                    psContent.bottomGuideline?.setGuidelineEnd(ResourceUtils.getDimensionPixelSize(
                            context,
                            DimenRes3.package_selector_bottom_navigation_height
                        ))
                    stretchBigIconsHolder(false)
                }
            }
            // Multiple icons stack from the top with equal top and bottom padding; the guideline
            // uses the shadow margin and the holder is stretched to the anchor.
            BigIconsLayoutState.MULTIPLE -> {
                setHolderVisible(true)
                psContent.multipleIconsView?.visibility = View.VISIBLE
                if (!DeviceUtils.isTablet()) {
                    psContent.bigIconsHolder.foregroundGravity = Gravity.TOP
                    val paddingHeight = ResourceUtils.getDimensionPixelSize(
                            context,
                            DimenRes3.package_selector_big_icons_holder_padding_bottom
                        )
                    psContent.bigIconsHolder.setPadding(0, paddingHeight, 0, paddingHeight)
                    psContent.bottomGuideline?.setGuidelineEnd(ResourceUtils.getDimensionPixelSize(
                            context,DimenRes3.big_icons_events_bg_bottom_shadow_margin
                        ))
                    stretchBigIconsHolder(true)
                }
            }
        }
    }

    override fun hideIcon() {
        christmasAdventTab.visibility = View.GONE
        refreshBigIconsLayout()
    }

    /**
     * This toggles the binding root with GONE rather than INVISIBLE and does not call
     * refreshBigIconsLayout, so the table count is not updated here.
     */
    override fun setVisible(isVisible: Boolean) {
        tournamentTab.vb.root.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    /**
     * Visibility, enabled state and tutorial type go to the random box icon in one call, followed
     * by a relayout.
     */
    override fun setTutorial(isVisible: Boolean, isEnabled: Boolean, tutorialType: ContentKind?) {
        randomBoxBigIcon.update(isVisible,isEnabled,tutorialType)
        refreshBigIconsLayout()
    }

    /**
     * This only restarts the tab's timer, without changing visibility or layout.
     */
    override fun showConversionTabTimer(restTimerSeconds: Long) {
        braneDorNavigationTab.setTimer(restTimerSeconds)
    }

    override fun resetOffer() {
        sollaVexTab.visibility = View.GONE
        refreshBigIconsLayout()
    }

    /**
     * This is the same as showTimedIcon except that clicks go to showLoader.
     */
    override fun showIconWithTimer(icon: File, time: Long) {
        setIconVisible(true)
        recipeEventBigIcon.apply {
            update(icon,time)
            setOnClickListener { presenter.showLoader() }
        }
    }

    /**
     * This resets the tournament tab to just its image by hiding the name, timer, position and
     * both badges; later calls such as hideButton, hideOffer or setTimerPosition reveal those
     * parts again.
     */
    override fun showIcon(icon: File) {
        tournamentTab.apply {
            visibility = View.VISIBLE
            with(vb) {
                ImageLoader2.loadImage(iconImg, icon)
                name.visibility = View.GONE
                timer.visibility = View.GONE
                positionGroup.visibility = View.GONE
                notificationStart.visibility = View.GONE
                notificationFinish.visibility = View.GONE
            }
        }
        refreshBigIconsLayout()
    }

    override fun setIconVisible(isVisible: Boolean) {
        recipeEventBigIcon.visibility = if (isVisible) View.VISIBLE else View.GONE
        refreshBigIconsLayout()
    }

    /**
     * This hides the beldaVex tab and drops it from the visible count.
     */
    override fun showReadyIcon() {
        beldaVexTab.visibility = View.GONE
        refreshBigIconsLayout()
    }

    /**
     * The same as showEndDateIcon without queueing a notification; the refresh runs inside apply,
     * after the tab is shown.
     */
    override fun showEndTimerIcon(icon: File, endDate: Long) {
        sollaVexTab.apply {
            visibility = View.VISIBLE
            setIcon(icon)
            startTimer(endDate)
            setOnClickListener { presenter.onScreenResumed() }
            refreshBigIconsLayout()
        }
    }

    /**
     * The timer starts and the three button-state images are applied before the tab becomes
     * visible, so it never appears unskinned.
     */
    override fun setButtonIcons(normalButton: File, pointerOverButton: File, pressedButton: File, finishTime: Long) {
        collectEventNavigationTab.apply {
            startTimer(finishTime)
            skin(normalButton, pointerOverButton, pressedButton)
            visibility = View.VISIBLE
        }
        refreshBigIconsLayout()
    }

    /**
     * This shows the start title and start badge without hiding the finish badge from hideOffer.
     */
    override fun hideButton() {
        tournamentTab.apply {
            setOnClickListener { presenter.onItemSelected() }
            with(vb) {
                name.apply {
                    visibility = View.VISIBLE
                    text = ResourceUtils.getString(StringRes.tournament_navigation_tab_title)
                }
                notificationStart.visibility = View.VISIBLE
            }
        }
    }

    /**
     * This is the same as showTimer except that clicks go to onCloseClicked.
     */
    override fun setTimer(time: Long) {
        tournamentTab.apply {
            setOnClickListener { presenter.onCloseClicked() }
            with(vb.timer) {
                visibility = View.VISIBLE
                startWithTimeLeft(time)
            }
        }
    }

    override fun onClaimed() {
        charityEventTab.apply {
            visibility = View.GONE
        }
        refreshBigIconsLayout()
    }

    /**
     * Only the tab's notification changes, not its visibility, so no refresh is needed.
     */
    override fun setButtonVisible(isVisible: Boolean) {
        beldaVexTab.updateNotification(isVisible)
    }

    /**
     * This shows the Christmas advent tab, which hideIcon hides again.
     */
    override fun setEndDate(endDate: Long) {
        christmasAdventTab.apply {
            visibility = View.VISIBLE
            startTimer(endDate)
            setOnClickListener { presenter.onBackPressed() }
        }
        refreshBigIconsLayout()
    }

    /**
     * This shows the beldaVex tab, which showReadyIcon hides again; clicks go to onOfferShown.
     */
    override fun showEndDateIconWithTimer(icon: File, endDate: Long) {
        beldaVexTab.apply {
            visibility = View.VISIBLE
            setIcon(icon)
            startTimer(endDate)
            setOnClickListener { presenter.onOfferShown() }
        }

        refreshBigIconsLayout()
    }

    /**
     * This hides the collect-event tab that setButtonIcons showed.
     */
    override fun onTimerFinished() {
        collectEventNavigationTab.visibility = View.GONE
        refreshBigIconsLayout()
    }

    /**
     * This shows the charity tab, which onClaimed hides again; progress is set even when
     * isProgressVisible is false, so showing it later needs no further setProgress call.
     */
    override fun showProgressIcon(icon: File, endDate: Long, isProgressVisible: Boolean, progress: Float) {

        charityEventTab.apply {
            visibility = View.VISIBLE
            setIcon(icon)
            startTimer(endDate)
            setProgressVisibility(isProgressVisible)
            setProgress(progress)
            setOnClickListener { presenter.onRewardReceived() }
        }
        refreshBigIconsLayout()
    }

    companion object
}
