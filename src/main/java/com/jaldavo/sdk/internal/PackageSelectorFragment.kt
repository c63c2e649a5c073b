/*
 * Home screen for choosing puzzle packages. Nearly every user or system event is forwarded to an
 * injected PackageSelectorPresenter, and the event-icon view calls are relayed to a
 * PsContentScreen controller. onCreate reads the arguments, injects dependencies from the saved
 * state and creates the handler and broadcast receiver. onViewCreated builds the icon controller
 * and bottom navigation, attaches the view, sets up the presenter and registers the receiver and
 * event bus, and onDestroyView undoes all of this. Back presses go to the presenter first, then to
 * a double-press exit check. Presenter state and the popup queue are kept in the saved-instance
 * bundle.
 */
package com.jaldavo.sdk.internal

import app.ui.binding3.FragmentPackageSelectorBinding
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.rentania.mpuzzle.android.activities.FragmentLikeActivity
import com.rentania.mpuzzle.android.activities.navigation.DialogState
import com.rentania.mpuzzle.android.widget.offer.MoneyboxOfferBigIcon
import com.rentania.utils.SimpleBroadcastReceiver
import com.squareup.picasso.Picasso
import java.io.File
import app.events.tabs.NavigationTabsView
import com.rentania.mpuzzle.android.game.fragments.BaseFragment
import com.rentania.mpuzzle.android.game.fragments.dialog.collectevent.CollectEventListener
import com.rentania.mpuzzle.packages.PackageInfo
import com.rentania.utils.ToastUtils
import offers2.OfferType as OfferSystemState
import app.melsavo.PackageSelectorState

