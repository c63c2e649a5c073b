/*
 * Full-screen dialog that shows the current league's title, timer and a horizontal strip of
 * leagues centred on the selected one, above a vertical leaderboard of players. A presenter
 * injected in onCreate drives it through the LeaderboardView callbacks; it is attached in
 * onViewCreated and detached in onDetach. The leaderboard adapter, decoration and item animator
 * are built in onCreate, before any view exists, and are wired to the lists once the binding from
 * createContentView is available. Scroll offsets and reward popup positions come from dimension
 * resources, and completion callbacks tell the presenter when scrolls and fades finish.
 */
package com.jaldavo.sdk.internal

import app.ui.tournament.TournamentLeaderboardRenroZoBinding
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.Fade
import androidx.transition.TransitionManager
import listitems.DividerItem
import leaderboard2.LeagueItem
import com.rentania.utils.CenteringSmoothScroller
import leaderboard2.LeaderboardView
import leaderboard2.PlayerItem
import leaderboard2.LeaderboardItemDecoration

/**
 * Диалог с информацией о текущей лиге и системмой (анимацией) переходов в другие лиги
 */
class LeagueInfoFragment : BaseDialogFragment(), LeaderboardView {

    companion object {
        /**
         * Passed to CenteringSmoothScroller as durationPerDistance when animating the leaderboard
         * to a position.
         */
        private const val PLAYERS_SCROLL_DURATION = 100
    }

    /**
     * Set by the injector in onCreate; every presenter call in this class assumes that injection
     * has already run.
     */
    lateinit var presenter: LeaderboardListener

    /**
     * Assigned in createContentView; every view access below depends on that having happened
     * first.
     */
    private lateinit var vb: LeagueInfoBinding
    private lateinit var leaderboardAdapter: LeaderboardAdapter
    /**
     * Kept as a field so scrollToPlayer and animateToPosition can scroll the leaderboard list
     * directly.
     */
    private lateinit var leaderboardLayoutManager: LinearLayoutManager
    private lateinit var leaderboardDecoration: LeaderboardItemDecoration
    private lateinit var leaderboardItemAnimator: LeaderboardItemAnimator

    /**
     * Created on the first showReward call and reused afterwards; only its texts and position
     * change.
     */
    private var rewardPopup: HintPopupWindow? = null

    private val leagueItems: ItemAdapter = ItemAdapter()
    /**
     * Lazy because requireContext only works once the fragment is attached; the league decoration
     * and the centring scroll both read it, so they use the same gap.
     */
    private val leagueItemSpace: Int by lazy {
        requireContext().getDimen(R.dimen.tournament_leaderboard_league_item_space)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        (requireContext().applicationContext as TournamentComponentProvider)
            .getFeatureComponent(FragmentModule(FeedbackComponentHolder.scopeOf(this)))
            .injectFragment(this)

        // Item clicks go to presenter.onItemClicked; the second callback makes the presenter show
        // loading.
        leaderboardAdapter = LeaderboardAdapter(
            requireContext(),
            { presenter.onItemClicked(it) },
            { presenter.showLoading() },
        )

        leaderboardDecoration = LeaderboardItemDecoration(
            playersTopSpace = getDimen(R.dimen.tournament_leaderboard_players_top_space),
            playersBottomSpace = getDimen(R.dimen.tournament_leaderboard_players_bottom_space),
            groupTopSpace = getDimen(R.dimen.tournament_leaderboard_players_group_top_space),
            groupBottomSpace = getDimen(R.dimen.tournament_leaderboard_players_group_bottom_space),
            groupCornersOffset = getDimen(R.dimen.tournament_leaderboard_players_group_corners_offset),
            arrowBottomSpace = getDimen(R.dimen.tournament_leaderboard_arrow_item_bottom_space),
            upGroupBg = getDrawable(R.drawable.tournament_leaderboard_player_group_bg_up),
            sameGroupBg = getDrawable(R.drawable.tournament_leaderboard_player_group_bg_same),
            downGroupBg = getDrawable(R.drawable.tournament_leaderboard_player_group_bg_down),
        )

        // All three animation durations are 300 ms; the attach and detach callbacks report only
        // player rows to the presenter and ignore other view holder types.
        leaderboardItemAnimator = LeaderboardItemAnimator().apply {
            addDuration = 300L
            removeDuration = 300L
            moveDuration = 300L
            onItemAttached = {
                if (it is LeaderboardAdapter.PlayerViewHolder) presenter.onItemAdded(it.item)
            }
            onItemDetached = {
                if (it is LeaderboardAdapter.PlayerViewHolder) presenter.onItemDeleted(it.item)
            }
        }
    }

