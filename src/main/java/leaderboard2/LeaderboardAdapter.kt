/*
 * Shows leaderboard rows in a RecyclerView, and each of the three LeaderboardItem kinds gets its
 * own view type, view holder and binding. Rows are read from items, which is either replaced with
 * a full refresh or updated through updateItems and payload notifications. All binding runs
 * through the payload-aware onBindViewHolder, and player rows pick from their payloads how much to
 * refresh. Player holders keep the bound item so that click callbacks and the item decoration can
 * read it later.
 */
package leaderboard2

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import app.leaderboard.TournamentReward
import app.tournament.Color2
import app.tournament.Dimen
import app.tournament.Drawable2
import app.ui.tournament.TournamentLeaderboardArrowItemBinding
import app.ui.tournament.TournamentLeaderboardEmptyItemBinding
import app.ui.tournament.TournamentLeaderboardPlayerItemBinding
import com.rentania.mpuzzle.android.StringResourceIds
import com.rentania.mpuzzle.android.tournament.getRewardIcon
import com.rentania.utils.getResDimenPixel
import com.jaldavo.sdk.internal.setTextColorRes
import com.squareup.picasso.Picasso
import notification.avatar.CropTransformation

/**
 * onRewardClick receives the player whose reward icon was tapped, and onMeClick fires when the
 * current player's highlighted area is tapped. context is used only to read the avatar radius.
 */
