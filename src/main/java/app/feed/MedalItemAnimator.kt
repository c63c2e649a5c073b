/*
 * Item animator that swaps the change animation for the medal animation on puzzle cells flagged
 * isNeedGlowMedalAnimation and uses the default animations for everything else.
 */
package app.feed

import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView
import app.social.feed.PuzzleItemHolder

class MedalItemAnimator : DefaultItemAnimator() {

    override fun animateChange(oldHolder: RecyclerView.ViewHolder, newHolder: RecyclerView.ViewHolder, fromX: Int, fromY: Int, toX: Int, toY: Int): Boolean {
        if (oldHolder is PuzzleItemHolder) {
            // Assumes the holder is bound to an item; a null item throws.
            val item = oldHolder.item!!
            if (item.isNeedGlowMedalAnimation) {
                val medal = oldHolder.vb.completedIcon
                MedalAnimationHelper.startMedalAnimation(
                    oldHolder.vb.glowMask,
                    oldHolder.vb.hiddenMask,
                    medal,
                    animationFinishCallback = {
                        item.isNeedGlowMedalAnimation = false
//                        notify that animation have been ended
                        dispatchChangeFinished(oldHolder, true)
                    }
                )
                // The change counts as running until the callback dispatches its finish. The
                // callback also clears the flag, so the next change takes the default path.
                return true
            }
        }
        return super.animateChange(oldHolder, newHolder, fromX, fromY, toX, toY)
    }

    /**
     * Returning true keeps the same holder for the update, so the medal animation plays on the
     * view already on screen.
     */
    override fun canReuseUpdatedViewHolder(viewHolder: RecyclerView.ViewHolder): Boolean {
        if (viewHolder is PuzzleItemHolder) {
            val item = viewHolder.item!!
            if (item.isNeedGlowMedalAnimation) {
                return true
            }
        }
        return super.canReuseUpdatedViewHolder(viewHolder)
    }
}
