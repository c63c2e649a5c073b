/*
 * Selector adapter for pattern types, where each item shows an icon chosen by pattern type, tinted
 * with a MULTIPLY color filter and scaled up when active, plus a new label. It keeps the base
 * class's generic active and inactive colors. Items flagged as new hide both the marker and the
 * progress bar, overriding what the base initView set.
 */
package com.rentania.mpuzzle.android.widget.difficulty

import android.animation.Animator
import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.PorterDuff
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.annotation.ColorInt
import com.rentania.utils.setScale
import app.pattern.PatternType
import app.resources.DrawableIds
import app.resources.ViewIds

class PatternTypeAdapter(
    context: Context,
    layoutResId: Int,
    parent: ViewGroup,
    onItemSelectedListener: (PatternItem) -> Unit,
) : DifficultySelectorAdapter<PatternItem>(
    context,
    layoutResId,
    parent,
    onItemSelectedListener,
) {
    private fun findIcon(view: View): ImageView = view.findViewById(ViewIds.icon)

    private fun createIconColorAnimator(
        view: ImageView,
        colorIdFrom: Int,
        colorIdTo: Int,
    ): Animator =
        ValueAnimator.ofInt(colorIdFrom, colorIdTo).apply {
            setEvaluator(ArgbEvaluator())
            addUpdateListener { updateIconColor(view, it) }
        }

    override fun initView(view: View, item: PatternItem) {
        super.initView(view, item)
        val iconView = findIcon(view)
        iconView.setImageResource(getPatternTypeRes(item.patternType))
        iconView.setScale(getScaleFor(false))
        applyColorFilter(iconView, getColor(false, item))
        val newLabel = view.findViewById<View>(ViewIds.new_label)
        newLabel.visibility =
            if (item.isNew) {
                View.VISIBLE
            } else {
                View.GONE
            }
        // Must run after super.initView, since the base sets marker and progress bar visibility
        // from completeness first.
        if (item.isNew) {
            findItemMarker(view).visibility = View.GONE
            findProgressBar(view).visibility = View.GONE
        }
    }

    override fun setViewActivation(
        view: View,
        isViewActivated: Boolean,
        item: PatternItem,
    ) {
        val icon = findIcon(view)
        icon.setScale(getScaleFor(isViewActivated))
        applyColorFilter(icon, getColor(isViewActivated, item))
        setIconColor(findItemMarker(view), getColor(isViewActivated, item))
    }

    private fun getPatternTypeRes(patternType: PatternType): Int =
        when (patternType) {
            PatternType.DEFAULT -> DrawableIds.pattern_type_default
            PatternType.ANIMAL -> DrawableIds.pattern_type_animal
            PatternType.FLORAL -> DrawableIds.pattern_type_floral
            PatternType.MANDALA -> DrawableIds.pattern_type_mandala
            PatternType.RADIAL -> DrawableIds.pattern_type_radial
            PatternType.CIRCLE -> DrawableIds.pattern_type_circle
        }

    override fun getActivationAnimators(
        view: View,
        item: PatternItem,
        activationStatus: Boolean,
    ): MutableList<Animator> {
        // The scale starts from the icon's current scaleX, while the color always starts from the
        // opposite state's color; activating, for example, goes from the inactive tint to the
        // active tint whatever tint the icon had.
        val icon = findIcon(view)
        return mutableListOf(
            createScaleAnimator(
                icon,
                icon.scaleX,
                getScaleFor(activationStatus),
            ),
            createIconColorAnimator(
                icon,
                getColor(
                    !activationStatus,
                    item,
                ),
                getColor(activationStatus, item),
            ),
        )
    }

    private fun applyColorFilter(view: ImageView, @ColorInt color: Int) {
        // MULTIPLY multiplies the icon's pixels by the color, so dark areas stay dark and light
        // areas take the tint.
        view.setColorFilter(color, PorterDuff.Mode.MULTIPLY)
    }

    private fun updateIconColor(
        view: ImageView,
        valueAnimator: ValueAnimator,
    ) {
        applyColorFilter(view, valueAnimator.animatedValue as Int)
    }

    /**
     * The marker is recolored at once because the activation animators only cover the icon.
     */
    override fun activateView(index: Int, withAnimation: Boolean) {
        super.activateView(index, withAnimation)
        val item = getItem(index)
        setIconColor(findItemMarker(getItemView(index)), getColor(true, item))
    }
}
