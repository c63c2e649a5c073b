/*
 * Manages a row of inflated views for difficulty items and animates which one is selected.
 * setItems replaces the item list and rebinds views, reusing views inflated earlier and inflating
 * more when needed; selectItem, deselectItem and switchSelection then address items by position in
 * that list. Subclasses supply the selected and unselected look and the selection animators. A
 * running selection AnimatorSet is kept in the view's tag so a later change on that view cancels
 * it first.
 */
package com.jaldavo.sdk.internal

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.rentania.mpuzzle.android.widget.FloatProgressBar
import com.rentania.mpuzzle.android.widget.difficulty.DifficultyItem

/**
 * parent serves only as the layout parent when inflating; views are inflated with attachToRoot
 * false and not added to it here.
 */
internal abstract class SelectableItemAdapter<T : DifficultyItem>(
    private val context: Context,
    private val layoutResId: Int,
    private val parent: ViewGroup,
    private val onItemSelected: (T) -> Unit
) {
    private val inflater: LayoutInflater = LayoutInflater.from(context)
    private val items = mutableListOf<T>()
    /**
     * views holds every view inflated so far for reuse and never shrinks; itemViews holds only the
     * views bound to the current items, in item order.
     */
    private val views = mutableListOf<View>()
    private val itemViews = mutableListOf<View>()

    /**
     * Applies the final look: called directly for unanimated selection and for deselection, and
     * from the selection set's cancel listener.
     */
    protected abstract fun onSelectionChanged(
        view: View,
        isSelected: Boolean,
        item: T
    )

    /**
     * The returned animators are played together; within this class they are only requested with
     * isSelected true.
     */
    protected abstract fun createAnimators(view: View, item: T, isSelected: Boolean): List<Animator>

    protected fun getContext(): Context = context

    protected fun getItem(position: Int): T = items[position]

    protected fun getItemView(position: Int): View = itemViews[position]

    /**
     * Picks the active or inactive icon color resource by selection state and resolves it against
     * the context.
     */
    protected open fun getIconColor(isSelected: Boolean, item: T): Int {
        val colorRes =
            if (isSelected) ColorIds.difficulty_icon_active else ColorIds.difficulty_icon_inactive
        return ContextCompat.getColor(getContext(), colorRes)
    }

    /**
     * Sets the visibility of lock label, progress bar and marker on each bind, so a reused view
     * shows none left over from an earlier item. The marker appears only when not in progress, as
     * a check if completed or a dot otherwise, tinted with the unselected color.
     */
    protected open fun bindItem(view: View, item: T) {
        view.findLockLabel().visibility = if (item.isLocked()) View.VISIBLE else View.GONE
        view.findProgressBar().visibility =
            if (item.progressState().isInProgress()) View.VISIBLE else View.GONE
        if (item.progressState().isInProgress()) {
            view.findProgressBar()
                .progress = item.progressState().progress()
        }
        view.findMarkerView().visibility = if (!item.progressState().isInProgress()) View.VISIBLE else View.GONE
        view.findMarkerView().setImageResource(
            if (item.progressState().isCompleted()) DrawableIds.check else DrawableIds.difficulty_dot
        )
        view.findMarkerView().setColorFilter(getIconColor(false, item))
    }

    /**
     * Each lookup throws if the layout lacks the id or the view has another type.
     */
    protected fun View.findLockLabel(): ImageView = findViewById<View>(ViewIds.lock_label) as ImageView

    protected fun View.findMarkerView(): ImageView = findViewById<View>(ViewIds.item_marker) as ImageView

    protected fun View.findProgressBar(): FloatProgressBar =
        findViewById<View>(ViewIds.progress_bar) as FloatProgressBar

    /**
     * Example: with 3 views kept from before and 5 new items, views 0 to 2 are rebound and 2 more
     * are inflated and kept; with 2 items only the first 2 are bound and listed, the rest stay
     * unused in views.
     */
    private fun rebuildViews() {
        itemViews.clear()
        items.forEachIndexed { index, item ->
            var view: View
            if (index < views.size) {
                view = views[index]
            } else {
                view = inflater.inflate(layoutResId, parent, false)
                views.add(view)
            }

            bindItem(view, item)
            itemViews.add(view)
        }
    }

    /**
     * Scale for subclasses to animate to: 1.1 when selected, 1 otherwise.
     */
    protected fun getScaleFor(isSelected: Boolean): Float =
        if (isSelected) 1.1f else 1f

    private fun createSelectionAnimator(view: View, item: T): AnimatorSet {
        val animatorSet = AnimatorSet().apply {
            playTogether(createAnimators(view, item, true))
        }

        // Only cancellation applies the selected state here, as happens when a later select or
        // deselect on this view cancels the set held in its tag.
        animatorSet.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationCancel(animation: Animator) {
                onSelectionChanged(view, true, item)
            }
        })
        return animatorSet
    }

    /**
     * Each frame's value goes to applyAnimatedValue; duration and interpolator are left at the
     * ValueAnimator defaults.
     */
    protected fun createAlphaAnimator(view: View, from: Float, to: Float): Animator {
        return ValueAnimator.ofFloat(from, to).apply {
            addUpdateListener { animation -> applyAnimatedValue(view, animation.animatedValue as Float) }
        }
    }

    /**
     * Copies newItems, so later changes to the caller's list don't reach the adapter; positions in
     * the select calls refer to this copy.
     */
    fun setItems(newItems: List<T>) {
        items.clear()
        items.addAll(newItems)
        rebuildViews()
    }

    /**
     * position must lie within the current items, or getItemView throws.
     */
    open fun selectItem(position: Int, animate: Boolean) {
        val view = getItemView(position)
        val item = getItem(position)

        (view.tag as? AnimatorSet)?.cancel()

        // The set is stored in the tag so the next select or deselect can cancel it; without
        // animation the selected state is applied at once.
        if (animate) {
            val animatorSet = createSelectionAnimator(view, item)
            view.tag = animatorSet
            animatorSet.start()
        } else {
            onSelectionChanged(view, true, item)
        }
    }

    open fun deselectItem(position: Int) {
        val view = getItemView(position)
        val item = getItem(position)

        (view.tag as? AnimatorSet)?.cancel()

        // Runs after the cancel above, whose listener may have just applied the selected state, so
        // this deselected state is the one that remains.
        onSelectionChanged(view, false, item)
    }

    /**
     * Deselects the old position, starts the animated selection, then notifies with the new item;
     * if both positions are equal the item ends selected.
     */
    fun switchSelection(previousPosition: Int, newPosition: Int) {
        deselectItem(previousPosition)
        selectItem(newPosition, true)
        onItemSelected(items[newPosition])
    }

    /**
     * Returns the internal list itself, so its contents change on the next setItems.
     */
    fun getItemViews(): List<View> = itemViews

    protected fun tintImage(imageView: ImageView, tintColor: Int) {
        imageView.setColorFilter(tintColor)
    }
}
