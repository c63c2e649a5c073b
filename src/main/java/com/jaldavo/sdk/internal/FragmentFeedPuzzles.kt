/*
 * Shows the puzzles of one FeedType in a horizontal grid and acts as the PuzzleListView for an
 * injected presenter. onCreate reads the feed type from the arguments, injects the presenter,
 * registers with EventBus and reads the row count. onViewCreated attaches the view, builds the
 * adapter, grid, swipe refresh and filter button for that type, and only then starts the
 * presenter. The presenter pushes data and state back through addPuzzles, setPuzzles, setLoading
 * and the other view methods, while clicks, dialogs and scroll stops are forwarded to it. Teardown
 * reverses this: detachView in onDestroyView, then unregister and presenter.onDestroy in
 * onDestroy.
 */
package com.jaldavo.sdk.internal

import app.databinding.FeedPuzzlesFragmentBinding
import app.databinding.FeedPuzzlesBestFragmentBinding
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.launch
import com.rentania.mpuzzle.android.game.fragments.social.helpers.FeedType
import app.feed.FeedItemDecoration
import com.rentania.utils.Rect2

/**
 * Subclasses can override readArguments, injectDependencies, createAdapter, showFilterPopup and
 * createItemDecoration to change setup.
 */
open class FragmentFeedPuzzles : BaseFragment2(), PuzzleListAdapter.PuzzleActionListener, DeleteConfirmListener,
    FeedEventListener, BaseDialog.Listener, IGameListener, PuzzleListView {
    /**
     * Assigned by inject() in injectDependencies, so any use before onCreate throws
     * UninitializedPropertyAccessException.
     */
    lateinit var presenter: PuzzleBrowserView
    protected lateinit var adapter: PuzzleListAdapter
    private lateinit var layoutManager: GridLayoutManager
    private lateinit var progressBar: ProgressBar
    private lateinit var horizontalSwipeRefreshLayout: SwipeRefreshLayout

    protected lateinit var feedType: FeedType
    /**
     * Read from resources in onCreate and stays 0 before that; because the grid is horizontal,
     * this span count is the number of rows.
     */
    private var puzzleRows = 0
    override val spanCount: Int get() = puzzleRows
    /**
     * Set by onPuzzleSolved and cleared by highlightPendingPuzzle once a matching puzzle is found.
     */
    private var pendingPuzzleName: String? = null

    /**
     * Assigned only when feedType is DOWNLOADS, so showDefaultState works only for that feed type.
     */
    private lateinit var tabFragmentCallback: TabFragmentCallback

    companion object {
        /**
         * Stores the type under "feed_type", the key readArguments reads; a fragment built without
         * create() has no arguments and fails in requireArguments().
         */
        fun create(feedType: FeedType): Fragment {
            val arguments = Bundle()
            arguments.putSerializable("feed_type", feedType)
            return FragmentFeedPuzzles().apply {
                this.arguments = arguments
            }
        }
    }

    protected open fun readArguments() {
        feedType = requireArguments().getSerializable("feed_type") as FeedType
    }

    /**
     * Needs an application context that implements SocialFeedComponentProvider and a parent
     * fragment that implements IGameListener; otherwise the casts throw.
     */
    protected open fun injectDependencies() {
        ((requireContext().applicationContext) as SocialFeedComponentProvider)
            .createSettingsModule(
                FeedComponentFactory(
                    lifecycleScope, feedType, childFragmentManager,
                    parentFragment as IGameListener,
                    requireParentFragment()
                )
            )
            .inject(this)
    }

    override fun createView(inflater: LayoutInflater, container: ViewGroup?): View? {
        // The four BEST_* types share one layout and FRIENDS has its own. Every layout must
        // contain feed_progressbar, feed_puzzles and swipeToRefreshHorizontal, which onViewCreated
        // looks up.
        val view: View = when (feedType) {
            FeedType.BEST_NEWEST, FeedType.BEST_ALLTIME, FeedType.BEST_MONTH, FeedType.BEST_WEEK
                -> FeedPuzzlesBestFragmentBinding.inflate(inflater, container, false)
            FeedType.FRIENDS -> FriendsFeedBinding.inflate(inflater, container, false)
            else -> FeedPuzzlesFragmentBinding.inflate(inflater, container, false)
        }.root
        return view
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 1111 is the request code that onInviteClick passes to presenter.inviteFriends; only an
        // OK result is forwarded.
        if (resultCode == Activity.RESULT_OK && requestCode == 1111) {
            presenter.onPurchaseResult()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // feedType is set first so it is available to injectDependencies, which hands it to
        // FeedComponentFactory.
        readArguments()

        super.onCreate(savedInstanceState)
        injectDependencies()

        // Paired with the unregister call in onDestroy.
        EventBus.getInstance().register(this)
        puzzleRows = resources.getInteger(R.integer.feed_puzzle_rows)
        if (feedType == FeedType.DOWNLOADS) {
            tabFragmentCallback = parentFragment as TabFragmentCallback
        }

        presenter.initialize()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getInstance().unregister(this)
        presenter.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        presenter.detachView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Paired with detachView in onDestroyView, so the presenter holds this view only while the
        // view hierarchy exists.
        presenter.attachView(this)

        progressBar = view.findViewById(R.id.feed_progressbar)

        setupRecyclerView(view)
        setupSwipeRefresh(view)
        setupFilterButton(view)

        // Runs after the adapter and grid exist, because presenter callbacks such as addPuzzles
        // use them.
        presenter.start(isFreshCreate = isFreshCreate)
        // Only puzzles already in the adapter at this point can match; without a match
        // pendingPuzzleName stays set.
        highlightPendingPuzzle()
    }

    override fun shouldFillBackground(): Boolean {
        return false
    }

    override val backgroundRes: Int
        get() = R.drawable.social_background

    private fun setupFilterButton(view: View) {
        when (feedType) {
            // Only the BEST_* layouts have the filter button; the other types leave it unwired.
            FeedType.BEST_NEWEST, FeedType.BEST_ALLTIME, FeedType.BEST_MONTH, FeedType.BEST_WEEK -> {
                view.findViewById<View>(R.id.feed_btn_filter)
                    .setOnClickListener { onFilterClicked(it) }
                val textView = view.findViewById<TextView>(R.id.feed_btn_filter_text)
                val textResId = when (feedType) {
                    FeedType.BEST_NEWEST -> R.string.feed_filter_newest
                    FeedType.BEST_ALLTIME -> R.string.feed_filter_best_alltime
                    FeedType.BEST_MONTH -> R.string.feed_filter_best_month
                    FeedType.BEST_WEEK -> R.string.feed_filter_best_week
                    else -> throw RuntimeException("wrong usage")
                }
                textView.text = getString(textResId)
            }
            else -> Unit
        }
    }

    private fun onFilterClicked(anchor: View) {
        showFilterPopup(anchor)
    }

    open fun showFilterPopup(anchor: View) {
        // Indexes 0 and 1 are used as the x and y of the rectangle, with the anchor's size as
        // width and height.
        val location = anchor.location
        val rect = Rect2(
            location[0],
            location[1],
            anchor.width,
            anchor.height
        )
        presenter.showFilter(rect)
    }

    /**
     * On clearData the old puzzles are removed and the view is reset to the top with no selection
     * before the new page is appended.
     */
    override fun addPuzzles(clearData: Boolean, data: List<Puzzle>) {
        if (clearData) {
            adapter.notifyDataSetChanged()
            // Uses the incoming page, so the friends empty state reflects whether the new data is
            // empty.
            updateEmptyState(data)
            adapter.deselectAll()
            adapter.clearItems()
            layoutManager.scrollToPosition(0)
        }
        // Without clearData the page is appended after the existing items.
        adapter.addPuzzles(data)
    }

    override fun setPuzzles(puzzles: List<Puzzle>) {
        // Unlike addPuzzles(true), this does not call clearItems or scroll back to the start.
        updateEmptyState(puzzles)
        adapter.deselectAll()
        adapter.addPuzzles(puzzles)
    }

    private fun highlightPendingPuzzle() {
        // Linear scan that stops at the first PUZZLE item whose name matches case-insensitively;
        // when pendingPuzzleName is null, no non-null name matches.
        for (i in 0 until adapter.itemCount) {
            val item = adapter.getItem(i)
            if (item.itemType == ListItem2.ListItemType.PUZZLE &&
                item.puzzle.name.equals(pendingPuzzleName, ignoreCase = true)
            ) {
                item.setHighlighted(true)
                pendingPuzzleName = null
                // The flag is set at once, but the redraw is posted 500 ms later. If the view is
                // already gone, nothing is posted, and the redraw targets whatever item sits at
                // index i by then.
                view?.postDelayed({ notifyItemChangedAt(i) }, 500)
                break
            }
        }
    }

    private fun notifyItemChangedAt(position: Int) {
        adapter.notifyItemChanged(position)
    }

    /**
     * Each feed type gets its own adapter setup; USER_PUZZLES throws, so that type needs a
     * subclass that overrides this method.
     */
    open fun createAdapter(): PuzzleListAdapter {
        return when (feedType) {
            FeedType.BEST_NEWEST, FeedType.BEST_ALLTIME, FeedType.BEST_MONTH, FeedType.BEST_WEEK -> {
                DateGroupAdapter(requireContext()).apply {
                    setItemsEnabled(false)
                    if (feedType == FeedType.BEST_NEWEST) {
                        setInsertDates(true)
                    }
                }
            }

            FeedType.FRIENDS -> AdapterPuzzlesFriends(requireContext()).apply {
                setState(PuzzleListAdapter.FooterVisibility.HIDDEN)
                setItemsEnabled(true)
                // The login row is shown only when hostActivity reports no Facebook login;
                // updateLoginState toggles it later.
                if (!hostActivity.isFbLogged) {
                    setLoginVisible(true)
                }
            }

            FeedType.MY_PUZZLES -> MyPuzzleAdapter(requireContext()).apply {
                setItemsEnabled(false)
            }
            FeedType.DOWNLOADS -> PuzzleListAdapter(requireContext()).apply {
                setItemsEnabled(false)
                setState(PuzzleListAdapter.FooterVisibility.OPENED_CONSIDER_DOWNLOADS)
            }
            FeedType.USER_PUZZLES -> throw RuntimeException("wrong usage")
        }
    }

    /**
     * Nonzero only for MY_PUZZLES; setupRecyclerView passes it to adapter.setSpanCount.
     */
    val emptyButtonsCount: Int
        get() = if (feedType == FeedType.MY_PUZZLES) {
            resources.getInteger(R.integer.feed_empty_buttons_count)
        } else 0

    private fun setupRecyclerView(view: View) {
        layoutManager = GridLayoutManager(context, spanCount).apply {
            orientation = RecyclerView.HORIZONTAL
        }

        val recyclerView = view.findViewById<RecyclerView>(R.id.feed_puzzles)
        adapter = createAdapter()

        // Placeholders fill the grid until the presenter delivers data.
        adapter.addLoadPlaceholders()
        adapter.setSpanCount(emptyButtonsCount)
        recyclerView.addItemDecoration(createItemDecoration())
        recyclerView.adapter = adapter
        recyclerView.layoutManager = layoutManager
        recyclerView.itemAnimator = CompletedCardItemAnimator()

        // Each position's span size is decided by the adapter out of the spanCount rows.
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                return adapter.getSpanSize(position, spanCount)
            }
        }
        adapter.setListener(this)

        // Scoped to the view lifecycle, so collection stops in onDestroyView. onScrollStopped
        // fires only after 3000 ms pass with no new emission from fromView().
        viewLifecycleOwner.lifecycleScope.launch {
            recyclerView
                .fromView()
                .debounce(3000)
                .collect {
                    presenter.onScrollStopped()
                }
        }

        recyclerView.setOnGenericMotionListener(GenericMotionHelper.create(layoutManager))
    }

    protected open fun createItemDecoration(): RecyclerView.ItemDecoration {
        return FeedItemDecoration(requireContext(), this, feedType)
    }

    private fun setupSwipeRefresh(view: View) {
        horizontalSwipeRefreshLayout = view.findViewById(R.id.swipeToRefreshHorizontal)

        horizontalSwipeRefreshLayout.setColorSchemeResources(R.color.refresh_layout_color)
        // The spinner started here is stopped by setLoading(false).
        horizontalSwipeRefreshLayout.setOnRefreshListener { requestPresenterRefresh() }
    }

    private fun requestPresenterRefresh() {
        presenter.refreshPuzzles()
    }

    private val isHorizontalRefreshing: Boolean
        get() = horizontalSwipeRefreshLayout.isRefreshing

    private fun stopHorizontalRefresh() {
        horizontalSwipeRefreshLayout.isRefreshing = false
    }

    override val screenName: String
        get() = if (feedType == FeedType.FRIENDS) "FriendsPage" else "FragmentFeedPuzzles"

    private fun updateEmptyState(puzzles: List<Puzzle>) {
        (adapter as? AdapterPuzzlesFriends)?.setEmptyState(puzzles.isEmpty())
    }

    override fun onInviteClick() {
        presenter.inviteFriends(1111)
    }

    override fun onNorsaTiaSelected(norsaTia: NorsaTia) {
        presenter.selectPuzzle(norsaTia)
    }

    /**
     * Adds FeedFriendsFragment into feed_friends_container under its class-name tag, or removes
     * it. The tag lookup keeps repeated calls from adding a second copy.
     */
    override fun setProgressVisible(isVisible: Boolean) {
        val tag = FeedFriendsFragment::class.java.name
        val friendsFragment = childFragmentManager.findFragmentByTag(tag)
        if (isVisible) {
            if (friendsFragment == null) {
                childFragmentManager.beginTransaction()
                    .replace(R.id.feed_friends_container, FeedFriendsFragment(), tag)
                    .commit()
            }
        } else if (friendsFragment != null) {
            childFragmentManager.beginTransaction().remove(friendsFragment).commit()
        }
    }

    override fun setLoading(isLoading: Boolean) {
        // Example: isLoading true while the swipe spinner is active gives INVISIBLE, so only one
        // loading indicator shows. Finishing a load also stops the spinner.
        progressBar.setVisibility(if (isLoading && !isHorizontalRefreshing) View.VISIBLE else View.INVISIBLE)
        if (!isLoading) {
            stopHorizontalRefresh()
        }
    }

    override fun setButtonEnabled(isEnabled: Boolean) {
        // Disables pull-to-refresh, not the grid items.
        horizontalSwipeRefreshLayout.setEnabled(isEnabled)
    }

    override fun showDefaultState() {
        // Relies on tabFragmentCallback, which exists only for DOWNLOADS.
        tabFragmentCallback.onTabRefresh()
    }

    override fun onPuzzleClick(sharedElements: MutableList<View>, puzzle: Puzzle) {
        presenter.openPuzzle(puzzle, sharedElements)
    }

    override fun onPuzzleLongClick(puzzle: Puzzle) {
        // Long clicks are ignored while selection mode is on.
        if (adapter.isSelectionOn) return
        presenter.longClickPuzzle(puzzle)
    }

    override fun setPaywallVisible(show: Boolean) {
        adapter.setPaywallVisible(show)
    }

    override fun onUserClick(puzzle: Puzzle) {
        presenter.userClicked(puzzle)
    }

    override fun onDeleteConfirmed() {
        // With nothing selected, selection mode is simply closed instead of asking the presenter
        // to delete.
        if (adapter.selectedItems.isEmpty()) {
            adapter.setSelecting(false)
            return
        }
        presenter.deleteSelected()
    }

    override fun onFooterClick() {
        presenter.footerClicked()
        MusicPlayerManager.getInstance().playOpenButtonSound()
    }

    override fun onPuzzleSolved(norsaTia: NorsaTia, lastPackPuzzleSolved: Boolean) {
        // Kept so highlightPendingPuzzle can mark this puzzle when the view is next created.
        pendingPuzzleName = norsaTia.name
        presenter.onPuzzleSolved(norsaTia)
    }

    override fun updateLoginState(isLoggedIn: Boolean) {
        (adapter as AdapterPuzzlesFriends).setLoginVisible(!isLoggedIn)
    }

    override fun showEmptyMessage() {
        adapter.showEmpty()
    }

    override fun onDialogReady() {
        // Selection mode opened here is closed again in onDialogResult or onCancelClicked.
        adapter.setSelecting(true)
    }

    override fun hideDialog() {
        adapter.deselectAll()
    }

    override fun onDialogResult(requestCode: Int, type: BaseDialog.Choice) {
        // YES deletes the selected puzzles only if any are selected; NO and CANCELED clear the
        // selection instead.
        adapter.setSelecting(false)
        when (type) {
            BaseDialog.Choice.YES -> {
                val selected = adapter.selectedItems
                if (!selected.isEmpty()) {
                    presenter.deletePuzzles(selected)
                }
            }

            BaseDialog.Choice.NO, BaseDialog.Choice.CANCELED ->
                adapter.deselectAll()
        }
    }

    override fun onCancelClicked() {
        adapter.setSelecting(false)
        adapter.deselectAll()
    }

    override fun onPublishPhotosClick() {
        val message = getString(R.string.facebook_invite_friend_message)
        presenter.shareInvite(message)
    }

    /**
     * Implemented by the parent fragment of a DOWNLOADS feed, which onCreate casts to this type.
     */
    interface TabFragmentCallback {
        fun onTabRefresh()
    }
}
