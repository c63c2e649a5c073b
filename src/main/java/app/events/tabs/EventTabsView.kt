/*
 * Creates the package selector's event icons and tabs in code, all hidden at first, and places
 * them in the two big-icon tables of the content binding. The presenter drives every icon through
 * the show, hide, update and timer methods, and all icon clicks are forwarded back to the
 * presenter. Whenever a method can change how many icons are visible, it calls
 * refreshEventsTables. That call reports the combined visible count to the presenter and then
 * re-lays both tables. updateEventsIconsHolderState then shows, hides or restyles the holder
 * around the tables for the EMPTY, SINGLE or MULTIPLE case.
 */
package app.events.tabs

import android.content.Context
import android.view.Gravity
import android.view.View
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.isGone
import androidx.core.view.isVisible
import app.device.ScreenUtils
import app.store.StoreOffer
import app.ui.binding3.PackageSelectorContentBinding
import com.rentania.mpuzzle.android.DimenResourceIds
import com.rentania.mpuzzle.android.StringResourceIds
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
import com.rentania.mpuzzle.android.game.fragments.packageselector.SelectorItemType
import com.rentania.mpuzzle.android.game.fragments.packageselector.presenter.PackageSelectorEventListener
import com.rentania.mpuzzle.android.widget.TableItem
import com.rentania.mpuzzle.android.widget.SortType
import com.rentania.mpuzzle.android.widget.offer.MoneyboxOfferBigIcon
import com.rentania.utils.getResDimenPixel
import com.rentania.utils.getResString
import com.rentania.utils.setImageBitmap
import offers2.OfferType
import ui.tabs.NavigationTabFragment
import java.io.File

/**
 * Every icon click calls back into presenter. psContentVB supplies bigIconsTableA, bigIconsTableB,
 * the holder group and the optional layout views that this class changes.
 */
