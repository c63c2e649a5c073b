/*
 * Shows difficulty levels as selectable text items whose scale and color mark whether each one is
 * active. Binding puts every item in the inactive look. A change of selection either sets the new
 * look at once in onSelectionChanged or animates to it through createAnimators. Both paths use
 * getScaleFor and getIconColor, so an animated change ends in the same look as an immediate one.
 * Only the immediate paths, onSelectionChanged and selectItem, tint the marker view; the animators
 * change only the text.
 */
package com.jaldavo.sdk.internal

import android.animation.Animator
import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.rentania.mpuzzle.android.widget.difficulty.LevelItem

internal class ColoredTextItemAdapter(
    context: Context,
    layoutResId: Int,
    parent: ViewGroup,
    onItemSelectedListener: (LevelItem) -> Unit
) : SelectableItemAdapter<LevelItem>(context, layoutResId, parent, onItemSelectedListener)
{
    /**
     * The base class binds first. The text then takes the inactive scale and color, so each item
     * shows as unselected until selection code changes it.
     */
    override fun bindItem(view: View, item: LevelItem) {
        super.bindItem(view, item)
        val itemTextView = findItemText(view)
        itemTextView.text = item.difficultyLevel.rotation
        itemTextView.setScale(getScaleFor(false))
        itemTextView.setTextColor(getIconColor(false, item))
    }

    /**
     * Applies the target look with no animation, including the marker tint that createAnimators
     * leaves out.
     */
    override fun onSelectionChanged(view: View, isActive: Boolean, item: LevelItem) {
        findItemText(view).apply {
            setScale(getScaleFor(isActive))
            setTextColor(getIconColor(isActive, item))
        }
        findMarkerView(view).tintImage(getIconColor(isActive, item))
    }

    /**
     * After the base selection runs, the selected item's marker gets the active color, which is
     * that item's difficulty color.
     */
    override fun selectItem(index: Int, withAnimation: Boolean) {
        super.selectItem(index, withAnimation)
        val item = getItem(index)
        val itemView = getItemView(index)
        findMarkerView(itemView).tintImage(getIconColor(true, item))
    }

    /**
     * Both animators start from the view's current scale and text color. An animation that begins
     * while another is midway therefore continues from where the view is, rather than jumping back
     * to a fixed start.
     */
    override fun createAnimators(view: View, item: LevelItem, isActive: Boolean): List<Animator> {
        val itemTextView = findItemText(view)
        return listOf(
            itemTextView.createScaleAnimator(itemTextView.scaleX, getScaleFor(isActive)),
            itemTextView.createColorAnimator(itemTextView.currentTextColor, getIconColor(isActive, item))
        )
    }

    /**
     * An active item uses its own difficulty's color resource. Every inactive item shares one
     * inactive color. Both are resolved against the adapter's context.
     */
    override fun getIconColor(isActive: Boolean, item: LevelItem): Int {
        val difficultyColor = if (isActive) {
            item.difficultyLevel.difficultyColorRes
        } else {
            R.color.difficulty_icon_inactive
        }
        return ContextCompat.getColor(context, difficultyColor)
    }

    // Animates the text color between two ARGB values.
    private fun TextView.createColorAnimator(fromColor: Int, toColor: Int): Animator {
        return ValueAnimator.ofInt(fromColor, toColor)
            .apply {
                // Plain int interpolation would blend the packed ARGB values as single numbers and
                // mix the channels. ArgbEvaluator blends each channel separately, so red to blue
                // passes through purple.
                setEvaluator(ArgbEvaluator())
                addUpdateListener { animator ->
                    this@createColorAnimator.setTextColor(animator.animatedValue as Int)
                }
            }
    }

    // Animates the text scale between two values.
    private fun TextView.createScaleAnimator(fromScale: Float, toScale: Float): Animator {
        return ValueAnimator.ofFloat(fromScale, toScale)
            .apply {
                addUpdateListener { animator ->
                    this@createScaleAnimator.setScale(animator.animatedValue as Float)
                }
            }
    }

    /**
     * Every item layout must contain an item_text view that is a TextView. If it is missing or of
     * another type, the cast throws.
     */
    private fun findItemText(itemView: View) = itemView.findViewById<View>(R.id.item_text) as TextView

}
