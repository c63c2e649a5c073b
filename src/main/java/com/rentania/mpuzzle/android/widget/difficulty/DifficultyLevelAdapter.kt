/*
 * Selector adapter for difficulty level items, each showing a text label and a marker icon. An
 * active item scales its text to 1.1 and takes the level's own color from mapToColorResId, while
 * an inactive item uses 1.0 and the shared inactive color. The base class calls initView when
 * binding, setViewActivation for instant changes and getActivationAnimators for animated
 * selection. activateView also recolors the marker right away, because the animators only touch
 * the text.
 */
package com.rentania.mpuzzle.android.widget.difficulty

import android.animation.Animator
import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.rentania.utils.setScale
import app.resources.DifficultyDialogIds
import app.resources.ViewIds

class DifficultyLevelAdapter(
    context: Context,
    layoutResId: Int,
    parent: ViewGroup,
    onItemSelectedListener: (LevelItem) -> Unit,
) : DifficultySelectorAdapter<LevelItem>(
    context,
    layoutResId,
    parent,
    onItemSelectedListener,
) {
    override fun setViewActivation(
        view: View,
        isViewActivated: Boolean,
        item: LevelItem,
    ) {
        findItemText(view).apply {
            setScale(getScaleFor(isViewActivated))
            setTextColor(getColor(isViewActivated, item))
        }
        val color = getColor(isViewActivated, item)
        setIconColor(findItemMarker(view), color)
    }

    /**
     * Overrides the base color so that the active color depends on the difficulty level rather
     * than on one shared active color; the inactive color is the same as in the base.
     */
    override fun getColor(isActive: Boolean, item: LevelItem): Int {
        val colorId =
            if (isActive) {
                item.difficultyLevel.mapToColorResId()
            } else {
                DifficultyDialogIds.difficulty_icon_inactive
            }
        return ContextCompat.getColor(getContext(), colorId)
    }

    private fun findItemText(view: View): TextView = view.findViewById(ViewIds.item_text)

    private fun createColorAnimator(
        view: TextView,
        colorIdFrom: Int,
        colorIdTo: Int,
    ): Animator =
        ValueAnimator.ofInt(colorIdFrom, colorIdTo).apply {
            // ArgbEvaluator interpolates each channel of the packed ARGB value, whereas plain int
            // interpolation would pass through unrelated colors; the from and to arguments are
            // resolved color ints.
            setEvaluator(ArgbEvaluator())
            addUpdateListener { updateTextColor(view, it) }
        }

    override fun getActivationAnimators(
        view: View,
        item: LevelItem,
        activationStatus: Boolean,
    ): MutableList<Animator> {
        // Both animators start from the text's current scaleX and currentTextColor, so an
        // interrupted transition continues from where the text is.
        val textView = findItemText(view)
        return mutableListOf(
            createScaleAnimator(
                textView,
                textView.scaleX,
                getScaleFor(activationStatus),
            ),
            createColorAnimator(
                textView,
                textView.currentTextColor,
                getColor(activationStatus, item),
            ),
        )
    }

    override fun initView(view: View, item: LevelItem) {
        super.initView(view, item)
        val textView = findItemText(view)
        textView.text = item.difficultyLevel.getLabel()
        // Every item is bound as inactive; the selection is applied afterwards through
        // activateView.
        textView.setScale(getScaleFor(false))
        textView.setTextColor(getColor(false, item))
    }

    private fun updateTextColor(
        view: TextView,
        valueAnimator: ValueAnimator,
    ) {
        view.setTextColor(valueAnimator.animatedValue as Int)
    }

    /**
     * The marker color is set at once, even with animation, since getActivationAnimators covers
     * only the text view.
     */
    override fun activateView(index: Int, withAnimation: Boolean) {
        super.activateView(index, withAnimation)
        val item = getItem(index)
        val color = getColor(true, item)
        setIconColor(findItemMarker(getItemView(index)), color)
    }
}
