/*
 * Shows a grid of puzzle items for one of several selector modes, sends user actions to an
 * injected presenter, and draws whatever the presenter reports back through the view callbacks.
 * onCreate reads the mode and ids from the arguments and any saved state, builds the dependency
 * component that supplies mPresenter, and creates the adapter with a click callback that
 * dispatches by item type. onViewCreated attaches the presenter, sets up the grid, padding, item
 * spacing and the scroll listeners that move the background layers, then asks the presenter to
 * load puzzles. onPuzzlesLoaded waits for a real layout width before fixing the span count and
 * handing data to the adapter. onDestroyView undoes the registrations and detaches the presenter,
 * and the companion builds the argument bundles for each mode.
 */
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
import com.rentania.mpuzzle.android.activities.navigation.DialogQueueState
import com.rentania.utils.SimpleBroadcastReceiver
import com.jaldavo.sdk.internal.AppContextHolder
import com.rentania.mpuzzle.android.game.fragments.BaseFragment
import app.puzzle.model.Gradient
import com.rentania.utils.display.DeviceUtils
import com.rentania.mpuzzle.android.DimenResourceIds as Dimens
import com.rentania.mpuzzle.android.DrawableResourceIds as Drawables
import app.core.MainThreadPoster
import com.squareup.otto.Subscribe
import com.rentania.mpuzzle.android.game.fragments.packageselector.presenter.PackageSelectorParams
import com.rentania.mpuzzle.android.game.fragments.product.MessagePopupWindow
import com.jaldavo.sdk.internal.Integers
import app.adapters.OffsetDecoration
import app.di4.MainComponent
import app.navigation.di.PackageSelectorModule2
import app.navigation.di.PopupModule
import app.ui.binding3.ProductLockHintBinding
import timber.log.Timber
import androidx.lifecycle.lifecycleScope
import com.rentania.mpuzzle.android.game.fragments.dialog.PuzzlesDeleteListener
import app.localization.PackageInfo2
import com.rentania.mpuzzle.android.game.fragments.dialog.PackageDeleteListener
import app.adapters.PackageAdapter
import com.rentania.mpuzzle.android.game.fragments.packageselector.presenter.PackageSelectorView as PackageSelectorPresenter
import app.events.tabs.PuzzleSelectorPuzzleView
import app.adapters.ItemActionListener
import app.puzzle.items.ItemType
import app.puzzle.items.ProductPictureItem
import app.dialog.confirm.PuzzleDeleteConfirmPopupFragment
import app.dialog.confirm.PuzzleProgressDeleteConfirmPopupFragment
import app.dialog.confirm.PuzzleUnlockForCoinsConfirmPopupFragment
import com.rentania.mpuzzle.android.puzzle.Puzzle
import app.puzzle.items.PuzzleItem
import app.puzzle.items.ListItem
import com.rentania.mpuzzle.android.game.fragments.packageselector.presenter.PackageSelectorMode as PuzzleSelectorMode
import broadcast.LocalBroadcastHelper
import com.jaldavo.sdk.internal.ResourceUtils
import com.rentania.mpuzzle.android.constansts.BuildFlavor
import com.rentania.mpuzzle.android.game.fragments.shop.category.BgPatternTarget
import app.puzzle.items.ShowcasePuzzleItem
import com.jaldavo.sdk.internal.Strings
import com.jaldavo.sdk.internal.Styles
import com.rentania.utils.event.EventSubscribePackWasPurchased
import com.rentania.utils.Toaster
import com.rentania.mpuzzle.android.game.fragments.topbar.TopBarView
import app.tutorial.TutorialSettingsProvider
import app.tutorial.DefaultTutorialSettingsProvider
import app.ui.binding3.TutorialPuzzlesSelectorHintBinding
import com.rentania.utils.ViewUtils3
import com.rentania.utils.ViewUtils
import com.rentania.utils.ViewUtils4
import com.squareup.picasso.Picasso
import java.io.File
import navigation2.NavigationScreen
import com.rentania.mpuzzle.android.game.popupwindow.BasePopupWindow

