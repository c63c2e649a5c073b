/*
 * Binds one feed puzzle item to its row: avatar, delete-mode dimming and selection icon,
 * completion medal, progress plate, hidden mask, and the puzzle image loaded by Picasso with a
 * spinner shown until the load ends. Transition names built from the puzzle identifier mark the
 * image, mask and medal for shared-element transitions, and sharedElement returns those same
 * views. stopLoad cancels pending image loads and clears both images, so the holder shows no stale
 * picture.
 */
package app.social.feed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import com.rentania.mpuzzle.android.social.objects.image
import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso
import app.databinding.FeedItemPuzzleBinding
import app.feed.FeedAdapter.MaskMode
import app.feed.FeedItem
import Xi.Drawables

class PuzzleItemHolder private constructor(private val binding: FeedItemPuzzleBinding) :
    RecyclerView.ViewHolder(binding.root) {

    companion object Factory {

        @JvmStatic
        fun create(layoutInflater: LayoutInflater, parent: ViewGroup): PuzzleItemHolder {
            val binding = FeedItemPuzzleBinding.inflate(layoutInflater, parent, false)
            return PuzzleItemHolder(binding)
        }
    }

    val vb: FeedItemPuzzleBinding get() = binding
    var item: FeedItem? = null

    /**
     * A new list on each access, always in the order image, mask, completed icon, matching the
     * views given transition names in bind.
     */
    val sharedElement: List<View>
        get() {
            return ArrayList<View>().apply {
                add(binding.image)
                add(binding.hiddenMask)
                add(binding.completedIcon)
            }
        }

    /**
     * Each view's visibility and alpha is set on both branches because a reused holder would
     * otherwise keep the previous item's state.
     */
    fun bind(
        item: FeedItem,
        showAvatar: Boolean,
        deleteMode: Boolean,
        maskMode: MaskMode?,
        onClickListener: View.OnClickListener?,
        onLongClickListener: View.OnLongClickListener?,
    ) {
        this.item = item
        item.puzzle.let { puzzle ->
            if (showAvatar) {
                binding.user.visibility = View.VISIBLE
                Picasso.get().load(puzzle.userAvatar).into(binding.user)
            } else {
                binding.user.visibility = View.GONE
            }

            binding.root.setOnClickListener(onClickListener)

            binding.root.setOnLongClickListener(onLongClickListener)
            // Delete mode dims views to 0.6 alpha and shows a filled or empty delete icon
            // depending on selection.
            if (deleteMode) {
                binding.image.setAlpha(0.6f)
                binding.user.setAlpha(0.6f)
                binding.completedIcon.setAlpha(0.6f)
                binding.deleteIconBackground.setAlpha(0.6f)

                binding.deleteIcon.visibility = View.VISIBLE
                binding.deleteIconBackground.visibility = View.VISIBLE
                if (item.isSelectedToDelete) {
                    binding.deleteIcon.setImageResource(Drawables.social_delete_icon)
                } else {
                    binding.deleteIcon.setImageResource(Drawables.social_delete_empty_icon)
                }
            } else {
                binding.image.alpha = 1f
                binding.user.alpha = 1f
                binding.completedIcon.alpha = 1f
                binding.deleteIconBackground.alpha = 1f
                binding.deleteIcon.visibility = View.GONE
                // The background becomes INVISIBLE rather than GONE, so it keeps its layout space
                // outside delete mode.
                binding.deleteIconBackground.visibility = View.INVISIBLE
            }
            binding.user.setOnClickListener(onClickListener)
            val completeness = puzzle.completeness
            val maxCompletedLevel = completeness.maxCompletedLevel
            // A puzzle counts as completed when any level is completed; the medal stays hidden
            // while a glow animation is pending.
            val completed = maxCompletedLevel != null
            binding.completedIcon.visibility =
                if (completed && !item.isNeedGlowMedalAnimation) View.VISIBLE else View.GONE

            val progressInfo = completeness.lastProgressInfo
            // The plate shows only while the last progress is still in progress, and its alpha
            // follows delete mode.
            if (progressInfo != null && progressInfo.completeness.isInProgress) {
                binding.progressPlate.visibility = View.VISIBLE
                binding.progressIndicator.progress = progressInfo.completeness.progress
                if (deleteMode) {
                    binding.progressPlate.setAlpha(0.6f)
                } else {
                    binding.progressPlate.setAlpha(1f)
                }
            } else {
                binding.progressPlate.visibility = View.GONE
            }

            // The spinner is shown on every bind and hidden in both the success and the error
            // callbacks.
            binding.imageLoadProgress.visibility = View.VISIBLE

            // HIDDEN opens the mask only for a completed puzzle with no pending glow; OPENED or a
            // null mode always opens it. OPENED_CONSIDER_DOWNLOADS opens it when the puzzle is
            // completed or not masked by default. Example: an unfinished puzzle masked by default
            // in that mode keeps the mask visible.
            val isOpened = when (maskMode) {
                MaskMode.HIDDEN -> {
                    completed && !item.isNeedGlowMedalAnimation
                }
                MaskMode.OPENED -> true
                MaskMode.OPENED_CONSIDER_DOWNLOADS ->
                    completed || !puzzle.isMaskedByDefault
                else -> true

            }
            binding.hiddenMask.visibility = if (isOpened) View.GONE else View.VISIBLE
            Picasso.get().load(puzzle.image).into(binding.image, object : Callback {
                override fun onSuccess() {
                    vb.imageLoadProgress.visibility = View.INVISIBLE
                }

                override fun onError(e: Exception) {
                    vb.imageLoadProgress.visibility = View.INVISIBLE
                }
            })

            // The suffixes keep the three names distinct per puzzle: identifier "p1" yields "p1",
            // "p1_mask" and "p1_completedIcon".
            ViewCompat.setTransitionName(binding.image, puzzle.identifier)
            ViewCompat.setTransitionName(binding.hiddenMask, puzzle.identifier + "_mask")
            ViewCompat.setTransitionName(
                binding.completedIcon,
                puzzle.identifier + "_completedIcon"
            )
        }
    }

    fun stopLoad() {
        Picasso.get().cancelRequest(binding.image)
        binding.image.setImageDrawable(null)

        Picasso.get().cancelRequest(binding.user)
        binding.user.setImageDrawable(null)
    }
}
