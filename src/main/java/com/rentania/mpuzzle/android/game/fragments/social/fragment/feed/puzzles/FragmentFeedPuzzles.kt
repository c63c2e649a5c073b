/*
 * Shows a horizontally scrolling grid of puzzles for one FeedType and hands loading, clicks and
 * deletion to an injected presenter, which answers through the FeedPuzzlesView methods. The feed
 * type is read from the arguments first in onCreate, because injection, layout choice, adapter
 * class, filter button and item decoration all branch on it. onCreate injects the presenter,
 * onViewCreated attaches this view, builds the list and swipe refresh and then asks the presenter
 * for data, and onDestroyView detaches the view again. Deletion runs through the adapter's delete
 * mode, which the dialog callbacks switch on and off. A solved puzzle's id is kept so its item can
 * glow once the view is rebuilt.
 */
package com.rentania.mpuzzle.android.game.fragments.social.fragment.feed.puzzles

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
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.rentania.mpuzzle.android.PuzzleListener
import com.rentania.mpuzzle.android.StringResourceIds
import com.rentania.mpuzzle.android.game.fragments.BaseFragment
import com.rentania.mpuzzle.android.game.fragments.social.helpers.FeedType
import com.rentania.mpuzzle.android.game.fragments.social.helpers.PuzzleGridProvider
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.rentania.mpuzzle.android.puzzle.Puzzle
import com.rentania.mpuzzle.android.social.objects.SoPuzzle
import com.rentania.utils.GenericMotionScrollUtils
import com.rentania.utils.Rect2
import com.rentania.utils.ViewUtils
import com.rentania.utils.scrollEndFlow
import com.rentania.utils.withCooldown
import app.feed.DateHeaderFeedAdapter
import app.feed.FacebookFooterAdapter
import app.feed.FeedAdapter
import app.feed.FeedItem
import app.feed.FeedItemDecoration2
import app.feed.MedalItemAnimator
import app.feed.PublishPhotosAdapter
import audio.MusicManager
import app.core.MainThreadPoster
import app.databinding.FeedPuzzlesBestFragmentBinding
import app.databinding.FeedPuzzlesFragmentBinding
import app.databinding.FeedPuzzlesFriendsBinding
import app.di4.FeatureComponentFactory
import app.dialog.confirm.ConfirmPopupFragment
import feed.ConfirmDeleteDialog
import feed.FriendsFeedFragment
import app.feed.di.FeedPuzzlesModule
import kotlinx.coroutines.launch

