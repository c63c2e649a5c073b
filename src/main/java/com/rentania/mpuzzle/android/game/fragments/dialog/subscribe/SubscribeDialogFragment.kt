/*
 * Shows a full-screen subscription dialog with an endlessly cycling image slider and buttons for
 * weekly, monthly and yearly plans. The slider is a ViewPager over 12 copies of the nine feature
 * pages. It opens near the middle copy, auto-advances on a main-thread Handler, and jumps back
 * toward the middle without animation when it nears either end. The presenter is injected in
 * onCreate, attached in onViewCreated and detached in onDestroyView; it calls back through the
 * SubscribeView methods to fill in prices, loading and errors, and its state is saved and restored
 * through the Bundle. Buy clicks go to the presenter first, then mark the action accepted and
 * dismiss.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.subscribe

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.widget.Button
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.ViewPager
import butterknife.OnClick
import butterknife.Optional
import app.core.di.AppComponentProvider
import app.core.di.subscribe.SubscribePresenterModule
import com.rentania.mpuzzle.android.R
import com.rentania.mpuzzle.android.game.fragments.dialog.BaseDialogFragment
import com.rentania.mpuzzle.android.game.fragments.dialog.confirm.ConfirmPopupParamsBuilder
import com.rentania.mpuzzle.gp.R as GpR
import com.rentania.utils.AppContext
import com.rentania.utils.ToastUtils
import com.rentania.utils.analytics.Analytics
import com.rentania.utils.analytics.SubscriptionInfo
import com.rentania.utils.analytics.SubscribeInfoType
import javax.inject.Inject
import kotlin.math.roundToInt
import me.relex.circleindicator.CircleIndicator

class SubscribeDialogFragment : BaseDialogFragment(), SubscribeView {
    /**
     * Every slider runnable is posted here, so all of them run on the UI thread.
     */
    private val slidingHandler = Handler(Looper.getMainLooper())
    /**
     * True while the slider advances by itself; a user drag clears it, and the next idle state
     * sets it again.
     */
    private var isAutoMoving: Boolean = false
    /**
     * Pager index that the current auto or manual move is heading to; onPageSelected restarts the
     * timer only when the selected page equals it.
     */
    private var autoMoveTarget: Int = 0

    /**
     * Blocks performFakeDrag until the opening scroll in setCurrentSliderItem has finished, so the
     * end-wrap cannot move the pager during that scroll.
     */
    private var isSlidingAfterStart = true

    @Inject lateinit var presenter: SubscribePresenter

    override fun getContentLayoutId(): Int = GpR.layout.fragment_dialog_subscribe

    override fun getDialogName(): String = "Subscriptions"

    override fun isFullScreen(): Boolean = true

    override fun needCloseButton(): Boolean = false

    /**
     * Nine feature pages; their order matters because the offset constants are indices into this
     * list.
     */
    private val pages = listOf(
        SubscribeItem(
            GpR.drawable.vip_slider_0,
            GpR.string.subscribe_name25k,
            GpR.color.subscribe_title_046),
        SubscribeItem(
            GpR.drawable.vip_slider_1,
            GpR.string.disable_ads,
            GpR.color.subscribe_title_1),
        SubscribeItem(
            GpR.drawable.vip_slider_2,
            GpR.string.thousand_pieces_mode,
            GpR.color.subscribe_title_2),
        SubscribeItem(
            GpR.drawable.vip_slider_3,
            GpR.string.puzzles_from_your_photo,
            GpR.color.subscribe_title_3),
        SubscribeItem(
            GpR.drawable.vip_slider_4,
            GpR.string.two_piece_trays,
            GpR.color.subscribe_title_046),
        SubscribeItem(
            GpR.drawable.vip_slider_5,
            GpR.string.premium_backgrounds,
            GpR.color.subscribe_title_5),
        SubscribeItem(
            GpR.drawable.vip_slider_6,
            GpR.string.plus_vip_account_cards,
            GpR.color.subscribe_title_046),
        SubscribeItem(
            GpR.drawable.vip_slider_7,
            GpR.string.access_to_all_functions,
            GpR.color.subscribe_title_7
        ),
        SubscribeItem(
            GpR.drawable.vip_slider_8,
            GpR.string.unlimited_daily_puzzles,
            GpR.color.subscribe_title_7
        )
    )

    private val itemsCount = pages.size

    /**
     * Maps a virtual pager index to a list index, e.g. 57 % 9 = 3.
     */
    private fun getCycledPosition(position: Int) = position % itemsCount

    /**
     * 108 virtual pages (9 × 12) leave room to scroll either way before a wrap jump is needed.
     */
    private val totalCount = itemsCount * 12

    /**
     * Index 54; since 54 % 9 == 0, it shows the first page of the list.
     */
    private val firstRealPage = totalCount / 2

    /**
     * Index 53, and 53 % 9 == 8, so it shows the last feature page, just before firstRealPage.
     */
    private val lastRealPage = firstRealPage - 1

    private lateinit var subscribeInfo: SubscriptionInfo
    /**
     * One auto-advance step: animates one page forward, then runs the end-wrap check after
     * START_SCROLL_DELAY. The next step is posted by onPageSelected calling startSliding. The step
     * returns when the view is gone, because it runs later than it was posted.
     */
    private val sliderAutoMove = Runnable {
        val view = view ?: return@Runnable
        val vipSlider = view.findViewById<ViewPager?>(R.id.vip_slider)
        vipSlider?.let {
            if (isAutoMoving) {
                vipSlider.setCurrentItem(getNextPage(vipSlider.currentItem), true)
                slidingHandler.postDelayed({ performFakeDrag() }, START_SCROLL_DELAY)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The key is put by createArguments and is required; a missing key fails here.
        subscribeInfo = requireArguments().getSerializable(SUBSCRIBE_INFO) as SubscriptionInfo
        // try to restore state from Bundle if app was killed
        val subscribePresenterModule =
            SubscribePresenterModule(subscribeInfo, savedInstanceState?.getSerializable(SUBSCRIBE_STATE) as PurchasedState?)
        // On recreation the presenter module gets the saved PurchasedState; on a first launch the
        // cast gives null.
        AppComponentProvider
            .get()
            .componentBuilder()
            .plus(subscribePresenterModule)
            .inject(this)
        // Logged only on first creation, so a restore does not log the same opening twice.
        if (savedInstanceState == null) {
            Analytics.getInstance().logSubscribeInfo(subscribeInfo)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Removes the pending auto-advance so it does not fire after the view is destroyed.
        stopSliding()
        presenter.detachView()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Read back in onCreate under the same key.
        outState.putSerializable(SUBSCRIBE_STATE, presenter.saveState())
    }

    override fun onViewCreated(rootView: View, savedInstanceState: Bundle?) {
        // The presenter is attached before the slider is built, because its callbacks look up
        // views with requireView.
        presenter.attachView(this)
        mContainerView.findViewById<View>(com.evrito.mopub.R.id.close).setOnClickListener { close() }
        setupSlider()
        // Must follow setupSlider, because it drives the pager that setupSlider configures.
        handleLocation()
    }

    /**
     * Runs a zero-distance fake drag 10 ms later, which makes the pager rerun the transformer
     * after a jump made without animation. Each step checks isFakeDragging because the drag may
     * not have started.
     */
    private fun applyPageTransformer() {
        // magic method to apply page transformer without page scrolled animation
        slidingHandler.postDelayed({
            val vipSlider = view?.findViewById<ViewPager>(R.id.vip_slider)
            vipSlider?.run {
                beginFakeDrag()
                if (isFakeDragging) fakeDragBy(0f)
                if (isFakeDragging) endFakeDrag()
            }
        }, FAKE_DRAG_DELAY)
    }

    private fun setupSlider() {
        val vipSlider = view?.findViewById<ViewPager?>(R.id.vip_slider) ?: return
        val slidePageTransformer = SubscribeSliderPageTransformer()
        vipSlider.setPageTransformer(false, slidePageTransformer)
        // The adapter exposes totalCount virtual pages; its callback gets a tapped position and
        // animates there unless it is already current.
        vipSlider.adapter = SubscribePagerAdapter(pages, totalCount) {
            if (it != vipSlider.currentItem) moveToItem(vipSlider, it)
        }
        // Keeps three pages on each side of the current one built.
        vipSlider.offscreenPageLimit = 3
        vipSlider.pageMargin =
            AppContext.getInstance().getDimensionPixelSize(requireActivity(), GpR.dimen.subscribe_slider_page_offset)
        view?.findViewById<CircleIndicator>(R.id.dots)?.e(itemsCount, 0)
        vipSlider.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
                // A user drag halts auto-advance. When the pager settles and nothing is
                // auto-moving, the timer starts again, so manual moves and moveToItem both resume
                // autoplay.
                if (state == ViewPager.SCROLL_STATE_DRAGGING && isAutoMoving) {
                    stopSliding()
                }
                if (state == ViewPager.SCROLL_STATE_IDLE && !isAutoMoving) {
                    startSliding()
                }
            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                // Fades the title out over the first half of a swipe and back in over the second:
                // offset 0.25 gives 0.5, 0.5 gives 0, and 0.75 gives 0.5.
                val targetAlpha = if (positionOffset < 0.5f) {
                    1 - positionOffset * 2
                } else {
                    (positionOffset - 0.5f) * 2
                }
                view?.findViewById<TextView>(R.id.current_title)?.alpha = targetAlpha
                // Rounding picks the nearer page, so the title text and colour switch at the
                // midpoint while alpha is 0; e.g. position 56 with offset 0.6 gives 57.
                val nearestPosition = (position + positionOffset).roundToInt()
                setCurrentTitle(nearestPosition)
                // The indicator gets the cycled index 0..8, not the raw pager index.
                view?.findViewById<CircleIndicator>(R.id.dots)?.b(getCycledPosition(nearestPosition))
            }

            override fun onPageSelected(position: Int) {
                // Manual selections run the wrap check at once; during auto-advance,
                // sliderAutoMove runs it instead.
                if (!isAutoMoving) performFakeDrag()
                // Reaching the target of an auto move reposts the timer, which keeps the
                // auto-advance chain going.
                if (position == autoMoveTarget && isAutoMoving) {
                    startSliding()
                }

                // Update circle indicator
                view?.findViewById<CircleIndicator>(R.id.dots)?.b(getCycledPosition(position))
            }
        })
    }

    /**
     * Opens one page before the requested one without animation, then animates onto it after
     * START_SCROLL_DELAY. Only after that scroll does it allow wrapping and start autoplay. Items
     * below 1 are ignored, since item - 1 would be negative.
     */
    private fun setCurrentSliderItem(item: Int) {
        val view = view ?: return
        val vipSlider = view.findViewById<ViewPager?>(R.id.vip_slider) ?: return
        if (item < 1) {
            return
        }

        // Make a overscroll magic
        vipSlider.setCurrentItem(item - 1, false)

        slidingHandler.postDelayed({
            // Looks the pager up again because the view may have been destroyed during the delay.
            val sliderView = getView()?.findViewById<ViewPager?>(R.id.vip_slider) ?: return@postDelayed
            sliderView.setCurrentItem(item, true)
            isSlidingAfterStart = false
            startSliding()
        }, START_SCROLL_DELAY)
    }

    /**
     * Keeps the pager away from the ends of the virtual range by jumping, without animation, to a
     * page that shows the same item. At index 8 (item 8) it jumps to lastRealPage 53, also item 8;
     * at 100 (item 1) it jumps to firstRealPage + 1 = 55, also item 1.
     */
    private fun performFakeDrag() {
        if (isSlidingAfterStart) {
            return
        }
        val view = view ?: return
        val vipSlider = view.findViewById<ViewPager?>(R.id.vip_slider) ?: return
        // Returns only when the adapter reports zero pages.
        vipSlider.adapter?.count.let { if (it == 0) return }

        when {
            vipSlider.currentItem < itemsCount -> {
                vipSlider.setCurrentItem(lastRealPage, false)
                // The jump has no scroll animation, so the transformer is reapplied separately.
                applyPageTransformer()
            }
            vipSlider.currentItem > totalCount - itemsCount -> {
                vipSlider.setCurrentItem(firstRealPage + 1, false)
                applyPageTransformer()
            }
        }
    }

    /**
     * Chooses the opening page from where the dialog was opened. Because firstRealPage shows item
     * 0, each offset is an index into pages; e.g. MyPhoto opens at 54 + 3 = 57, the vip_slider_3
     * page.
     */
    private fun handleLocation() {
        when (subscribeInfo.type) {
            SubscribeInfoType.MyPhoto ->
                setCurrentSliderItem(firstRealPage + MY_PHOTO_OFFSET)
            SubscribeInfoType.Mission ->
                setCurrentSliderItem(firstRealPage + MISSION_OFFSET)
            SubscribeInfoType.Background ->
                setCurrentSliderItem(firstRealPage + BACKGROUND_OFFSET)
            SubscribeInfoType.DifficultyDlg ->
                setCurrentSliderItem(firstRealPage + DIFFICULTY_OFFSET)
            SubscribeInfoType.ExtraPuzzles ->
                setCurrentSliderItem(firstRealPage + EXTRA_PUZZLES_OFFSET)
            SubscribeInfoType.DailyDate ->
                setCurrentSliderItem(firstRealPage + DAILY_OFFSET)
            else -> setCurrentSliderItem(firstRealPage)
        }
    }

    /**
     * Used by page taps and the arrow buttons: stops autoplay and animates to item. Autoplay
     * restarts from onPageScrollStateChanged once the pager is idle.
     */
    fun moveToItem(vipSlider: ViewPager, item: Int) {
        stopSliding()
        autoMoveTarget = item
        vipSlider.setCurrentItem(item, true)
    }

    private fun setCurrentTitle(position: Int) {
        // Title and colour come from the same cycled item.
        val title = pages[getCycledPosition(position)].titleRes
        val color = pages[getCycledPosition(position)].colorRes
        view
            ?.findViewById<TextView?>(R.id.current_title)
            ?.also {
                it.setText(title)
                it.setTextColor(ContextCompat.getColor(requireContext(), color))
            }
    }

    private fun startSliding() {
        isAutoMoving = true
        // The target is the page after the current one, which the next sliderAutoMove run selects.
        autoMoveTarget = getNextPage(requireView().findViewById<ViewPager>(R.id.vip_slider).currentItem)
        // Each call posts a single run after AUTO_MOVE_DELAY.
        slidingHandler.postDelayed(sliderAutoMove, AUTO_MOVE_DELAY)
    }

    private fun stopSliding() {
        isAutoMoving = false
        // Removes only queued sliderAutoMove runs; posts from setCurrentSliderItem and the wrap
        // check stay queued.
        slidingHandler.removeCallbacks(sliderAutoMove)
    }

    private fun getNextPage(currentPage: Int) = currentPage + 1

    fun closeWindow() {
        dismiss()
    }

    /**
     * Shared tail of the buy buttons: after the presenter's buy call, marks the action accepted
     * and then dismisses.
     */
    private fun onBuyClick() {
        setActionAccepted(true)
        dismiss()
    }

    @Optional
    @OnClick
    fun onBackwardClick() {
        val vipSlider = requireView().findViewById<ViewPager>(R.id.vip_slider)
        moveToItem(vipSlider, vipSlider.currentItem - 1)
    }

    @Optional
    @OnClick
    fun onForwardClick() {
        val vipSlider = requireView().findViewById<ViewPager>(R.id.vip_slider)
        moveToItem(vipSlider, vipSlider.currentItem + 1)
    }

    /**
     * The sale variants start the same purchase as the regular month and week buttons.
     */
    @OnClick
    fun onMonthSaleClick() {
        onBuyMonthClick()
    }

    @OnClick
    fun onBuyWeekSaleClick() {
        onBuyWeekClick()
    }

    @OnClick
    fun onBuyMonthClick() {
        presenter.buyMonth()
        onBuyClick()
    }

    @OnClick
    fun onBuyWeekClick() {
        presenter.buyWeek()
        onBuyClick()
    }

    @OnClick
    fun onBuyYearClick() {
        presenter.buyYear()
        onBuyClick()
    }

    override fun setLoadingVisibility(isVisible: Boolean) {
        requireView().findViewById<View>(R.id.loading).visibility = if (isVisible) VISIBLE else GONE
    }

    /**
     * The badge decides which week controls show. No badge shows the plain buy button with the
     * weekly price. ATTENTION shows trial text in week_title colour with the free-week button.
     * REGULAR shows the trial text in the subtitle colour with the regular buy button. Views are
     * only made visible here, never hidden.
     */
    override fun updateWeekCost(subscription: Subscription) {
        val rootView = requireView()
        when (subscription.badge) {
            null -> {
                rootView.findViewById<View>(R.id.buy_week_btn).visibility = VISIBLE
                rootView.findViewById<Button>(R.id.buy_week_btn).text =
                    AppContext.getInstance().getString(GpR.string.subscribe_weekly, subscription.priceText)
            }
            SubscriptionBadge.ATTENTION -> {
                rootView.findViewById<TextView>(R.id.week_cost_txt).visibility = VISIBLE
                rootView.findViewById<TextView>(R.id.week_cost_txt).text =
                    AppContext.getInstance().getString(GpR.string.subscribe_trial, subscription.priceText)
                rootView.findViewById<View>(R.id.free_week_btn).visibility = VISIBLE
                rootView.findViewById<TextView>(R.id.week_cost_txt).setTextColor(
                    ContextCompat.getColor(requireContext(), GpR.color.week_title)
                )
            }
            SubscriptionBadge.REGULAR -> {
                rootView.findViewById<TextView>(R.id.week_cost_txt).visibility = VISIBLE
                rootView.findViewById<TextView>(R.id.week_cost_txt).text =
                    AppContext.getInstance().getString(GpR.string.subscribe_trial, subscription.priceText)
                rootView.findViewById<View>(R.id.buy_week_btn).visibility = VISIBLE
                rootView.findViewById<TextView>(R.id.week_cost_txt).setTextColor(
                    ContextCompat.getColor(requireContext(), GpR.color.subscribtion_subtitle)
                )
            }
        }
    }

    /**
     * No badge shows the plain monthly button, and REGULAR shows nothing. ATTENTION shows the
     * discount block, with priceText as the old price and price as the new one.
     */
    override fun updateMonthCost(subscription: Subscription) {
        val view = requireView()
        when (subscription.badge) {
            null -> {
                view.findViewById<View>(R.id.buy_month_btn).visibility = VISIBLE
                view.findViewById<Button>(R.id.buy_month_btn).text =
                    AppContext.getInstance().getString(GpR.string.montly_summ, subscription.priceText)
            }
            SubscriptionBadge.REGULAR -> {
            }
            SubscriptionBadge.ATTENTION -> {
                view.findViewById<View>(R.id.month_discount).visibility = VISIBLE
                view.findViewById<TextView>(R.id.month_discount_description).text =
                    AppContext.getInstance().getString(GpR.string.subscribe_sale_month,
                        subscription.price, subscription.discount, subscription.priceText)
                view.findViewById<TextView>(R.id.month_old_price).text = subscription.priceText
                view.findViewById<TextView>(R.id.month_new_price).text = subscription.price
            }
        }
    }

    /**
     * The year button is shown for any subscription, with priceText formatted into the annual
     * string.
     */
    override fun updateAnnualCost(subscription: Subscription) {
        val view = requireView()
        view.findViewById<Button>(R.id.buy_year_btn).also {
            it.visibility = VISIBLE
            it.text = String.format(getString(GpR.string.annually_summ), subscription.priceText)
        }
    }

    override fun initAgreement() {
        val view = requireView()
        view.findViewById<View>(R.id.agreement_sv).visibility = VISIBLE
    }

    /**
     * The throwable is not shown; every error gives the same generic toast.
     */
    override fun showError(throwable: Throwable) {
        ToastUtils.ErrorToast.show(context, GpR.string.common_error_message)
    }

    companion object {
        private const val SUBSCRIBE_INFO = "subscribe_info"
        private const val SUBSCRIBE_STATE = "subscribe_state"
        /**
         * Pause between auto-advances, in milliseconds.
         */
        private const val AUTO_MOVE_DELAY = 3000L
        /**
         * Delay before the zero-distance fake drag in applyPageTransformer.
         */
        private const val FAKE_DRAG_DELAY = 10L
        /**
         * Used both for the opening animated scroll and for the wrap check after an auto-advance.
         */
        private const val START_SCROLL_DELAY = 500L

        /**
         * Offsets from firstRealPage. Each is an index into pages, since firstRealPage shows item
         * 0.
         */
        private const val DIFFICULTY_OFFSET = 2
        private const val MISSION_OFFSET = 7
        private const val BACKGROUND_OFFSET = 5
        private const val MY_PHOTO_OFFSET = 3
        private const val EXTRA_PUZZLES_OFFSET = 1
        private const val DAILY_OFFSET = 8


        /**
         * Builds the base popup arguments and adds the SubscriptionInfo that onCreate requires, so
         * the dialog must be created with this bundle.
         */
        fun createArguments(subscribeInfo: SubscriptionInfo): Bundle {
            return ConfirmPopupParamsBuilder()
                .build()
                .apply{
                    putSerializable(SUBSCRIBE_INFO, subscribeInfo)
                }
        }
    }
}