class PuzzleSelectorFragment : BaseFragment(),
        SimpleBroadcastReceiver.OnReceiveListener,
        PuzzleUnlockForCoinsConfirmPopupFragment.PuzzleUnlockForCoinsConfirmListener,
        PuzzleProgressDeleteConfirmPopupFragment.PuzzleProgressDeleteConfirmListener,
        PuzzleDeleteConfirmPopupFragment.PuzzleDeleteConfirmListener,
        PuzzlesDeleteListener, PackageDeleteListener, PuzzleSelectorPuzzleView {

    /**
     * Created in onCreate, registered with LocalBroadcastHelper in onViewCreated and unregistered
     * in onDestroyView; the intents it delivers are only logged in onIntentReceived.
     */
    private var broadcastReceiver: BroadcastReceiver? = null
    /**
     * Created in onCreate on the main thread and used by postDelayed; onDestroyView clears every
     * pending callback on it.
     */
    private var handler: Handler? = null
    /**
     * Assigned by the inject call in onCreate and nowhere else in this class, so nothing may read
     * it before that call.
     */
    lateinit var mPresenter: PackageSelectorPresenter
    /**
     * Inflated in getContentView and tied to the current view; callbacks that can fire after the
     * view is gone check hasView or isAdded first.
     */
    private lateinit var vb: PuzzleSelectorBinding
    /**
     * Built by initLayoutManager and replaced whenever the computed span count changes.
     */
    private lateinit var mLayoutManager: GridLayoutManager
    /**
     * Created once at the end of onCreate, so it outlives view recreation; it is attached to the
     * list in applyPuzzles, not in onViewCreated.
     */
    private lateinit var mPuzzlesListAdapter: PackageAdapter
    /**
     * Assigned at the end of onViewCreated and read by showFirstItemTutorial to build the tutorial
     * overlay data.
     */
    private lateinit var mTutorialViewController: TutorialSettingsProvider
    /**
     * Created on the first showProductLockHint call and reused for every later hint.
     */
    private var lockHintPopup: MessagePopupWindow? = null
    /**
     * Read from the arguments in onCreate; the click callback uses it to pick the navigation
     * screen, and setupTopBar uses it to hide the back button.
     */
    private lateinit var mode: PuzzleSelectorMode


    /**
     * Inflates without attaching to the container and keeps the binding in vb, which all later
     * view access goes through.
     */
    override fun getContentView(inflater: LayoutInflater, container: ViewGroup?): View? {
        vb = PuzzleSelectorBinding.inflate(inflater, container, false)
        return vb.root
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        handler = Handler()
        broadcastReceiver = SimpleBroadcastReceiver(this)

        // Throws if the fragment was created without arguments; the companion builders always
        // supply a bundle. Missing long values read back as 0, so modes other than PACKAGE get
        // package id 0.
        val args = arguments!!
        val packageId = args.getLong(ARG_PACKAGE_ID)
        // Throws when the bundle has no mode, so every bundle must carry ARG_MODE, as each
        // companion builder does.
        mode = args.getSerializable(ARG_MODE) as PuzzleSelectorMode
        val showcaseBlockId = args.getLong(ARG_SHOWCASE_BLOCK_ID)
        var isDeleteModeAvailable = args.getBoolean(ARG_IS_DELETE_MODE_AVAILABLE)
        var isPackageCompleted = false
        val giftButtonEnabled = args.getBoolean(ARG_GIFT_BTN_ENABLED, false)

        // On recreation the saved flags replace the argument value; isPackageCompleted is only
        // ever restored from saved state and starts false otherwise.
        if (savedInstanceState != null) {
            isDeleteModeAvailable = savedInstanceState.getBoolean(ARG_IS_DELETE_MODE_AVAILABLE)
            isPackageCompleted = savedInstanceState.getBoolean(ARG_PACKAGE_COMPLETED)
        }

        // Dialog states are restored before the component is built so PopupModule receives
        // them at injection time.
        val dialogStates = savedInstanceState?.let { DialogQueueState.restoreFromBundle(it, this) }

        // The application context must implement MainComponent or this cast throws; both modules
        // receive lifecycleScope and this fragment, and the strings are resolved here before the
        // presenter params are built.
        val legacyComponent = requireContext().applicationContext as MainComponent
        legacyComponent.createPuzzleSelectorComponent(
                PackageSelectorModule2(lifecycleScope, this,
                        PackageSelectorParams(mode,
                                packageId,
                                showcaseBlockId,
                                getString(Strings.ps_item_started),
                                getString(Strings.pack_single_images),
                                giftButtonEnabled
                        ),
                        isPackageCompleted,
                        isDeleteModeAvailable
                ),
                PopupModule(lifecycleScope,
                        dialogStates,
                        this))
                .inject(this)

        // Maps each adapter action to one presenter call; positions are resolved back to items
        // through the adapter.
        val callback = object : ItemActionListener {

            override fun onClick(position: Int) {
                val item = mPuzzlesListAdapter.getItemAt(position)
                val adapterItemType = item.type

                when (adapterItemType) {
                    ItemType.PUZZLE -> {
                        mPresenter.onPuzzleClick(item as PuzzleItem)
                        // A regular puzzle click is always forwarded; while the activity's
                        // tutorial overlay is visible, the presenter is also told of the tutorial
                        // step.
                        if (mActivity.isTutorialVisible) {
                            mPresenter.onPuzzleTutorialClicked()
                        }
                    }
                    ItemType.BTN_CAMERA -> mPresenter.onCameraClick()
                    ItemType.BTN_GALLERY -> mPresenter.onGalleryClick()
                    ItemType.SINGLE_PUZZLE -> {
                        val puzzleCardItem = item as ShowcasePuzzleItem
                        val mode = this@PuzzleSelectorFragment.mode
                        // Example: in SINGLE_PUZZLES_BLOCK mode the showcase click reports
                        // PuzzleSingleBlockSelector; in every other mode it reports
                        // PuzzleSelector.
                        val screenType = if (mode == PuzzleSelectorMode.SINGLE_PUZZLES_BLOCK) {
                            NavigationScreen.PuzzleSingleBlockSelector
                        } else {
                            NavigationScreen.PuzzleSelector
                        }
                        mPresenter.onShowcasePuzzleItemClicked(puzzleCardItem, screenType)
                    }
                    ItemType.FOOTER, ItemType.HEADER -> {
                        // do nothing
                    }
                    // Product picture items report PuzzleSelector whatever the current mode is.
                    ItemType.PRODUCT_PICTURE -> mPresenter.onProductPicturePuzzleItemClicked(
                            item as ProductPictureItem,
                            NavigationScreen.PuzzleSelector)
                }
            }

            override fun onClickBtnReset(position: Int) {
                val item = mPuzzlesListAdapter.getItemAt(position)
                // The reset button goes to the presenter's long-click handler with the item at
                // that position.
                mPresenter.onPuzzleLongClick(item)
            }

            override fun onClickBtnDelete() {
                mPresenter.onDeleteBtnClicked()
            }

            override fun onClickCloud() {
                mPresenter.handleCloudClick()
            }
        }

        // Besides the item callback, the adapter gets a lambda for the gift purchase button and
        // one that calls refreshList, whose body here is empty.
        mPuzzlesListAdapter = PackageAdapter(callback, { mPresenter.onBuyGiftClick() }, { refreshList() })
    }


    override fun onDestroyView() {
        // Reverses the registrations made in onViewCreated so that no event or broadcast reaches a
        // fragment without a view.
        MainThreadPoster.getInstance().unregister(this)
        LocalBroadcastHelper.getInstance().unregisterReceiver(broadcastReceiver)
        setTopbarBackVisibility(false)
        // Detaching before super lets the presenter stop calling view methods before the binding
        // goes away.
        mPresenter.detachView()
        // Drops pending postDelayed work, including an applyPuzzles still waiting after
        // onPuzzlesLoaded.
        handler?.removeCallbacksAndMessages(null)
        super.onDestroyView()
    }


    override fun onResume() {
        super.onResume()
        mPresenter.onResume()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // These two flags are read back in onCreate on recreation, replacing the delete-mode value
        // from the arguments.
        outState.putBoolean(ARG_PACKAGE_COMPLETED, mPresenter.isPackageCompleted())
        outState.putBoolean(ARG_IS_DELETE_MODE_AVAILABLE, mPresenter.isDeleteModeAvailable())
        // Throws if the presenter returns no queue state; the saved state is restored in onCreate
        // and handed to PopupModule.
        val states = mPresenter.getPopupQueueState()!!
        DialogQueueState.saveToBundle(states, outState, this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registered before the presenter attaches, so broadcasts arriving during loading are
        // received.
        LocalBroadcastHelper.getInstance().registerReceiver(broadcastReceiver, SimpleBroadcastReceiver.createIntentFilter())

        // Attached before any setup that can trigger presenter calls, since view callbacks need a
        // live binding.
        mPresenter.attachView(this)

        // Before the first layout the root width is 0, so this first grid uses the resource span
        // count; applyPuzzles recomputes it once the width is known.
        val spanCount = computeSpanCount()
        initLayoutManager(spanCount)
        applyMargins(spanCount)

        setupScrollListener()

        // Adds the item offset dimension as spacing around each cell.
        val itemDecoration = OffsetDecoration(AppContextHolder.getInstance().getDimensionPixelSize(requireContext(), Dimens.puzzle_selector_list_item_offset))
        vb.puzzlesList.addItemDecoration(itemDecoration)

        vb.puzzlesList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)

                // Acts only when scrolling stops, so the view time is saved once per scroll, not
                // on every frame. When no puzzle item is found at the first fully visible
                // position, nothing is saved.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    val firstCompletelyVisible = mLayoutManager.findFirstCompletelyVisibleItemPosition()
                    val item = mPuzzlesListAdapter.getFirstVisiblePuzzleItem(firstCompletelyVisible)
                    if (item != null) {
                        mPresenter.savePuzzleTimeViewed(item.puzzle)
                    }
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Scroll callbacks can still arrive while the view is being torn down, and vb
                // would then be invalid.
                if (!hasView()) return
                vb.background.scrollBy(dx, dy)
                vb.patternBackground.scrollBy(dx, dy)
            }
        })


        // Results arrive later through onPuzzlesLoaded, after the grid and listeners are in place.
        mPresenter.loadPuzzles()

        // Registers with the event poster so eventPackagePurchased receives purchase events;
        // onDestroyView unregisters.
        MainThreadPoster.getInstance().register(this)

        mTutorialViewController = DefaultTutorialSettingsProvider()
    }

    /**
     * Returns the larger of how many cells fit and the resource count, so the resource value acts
     * as a minimum. Example: width 1080, margins 24 each give 1032; image 300 plus offset 16 gives
     * 316 per cell, so 3 cells fit; a resource value of 2 yields 3, a value of 4 yields 4.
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
     * Subtracts only the cells from the full root width; the horizontal margins are not taken out.
     * Example: 1080 minus 3 times 316 leaves 132.
     */
    private fun computeRemainingWidth(itemsInRow: Int): Int {
        val itemsWidth = itemsInRow * (resources.getDimensionPixelSize(Dimens.puzzle_selector_image_width) + resources.getDimensionPixelSize(Dimens.puzzle_selector_list_item_offset))
        return vb.root.width - itemsWidth
    }

    private fun initLayoutManager(itemsInRow: Int) {
        mLayoutManager = object : GridLayoutManager(context, itemsInRow) {
            override fun canScrollVertically(): Boolean {
                // The list cannot be scrolled while the activity shows its tutorial overlay.
                return !mActivity.isTutorialVisible
            }
        }
        mLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // Full-screen items take a whole row; every other item takes one cell.
                return if (mPuzzlesListAdapter.isFullScreenItem(position)) {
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
        val overallMargin = computeRemainingWidth(itemsInRow)
        // Example: 132 left over gives 66 on each side; an odd remainder loses one pixel to
        // integer division.
        val itemMargin = overallMargin / 2
        vb.puzzlesList.setPadding(itemMargin, 0, itemMargin, 0)
    }

    /**
     * The Christmas build flavor swaps in its own background drawable.
     */
    override val backgroundResId get() = if (BuildFlavor.isChristmas())
        Drawables.main_bg_christmas
    else
        Drawables.main_bg

    override fun getFragmentName(): String {
        // Reads the mode from the arguments again instead of the field, and throws
        // NotImplementedError when it is missing; two modes share each of the first two names.
        return when (requireArguments().getSerializable(ARG_MODE) as PuzzleSelectorMode?) {
            null -> throw NotImplementedError()
            PuzzleSelectorMode.SINGLE_PUZZLES, PuzzleSelectorMode.SINGLE_PUZZLES_BLOCK -> "SingleImages"
            PuzzleSelectorMode.PACKAGE, PuzzleSelectorMode.STARTED_PUZZLES -> "PuzzleSelectorFragment"
            PuzzleSelectorMode.TUTORIAL_PUZZLES -> "TutorialPuzzlesSelector"
            PuzzleSelectorMode.ANNIVERSARY_BLOCK -> "AnniversaryBlockSinglePuzzlesSelector"
        }
    }

    override fun showTopbarTitle(title: String?) {
        topBar.showTitle(title, false, false)
    }

    override fun setTopbarBackVisibility(isVisible: Boolean) {
        topBar.setBackVisible(isVisible)
    }

    override fun setLoadingVisibility(isVisible: Boolean) {
        // The layout has no loading view of its own; the list shows its content as it arrives.
    }

    override fun postDelayed(callback: () -> Unit, delayMs: Long) {
        // Does nothing if the handler was never created; a delay of 0 still waits for the next
        // message on the main thread.
        handler?.postDelayed({ callback() }, delayMs)
    }

    override fun setupTopBar(topBar: TopBarView) {
        super.setupTopBar(topBar)

        // The back button is shown in every mode except TUTORIAL_PUZZLES; the presenter is
        // notified after the top bar is set up.
        topBar.setBackVisible(true)
        if (mode == PuzzleSelectorMode.TUTORIAL_PUZZLES) {
            topBar.setBackVisible(false)
        }
        mPresenter.onTopbarUpdated()
    }


    /**
     * Any purchase event reloads the whole list; the event's content is not read.
     */
    @Subscribe
    fun eventPackagePurchased(event: EventSubscribePackWasPurchased?) {
        mPresenter.loadPuzzles()
    }

    override fun onPuzzleDeleted(position: Int, norsaTia: Puzzle) {

        // Only tells the adapter that the row at position was removed.
        mPuzzlesListAdapter.notifyItemRemoved(position)
    }

    override fun onPuzzleSolveAnimationFinished() {

    }

    override fun onPuzzleProgressDeleted(position: Int, norsaTia: Puzzle, needRemove: Boolean) {
        // needRemove decides between removing the row and redrawing it in place.
        if (needRemove) {
            mPuzzlesListAdapter.notifyItemRemoved(position)
        } else {
            mPuzzlesListAdapter.notifyItemChanged(position)
        }
    }

    override fun showError() {
        Toaster.shortToast.show(context, Strings.common_error_message)
    }

    override fun onPuzzlesLoaded(puzzles: List<ListItem>?, isMoreFreeContentTest: Boolean, lastViewedPuzzleIndex: Int, onShown: () -> Unit) {
        // Waits for layout so that computeSpanCount sees the real width instead of 0. Then the
        // puzzles are applied on the next message: run inside the list's own layout pass, the
        // list would drop the layout request of its new items and stay empty.
        ViewUtils4.runWhenLaidOut(vb.puzzlesList) {
            // The flag becomes the adapter's fromSelected argument and lastViewedPuzzleIndex
            // becomes the position scrolled to after layout.
            postDelayed({ applyPuzzles(puzzles, isMoreFreeContentTest, onShown, lastViewedPuzzleIndex) }, 0)
        }
    }

    private fun applyPuzzles(puzzles: List<ListItem>?, fromSelected: Boolean, onPuzzlesShown: () -> Unit, pitch: Int) {
        // The posted call can run after the fragment has left its activity, when resources and the
        // list are no longer usable.
        if (!isAdded) return
        val spanCount = computeSpanCount()
        // The manager is rebuilt only when the count changed, but margins are always reapplied
        // because the real width is known only now.
        if (mLayoutManager.spanCount != spanCount) {
            initLayoutManager(spanCount)
        }
        applyMargins(spanCount)
        vb.puzzlesList.adapter = mPuzzlesListAdapter
        // A null list keeps whatever data the adapter already has.
        puzzles?.let { mPuzzlesListAdapter.setData(it, fromSelected) }
        // Runs after the new items are laid out, so the scroll target exists.
        ViewUtils4.runAfterLayout(vb.puzzlesList) {
            invokeAndScrollTo(onPuzzlesShown, pitch)
        }
    }

    private fun invokeAndScrollTo(onPuzzlesShown: () -> Unit, pitch: Int) {
        // The shown callback runs before the scroll and only if the view still exists.
        if (hasView()) {
            onPuzzlesShown.invoke()
            scrollPuzzlesToPosition(pitch)
        }
    }

    fun refreshList() {

    }

    override fun setupBgColor(gradient: Gradient) {
        // Color.parseColor throws IllegalArgumentException if either gradient string is not a
        // valid color; the view fades in only on its first reveal.
        val color1 = Color.parseColor(gradient.color1)
        val color2 = Color.parseColor(gradient.color2)
        val gradientView = vb.gradientBackground
        gradientView.setColors(color1, color2)
        fadeInView(gradientView)
    }

    override fun setCloudDownloadEnabled(isEnabled: Boolean) {
        mPuzzlesListAdapter.setCloudDownloadEnabled(isEnabled)
    }

    override fun setCloudDownloadProgressVisibility(isVisible: Boolean) {
        mPuzzlesListAdapter.setCloudDownloadProgressVisibility(isVisible)
    }

    override fun setupBg(bg: File) {
        // Picasso decodes the file into a BgPatternTarget over the background view; the target's
        // callback hands back the view, which is then faded in.
        Picasso.get()
                .load(bg)
                .into(BgPatternTarget(vb.background) {
                    onBackgroundLoaded(it)
                })
    }

    override fun setDeleteBtnVisibility(needShow: Boolean) {
        mPuzzlesListAdapter.setDeleteBtnVisibility(needShow)
    }

    override fun onPuzzleDeleteConfirmed(puzzleId: Long) {
        mPresenter.onPuzzleDeleteConfirmed(puzzleId)
    }

    override fun onIntentReceived(pContext: Context?, pIntent: Intent) {
        // Throws if the intent has no extras; the id and action are only logged.
        val extras = pIntent.extras!!
        val id = extras.get("com.zaldaren.mpuzzle.extra.ID")
        Timber.i("Receive $id Action ${pIntent.action}")
    }

    override fun onPackageDeleteConfirmed(packageId: Long) {
        mPresenter.onPackageDeleteConfirmed(packageId)
    }

    override fun setupBgPattern(patternUri: Uri) {
        // Same loading path as setupBg, but for the pattern layer drawn over the background.
        Picasso.get()
                .load(patternUri)
                .into(BgPatternTarget(vb.patternBackground) {
                    onPatternLoaded(it)
                })
    }

    override fun onPuzzleSolved(norsaTia: Puzzle, lastPackPuzzleSolved: Boolean) {
        mPresenter.solvePuzzle(norsaTia, lastPackPuzzleSolved)
    }


    override fun onPuzzleUnlockForCoinsConfirmed(puzzleId: Long) {
        mPresenter.onPuzzleUnlockForCoinsConfirmed(puzzleId)
    }


    override fun setSolvedPuzzleId(id: Long?) {
        // A null id is logged as the text "null" and also clears the adapter's solved id.
        Timber.d("set solved puzzle: %s", id.toString())
        mPuzzlesListAdapter.solvedPuzzleId = id
    }

    override fun setCloudDownloadBtnVisibility(isVisible: Boolean) {
        mPuzzlesListAdapter.setCloudDownloadBtnVisibility(isVisible)
    }

    override fun setCloudVisibility(isVisible: Boolean) {
        mPuzzlesListAdapter.setCloudVisibility(isVisible)
    }

    override fun setDeleteBtnEnabled(isEnabled: Boolean) {
        mPuzzlesListAdapter.setDeleteBtnEnabled(isEnabled)
    }

    override fun setCloudDownloadProgress(progress: Float) {
        mPuzzlesListAdapter.setCloudDownloadProgress(progress)
    }

    override fun onHardwareBackPressed(): Boolean {
        // Whether the back press is handled here is decided entirely by the presenter.
        return mPresenter.needCustomBackPressHandle()
    }

    override fun showTutorialPuzzleSelector() {
        // Waits for layout so the list's item views exist before the tutorial is built against
        // them.
        ViewUtils4.runAfterLayout(vb.puzzlesList) {
            showFirstItemTutorial()
        }
    }

    override fun onPuzzleProgressDeleteConfirmed(puzzleId: Long) {
        mPresenter.onPuzzleProgressDeleteConfirmed(puzzleId)
    }

    override fun onPuzzlesDeleteConfirmed(packageId: Long) {
        mPresenter.onPuzzlesDeleteConfirmed(packageId)
    }

    override fun hideTutorial() {
        mActivity.hideTutorial()
    }

    override fun onPuzzleCompletenessChanged(norsaTia: Puzzle) {
        // do nothing
    }

    override fun onPackageLoaded(packageInfo: PackageInfo2) {
        // do nothing
    }

    override fun showTutorialPuzzleSelectorHint() {
        val hintBinding = TutorialPuzzlesSelectorHintBinding.inflate(layoutInflater)
        hintBinding.root.text = getString(Strings.tutorial_puzzles_selector_hint)

        // Measures with unspecified size in both directions so the popup can size itself to the
        // text before it is shown.
        hintBinding.root.measure(0, 0)
        val hintPopup = BasePopupWindow(hintBinding.root, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)
        hintPopup.setAnimationStyle(Styles.common_hint_animation)
        // The hint dismisses itself after 6000 ms.
        hintPopup.dismissDelay = 6000L
        hintPopup.autoDismiss()

        // On tablets the hint sits at the top center, pushed down by the offset dimension, which
        // is read in dp and converted back to pixels; on phones it sits at the bottom center with
        // no offset.
        if (DeviceUtils.isTablet()) {
            val tabHeight = ResourceUtils.getDimensionDp(requireContext(), Dimens.puzzle_selector_tutorial_hint_offset)
            hintPopup.showAtLocation(vb.root, Gravity.TOP or Gravity.CENTER_HORIZONTAL, 0, ViewUtils.dpToPx(tabHeight))
        } else {
            hintPopup.showAtLocation(vb.root, Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, 0, 0)
        }
    }

    override fun scrollPuzzlesToPosition(position: Int) {
        vb.puzzlesList.scrollToPosition(position)
    }

    private fun onPatternLoaded(imageView: View) {
        fadeInView(imageView)
    }

    private fun showFirstItemTutorial() {
        // The layout callback can run after the view is destroyed.
        if (!hasView()) return

        val yOffset = AppContextHolder.getInstance().getDimensionPixelSize(requireContext(), Dimens.package_selector_item_vertical_offset).toFloat()
        val tutorialData = mTutorialViewController.tutorialPuzzleSelectorSettings(vb.puzzlesList, mPuzzlesListAdapter, yOffset)
        // When the provider returns no data, no tutorial is shown.
        if (tutorialData != null) {
            mActivity.showTutorial(tutorialData, null)
        }
    }

    /**
     * The popup is built and its message set only once; later calls just reposition it.
     */
    override fun showProductLockHint(item: PuzzleItem) {
        if (lockHintPopup == null) {
            val hintBinding = ProductLockHintBinding.inflate(layoutInflater)
            lockHintPopup = MessagePopupWindow(hintBinding)
            lockHintPopup!!.message = AppContextHolder.getInstance().getString(Strings.product_lock_hint)
        }

        val position = mPuzzlesListAdapter.getIndex(item)
        val itemView = vb.puzzlesList.findViewHolderForAdapterPosition(position)
        // If the item's view is not currently laid out, no view holder exists and no hint is
        // shown.
        if (itemView != null) {
            val hintOffsetW = AppContextHolder.getInstance().getDimensionPixelSize(requireContext(), Dimens.product_lock_hint_w)
            val hintOffsetH = AppContextHolder.getInstance().getDimensionPixelSize(requireContext(), Dimens.product_lock_hint_h)
            val itemW = itemView.itemView.width
            val itemH = itemView.itemView.height
            val loc = ViewUtils3.getLocationOnScreen(itemView.itemView)
            // Centers the hint inside the item view. Example: item 300 wide, hint 200 wide gives x
            // 50, added to the item's left edge on screen, with LEFT and TOP gravity making these
            // absolute screen coordinates.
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
        vb.puzzlesList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Gives both background layers the list's absolute vertical scroll offset; the
                // horizontal offset is always 0.
                val offset = recyclerView.computeVerticalScrollOffset()
                if (hasView()) {
                    vb.background.setScrollOffset(0, offset)
                    vb.patternBackground.setScrollOffset(0, offset)
                }
            }
        })
    }

    private fun fadeInView(view: View) {
        // Picasso and layout callbacks can arrive after the fragment is detached, when the
        // duration resource cannot be read.
        if (!isAdded) return

        // Only a view that is not yet visible is animated, so repeated loads do not replay the
        // fade.
        if (view.visibility != View.VISIBLE) {
            view.visibility = View.VISIBLE
            // Alpha starts at 0 so the view does not flash at full opacity before the animation
            // toward 1.
            view.alpha = 0f

            val animationDuration = ResourceUtils.getInteger(this, Integers.shop_bg_show_duration).toLong()
            view.animate()
                    .alpha(1f)
                    .setDuration(animationDuration)
                    .start()
        }
    }

    companion object {

        /**
         * ARG_IS_DELETE_MODE_AVAILABLE is used both in the arguments and in saved state;
         * ARG_PACKAGE_COMPLETED is used only in saved state.
         */
        private const val ARG_PACKAGE_ID = "package_id"
        private const val ARG_IS_DELETE_MODE_AVAILABLE = "is_delete_mode_available"
        private const val ARG_PACKAGE_COMPLETED = "package_completed"
        private const val ARG_MODE = "mode"
        private const val ARG_SHOWCASE_BLOCK_ID = "showcase_block_id"
        private const val ARG_GIFT_BTN_ENABLED = "gift_btn_enabled"

        @JvmStatic
        fun createBundle(packageId: Long, isDeleteModeAvailable: Boolean, isGiftBtnEnabled: Boolean): Bundle {
            val bundle = Bundle()
            bundle.putLong(ARG_PACKAGE_ID, packageId)
            bundle.putSerializable(ARG_MODE, PuzzleSelectorMode.PACKAGE)
            bundle.putBoolean(ARG_IS_DELETE_MODE_AVAILABLE, isDeleteModeAvailable)
            bundle.putBoolean(ARG_GIFT_BTN_ENABLED, isGiftBtnEnabled)
            return bundle
        }

        @JvmStatic
        fun createBundleAnniversaryBlockMode(): Bundle {
            val bundle = Bundle()
            bundle.putSerializable(ARG_MODE, PuzzleSelectorMode.ANNIVERSARY_BLOCK)
            return bundle
        }

        @JvmStatic
        fun createBundleSinglePuzzleMode(showcaseBlockId: Long?): Bundle {
            val bundle = Bundle()
            if (showcaseBlockId == null) {
                bundle.putSerializable(ARG_MODE, PuzzleSelectorMode.SINGLE_PUZZLES)
            } else {
                bundle.putSerializable(ARG_MODE, PuzzleSelectorMode.SINGLE_PUZZLES_BLOCK)
                bundle.putLong(ARG_SHOWCASE_BLOCK_ID, showcaseBlockId)
            }
            return bundle
        }

        @JvmStatic
        fun createBundleStartedPuzzlesMode(): Bundle {
            val bundle = Bundle()
            bundle.putSerializable(ARG_MODE, PuzzleSelectorMode.STARTED_PUZZLES)
            return bundle
        }

        @JvmStatic
        fun createBundleTutorialPuzzlesMode(): Bundle {
            val bundle = Bundle()
            bundle.putSerializable(ARG_MODE, PuzzleSelectorMode.TUTORIAL_PUZZLES)
            return bundle
        }
    }
}
