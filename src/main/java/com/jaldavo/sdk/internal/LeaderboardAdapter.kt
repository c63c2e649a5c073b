/*
 * Shows a leaderboard in a RecyclerView, pairing each LeaderboardItem subtype with a view type and
 * holder: player rows, league up/down dividers and an empty footer. Assigning items redraws every
 * row, dispatchDiff sends finer notifications built from two given lists, and updateItem refreshes
 * one row. All binding goes through the payload overload of onBindViewHolder, so player rows can
 * refresh only the avatar and frame or only the name. Taps on a reward icon or on the player's own
 * row go out through the two callbacks.
 */
package com.jaldavo.sdk.internal

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import com.squareup.picasso.Picasso
import listitems.DividerItem
import notification.avatar.CropTransformation
import leaderboard2.PlayerItem

internal class LeaderboardAdapter(
    context: Context,
    val onRewardClick: (PlayerItem) -> Unit,
    val onMeClick: () -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Built once and shared by every player row, sized from the avatar radius dimension when the
     * adapter is created.
     */
    private val avatarTransform = CropTransformation(
        context.getDimensionPixelSize(Dimens.tournament_leaderboard_player_avatar_radius)
    )

    var items: List<LeaderboardItem> = emptyList()
        /**
         * Replacing the list redraws every row, so the full-refresh lint warning is suppressed
         * here.
         */
        @SuppressLint("NotifyDataSetChanged")
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    /**
     * Computes the changes between the two given lists on the calling thread and sends them to
     * this adapter; items is not changed here, and rows are read from items, not newItems, when
     * they rebind.
     */
    fun dispatchDiff(oldItems: List<LeaderboardItem>, newItems: List<LeaderboardItem>) {
        val diffResult = DiffUtil.calculateDiff(
            LeaderboardDiffCallback(
                oldItems,
                newItems,
            )
        )
        diffResult.dispatchUpdatesTo(this)
    }

    override fun getItemCount(): Int = items.size

    /**
     * These numbers must match the cases in onCreateViewHolder; the when has no else branch, so
     * these three types are all the LeaderboardItem subtypes.
     */
    override fun getItemViewType(position: Int): Int = when (items[position]) {
        is PlayerItem -> 0
        is DividerItem -> 1
        is PlaceholderItem -> 2
    }

    /**
     * Required by the base class but left empty: RecyclerView binds through the payload overload
     * below, which is overridden without calling this one.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        when (viewType) {
            0 -> PlayerViewHolder(
                PlayerBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            )
            1 -> LeagueChangeViewHolder(
                LeagueChangeBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            )
            2 -> FooterViewHolder(
                FooterBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            )
            else -> throw IllegalArgumentException()
        }

    /**
     * The casts hold because getItemViewType and onCreateViewHolder pair each item type with its
     * holder; an empty payloads list means a full bind.
     */
    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        val item = items[position]
        when (item) {
            is PlayerItem -> (holder as PlayerViewHolder).bind(item, payloads)
            is DividerItem -> (holder as LeagueChangeViewHolder).bind(item)
            is PlaceholderItem -> (holder as FooterViewHolder).bind(item)
        }
    }

    /**
     * The row is found with indexOf, so the first item equal to the given one is refreshed, and
     * payload reaches PlayerViewHolder.bind as a partial-update hint.
     */
    fun updateItem(item: LeaderboardItem, payload: Any?) {
        notifyItemChanged(items.indexOf(item), payload)
    }

    class FooterViewHolder(binding: FooterBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: PlaceholderItem) {
        }
    }

    class LeagueChangeViewHolder(
        private val binding: LeagueChangeBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Sets the title and both arrows together from the direction, so a recycled holder never
         * mixes up and down pieces.
         */
        fun bind(item: DividerItem) {
            when (item.direction) {
                DividerDirection.UP -> {
                    binding.title.setText(StringResources.tournament_leaderboard_league_up)

                    binding.arrowStart.setImageResource(
                        DrawableResources.tournament_leaderboard_arrow_up
                    )
                    binding.arrowEnd.setImageResource(
                        DrawableResources.tournament_leaderboard_arrow_up
                    )
                }
                DividerDirection.DOWN -> {
                    binding.title.setText(StringResources.tournament_leaderboard_league_down)

                    binding.arrowStart.setImageResource(
                        DrawableResources.tournament_leaderboard_arrow_down
                    )
                    binding.arrowEnd.setImageResource(
                        DrawableResources.tournament_leaderboard_arrow_down
                    )
                }
            }
        }

    }

    inner class PlayerViewHolder(val binding: PlayerBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * Keeps the last bound item so a reward tap reports the row's current player, even after
         * partial rebinds that leave the listener in place.
         */
        lateinit var item: PlayerItem

        /**
         * Maps places 1 to 3 to medal images; bindPosition sends every position up to 3 here, so
         * positions must be at least 1 or this throws.
         */
        private fun getMedalResource(position: Int): Int {
            return when (position) {
                1 -> DrawableResources.tournament_leaderboard_player_medal_1
                2 -> DrawableResources.tournament_leaderboard_player_medal_2
                3 -> DrawableResources.tournament_leaderboard_player_medal_3
                else -> throw IllegalArgumentException()
            }
        }

        private fun bindFull(item: PlayerItem) {
            bindHighlight(item)
            bindPosition(item.position)
            bindReward(item.reward)
            bindName(item)
            bindAvatar(item)
            bindFlag(item)
            binding.points.text = item.points.toString()
        }

        private fun bindAvatar(item: PlayerItem) {
            Picasso.get()
                .load(item.avatar)
                .fit()
                .centerCrop()
                .transform(avatarTransform)
                .into(binding.avatar)
        }

        private fun bindFlag(item: PlayerItem) {
            Picasso.get()
                .load(item.frame)
                .fit()
                .centerCrop()
                .into(binding.frame)
        }

        /**
         * Both branches set the same views, so a recycled holder drops the look of its previous
         * row; only the player's own row shows the click area wired to onMeClick.
         */
        private fun bindHighlight(item: PlayerItem) {
            if (item.isMe) {
                binding.meClickArea.isVisible = true
                binding.meClickArea.setOnClickListener {
                    onMeClick()
                }

                binding.background.setImageResource(DrawableResources.tournament_leaderboard_player_bg_me)
                binding.pointsBackground.setImageResource(DrawableResources.tournament_leaderboard_player_points_bg_me)

                binding.position.setTextColorRes(ColorResources.tournament_leaderboard_player_value_me)
                binding.name.setTextColorRes(ColorResources.tournament_leaderboard_player_value_me)

                binding.pointsTitle.setTextColorRes(ColorResources.tournament_leaderboard_player_value_me)
                binding.points.setTextColorRes(ColorResources.tournament_leaderboard_player_value_me)
            } else {
                binding.meClickArea.isVisible = false

                binding.background.setImageResource(DrawableResources.tournament_leaderboard_player_bg)
                binding.pointsBackground.setImageResource(DrawableResources.tournament_leaderboard_player_points_bg)

                binding.position.setTextColorRes(ColorResources.tournament_leaderboard_player_value)
                binding.name.setTextColorRes(ColorResources.tournament_leaderboard_player_value)

                binding.pointsTitle.setTextColorRes(ColorResources.tournament_leaderboard_player_points)
                binding.points.setTextColorRes(ColorResources.tournament_leaderboard_player_points)
            }
        }

        private fun bindName(item: PlayerItem) {
            binding.name.text = item.name
        }

        /**
         * Places 1 to 3 show a medal instead of the number: position 2 hides the text and shows
         * medal 2, while position 7 hides the medal and shows "7".
         */
        private fun bindPosition(position: Int) {
            if (position <= 3) {
                binding.position.isGone = true
                binding.medal.isVisible = true
                binding.medal.setImageResource(getMedalResource(position))
            } else {
                binding.position.isVisible = true
                binding.medal.isGone = true
                binding.position.text = position.toString()
            }
        }

        /**
         * A null reward hides the icon; otherwise the icon comes from the reward type, and a tap
         * passes the holder's current item to onRewardClick.
         */
        private fun bindReward(reward: RankReward?) {
            reward?.let {
                binding.rewardIcon.isVisible = true
                binding.rewardIcon.setImageResource(reward.type.getRewardIconRes())
                binding.rewardIcon.setOnClickListener {
                    onRewardClick(item)
                }
            } ?: run {
                binding.rewardIcon.isGone = true
            }
        }

        fun bind(item: PlayerItem, payloads: List<Any>) {
            this.item = item
            if (payloads.isEmpty()) {
                bindFull(item)
            } else {
                // Several payloads can arrive for one bind and each is handled in turn; after a
                // non-PlayerField payload forces a full rebind, the loop goes on to the next
                // payload.
                payloads.forEach { payload ->
                    // Payloads that are not a PlayerField trigger a full rebind
                    when (payload as? PlayerField ?: return@forEach bindFull(item)) {
                        PlayerField.AVATAR -> {
                            bindAvatar(item)
                            bindFlag(item)
                        }
                        PlayerField.NAME -> {
                            bindName(item)
                        }
                    }
                }
            }
        }
    }

    companion object

}
