package com.rentania.mpuzzle.android.game.fragments.packageselector.view

import app.ui.binding3.PuzzleSelectorBinding
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.rentania.mpuzzle.android.activities.navigation.DialogState
import com.rentania.utils.SimpleBroadcastReceiver
import com.jaldavo.sdk.internal.AppContextHolder
import com.jaldavo.sdk.internal.BaseDialog
import com.jaldavo.sdk.internal.BaseFragment
import com.jaldavo.sdk.internal.ColorPair
import com.jaldavo.sdk.internal.DeviceUtils
import com.jaldavo.sdk.internal.Dimens
import com.jaldavo.sdk.internal.Drawables
import com.jaldavo.sdk.internal.EventDispatcher
import com.jaldavo.sdk.internal.EventSubscriber
import com.jaldavo.sdk.internal.GameLaunchParams
import com.jaldavo.sdk.internal.HintPopup
import com.jaldavo.sdk.internal.Integers
import com.jaldavo.sdk.internal.ItemDecoration
import com.jaldavo.sdk.internal.ItemSelectionView
import app.di4.MainComponent
import com.jaldavo.sdk.internal.ListPresenterFactory
import com.jaldavo.sdk.internal.ListenerFragment
import app.ui.binding3.ProductLockHintBinding
import com.jaldavo.sdk.internal.Logger
import com.jaldavo.sdk.internal.NavigationRouterProvider
import com.jaldavo.sdk.internal.NotImplementedFailure
import com.jaldavo.sdk.internal.PackageActionsPopupFragment
import com.jaldavo.sdk.internal.PackageInfo
import com.jaldavo.sdk.internal.PackageSelectionListener
import com.jaldavo.sdk.internal.PackageSelectorAdapter
import com.rentania.mpuzzle.android.game.fragments.packageselector.presenter.PackageSelectorView as PackageSelectorPresenter
import com.jaldavo.sdk.internal.PackageSelectorView
import com.jaldavo.sdk.internal.PagerCallback
import com.jaldavo.sdk.internal.PictureType
import com.jaldavo.sdk.internal.ProductPicturePuzzleItem
import com.jaldavo.sdk.internal.PuzzleDeleteConfirmPopupFragment
import com.jaldavo.sdk.internal.NorsaTia
import com.jaldavo.sdk.internal.PuzzleItem
import com.jaldavo.sdk.internal.PuzzleSelectorItem
import com.jaldavo.sdk.internal.PuzzleSelectorMode
import com.jaldavo.sdk.internal.ReceiverRegistry
import com.jaldavo.sdk.internal.ResourceUtils
import com.jaldavo.sdk.internal.ScrollObservableFactory
import com.jaldavo.sdk.internal.SeasonUtils
import com.jaldavo.sdk.internal.ShopBgTarget
import com.jaldavo.sdk.internal.ShowcasePuzzleItem
import com.jaldavo.sdk.internal.Strings
import com.jaldavo.sdk.internal.Styles
import com.jaldavo.sdk.internal.SubscribePackPurchasedEvent
import com.jaldavo.sdk.internal.Toaster
import com.jaldavo.sdk.internal.TopBarView
import com.jaldavo.sdk.internal.TutorialController
import com.jaldavo.sdk.internal.TutorialControllerImpl
import app.ui.binding3.TutorialPuzzlesSelectorHintBinding
import com.jaldavo.sdk.internal.ViewLocationUtils
import com.jaldavo.sdk.internal.ViewUtils
import com.squareup.picasso.Picasso
import java.io.File
import navigation2.NavigationScreen
import com.rentania.mpuzzle.android.game.popupwindow.BasePopupWindow

