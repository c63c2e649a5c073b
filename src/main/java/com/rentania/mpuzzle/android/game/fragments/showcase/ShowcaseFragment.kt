/*
 * Shows the showcase screen as a grid of blocks and items sized to the screen width, and passes
 * clicks, scroll positions and download broadcasts to an injected presenter. onCreate builds the
 * component and injects the presenter. onViewCreated registers the broadcast receiver, attaches
 * the view and, after the first layout, counts columns, centers the grid with side padding and
 * asks the presenter to load data for that column count. The presenter calls back through the view
 * methods to build the adapter, submit content, scroll to blocks and start tutorials. The scroll
 * position is kept in recyclerState across view destruction and saved instance state, and is
 * reapplied when content is next submitted.
 */
package com.rentania.mpuzzle.android.game.fragments.showcase

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import com.rentania.utils.SimpleBroadcastReceiver
import com.rentania.mpuzzle.android.game.fragments.BaseFragment
import audio.AmbientMusicListener
import com.jaldavo.sdk.internal.DimenRes3
import com.jaldavo.sdk.internal.DimenResources2
import com.jaldavo.sdk.internal.DrawableRes
import com.jaldavo.sdk.internal.GridSpacingItemDecoration2
import broadcast.LocalBroadcastHelper
import app.log.AppLog
import app.showcase.ShowcaseItemData
import com.rentania.mpuzzle.android.constansts.BuildFlavor
import com.rentania.mpuzzle.android.game.fragments.dialog.ProductDownloadDeleteListener
import app.dialog.confirm.PuzzleProgressDeleteConfirmPopupFragment
import com.rentania.mpuzzle.android.game.fragments.packageselector.PackageLayoutMode
import com.jaldavo.sdk.internal.ScrollOffsetCallback
import showcase.ShowcaseFragmentBinding
import app.showcase.di.ShowcaseComponentFactory
import app.showcase.di.ShowcasePresenterModule
import analytics2.ShowcaseNavigationAction
import app.showcase.ShowcaseSubscriptionData
import audio.MusicManager2
import com.jaldavo.sdk.internal.StringResources
import io.reactivex.disposables.CompositeDisposable
import com.rentania.mpuzzle.android.game.fragments.topbar.TopBarView
import kotlinx.coroutines.flow.debounce
import com.jaldavo.sdk.internal.ResourceUtils
import recipeevent.OffsetSmoothScroller
import recipeevent.RecipeEventMainDialogFragment.ScrollFinishListener
import me.everything.android.ui.overscroll.OverScrollDecoratorHelper
import androidx.lifecycle.lifecycleScope
import com.rentania.utils.scrollToEndElementFlow
import app.showcase.ShowcaseItemViewData
import app.tutorial.DefaultTutorialSettingsProvider
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.doOnLayout
import javax.inject.Inject
import kotlinx.coroutines.launch
import com.rentania.mpuzzle.android.showcase.BlockType

