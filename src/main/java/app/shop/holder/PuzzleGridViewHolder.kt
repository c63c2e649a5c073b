/*
 * Binds a puzzle item to a grid cell. It loads the icon with Picasso, blurred when the item is
 * locked, and shows progress and the solved frame through the companion binder. It also sets the
 * VIP and description badges, plays a one-time glow animation, and routes delete clicks and long
 * presses to an action that can be replaced. Order matters: bind() sets btnDelete visibility again
 * after bindCompletion, so its own condition wins.
 */
package app.shop.holder

import android.view.View
import android.widget.ProgressBar
import app.feed.MedalAnimationHelper
import app.puzzle.items.PuzzleItem
import app.ui.binding3.PuzzleImageItemBinding
import com.rentania.mpuzzle.android.DrawableResourceIds
import com.rentania.mpuzzle.android.puzzle.Puzzle
import com.squareup.picasso.Picasso
import com.rentania.mpuzzle.android.game.fragments.shop.BlurTransformation

class PuzzleGridViewHolder(
    private val binding: PuzzleImageItemBinding,
    private val onAnimationFinished: (() -> Unit)?
) : BaseBindingViewHolder<PuzzleItem>(binding) {


    /**
     * INVISIBLE rather than GONE keeps each badge's layout space, so the cell layout does not
     * shift between items.
     */
    private fun updateBadges(showVip: Boolean, hasDescription: Boolean) {
        if (showVip) {
            binding.badgeVip.visibility = View.VISIBLE
        } else {
            binding.badgeVip.visibility = View.INVISIBLE
        }

        if (hasDescription) {
            binding.badgeDescription.visibility = View.VISIBLE
        } else {
            binding.badgeDescription.visibility = View.INVISIBLE
        }


    }

    /**
     * Clearing the flag on the item stops a later bind of the same item from starting the glow
     * again.
     */
    private fun onGlowFinished(item: PuzzleItem) {
        item.isNeedGlowAnimation = false
        onAnimationFinished?.invoke()
    }

    override fun bind(item: PuzzleItem) {
        super.bind(item)

        val p = item.puzzle
        val request = Picasso.get()
            .load(p.iconFileSystemPath)
            .centerCrop()
            .fit()
            .placeholder(DrawableResourceIds.puzzle_selector_carousel_empty_preview)

        if (item.isLocked) {
            // Picasso's RequestCreator is changed in place, so the returned builder does not need
            // to be kept.
            request.transform(BlurTransformation(8, 8))
        }
        request.into(binding.puzzleImage)

        PuzzleCardBinder.bindCompletion(p, binding.frameSolved, binding.puzzleProgress, binding.btnDelete)

        // The VIP badge needs an inactive subscription plus a subscription puzzle or
        // subscription-gated play, e.g. inactive, not a subscription puzzle, needs subscription
        // for play gives a visible badge.
        updateBadges(!item.isSubribeActive && (item.isSubscribePuzzle || item.needSubscribeForPlay), p.hasDescription())

        item.takeIf { it.isNeedGlowAnimation }?.let {
            // start the glow animation
            MedalAnimationHelper.startMedalAnimation(binding.glowMask, null, null) { onGlowFinished(item) }
        }

        // deletion is offered for puzzles in progress and for accessible items
        if (p.completeness?.lastProgressInfo?.completeness?.isInProgress == true || item.hasOptions()) {
            // This replaces the btnDelete visibility set by bindCompletion, which only checks
            // progress; hasOptions() can make the button visible for a puzzle with no progress.
            binding.btnDelete.visibility = View.VISIBLE
            // onClickAction is read at click time, so a later setResetProgressAction still takes effect.
            binding.btnDelete.setOnClickListener { onDeleteClick() }
            binding.root.setOnLongClickListener { onRootLongClick() }
        } else {
            binding.btnDelete.visibility = View.INVISIBLE
            // Clearing the listener stops a reused view from keeping a long-press handler from an
            // earlier bind.
            binding.root.setOnLongClickListener(null)
        }

        binding.lock.visibility = if (item.isLocked) View.VISIBLE else View.GONE
    }

    private fun onDeleteClick() {
        onClickAction()
    }

    private fun onRootLongClick(): Boolean {
        onClickAction()
        // Returning true consumes the long press, so no normal click follows it.
        return true
    }

    /**
     * Starts as a no-op, so a click before setResetProgressAction does nothing.
     */
    private var onClickAction: () -> Unit = {}

    fun setResetProgressAction(action: () -> Unit) {
        onClickAction = action
    }

    companion object PuzzleCardBinder {
        fun bindCompletion(
            norsaTia: Puzzle?,
            frameSolved: View,
            puzzleProgress: ProgressBar,
            btnDelete: View
        ) {
            // A null puzzle or null completeness counts as not completed.
            val isCompleted = norsaTia?.completeness?.isHaveCompletedLevel ?: false

            initCompleteness(norsaTia, isCompleted, frameSolved, puzzleProgress, btnDelete)
        }

        fun initCompleteness(
            norsaTia: Puzzle?,
            isCompleted: Boolean,
            frameSolved: View,
            puzzleProgress: ProgressBar,
            btnDelete: View
        ) {
            // For a null puzzle, progress and delete are GONE and hasProgress is false, so the
            // solved frame follows only isCompleted.
            val hasProgress: Boolean
            if (norsaTia == null) {
                puzzleProgress.visibility = View.GONE
                btnDelete.visibility = View.GONE
                hasProgress = false
            } else {
                val stats = norsaTia.completeness?.lastProgressInfo?.completeness
                hasProgress = stats?.isInProgress == true

                if (hasProgress) {
                    puzzleProgress.visibility = View.VISIBLE
                    // hasProgress is true only when stats is non-null, so the !! here is reached
                    // only with a value.
                    puzzleProgress.progress = stats!!.progress
                    btnDelete.visibility = View.VISIBLE
                } else {
                    puzzleProgress.visibility = View.GONE
                    btnDelete.visibility = View.GONE
                }
            }

            // The solved frame needs a completed level and no current progress; a completed puzzle
            // that is being replayed keeps the frame INVISIBLE.
            if (isCompleted && !hasProgress) {
                frameSolved.visibility = View.VISIBLE
            } else {
                // keep frame hidden but preserve its layout space
                frameSolved.visibility = View.INVISIBLE
            }
        }
    }
}
