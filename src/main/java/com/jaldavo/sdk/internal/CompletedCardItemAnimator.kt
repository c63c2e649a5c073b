/*
 * When a feed card's item is marked as pending a completion animation, this runs a glow-and-medal
 * animation on the card in place of DefaultItemAnimator's change animation. animateChange checks
 * the old holder. For a pending ItemViewHolder2, it starts GlowMedalAnimator and returns true, and
 * the callback later clears the flag and passes the holder to H. Every other holder falls through
 * to the superclass.
 */
package com.jaldavo.sdk.internal

import android.view.View
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.imageview.ShapeableImageView
import com.makeramen.roundedimageview.RoundedImageView
import app.feed.FeedItem

class CompletedCardItemAnimator : DefaultItemAnimator() {
    override fun animateChange(
        oldHolder: RecyclerView.ViewHolder,
        newHolder: RecyclerView.ViewHolder,
        fromX: Int,
        fromY: Int,
        toX: Int,
        toY: Int
    ): Boolean {
        if (oldHolder is ItemViewHolder2) {
            // Assumes the holder is bound, because a null item throws here.
            val item = oldHolder.item!!
            if (item.isCompletionAnimationPending()) {
                val medalView: RoundedImageView = oldHolder.binding.completedIcon
                val glowView: View = oldHolder.binding.glowMask
                val bgView: ShapeableImageView = oldHolder.binding.hiddenMask
                GlowMedalAnimator.animateGlowAndMedal(glowView, bgView, medalView)
                    {
                        finishChangeAnimation(
                            item,
                            this@CompletedCardItemAnimator,
                            oldHolder
                        )
                    }
                // Returns true without calling super, so the default cross-fade is skipped and the
                // change ends only through the callback above.
                return true
            }
        }

        return super.animateChange(oldHolder, newHolder, fromX, fromY, toX, toY)
    }

    /**
     * For a pending ItemViewHolder2 this answers true without asking the superclass, and every
     * other holder gets the superclass answer.
     */
    override fun f(viewHolder: RecyclerView.ViewHolder): Boolean {
        if (viewHolder is ItemViewHolder2
        ) {
            val item = viewHolder.item!!
            if (item.isCompletionAnimationPending()) {
                return true
            }
        }

        return super.f(viewHolder)
    }

    private fun finishChangeAnimation(
        item: FeedItem,
        animator: DefaultItemAnimator,
        viewHolder: RecyclerView.ViewHolder
    ) {
        // The flag is cleared before H, so a later change to the same item takes the default path
        // instead of replaying the glow.
        item.setCompletionAnimationPending(false)
        animator.H(viewHolder, true)
    }
}