open class FragmentFeedPuzzles : BaseFragment(), FeedAdapter.FeedClickListener, ConfirmDeleteDialog.ConfirmDeleteListener,
    PuzzleGridProvider, ConfirmPopupFragment.OnConfirmPopupResultListener, PuzzleListener, FeedPuzzlesView {

    /**
     * Built by createAdapter in initRecyclerView, so view callbacks that touch it are only usable
     * after onViewCreated has run initRecyclerView.
     */
    protected lateinit var mAdapter: FeedAdapter
    private lateinit var mLayoutManager: GridLayoutManager
    private lateinit var mFeedProgressBar: ProgressBar
    private lateinit var mHorizontalSwipeRefreshLayout: SwipeRefreshLayout
    /**
     * Read from the feed_puzzle_rows integer resource in onCreate and used as the grid's span
     * count; it stays 0 before that.
     */
    private var rowsCountValue: Int = 0
    /**
     * Set by onPuzzleSolved and used by glowSolvedPuzzle; it is cleared on a match, so each solved
     * puzzle glows at most once.
     */
    private var pendingPuzzleId: String? = null

    /**
     * Assigned by the injected component in initDependencies, which runs in onCreate before any
     * lifecycle method here uses it.
     */
    lateinit var presenter: FeedPuzzlesPresenter
    protected lateinit var feedType : FeedType


    /**
     * The parent fragment must implement this when the feed type is DOWNLOADS, because onCreate
     * casts the parent to it.
     */
    interface DownloadsTabCallback {
        fun onDeleteDownloadsTab()
    }

    /**
     * Assigned only for DOWNLOADS feeds, so deleteDownloadsTab relies on the feed being of that
     * type.
     */
    private lateinit var tabFragmentCallback: DownloadsTabCallback


    companion object FeedPuzzlesFactory {
        /**
         * Stores the type under "feed_type", the key readFeedTypeArgument reads back. Because it
         * is in the fragment arguments, the type is restored when the fragment is recreated.
         */
        fun create(feedType: FeedType): Fragment {
            val bundle = Bundle()
            bundle.putSerializable("feed_type", feedType)
            val feedPuzzlesFragment = FragmentFeedPuzzles()
            feedPuzzlesFragment.arguments = bundle
            return feedPuzzlesFragment
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter.attachView(this)
        mFeedProgressBar = view.findViewById(R.id.feed_progressbar)
        initRecyclerView(view)
        initSwipeRefresh(view)
        initFilterButton(view)
        // Called after the list, swipe refresh and filter button exist, so presenter callbacks
        // made during it find the adapter and views ready.
        presenter.onViewReady(isFirstLaunch)
        glowSolvedPuzzle()
    }

    /**
     * Scans items in order for the first PUZZLE whose local identifier equals pendingPuzzleId,
     * ignoring case. It sets the glow flag and clears the id, then posts notifyItemChanged 500 ms
     * later on the view so the rebind happens after the list has been laid out. Scanning stops at
     * the first match.
     */
    private fun glowSolvedPuzzle() {
        val count = mAdapter.itemCount
        for (i in 0 until count) {
            val puzzle = mAdapter.getItem(i)
            if (puzzle.type == FeedItem.ItemType.PUZZLE) {
                if (puzzle.puzzle.puzzleLocalIdentifier.equals(pendingPuzzleId, true)) {
                    puzzle.isNeedGlowMedalAnimation = true
                    pendingPuzzleId = null
                    view?.postDelayed({ mAdapter.notifyItemChanged(i) }, 500)
                    return
                }
            }
        }
    }

    private fun initRecyclerView(view: View) {
        // With HORIZONTAL orientation the span count is the number of rows. For example, a rows
        // value of 2 stacks two cells in each column and the grid scrolls sideways.
        mLayoutManager = GridLayoutManager(context, getRowsCount())
        mLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
        val recyclerView = view.findViewById<RecyclerView>(R.id.feed_puzzles)


        mAdapter = createAdapter()
        mAdapter.initLoadPlaceholders()
        mAdapter.setEmptyButtonsCount(emptyButtonsCount)
        recyclerView.addItemDecoration(createItemDecoration())
        recyclerView.adapter = mAdapter
        recyclerView.layoutManager = mLayoutManager
        recyclerView.itemAnimator = MedalItemAnimator()

        // The adapter decides, given the row count, how many of the rows the item at each position
        // occupies.
        mLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                return mAdapter.getSpanSize(position, getRowsCount())
            }
        }

        mAdapter.setOnFeedClickListener(this)
        // Collected in the view lifecycle scope, so collection ends with the view. Each
        // end-of-scroll event passes through withCooldown(3000L) before it reaches
        // presenter.onLoadMore.
        viewLifecycleOwner.lifecycleScope.launch {
            recyclerView.scrollEndFlow()
                .withCooldown(3000L)
                .collect { presenter.onLoadMore() }

        }
        //Make the recyclerView horizontally scrollable using the mouse
        recyclerView.setOnGenericMotionListener(GenericMotionScrollUtils.genericMotionScrollHandler(mLayoutManager))
    }

    private fun initSwipeRefresh(view: View) {
        mHorizontalSwipeRefreshLayout = view.findViewById(R.id.swipeToRefreshHorizontal)
        mHorizontalSwipeRefreshLayout.setColorSchemeResources(R.color.refresh_layout_color)
        // The spinner started by the pull is stopped later by setLoading(false).
        mHorizontalSwipeRefreshLayout.setOnRefreshListener { presenter.swipedToRefresh() }
    }

    override fun setLoading(isLoading: Boolean) {
        // The bar stays hidden while the swipe spinner is running, so two loading indicators are
        // never shown together. INVISIBLE keeps the bar's layout space.
        mFeedProgressBar.visibility = if (isLoading && !isHorizontalRefreshing) View.VISIBLE else View.INVISIBLE
        if (!isLoading) {
            stopRefreshAnimation()
        }
    }

    override fun setSwipeRefreshEnabled(isEnabled: Boolean) {
        mHorizontalSwipeRefreshLayout.isEnabled = isEnabled
    }

    override fun showLoadPlaceholders(show: Boolean) {
        mAdapter.showLoadPlaceholders(show)
    }

    /**
     * The footer is decided from the new list first, then the adapter is reset and filled with the
     * new list.
     */
    override fun showPuzzles(puzzles: List<SoPuzzle>) {
        updateFriendsFooter(puzzles)
        mAdapter.initAdapter()
        mAdapter.insertData(puzzles)
    }

    override fun unselectAllPuzzles() {
        mAdapter.unselectAllPuzzles()
    }

    /**
     * The class name is the tag, so a FriendsFeedFragment is added only when none is present, and
     * an existing one is removed when the friends section is hidden.
     */
    override fun setFriendsVisibility(isVisible: Boolean) {
        val fragment = FriendsFeedFragment::class.java
        val tag = fragment.name
        val fragmentFriends = childFragmentManager.findFragmentByTag(tag)
        if (isVisible) {
            if (fragmentFriends == null) {
                childFragmentManager.beginTransaction().replace(R.id.feed_friends_container, FriendsFeedFragment(), tag).commit()
            }
        } else {
            if (fragmentFriends != null) {
                childFragmentManager.beginTransaction().remove(fragmentFriends).commit()
            }
        }
    }

    override fun updateListFooters(isSocialAccountConnected: Boolean) {
        // The cast throws ClassCastException unless mAdapter is a FacebookFooterAdapter, which
        // createAdapter builds for the FRIENDS type.
        val adapterWithFooter = mAdapter as FacebookFooterAdapter
        adapterWithFooter.setShowFooterFacebook(!isSocialAccountConnected)
    }

    private val isHorizontalRefreshing: Boolean
        get() = mHorizontalSwipeRefreshLayout.isRefreshing

    private fun stopRefreshAnimation() {
        mHorizontalSwipeRefreshLayout.isRefreshing = false
    }

    private fun updateFriendsFooter(puzzles: List<SoPuzzle>) {
        // The invite footer appears only for an empty list. The is check leaves other adapter
        // classes untouched.
        if (mAdapter is FacebookFooterAdapter) {
            (mAdapter as FacebookFooterAdapter).setShowFooterInviteFbFriend(puzzles.isEmpty())
        }
    }

    /**
     * Only the four BEST types have a filter button. The else branch below cannot be reached while
     * the outer condition holds.
     */
    private fun initFilterButton(view: View) {
        if (feedType === FeedType.BEST_MONTH || feedType === FeedType.BEST_NEWEST
            || feedType === FeedType.BEST_WEEK || feedType === FeedType.BEST_ALLTIME) {
            view.findViewById<View>(R.id.feed_btn_filter).setOnClickListener { onClickBtnFilter(it) }
            val tv = view.findViewById<TextView>(R.id.feed_btn_filter_text)
            val res: Int
            when (feedType) {
                FeedType.BEST_ALLTIME -> res = StringResourceIds.feed_filter_best_alltime
                FeedType.BEST_MONTH -> res = StringResourceIds.feed_filter_best_month
                FeedType.BEST_NEWEST -> res = StringResourceIds.feed_filter_newest
                FeedType.BEST_WEEK -> res = StringResourceIds.feed_filter_best_week
                else -> throw RuntimeException("wrong usage")
            }
            tv.text = getString(res)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 1111 is the request code onClickBtnAdd passes to the presenter, so only results from
        // that picker reach onImagePicked.
        if (resultCode == Activity.RESULT_OK && requestCode == 1111) {
            presenter.onImagePicked()
        }
    }

    override fun onClickBtnFilter(anchor: View) {
        // The overlay area is the anchor's content-relative x and y plus its width and height,
        // which the presenter uses to place the filter popup.
        val viewPosition = ViewUtils.getViewContentPosition(anchor)
        val overlayArea = Rect2(viewPosition[0], viewPosition[1], anchor.width, anchor.height)
        presenter.onClickBtnFilter(overlayArea)
    }

    override fun onClickPuzzle(sharedElements: List<View>, puzzle: SoPuzzle) {
        presenter.onClickPuzzle(puzzle, sharedElements)
    }

    override fun onLongClickPuzzle(puzzle: SoPuzzle) {
        // Long clicks are ignored while delete mode is on.
        if (mAdapter.isDeleteMode) {
            return
        }
        presenter.onLongClickPuzzle(puzzle)
    }

    override fun onClickUserAvatar(puzzle: SoPuzzle) {
        presenter.onClickUserAvatar(puzzle)
    }

    override fun onClickInviteFbFriend() {
        presenter.onInviteFbFriendClicked(getString(StringResourceIds.facebook_invite_friend_message))
    }

    override fun onClickBtnFacebook() {
        presenter.onClickBtnFacebook()
        MusicManager.getInstance().playClick()
    }

    override fun onClickBtnAdd() {
        presenter.onClickBtnAddPuzzle(1111)
    }

    /**
     * With nothing selected, delete mode is simply switched off. Otherwise the presenter takes
     * over, and its answer arrives in onConfirmPopupResult.
     */
    override fun onDeletePressed() {
        val deletePuzzles = mAdapter.selectedPuzzles
        if (deletePuzzles.isEmpty()) {
            mAdapter.isDeleteMode = false
            return
        }

        presenter.onClickDeletePuzzles()
    }

    override fun onCancelDelete() {
        mAdapter.isDeleteMode = false
        mAdapter.unselectAllPuzzles()
    }

    override fun deleteSelectedPuzzles() {
        mAdapter.deleteSelectedPuzzles()
    }

    /**
     * The application context must implement FeatureComponentFactory and the parent fragment must
     * implement PuzzleListener, or the casts throw. requireParentFragment throws when there is no
     * parent. The module gets the fragment's own lifecycleScope, not the view's.
     */
    protected open fun initDependencies() {
        val featureComponentFactory = requireContext().applicationContext as FeatureComponentFactory
        val fragment = parentFragment
        val feedPuzzlesModule = FeedPuzzlesModule(
            lifecycleScope,
            feedType,
            childFragmentManager,
            fragment as PuzzleListener,
            requireParentFragment()
        )
        featureComponentFactory.createFeedPuzzlesComponent(feedPuzzlesModule)
            .inject(this)
    }

    override fun deleteDownloadsTab() {
        tabFragmentCallback.onDeleteDownloadsTab()
    }

    protected open fun createItemDecoration(): RecyclerView.ItemDecoration {
        return FeedItemDecoration2(requireContext(), this, feedType)
    }

    override fun getContentView(inflater: LayoutInflater, container: ViewGroup?): View? {
        val view: View
        // All four BEST types share one layout, FRIENDS has its own, and every other type uses the
        // general feed layout.
        when (feedType) {
            FeedType.BEST_ALLTIME, FeedType.BEST_MONTH, FeedType.BEST_NEWEST, FeedType.BEST_WEEK ->
                view = FeedPuzzlesBestFragmentBinding.inflate(inflater, container, false).root
            FeedType.FRIENDS ->
                view = FeedPuzzlesFriendsBinding.inflate(inflater, container, false).root
            else ->
                view = FeedPuzzlesFragmentBinding.inflate(inflater, container, false).root
        }

        return view
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // This runs before super.onCreate and initDependencies because the injected module and
        // everything after it need feedType.
        readFeedTypeArgument()
        super.onCreate(savedInstanceState)
        initDependencies()
        // Registered here and unregistered in onDestroy, so the pair spans the fragment's whole
        // life.
        MainThreadPoster.getInstance().register(this)
        rowsCountValue = resources.getInteger(R.integer.feed_puzzle_rows)


        if (feedType == FeedType.DOWNLOADS) {
            tabFragmentCallback = parentFragment as DownloadsTabCallback
        }
        presenter.onFragmentCreated()
    }

    override fun onDeleteDialogStarted() {
        mAdapter.isDeleteMode = true
    }

    override fun onConfirmPopupResult(requestCode: Int, type: ConfirmPopupFragment.ConfirmResult) {
        // Delete mode ends whatever the answer. YES sends the still-selected puzzles to the
        // presenter, and only when there are any. NO or CANCELED clears the selection.
        mAdapter.isDeleteMode = false
        var deletePuzzles: List<SoPuzzle>
        when (type) {
            ConfirmPopupFragment.ConfirmResult.YES -> {
                deletePuzzles = mAdapter.selectedPuzzles
                if (deletePuzzles.isNotEmpty()) {
                    presenter.confirmDeletePuzzles(deletePuzzles)
                }
            }
            ConfirmPopupFragment.ConfirmResult.NO, ConfirmPopupFragment.ConfirmResult.CANCELED -> mAdapter.unselectAllPuzzles()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        MainThreadPoster.getInstance().unregister(this)
        presenter.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        presenter.detachView()
    }

    /**
     * With clearData true the adapter is reset, the footer recomputed and the grid scrolled back
     * to the start before inserting. With false, as for a further page, the data is appended to
     * what is shown.
     */
    override fun onLoaded(clearData: Boolean, data: List<SoPuzzle>) {
        if (clearData) {
            mAdapter.notifyDataSetChanged()
            updateFriendsFooter(data)
            mAdapter.initAdapter()
            mLayoutManager.scrollToPosition(0)
        }
        mAdapter.insertData(data)
    }

    override val backgroundResId: Int
        get() = R.drawable.social_background

    /**
     * The FRIENDS feed reports a different fragment name from all other feed types.
     */
    override fun getFragmentName(): String =
        if (feedType === FeedType.FRIENDS) "FriendsPage" else "FragmentFeedPuzzles"

    protected open fun readFeedTypeArgument() {
        // requireArguments throws when no bundle was set, and the cast fails when "feed_type" is
        // missing or not a FeedType.
        val bundle = requireArguments()
        val serializable =
            bundle.getSerializable("feed_type")
        feedType = serializable as FeedType
    }

    override val isBackgroundEnabled: Boolean
        get() = false

    open fun createAdapter(): FeedAdapter {
        val adapter: FeedAdapter
        when (feedType) {
            // BEST feeds hide avatars, and only BEST_NEWEST adds date headers.
            FeedType.BEST_ALLTIME, FeedType.BEST_MONTH, FeedType.BEST_NEWEST, FeedType.BEST_WEEK -> {
                adapter = DateHeaderFeedAdapter(requireContext())
                (adapter as DateHeaderFeedAdapter).setShowAvatar(false)
                if (feedType === FeedType.BEST_NEWEST) {
                    (adapter as DateHeaderFeedAdapter).needDateHeaders = true
                }
            }
            FeedType.FRIENDS -> {
                adapter = FacebookFooterAdapter(requireContext()).apply {
                    setMaskMode(FeedAdapter.MaskMode.HIDDEN)
                    setShowAvatar(true)
                    // The Facebook footer is shown from the start when mActivity.isFbLogged is
                    // false.
                    if (!mActivity.isFbLogged) {
                        setShowFooterFacebook(true)
                    }
                }
            }
            FeedType.MY_PUZZLES -> adapter = PublishPhotosAdapter(requireContext()).apply { setShowAvatar(false) }
            FeedType.DOWNLOADS -> adapter = FeedAdapter(requireContext()).apply {
                setShowAvatar(false)
                setMaskMode(FeedAdapter.MaskMode.OPENED_CONSIDER_DOWNLOADS)
            }
            // USER_PUZZLES is not served by this fragment and fails at creation.
            FeedType.USER_PUZZLES -> throw RuntimeException("wrong usage")
        }
        return adapter
    }

    /**
     * Also read by the item decoration, which receives this fragment as its PuzzleGridProvider.
     */
    override fun getRowsCount(): Int =
        rowsCountValue

    /**
     * Only MY_PUZZLES has empty buttons, counted from a resource; every other type gets 0.
     */
    val emptyButtonsCount: Int
        get() = if (feedType === FeedType.MY_PUZZLES) {
            resources.getInteger(R.integer.feed_empty_buttons_count)
        } else 0

    override fun onPuzzleCompletenessChanged(norsaTia: Puzzle) {
        presenter.onPuzzleCompletenessChanged(norsaTia)
    }

    override fun onPuzzleSolved(norsaTia: Puzzle, lastPackPuzzleSolved: Boolean) {
        // The id is kept before notifying the presenter, so the next glowSolvedPuzzle can find the
        // item and make it glow.
        pendingPuzzleId = norsaTia.puzzleId
        presenter.onPuzzleSolved(norsaTia)
    }
}
