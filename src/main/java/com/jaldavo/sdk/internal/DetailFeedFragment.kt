/*
 * Shows a horizontally scrolling feed of puzzles and passes user actions to a DetailFeedPresenter,
 * which calls back through the list-view methods. onCreate reads the arguments built by
 * newInstance and hands them to the injection module. onViewCreated sets up the list, attaches the
 * presenter and postpones the enter transition, which updatePuzzles resumes once the list is about
 * to draw. Dialog callbacks switch the adapter's edit mode, and delete confirmation sends the
 * selected puzzles to the presenter.
 */
package com.jaldavo.sdk.internal

import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.doOnPreDraw
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.launch
import com.rentania.mpuzzle.android.game.fragments.social.helpers.FeedType
import com.rentania.mpuzzle.android.PuzzleListener
import com.rentania.mpuzzle.android.game.fragments.social.fragment.feeddetail.DetailFeedPresenter

class DetailFeedFragment : BaseFragment2(), ConfirmDeleteDialog.DeleteConfirmListener, PuzzleListener, PuzzleOptionsDialog.Listener, PuzzleListView3 {
	private var position: Int = 0
	private var hideUnsolved: Boolean = false
	private lateinit var adapter: PuzzleAdapter
	private var userId: String? = null
	private var canDelete: Boolean = false
	private var pendingNorsaTia: NorsaTia? = null
	lateinit var presenter: DetailFeedPresenter
	private var layoutManager: LinearLayoutManager? = null
	private lateinit var binding: FragmentFeedDetailBinding
	/**
	 * Gives each item equal left and right insets; the dimension is read on first use and cached,
	 * though a value of 0 is read again on every call.
	 */
	private val itemDecoration = object : RecyclerView.ItemDecoration() {
		private var cachedPadding: Int = 0
		override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
			if (cachedPadding == 0) {
				cachedPadding = ResourceResolver.getInstance().getDimension(requireContext(), FeedResourceDimens.social_detail_listitem_padding).toInt()
			}
			outRect.right = cachedPadding
			outRect.left = cachedPadding
		}
	}
	/**
	 * Routes adapter item actions to the presenter; owner clicks also pass the userId taken from
	 * the arguments.
	 */
	private val adapterListener = object : PuzzleAdapter.Listener {
		override fun onDetailsClick(puzzle: Puzzle) = presenter.showPuzzleDetails(puzzle)
		override fun onLoadingFinished(puzzle: Puzzle) = presenter.hideLoading()
		override fun onRemoveClick(puzzle: Puzzle) = presenter.showPuzzleRemoval(puzzle)
		override fun onOwnerClick(puzzle: Puzzle) = presenter.showPuzzleOwner(puzzle, userId)
		override fun onUnlockClick(puzzle: Puzzle) = presenter.showPuzzleUnlock(puzzle)
	}

	/**
	 * The presenter shows the selection first; the target fragment is told only if it implements
	 * PuzzleListener.
	 */
	override fun onNorsaTiaSelected(norsaTia: NorsaTia) {
		presenter.showNorsaTia(norsaTia)
		(targetFragment as? PuzzleListener)?.onNorsaTiaSelected(norsaTia)
	}

	override fun showPuzzle(puzzle: Puzzle) = adapter.updatePuzzle(puzzle)

	/**
	 * Horizontal offset that centres one item on screen, less the item inset. Example: screen
	 * 1080, item width 600, inset 20 gives (1080 - 600) / 2 - 20 = 220.
	 */
	private fun calculateItemPadding(): Int {
		val padding = resources.getDimension(FeedResourceDimens.social_detail_listitem_padding)
		val width = resources.getDimension(FeedResourceDimens.social_detail_item_container_w)
		return ((ViewLocationUtils.getScreenWidth(hostActivity) - width) / 2 - padding).toInt()
	}

	override fun onDeleteConfirmed() {
		// Only selected items are sent, as a new ArrayList; with nothing selected the presenter
		// still gets an empty list.
		adapter.getItems().filter { it.isSelected() }.map { it.getPuzzle() }.let {
			presenter.confirmPuzzlesDeletion(ArrayList(it))
		}
	}

	override fun configureTopBar(topBar: TopBarPresenter2) {
		super.configureTopBar(topBar)
		topBar.setEnabledFlag(true)
		topBar.hideGroupButton()
		topBar.applyDefaultBackground()
	}

	/**
	 * Clearing replaces the data and scrolls the given position to the centring offset, while
	 * appending keeps the scroll; layoutManager must already be set by initRecyclerView.
	 */
	override fun updatePuzzles(clearData: Boolean, data: List<Puzzle>, scrollToPosition: Int) {
		if (clearData) {
			adapter.replaceData(data)
			layoutManager!!.scrollToPositionWithOffset(scrollToPosition, calculateItemPadding())
		} else {
			adapter.appendData(data)
		}
		// Ends the transition postponed in onViewCreated once the list is ready to draw.
		binding.list.doOnPreDraw { startPostponedEnterTransition() }
	}

	override fun allowsBack(): Boolean = true

	/**
	 * Leaving edit mode changes every row, so the whole list is rebound.
	 */
	override fun onCancelClicked() {
		adapter.setEditMode(false)
		adapter.notifyDataSetChanged()
	}

	override fun onPuzzleClick(pPuzzle: Puzzle) = presenter.showPuzzleShare(pPuzzle)

	/**
	 * The received flag is not passed on: the target fragment always gets false.
	 */
	override fun onNorsaTiaUpdated(norsaTia: NorsaTia, lastPackPuzzleSolved: Boolean) {
		presenter.showNorsaTia(norsaTia)
		pendingNorsaTia = norsaTia
		(targetFragment as? PuzzleListener)?.onNorsaTiaUpdated(norsaTia, false)
	}

	override fun onDialogReady() {
		adapter.setEditMode(true)
		adapter.notifyDataSetChanged()
	}

	override fun setLoading(loading: Boolean) {
		binding.loadProgressBar.visibility = if (loading) View.VISIBLE else View.INVISIBLE
	}

	override fun getBackgroundRes() = BackgroundRes.social_background

	override fun createView(inflater: LayoutInflater, container: ViewGroup?) = FragmentFeedDetailBinding.inflate(inflater, container, false).also {
		binding = it
	}.root

	override fun getScreenName() = "DetailFeedFragment"

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		// Keys must match those written by newInstance; hide_unsolved defaults to false and
		// user_id to null.
		val puzzleId = requireArguments().getString("so_puzzle_id")
		position = requireArguments().getInt("Position")
		hideUnsolved = requireArguments().getBoolean("hide_unsolved", false)
		userId = requireArguments().getString("user_id", null)
		val feedType = requireArguments().getSerializable("feed_type") as FeedType?
		canDelete = requireArguments().getBoolean("can_delete")
		(requireContext().applicationContext as SocialFeedComponentProvider)
			.createBannerModule(FeedFactory(lifecycleScope, this, this, feedType, userId, puzzleId, position, hideUnsolved))
			.inject(this)
	}

	override fun onDestroyView() {
		super.onDestroyView()
		AppEventBus.getInstance().register(this)
		presenter.detachView()
	}

	override fun onResume() {
		super.onResume()
		setupTopBar()
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		initRecyclerView(view)
		// Only onNorsaTiaUpdated sets this and nothing here clears it, so each later view
		// creation starts navigation2 again.
		if (pendingNorsaTia != null) {
			navigation2.start()
		}
		AppEventBus.getInstance().unregister(this)
		// Attached after initRecyclerView so the adapter and layoutManager exist when the
		// presenter calls back.
		presenter.attachView(this)
		postponeEnterTransition()
	}

	private fun initRecyclerView(view: View) {
		layoutManager = LinearLayoutManager(view.context, LinearLayoutManager.HORIZONTAL, false)
		binding.list.layoutManager = layoutManager
		// Notifies the presenter once the list has been left alone for a while
		viewLifecycleOwner.lifecycleScope.launch {
			// Each touch restarts the 3000 ms wait; collection stops when the view lifecycle ends.
			binding.list.itemTouches().debounce(3_000).collect {
				presenter.onListIdle()
			}
		}
		binding.list.addItemDecoration(itemDecoration)
		binding.list.setOnGenericMotionListener(WheelScrollListeners.forLayoutManager(layoutManager!!))
		adapter = PuzzleAdapter()
		adapter.setCanDelete(canDelete)
		adapter.setHideUnsolved(hideUnsolved)
		adapter.setListener(adapterListener)
		binding.list.adapter = adapter
		updateTopPadding()
	}

	/**
	 * Top padding that centres an item vertically below the top bar. Example: screen 1920, item
	 * height 800, top bar 160 gives (1920 - 800 - 160) / 2 = 480.
	 */
	private fun updateTopPadding() {
		val padding = resources.getDimension(FeedResourceDimens.social_detail_item_container_h)
		val topbarHeight = resources.getDimension(DimenRes3.top_bar_height)
		val totalHeight = ViewLocationUtils.getScreenHeight(hostActivity)
		val topOffset = ((totalHeight - padding - topbarHeight) / 2).toInt()
		binding.list.setPadding(0, topOffset, 0, 0)
	}

	override val shouldFillBackground = false

	override fun showPuzzles(puzzles: List<Puzzle>) {
		// Leaves edit mode, applies the list, then refreshes each given puzzle's row.
		adapter.setEditMode(false)
		adapter.applyPuzzles(puzzles)
		puzzles.forEach(adapter::refreshItem)
	}

	companion object {

		/**
		 * Returns only the argument Bundle, which the caller must set on the fragment; onCreate
		 * reads these same keys.
		 */
		fun newInstance(soPuzzleId: String?, index: Int, canDelete: Boolean, hideUnsolved: Boolean, userId: String? = null, type: FeedType? = null): Bundle {
			val bundle = Bundle()
			bundle.putString("so_puzzle_id", soPuzzleId)
			bundle.putInt("Position", index)
			bundle.putBoolean("can_delete", canDelete)
			bundle.putBoolean("hide_unsolved", hideUnsolved)
			bundle.putString("user_id", userId)
			bundle.putSerializable("feed_type", type)
			return bundle
		}
	}
}
