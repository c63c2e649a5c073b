/*
 * Builds a row of medal views inside an inflated ConstraintLayout root and keeps medalsList in
 * step with those views. addMedals and replaceMedal create a binder for each ProgressIcon subtype,
 * attach its view, and rerun layoutMedals, which spreads the medals symmetrically around the
 * centre. replaceMedal and removeMedal then re-anchor the close button to the last medal.
 * removeMedal drops the item from the list at once, animates the medals that remain into their new
 * places, and slides the removed view upward before detaching it. showMedals reveals all medals
 * with a fall transition sized to the tallest one.
 */
package com.jaldavo.sdk.internal

import app.ui.binding3.BrineTixMedalsBinding
import android.content.Context
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintSet
import androidx.transition.ChangeBounds
import androidx.transition.TransitionManager

internal class MedalsPanel(
    private val context: Context,
    private val layoutInflater: LayoutInflater,
    private val container: ViewGroup
) {
    /**
     * Inflated with attachToRoot false, so the caller must add root to a parent itself.
     */
    private var binding = BrineTixMedalsBinding.inflate(layoutInflater, container, false)

    /**
     * Indexes passed to replaceMedal and removeMedal refer to positions in this list.
     */
    private var medalsList = mutableListOf<ItemBinder<*>>()

    val medals: List<ItemBinder<*>>
        get() = medalsList

    /**
     * Matches by reference (===), so an equal but distinct ProgressIcon gives null.
     */
    fun findMedal(medalData: com.jaldavo.sdk.internal.ProgressIcon) = medalsList.find { it.data === medalData }


    init {
        root.id = Ids.generateViewId()

    }

    val root: ViewGroup
        get() = binding.root

    fun addMedals(medalsData: List<com.jaldavo.sdk.internal.ProgressIcon>) {
        // Views join the root before layoutMedals so the cloned ConstraintSet includes them.
        val medals = medalsData.map { createMedalView(it) }
        medalsList.addAll(medals)
        medals.forEach { binding.root.addView(it.view) }
        layoutMedals()
    }

    private fun createMedalView(medalData: com.jaldavo.sdk.internal.ProgressIcon): com.jaldavo.sdk.internal.ItemBinder<*> {
        // Exhaustive over the ProgressIcon subtypes, so a new subtype needs its own branch here.
        return when (medalData) {
            is com.jaldavo.sdk.internal.ProgressIcon.IconPointsProgress -> ProgressCardHolder(medalData, layoutInflater, binding.root)
            is com.jaldavo.sdk.internal.ProgressIcon.ValueRangeProgress -> com.jaldavo.sdk.internal.ProgressItemBinding4(medalData, layoutInflater, binding.root)
            is com.jaldavo.sdk.internal.ProgressIcon.IconPositionProgress -> TournamentPointsReward(medalData, layoutInflater, binding.root)
            is com.jaldavo.sdk.internal.ProgressIcon.IconPointsIconProgress -> SeasonPointsReward(medalData, layoutInflater, binding.root)
        }
    }

    fun replaceMedal(prevMedalDataIndex: Int, newMedalData: com.jaldavo.sdk.internal.ProgressIcon): com.jaldavo.sdk.internal.ItemBinder<*> {

        val prevMedal = medalsList[prevMedalDataIndex]

        // The position is read before removal so the replacement takes the same slot; indexOfChild
        // gives -1 for a non-child, and the clamp below turns that into 0.
        val indexInRoot = binding.root.indexOfChild(prevMedal.view)
        binding.root.removeView(prevMedal.view)

        val newMedal = createMedalView(newMedalData)
        medalsList[prevMedalDataIndex] = newMedal

        binding.root.addView(newMedal.view, Math.max(0, Math.min(indexInRoot, binding.root.childCount)))
        layoutMedals()
        layoutCloseButton(medalsList.last())
        return newMedal
    }

    private fun layoutMedals() {
        val offsetH = AppContextHolder.getInstance().getDimensionPixelSize(context, DimenRes3.game_reward_medal_offset_h)
        val offsetVBig = AppContextHolder.getInstance().getDimensionPixelSize(context, DimenRes3.game_reward_medal_offset_v_big)
        ConstraintSet().apply {
            clone(binding.root)

            // Offsets in units of offsetH (h): with 3 medals, offsetIndex is 1, giving -h, 0, h.
            // With 4 medals, offsetCount becomes -2, -1, 1, 2 after zero is skipped, and the
            // half-step pull gives -1.5h, -0.5h, 0.5h, 1.5h.
            val isEven = medalsList.size % 2 == 0
            val offsetIndex = medalsList.size / 2


            medalsList.forEachIndexed { index, medal ->
                connect(medal.view.id, ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT)
                connect(medal.view.id, ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT)
                connect(medal.view.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)


                // Every medal starts at the large top offset; the middle one may be overridden
                // below.
                setMargin(medal.view.id, ConstraintSet.TOP, offsetVBig)

                // Medals are spread symmetrically around the center; with an even count no medal sits in the middle
                var offsetCount = index - offsetIndex


                if (isEven) {
                    if (offsetCount >= 0) {
                        offsetCount++
                    }
                }

                var offset = offsetCount * offsetH
                if (isEven) {
                    offset += -MathUtils.sign(offsetCount) * (offsetH / 2)
                }

                if (offset > 0) {
                    // Each view is constrained to both parent sides, so a one-sided margin moves
                    // its centre by only half; doubling makes the shift equal offset.
                    setMargin(medal.view.id, ConstraintSet.LEFT, offset * 2)
                } else if (offset < 0) {
                    setMargin(medal.view.id, ConstraintSet.RIGHT, -offset * 2)
                } else {
                    setMargin(medal.view.id, ConstraintSet.LEFT, 0)
                    setMargin(medal.view.id, ConstraintSet.RIGHT, 0)
                }
            }

            // Only odd counts of three or more have a true middle medal, and that medal gets
            // offset_v_small as its top margin.
            if (!isEven && medalsList.size > 2) {
                val itemAbove = medalsList[offsetIndex]
                val vOffset = AppContextHolder.getInstance().getDimensionPixelSize(context, DimenRes3.game_reward_medal_offset_v_small)
                setMargin(itemAbove.view.id, ConstraintSet.TOP, vOffset)
            }

            applyTo(binding.root)
        }
    }

    fun removeMedal(medalIndex: Int) {

        val medal = medalsList[medalIndex]

        // The list is updated at once so layoutMedals skips this medal, while its view stays in
        // the root until the slide ends.
        medalsList.remove(medal)


        // Needs at least one remaining medal, since last() throws on an empty list.
        layoutCloseButton(medalsList.last())

        // Deferred until the close button lays out with its new anchor, so the transition starts
        // from settled bounds.
        binding.closeBtn.doOnLayout {
            val transition = ChangeBounds()

            medalsList.forEach { transition.addTarget(it.view) }
            transition.addTarget(binding.closeBtn)

            TransitionManager.beginDelayedTransition(binding.root, transition)
            layoutMedals()

            // Height plus top margin moves the view's bottom up to the root's top edge.
            val mediaHeight = medal.view.height + ((medal.view.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0)
            medal.view.animate()
                .translationY(-mediaHeight.toFloat())
                .setListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        binding.root.removeView(medal.view)

                    }
                })
                .start()

        }
    }

    /**
     * Pins the close button's left and top edges to those of the given medal, offset by the
     * dimension margins.
     */
    private fun layoutCloseButton(medal: com.jaldavo.sdk.internal.ItemBinder<*>) {
        ConstraintSet().apply {
            clone(binding.root)
            connect(binding.closeBtn.id, ConstraintSet.LEFT, medal.view.id, ConstraintSet.LEFT)
            connect(binding.closeBtn.id, ConstraintSet.TOP, medal.view.id, ConstraintSet.TOP)

            setMargin(
                binding.closeBtn.id, ConstraintSet.LEFT,
                AppContextHolder.getInstance().getDimensionPixelSize(context, DimenRes3.game_reward_medals_close_margin_left)
                )
            setMargin(
                binding.closeBtn.id, ConstraintSet.TOP, AppContextHolder.getInstance().getDimensionPixelSize(context, DimenRes3.game_reward_medals_close_margin_top)
                )
            applyTo(binding.root)
        }
    }

    fun setOnCloseListener(onClose: (View) -> Unit) {
        binding.closeBtn.setOnClickListener { onClose(it) }
    }

    fun showCloseButton(withAnimation: Boolean) {
        binding.closeBtn.visibility = View.VISIBLE
        // Raised in drawing order so the medals do not cover it.
        binding.closeBtn.bringToFront()

        if (withAnimation) {
            binding.closeBtn.alpha = 0f
            binding.closeBtn.animate().alpha(1f).setDuration(400).start()
        }
        layoutCloseButton(medalsList.last())
    }

    fun showMedals(onEnd: (() -> Unit)?) {
        // The tallest medal plus its top margin sets the fall distance; maxOf throws if no medals
        // exist.
        val maxHeight = medalsList
            .maxOf { (it.view.height + ((it.view.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0)) }

        val transition = MedalTransitions.createMedalFallTransition(medalsList, maxHeight, onEnd)

        // The delayed transition animates the visibility change made on the next line.
        TransitionManager.beginDelayedTransition(container, transition)
        medalsList.forEach { it.view.visibility = View.VISIBLE }
    }

    companion object

}
