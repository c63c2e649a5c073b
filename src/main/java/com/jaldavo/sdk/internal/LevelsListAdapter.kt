/*
 * Feeds a RecyclerView with a mixed list of group headers, unlocked levels and locked levels, each
 * with its own view holder and layout binding. getItemViewType and onCreateViewHolder share the
 * codes 0, 1 and 2, and both throw on anything else. All binding happens in the payload-aware
 * onBindViewHolder. There, an empty payload list does a full bind, and a RewardIconMode payload
 * refreshes only the reward icon of a locked level. Click callbacks passed in at construction are
 * attached on every bind, so each click reports the item currently shown.
 */
package com.jaldavo.sdk.internal

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.squareup.picasso.Picasso
import com.rentania.mpuzzle.android.widget.difficulty.LevelItem

internal class LevelsListAdapter(
    private val onLevelClick: (LevelItem) -> Unit,
    private val onLevelLockedClick: (LockedLevelItem) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Replacing the list triggers notifyDataSetChanged, which rebinds every visible row with empty
     * payloads, so every row gets a full bind.
     */
    var items: List<LevelsListItem> = emptyList()
        @SuppressLint("NotifyDataSetChanged")
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun getItemCount(): Int = items.size

    /**
     * The codes returned here must match the branches in onCreateViewHolder. An item of any other
     * type throws before a holder is created.
     */
    override fun getItemViewType(position: Int): Int {
        val item = items[position]
        return when (item) {
            is LevelsGroupHeaderItem -> 0
            is LevelItem -> 1
            is LockedLevelItem -> 2
            else -> throw IllegalArgumentException()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            0 -> SectionHeaderViewHolder(SectionHeaderBinding.inflate(inflater, parent, false))
            1 -> LevelViewHolder(LevelItemBinding.inflate(inflater, parent, false), onLevelClick)
            2 -> LockedLevelViewHolder(
                LevelsListLevelLockedItemBinding.inflate(inflater, parent, false),
                onLevelLockedClick
            )
            else -> throw IllegalArgumentException()
        }
    }

    /**
     * RecyclerView routes binding through the three-argument overload below, so this one is left
     * empty.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // do nothing
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // The casts depend on the view type chosen for the same position, so the holder always
        // matches the item's type.
        when (val item = items[position]) {
            is LevelsGroupHeaderItem -> (holder as SectionHeaderViewHolder).bind(item)
            is LevelItem -> (holder as LevelViewHolder).bind(item)
            is LockedLevelItem -> (holder as LockedLevelViewHolder).bind(item, payloads)
        }
    }

    companion object {}

    class LockedLevelViewHolder(
        val binding: LevelsListLevelLockedItemBinding,
        private val onLevelLockedClick: (LockedLevelItem) -> Unit
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * An empty payload list means a full bind. Otherwise only the first payload is read, and
         * it must be a RewardIconMode or the cast throws ClassCastException.
         */
        fun bind(item: LockedLevelItem, payloads: List<Any>) {
            if (payloads.isEmpty()) {
                bindItem(item)
            } else {
                when (payloads[0] as RewardIconMode) {
                    RewardIconMode.HIDE_REWARD_ICON -> bindRewardIcon(item)
                }
            }
        }

        private fun bindItem(item: LockedLevelItem) {
            bindLevelNumber(item)
            bindRewardIcon(item)
            bindProgress(item)

            // Setting the listener on each bind replaces the one from the holder's previous item.
            binding.root.setOnClickListener { onLevelLockedClick(item) }
        }

        private fun bindLevelNumber(item: LockedLevelItem) {
            binding.levelView.text = item.number.toString()
        }

        private fun bindProgress(item: LockedLevelItem) {
            // The progress template is filled with current and then total through String.format.
            binding.progressTxt.text = ResourcesProvider.getInstance().getString(
                StringsRes.progress_template
            ).format(item.current, item.total)

            // Both branches set the text colour, ticket image, bar background and bar visibility,
            // so a recycled holder keeps nothing from its last item.
            if (item.isInProgress) {
                binding.progressTxt.setTextColor(
                    ResourcesProvider.getInstance().getColor(
                        ColorsRes.levels_list_level_locked_item_progress_in_progress
                    )
                )

                binding.progressTicketImg.setImageResource(DrawablesRes.levels_list_level_locked_item_ticket_in_progress)

                binding.progressBarBg.setImageResource(
                    DrawablesRes.levels_list_level_locked_item_progress_bar_bg_in_progress
                )

                binding.progressBar.isVisible = true
                binding.progressBar.setProgress(item.progress)

            } else {
                binding.progressTxt.setTextColor(
                    ResourcesProvider.getInstance().getColor(
                        ColorsRes.levels_list_level_locked_item_progress
                    )
                )

                binding.progressTicketImg.setImageResource(DrawablesRes.levels_list_level_locked_item_ticket)

                binding.progressBarBg.setImageResource(
                    DrawablesRes.levels_list_level_locked_item_progress_bar_bg
                )

                // Setting isVisible to false hides the bar as GONE, so it takes no space.
                binding.progressBar.isVisible = false
            }
        }

        private fun bindRewardIcon(item: LockedLevelItem) {
            val rewardIcon = binding.rewardIcon
            if (item.hasReward) {
                rewardIcon.isVisible = true

                // The width comes from a dimension resource chosen by reward type, converted to
                // pixels by dimenToPx.
                rewardIcon.layoutParams.width = rewardIcon.context.dimenToPx(
                    getRewardBackgroundRes(item.rewardType)
                )

                rewardIcon.loadResourceExt(getRewardIconRes(item.rewardType))
            } else {
                // isInvisible keeps the icon's space in the layout, so the row does not shift
                // between items with and without a reward.
                rewardIcon.isInvisible = true
            }
        }

        private fun getRewardIconRes(rewardType: LevelRewardType): Int = when (rewardType) {
            LevelRewardType.BOX -> RewardDrawablesRes.reward_box_white
            LevelRewardType.SMALL_CHEST -> RewardDrawablesRes.reward_chest_gold
            LevelRewardType.BIG_CHEST -> RewardDrawablesRes.reward_chest_green
        }

        /**
         * BOX uses the box width, and SMALL_CHEST and BIG_CHEST share the chest width.
         */
        private fun getRewardBackgroundRes(rewardType: LevelRewardType): Int = when (rewardType) {
            LevelRewardType.BOX -> DimensRes.levels_list_level_locked_item_box_w
            LevelRewardType.SMALL_CHEST -> DimensRes.levels_list_level_locked_item_chest_w
            LevelRewardType.BIG_CHEST -> DimensRes.levels_list_level_locked_item_chest_w
        }
    }

    class LevelViewHolder(
        private val binding: LevelItemBinding,
        private val onLevelClick: (LevelItem) -> Unit
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: LevelItem) {
            binding.number.text = item.number.toString()
            binding.name.text = item.name
            // fit waits for the ImageView's measured size, and centerCrop fills that size and
            // crops the overflow.
            Picasso.get()
                .load(item.icon)
                .fit()
                .centerCrop()
                .into(binding.icon)

            // Visibility is set both ways on each bind, so a reused holder shows the tick only for
            // completed items.
            binding.completedIcon.isVisible = item.isCompleted

            binding.root.setOnClickListener { onLevelClick(item) }
        }
    }

    private class SectionHeaderViewHolder(
        private val binding: SectionHeaderBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: LevelsGroupHeaderItem) {
            binding.title.text = item.title
        }
    }
}