class ShowcaseFragment : BaseFragment(), ShowcaseView2, PuzzleProgressDeleteConfirmPopupFragment.PuzzleProgressDeleteConfirmListener, AmbientMusicListener,
    SimpleBroadcastReceiver.OnReceiveListener, ProductDownloadDeleteListener {

    companion object {}

    @Inject
    lateinit var presenter: ShowcaseView
    private lateinit var vb: ShowcaseFragmentBinding
    private lateinit var showcaseAdapter: ShowcaseListAdapter
    private var layoutManager: GridLayoutManager? = null
    /**
     * Saved layout-manager state. It is written in onDestroyView and onSaveInstanceState, read
     * back from the bundle in onCreate, and applied after each submitList in updateContent until
     * clearRecyclerState drops it.
     */
    private var recyclerState: Parcelable? = null
    private var subscriptions: CompositeDisposable? = null
    private lateinit var smoothScroller : LinearSmoothScroller
    private lateinit var broadcastReceiver: SimpleBroadcastReceiver
    /**
     * Column count the grid was last built with; it stays 3 until the first measured layout,
     * matching the fallback in calculateSpanCount.
     */
    private var spanCount = 3
    private var displayMode = PackageLayoutMode.NESTED

    /**
     * Fits as many whole item widths as the width left after both side margins and both block
     * paddings, using integer division. For example, a 1080 px list with 16 px margins, 8 px
     * paddings and 300 px items leaves 1080 - 32 - 16 = 1032 px, and 1032 / 300 = 3 columns.
     * Before the list is measured its width is 0, so the default of 3 is returned.
     */
    private fun calculateSpanCount(): Int {
        val recyclerWidth = vb.recyclerView.width
        if (recyclerWidth == 0) {
            return 3
        }
        val availableWidth = recyclerWidth -
                (resources.getDimensionPixelSize(DimenResources2.showcase_content_margin_horizontal) * 2) -
                (resources.getDimensionPixelSize(DimenRes3.showcase_block_content_padding_horizontal) * 2)
        val itemWidth = resources.getDimensionPixelSize(DimenResources2.showcase_single_item_width)
        return availableWidth / itemWidth
    }

    /**
     * Builds a grid whose span for each position comes from the adapter. The lookup captures
     * spanCount, so refreshSpanCount makes a new manager when the count changes instead of reusing
     * the old one.
     */
    private fun createGridLayoutManager(spanCount: Int): GridLayoutManager {
        // While the tutorial overlay is visible the list does not scroll, so the highlighted
        // items stay where the tutorial expects them.
        val layoutManager = object : GridLayoutManager(context, spanCount) {
            override fun canScrollVertically() = !mActivity.isTutorialVisible
        }
        val spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // showcaseAdapter is lateinit, so this lookup needs initViews to have created the
                // adapter before the grid lays out.
                return showcaseAdapter.getSpanSize(position, spanCount)
            }
        }
        layoutManager.spanSizeLookup = spanSizeLookup
        return layoutManager
    }

    private fun setupEdgeToEdgeInsets() {
        val view = vb.root
        // The list keeps its last rows clear of the navigation bar.
        view.doOnLayout {
            // Only the bottom padding is set, from the system bar inset; left, right and top keep
            // their values, and nothing changes when the root has no insets.
            ViewCompat.getRootWindowInsets(it)?.getInsets(WindowInsetsCompat.Type.systemBars())?.let { bars ->
                vb.recyclerView.setPadding(vb.recyclerView.paddingLeft, vb.recyclerView.paddingTop, vb.recyclerView.paddingRight, bars.bottom)
            }
        }
    }

    private fun setupScrollListener() {
        // Overscroll pulls are reported to the parent as an offset, so the parent can follow the
        // list's stretch as well as its normal scroll.
        OverScrollDecoratorHelper.setUpOverScroll(vb.recyclerView, 0).setOverScrollUpdateListener { _, _, offset ->
            notifyParentScroll(offset)
        }
    }

    private fun notifyParentScroll(offset: Float) {
        // The parent is told only while the view exists, and only if it implements
        // ScrollOffsetCallback.
        if (hasView()) {
            (parentFragment as? ScrollOffsetCallback)?.onOffsetSet(0, offset.toInt())
        }
    }

    /**
     * Brings position to the top of the list, then runs onScrollFinished. A fully visible item is
     * moved by its distance from the top padding; for example, an item top of 250 with a padding
     * of 50 scrolls by 200. If that distance is 0, or its view holder is not found, the callback
     * runs at once. Other items are reached with an offset smooth scroller, and with no grid
     * layout manager the callback runs at once.
     */
    private fun scrollToPosition(position: Int, onScrollFinished: (() -> Unit)?) {

        val offset = ResourceUtils.getDimenPixelSize(this, DimenResources2.showcase_scroller_offset)
        smoothScroller = OffsetSmoothScroller(requireContext(), offset)
        val layoutManager = vb.recyclerView.layoutManager as GridLayoutManager?
        if(layoutManager != null) {
            val firstVisiblePosition = layoutManager.findFirstCompletelyVisibleItemPosition()
            val lastVisiblePosition = layoutManager.findLastCompletelyVisibleItemPosition()
            val listener = ScrollFinishListener(onScrollFinished)
            vb.recyclerView.addOnScrollListener(listener)
            if (position in firstVisiblePosition..lastVisiblePosition) {
                val itemTopPosition = vb.recyclerView.findViewHolderForAdapterPosition(
                    position
                )?.itemView?.top ?: run {
                    // The listener is removed before the direct callback, so it is not left
                    // attached to the list.
                    vb.recyclerView.removeOnScrollListener(listener)
                    onScrollFinished?.invoke()
                    return
                }
                val offset = (itemTopPosition - vb.recyclerView.paddingTop)
                if (offset != 0) {
                    vb.recyclerView.smoothScrollBy(0, offset)
                } else {
                    vb.recyclerView.removeOnScrollListener(listener)
                    onScrollFinished?.invoke()
                }
                return
            }
            smoothScroller.targetPosition = position
            layoutManager.startSmoothScroll(smoothScroller)
        }
        else {
            onScrollFinished?.invoke()
        }
       }

    /**
     * Swaps in a new layout manager only when the recounted column count differs, so an unchanged
     * width keeps the existing manager and its scroll state.
     */
    private fun refreshSpanCount() {
        val oldSpanCount = spanCount
        val newSpanCount = calculateSpanCount()
        spanCount = newSpanCount
        if (newSpanCount != oldSpanCount) {
            layoutManager = createGridLayoutManager(newSpanCount)
            vb.recyclerView.layoutManager = layoutManager
        }
    }

    /**
     * Centers the grid by splitting the width left after spanCount items and both block paddings
     * evenly between left and right. With a 1080 px list, 3 items of 300 px and 8 px paddings,
     * (1080 - (900 + 16)) / 2 = 82 px on each side. Top and bottom padding are kept, so the bottom
     * inset from setupEdgeToEdgeInsets survives.
     */
    private fun updatePadding() {
        val itemWidth = resources.getDimensionPixelSize(DimenResources2.showcase_single_item_width)
        val recyclerWidth = vb.recyclerView.width
        if (recyclerWidth == 0) return
        val adapterWidth = spanCount * itemWidth
        val padding =
            (recyclerWidth - (adapterWidth + resources.getDimensionPixelSize(DimenRes3.showcase_block_content_padding_horizontal) * 2)) / 2
        vb.recyclerView.setPadding(
            padding,
            vb.recyclerView.paddingTop,
            padding,
            vb.recyclerView.paddingBottom
        )
    }

    override fun setupTopBar(topBar: TopBarView) {
        super.setupTopBar(topBar)
        presenter.onTopBarUpdated()
    }

    override fun onPuzzleProgressDeleteConfirmed(puzzleId: Long) {
        presenter.onPuzzleProgressDeleteConfirmed(puzzleId)
    }

    /**
     * Broadcasts without the ID extra are ignored. Otherwise the ID goes to the presenter as a
     * download start, progress update, finish or failure. Finish and failure both remove the
     * element and are told apart by true or false; any other action does nothing.
     */
    override fun onIntentReceived(pContext: Context, pIntent: Intent) {
        pIntent.extras?.getString("com.zaldaren.mpuzzle.extra.ID")?.let {
            AppLog.d("Showcase", " Receive $it Action ${pIntent.action}")
            pIntent.action?.let { action ->
                when (action) {
                    "com.zaldaren.mpuzzle.action.DOWNLOAD_FINISH" -> presenter.deleteDownloadElement(it, true)
                    "com.zaldaren.mpuzzle.action.DOWNLOAD_START" -> presenter.addDownloadElement(it)
                    "com.zaldaren.mpuzzle.action.DOWNLOAD_UPDATE" -> {
                        // Progress falls back to 0 when the extra is absent.
                        val progress =
                            pIntent.getIntExtra("com.zaldaren.mpuzzle.extra.PROGRESS", 0)
                        presenter.updateDownloadElement(progress, it)
                    }
                    "com.zaldaren.mpuzzle.action.FAIL_DOWNLOAD" -> presenter.deleteDownloadElement(it, false)
                }
            }
        }
    }

    override fun updateSubscriptionData(data: ShowcaseSubscriptionData) {
        showcaseAdapter.updateSubscription(data)
    }

    override fun scrollToMyCollectionBlockAfterUpdate() {
        // Waits for the next layout so that the block's position reflects the content just
        // submitted.
        vb.recyclerView.doOnLayout { scrollToMyCollectionBlock() }
    }

    override fun playAmbientMusic(musicManager: MusicManager2) {
        musicManager.releaseMusic()
    }

    override fun onProductDownloadDeleteConfirmed(productCode: String) {
        presenter.onConfirmProductDownloadDelete(productCode)
    }

    override fun scrollToMyCollectionBlock() {
        val position = showcaseAdapter.indexOfFirstType(BlockType.BLOCK_TYPE_MY_COLLECTION)
        scrollToPosition(position, null)
    }

    override fun <T> showTutorial(type: BlockType, itemClass: Class<T>) {
        // Scrolls to the block, then highlights its items of itemClass, between the block's
        // header and its show-more row.
        vb.recyclerView.doOnLayout {
            val titlePosition = showcaseAdapter.indexOfFirstType(type)
            scrollToPosition(titlePosition) {
                // The scroll can end after the view is destroyed, so the tutorial is built only
                // while the view exists.
                if (hasView()) {
                    DefaultTutorialSettingsProvider().tutorialShowcaseSettings(
                        vb.recyclerView, titlePosition, showcaseAdapter.indexOfFirstAfter(titlePosition), 0f
                    ) { itemClass.isInstance(showcaseAdapter.getItemAt(it)) }.let { mActivity.showTutorial(it, null) }
                }
            }
        }
    }

    override fun updateItemsListBy() {
        // Counted once the list is laid out at its new width, after that layout pass.
        vb.recyclerView.requestLayout()
        // loadData gets the recounted spanCount, so the presenter builds rows that match the new
        // grid.
        vb.recyclerView.doOnLayout { it.post { refreshSpanCount(); updatePadding(); presenter.loadData(spanCount) } }
    }

    override fun updateContent(items: List<ShowcaseItemData>) {
        // While a tutorial is showing and the list already has items, new content is held back so
        // the positions the tutorial points at do not move. Content for an empty list is always
        // submitted, and the saved scroll state is reapplied after each submit.
        if(showcaseAdapter.isEmpty() || !mActivity.isTutorialVisible()) {
            showcaseAdapter.submitList(items)
            recyclerState?.let { layoutManager?.onRestoreInstanceState(it) }
        }
        // The top bar is refreshed on every call, even when the list is held back.
        refreshTopBar()
    }

    private var canNavigate = true
    /**
     * Creates showcaseAdapter, which the span lookup, the tutorial and the end-of-list flow all
     * read, and wires its clicks and long clicks to the presenter.
     */
    override fun initViews(isVip: Boolean, isMoreFreeContentTest: Boolean) {
        val scope = lifecycleScope
        showcaseAdapter = ShowcaseListAdapter(
            isVip,
            isMoreFreeContentTest,
            scope,
            object : ShowcaseListAdapter.ClickListener {
                override fun onPuzzleSelected(puzzleId: Long) {
                    presenter.onStartedPuzzleResetClicked(puzzleId)
                }

                override fun onNavigate(navigationAction: ShowcaseNavigationAction) {
                    // A tap while the tutorial is showing closes it, both in the presenter and on
                    // screen, before the tap is handled as normal navigation.
                    if (mActivity.isTutorialVisible()) {
                        presenter.closeTutorial()
                        mActivity.hideTutorial()
                        canNavigate = true
                    }
                    presenter.onItemClicked(navigationAction)
                }
            },
             object : ShowcaseListAdapter.LongClickListener {
                 override fun onNavigateLong(navigationAction: ShowcaseNavigationAction) {
                     presenter.onItemLongClicked(navigationAction)
                 }

             },
        )

        layoutManager = createGridLayoutManager(spanCount)
        vb.recyclerView.layoutManager = layoutManager
        vb.recyclerView.adapter = showcaseAdapter
        vb.recyclerView.addItemDecoration(GridSpacingItemDecoration2(requireContext(), spanCount))
        // Each scroll delta is forwarded to the parent when it implements ScrollOffsetCallback and
        // the view still exists.
        vb.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                if (hasView()) {
                    (parentFragment as? ScrollOffsetCallback)?.onOffsetDelta(dx, dy)
                }
            }
        })
        // Runs in the view lifecycle scope, so collection stops when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            vb.recyclerView.scrollToEndElementFlow()
                .debounce(3000)
                .collect { items ->
                    presenter.onScrollEndToRow(spanCount, items.map {
                        ShowcaseItemViewData(showcaseAdapter.getItemAt(it.itemPosition), showcaseAdapter.getItemType(it.itemPosition), it.visibilityPercent, it.itemPosition)
                    })
                }
        }
        setupEdgeToEdgeInsets()
        setupScrollListener()
    }

    override val backgroundResId: Int
        get() = if(BuildFlavor.isChristmas()) {
            DrawableRes.main_bg_christmas
        } else {
            DrawableRes.main_bg
        }

    override fun updateDownloadElement(packCode: String) {
        showcaseAdapter.notifyPackageProgress(packCode)
    }

    override fun getContentView(inflater: LayoutInflater, container: ViewGroup?): View {
        // vb is set here, before onViewCreated and every later use of the binding.
        vb = ShowcaseFragmentBinding.inflate(inflater)
        return vb.root
    }

    override fun getFragmentName() = "Showcase"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) {
            // Restores scroll state that survived recreation; it is applied once content arrives
            // through updateContent.
            recyclerState = savedInstanceState.getParcelable("recycler_state")
        }
        // The application context must implement ShowcaseComponentFactory, or this cast throws.
        // Injection sets presenter before any view callback uses it.
        val feature = (requireContext().applicationContext as ShowcaseComponentFactory)
            .createShowcaseComponent(ShowcasePresenterModule(lifecycleScope, displayMode, this))
        feature.inject(this)
        broadcastReceiver = SimpleBroadcastReceiver(this)
    }

    /**
     * Undoes onViewCreated: the presenter is detached and the receiver unregistered. The list
     * position is kept in recyclerState while the fragment lives on without a view, and the
     * tutorial is hidden along with the list it points at.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        presenter.detachView()
        LocalBroadcastHelper.getInstance().unregisterReceiver(broadcastReceiver)
        layoutManager?.onSaveInstanceState()?.let {
            recyclerState = it
        }
        mActivity.hideTutorial()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The layout manager is read only while the view exists; otherwise the state kept by
        // onDestroyView is written, which may be null.
        if (hasView()) {
            layoutManager?.onSaveInstanceState()?.let {
                recyclerState = it
            }
        }
        outState.putParcelable("recycler_state", recyclerState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registered here and unregistered in onDestroyView, so download broadcasts reach the
        // presenter only while the view exists.
        LocalBroadcastHelper.getInstance()
            .registerReceiver(broadcastReceiver, SimpleBroadcastReceiver.createIntentFilter())
        subscriptions = CompositeDisposable()
        presenter.attachView(this)
        // The column count and padding need the measured width, so data loads only after the first
        // layout.
        vb.recyclerView.doOnLayout { refreshSpanCount(); updatePadding(); presenter.loadData(spanCount) }
    }

    override fun setStaticLanviTecIconVisibility(isVisible: Boolean) {
        topBar.setStaticLanviTecIconVisibility(isVisible)
    }

    override fun startScrollDemonstration() {
        // Scrolls down to the end of the first block and back, to show that the list scrolls.
        vb.recyclerView.doOnLayout {
            scrollToPosition(showcaseAdapter.indexOfFirstAfter(0)) {
                // Guarded because the first scroll can end after the view is gone.
                if (hasView()) vb.recyclerView.smoothScrollToPosition(0)
            }
        }
    }

    override fun clearRecyclerState() {
        // With the state cleared, the next updateContent submits without restoring a saved
        // position.
        recyclerState = null
    }

    override fun updateCollectionTitle(isVip: Boolean) {
        topBar.showTitle(
            getString(if(isVip) StringResources.showcase_title_vip else StringResources.showcase_title),
            true,
            true)
    }
}
