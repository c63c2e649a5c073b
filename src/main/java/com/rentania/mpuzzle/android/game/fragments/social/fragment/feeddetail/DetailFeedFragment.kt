/*
 * Shows puzzles from a social feed in a horizontal list, opening centred on a chosen item, and
 * passes user actions on to an injected DetailFeedPresenter. onCreate reads the arguments that
 * createBundle writes and builds the component that injects the presenter. onViewCreated sets up
 * the list before attaching itself as the presenter's view, and onDestroyView detaches it. The
 * presenter then calls back with onLoaded, setLoading, deletePuzzles and updatePuzzle. Deleting is
 * a loop: onDeleteDialogStarted turns on the adapter's delete mode, onDeletePressed sends the
 * selected items to the presenter, and deletePuzzles or onCancelDelete turn that mode off again.
 */
package com.rentania.mpuzzle.android.game.fragments.social.fragment.feeddetail

import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.doOnPreDraw
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.core.MainThreadPoster
import app.databinding.FeedDetailFragmentBinding
import app.di4.FeatureComponentFactory
import app.feed.PuzzleFeedAdapter
import app.feeddetail.FeedDetailModule
import com.rentania.mpuzzle.android.DimenResourceIds
import com.rentania.mpuzzle.android.PuzzleListener
import com.rentania.mpuzzle.android.game.fragments.BaseFragment
import com.rentania.mpuzzle.android.game.fragments.social.fragment.FeedCommentsDialogPresenter
import com.rentania.mpuzzle.android.game.fragments.social.helpers.FeedType
import com.rentania.mpuzzle.android.game.fragments.topbar.TopBarView
import com.rentania.mpuzzle.android.puzzle.Puzzle
import com.rentania.mpuzzle.android.social.objects.SoPuzzle
import com.rentania.utils.AppContext
import com.rentania.utils.GenericMotionScrollUtils
import com.rentania.utils.ViewUtils
import com.rentania.utils.scrollEndFlow
import com.rentania.utils.withCooldown
import feed.ConfirmDeleteDialog
import javax.inject.Inject
import kotlinx.coroutines.launch
import Xi.Dimens
import Xi.Drawables

