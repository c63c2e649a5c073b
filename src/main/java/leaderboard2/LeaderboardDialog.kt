/*
 * Full-screen tournament leaderboard dialog with a horizontal strip of leagues, centred on the
 * current league, above a vertical list of players. The presenter is injected in onCreate,
 * attached in onViewCreated and detached in onDestroyView. While attached, it drives the view
 * through the LeaderboardView calls: init, showLeaderboard, updateItems, scrollToIndex and
 * showRenroZo. Clicks from the buttons and adapter rows, plus add and remove events from the item
 * animator, are forwarded back to the presenter. The adapter's current items are the shared state
 * that scrolling and popup placement look up by index.
 */
package leaderboard2

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.Fade
import androidx.transition.TransitionManager
import com.rentania.mpuzzle.android.StringResourceIds
import com.rentania.mpuzzle.android.game.fragments.dialog.BaseDialogFragment
import com.rentania.utils.CenteringSmoothScroller
import com.rentania.utils.ItemCenterer
import com.jaldavo.sdk.internal.CenterSnapHelper
import com.rentania.utils.ViewUtils
import com.rentania.utils.addEndListener
import com.rentania.utils.getResDimenPixel
import com.rentania.utils.getResDrawable
import com.rentania.utils.getResString
import com.rentania.utils.runOnPreDraw
import app.ui.tournament.TournamentLeaderboardBinding
import app.ui.tournament.TournamentLeaderboardRenroZoBinding
import showcase.decoration.CenteredItemDecoration
import app.di.data.TournamentComponent
import javax.inject.Inject
import app.tournament3.TournamentLeaderboardModule
import overscroll.setUpOverScroll
import app.leaderboard.TournamentReward
import app.tournament.Dimen
import app.tournament.Drawable2

class LeaderboardDialog : BaseDialogFragment(), LeaderboardView {

    @Inject
    lateinit var presenter: LeaderboardPresenter

    private lateinit var vb: TournamentLeaderboardBinding

    private lateinit var leaderboardAdapter: LeaderboardAdapter
    private lateinit var leaderboardLayoutManager: LinearLayoutManager
    private lateinit var leaderboardDecoration: LeaderboardItemDecoration
    private lateinit var leaderboardItemAnimator: LeaderboardItemAnimator

    /**
     * Lazy because the value comes from requireContext(), which throws before the fragment is
     * attached, so it cannot be read in a property initializer. It is computed once and reused by
     * the decoration and the centerer.
     */
    private val leagueItemSpaceLazy = lazy { computeLeagueItemSpace() }
    private val leagueItemSpace: Int get() = leagueItemSpaceLazy.value

    private val leaguesAdapter = LeagueAdapter()

    /**
     * Created on the first showRenroZo call and reused afterwards. It is dismissed and cleared in
     * onDestroyView so it never outlives the view it is anchored to.
     */
    private var rewardPopup: BindingPopupWindow? = null