    override fun shouldDimBackground(): Boolean {
        return false
    }

    override fun isFullScreen(): Boolean {
        return true
    }

    override fun onDetach() {
        super.onDetach()
        // Pairs with attachView in onViewCreated.
        presenter.detachView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        presenter.attachView(this)

        vb.closeButton.setOnClickListener { presenter.onCloseClick() }
        vb.infoButton.setOnClickListener { presenter.hideLoading() }

        vb.leaguesList.apply {
            adapter = leagueItems
            layoutManager = LinearLayoutManager(
                context,
                LinearLayoutManager.HORIZONTAL,
                false,
            )
            addItemDecoration(
                LeagueItemDecoration(
                    spacePx = leagueItemSpace,
                    resolveItemWidth = ::getLeagueItemWidth,
                )
            )
            // Snaps the horizontal league strip so a scroll settles with an item centred.
            CenterSnapHelper().attachToRecyclerView(this)
            configureScroll(1)
        }
        leaderboardLayoutManager = LinearLayoutManager(requireContext())
        vb.leaderboardList.apply {
            adapter = leaderboardAdapter
            layoutManager = leaderboardLayoutManager
            addItemDecoration(leaderboardDecoration)
            itemAnimator = leaderboardItemAnimator
            configureScroll(0)
        }
    }

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup): View {
        vb = LeagueInfoBinding.inflate(inflater, container, false)
        return vb.root
    }

    override fun showLeagues(
        title: String,
        activeTime: Long,
        upPlayersCount: Int,
        leaguesItems: List<LeagueItem>,
    ) {
        vb.title.text = title
        vb.timer.start(activeTime)

        // leagueUpMessage is nullable, so layouts without it skip the message.
        vb.leagueUpMessage?.text = formatString(R.string.tournament_leaderboard_league_up_message, upPlayersCount)

        // Items must be set before the centring scroll, because getLeagueItemWidth reads them by
        // index.
        leagueItems.items = leaguesItems
        // Waits for layout so the scroller can measure item positions; indexOfFirst yields -1 if
        // no SelectedLeagueItem is present.
        vb.leaguesList.runOnLayout {
            RecyclerCenterScroller(vb.leaguesList).scrollToCenterItem(
                index = leagueItems.items.indexOfFirst { it is SelectedLeagueItem },
                itemSpace = leagueItemSpace,
                resolveItemWidth = ::getLeagueItemWidth,
            )
        }
    }

    override fun setButtonEnabled(isEnabled: Boolean) {
        // When disabled, the contentDisabler overlay is made visible over the content.
        vb.contentDisabler.visibility = if (isEnabled) View.GONE else View.VISIBLE
    }

    override fun scrollToPosition(position: Int) {
        leaderboardAdapter.notifyItemInserted(position)
    }

    override fun dispatchDiff(oldItems: List<LeaderboardItem>, newItems: List<LeaderboardItem>) {
        leaderboardAdapter.dispatchDiff(oldItems, newItems)
    }

    override fun submitLeaderboard(
        leaderboardAdapterItems: List<LeaderboardItem>,
        onEnd: () -> Unit,
    ) {
        leaderboardAdapter.items = leaderboardAdapterItems
        // first throws NoSuchElementException unless the list holds a PlayerItem with isMe set, so
        // the presenter must include the current player.
        val player = leaderboardAdapterItems.filterIsInstance<PlayerItem>().first { it.isMe }
        // The jump to the player happens before the fade starts, so the list appears already
        // positioned on them.
        scrollToPlayer(player)

        val fade = Fade()
        fade.addOnEnd {
            // Guards onEnd in case the view went away while the fade ran.
            if (isViewAvailable()) onEnd()
        }
        TransitionManager.beginDelayedTransition(vb.root, fade)
        vb.leaderboardListContainer.visibility = View.VISIBLE
    }

    override fun onItemChanged(item: LeaderboardItem, changeType: PlayerField) {
        leaderboardAdapter.updateItem(item, changeType)
    }

    override fun showReward(item: PlayerItem, reward: RankReward) {
        if (rewardPopup == null) {
            rewardPopup = HintPopupWindow(
                binding = TournamentLeaderboardRenroZoBinding.inflate(layoutInflater),
            )
        }
        rewardPopup?.let { popup ->
            popup.binding.coinsValue.text = reward.coins.amount.toString()
            popup.binding.magnetsValue.text = reward.magnets.amount.toString()
        }
        val index = leaderboardAdapter.items.indexOf(item)
        val itemViewHolder = vb.leaderboardList.findViewHolderForAdapterPosition(index)
        // A null holder means the row is not currently laid out, and then no popup is shown.
        if (itemViewHolder != null) {
            // The cast assumes the row at this position is bound by a PlayerViewHolder; any other
            // holder type throws ClassCastException.
            itemViewHolder as LeaderboardAdapter.PlayerViewHolder
            val (x, y) = itemViewHolder.binding.rewardView.getLocationInWindow()
            // The popup's left edge sits at the horizontal middle of rewardView plus a resource
            // offset; for example window x 100 and width 40 give 120 plus the horizontal fix.
            val horizontalOffset = itemViewHolder.binding.rewardView.width / 2
            val horizontalFix = getDimen(R.dimen.tournament_leaderboard_reward_horizontal_offset)
            val verticalFix = getDimen(R.dimen.tournament_leaderboard_reward_vertical_offset)
            rewardPopup?.showAtLocation(
                vb.root,
                Gravity.TOP or Gravity.LEFT,
                x + horizontalOffset + horizontalFix,
                y + verticalFix
            )
        }
    }

    override fun animateToPosition(index: Int, onEnd: () -> Unit) {
        // The listener is added before the scroll starts, so the idle state that ends this scroll
        // triggers onEnd.
        vb.leaderboardList.addOnScrollListener(
            ScrollEndListener(vb.leaderboardList, onEnd)
        )
        leaderboardLayoutManager.startSmoothScroll(
            CenteringSmoothScroller(
                context = requireContext(),
                durationPerDistance = PLAYERS_SCROLL_DURATION,
                0,
            ).apply {
                targetPosition = index
            }
        )
    }

    override fun clearContent() {
        // Clearing content closes the whole dialog.
        close()
    }

    override fun setVisible(isVisible: Boolean) {
        vb.loadingGroup.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    override fun getScreenName(): String = "LeagueInfo"

    private fun scrollToPlayer(player: PlayerItem) {
        val position: Int = leaderboardAdapter.items.indexOf(player)
        val itemHeight = getItemHeight(player)
        // Centres the row vertically in the list as (list height - row height) / 2; for example
        // 600 px and 80 px give an offset of 260 px from the top.
        val offsetPx: Float =
            (getDimen(R.dimen.tournament_leaderboard_players_list_height) - itemHeight) / 2F
        leaderboardLayoutManager.scrollToPositionWithOffset(position, offsetPx.toInt())
    }

    /**
     * The when has no else branch, so each new LeaderboardItem subtype needs a height here;
     * players and placeholders share one height.
     */
    private fun getItemHeight(item: LeaderboardItem): Int =
        when (item) {
            is PlayerItem,
            is PlaceholderItem -> requireContext().getDimen(R.dimen.tournament_leaderboard_player_item_h)
            is DividerItem -> requireContext().getDimen(R.dimen.tournament_leaderboard_arrow_item_height)
        }

    /**
     * Used by the league decoration and the centring scroller; the index must lie within the
     * current leagueItems.items.
     */
    private fun getLeagueItemWidth(itemIndex: Int): Int {
        return getItemWidth(leagueItems.items[itemIndex])
    }

    /**
     * The selected league gets its own width resource, separate from ordinary league rows.
     */
    private fun getItemWidth(item: LeagueItem): Int =
        when (item) {
            is LeagueRowItem -> requireContext().getDimen(R.dimen.tournament_leaderboard_league_item_size)
            is SelectedLeagueItem -> requireContext().getDimen(R.dimen.tournament_leaderboard_current_league_item_size)
        }

    /**
     * One-shot listener: on the first idle state it unregisters itself before calling onEnd, so
     * later scrolls do not repeat the callback.
     */
    private inner class ScrollEndListener(
        private val rv: RecyclerView,
        private val onEnd: () -> Unit,
    ) : RecyclerView.OnScrollListener() {

        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                rv.removeOnScrollListener(this)
                onEnd()
            }
        }
    }
}