class DetailFeedFragment : BaseFragment(), ConfirmDeleteDialog.ConfirmDeleteListener, PuzzleListener,
    FeedCommentsDialogPresenter.IFeedCommentsFragment, FeedDetailView {

    /**
     * Only passed into FeedDetailModule; the list's actual scroll target arrives later as
     * onLoaded's scrollToPosition.
     */
    private var startPosition: Int = 0
    private lateinit var adapter: PuzzleFeedAdapter
    private var hideUnsolved: Boolean = false
    /**
     * Set by onPuzzleSolved; if it is non-null when the view is created again, onViewCreated
     * navigates back.
     */
    private var puzzle: Puzzle? = null
    private var canDelete: Boolean = false
    private lateinit var binding: FeedDetailFragmentBinding
    /**
     * Null until initRecyclerView runs, so the !! uses in centerItemPosition and onLoaded need the
     * view to exist.
     */
    private var layoutManager: LinearLayoutManager? = null
    private var userId: String? = null

    @Inject
    lateinit var presenter: DetailFeedPresenter

    // Horizontal spacing around each list item, resolved once on first use
    private val itemDecoration = object : RecyclerView.ItemDecoration() {

        // Zero means not yet resolved; if the dimension itself resolves to zero, it is looked up
        // again on every call.
        private var padding = 0

        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {

            if (padding == 0) {
                padding = AppContext.getInstance()
                    .getDimension(requireContext(), Dimens.social_detail_listitem_padding).toInt()
            }

            // Only the horizontal insets are set; the list's top spacing comes from updatePadding
            // instead.
            outRect.left = padding
            outRect.right = padding
        }
    }

    /**
     * Offset that centres an item: half the width left beside the item container, less the
     * decoration's left padding. Example: activity width 1080, container 600, padding 20 gives
     * (1080 - 600) / 2 - 20 = 220.
     */
    private fun getCenterOffset(): Int {
        val padding = resources.getDimension(Dimens.social_detail_listitem_padding)
        val w = resources.getDimension(Dimens.social_detail_item_container_w)
        return ((ViewUtils.getActivityWidth(mActivity) - w) / 2 - padding).toInt()
    }

    /**
     * Returns the adapter position of the visible child whose bounds strictly contain the
     * activity's centre point. Returns NO_POSITION if no child does, for example when the centre
     * falls in the gap between items.
     */
    override val centerItemPosition: Int
        get() {

        val centerX = ViewUtils.getActivityWidth(mActivity) / 2
        val centerY = ViewUtils.getActivityHeight(mActivity) / 2

        for (idx in 0 until layoutManager!!.childCount) {
            val child = layoutManager!!.getChildAt(idx)!!
            val viewContentPosition = ViewUtils.getViewContentPosition(child)
            if (centerX > viewContentPosition[0] && centerX < viewContentPosition[0] + child.width) {
                if (centerY > viewContentPosition[1] && centerY < viewContentPosition[1] + child.height) {
                    // A child that has no containing view holder is skipped rather than ending the
                    // search.
                    val holder = binding.list.findContainingViewHolder(child) ?: continue
                    return holder.adapterPosition
                }
            }
        }

        return RecyclerView.NO_POSITION
    }

    /**
     * Top padding centres the item container in the height left after the top bar. Example: height
     * 1920, container 1000, top bar 120 gives (1920 - 1000 - 120) / 2 = 400.
     */
    private fun updatePadding() {
        val containerH = resources.getDimension(Dimens.social_detail_item_container_h)
        val topBarH = resources.getDimension(DimenResourceIds.top_bar_height)
        val padding =
            ((ViewUtils.getActivityHeight(mActivity) - containerH - topBarH) / 2f).toInt()
        binding.list.setPadding(0, padding, 0, 0)
    }

    private fun initRecyclerView(v: View) {
        layoutManager = LinearLayoutManager(v.context, RecyclerView.HORIZONTAL, false)

        binding.list.layoutManager = layoutManager
        // Collection is tied to the view's lifecycle. Each scroll-end event passes through
        // withCooldown(3000) before it asks the presenter to load more.
        viewLifecycleOwner.lifecycleScope.launch {
            binding.list.scrollEndFlow().withCooldown(3000).collect {
                presenter.onLoadMore()
            }
        }
        binding.list.addItemDecoration(itemDecoration)
        // Lets generic motion events, such as a mouse wheel, scroll this horizontal layout
        // manager.
        binding.list.setOnGenericMotionListener(GenericMotionScrollUtils.genericMotionScrollHandler(layoutManager!!))

        // Uses canDelete and hideUnsolved read in onCreate, so this must run after onCreate.
        adapter = PuzzleFeedAdapter()
        adapter.setCanDelete(canDelete)
        adapter.setHideUnsolved(hideUnsolved)
        adapter.setListener(listener)

        binding.list.adapter = adapter

        // Needs the activity and resources, so it runs here once the list is set up.
        updatePadding()
    }

    /**
     * Each callback goes straight to the presenter; comments also pass the userId from the
     * arguments, and a long click drops the puzzle.
     */
    private val listener: PuzzleFeedAdapter.PuzzleFeedListener =
        object : PuzzleFeedAdapter.PuzzleFeedListener {

            override fun onClickAvatar(puzzle: SoPuzzle) {
                presenter.onClickAvatar(puzzle)
            }

            override fun onCommentsPressed(puzzle: SoPuzzle) {
                presenter.onClickComments(puzzle, userId)
            }

            override fun onLikePressed(puzzle: SoPuzzle) {
                presenter.onLikePressed(puzzle)
            }

            override fun onLongClickPuzzle(puzzle: SoPuzzle) {
                presenter.onLongClickPuzzle()
            }

            override fun onPlayPressed(puzzle: SoPuzzle) {
                presenter.onPlayPressed(puzzle)
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Absent keys give null for the strings, 0 for the position and false for the booleans.
        val puzzleId = requireArguments().getString(ARG_PUZZLE_ID)
        startPosition = requireArguments().getInt(ARG_POSITION)
        hideUnsolved = requireArguments().getBoolean(ARG_HIDE_UNSOLVED, false)
        userId = requireArguments().getString(ARG_USER_ID, null)
        val feedType = requireArguments().getSerializable(ARG_FEED_TYPE) as FeedType?
        canDelete = requireArguments().getBoolean(ARG_CAN_DELETE)
        // The application context must implement FeatureComponentFactory, or this cast throws; the
        // fragment itself is passed twice into the module.
        val feedDetailComponent = (requireContext().applicationContext as FeatureComponentFactory)
            .createFeedDetailComponent(
                FeedDetailModule(
                    lifecycleScope,
                    this,
                    this,
                    feedType,
                    userId,
                    puzzleId,
                    startPosition,
                    hideUnsolved
                )
            )
        // presenter is usable only after this line, and the listener and onViewCreated rely on it.
        feedDetailComponent.inject(this)
    }

    override fun setupTopBar(topBar: TopBarView) {
        super.setupTopBar(topBar)

        topBar.setBackVisible(true)
        topBar.hideSettings()
        topBar.setBlueBackground()
    }

    override fun topBarAlwaysOnTop() = true

    override fun getContentView(inflater: LayoutInflater, container: ViewGroup?): View {
        binding = FeedDetailFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override val backgroundResId get() = Drawables.social_background

    override val isBackgroundEnabled get() = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initRecyclerView(view)
        // onPuzzleSolved stores the solved puzzle; seeing it here means one was solved, so the
        // screen is left.
        if (puzzle != null) { // a puzzle was solved, so leave this screen
            mNavigation.moveBack()
        }
        // Registered for each created view; onDestroyView unregisters it.
        MainThreadPoster.getInstance().register(this)
        presenter.attachView(this)
        // Held back until onLoaded's list has reached its first pre-draw.
        postponeEnterTransition()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        MainThreadPoster.getInstance().unregister(this)
        presenter.detachView()
    }

    /**
     * Updates the presenter and remembers the puzzle, then forwards to the target fragment with
     * lastPackPuzzleSolved always false.
     */
    override fun onPuzzleSolved(norsaTia: Puzzle, lastPackPuzzleSolved: Boolean) {
        presenter.onPuzzleCompletenessChanged(norsaTia)
        puzzle = norsaTia
        val fragment = targetFragment
        if (fragment is PuzzleListener) {
            fragment.onPuzzleSolved(norsaTia, false)
        }
    }

    /**
     * Same forwarding as onPuzzleSolved, but puzzle is not stored, so the screen is not left.
     */
    override fun onPuzzleCompletenessChanged(norsaTia: Puzzle) {
        presenter.onPuzzleCompletenessChanged(norsaTia)
        val fragment = targetFragment
        if (fragment is PuzzleListener) {
            fragment.onPuzzleCompletenessChanged(norsaTia)
        }
    }

    override fun onResume() {
        super.onResume()
        refreshTopBar()
    }

    /**
     * clearData replaces the items and scrolls so the given position is centred; otherwise the
     * data is appended. Either way the postponed transition starts on the next pre-draw.
     */
    override fun onLoaded(clearData: Boolean, data: List<SoPuzzle>, scrollToPosition: Int) {
        if (clearData) {
            adapter.initItems(data)
            layoutManager!!.scrollToPositionWithOffset(scrollToPosition, getCenterOffset())
        } else {
            adapter.insertItems(data)
        }

        binding.list.doOnPreDraw {
            startPostponedEnterTransition()
        }
    }

    override fun setLoading(loading: Boolean) {
        binding.loadProgressBar.visibility = if (loading) View.VISIBLE else View.INVISIBLE
    }

    override fun getFragmentName() = "DetailFeedFragment"

    /**
     * Leaves delete mode and refreshes the other items before removing each deleted puzzle from
     * the adapter.
     */
    override fun deletePuzzles(puzzles: List<SoPuzzle>) {
        adapter.setDeleteMode(false)
        adapter.notifyDataSetChangedExclude(puzzles)
        for (puzzle in puzzles) {
            adapter.removePuzzle(puzzle)
        }
    }

    override fun updatePuzzle(puzzle: SoPuzzle) {
        adapter.updatePuzzle(puzzle)
    }

    override fun onDeleteDialogStarted() {
        adapter.setDeleteMode(true)
        adapter.notifyDataSetChanged()
    }

    /**
     * Collects the wrapped SoPuzzle of every adapter entry marked isSelectedToDelete; an empty
     * list is still sent to the presenter.
     */
    override fun onDeletePressed() {
        val puzzlesToDelete = arrayListOf<SoPuzzle>()
        for (puzzle in adapter.data) {
            if (puzzle.isSelectedToDelete) {
                puzzlesToDelete.add(puzzle.puzzle)
            }
        }

        presenter.onDeletePressed(puzzlesToDelete)
    }

    override fun onCancelDelete() {
        adapter.setDeleteMode(false)
        adapter.notifyDataSetChanged()
    }

    override fun onPuzzleCommentsChanged(pPuzzle: SoPuzzle) {
        presenter.onPuzzleCommentsChanged(pPuzzle)
    }

    companion object BundleFactory {
        @JvmOverloads
        fun createBundle(
            soPuzzleId: String?,
            index: Int,
            canDelete: Boolean,
            hideUnsolved: Boolean,
            userId: String? = null,
            type: FeedType? = null
        ): Bundle {
            return Bundle().apply {
                putString(ARG_PUZZLE_ID, soPuzzleId)
                putInt(ARG_POSITION, index)
                putBoolean(ARG_CAN_DELETE, canDelete)
                putBoolean(ARG_HIDE_UNSOLVED, hideUnsolved)
                putString(ARG_USER_ID, userId)
                putSerializable(ARG_FEED_TYPE, type)
            }
        }
    }
}
/**
 * Argument keys shared by createBundle and onCreate; they are private to this file.
 */
private const val ARG_CAN_DELETE = "can_delete"
private const val ARG_POSITION = "Position"
private const val ARG_PUZZLE_ID = "so_puzzle_id"
private const val ARG_HIDE_UNSOLVED = "hide_unsolved"
private const val ARG_USER_ID = "user_id"
private const val ARG_FEED_TYPE = "feed_type"