    override fun getContentView(inflater: LayoutInflater, container: ViewGroup): View {
        vb = TournamentLeaderboardBinding.inflate(inflater, container, false)
        return vb.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The application context must implement TournamentComponent, or this cast throws.
        // Injection has to finish here, because onViewCreated reads presenter right away.
        requireContext().applicationContext.let { it as TournamentComponent }
            .createTournamentLeaderboardComponent(
                TournamentLeaderboardModule(lifecycleScope)
            )
            .inject(this)

        // Reward and own-row clicks from the adapter go straight to the presenter through
        // reportRewardClick and reportMeClick.
        leaderboardAdapter = LeaderboardAdapter(
            requireContext(),
            ::reportRewardClick,
            ::reportMeClick,
        )

        leaderboardDecoration = LeaderboardItemDecoration(
            topSpace = getResDimenPixel(Dimen.tournament_leaderboard_players_top_space),
            bottomSpace = getResDimenPixel(Dimen.tournament_leaderboard_players_bottom_space),
            groupTopSpace = getResDimenPixel(Dimen.tournament_leaderboard_players_group_top_space),
            groupBottomSpace = getResDimenPixel(Dimen.tournament_leaderboard_players_group_bottom_space),
            groupCornersOffset = getResDimenPixel(Dimen.tournament_leaderboard_players_group_corners_offset),
            arrowBottomSpace = getResDimenPixel(Dimen.tournament_leaderboard_arrow_item_bottom_space),
            upGroupBg = getResDrawable(Drawable2.tournament_leaderboard_player_group_bg_up),
            sameGroupBg = getResDrawable(Drawable2.tournament_leaderboard_player_group_bg_same),
            downGroupBg = getResDrawable(Drawable2.tournament_leaderboard_player_group_bg_down),
        )

        // When an item finishes its remove or add animation, the animator calls these listeners.
        // removePlayerItem and addPlayerItem report only player rows to the presenter.
        leaderboardItemAnimator = LeaderboardItemAnimator().apply {
            removeDuration = 300L
            addDuration = 300L
            moveDuration = 300L

            removeListener = ::removePlayerItem
            addListener = ::addPlayerItem
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The presenter is attached per view and released in onDestroyView.
        presenter.attachView(this)

        with(vb) {
            closeBtn.setOnClickListener(::closeClicked)
            infoBtn.setOnClickListener(::infoClicked)

            with(leaguesList) {
                adapter = leaguesAdapter
                layoutManager =
                    LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
                // The decoration gets the gap and a per-index width lookup, because the current
                // league item is sized differently from the others.
                addItemDecoration(
                    CenteredItemDecoration(leagueItemSpace, ::getLeagueItemWidth)
                )
                CenterSnapHelper().attachToRecyclerView(this)
                setUpOverScroll(1)
            }
            // Kept in a field because scrollToIndex and scrollToPlayer drive scrolling through it
            // directly rather than through the list.
            leaderboardLayoutManager = LinearLayoutManager(requireContext())
            with(leaderboardList) {
                adapter = leaderboardAdapter
                layoutManager = leaderboardLayoutManager
                addItemDecoration(leaderboardDecoration)
                itemAnimator = leaderboardItemAnimator
                setUpOverScroll(0)
            }
        }
    }

    override fun onDestroyView() {
        // Detached before super.onDestroyView so the presenter stops calling into vb once the
        // views are being torn down.
        presenter.detachView()
        rewardPopup?.dismiss()
        rewardPopup = null

        super.onDestroyView()
    }

    override fun exit() {
        close()
    }

    override fun init(
        title: String,
        activeTime: Long,
        upPlayersCount: Int,
        leaguesItems: List<LeagueEntry>
    ) {
        vb.title.text = title

        vb.timer.start(activeTime)
        // Safe call: the message is set only when the inflated layout contains this view.
        vb.leagueUpMessage?.text = getResString(
            StringResourceIds.tournament_leaderboard_league_up_message,
            upPlayersCount,
        )

        leaguesAdapter.leagues = leaguesItems

        // Centering waits for pre-draw so the list has laid out the new leagues and their
        // positions can be measured.
        vb.leaguesList.runOnPreDraw {
            centerCurrentLeague()
        }
    }

    override fun isFullScreen() = true

    override fun isBlurEnabled() = false

    override fun getDialogName() = "LeagueInfo"

    override fun setLoadingVisibility(isVisible: Boolean) {
        vb.loadingGroup.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    override fun setContentEnabled(isEnabled: Boolean) {
        vb.contentDisabler.visibility = if (isEnabled) View.GONE else View.VISIBLE
    }

    override fun updateItems(oldItems: List<LeaderboardItem>, newItems: List<LeaderboardItem>) {
        leaderboardAdapter.updateItems(oldItems, newItems)
    }

    override fun notifyItemChanged(item: LeaderboardItem, changeType: ProfileField) {
        leaderboardAdapter.notifyItemChanged(item, changeType)
    }

    override fun notifyItemInserted(position: Int) {
        leaderboardAdapter.notifyItemInserted(position)
    }

    override fun scrollToIndex(index: Int, onEnd: () -> Unit) {
        with(vb) {
            // One-shot listener: on the first idle state it removes itself and then calls onEnd.
            leaderboardList.addOnScrollListener(OnEndScrollListener(leaderboardList, onEnd))

            val smoothScroller = CenteringSmoothScroller(requireContext(), 100, 0)
            smoothScroller.targetPosition = index
            leaderboardLayoutManager.startSmoothScroll(smoothScroller)
        }
    }

    override fun showRenroZo(item: PlayerItem, reward: TournamentReward) {
        // The popup binding is inflated once; the coin and magnet values are refilled on every
        // call.
        if (rewardPopup == null) {
            rewardPopup = BindingPopupWindow(TournamentLeaderboardRenroZoBinding.inflate(layoutInflater))
        }
        rewardPopup?.vb?.apply {
            coinsValue.text = reward.coins.count.toString()
            magnetsValue.text = reward.magnets.count.toString()
        }

        // indexOf matches by equals and gives -1 for an unknown item.
        // findViewHolderForAdapterPosition then returns null, as it also does for a row that is
        // not laid out, and the method returns without showing the popup.
        val index = leaderboardAdapter.items.indexOf(item)
        val playerHolder =
            vb.leaderboardList.findViewHolderForAdapterPosition(index) as LeaderboardAdapter.PlayerViewHolder?
                ?: return

        // Assumes the icon's content position is available; the `!!` throws if it is null.
        val rewardAnchorPos = ViewUtils.getViewContentPosition(playerHolder.vb.rewardIcon)!!
        val anchorX = rewardAnchorPos[0]
        val anchorY = rewardAnchorPos[1]
        val anchorW = playerHolder.vb.rewardIcon.width

        val hintXOff = getResDimenPixel(Dimen.tournament_leaderboard_reward_horizontal_offset)
        val hintYOff = getResDimenPixel(Dimen.tournament_leaderboard_reward_vertical_offset)

        // TOP|LEFT makes x and y offsets from the root's top-left. For example, anchorX 200, width
        // 40 and hintXOff 10 give x = 200 + 20 + 10 = 230, just right of the icon's centre.
        rewardPopup?.showAtLocation(
            vb.root,
            Gravity.TOP or Gravity.LEFT,
            anchorX + (anchorW / 2) + hintXOff,
            anchorY + hintYOff,
        )
    }

    override fun showLeaderboard(leaderboardAdapterItems: List<LeaderboardItem>, onEnd: () -> Unit) {
        // Sets the rows, jumps without animation to the player's own row, then fades the container
        // in.
        leaderboardAdapter.items = leaderboardAdapterItems

        // first throws if no PlayerItem has isMe set, so the list handed in must contain the
        // player's own row.
        scrollToPlayer(leaderboardAdapterItems.filterIsInstance<PlayerItem>().first { it.isMe })

        // The transition must begin before the visibility change below so that the change is
        // animated as a fade.
        TransitionManager.beginDelayedTransition(
            vb.root,
            Fade().apply {
                // onEnd is only reported while the dialog still has its view
                addEndListener { if (hasView()) onEnd() }
            }
        )
        vb.leaderboardListContainer.visibility = View.VISIBLE
    }

    private inner class OnEndScrollListener(
        private val recyclerView: RecyclerView,
        private val onEnd: () -> Unit
    ) : RecyclerView.OnScrollListener() {

        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            when (newState) {
                RecyclerView.SCROLL_STATE_IDLE -> {
                    this.recyclerView.removeOnScrollListener(this)
                    onEnd()
                }
            }
        }
    }

    /**
     * Places the row so it sits centred in the list area, using the list height from resources
     * rather than a measured height. For example, a height of 600 px and a player row of 80 px
     * give (600 - 80) / 2 = 260, so the row's top lands 260 px below the list's top.
     */
    private fun scrollToPlayer(player: PlayerItem) {
        val index = leaderboardAdapter.items.indexOf(player)
        val alignmentCenter = getResDimenPixel(Dimen.tournament_leaderboard_players_list_height)
        val offset = (alignmentCenter - getItemHeight(player)) / 2f
        leaderboardLayoutManager.scrollToPositionWithOffset(index, offset.toInt())
    }

    /**
     * Separators use the player row height. Because this when is an expression with no else, every
     * LeaderboardItem subtype needs its own branch here.
     */
    private fun getItemHeight(item: LeaderboardItem): Int =
        when (item) {
            is PlayerItem, is LeaderboardSeparator ->
                requireContext().getResDimenPixel(Dimen.tournament_leaderboard_player_item_h)
            is ArrowItem ->
                requireContext().getResDimenPixel(Dimen.tournament_leaderboard_arrow_item_height)
        }

    /**
     * Index-based width lookup shared by CenteredItemDecoration and ItemCenterer.
     */
    private fun getLeagueItemWidth(leagueItemIndex: Int): Int {
        return getItemWidth(leaguesAdapter.leagues[leagueItemIndex])
    }

    private fun getItemWidth(item: LeagueEntry) =
        when (item) {
            is LeagueItem ->
                requireContext().getResDimenPixel(Dimen.tournament_leaderboard_league_item_size)
            is CurrentLeagueItem ->
                requireContext().getResDimenPixel(Dimen.tournament_leaderboard_current_league_item_size)
        }

    private fun centerCurrentLeague() {
        val itemCenterer = ItemCenterer(vb.leaguesList)
        // indexOfFirst gives -1 when no league is marked current, and that value is passed on
        // unchanged.
        val currentLeagueIndex = leaguesAdapter.leagues.indexOfFirst { it is CurrentLeagueItem }
        itemCenterer.centerItem(
            currentLeagueIndex,
            leagueItemSpace,
            ::getLeagueItemWidth
        )
    }

    private fun computeLeagueItemSpace() =
        requireContext().getResDimenPixel(Dimen.tournament_leaderboard_league_item_space)

    private fun reportRewardClick(item: PlayerItem) {
        presenter.onRewardClick(item)
    }

    private fun reportMeClick() {
        presenter.onMeClick()
    }

    /**
     * Arrow and separator holders are ignored; only player rows are reported.
     */
    private fun removePlayerItem(viewHolder: RecyclerView.ViewHolder) {
        if (viewHolder is LeaderboardAdapter.PlayerViewHolder) {
            presenter.onPlayerItemRemove(viewHolder.item)
        }
    }

    private fun addPlayerItem(viewHolder: RecyclerView.ViewHolder) {
        if (viewHolder is LeaderboardAdapter.PlayerViewHolder) {
            presenter.onPlayerItemAdd(viewHolder.item)
        }
    }

    private fun closeClicked(view: View) {
        presenter.onCloseClick()
    }

    private fun infoClicked(view: View) {
        presenter.onInfoClick()
    }

    companion object
}