class LeaderboardAdapter(
    context: Context,
    val onRewardClick: (item: PlayerItem) -> Unit,
    val onMeClick: () -> Unit): RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        private const val ITEM_TYPE_PLAYER = 0
        private const val ITEM_TYPE_LEAGUE = 1
        private const val ITEM_TYPE_EMPTY = 2
    }

    /**
     * Built once per adapter and shared by the avatar loads of all player rows.
     */
    private val avatarTransform = CropTransformation(context.getResDimenPixel(Dimen.tournament_leaderboard_player_avatar_radius))

    override fun getItemCount(): Int = items.size

    /**
     * The when has no else, so it compiles only while these three classes cover every
     * LeaderboardItem. The value returned here picks the holder created in onCreateViewHolder.
     */
    override fun getItemViewType(position: Int) = when (items[position]) {
        is PlayerItem -> ITEM_TYPE_PLAYER
        is ArrowItem -> ITEM_TYPE_LEAGUE
        is LeaderboardSeparator -> ITEM_TYPE_EMPTY
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Binding using onBindViewHolder(holder, position, payloads) method.
    }

    /**
     * The position comes from indexOf, which returns -1 when the item is not in items.
     */
    fun notifyItemChanged(item: LeaderboardItem, payload: Any?) = notifyItemChanged(items.indexOf(item), payload)

    @set:SuppressLint("NotifyDataSetChanged")
    var items: List<LeaderboardItem> = listOf()
        set(value) {
            field = value
            // Each replacement rebinds every row with empty payloads, so each player row gets a
            // full bind.
            notifyDataSetChanged()
        }

    /**
     * Diffs the two given lists and dispatches the resulting inserts, removals, moves and changes.
     * It does not touch items, yet the rebinds it triggers read items, so items must already hold
     * newItems when they run.
     */
    fun updateItems(oldItems: List<LeaderboardItem>, newItems: List<LeaderboardItem>) {
        val callback = ItemsDiffCallback(oldItems, newItems)
        val diffResult = DiffUtil.calculateDiff(callback)
        diffResult.dispatchUpdatesTo(this)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            ITEM_TYPE_PLAYER -> PlayerViewHolder(TournamentLeaderboardPlayerItemBinding.inflate(inflater, parent, false))
            ITEM_TYPE_LEAGUE -> LeagueViewHolder(TournamentLeaderboardArrowItemBinding.inflate(inflater, parent, false))
            ITEM_TYPE_EMPTY -> EmptyViewHolder(TournamentLeaderboardEmptyItemBinding.inflate(inflater, parent, false))
            else -> throw IllegalArgumentException()
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int, payloads: MutableList<Any>) {
        // The cast relies on getItemViewType having given this position the holder class that
        // matches its item kind.
        when (val item = items[position]) {
            is PlayerItem -> (holder as PlayerViewHolder).onBindViewHolder(item, payloads)
            is ArrowItem -> (holder as LeagueViewHolder).onBindViewHolder(item)
            is LeaderboardSeparator -> (holder as EmptyViewHolder).onBindViewHolder(item)
        }
    }

    class LeagueViewHolder(
        private val vb: TournamentLeaderboardArrowItemBinding): RecyclerView.ViewHolder(vb.root) {

        fun onBindViewHolder(item: ArrowItem) {
            // Each branch sets the text and both arrows because a recycled holder still shows the
            // previous row's direction.
            when (item.direction) {
                Direction.UP -> {
                    vb.directionText.setText(StringResourceIds.tournament_leaderboard_league_up)
                    vb.arrowLeft.setImageResource(Drawable2.tournament_leaderboard_arrow_up)
                    vb.arrowRight.setImageResource(Drawable2.tournament_leaderboard_arrow_up)
                }
                Direction.DOWN -> {
                    vb.directionText.setText(StringResourceIds.tournament_leaderboard_league_down)
                    vb.arrowLeft.setImageResource(Drawable2.tournament_leaderboard_arrow_down)
                    vb.arrowRight.setImageResource(Drawable2.tournament_leaderboard_arrow_down)
                }
            }
        }
    }

    class EmptyViewHolder(vb: TournamentLeaderboardEmptyItemBinding): RecyclerView.ViewHolder(vb.root) {

        fun onBindViewHolder(item: LeaderboardSeparator) {

        }
    }

    inner class PlayerViewHolder(val vb: TournamentLeaderboardPlayerItemBinding): RecyclerView.ViewHolder(vb.root) {

        // Saving item to not extract in onClick callback.
        lateinit var item: PlayerItem

        /**
         * Full bind: every view whose look depends on the player is reset, since a recycled holder
         * still shows the previous player.
         */
        private fun bind(item: PlayerItem) {
            bindMeState(item)
            bindPosition(item.position)
            bindReward(item.reward)
            bindName(item)
            loadAvatar(item)
            loadFrame(item)

            vb.points.text = item.points.toString()
        }

        private fun loadAvatar(item: PlayerItem) {
            Picasso.get()
                .load(item.avatar)
                .fit()
                .centerCrop()
                .transform(avatarTransform)
                .into(vb.avatar)
        }

        private fun loadFrame(item: PlayerItem) {
            Picasso.get()
                .load(item.frame)
                .fit()
                .centerCrop()
                .into(vb.frame)
        }

        private fun bindMeState(item: PlayerItem) = with (vb) {
            // Both branches restyle every view so a recycled holder never keeps the other state.
            // In the non-me branch the area is gone, so an earlier listener on it gets no taps.
            if (item.isMe) {
                meClickArea.visibility = View.VISIBLE
                meClickArea.setOnClickListener(::onMeClick)

                bg.setImageResource(Drawable2.tournament_leaderboard_player_bg_me)
                pointsBg.setImageResource(Drawable2.tournament_leaderboard_player_points_bg_me)
                position.setTextColorRes(Color2.tournament_leaderboard_player_value_me)
                name.setTextColorRes(Color2.tournament_leaderboard_player_value_me)
                pointsTitle.setTextColorRes(Color2.tournament_leaderboard_player_value_me)
                points.setTextColorRes(Color2.tournament_leaderboard_player_value_me)
            } else {
                meClickArea.visibility = View.GONE

                bg.setImageResource(Drawable2.tournament_leaderboard_player_bg)
                pointsBg.setImageResource(Drawable2.tournament_leaderboard_player_points_bg)
                position.setTextColorRes(Color2.tournament_leaderboard_player_value)
                name.setTextColorRes(Color2.tournament_leaderboard_player_value)
                pointsTitle.setTextColorRes(Color2.tournament_leaderboard_player_points)
                points.setTextColorRes(Color2.tournament_leaderboard_player_points)
            }
        }

        private fun onMeClick(view: View) = this@LeaderboardAdapter.onMeClick()

        private fun bindName(item: PlayerItem) {
            vb.name.setText(item.name)
        }

        private fun bindPosition(position: Int) {
            // Positions up to 3 show a medal instead of a number. For example, 2 shows medal_2 and
            // 7 shows the text "7". A position of 0 or below also takes this branch and makes
            // medalResForPosition throw.
            if (position <= 3) {
                vb.position.visibility = View.GONE
                vb.medal.visibility = View.VISIBLE
                vb.medal.setImageResource(medalResForPosition(position))
            } else {
                vb.position.visibility = View.VISIBLE
                vb.medal.visibility = View.GONE
                vb.position.text = position.toString()
            }
        }

        private fun bindReward(reward: TournamentReward?) = with (vb) {
            if (reward != null) {
                rewardIcon.visibility = View.VISIBLE
                rewardIcon.setImageResource(getRewardIcon(reward.type))
                // The listener reads item at tap time, so it reports whichever player this holder
                // was last bound to.
                rewardIcon.setOnClickListener(::onRewardIconClick)
            } else {
                rewardIcon.visibility = View.GONE
            }
        }

        private fun medalResForPosition(position: Int) = when (position) {
            1 -> Drawable2.tournament_leaderboard_player_medal_1
            2 -> Drawable2.tournament_leaderboard_player_medal_2
            3 -> Drawable2.tournament_leaderboard_player_medal_3
            else -> throw IllegalArgumentException()
        }

        private fun onRewardIconClick(view: View) = onRewardClick(item)

        fun onBindViewHolder(item: PlayerItem, payloads: MutableList<Any>) {
            // item is stored before any binding so that the click callbacks and
            // LeaderboardItemDecoration see the current player.
            this.item = item
            if (payloads.isEmpty()) {
                bind(item)
            } else {
                // Payloads are handled in turn. AVATAR reloads the avatar and frame, and NAME
                // resets only the name. Anything else, such as the 0 from ItemsDiffCallback, falls
                // back to a full bind, so several payloads can rebind the same views more than
                // once.
                for (payload in payloads) {
                    when (payload) {
                        ProfileField.AVATAR -> {
                            loadAvatar(item)
                            loadFrame(item)
                        }
                        ProfileField.NAME -> bindName(item)
                        else -> bind(item)
                    }
                }
            }
        }
    }
}