class PackageSelectorFragment : BaseFragment(), FileSelectionView, SimpleBroadcastReceiver.OnReceiveListener,
    GiftProductGettingCallback, WelcomeListener, RecipeEventMainListener, CollectEventListener, ScrollOffsetCallback {

    /**
     * Assigned in createView, so it is only usable between view creation and destruction.
     */
    private lateinit var binding: FragmentPackageSelectorBinding

    /**
     * Filled by inject() inside initDependencies during onCreate; touching it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var presenter: PackageSelectorPresenter

    /**
     * Created in onViewCreated and dereferenced with !! right after assignment, so it is non-null
     * from then on.
     */
    private var bottomNavigationPresenter: NavigationTabsView? = null
    /**
     * True from the first back press until the delayed reset one second later.
     */
    private var isExitPending: Boolean = false
    /**
     * Needs both the presenter and the binding, so it is built in onViewCreated; the forwarding
     * view methods below depend on it and fail if called before then.
     */
    private lateinit var eventsIconsController: MoneyboxOfferView
    /**
     * Defaults to true and is overwritten by applyArguments before initDependencies, so the
     * component factory receives the value from the arguments.
     */
    private var isPopupEnabled: Boolean = true
    private lateinit var handler: Handler
    private lateinit var broadcastReceiver: BroadcastReceiver
    /**
     * Cleared in onDestroyView together with the other view-scoped registrations.
     */
    private val subscriptions = SubscriptionBag()

    companion object {

        // Writes the package id under "package_id" and the navigation target under
        // "collection_types" as a Serializable.
        private fun buildArgs(id: Long, type: NavTarget): Bundle =
            Bundle().apply {
                putLong("package_id", id)
                putSerializable("collection_types", type)
            }

        @JvmStatic
        fun argsForPackage(packageId: Long, isCompleted: Boolean): Bundle =
            buildArgs(packageId, CollectionTypes.Companion.of(isCompleted))

        @JvmStatic
        fun argsForPackageInfo(packageInfo: PackageInfo?): Bundle? =
            if (packageInfo == null) {
                null
            } else {
                buildArgs(
                    packageInfo.id,
                    CollectionTypes.Companion.of(packageInfo.isCompleted)
                )
            }

        @JvmStatic
        fun argsForPopupSetting(isPopupsEnabled: Boolean): Bundle =
            Bundle().apply {
                putBoolean("is_popup_enabled", isPopupsEnabled)
            }
    }

    // The first back press only shows a hint; a second one within a second is let through.
    private fun handleBackPressed(): Boolean {
        // A second press while the flag is still set returns false, which lets the back action
        // through.
        if (this.isExitPending) {
            return false
        }

        this.isExitPending = true
        ToastUtils.Companion.showToast(
            this.context,
            R.string.double_back_exit_description
        )
        // The reset runs 1000 ms later. A press at 0 s shows the toast and is consumed, a press at
        // 0.5 s passes through, and a press at 1.2 s starts the cycle again. onDestroyView removes
        // this pending callback.
        this.handler.postDelayed({ resetExitFlag() }, 1000L)
        return true
    }

    private fun resetExitFlag() {
        this.isExitPending = false
    }

    /**
     * The navigation content and its background always change together; GONE also removes them
     * from layout.
     */
    private fun setContentVisible(isVisible: Boolean) {
        val visibility = if (isVisible) View.VISIBLE else View.GONE
        binding.bottomNavigationContent.root.visibility = visibility
        binding.bottomNavigationBackground.visibility = visibility
    }

    /**
     * The seasonal check runs on every call, so the background follows the current date check
     * rather than a cached value.
     */
    override fun getBackgroundRes(): Int =
        if (SeasonUtils.isChristmas()) {
            R.drawable.main_bg_christmas
        } else {
            R.drawable.main_bg
        }

    /**
     * Only the MAIN target shows the bottom navigation, and the top bar is set up again on every
     * switch.
     */
    override fun showItem(selectedPackagesType: NavTarget) {
        setContentVisible(selectedPackagesType == NavTarget.MAIN)
        setupTopBar()
    }

    override val screenName: String
        get() = "MyCollection"

    override fun createView(layoutInflater: LayoutInflater, container: ViewGroup?): View? {
        binding = FragmentPackageSelectorBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before injection with refresh = false, because refreshPopups would read the
        // presenter, which is not injected yet.
        applyArguments(arguments, false)
        initDependencies(savedInstanceState)
        // A no-argument Handler binds to the current thread's looper, here the main thread, so the
        // exit-flag reset runs on the UI thread.
        handler = Handler()
        broadcastReceiver = SimpleBroadcastReceiver(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val context = requireContext()
        // Built before attachView so that forwarded icon calls have a target once the presenter
        // holds this view.
        this.eventsIconsController = PsContentScreen(
            context,
            presenter,
            binding.packageSelectorContent
        )
        presenter.attachView(this)
        val activity = requireActivity()
        this.bottomNavigationPresenter = BottomNavigationController(activity, binding.bottomNavigationContent, presenter.navigationTabsPresenter())
        this.bottomNavigationPresenter!!.scrollToStart()
        presenter.setup(isFreshCreate)
        // The receiver and the bus are registered only after presenter.setup, and
        // onReceiversRegistered is called last to signal that both are in place.
        ReceiverRegistry.getInstance().register(this.broadcastReceiver, SimpleBroadcastReceiver.createIntentFilter())
        AppEventBus.getInstance().register(this)
        presenter.onReceiversRegistered()
    }

    fun updateData(data: BlackFridayOffer) {
        presenter.updateData(data)
    }

    fun refreshEvents() {
        presenter.refreshEvents()
    }

    protected fun initDependencies(bundle: Bundle?) {
        // Dialog state is restored only when there is a saved bundle; a fresh create passes null.
        val dialogDTO = if (bundle == null) {
            null
        } else {
            DialogState.SERIALIZER.restore(bundle, this)
        }
        val restoredState = restorePresenterState(bundle)
        // The application context must implement LegacyDIProvider and the activity must be a
        // FragmentLikeActivity, otherwise these casts throw ClassCastException.
        val applicationContext = requireContext().applicationContext
        (applicationContext as LegacyDIProvider)
            .packageSelectorComponent(
                HomeScreenComponentFactory(
                    FeedbackComponentHolder.from(this),
                    restoredState,
                    this,
                    isPopupEnabled,
                    activity as FragmentLikeActivity
                ),
                HomeScreenModuleArgs(
                    FeedbackComponentHolder.from(this),
                    dialogDTO,
                    this
                )
            )
            .inject(this)
    }

    override fun onDestroyView() {
        // The teardown mirrors the registrations in onViewCreated. Removing all handler callbacks
        // drops a pending exit-flag reset.
        this.subscriptions.clear()
        AppEventBus.getInstance().unregister(this)
        ReceiverRegistry.getInstance().unregister(this.broadcastReceiver)
        presenter.detachView()
        this.handler.removeCallbacksAndMessages(null)
        super.onDestroyView()
    }

    override fun onIntentReceived(context: Context?, intent: Intent) {
        // An intent without extras throws here. The id is only logged, and every action except
        // LEVEL_SYNC_FINISHED is ignored.
        val bundle = intent.extras!!
        val id = bundle.getString("com.zaldaren.mpuzzle.extra.ID")
        Logger.Companion.debug(" Receive $id Action ${intent.action}")
        when (intent.action) {
            "com.zaldaren.mpuzzle.action.LEVEL_SYNC_FINISHED" -> TopBarFragment.onLevelSyncFinished()
        }
    }

    /**
     * The presenter gets the first chance to consume the back press; only when it declines does
     * the double-press exit logic run.
     */
    override fun isModal(): Boolean =
        if (presenter.onBackPressed()) {
            true
        } else {
            handleBackPressed()
        }

    /**
     * The presenter's resume hook runs before its resume refresh.
     */
    override fun onResume() {
        super.onResume()
        presenter.onResume()
        presenter.refreshOnResume()
    }

    fun refreshTimers() {
        presenter.refreshTimers()
    }

    override fun onWelcomeDismissed() {
        presenter.onWelcomeDismissed()
    }

    override fun configureTopBar(topBar: TopBarFragment) {
        super.configureTopBar(topBar)
        presenter.onTopBarSetup()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Stored under the same key that restorePresenterState reads; the popup queue goes through
        // DialogState.SERIALIZER and comes back in initDependencies.
        outState.putSerializable("presenter_state", presenter.saveState())
        DialogState.SERIALIZER.save(presenter.popupQueueState, outState, this)
    }

    /**
     * Assumes that any non-null bundle contains "presenter_state" as written by
     * onSaveInstanceState; without that entry the cast to a non-null type fails. Fresh creates get
     * a default state instead.
     */
    private fun restorePresenterState(bundle: Bundle?): PackageSelectorState =
        if (bundle != null) {
            bundle.getSerializable("presenter_state") as PackageSelectorState
        } else {
            PackageSelectorState(Report(true, 0))
        }

    override fun onStart() {
        super.onStart()
        presenter.onStart()
    }

    /**
     * This method and the view callbacks after it pass their arguments unchanged to
     * eventsIconsController.
     */
    override fun hideIcon() {
        this.eventsIconsController.hideIcon()
    }

    override fun showIcon(icon: File) {
        this.eventsIconsController.showIcon(icon)
    }

    override fun setButtonIcons(
        normalButton: File,
        pointerOverButton: File,
        pressedButton: File,
        finishTime: Long
    ) {
        this.eventsIconsController.setButtonIcons(normalButton, pointerOverButton, pressedButton, finishTime)
    }

    override fun showEndDateIcon(icon: File, endDate: Long) {
        this.eventsIconsController.showEndDateIcon(icon, endDate)
    }

    override fun showIconWithTimer(icon: File, time: Long) {
        this.eventsIconsController.showIconWithTimer(icon, time)
    }

    override fun showTimedIcon(icon: File, time: Long) {
        this.eventsIconsController.showTimedIcon(icon, time)
    }

    override fun setTimerPosition(time: Long, position: Int) {
        this.eventsIconsController.setTimerPosition(time, position)
    }

    override fun showProgressIcon(
        icon: File,
        endDate: Long,
        isProgressVisible: Boolean,
        progress: Float
    ) {
        this.eventsIconsController.showProgressIcon(icon, endDate, isProgressVisible, progress)
    }

    override fun setVisible(isVisible: Boolean) {
        this.eventsIconsController.setVisible(isVisible)
    }

    override fun setButtonVisible(isVisible: Boolean) {
        this.eventsIconsController.setButtonVisible(isVisible)
    }

    override fun setIconVisible(isVisible: Boolean) {
        this.eventsIconsController.setIconVisible(isVisible)
    }

    override fun setIconsEnabled(isEnabled: Boolean) {
        this.eventsIconsController.setIconsEnabled(isEnabled)
    }

    override fun setState(state: BigIconsLayoutState) {
        // The guideline is moved before the presenter and controller are told about the new state.
        // On a phone in MULTIPLE state it is set to the holder width plus padding; on a tablet or
        // in any other state it is set to 0.
        val width = computeIconsHolderWidth(state)
        binding.recyclerRightSide.setGuidelineEnd(width)
        presenter.onEventsIconsHolderStateChanged(state)
        this.eventsIconsController.setState(state)
    }

    override fun setTimer(time: Long) {
        this.eventsIconsController.setTimer(time)
    }

    override fun showTimer(time: Long) {
        this.eventsIconsController.showTimer(time)
    }

    override fun hideButton() {
        this.eventsIconsController.hideButton()
    }

    override fun setTutorial(
        isVisible: Boolean,
        isEnabled: Boolean,
        tutorialType: ContentKind?
    ) {
        this.eventsIconsController.setTutorial(isVisible, isEnabled, tutorialType)
    }

    override fun showNotification(
        isVisible: Boolean,
        coins: Int,
        isFull: Boolean,
        moneyboxNotification: MoneyboxOfferBigIcon.NotificationState
    ) {
        this.eventsIconsController.showNotification(isVisible, coins, isFull, moneyboxNotification)
    }

    override fun resetOffer() {
        this.eventsIconsController.resetOffer()
    }

    override fun showRestTimer(restTimerSeconds: Long) {
        this.eventsIconsController.showRestTimer(restTimerSeconds)
    }

    override fun setConversionTimer(restTimerSeconds: Long) {
        this.eventsIconsController.setConversionTimer(restTimerSeconds)
    }

    override fun updateConversionTab(
        offer: BillingModels.BillingProduct?,
        offerSystemState: OfferSystemState
    ) {
        this.eventsIconsController.updateConversionTab(offer, offerSystemState)
    }

    override fun showConversionTabTimer(restTimerSeconds: Long) {
        this.eventsIconsController.showConversionTabTimer(restTimerSeconds)
    }

    override fun updateBraneDor(offerSystemState: OfferSystemState) {
        this.eventsIconsController.updateBraneDor(offerSystemState)
    }

    override fun hideOffer() {
        this.eventsIconsController.hideOffer()
    }

    override fun onClaimed() {
        this.eventsIconsController.onClaimed()
    }

    override fun onTimerFinished() {
        this.eventsIconsController.onTimerFinished()
    }

    override fun setEndDate(endDate: Long) {
        this.eventsIconsController.setEndDate(endDate)
    }

    override fun showReadyIcon() {
        this.eventsIconsController.showReadyIcon()
    }

    override fun showEndTimerIcon(icon: File, endDate: Long) {
        this.eventsIconsController.showEndTimerIcon(icon, endDate)
    }

    override fun showEndDateIconWithTimer(icon: File, endDate: Long) {
        this.eventsIconsController.showEndDateIconWithTimer(icon, endDate)
    }

    override fun refresh() {
        // Closes the top bar panel; it does nothing when the host has no top bar.
        hostActivity.topBarFragment?.onPanelClosed()
    }

    override fun setBusy(isVisible: Boolean) {
        hostActivity.topBarFragment?.setBusy(isVisible)
    }

    private fun refreshPopups() {
        presenter.setPopupsEnabled(isPopupEnabled)
    }

    override fun onCollectEventClicked() {
        presenter.onCollectEventClicked()
    }

    override fun onCollectEventFinished() {
        presenter.onCollectEventFinished()
    }

    override fun setState(needBack: Boolean, needButtons: Boolean) {
        // Without a top bar the call is a no-op. With needButtons true, the settings, title and
        // nav buttons are shown and the next level is loaded; with false, the bar is synced and
        // the banner, group and nav buttons are hidden.
        val view = hostActivity.topBarFragment ?: return
        view.setEnabledFlag(needBack)
        view.setRewardsState(needButtons)
        if (needButtons) {
            view.showSettingsButton()
            view.showTitleButton()
            view.showNavButton()
            view.loadNextLevel()
            return
        }
        view.syncState()
        view.hideBanner()
        view.hideGroupButton()
        view.hideNavButton()
    }

    private fun fadeInView(view: View) {
        // Skips detached fragments and views that are already visible, so repeated image loads do
        // not restart the fade.
        if (!isAdded || view.visibility == View.VISIBLE) {
            return
        }
        view.visibility = View.VISIBLE
        // Alpha starts at 0 and animates to 1 over the duration set in the shop_bg_show_duration
        // integer resource.
        view.alpha = 0f
        view.animate()
            .alpha(1f)
            .setDuration(ResourceUtils.getLong(this, R.integer.shop_bg_show_duration))
            .start()
    }

    override fun showRecipeEvent(event: RecipeEvent) {
        presenter.showRecipeEvent(event)
    }

    /**
     * Delivered through the AppEventBus registration made in onViewCreated; the event object
     * itself is not read.
     */
    @BusEvent
    fun handleRewardedAdLoaded(event: RewardedAdLoadedEvent?) {
        presenter.onRewardedAdLoaded()
    }

    override fun onOffsetSet(offsetX: Int, offsetY: Int) {
        // Sets an absolute scroll position, while onOffsetDelta below shifts the background
        // relative to where it is.
        binding.background.setScrollOffset(offsetX, offsetY)
    }

    override fun onOffsetDelta(dx: Int, dy: Int) {
        binding.background.scrollBy(dx, dy)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // The base class handles the result first, then the presenter receives the same arguments.
        presenter.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    private fun computeIconsHolderWidth(state: BigIconsLayoutState): Int =
        if (!DeviceUtils.isTablet() && state == BigIconsLayoutState.MULTIPLE) {
            resources.getDimensionPixelSize(R.dimen.package_selector_big_icons_holder_width) +
                resources.getDimensionPixelSize(R.dimen.package_selector_big_icons_holder_padding)
        } else {
            0
        }

    fun reloadData() {
        presenter.reloadData()
    }

    override fun showFile(file: File) {
        // The loaded file goes into a ShopBgTarget that receives the background view and
        // fadeInView as its callback.
        Picasso.get()
            .load(file)
            .into(ShopBgTarget(binding.background, ::fadeInView))
    }

    override fun isReady(): Boolean {
        // Returns true only when the child in content_holder is a BaseFragment whose isModal is
        // true; a missing child or any other type gives false.
        val fragment = childFragmentManager.findFragmentById(R.id.content_holder)
        return when (fragment) {
            is BaseFragment -> fragment.isModal()
            else -> false
        }
    }

    /**
     * A null bundle leaves the current flag untouched. With refresh = true the new flag is pushed
     * to the presenter at once; onCreate passes false.
     */
    fun applyArguments(bundle: Bundle?, refresh: Boolean) {
        if (bundle != null) {
            isPopupEnabled = bundle.getBoolean("is_popup_enabled", true)
            if (refresh) {
                refreshPopups()
            }
        }
    }

    /**
     * Dialog results, gifts and recipe events are all forwarded to the presenter unchanged.
     */
    override fun onDialogResult(requestCode: Int, type: BaseDialog.Choice?) {
        presenter.onDialogResult(requestCode, type)
    }

    override fun onGiftReceived(giftData: GiftData) {
        presenter.onGiftReceived(giftData)
    }

    override fun onRecipeEvent(event: RecipeEvent) {
        presenter.onRecipeEvent(event)
    }
}
