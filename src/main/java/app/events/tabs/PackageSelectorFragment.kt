/*
 * Runs the package selector screen as a thin Android view layer: it forwards user, broadcast and
 * event-bus input to an injected presenter and relays the presenter's tab updates to an
 * events-icons controller. Setup order matters: onCreate reads the arguments before injection,
 * because the popup flag and any restored presenter and dialog-queue state feed the DI modules.
 * onViewCreated then builds the icons and navigation controllers, attaches the view, initialises
 * the presenter and registers the broadcast receiver and MainThreadPoster subscription, and
 * onDestroyView undoes this. onSaveInstanceState writes the presenter and dialog-queue state back
 * for the next injection.
 */
package app.events.tabs

import app.ui.binding3.FragmentPackageSelectorBinding
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import app.blackfriday.offer.BlackFridayOfferData
import app.melsavo.EventsIconsState
import app.device.ScreenUtils
import app.gift3.GiftData
import app.gift3.GiftProductGettingListener
import app.localization.PackageInfo2
import app.navigation.di.PackageSelectorModule
import app.navigation.di.PopupModule
import app.recipe.RecipeEvent
import broadcast.LocalBroadcastHelper
import app.di4.MainComponent
import com.rentania.mpuzzle.android.AppResourceIds
import com.rentania.mpuzzle.android.DimenResourceIds
import com.rentania.mpuzzle.android.DrawableResourceIds
import com.rentania.mpuzzle.android.IntegerResources
import com.rentania.mpuzzle.android.StringResourceIds
import com.rentania.mpuzzle.android.activities.FragmentLikeActivity
import com.rentania.mpuzzle.android.activities.navigation.DialogQueueState
import com.rentania.mpuzzle.android.constansts.BuildFlavor
import com.rentania.mpuzzle.android.game.fragments.BaseFragment
import com.rentania.mpuzzle.android.game.fragments.dialog.collectevent.CollectEventListener
import com.rentania.mpuzzle.android.game.fragments.packages.PackagesCollectionType
import com.rentania.mpuzzle.android.game.fragments.packageselector.PackageElementFactory
import com.rentania.mpuzzle.android.game.fragments.packageselector.PackageSelectorView as PackageSelectorPresentation
import com.rentania.mpuzzle.android.game.fragments.packageselector.SelectorItemType
import app.melsavo.PackageSelectorState
import com.rentania.mpuzzle.android.game.fragments.recipeevent.welcome.RecipeEventWelcomeListener
import com.rentania.mpuzzle.android.game.fragments.shop.category.BgPatternTarget
import com.rentania.mpuzzle.android.game.fragments.topbar.TopBarView
import com.rentania.mpuzzle.android.widget.offer.MoneyboxOfferBigIcon
import com.rentania.presentation.BlackFridayOfferView
import com.rentania.utils.SimpleBroadcastReceiver
import com.rentania.utils.Toaster
import com.rentania.utils.getResInteger
import com.squareup.picasso.Picasso
import app.dialog.confirm.ConfirmPopupFragment
import io.reactivex.disposables.CompositeDisposable
import app.core.MainThreadPoster
import com.rentania.utils.event.EventRewardedAdLoaded
import com.squareup.otto.Subscribe
import com.jaldavo.sdk.internal.ScrollOffsetCallback
import java.io.File
import timber.log.Timber
import talretix.TalreTixOfferData
import app.store.StoreOffer
import offers2.OfferType
import recipeevent.RecipeEventEndListener