class EventTabsViewImpl(
        val context: Context,
        val presenter: PackageSelectorEventListener,
        val psContentVB: PackageSelectorContentBinding)
    : EventTabsView2 {

    /**
     * These icons are lateinit and are assigned only by the init functions in the init block.
     * Reading one before its init function has run throws UninitializedPropertyAccessException.
     */
    private lateinit var recipeEventBigIcon: RecipeEventBigIcon
    private lateinit var randomBoxBigIcon: RandomBtnBigIcon
    private lateinit var braneDorNavigationTab: BraneDorNavigationTab
    private lateinit var braneDorNewBigIcon: BraneDorNewBigIcon
    private lateinit var collectEventNavigationTab: CollectEventNavigationTabView
    private lateinit var tournamentTab: TournamentNavigationTab
    private lateinit var christmasAdventTab: ChristmasAdventNavigationTab
    private lateinit var charityEventTab: CharityEventNavigationTab
    private lateinit var sollaVexTab: SollaVexNavigationTab
    private lateinit var beldaVexTab: BeldaVexNavigationTab
    private lateinit var moneyboxBigIcon: MoneyboxOfferBigIcon

    /**
     * Used only by showSollaVexActiveTab, which starts the attention animation on the SollaVex
     * tab's notification view.
     */
    private val attentionAnimator = NavigationTabFragment()

    /**
     * All icons must be created before setupFirstTable and setupSecondTable run, because the
     * tables read the lateinit fields. Moving either setup call above the init calls would throw.
     */
    init {
        initRandomBoxIcon()
        initBraneDorTab()
        initBraneDorNewIcon()
        initCollectEventTab()
        initRecipeEventIcon()
        initMoneyboxIcon()
        initTournamentNavigationTab()
        initChristmasAdventTab()
        initCharityEventTab()
        initSollaVexTab()
        initBeldaVexTab()
        setupFirstTable()
        setupSecondTable()
    }

    private fun initBraneDorNewIcon() {
        braneDorNewBigIcon = BraneDorNewBigIcon(context).apply {
            // The listener reads the icon's own offerSystemState when the click happens. If that
            // value is null, the click does nothing.
            setOnClickListener { view ->
                offerSystemState?.let {
                    presenter.onBraneDorNewClicked(it)
                }
            }
            isVisible = false
        }
    }

    /**
     * No click listener is set here. The show methods set it, and each call replaces the previous
     * one.
     */
    private fun initSollaVexTab() {
        sollaVexTab = SollaVexNavigationTab(context).apply {
            isVisible = false
        }
    }

    private fun initMoneyboxIcon() {
        moneyboxBigIcon = MoneyboxOfferBigIcon(context).apply {
            setOnClickListener { view ->
                presenter.onMoneyboxOfferClick()
            }
            // The moneybox icon is hidden through its own setVisibility(Boolean), which
            // updateMoneyboxIcon also uses, rather than through the isVisible extension.
            setVisibility(false)
        }
    }

    private fun initRandomBoxIcon() {
        randomBoxBigIcon = RandomBtnBigIcon(context).apply {
            setOnClickListener { view ->
                presenter.onRandomBoxClick()
            }
            isVisible = false
        }
    }

    /**
     * The click listener is set later by initRecipeEventActive or initRecipeEventSkip.
     */
    private fun initRecipeEventIcon() {
        recipeEventBigIcon = RecipeEventBigIcon(context).apply {
            isVisible = false
        }
    }

    private fun initBeldaVexTab() {
        beldaVexTab = BeldaVexNavigationTab(context).apply {
            // isGone = true gives View.GONE, the same result as the isVisible = false used for the
            // other icons.
            isGone = true
        }
    }

    private fun initTournamentNavigationTab() {
        tournamentTab = TournamentNavigationTab(context).apply {
            isGone = true
        }
    }

    /**
     * The presenter gets the combined count first, and only then are both tables re-laid.
     */
    private fun refreshEventsTables() {
        presenter.onEventsIconsChanged(getVisibleEventItemsCount())
        psContentVB.bigIconsTableA.updateTable()
        psContentVB.bigIconsTableB.updateTable()
    }

    private fun setBigIconsHolderVisible(isVisible: Boolean) {
        // The group changes only when its isVisible differs from the request. Hiding always uses
        // GONE. For example, a group that is INVISIBLE and is asked to hide reads isVisible false,
        // so it stays INVISIBLE.
        if ((psContentVB.bigIconsHolderGroup.isVisible) != isVisible)
            psContentVB.bigIconsHolderGroup.setVisibility(if (isVisible) View.VISIBLE else View.GONE)
    }

    private fun setupFirstTable() {
        with(psContentVB.bigIconsTableA) {
            // Table A sorts LEFT_UP and holds only the random box and the moneybox offer. The
            // strings are the keys of the table items.
            setSortType(SortType.LEFT_UP)
            addItem(TableItem("randombox", randomBoxBigIcon))
            addItem(TableItem("moneybox_offer", moneyboxBigIcon))
            updateTable()
        }
    }

    private fun setupSecondTable() {
        with(psContentVB.bigIconsTableB) {
            // Table B sorts RIGHT_UP and holds the nine remaining icons. The keys do not match the
            // class names: "conversion" holds the BraneDor tab, "decor_event" the SollaVex tab and
            // "season_pass" the BeldaVex tab.
            setSortType(SortType.RIGHT_UP)
            addItem(TableItem("recipe_event", recipeEventBigIcon))
            addItem(TableItem("collect_event", collectEventNavigationTab))
            addItem(TableItem("conversion", braneDorNavigationTab))
            addItem(TableItem("conversion_new", braneDorNewBigIcon))
            addItem(TableItem("tournament", tournamentTab))
            addItem(TableItem("christmas_advent", christmasAdventTab))
            addItem(TableItem("charity_event", charityEventTab))
            addItem(TableItem("decor_event", sollaVexTab))
            addItem(TableItem("season_pass", beldaVexTab))
            updateTable()
        }
    }

    /**
     * The sum covers both tables. For example, one visible icon in A and two in B gives 3.
     */
    private fun getVisibleEventItemsCount() = psContentVB.bigIconsTableA.getVisibleItemsCount() + psContentVB.bigIconsTableB.getVisibleItemsCount()


    private fun initCharityEventTab() {
        charityEventTab = CharityEventNavigationTab(context).apply {
            isVisible = false
        }
    }

    private fun initChristmasAdventTab() {
        christmasAdventTab = ChristmasAdventNavigationTab(context).apply {
            isVisible = false
        }
    }

    private fun initCollectEventTab() {
        collectEventNavigationTab = CollectEventNavigationTabView(context).apply {
            // The click forwards to presenter.moveEventPopup. Visibility is set later by
            // displayEventButton and hideEventButton.
            setOnClickListener { presenter.moveEventPopup() }
            isVisible = false
        }

    }

    private fun initBraneDorTab() {
        braneDorNavigationTab = BraneDorNavigationTab(context).apply {
            setOnClickListener { presenter.moveBraneDor() }
            isVisible = false
        }
    }

    override fun initRecipeEventActive(icon: File, time: Long) {
        // The Active and Skip variants differ only in the click handler. Each call replaces the
        // listener, so the last variant called decides what a click does. The tables are refreshed
        // before the icon content is updated.
        setRecipeEventTabVisibility(true)
        recipeEventBigIcon.update(icon, time)
        recipeEventBigIcon.setOnClickListener { view ->
            presenter.onRecipeEventActiveClick()
        }
    }

    override fun initRecipeEventSkip(icon: File, time: Long) {
        setRecipeEventTabVisibility(true)
        recipeEventBigIcon.update(icon, time)
        recipeEventBigIcon.setOnClickListener { view ->
            presenter.onRecipeEventSkipClick()
        }
    }

    override fun setRecipeEventTabVisibility(isVisible: Boolean) {
        recipeEventBigIcon.isVisible = isVisible
        refreshEventsTables()
    }

    override fun updateRandomboxTab(isVisible: Boolean, isEnabled: Boolean, tutorialType: SelectorItemType?) {
        randomBoxBigIcon.apply {
            // The random box decides its own visibility inside update, so the tables are refreshed
            // after every call whether or not that visibility changed.
            update(isVisible, isEnabled, tutorialType)
        }
        refreshEventsTables()
    }

    override fun showChristmasAdventTab(endDate: Long) {
        christmasAdventTab.apply {
            // The click listener is set again on every show call. hideChristmasAdventTab only
            // hides the tab and leaves the listener in place.
            isVisible = true
            startTimer(endDate)
            setOnClickListener { presenter.onChristmasAdventClick() }
        }
        refreshEventsTables()
    }

    override fun hideChristmasAdventTab() {
        christmasAdventTab.isVisible = false
        refreshEventsTables()
    }

    override fun showSollaVexActiveTab(icon: File, endDate: Long) {
        sollaVexTab.apply {
            isVisible = true
            setIcon(icon)
            startTimer(endDate)
            // Only the active variant starts the attention animation. showSollaVexSkipTab sets the
            // same icon and timer but does not call the animator.
            attentionAnimator.startNavigationTabAttentionAnimation(notification)
            setOnClickListener { presenter.onSollaVexActiveClick() }
        }
        refreshEventsTables()
    }

    override fun showSollaVexSkipTab(icon: File, endDate: Long) {
        sollaVexTab.apply {
            isVisible = true
            setIcon(icon)
            startTimer(endDate)
            setOnClickListener { presenter.onSollaVexSkipClick() }
        }
        refreshEventsTables()
    }

    override fun hideSollaVexTab() {
        sollaVexTab.isVisible = false
        refreshEventsTables()
    }

    override fun showBeldaVexTab(icon: File, endDate: Long) {
        beldaVexTab.apply {
            isVisible = true
            setIcon(icon)
            startTimer(endDate)
            setOnClickListener { presenter.onBeldaVexClick() }
        }
        refreshEventsTables()
    }

    override fun hideBeldaVexTab() {
        beldaVexTab.isVisible = false
        refreshEventsTables()
    }

    override fun updateMoneyboxIcon(isVisible: Boolean, coins: Int, isFull: Boolean, moneyboxNotification: MoneyboxOfferBigIcon.MoneyboxNotification) {
        // When the icon is hidden, its content is left untouched. When it is visible, a full box
        // shows the completed text and not the coin count. For example, isVisible true, isFull
        // false and coins 120 lead to updateAccumulatedCoins(120), then the notification update.
        moneyboxBigIcon.setVisibility(isVisible)
        if (isVisible) {
            if (isFull) {
                moneyboxBigIcon.showMoneyboxCompletedText()
            } else {
                moneyboxBigIcon.updateAccumulatedCoins(coins)
            }
            moneyboxBigIcon.updateNotification(moneyboxNotification)
        }
        refreshEventsTables()
    }

    override fun showCharityEventTab(icon: File, endDate: Long, isProgressVisible: Boolean, progress: Float) {
        charityEventTab.apply {
            isVisible = true
            setIcon(icon)
            startTimer(endDate)
            // The progress value is set even when the progress view is hidden, so it is already
            // current once the view is shown.
            setProgressVisibility(isProgressVisible)
            setProgress(progress)
            setOnClickListener { presenter.onCharityEventClick() }
        }
        refreshEventsTables()
    }

    override fun hideCharityEventTab() {
        charityEventTab.isVisible = false
        refreshEventsTables()
    }

    override fun setTournamentEnabled(isEnabled: Boolean) {
        // Only the inner vb.root changes. The tables are not refreshed, because visibility stays
        // the same.
        tournamentTab.vb.root.isEnabled = isEnabled
    }

    override fun setTournamentVisible(isVisible: Boolean) {
        // Both the inner vb.root and the tab view held in bigIconsTableB are changed, and the
        // tables are refreshed.
        tournamentTab.vb.root.setVisibility(if (isVisible) View.VISIBLE else View.GONE)
        tournamentTab.isVisible = isVisible
        refreshEventsTables()
    }

    override fun initTournamentTab(icon: File) {
        tournamentTab.apply {
            // The tab is shown with its icon and with every state sub-view hidden. The
            // showTournament* state methods then reveal only the views they need. The state
            // methods never hide views set by another state, so this reset is what clears them.
            isVisible = true
            vb.apply {
                iconImg.setImageBitmap(icon)
                name.isVisible = false
                timer.isVisible = false
                positionGroup.isVisible = false
                notificationStart.isVisible = false
                notificationFinish.isVisible = false
            }
        }
        refreshEventsTables()
    }

    override fun showTournamentCoolDown(time: Long) {
        tournamentTab.apply {
            // The state methods only swap the listener and sub-views. They do not refresh the
            // tables, because the tab's own visibility does not change.
            setOnClickListener { presenter.onTournamentCoolDownClick() }
            vb.apply {
                timer.isVisible = true
                timer.startWithTimeLeft(time)
            }
        }
    }

    override fun showTournamentStart() {
        tournamentTab.apply {
            setOnClickListener { presenter.onTournamentStartClick() }
            vb.apply {
                name.isVisible = true
                // The title comes from string resources. showTournamentResult uses the _end
                // variant in the same name view.
                name.text = getResString(StringResourceIds.tournament_navigation_tab_title)
                notificationStart.isVisible = true
            }
        }
    }

    override fun showTournamentActive(time: Long, position: Int) {
        tournamentTab.apply {
            setOnClickListener { presenter.onTournamentActiveClick() }
            vb.apply {
                timer.isVisible = true
                timer.startWithTimeLeft(time)
                positionGroup.isVisible = true
                positionTxt.text = position.toString()
            }
        }
    }

    override fun showTournamentSkipped(time: Long) {
        tournamentTab.apply {
            setOnClickListener { presenter.onTournamentSkippedClick() }
            vb.apply {
                timer.isVisible = true
                timer.startWithTimeLeft(time)
            }
        }
    }

    override fun showTournamentResult() {
        tournamentTab.apply {
            setOnClickListener { presenter.onTournamentResultClick() }
            vb.apply {
                name.isVisible = true
                name.text = getResString(StringResourceIds.tournament_navigation_tab_title_end)
                notificationFinish.isVisible = true
            }
        }
    }

    override fun updateBeldaVexNotification(isVisible: Boolean) {
        beldaVexTab.updateNotification(isVisible)
    }

    override fun hideEventButton() {
        collectEventNavigationTab.isVisible = false
        refreshEventsTables()
    }

    override fun updateBraneDorTab(activeOffer: StoreOffer.OfferType?, offerSystemState: OfferType) {
        // setOfferType decides the tab's visibility, so the value is sampled before and after it.
        // The tables are refreshed only when it flips. For example, hidden before and visible
        // after causes a refresh, while visible both times does not.
        val isWasVisible = braneDorNavigationTab.isVisible
        braneDorNavigationTab.setOfferType(activeOffer, offerSystemState)
        val isVisible = braneDorNavigationTab.isVisible
        if (isWasVisible != isVisible) {
            refreshEventsTables()
        }
    }

    override fun updateBraneDorTimer(restTimerSeconds: Long) {
        braneDorNavigationTab.setTimer(restTimerSeconds)
    }

    /**
     * Unlike updateBraneDorTab, this always refreshes the tables, because no before/after
     * visibility is compared.
     */
    override fun updateBraneDorNewTab(offerSystemState: OfferType) {
        braneDorNewBigIcon.updateState(offerSystemState)
        refreshEventsTables()
    }

    override fun updateBraneDorNewTimer(restTimerSeconds: Long) {
        braneDorNewBigIcon.setTimer(restTimerSeconds)
    }

    override fun updateRandomboxTimer(restTimerSeconds: Long) {
        // Zero or a negative rest time means the random box should be enabled. With 5 seconds
        // left, nowEnable is false, and an icon still enabled after updateTimer triggers the
        // presenter check. With 0, the check always runs. With -3, it runs only if the icon stayed
        // disabled.
        val nowEnable = restTimerSeconds <= 0
        randomBoxBigIcon.updateTimer(restTimerSeconds, nowEnable)
        // Re-check conditions when the enabled state disagrees with the timer or the timer has just run out
        if (randomBoxBigIcon.isEnabled != nowEnable || restTimerSeconds == 0L) {
            presenter.checkRandomboxButtonConditions()
        }
    }

    override fun displayEventButton(normalButton: File, pointerOverButton: File, pressedButton: File, finishTime: Long) {
        // The timer and the three skin images are set before the tab becomes visible, and then the
        // tables are refreshed.
        collectEventNavigationTab.apply {
            startTimer(finishTime)
            skin(normalButton, pointerOverButton, pressedButton)
            isVisible = true
        }
        refreshEventsTables()
    }

    override fun updateEventsIconsHolderState(state: IconsHolderState) {
        // EMPTY hides the holder group. SINGLE and MULTIPLE show it and switch the background
        // group. The gravity, padding, bottom guideline and scroller stretch change only on
        // non-tablets. Bindings that are nullable here (iconsHolderBgGroup, contentBottomGuide)
        // are skipped through ?. when absent.
        when (state) {
            IconsHolderState.EMPTY -> setBigIconsHolderVisible(false)
            IconsHolderState.SINGLE -> {
                setBigIconsHolderVisible(true)
                psContentVB.iconsHolderBgGroup?.visibility = View.GONE
                if (!ScreenUtils.isTablet()) {
                    psContentVB.bigIconsHolder.foregroundGravity = Gravity.BOTTOM
                    psContentVB.bigIconsHolder.setPadding(0, 0, 0, 0)
                    // With a single icon, the content's bottom guideline sits at the bottom
                    // navigation height and the holder has no padding.
                    psContentVB.contentBottomGuide?.setGuidelineEnd(getResDimenPixel(context, DimenResourceIds.package_selector_bottom_navigation_height))
                    setHolderStretchHeight(false)
                }
            }
            IconsHolderState.MULTIPLE -> {
                setBigIconsHolderVisible(true)
                psContentVB.iconsHolderBgGroup?.visibility = View.VISIBLE
                if (!ScreenUtils.isTablet()) {
                    psContentVB.bigIconsHolder.foregroundGravity = Gravity.TOP
                    // The same dimension pads both the top and the bottom of the holder.
                    getResDimenPixel(context, DimenResourceIds.package_selector_big_icons_holder_padding_bottom).also { padding -> psContentVB.bigIconsHolder.setPadding(0, padding, 0, padding) }
                    psContentVB.contentBottomGuide?.setGuidelineEnd(getResDimenPixel(context, DimenResourceIds.big_icons_events_bg_bottom_shadow_margin))
                    setHolderStretchHeight(true)
                }
            }
        }
    }

    // Stretches the icons scroller up to the top shadow, or releases its top constraint
    private fun setHolderStretchHeight(needStretchHeight: Boolean) {
        // Nothing happens when the binding has no bigIconsScroller. The current constraints of
        // root are cloned, then the scroller's top is either connected to the top of topShadow or
        // cleared, and the result is applied back. If topShadow is absent while stretching, the
        // cloned constraints are applied back unchanged.
        psContentVB.bigIconsScroller?.let {
            ConstraintSet().apply {
                clone(psContentVB.root)
                if (needStretchHeight)
                    psContentVB.topShadow?.let { shadow ->
                        connect(it.id, ConstraintSet.TOP, shadow.id, ConstraintSet.TOP)
                    }
                else
                    clear(it.id, ConstraintSet.TOP)
            }.applyTo(psContentVB.root)
        }
    }

    companion object
}
