/*
 * Shows pack titles, unlocked levels and locked levels in one RecyclerView, mapping each item
 * class to a view type and a matching view holder. Assigning items replaces the whole list and
 * rebinds everything. All binding goes through the payload overload. Headers and levels always
 * rebind fully. Locked levels rebind fully only when there is no payload, and otherwise refresh
 * just their reward icon. Taps on level rows go to the two callbacks passed to the constructor.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.levels.list

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.levels.RewardType
import app.levels.binding.LevelLockedItemBinding
import app.levels.binding.LevelsListLevelItemBinding
import app.levels.binding.PackTitleItemBinding
import com.rentania.mpuzzle.android.DrawableResourceIds
import com.rentania.mpuzzle.android.StringResourceIds
import com.rentania.utils.AppContext
import com.rentania.utils.getResDimenPixel
import com.rentania.utils.loadAsync
import com.squareup.picasso.Picasso
import levelslist.res.LevelsListColors
import levelslist.res.LevelsListDimens
import levelslist.res.LevelsListDrawables
import ui.levelitems.LevelItem
import ui.levelitems.LevelLockedItem
import ui.levelitems.ListItem
import ui.levelitems.PackTitleItem

class LevelsListAdapter(
    private val onLevelClick: (LevelItem) -> Unit,
    private val onLevelLockedClick: (LevelLockedItem) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * These view types must match in getItemViewType and onCreateViewHolder, because
     * onBindViewHolder casts the holder based on the item's class.
     */
    companion object {
        private const val ITEM_TYPE_HEADER = 0
        private const val ITEM_TYPE_LEVEL = 1
        private const val ITEM_TYPE_LEVEL_LOCKED = 2
    }

    /**
     * notifyDataSetChanged rebinds every row with empty payloads, so each locked level gets a full
     * bind rather than an icon-only refresh. Even a one-item change redraws the whole list.
     */
    @SuppressLint("NotifyDataSetChanged")
    var items: List<ListItem> = emptyList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun getItemCount(): Int = items.size

    /**
     * An item of any other ListItem subtype throws here, before a holder is ever created for it.
     */
    override fun getItemViewType(position: Int): Int {
        return when (items[position]) {
            is PackTitleItem -> ITEM_TYPE_HEADER
            is LevelItem -> ITEM_TYPE_LEVEL
            is LevelLockedItem -> ITEM_TYPE_LEVEL_LOCKED
            else -> throw IllegalArgumentException()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            ITEM_TYPE_HEADER -> {
                val binding = PackTitleItemBinding.inflate(inflater, parent, false)
                HeaderViewHolder(binding)
            }
            ITEM_TYPE_LEVEL -> {
                val binding = LevelsListLevelItemBinding.inflate(inflater, parent, false)
                LevelViewHolder(binding, onLevelClick)
            }
            ITEM_TYPE_LEVEL_LOCKED -> {
                val binding = LevelLockedItemBinding.inflate(inflater, parent, false)
                LockedLevelViewHolder(binding, onLevelLockedClick)
            }
            else -> throw IllegalArgumentException()
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Binding is done in the payloads overload
    }

    /**
     * Only locked-level holders receive the payloads. Header and level rows ignore them and rebind
     * completely on every call.
     */
    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // The holder casts below hold because the view type for this position was chosen from the
        // same item class.
        val item = items[position]
        when (item) {
            is PackTitleItem -> {
                (holder as HeaderViewHolder).onBindViewHolder(item)
            }
            is LevelItem -> {
                (holder as LevelViewHolder).onBindViewHolder(item)
            }
            is LevelLockedItem -> {
                (holder as LockedLevelViewHolder).onBindViewHolder(item, payloads)
            }
        }
    }

    private class HeaderViewHolder(
        private val vb: PackTitleItemBinding
    ) : RecyclerView.ViewHolder(vb.root) {

        fun onBindViewHolder(item: PackTitleItem) {
            vb.nameText.text = item.name
        }
    }

    class LevelViewHolder(
        private val vb: LevelsListLevelItemBinding,
        private val onLevelClick: (LevelItem) -> Unit
    ) : RecyclerView.ViewHolder(vb.root) {

        fun onBindViewHolder(item: LevelItem) {
            vb.level.text = item.number.toString()
            vb.name.text = item.name
            // fit() waits until the image view has been measured and resizes the image to it.
            // centerCrop then fills the view and crops the overflow.
            Picasso.get()
                .load(item.icon)
                .fit()
                .centerCrop()
                .into(vb.image)
            // Holders are recycled, so the icon is set in both directions. A false value makes it
            // GONE and keeps an earlier completed level's tick from showing.
            vb.completedIcon.isVisible = item.isCompleted
            // The listener is replaced on each bind so the click reports the item currently shown,
            // not the one a recycled holder displayed before.
            vb.root.setOnClickListener {
                onLevelClick(item)
            }
        }

    }

    class LockedLevelViewHolder(
        val vb: LevelLockedItemBinding,
        private val onLevelLockedClick: (LevelLockedItem) -> Unit
    ) : RecyclerView.ViewHolder(vb.root) {

        @DrawableRes
        private fun getRewardIconRes(rewardType: RewardType): Int {
            return when (rewardType) {
                RewardType.BOX -> DrawableResourceIds.reward_box_white
                RewardType.SMALL_CHEST -> DrawableResourceIds.reward_chest_gold
                RewardType.BIG_CHEST -> DrawableResourceIds.reward_chest_green
            }
        }

        /**
         * Returns the width dimension for the reward icon. Both chest types share one width, and
         * the box has its own.
         */
        @DimenRes
        private fun getRewardBackgroundRes(rewardType: RewardType): Int {
            return when (rewardType) {
                RewardType.BOX -> LevelsListDimens.levels_list_level_locked_item_box_w
                RewardType.SMALL_CHEST -> LevelsListDimens.levels_list_level_locked_item_chest_w
                RewardType.BIG_CHEST -> LevelsListDimens.levels_list_level_locked_item_chest_w
            }
        }

        /**
         * A full bind. It sets every field of the row so a recycled holder keeps nothing from its
         * previous item.
         */
        private fun bind(item: LevelLockedItem) {
            bindNumber(item)
            bindRewardIcon(item)
            bindProgress(item)

            vb.root.setOnClickListener {
                onLevelLockedClick(item)
            }
        }

        private fun bindNumber(item: LevelLockedItem) {
            vb.levelText.text = item.number.toString()
        }

        /**
         * The progress template's first placeholder receives haveTickets and the second receives
         * needTickets.
         */
        private fun bindProgress(item: LevelLockedItem) {
            val progressTemplate = AppContext.getInstance().getString(StringResourceIds.progress_template)
            val text = String.format(progressTemplate, item.haveTickets, item.needTickets)

            vb.progressText.text = text

            // Both branches set the text colour, ticket image and bar background, so a recycled
            // row never mixes the two styles. Only the in-progress style shows the bar and fills
            // it with item.progress.
            if (item.needProgress) {
                vb.progressText.setTextColor(AppContext.getInstance().getColor(LevelsListColors.levels_list_level_locked_item_progress_in_progress))
                vb.progressTicketImage.setImageResource(LevelsListDrawables.levels_list_level_locked_item_ticket_in_progress)
                vb.progressBarBackground.setImageResource(LevelsListDrawables.levels_list_level_locked_item_progress_bar_bg_in_progress)
                with(vb.progressBar) {
                    isVisible = true
                    progress = item.progress
                }
            } else {
                vb.progressText.setTextColor(AppContext.getInstance().getColor(LevelsListColors.levels_list_level_locked_item_progress))
                vb.progressTicketImage.setImageResource(LevelsListDrawables.levels_list_level_locked_item_ticket)
                vb.progressBarBackground.setImageResource(LevelsListDrawables.levels_list_level_locked_item_progress_bar_bg)
                // GONE removes the bar from the layout, while the hidden reward icon below uses
                // INVISIBLE and keeps its space.
                vb.progressBar.isGone = true
            }
        }

        private fun bindRewardIcon(item: LevelLockedItem) {
            if (item.needRewardIcon) {
                with (vb.rewardIcon) {
                    isVisible = true
                    // The width comes from the reward type through getRewardBackgroundRes, and the
                    // image comes from getRewardIconRes. For example, a SMALL_CHEST gets the chest
                    // width and the gold chest drawable.
                    layoutParams.width =
                        getResDimenPixel(
                            context,
                            getRewardBackgroundRes(item.rewardType)
                        )
                    loadAsync(getRewardIconRes(item.rewardType), this)
                }
            } else {
                vb.rewardIcon.isInvisible = true
            }
        }

        /**
         * An empty payload list means a full bind. A non-empty one refreshes only the reward icon.
         */
        fun onBindViewHolder(item: LevelLockedItem, payloads: List<Any>) {
            if (payloads.isEmpty()) {
                bind(item)
            } else {
                // Only the first payload is read. A payload that is not a LevelsListRewardIconMode
                // throws ClassCastException.
                val payload = payloads[0]
                // This branch re-runs bindRewardIcon, which shows or hides the icon according to
                // item.needRewardIcon.
                when(payload as LevelsListRewardIconMode) {
                    LevelsListRewardIconMode.HIDE_REWARD_ICON -> bindRewardIcon(item)
                }
            }
        }

    }
}
