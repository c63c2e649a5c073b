/*
 * Builds a row of reward medal views inside an inflated ConstraintLayout root and animates how
 * they appear, how they are replaced and how they are removed. The medals list is the shared
 * state: its order sets each medal's horizontal slot in layoutMedals, and its last entry anchors
 * the close button through updateCloseButtonPosition. createMedals has to run first to fill the
 * list and add the views. showMedals, showCloseButton, updateMedal and hideMedal then read that
 * list, and each of them calls maxOf or last(), which throw on an empty list.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.gamerewardmedals

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.ViewCompat
import androidx.transition.ChangeBounds
import androidx.transition.TransitionManager
import app.ui.binding3.BrineTixMedalsBinding
import com.rentania.mpuzzle.android.DimenResourceIds
import com.rentania.utils.AppContext
import com.rentania.utils.runOnPreDraw
import medals.MedalHolder
import medals.MedalPointsHolder
import medals.MedalPointsIconHolder
import medals.MedalPositionHolder
import medals.MedalValueHolder
import kotlin.math.abs
import kotlin.math.sign

class MedalsPanel(
    val context: Context,
    val layoutInflater: LayoutInflater,
    val container: ViewGroup,
) {
    /**
     * Inflated with attachToParent false, so container only supplies layout params here and the
     * root is not added to it.
     */
    private var binding = BrineTixMedalsBinding.inflate(layoutInflater, container, false)

    /**
     * binding is declared above this block, so it is already set when the view getter reads
     * binding.root here.
     */
    init {
        view.id = ViewCompat.generateViewId()
    }

    /**
     * Order matters: index decides the slot in layoutMedals, and the last holder anchors the close
     * button.
     */
    var medals: MutableList<MedalHolder<*>> = mutableListOf()

    /**
     * Matches by reference, so a MedalData instance that was not used to create a holder finds
     * nothing and returns null.
     */
    fun getMedal(medalData: MedalData) = medals.firstOrNull { holder -> holder.data === medalData }

    private fun createMedalView(medalData: MedalData): MedalHolder<*> {
        return when (medalData) {
            is MedalData.IconRangeMedalData -> MedalPointsHolder(medalData, layoutInflater, binding.root)
            is MedalData.DualIconRangeMedalData -> MedalPointsIconHolder(medalData, layoutInflater, binding.root)
            is MedalData.ValueRangeMedalData -> MedalValueHolder(medalData, layoutInflater, binding.root)
            is MedalData.PositionMedalData -> MedalPositionHolder(medalData, layoutInflater, binding.root)
        }
    }

    val view: ViewGroup
        get() = binding.root

    fun setCloseListener(onClose: (View) -> Unit) {
        binding.closeBtn.setOnClickListener { view -> onClose(view) }
    }

    /**
     * When withAnimation is false, alpha is left at whatever value it already had. bringToFront
     * keeps the button drawn above medal views that were added after it.
     */
    fun showCloseButton(withAnimation: Boolean) {
        binding.closeBtn.apply {
            visibility = View.VISIBLE

            bringToFront()

            if (withAnimation) {
                alpha = 0f

                animate()
                    .alpha(1f)
                    .setDuration(400)
                    .start()
            }
        }

        updateCloseButtonPosition(medals.last())
    }

    fun showMedals(onEnd: (() -> Unit)? = null) {
        // Получаем высоту, учитывая отступы, самой высокой медали
        val maxFallHeight = medals.maxOf { medal ->
            val height = medal.view.height
            // Views whose layout params carry no margins count as 0. Example: a medal with height
            // 120 and margin 16 gives 136, and the tallest medal sets the fall height for all of
            // them.
            val topMargin = (medal.view.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0
            height + topMargin
        }

        val transition = MedalAnimations.getMedalsShowTransition(medals, maxFallHeight.toFloat(), onEnd)

        // The transition must begin before visibility changes, so that the next layout pass is
        // animated rather than applied at once.
        TransitionManager.beginDelayedTransition(container, transition)

        medals.forEach { holder ->
            holder.view.visibility = View.VISIBLE
        }
    }

    /**
     * The medal leaves the list first, so the close button and layoutMedals work only with the
     * remaining medals, and at least one must remain for last().
     */
    fun hideMedal(medalIndex: Int) {
        val medal = medals[medalIndex]

        medals.remove(medal)

        updateCloseButtonPosition(medals.last())

        // The hide animation starts from runOnPreDraw on the close button, not straight away.
        binding.closeBtn.runOnPreDraw {
            hideMedalWithAnimation(medal)
        }
    }

    /**
     * ChangeBounds targets the remaining medals and the close button, so they slide into the slots
     * that layoutMedals assigns next. The removed medal is not a target and is moved by its own
     * animation.
     */
    private fun hideMedalWithAnimation(medal: MedalHolder<*>) {
        val transition = ChangeBounds()

        medals.forEach { holder ->
            transition.addTarget(holder.view)
        }
        transition.addTarget(binding.closeBtn)

        TransitionManager.beginDelayedTransition(this.binding.root, transition)

        layoutMedals()

        val topMargin = (medal.view.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0

        // Translating up by its height plus top margin moves the medal above its slot. Its view is
        // removed from the root only when that animation ends.
        medal.view
                .animate()
                .translationY(-(medal.view.height + topMargin).toFloat())
                .setListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        binding.root.removeView(medal.view)
                    }
                })
                .start()
    }

    /**
     * Every holder in medals is added to the root here, not only the ones just created.
     */
    fun createMedals(medalsData: List<MedalData>) {
        medals.addAll(medalsData.map(::createMedalView))

        medals.forEach { holder ->
            binding.root.addView(holder.view)
        }

        layoutMedals()
    }

    /**
     * Returns the new holder, which takes the old holder's list index and its child index in the
     * root, so the slot and drawing order stay the same.
     */
    fun updateMedal(prevMedalDataIndex: Int, newMedalData: MedalData): MedalHolder<*> {
        val prevMedal = medals[prevMedalDataIndex]

        val prevMedalIndexInTree = binding.root.indexOfChild(prevMedal.view)

        binding.root.removeView(prevMedal.view)

        val newMedal = createMedalView(newMedalData)

        medals[prevMedalDataIndex] = newMedal

        binding.root.addView(
            newMedal.view,
            prevMedalIndexInTree.coerceIn(0, binding.root.childCount).coerceAtLeast(0),
        )

        layoutMedals()

        updateCloseButtonPosition(medals.last())

        return newMedal
    }

    /**
     * Pins the close button's left and top edges to those of the given medal, offset by the two
     * margin dimensions.
     */
    private fun updateCloseButtonPosition(medal: MedalHolder<*>) {
        val set = ConstraintSet().apply {
            clone(binding.root)

            connect(binding.closeBtn.id, ConstraintSet.LEFT, medal.view.id, ConstraintSet.LEFT)
            connect(binding.closeBtn.id, ConstraintSet.TOP, medal.view.id, ConstraintSet.TOP)

            val closeBtnLeftMargin = AppContext.getInstance().getDimensionPixelSize(context, DimenResourceIds.game_reward_medals_close_margin_left)

            setMargin(binding.closeBtn.id, ConstraintSet.LEFT, closeBtnLeftMargin)
            setMargin(binding.closeBtn.id, ConstraintSet.TOP, AppContext.getInstance().getDimensionPixelSize(context, DimenResourceIds.game_reward_medals_close_margin_top))
        }

        set.applyTo(binding.root)
    }

    /**
     * Each medal is constrained to both parent sides, and a margin of twice the offset on one side
     * moves it that far from the centre. Example, three medals: the centre index is 1, so index 0
     * gets right margin 2h, index 1 gets no margins, and index 2 gets left margin 2h.
     */
    private fun layoutMedals() {
        val horizontalOffset = AppContext.getInstance().getDimensionPixelSize(context, DimenResourceIds.game_reward_medal_offset_h)
        val verticalOffsetBig = AppContext.getInstance().getDimensionPixelSize(context, DimenResourceIds.game_reward_medal_offset_v_big)

        val set = ConstraintSet().apply {
            clone(binding.root)
            val isPairMedal = medals.size % 2 == 0
            val oddCenterIndex = medals.size / 2

            medals.forEachIndexed { index, holder ->
                connect(holder.view.id, ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT)
                connect(holder.view.id, ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT)
                connect(holder.view.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)

                setMargin(holder.view.id, ConstraintSet.TOP, verticalOffsetBig)

                val shiftIndex = index - oddCenterIndex

                // With an even count, slot 0 is skipped so that no medal sits on the centre line.
                val newIndex = if (isPairMedal && shiftIndex >= 0) {
                    shiftIndex + 1
                } else {
                    shiftIndex
                }

                var offset = newIndex * horizontalOffset
                if (isPairMedal) {
                    // The half-step pulls even slots back toward the centre. Example, four medals:
                    // newIndex values -2, -1, 1, 2 give offsets of -1.5h, -0.5h, 0.5h and 1.5h,
                    // where h/2 uses integer division.
                    offset += horizontalOffset / 2 * -newIndex.sign
                }

                when {
                    offset > 0 -> setMargin(holder.view.id, ConstraintSet.LEFT, offset * 2)
                    offset < 0 -> setMargin(holder.view.id, ConstraintSet.RIGHT, abs(offset) * 2)
                    else -> {
                        setMargin(holder.view.id, ConstraintSet.LEFT, 0)
                        setMargin(holder.view.id, ConstraintSet.RIGHT, 0)
                    }
                }
            }

            // Only an odd row of three or more gets a centre medal with the smaller top margin; a
            // single medal keeps the big one.
            if (!isPairMedal && medals.size > 2) {
                val verticalOffsetSmall = AppContext.getInstance().getDimensionPixelSize(context, DimenResourceIds.game_reward_medal_offset_v_small)

                val centerMedal = medals[oddCenterIndex]

                setMargin(centerMedal.view.id, ConstraintSet.TOP, verticalOffsetSmall)
            }
        }

        set.applyTo(binding.root)
    }

    companion object
}