class PackageSelectorFragment : 
    BaseFragment(),
    MainMenuView,
    SimpleBroadcastReceiver.OnReceiveListener, GiftProductGettingListener,
    RecipeEventWelcomeListener,
    RecipeEventEndListener,
    CollectEventListener,
    ScrollOffsetCallback,
    BlackFridayOfferView
{
    // Assigned in getContentView, so view access before inflation throws
    // UninitializedPropertyAccessException.
    private lateinit var binding: FragmentPackageSelectorBinding
    private lateinit var navigationController: NavigationTabsView
    // Assigned in onViewCreated before presenter.attachView, so the update and show/hide calls the
    // presenter makes on this view can be forwarded to it.
    private lateinit var eventsIconsController :EventTabsView2
    // Set by the DI component's inject(this) in injectDependencies; it is not usable before
    // onCreate has run.
    lateinit var presenter: PackageSelectorPresentation

    // A SimpleBroadcastReceiver that calls back into onIntentReceived; registered in onViewCreated
    // and unregistered in onDestroyView.
    private lateinit var receiver: BroadcastReceiver
    private lateinit var handler: Handler
    // Defaults to true and is overwritten from the "is_popup_enabled" argument by setArgs; its
    // value at injection time goes into PackageSelectorModule.
    private var popupsEnabled = true

    // True during the 1000 ms window after a first back press, when a second press is allowed to
    // exit.
    private var exitPending = false

    // Cleared with clear() in onDestroyView, which disposes the contained subscriptions but keeps
    // the container usable if the view is created again.
    private val disposables: CompositeDisposable = CompositeDisposable()

    override fun getFragmentName(): String {
        return "MyCollection"
    }

    // Pushes the current flag to an already injected presenter; called only from setArgs when
    // needRefresh is true.
    private fun applyPopupsEnabled() {
        presenter.setIsPopupsEnabled(popupsEnabled)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // needRefresh is false here because the presenter does not exist yet; the flag reaches it
        // through the module built in injectDependencies, so this must precede that call.
        setArgs(arguments, false)
        injectDependencies(savedInstanceState)

        // The no-argument Handler binds to the looper of the calling thread, the main thread in
        // onCreate; it only runs the delayed exit-hint reset.
        handler = Handler()
        receiver = SimpleBroadcastReceiver(this)
    }

    private fun fadeInBackground(view: View) {
        // The visibility check keeps a second background load from restarting the fade, and
        // isAdded skips views of a fragment that is no longer attached when the image arrives.
        if (isAdded && view.visibility != View.VISIBLE) {
            view.visibility = View.VISIBLE
            // Alpha starts at 0 and animates to 1 over the duration from the shop_bg_show_duration
            // integer resource.
            view.alpha = 0F
            view.animate()
                .alpha(1F)
                .setDuration(getResInteger(IntegerResources.shop_bg_show_duration).toLong()).start()
        }
    }

    private fun setBottomViewsVisible(isVisible : Boolean) {
        // GONE rather than INVISIBLE, so the bottom navigation and its background free their
        // layout space.
        binding.bottomNavigationContent.root.visibility = if(isVisible){View.VISIBLE}else {View.GONE }
        binding.bottomNavigationBackground.visibility = if(isVisible){View.VISIBLE}else {View.GONE }
    }

    override fun getContentView(inflater: LayoutInflater, container: ViewGroup?): View {
        binding = FragmentPackageSelectorBinding.inflate(inflater, container, false)
        return binding.root
    }

    override val backgroundResId: Int get() {
        // The Christmas build flavour swaps in its own main background drawable.
        return if (BuildFlavor.isChristmas()) {
           DrawableResourceIds.main_bg_christmas
        } else {
           DrawableResourceIds.main_bg
        }
    }

    // A non-null bundle must hold "presenter_state", written by onSaveInstanceState, because the
    // cast to the non-null PackageSelectorState type throws on a missing entry.
    private fun getPresenterState(savedInstanceState: Bundle?): PackageSelectorState {
        return if (savedInstanceState != null) {
            savedInstanceState.getSerializable("presenter_state") as PackageSelectorState
        } else {
            // Fresh state for a first creation, built with the EventsIconsState(true, 0) values.
            PackageSelectorState(EventsIconsState(true, 0))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val context = requireContext()

        eventsIconsController = EventTabsViewImpl(context, presenter, binding.packageSelectorContent)

        // Attaching before init lets the presenter's initial view calls reach this fragment and
        // the controller created just above.
        presenter.attachView(this)
    val bottomNavigationContent = binding.bottomNavigationContent

        // The navigation controller gets its own sub-presenter from the main presenter and binds
        // to the bottom navigation layout.
        navigationController= PackageSelectorNavigation(
            requireActivity(),
            bottomNavigationContent,
            presenter.navigationTabsPresenter())
        navigationController.initButtons();

        presenter.init(isFirstLaunch)

        // Paired with the unregister in onDestroyView, so broadcasts are delivered only while the
        // view exists.
        LocalBroadcastHelper.getInstance().registerReceiver(receiver, SimpleBroadcastReceiver.createIntentFilter())

        // Registration on the Otto-style bus is what lets the @Subscribe method
        // handleRewardedAdLoaded receive events; unregistered in onDestroyView.
        MainThreadPoster.getInstance().register(this)
        presenter.checkNewDailyPacks()
    }

    override fun onStart() {
        super.onStart()
        presenter.onStart()
    }

    override fun onDestroyView() {
        // Teardown mirrors onViewCreated: subscriptions, bus and broadcast registration, presenter
        // view, then pending handler callbacks, all before the superclass destroys the view.
        disposables.clear()
        MainThreadPoster.getInstance().unregister(this)

        LocalBroadcastHelper.getInstance().unregisterReceiver(receiver)
        presenter.detachView()
        // Passing null removes every pending callback and message, including a scheduled
        // exitPending reset.
        handler.removeCallbacksAndMessages(null)

        super.onDestroyView()
    }

    // A null bundle leaves popupsEnabled unchanged; a missing key yields true. With needRefresh
    // the new value is pushed to the presenter immediately.
    fun setArgs(bundle: Bundle?, needRefresh: Boolean) {
        bundle?.let {
            popupsEnabled = it.getBoolean("is_popup_enabled", true)
            if (needRefresh) applyPopupsEnabled()
        }
    }

    // The presenter gets first refusal on the back press; only if it declines does the double-back
    // exit rule apply.
    override fun onHardwareBackPressed(): Boolean {
        if (presenter.canHandleBack()) {
            return true
        }
        return showDoubleBackExitHint()
    }

    // Tracing it: a first press shows the toast, sets exitPending and returns true (consumed); a
    // second press within 1000 ms returns false so the host handles it; after 1000 ms the posted
    // runnable resets the flag and the cycle restarts.
    private fun showDoubleBackExitHint(): Boolean {
        if (exitPending) return false
        exitPending = true
        Toaster.shortToast.show(context, StringResourceIds.double_back_exit_description)
        handler.postDelayed({ exitPending = false }, 1000)
        return true
    }

    override fun canHandleBack(): Boolean {
        // Looks up the child fragment in content_holder; an empty holder or a fragment that is not
        // a BaseFragment yields false, meaning back is not consumed here.
        val fragment = childFragmentManager.findFragmentById(AppResourceIds.content_holder)
        if (fragment is BaseFragment) {
            return (fragment as BaseFragment).onHardwareBackPressed()
        }
        return false
    }

    override fun setupBg(bg: File) {
        // BgPatternTarget receives the loaded image and calls fadeInBackground on the view to
        // reveal it.
        val target = BgPatternTarget(binding.background) { view -> fadeInBackground(view) }
        Picasso.get().load(bg).into(target)
    }

    override fun showTopBarGameNotifications() {
        // topBarFragment is nullable, so without a top bar this and the other top bar calls do
        // nothing.
        mActivity.topBarFragment?.showNotifications()
    }

    override fun setStaticLanviTecIconVisibility(isVisible: Boolean) {
        mActivity.topBarFragment?.setStaticLanviTecIconVisibility(isVisible)
    }

    override fun setupTopBar(topBar: TopBarView) {
        super.setupTopBar(topBar)
        // The presenter refreshes top bar content after the superclass has configured the bar.
        presenter.onUpdateTopBar()
    }

    /**
     * Defines if top bar should display buttons or only title.
     */
    override fun initTopBar(needBack: Boolean, needButtons: Boolean) {
        mActivity.topBarFragment?.let {
            it.setBackVisible(needBack)
            it.setCanShowReferral(needButtons)
            // The referral flag follows needButtons; with buttons the level, settings, coins and
            // setupTalmeTro are shown, otherwise notifications, the static icon, settings and
            // coins are hidden.
            if (needButtons) {
                it.showLevel()
                it.showSettings()
                it.showCoins()
                it.setupTalmeTro()
            } else {
                it.hideNotifications()
                it.hideStaticLanviTecIcon()
                it.hideSettings()
                it.hideCoins()
            }
        }
    }

    // The event argument is ignored; any rewarded-ad-loaded event only makes the presenter recheck
    // the random box button conditions.
    @Subscribe
    fun handleRewardedAdLoaded(event: EventRewardedAdLoaded?) {
        presenter.checkRandomboxButtonConditions()
    }

    override fun onConfirmPopupResult(requestCode: Int, type: ConfirmPopupFragment.ConfirmResult?) {
        presenter.onConfirmPopupResult(requestCode, type)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // The superclass sees the result first, then the presenter handles it.
        presenter.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun onCollectEventStarted() {
        presenter.onCollectEventStarted()
    }

    override fun onIntentReceived(pContext: Context?, pIntent: Intent) {
        val extras = pIntent.extras
        // The intent must carry extras, since the !! throws on a null bundle; the ID is read only
        // for the log line.
        val id = extras!!.getString("com.zaldaren.mpuzzle.extra.ID")
        Timber.v(" Receive " + id + " Action " + pIntent.action)
        // Only the level-sync-finished action triggers work, a static top bar update; any other
        // action is only logged.
        when (pIntent.action) {
            "com.zaldaren.mpuzzle.action.LEVEL_SYNC_FINISHED" -> TopBarView.update()
        }
    }

    override fun onRecipeEventStart(recipeEvent: RecipeEvent) {
        presenter.onRecipeEventStart(recipeEvent)
    }

    override fun onRecipeEventEnd(recipeEvent: RecipeEvent) {
        presenter.onRecipeEventEnd(recipeEvent)
    }

    fun onTalreTixPacksOfferPurchased(data: TalreTixOfferData) {
        presenter.onTalreTixPacksOfferPurchased(data)
    }

    override fun onCollectEventEnd() {
        presenter.onCollectEventEnd()
    }

    fun onCollectEventIntentAction() {
        presenter.onCollectEventIntentAction()
    }

    override fun onCollectEventOpenBoost() {
        presenter.onCollectEventOpenBoost()
    }

    override fun onGetGift(giftData: GiftData) {
        presenter.onGetGift(giftData)
    }

    override fun onResume() {
        super.onResume()
        presenter.onResume()
        presenter.checkLogin()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Stored under the same key getPresenterState reads; the dialog queue state saved next is
        // restored by DialogQueueState.restoreFromBundle in injectDependencies.
        outState.putSerializable("presenter_state", presenter.packageSelectorState)
        DialogQueueState.saveToBundle(presenter.popupQueueState, outState, this)
    }

    override fun onOffsetDelta(dx: Int, dy: Int) {
        // Moves the background by the relative scroll delta, so it follows the content scroll.
        binding.background.scrollBy(dx, dy)
    }

    override fun onOffsetSet(offsetX: Int, offsetY: Int) {
        // Sets an absolute background offset, for when the scroll position is set rather than
        // moved.
        binding.background.setScrollOffset(offsetX, offsetY)
    }

    private fun calculateIconsHolderWidth(eventsIconsHolderState: IconsHolderState): Int {
        // Width is reserved only on phones with MULTIPLE icons; for example, if the width and
        // padding dimens resolve to 96 px and 8 px the result is 104, while tablets and every
        // other state get 0.
        return if (!ScreenUtils.isTablet() && eventsIconsHolderState == IconsHolderState.MULTIPLE) {
            resources.getDimensionPixelSize(DimenResourceIds.package_selector_big_icons_holder_width) +
                    resources.getDimensionPixelSize(DimenResourceIds.package_selector_big_icons_holder_padding)
        } else {
            0
        }
    }

    override fun showBlackFridaySubscriptionOffer(data: BlackFridayOfferData) {
        presenter.showBlackFridaySubscriptionOffer(data)
    }

    override fun updateBraneDorTab(offer: StoreOffer.OfferType?, offerSystemState: OfferType) {
        // This and the following tab, timer and event-button methods forward the presenter's
        // request unchanged to the events-icons controller.
        eventsIconsController.updateBraneDorTab(offer, offerSystemState)
    }

    override fun updateBraneDorNewTab(offerSystemState: OfferType) {
        eventsIconsController.updateBraneDorNewTab(offerSystemState)
    }

    override fun updateRandomboxTab(isVisible: Boolean, isEnabled: Boolean, tutorialType: SelectorItemType?) {
        eventsIconsController.updateRandomboxTab(isVisible, isEnabled, tutorialType)
    }

    override fun updateBraneDorTimer(restTimerSeconds: Long) {
        eventsIconsController.updateBraneDorTimer(restTimerSeconds)
    }

    override fun updateBraneDorNewTimer(restTimerSeconds: Long) {
        eventsIconsController.updateBraneDorNewTimer(restTimerSeconds)
    }

    override fun initRecipeEventSkip(icon: File, time: Long) {
        eventsIconsController.initRecipeEventSkip(icon, time)
    }

    override fun initRecipeEventActive(icon: File, time: Long) {
        eventsIconsController.initRecipeEventActive(icon,time)
    }

    override fun setRecipeEventTabVisibility(isVisible: Boolean) {
        eventsIconsController.setRecipeEventTabVisibility(isVisible)
    }

    fun onRecipeEventIntentAction() {
        presenter.onRecipeEventIntentAction()
    }

    override fun showCharityEventTab(icon: File, endDate: Long, isProgressVisible: Boolean, progress: Float) {
        eventsIconsController.showCharityEventTab(icon, endDate, isProgressVisible, progress)
    }

    override fun showSollaVexActiveTab(icon: File, endDate: Long) {
        eventsIconsController.showSollaVexActiveTab(icon, endDate)
    }

    override fun showSollaVexSkipTab(icon: File, endDate: Long) {
        eventsIconsController.showSollaVexSkipTab(icon, endDate)
    }

    override fun showChristmasAdventTab(endDate: Long) {
        eventsIconsController.showChristmasAdventTab(endDate)
    }

    override fun hideCharityEventTab() {
        eventsIconsController.hideCharityEventTab()
    }

    override fun hideSollaVexTab() {
        eventsIconsController.hideSollaVexTab()
    }

    override fun hideChristmasAdventTab() {
        eventsIconsController.hideChristmasAdventTab()
    }

    override fun showBeldaVexTab(icon: File, endDate: Long) {
        eventsIconsController.showBeldaVexTab(icon, endDate)
    }

    override fun hideBeldaVexTab() {
        eventsIconsController.hideBeldaVexTab()
    }

    override fun initTournamentTab(icon: File) {
        eventsIconsController.initTournamentTab(icon)
    }

    override fun setTournamentEnabled(isEnabled: Boolean) {
        eventsIconsController.setTournamentEnabled(isEnabled)
    }

    override fun setTournamentVisible(isVisible: Boolean) {
        eventsIconsController.setTournamentVisible(isVisible)
    }

    override fun showTournamentActive(time: Long, position: Int) {
        eventsIconsController.showTournamentActive(time, position)
    }

    override fun showTournamentStart() {
        eventsIconsController.showTournamentStart()
    }

    override fun showTournamentCoolDown(time: Long) {
        eventsIconsController.showTournamentCoolDown(time)
    }

    override fun showTournamentSkipped(time: Long) {
        eventsIconsController.showTournamentSkipped(time)
    }

    override fun showTournamentResult() {
        eventsIconsController.showTournamentResult()
    }

    fun onTournamentIntentAction() {
        presenter.onTournamentIntentAction()
    }

    override fun hideEventButton() {
        eventsIconsController.hideEventButton()
    }

    override fun displayEventButton(normalButton: File, pointerOverButton: File, pressedButton: File, finishTime: Long) {
        eventsIconsController.displayEventButton(normalButton,pointerOverButton,pressedButton,finishTime)
    }

    override fun updateRandomboxTimer(restTimerSeconds: Long) {
        eventsIconsController.updateRandomboxTimer(restTimerSeconds)
    }

    override fun updateEventsIconsHolderState(eventsIconsHolderState: IconsHolderState) {
        // The guideline is moved first, then the presenter and controller learn the new state, so
        // layout space matches the icons they show.
        binding.recyclerRightSide.setGuidelineEnd(calculateIconsHolderWidth(eventsIconsHolderState))
        presenter.onEventsIconsHolderStateChanged(eventsIconsHolderState)
        eventsIconsController.updateEventsIconsHolderState(eventsIconsHolderState)
    }

    override fun updateSecondaryViews(selectedPackagesType: PackagesCollectionType) {
        // The bottom navigation is shown only for the MAIN collection type; other types hide it
        // and refresh the top bar.
        setBottomViewsVisible(selectedPackagesType == PackagesCollectionType.MAIN)
        refreshTopBar()
    }
    override fun updateMoneyboxIcon(
        isVisible: Boolean,
        coins: Int,
        isFull: Boolean,
        moneyboxNotification: MoneyboxOfferBigIcon.MoneyboxNotification
    ) {
        eventsIconsController.updateMoneyboxIcon(isVisible, coins, isFull, moneyboxNotification)
    }

    override fun updateBeldaVexNotification(isVisible: Boolean) {
        eventsIconsController.updateBeldaVexNotification(isVisible)
    }

    protected fun injectDependencies(savedInstanceState: Bundle?) {
        // Queue state exists only on re-creation; a first creation passes null to PopupModule.
        val deferredQueueState: DialogQueueState? = if (savedInstanceState == null)
            null
        else
            DialogQueueState.restoreFromBundle(savedInstanceState, this)
        // On re-creation this needs the "presenter_state" entry written by onSaveInstanceState.
        val presenterState: PackageSelectorState = getPresenterState(savedInstanceState)

        // The application object must implement MainComponent, and the host must be a
        // FragmentLikeActivity. Otherwise the cast or the !! throws before anything is injected.
        val mainComponent = requireContext().applicationContext as MainComponent
        // popupsEnabled was already set by setArgs in onCreate, so the module receives the
        // argument value rather than the default.
        val module = PackageSelectorModule(
            lifecycleScope,
            presenterState,
            this, popupsEnabled, (activity as FragmentLikeActivity?)!!)
        // One component built from both modules injects the fields of this fragment, including the
        // presenter.
        mainComponent
            .createPackageSelectorComponent(module, PopupModule(lifecycleScope, deferredQueueState, this))
            .inject(this)
    }

    companion object {
        /**
         * Shared by the package createBundle overloads; stores the id under "package_id" and the
         * collection type under "collection_types".
         */
        private fun buildPackageBundle(packageId: Long, packagesTypes: PackagesCollectionType): Bundle {
            val bundle = Bundle()
            bundle.putLong("package_id", packageId)
            bundle.putSerializable("collection_types", packagesTypes)
            return bundle
        }

        @JvmStatic
        fun createBundle(packageInfo: PackageInfo2?): Bundle? {
            // A null package gives a null bundle instead of one with default values.
            if (packageInfo == null) {
                return null
            }
            // The completion flag decides the collection type through PackageElementFactory, the
            // same way as in the overload below.
            val packagesTypes = PackageElementFactory.getCollectionType(packageInfo.isCompleted)
            return buildPackageBundle(packageInfo.id, packagesTypes)
        }

        @JvmStatic
        fun createBundle(packageId: Long, isCompleted: Boolean): Bundle {
            val packagesTypes = PackageElementFactory.getCollectionType(isCompleted)
            return buildPackageBundle(packageId, packagesTypes)
        }

        @JvmStatic
        fun createBundle(isPopupsEnabled: Boolean): Bundle {
            val bundle = Bundle()
            // Under the key setArgs reads, so this bundle controls popupsEnabled when passed as
            // the fragment arguments.
            bundle.putBoolean("is_popup_enabled", isPopupsEnabled)
            return bundle
        }
    }
}
