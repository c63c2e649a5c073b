/*
 * Binds one feed puzzle item into a list row: avatar, click handlers, delete-mode dimming,
 * completion badge, in-progress bar, mask and main image. bind records the item, and every visual
 * property it touches is set in both branches because the row's views get reused. clearImages
 * undoes the image side of bind by cancelling Picasso loads and blanking the image and avatar.
 * getMaskViews returns the three views that bind tags with transition names built from the
 * puzzle's uniqueId.
 */
package com.jaldavo.sdk.internal

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso
import androidx.core.view.ViewCompat
import app.feed.FeedItem

class ItemViewHolder2 private constructor(val binding: ItemBinding3) :
    RecyclerView.ViewHolder(binding.root) {

    /**
     * Last item passed to bind; null until bind first runs.
     */
    var item: FeedItem? = null
        private set

    fun bind(
        item: FeedItem,
        showAvatar: Boolean,
        deleteMode: Boolean,
        maskMode: PuzzleListAdapter.FooterVisibility?,
        onClickListener: View.OnClickListener?,
        onLongClickListener: View.OnLongClickListener?
    ) {
        this.item = item
        val puzzle = item.puzzle

        if (showAvatar) {
            binding.avatar.visibility = View.VISIBLE
            val src = puzzle.avatarUrl
            Picasso.get().load(src).into(binding.avatar)
        } else {
            binding.avatar.visibility = View.GONE
        }

        binding.root.setOnClickListener(onClickListener)
        binding.root.setOnLongClickListener(onLongClickListener)

        // Delete mode dims the image, avatar, badge and background to 0.6 alpha and shows the
        // delete icon, filled when the item is marked and empty otherwise. The else branch
        // restores full alpha and hides the icon so a reused row does not keep the dimmed look.
        if (deleteMode) {
            binding.image.setAlpha(0.6f)
            binding.avatar.setAlpha(0.6f)
            binding.completedIcon.setAlpha(0.6f)
            binding.deleteBackground.setAlpha(0.6f)
            binding.deleteIcon.visibility = View.VISIBLE
            binding.deleteBackground.visibility = View.VISIBLE
            if (item.isMarkedForDeletion) {
                binding.deleteIcon.setImageResource(Drawables.social_delete_icon)
            } else {
                binding.deleteIcon.setImageResource(Drawables.social_delete_empty_icon)
            }
        } else {
            binding.image.setAlpha(1.0f)
            binding.avatar.setAlpha(1.0f)
            binding.completedIcon.setAlpha(1.0f)
            binding.deleteBackground.setAlpha(1.0f)
            binding.deleteIcon.visibility = View.GONE
            binding.deleteBackground.visibility = View.INVISIBLE
        }

        binding.avatar.setOnClickListener(onClickListener)

        val progress: RecipeScoresModel = puzzle.scores
        // A puzzle counts as completed once any highest difficulty level is recorded, whatever its
        // value.
        val completed = progress.highestDifficultyLevel != null
        val showMaskedImage = completed && !item.isCompletionHidden
        binding.completedIcon.setVisibility(if (showMaskedImage) View.VISIBLE else View.GONE)

        val entry = progress.lastPlayedEntry
        // The bar shows only when a last-played entry is still in progress. Its container alpha
        // follows delete mode here because the dimming block above does not cover it.
        if (entry != null && entry.stats.isInProgress) {
            binding.progressContainer.setVisibility(View.VISIBLE)
            binding.progressBar.setProgress(entry.stats.progress)
            if (deleteMode) {
                binding.progressContainer.setAlpha(0.6f)
            } else {
                binding.progressContainer.setAlpha(1.0f)
            }
        } else {
            binding.progressContainer.setVisibility(View.GONE)
        }

        // The spinner is shown before every load, and both Picasso callbacks hide it, so it clears
        // on failure as well as success.
        binding.loadingIndicator.setVisibility(View.VISIBLE)
        // true hides the mask over the puzzle image
        val showCompletedImage: Boolean = when (maskMode) {
            // HIDDEN follows the completion badge rule. OPENED and null never mask.
            // OPENED_CONSIDER_DOWNLOADS masks only puzzles that are not completed and still need a
            // download; for example, completed=false and needsDownload=true gives false, so the
            // mask shows.
            PuzzleListAdapter.FooterVisibility.HIDDEN -> completed && !item.isCompletionHidden
            PuzzleListAdapter.FooterVisibility.OPENED -> true
            PuzzleListAdapter.FooterVisibility.OPENED_CONSIDER_DOWNLOADS -> completed || !puzzle.needsDownload
            null -> true
        }
        binding.mask.setVisibility(if (showCompletedImage) View.GONE else View.VISIBLE)

        val picasso: Picasso = Picasso.get()
        picasso.load(mediumIconPath(puzzle)).into(
            binding.image,
            object : Callback {
                override fun onSuccess() {
                    binding.loadingIndicator.setVisibility(View.INVISIBLE)
                }

                override fun onError(e: Exception) {
                    binding.loadingIndicator.setVisibility(View.INVISIBLE)
                }
            })

        // Each of the three views gets the uniqueId plus its own suffix, so names stay distinct
        // per view and per puzzle.
        ViewCompat.setTransitionName(binding.image, puzzle.uniqueId)
        ViewCompat.setTransitionName(binding.mask, puzzle.uniqueId + "_mask")
        ViewCompat.setTransitionName(binding.completedIcon, puzzle.uniqueId + "_completedIcon")
    }

    /**
     * Builds a new list on each call holding the same three views that bind gives transition names
     * to.
     */
    fun getMaskViews(): MutableList<View> {
        val result: MutableList<View> = ArrayList<View>()
        result.add(binding.image)
        result.add(binding.mask)
        result.add(binding.completedIcon)
        return result
    }

    /**
     * Pending loads are cancelled before the drawables are cleared, so a load that finishes later
     * cannot put an image back into the view.
     */
    fun clearImages() {
        Picasso.get().cancelRequest(binding.image)
        binding.image.setImageDrawable(null)

        Picasso.get().cancelRequest(binding.avatar)
        binding.avatar.setImageDrawable(null)
    }

    companion object {
        @JvmStatic
        fun inflate3(inflater: LayoutInflater, group: ViewGroup): ItemViewHolder2 {
            return ItemViewHolder2.create(inflater, group)
        }

        public fun create(layoutInflater: LayoutInflater, parent: ViewGroup): ItemViewHolder2 {
            val viewBinding: ItemBinding3 =
                ItemBinding3.inflate(layoutInflater, parent, false)
            return ItemViewHolder2(viewBinding)
        }
    }
}