class PuzzleSelectorFragment : BaseFragment(),
        SimpleBroadcastReceiver.OnReceiveListener,
        BaseDialog.Listener,
        ItemSelectionView,
        PuzzleDeleteConfirmPopupFragment.PuzzleDeleteConfirmListener,
        PackageActionsPopupFragment.Listener, PackageSelectionListener, PackageSelectorView {

    private var broadcastReceiver: BroadcastReceiver? = null
    private var handler: Handler? = null
    lateinit var mPresenter: PackageSelectorPresenter
    private lateinit var vb: PuzzleSelectorBinding
    private lateinit var mLayoutManager: GridLayoutManager
    private lateinit var mPuzzlesListAdapter: PackageSelectorAdapter
    private lateinit var mTutorialViewController: TutorialController
    private var lockHintPopup: HintPopup? = null
    private lateinit var mode: PuzzleSelectorMode


    override fun createView(inflater: LayoutInflater, container: ViewGroup?): View? {
        vb = PuzzleSelectorBinding.inflate(inflater, container, false)
        return vb.root
    }


    /**
     * Arguments are required: a fragment built without one of the arg factories below fails on the
     * first line of this method.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        handler = Handler()
        broadcastReceiver = SimpleBroadcastReceiver(this)

        val args = arguments!!
        val packageId = args.getLong(ARG_PACKAGE_ID)
        // Both getLong calls below return 0 when the key is absent, which is the case for every
        // mode except the ones whose factory stores it.
        mode = args.getSerializable(ARG_MODE) as PuzzleSelectorMode
        val showcaseBlockId = args.getLong(ARG_SHOWCASE_BLOCK_ID)
        var isDeleteModeAvailable = args.getBoolean(ARG_IS_DELETE_MODE_AVAILABLE)
        var isPackageCompleted = false
        val giftButtonEnabled = args.getBoolean(ARG_GIFT_BTN_ENABLED, false)

        // A saved state overrides the delete-mode argument, and package completion only ever comes
        // from saved state, so a fresh screen always starts not completed.
        if (savedInstanceState != null) {
            isDeleteModeAvailable = savedInstanceState.getBoolean(ARG_IS_DELETE_MODE_AVAILABLE)
            isPackageCompleted = savedInstanceState.getBoolean(ARG_PACKAGE_COMPLETED)
        }

        // Dialog states are restored before the component is built so ListenerFragment receives
        // them at injection time.
        val dialogStates = savedInstanceState?.let { DialogState.restore(it, this) }

        val legacyComponent = requireContext().applicationContext as MainComponent
        legacyComponent.createPuzzleSelectorComponent(
                ListPresenterFactory(NavigationRouterProvider.of(this), this,
                        GameLaunchParams(mode,
                                packageId,
                                showcaseBlockId,
                                getString(Strings.ps_item_started),
                                getString(Strings.pack_single_images),
                                giftButtonEnabled
                        ),
                        isPackageCompleted,
                        isDeleteModeAvailable
                ),
                ListenerFragment(NavigationRouterProvider.of(this),
                        dialogStates,
                        this))
                .inject(this)

        // Clicks are resolved by adapter position, so the item type decides both the cast and
        // which presenter call handles it.
        val callback = object : PagerCallback {

            override fun onItemClick(position: Int) {
                val item = mPuzzlesListAdapter.getItemAt(position)
                val adapterItemType = item.getType()

                when (adapterItemType) {
                    PictureType.PUZZLE -> {
                        mPresenter.onPuzzleClick(item as PuzzleItem)
                        // A puzzle click is also reported as the tutorial step while the tutorial
                        // overlay is showing.
                        if (getLikeActivity().isTutorialVisible) {
                            mPresenter.onTutorialPuzzleClick()
                        }
                    }
                    PictureType.BTN_CAMERA -> mPresenter.openCamera()
                    PictureType.BTN_GALLERY -> mPresenter.openGallery()
                    PictureType.SINGLE_PUZZLE -> {
                        val puzzleCardItem = item as ShowcasePuzzleItem
                        // Reads the fragment's mode explicitly, since this object's scope would
                        // otherwise hide it.
                        val mode = this@PuzzleSelectorFragment.mode
                        val screenType = if (mode == PuzzleSelectorMode.SINGLE_PUZZLES_BLOCK) {
                            NavigationScreen.PuzzleSingleBlockSelector
                        } else {
                            NavigationScreen.PuzzleSelector
                        }
                        mPresenter.onShowcasePuzzleClick(puzzleCardItem, screenType)
                    }
                    PictureType.FOOTER, PictureType.HEADER -> {
                        // do nothing
                    }
                    PictureType.PRODUCT_PICTURE -> mPresenter.onProductPictureClick(
                            item as ProductPicturePuzzleItem,
                            NavigationScreen.PuzzleSelector)
                }
            }

            override fun onItemLongClick(position: Int) {
                val item = mPuzzlesListAdapter.getItemAt(position)
                mPresenter.onItemLongClick(item)
            }

            override fun onHeaderClick() {
                mPresenter.onHeaderClick()
            }

            override fun onFooterClick() {
                mPresenter.onFooterClick()
            }
        }

        // The adapter is created after inject(), and its lambdas read mPresenter only when
        // invoked.
        mPuzzlesListAdapter = PackageSelectorAdapter(callback, { mPresenter.loadNextPage() }, { refreshList() })
    }


    /**
     * Undoes the registrations made in onViewCreated, and drops any pending handler callbacks so
     * none run against a destroyed view.
     */
    override fun onDestroyView() {
        EventDispatcher.getInstance().unregister(this)
        ReceiverRegistry.getInstance().unregisterReceiver(broadcastReceiver)
        setTopBarButtonVisible(false)
        mPresenter.onViewDestroyed()
        handler?.removeCallbacksAndMessages(null)
        super.onDestroyView()
    }


    override fun onResume() {
        super.onResume()
        mPresenter.onResume()
        onScreenResumed()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Presenter state is saved only while attached; the values written below are still read
        // from the presenter either way.
        if (isAdded) {
            mPresenter.saveState()
        }
        // These keys are the ones onCreate reads back from savedInstanceState; the delete-mode key
        // is shared with the launch arguments.
        outState.putBoolean(ARG_PACKAGE_COMPLETED, mPresenter.isPackageCompleted())
        outState.putBoolean(ARG_IS_DELETE_MODE_AVAILABLE, mPresenter.isDeleteModeAvailable())
        // The presenter must return a non-null dialog state here.
        val states = mPresenter.getDialogState()!!
        DialogState.save(states, outState, this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ReceiverRegistry.getInstance().registerReceiver(broadcastReceiver, SimpleBroadcastReceiver.createIntentFilter())

        mPresenter.attachView(this)

        // The view has usually not been laid out yet at this point, so this uses the fallback span
        // count; applyPuzzles recomputes it once the width is known.
        val spanCount = computeSpanCount()
        initLayoutManager(spanCount)
        applyMargins(spanCount)

        setupScrollListener()

        val itemDecoration = ItemDecoration(AppContextHolder.getInstance().getDimensionPixelSize(requireContext(), Dimens.puzzle_selector_list_item_offset))
        vb.puzzlesList.addItemDecoration(itemDecoration)

        vb.puzzlesList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)

                // When scrolling stops, the first fully visible item is remembered as the last
                // viewed puzzle. Headers, footers and a position of NO_POSITION (nothing fully
                // visible) yield no puzzle and are ignored.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    val firstCompletelyVisible = mLayoutManager.findFirstCompletelyVisibleItemPosition()
                    val item = mPuzzlesListAdapter.getPuzzleItemAt(firstCompletelyVisible)
                    if (item != null) {
                        mPresenter.setLastViewedPuzzle(item.getId())
                    }
                }
            }

            // The background and pattern move with the list by the same delta.
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                if (!isFragmentActive()) return
                vb.background.scrollBy(dx, dy)
                vb.patternBackground.scrollBy(dx, dy)
            }
        })


        // Puzzles are requested after the layout manager and listeners exist, because showPuzzles
        // depends on them.
        mPresenter.loadPuzzles()

        EventDispatcher.getInstance().register(this)

        mTutorialViewController = TutorialControllerImpl()
    }

    /**
     * Columns that fit in the root width minus both side margins, but never fewer than the
     * resource value. A width of 0 means layout has not happened yet, so the resource value is
     * returned. Example: width 1080, margins 2 × 24, image 300 plus offset 16: (1080 − 48) / 316 =
     * 3 columns, then max(3, resource value).
     */
    private fun computeSpanCount(): Int {
        val maxSpanCount = resources.getInteger(Integers.puzzles_list_span_count)
        val width = vb.root.width
        if (width == 0) {
            return maxSpanCount
        }
        val itemsWidth = width - 2 * resources.getDimensionPixelSize(Dimens.puzzle_selector_list_margin_horizontal)
        return Math.max(
                itemsWidth / (resources.getDimensionPixelSize(Dimens.puzzle_selector_image_width) + resources.getDimensionPixelSize(Dimens.puzzle_selector_list_item_offset)),
                maxSpanCount)
    }


    /**
     * Uses the whole root width, not the width inside the margins. Example: 3 items × 316 = 948 in
     * a 1080 root leaves 132.
     */
    private fun computeRemainingWidth(itemsInRow: Int): Int {
        val itemsWidth = itemsInRow * (resources.getDimensionPixelSize(Dimens.puzzle_selector_image_width) + resources.getDimensionPixelSize(Dimens.puzzle_selector_list_item_offset))
        return vb.root.width - itemsWidth
    }

    private fun initLayoutManager(itemsInRow: Int) {
        mLayoutManager = object : GridLayoutManager(context, itemsInRow) {
            // Scrolling is blocked while the tutorial overlay is visible, so the highlighted item
            // stays in place.
            override fun canScrollVertically(): Boolean {
                return !getLikeActivity().isTutorialVisible
            }
        }
        mLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            // Full-span items, such as header and footer rows, take a whole row; every other item
            // takes one column.
            override fun getSpanSize(position: Int): Int {
                return if (mPuzzlesListAdapter.isFullSpanItem(position)) {
                    mLayoutManager.spanCount
                } else {
                    1
                }
            }
        }
        vb.puzzlesList.layoutManager = mLayoutManager
    }

    // Centers the grid by splitting the width left over by the items between both sides.
    private fun applyMargins(itemsInRow: Int) {
        // Example: 132 remaining pixels give 66 pixels of padding on each side.
        val overallMargin = computeRemainingWidth(itemsInRow)
        val itemMargin = overallMargin / 2
        vb.puzzlesList.setPadding(itemMargin, 0, itemMargin, 0)
    }

    override fun getBackgroundResId() = if (SeasonUtils.isChristmas())
        Drawables.main_bg_christmas
    else
        Drawables.main_bg

    override fun getScreenName(): String {
        // Mode is read again from the arguments, so this works even before onCreate has set the
        // mode field. A missing mode throws.
        return when (requireArguments().getSerializable(ARG_MODE) as PuzzleSelectorMode?) {
            null -> throw NotImplementedFailure()
            PuzzleSelectorMode.SINGLE_PUZZLES, PuzzleSelectorMode.SINGLE_PUZZLES_BLOCK -> "SingleImages"
            PuzzleSelectorMode.PACKAGE, PuzzleSelectorMode.STARTED_PUZZLES -> "PuzzleSelectorFragment"
            PuzzleSelectorMode.TUTORIAL_PUZZLES -> "TutorialPuzzlesSelector"
            PuzzleSelectorMode.ANNIVERSARY_BLOCK -> "AnniversaryBlockSinglePuzzlesSelector"
        }
    }

    override fun setTitle(title: String?) {
        getTopBar().setTitle(title, false, false)
    }

    override fun setTopBarSecondaryButtonVisible(isVisible: Boolean) {
        getTopBar().setSecondaryButtonVisible(isVisible)
    }

    override fun setTopBarButtonVisible(isVisible: Boolean) {
        getTopBar()?.setActionButtonVisible(isVisible)
    }

    override fun showLoading(isVisible: Boolean) {
        setLoaderVisible(isVisible)
    }

    override fun configureTopBar(topBar: TopBarView) {
        super.configureTopBar(topBar)

        topBar.showBackButton()
        topBar.showTitle()
        // The back button is shown first and then hidden again for the tutorial, so the tutorial
        // screen has no back navigation.
        if (mode == PuzzleSelectorMode.TUTORIAL_PUZZLES) {
            topBar.hideBackButton()
        }
        mPresenter.onTopBarConfigured()
    }


    @EventSubscriber
    fun eventPackagePurchased(event: SubscribePackPurchasedEvent?) {
        mPresenter.loadPuzzles()
    }

    override fun updatePuzzleAt(position: Int, norsaTia: NorsaTia) {

        mPuzzlesListAdapter.notifyItemRemoved(position)
    }

    override fun onShown() {

    }

    override fun onHidden() {

    }

    override fun removePuzzleAt(position: Int, norsaTia: NorsaTia, needRemove: Boolean) {
        if (needRemove) {
            mPuzzlesListAdapter.notifyItemRemoved(position)
        } else {
            mPuzzlesListAdapter.notifyItemChanged(position)
        }
    }

    override fun showError() {
        Toaster.showToast(context, Strings.common_error_message)
    }

    override fun showPuzzles(puzzles: List<PuzzleSelectorItem>?, isMoreFreeContentTest: Boolean, lastViewedPuzzleIndex: Int, onShown: () -> Unit) {
        // Waits for layout so that computeSpanCount sees the real width instead of 0.
        ViewUtils.runAfterLayout(vb.puzzlesList) {
            applyPuzzles(puzzles, isMoreFreeContentTest, onShown, lastViewedPuzzleIndex)
        }
    }

    /**
     * fromSelected carries the caller's isMoreFreeContentTest flag, and pitch carries the last
     * viewed puzzle index.
     */
    private fun applyPuzzles(puzzles: List<PuzzleSelectorItem>?, fromSelected: Boolean, onPuzzlesShown: () -> Unit, pitch: Int) {
        // The deferred layout callback can run after the fragment has been detached.
        if (!isAdded) return
        val spanCount = computeSpanCount()
        // The layout manager is rebuilt only when the column count changed, keeping its state
        // otherwise.
        if (mLayoutManager.spanCount != spanCount) {
            initLayoutManager(spanCount)
        }
        applyMargins(spanCount)
        vb.puzzlesList.adapter = mPuzzlesListAdapter
        puzzles?.let { mPuzzlesListAdapter.submitItems(it, fromSelected) }
        // The scroll waits for a second layout pass so the submitted items exist at the target
        // position.
        ViewUtils.runAfterLayout(vb.puzzlesList) {
            invokeAndScrollTo(onPuzzlesShown, pitch)
        }
    }

    private fun invokeAndScrollTo(onPuzzlesShown: () -> Unit, pitch: Int) {
        if (isFragmentActive()) {
            onPuzzlesShown.invoke()
            scrollToPuzzle(pitch)
        }
    }

    fun refreshList() {

    }

    override fun setGradient(gradient: ColorPair) {
        // Color.parseColor throws IllegalArgumentException for strings that are not in #RRGGBB or
        // #AARRGGBB form.
        val color1 = Color.parseColor(gradient.getStartColor())
        val color2 = Color.parseColor(gradient.getEndColor())
        val gradientView = vb.gradientBackground
        gradientView.setColors(color1, color2)
        fadeInView(gradientView)
    }

    override fun setInteractionEnabled(isEnabled: Boolean) {
        mPuzzlesListAdapter.setInteractionEnabled(isEnabled)
    }

    override fun setContentVisible(isVisible: Boolean) {
        mPuzzlesListAdapter.setContentVisible(isVisible)
    }

    override fun setBackgroundImage(bg: File) {
        Picasso.get()
                .load(bg)
                .into(ShopBgTarget(vb.background) {
                    onBackgroundLoaded(this)
                })
    }

    override fun setSecondaryVisible(needShow: Boolean) {
        mPuzzlesListAdapter.setSecondaryVisible(needShow)
    }

    override fun deletePuzzle(puzzleId: Long) {
        mPresenter.deletePuzzle(puzzleId)
    }

    override fun onReceive(pContext: Context?, pIntent: Intent) {
        val extras = pIntent.extras!!
        val id = extras.get("com.zaldaren.mpuzzle.extra.ID")
        Logger.info("Receive $id Action ${pIntent.action}")
    }

    override fun deletePackage(packageId: Long) {
        mPresenter.deletePackage(packageId)
    }

    override fun setPatternImage(patternUri: Uri) {
        Picasso.get()
                .load(patternUri)
                .into(ShopBgTarget(vb.patternBackground) {
                    onPatternLoaded(this)
                })
    }

    override fun onPuzzleSolved(norsaTia: NorsaTia, lastPackPuzzleSolved: Boolean) {
        mPresenter.onPuzzleSolved(norsaTia, lastPackPuzzleSolved)
    }


    override fun onDialogResult(requestCode: Int, resultType: BaseDialog.Choice?) {
        // Only a YES answer acts: request code 2 confirms a pack reset and 3 confirms a reset of
        // everything. Other codes and choices are ignored.
        if (resultType == BaseDialog.Choice.YES) {
            if (requestCode == 2) {
                mPresenter.onResetPackConfirmed()
            } else if (requestCode == 3) {
                mPresenter.onResetAllConfirmed()
            }
        }
    }


    override fun showItemById(id: Long?) {
        Logger.debug("set solved puzzle: %s", id.toString())
        mPuzzlesListAdapter.showItemById(id)
    }

    override fun setHeaderVisible(isVisible: Boolean) {
        mPuzzlesListAdapter.setHeaderVisible(isVisible)
    }

    override fun setFooterVisible(isVisible: Boolean) {
        mPuzzlesListAdapter.setFooterVisible(isVisible)
    }

    override fun setFooterClickable(isEnabled: Boolean) {
        mPuzzlesListAdapter.setFooterClickable(isEnabled)
    }

    override fun setProgress(progress: Float) {
        mPuzzlesListAdapter.setProgress(progress)
    }

    override fun handleBackPressed(): Boolean {
        return mPresenter.onBackPressed()
    }

    override fun showPuzzleTutorial() {
        ViewUtils.runAfterLayout(vb.puzzlesList) {
            showFirstItemTutorial()
        }
    }

    override fun resetPuzzle(puzzleId: Long) {
        mPresenter.resetPuzzle(puzzleId)
    }

    override fun resetPackage(packageId: Long) {
        mPresenter.resetPackage(packageId)
    }

    override fun hideTutorial() {
        getLikeActivity().hideTutorial()
    }

    override fun onNorsaTia(norsaTia: NorsaTia?) {
        // do nothing
    }

    override fun showPackageInfo(packageInfo: PackageInfo) {
        // do nothing
    }

    override fun showPlaceholder() {
        val hintBinding = TutorialPuzzlesSelectorHintBinding.inflate(layoutInflater)
        hintBinding.root.text = getString(Strings.tutorial_puzzles_selector_hint)

        // Measuring with unspecified specs gives the wrap-content popup its size before it is
        // positioned.
        hintBinding.root.measure(0, 0)
        val hintPopup = BasePopupWindow(hintBinding.root, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)
        hintPopup.setAnimationStyle(Styles.common_hint_animation)
        // The hint hides itself after 6 seconds, or earlier on an outside tap.
        hintPopup.setAutoHideDelay(6000L)
        hintPopup.enableOutsideDismiss()

        // On tablets the hint sits at the top, offset by a dimension converted from dp to px; on
        // phones it sits at the bottom edge.
        if (DeviceUtils.isTablet()) {
            val tabHeight = ResourceUtils.getDimensionDp(requireContext(), Dimens.puzzle_selector_tutorial_hint_offset)
            hintPopup.showAtLocation(vb.root, Gravity.TOP or Gravity.CENTER_HORIZONTAL, 0, ViewUtils.dpToPx(context, tabHeight))
        } else {
            hintPopup.showAtLocation(vb.root, Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, 0, 0)
        }
    }

    fun scrollToPuzzle(position: Int) {
        vb.puzzlesList.scrollToPosition(position)
    }

    private fun onPatternLoaded(imageView: View) {
        fadeInView(imageView)
    }

    private fun showFirstItemTutorial() {
        // The tutorial is built after layout, so the fragment may already be inactive.
        if (!isFragmentActive()) return

        val yOffset = AppContextHolder.getInstance().getDimensionPixelSize(requireContext(), Dimens.package_selector_item_vertical_offset).toFloat()
        val tutorialData = mTutorialViewController.createTutorial(vb.puzzlesList, mPuzzlesListAdapter, yOffset)
        if (tutorialData != null) {
            getLikeActivity().showTutorial(tutorialData, null)
        }
    }

    override fun showLockHint(item: PuzzleItem) {
        // The hint popup is created once and reused for later items.
        if (lockHintPopup == null) {
            val hintBinding = ProductLockHintBinding.inflate(layoutInflater)
            lockHintPopup = HintPopup(hintBinding)
            lockHintPopup!!.setText(AppContextHolder.getInstance().getString(Strings.product_lock_hint))
        }

        val position = mPuzzlesListAdapter.indexOf(item)
        // The hint is shown only when the item's view holder is currently bound, meaning the item
        // is on screen.
        val itemView = vb.puzzlesList.findViewHolderForAdapterPosition(position)
        if (itemView != null) {
            val hintOffsetW = AppContextHolder.getInstance().getDimensionPixelSize(requireContext(), Dimens.product_lock_hint_w)
            val hintOffsetH = AppContextHolder.getInstance().getDimensionPixelSize(requireContext(), Dimens.product_lock_hint_h)
            val itemW = itemView.itemView.width
            val itemH = itemView.itemView.height
            val loc = ViewLocationUtils.getLocationOnScreen(itemView.itemView)
            // Centers the hint over the item. Example: a 300 px item with a 200 px hint offset
            // gives 50 px from the item's left edge.
            val x = (itemW - hintOffsetW) / 2
            val y = (itemH - hintOffsetH) / 2
            if (lockHintPopup != null) {
                lockHintPopup!!.showAtLocation(vb.root, Gravity.LEFT or Gravity.TOP, loc[0] + x, loc[1] + y)
            }
        }
    }

    private fun onBackgroundLoaded(imageView: View) {
        fadeInView(imageView)
    }

    private fun setupScrollListener() {
        // Sets the backgrounds to an absolute vertical offset taken from the list's scroll, unlike
        // the relative scrollBy in onScrolled.
        ScrollObservableFactory.create(vb.puzzlesList, 0)
                .setOnScrollListener { _, _, offset ->
                    if (isFragmentActive()) {
                        vb.background.setScrollOffset(0, offset.toInt())
                        vb.patternBackground.setScrollOffset(0, offset.toInt())
                    }
                }
    }

    private fun fadeInView(view: View) {
        if (!isAdded) return

        // The fade runs only the first time a view becomes visible; later calls on a visible view
        // do nothing.
        if (view.visibility != View.VISIBLE) {
            view.visibility = View.VISIBLE
            view.alpha = 0f

            val animationDuration = ResourceUtils.getInteger(this, Integers.shop_bg_show_duration).toLong()
            view.animate()
                    .alpha(1f)
                    .setDuration(animationDuration)
                    .start()
        }
    }

    companion object {

        private const val ARG_PACKAGE_ID = "package_id"
        private const val ARG_IS_DELETE_MODE_AVAILABLE = "is_delete_mode_available"
        private const val ARG_PACKAGE_COMPLETED = "package_completed"
        private const val ARG_MODE = "mode"
        private const val ARG_SHOWCASE_BLOCK_ID = "showcase_block_id"
        private const val ARG_GIFT_BTN_ENABLED = "gift_btn_enabled"

        @JvmStatic
        fun packageArgs(packageId: Long, isDeleteModeAvailable: Boolean, isGiftBtnEnabled: Boolean): Bundle {
            val bundle = Bundle()
            bundle.putLong(ARG_PACKAGE_ID, packageId)
            bundle.putSerializable(ARG_MODE, PuzzleSelectorMode.PACKAGE)
            bundle.putBoolean(ARG_IS_DELETE_MODE_AVAILABLE, isDeleteModeAvailable)
            bundle.putBoolean(ARG_GIFT_BTN_ENABLED, isGiftBtnEnabled)
            return bundle
        }

        @JvmStatic
        fun anniversaryArgs(): Bundle {
            val bundle = Bundle()
            bundle.putSerializable(ARG_MODE, PuzzleSelectorMode.ANNIVERSARY_BLOCK)
            return bundle
        }

        @JvmStatic
        fun singleBlockArgs(showcaseBlockId: Long?): Bundle {
            val bundle = Bundle()
            // A null block id selects the plain single-puzzles mode with no block id stored.
            if (showcaseBlockId == null) {
                bundle.putSerializable(ARG_MODE, PuzzleSelectorMode.SINGLE_PUZZLES)
            } else {
                bundle.putSerializable(ARG_MODE, PuzzleSelectorMode.SINGLE_PUZZLES_BLOCK)
                bundle.putLong(ARG_SHOWCASE_BLOCK_ID, showcaseBlockId)
            }
            return bundle
        }

        @JvmStatic
        fun startedArgs(): Bundle {
            val bundle = Bundle()
            bundle.putSerializable(ARG_MODE, PuzzleSelectorMode.STARTED_PUZZLES)
            return bundle
        }

        @JvmStatic
        fun tutorialArgs(): Bundle {
            val bundle = Bundle()
            bundle.putSerializable(ARG_MODE, PuzzleSelectorMode.TUTORIAL_PUZZLES)
            return bundle
        }
    }
}
